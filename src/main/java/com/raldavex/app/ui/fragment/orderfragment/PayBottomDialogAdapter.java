/*
 * Fills each coupon row of the coupon sheet with its amount followed by 元, its company, its name,
 * and its end time after 有效期至; for example a money of 30 shows as 30元.
 */
package com.raldavex.app.ui.fragment.orderfragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.PayDialogYouHuiQuanDTO;

import java.util.List;

public class PayBottomDialogAdapter extends BaseQuickAdapter<PayDialogYouHuiQuanDTO.DataBean, BaseViewHolder> {
    public PayBottomDialogAdapter(List<PayDialogYouHuiQuanDTO.DataBean> data) {
        super(R.layout.item_bottom_sheet_detail_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayDialogYouHuiQuanDTO.DataBean item) {
        helper.setText(R.id.tv_money,item.getMoney()+"元");
        helper.setText(R.id.tv_des, item.getCompany());
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_time,"有效期至" +item.getEnd_time());
    }
}
