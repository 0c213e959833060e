/*
 * Binds service items for the edit screen with the same cell layout and behavior as the city list.
 * Type 0 is a white "+" add cell with its delete icon hidden; type 1 shows the service name with a
 * visible delete icon.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.EditAuntInfoDTO;

import java.util.List;

public class EditItemAdapter extends BaseQuickAdapter<EditAdapterBean<EditAuntInfoDTO.DataBean.ServeBean>, BaseViewHolder> {

    public EditItemAdapter(List<EditAdapterBean<EditAuntInfoDTO.DataBean.ServeBean>> data) {
        super(R.layout.item_edit_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditAdapterBean<EditAuntInfoDTO.DataBean.ServeBean> item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // Title clicks go out for every item, so the host checks the item type to tell the add
        // cell from a service.
        helper.addOnClickListener(R.id.tv_title);
        if (item.getItemType() == 0) {
            ivDelete.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTitle.setText("+");
        } else if (item.getItemType() == 1) {
            ivDelete.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_353535));
            tvTitle.setText(item.getBean().getName());
            // Only a removable service registers the delete click; the add cell's icon is
            // invisible and takes no touches.
            helper.addOnClickListener(R.id.iv_delete);

        }
    }

}
