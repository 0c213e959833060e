/*
 * Draws each service in the picker grid as an icon, a title and a checkbox, taken from one
 * ServeBean per cell. Items with id -1 get a built-in icon. Every other item loads a remote image,
 * whose path is the item's img appended to a fixed base address, with a default drawable while
 * loading and on failure.
 */
package com.raldavex.app.ui.feature.selectService;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.HomeDTO;
import com.raldavex.image.ImageLoader;

import java.util.List;

public class SelectServiceAdapter extends BaseQuickAdapter<HomeDTO.DataBean.ServeBean, BaseViewHolder> {

    public SelectServiceAdapter(List<HomeDTO.DataBean.ServeBean> data) {
        super(R.layout.item_select_server, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDTO.DataBean.ServeBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // An id of -1 skips the remote load and shows a fixed local icon.
        if (item.getId() == -1) {
            ImageLoader.with(mContext).load(R.mipmap.ic_gengduo).into(ivIcon);
        } else {
            ImageLoader.with(mContext).load("http://oss.example/" + item.getImg())
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.default_service))
                    .error(mContext.getResources().getDrawable(R.mipmap.default_service))
                    .into(ivIcon);
        }
        helper.setText(R.id.tv_title, item.getName());
        CheckBox cbSelect = helper.getView(R.id.cb_select);
        // The checkbox is set from the bean on every bind, so recycled cells show each item's own
        // state and never keep an earlier one.
        cbSelect.setChecked(item.isCheck());
    }
}
