/*
 * Renders one withdrawal record row: it maps the numeric status to a label, shows the amount and
 * creation time with Chinese prefixes, and opens a detail dialog for that record's id when the
 * row's detail text is tapped.
 */
package com.raldavex.app.ui.feature.withDraw;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.WithDrawListDTO;

import java.util.List;

public class WithDrawAdapter extends BaseQuickAdapter<WithDrawListDTO.DataBeanXX.DataBeanX.DataBean, BaseViewHolder> {
    public WithDrawAdapter(List<WithDrawListDTO.DataBeanXX.DataBeanX.DataBean> data) {
        super(R.layout.item_with_draw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawListDTO.DataBeanXX.DataBeanX.DataBean item) {
        // Status codes: 0 pending review, 1 paid out, 2 rejected; any other value shows an
        // unknown-status label.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_status, "待审核");
                break;
            case 1:
                helper.setText(R.id.tv_status, "已打款");
                break;
            case 2:
                helper.setText(R.id.tv_status, "审核未通过");
                break;
            default:
                helper.setText(R.id.tv_status, "未知状态");
                break;
        }
        helper.setText(R.id.tv_tixian_money, "提现金额：" + item.getMoney());
        helper.setText(R.id.tv_tixian_time, "提现时间：" + item.getCreate_time());
        // The listener is reset on every bind, so a recycled row opens the dialog for the item it
        // currently shows rather than an earlier one.
        helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the current top activity, and setListDataId starts
                // loading that record's details before show.
                new WithDrawListDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                        .setListDataId(item.getId())
                        .show();
            }
        });
    }
}
