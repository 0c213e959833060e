package com.raldavex.app.ui.message.active;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.MsgActivteDTO;
import com.raldavex.image.ImageLoader;

import java.util.List;

public class MsgFmActiveAdapter extends BaseQuickAdapter<MsgActivteDTO.DataBean,BaseViewHolder> {
    public MsgFmActiveAdapter(List<MsgActivteDTO.DataBean> data) {
        super(R.layout.item_fm_active, data);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, MsgActivteDTO.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);

        // Without content, the image, title and description are cleared, so a recycled row does
        // not keep the previous item's values.
        if(item.getContent() != null){
            // The stored image path is appended to a fixed host prefix.
            ImageLoader.with(mContext).load("http://oss.app-storage.example/" + item.getContent().getImg()).into(imageView);

            helper.setText(R.id.tv_active_title,item.getContent().getName());
            helper.setText(R.id.tv_active_content,item.getContent().getDesc());
        } else {
            imageView.setImageDrawable(null);
            helper.setText(R.id.tv_active_title,"");
            helper.setText(R.id.tv_active_content,"");
        }
        // Time is in seconds. Appending "000" gives milliseconds, e.g. 1600000000 becomes
        // 1600000000000. A non-numeric time throws NumberFormatException.
        helper.setText(R.id.tv_msg_time,TimeUtils.millis2String(Long.parseLong(item.getTime()+"000"),"yyyy-MM-dd HH:mm:ss"));
    }
}
