/*
 * Fills one row of the withdrawal detail dialog from a cash-list entry. It shows the order number,
 * the service name in the status slot, the contact and phone, and the fee, refund, paid and final
 * withdrawable amounts, each after a Chinese label.
 */
package com.raldavex.app.ui.feature.withDraw;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.WithDrawListDialogDTO;

import java.util.List;

public class WithDrawDialogAdapter extends BaseQuickAdapter<WithDrawListDialogDTO.DataBean.CashListBean, BaseViewHolder> {
    public WithDrawDialogAdapter(List<WithDrawListDialogDTO.DataBean.CashListBean> data) {
        super(R.layout.item_with_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawListDialogDTO.DataBean.CashListBean item) {
        helper.setText(R.id.tv_order_id, item.getOrder_number());
        helper.setText(R.id.tv_status, item.getServe_name());
        helper.setText(R.id.tv_contact, "联系人："+item.getContacts());
        helper.setText(R.id.tv_contact_number, "联系电话："+item.getPhone());
        helper.setText(R.id.tv_shouxufei_money, "手续费："+item.getServe_money());
        helper.setText(R.id.tv_tuikuan_money, "退款金额："+item.getRefund_money());
        helper.setText(R.id.tv_haspay_money, "已支付金额："+item.getPaid_money());
        // The final withdrawable amount for this order is the entry's money field.
        helper.setText(R.id.tv_zuizhong_money, "最终可提现金额："+item.getMoney());
    }
}
