package com.raldavex.app.ui.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.entity.MsgEntity;
import com.raldavex.image.ImageLoader;

import java.util.List;

/**
 * Binds one fixed category row: icon resource, title and unread badge.
 */
public class MsgFmAdapter extends BaseQuickAdapter<MsgEntity,BaseViewHolder> {
    public MsgFmAdapter(List<MsgEntity> data) {
        super(R.layout.item_fm_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgEntity item) {
        ImageView imageView = helper.getView(R.id.iv_notify);

        ImageLoader.with(mContext).load(item.getImageId()).into(imageView);
        helper.setText(R.id.tv_msg_title,item.getTitle());
        // The new-message badge shows only for a positive count; zero or negative hides it.
        helper.setVisible(R.id.iv_msg_new,item.getMsgCount()>0);
    }
}
