package com.raldavex.app.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.raldavex.app.dataRespone.http.dto.UserCenterDTO;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Texts built from server values for the dashboard, the aunt rows and the payment notices. Counts
 * arrive as int or as numeric strings depending on the endpoint, so they are taken as Object.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /**
     * Membership state for the dashboard. member is 1 while the membership runs; date is its end.
     */
    public static String getMemberString(int member, String date) {
        if (member == 1) {
            return TextUtils.isEmpty(date) ? "会员" : "会员到期时间：" + date;
        }
        if (!TextUtils.isEmpty(date)) {
            return "会员已于" + date + "到期";
        }
        return "您还不是会员";
    }

    /**
     * The membership end date that a payment just bought, as the server sets it: one year on from
     * the stored end date (the user centre answer the mine tab saved, else the login data) while
     * that is still ahead, else one year on from today.
     */
    public static String getCurrentMemberString() {
        UserCenterDTO userCenter = SharedResponseHelper.getBean("sp_user_center", UserCenterDTO.class);
        String stored = LoginHelper.getVipDate();
        if (userCenter != null && userCenter.getData() != null && !TextUtils.isEmpty(userCenter.getData().getMember_date())) {
            stored = userCenter.getData().getMember_date();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long storedEnd = TimeUtils.string2Millis(stored, format);
        Calendar end = Calendar.getInstance();
        if (storedEnd >= TimeUtils.string2Millis(format.format(end.getTime()), format)) {
            end.setTimeInMillis(storedEnd);
        }
        end.add(Calendar.YEAR, 1);
        return format.format(end.getTime());
    }

    /**
     * 评论条数, e.g. "12条".
     */
    public static String getCommentString(Object commentCount) {
        return valueOrZero(commentCount) + "条";
    }

    /**
     * 已售订单, e.g. "已售订单 8".
     */
    public static String getYiShouString(Object orderCount) {
        return "已售订单 " + valueOrZero(orderCount);
    }

    /**
     * 满意度, e.g. "满意度 98%".
     */
    public static String getManYiDuString(Object good) {
        return "满意度 " + HaoPingDuHelper.getHaoPingDuStr(good);
    }

    private static String valueOrZero(Object value) {
        if (value == null || TextUtils.isEmpty(value.toString().trim())) {
            return "0";
        }
        return value.toString().trim();
    }
}
