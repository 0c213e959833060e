package com.raldavex.app.ui.feature.coupon;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.CouponDTO;

import java.util.List;

/**
 * Coupon rows: amount, service, how many were issued, the last day and the status. Only a coupon
 * that is online (CouponFragment.TYPE_UP) shows the 下线 button, reported as a child click on
 * tv_down.
 */
public class CouponAdapter extends BaseQuickAdapter<CouponDTO.DataBean, BaseViewHolder> {

    public CouponAdapter(List<CouponDTO.DataBean> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponDTO.DataBean item) {
        helper.setText(R.id.tv_coupon_money, "¥" + item.getMoney());
        helper.setText(R.id.tv_coupon_name, item.getName());
        helper.setText(R.id.tv_coupon_number, "发放数量：" + item.getNumber());
        helper.setText(R.id.tv_coupon_time, "有效期至：" + getEndDay(String.valueOf(item.getEnd_time())));
        boolean online = item.getStatus() == CouponFragment.TYPE_UP;
        helper.setText(R.id.tv_coupon_status, getStatusText(item.getStatus()));
        helper.setGone(R.id.tv_down, online);
        helper.addOnClickListener(R.id.tv_down);
    }

    static String getStatusText(int status) {
        if (status == CouponFragment.TYPE_UP) {
            return "在线";
        } else if (status == CouponFragment.TYPE_DOWN) {
            return "已下线";
        }
        return "未知状态";
    }

    /**
     * end_time is epoch seconds, as CreateCouponActivity sends it: shown as yyyy-MM-dd. Anything
     * else is shown as it came.
     */
    static String getEndDay(String endTime) {
        if (TextUtils.isEmpty(endTime) || "null".equals(endTime)) {
            return "";
        }
        try {
            return TimeUtils.millis2String(Long.parseLong(endTime) * 1000, "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            return endTime;
        }
    }
}
