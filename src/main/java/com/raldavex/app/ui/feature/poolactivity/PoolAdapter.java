/*
 * Fills each item_pool row from one pool order: the name goes to tv_photo through
 * OrderAdapter.setServiceStrPhoto, the times are formatted, and status, person and phone get fixed
 * placeholder texts. It also registers tv_confirm as a child-click view, which the hosting
 * screen's child click listener handles.
 */
package com.raldavex.app.ui.feature.poolactivity;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.PoolListDTO;
import com.raldavex.app.ui.fragment.orderfragment.OrderAdapter;

import java.util.List;

public class PoolAdapter extends BaseQuickAdapter<PoolListDTO.DataBean.ListBean, BaseViewHolder> {

    public PoolAdapter(List<PoolListDTO.DataBean.ListBean> data) {
        super(R.layout.item_pool,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoolListDTO.DataBean.ListBean item) {
        TextView tv_photo=helper.getView(R.id.tv_photo);
        OrderAdapter.setServiceStrPhoto(item.getName(),tv_photo);
        // Appending "000" turns a seconds value into milliseconds, so 1500 becomes 1500000; a
        // value that is not all digits makes parseLong throw.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(Long.parseLong(item.getCreate_time()+"000")));
        helper.setText(R.id.tv_status, "商家未接单");
        helper.setText(R.id.tv_service_people,
                String.format(mContext.getResources().getString(R.string.str_service_people),"接单后可见"));
        helper.setText(R.id.tv_service_phone,"联系电话：接单后可见");

        // Same seconds-to-milliseconds step, shown as a date only.
        helper.setText(R.id.tv_service_time,"服务时间："+TimeUtils.millis2String(Long.parseLong(item.getBegin_time() + "000"), "yyyy-MM-dd"));
        helper.setText(R.id.tv_service_address,"服务地址：" + item.getArea());


        helper.addOnClickListener(R.id.tv_confirm);
    }
}
