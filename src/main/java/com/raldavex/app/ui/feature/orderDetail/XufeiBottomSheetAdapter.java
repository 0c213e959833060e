/*
 * Fills each row of a renewal list with its date and amount. When a discount is present, the row
 * shows the discount (capped at the amount) and the amount minus the discount, never below zero.
 */
package com.raldavex.app.ui.feature.orderDetail;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.XuFeiListDTO;

import java.math.BigDecimal;
import java.util.List;

public class XufeiBottomSheetAdapter extends BaseQuickAdapter<XuFeiListDTO.DataBean, BaseViewHolder> {

    public XufeiBottomSheetAdapter(List<XuFeiListDTO.DataBean> renewList) {
        super(R.layout.item_bottom_sheet_xufei, renewList);
    }


    @Override
    protected void convert(BaseViewHolder helper, XuFeiListDTO.DataBean item) {
        // create_time is taken as seconds. Appending "000" multiplies it by 1000 to get
        // milliseconds before formatting: for example, "1234" becomes 1234000.
        helper
                .setText(R.id.tv_time, TimeUtils.millis2String(Long.parseLong(item.getCreate_time() + "000"), "yyyy-MM-dd") + "续费: ")
        ;
        TextView tvDiscount = helper.getView(R.id.tv_youhuiquan_money);
        TextView tvMoney = helper.getView(R.id.tv_xufei_money);
        // A discount that parses to zero takes the else branch, which leaves the discount text
        // empty and shows the full amount.
        if (Float.parseFloat(item.getDiscount_money()) != 0) {
            tvDiscount.setText("劵-" + item.getDiscount_money() + "元");
            // This caps the shown discount at the amount. For example, an amount of 30 with a
            // discount of 50 shows "-30".
            if (Float.parseFloat(item.getMoney()) - Float.parseFloat(item.getDiscount_money()) > 0) {
                tvDiscount.setText("劵-" + item.getDiscount_money() + "元");

            } else {
                tvDiscount.setText("劵-" + item.getMoney() + "元");
            }
            // BigDecimal keeps the subtraction exact. A negative result, such as 30 - 50, is shown
            // as zero.
            BigDecimal money = new BigDecimal(item.getMoney()).subtract(new BigDecimal(item.getDiscount_money()));
            if (money.signum() < 0) {
                tvMoney.setText("¥0元");
            } else {
                tvMoney.setText("¥" + money.toPlainString() + "元");

            }
        } else {
            tvDiscount.setText("");
            tvMoney.setText("¥" + item.getMoney() + "元");
        }
    }
}
