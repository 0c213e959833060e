/*
 * Binds each order-message record to a row of item_fm_order. The title, service name, service
 * person and address come from the record's content, and the title's background colour is chosen
 * by matching the title text. The timestamp is set on every row, whether or not content is
 * present.
 */
package com.raldavex.app.ui.message.order;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.MsgOrderDTO;

import java.util.List;

public class MsgFmOrderAdapter extends BaseQuickAdapter<MsgOrderDTO.DataBean, BaseViewHolder> {
    public MsgFmOrderAdapter(List<MsgOrderDTO.DataBean> list) {
        super(R.layout.item_fm_order, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgOrderDTO.DataBean item) {
        TextView titleView = helper.getView(R.id.tv_msg_title);
        // Rows whose content is null skip all of these setters, so a recycled view holder keeps
        // the texts and colour it last showed; only the time below is rewritten.
        if (item.getContent() != null) {
            titleView.setText(item.getContent().getTitle());
            helper.setText(R.id.tv_photo,item.getContent().getServe_name());
            helper.setText(R.id.tv_service_people,String.format(mContext.getResources().getString(R.string.str_service_people),item.getContent().getUser_name()));
            helper.setText(R.id.tv_service_address,"服务地址："+item.getContent().getAddress());
            // The literal is on the left of equals, so a null title does not throw; any title
            // other than the two fixed texts, null included, gets the third colour.
            if ("您有新的订单啦".equals(item.getContent().getTitle())) {
                titleView.setBackgroundColor(mContext.getResources().getColor(R.color.color_DE5347));
            } else if ("您的订单已被取消了".equals(item.getContent().getTitle())) {
                titleView.setBackgroundColor(mContext.getResources().getColor(R.color.color_A7A59D));
            } else {
                titleView.setBackgroundColor(mContext.getResources().getColor(R.color.color_EF985B));
            }
        }
        // The time field holds seconds, and appending three zeros before parsing turns it into
        // milliseconds. For example, 1600000000 becomes 1600000000000.
        helper.setText(R.id.tv_msg_time, TimeUtils.millis2String(Long.parseLong(item.getTime() + "000"), "yyyy-MM-dd HH:mm:ss"));
    }
}
