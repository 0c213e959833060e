package com.raldavex.app.helper;

import android.text.TextUtils;

/**
 * 好评度 / 满意度 文案。The server sends the rate as a percentage number, as an int or as a numeric
 * string depending on the endpoint, e.g. 98 or "98.5".
 */
public final class HaoPingDuHelper {

    private HaoPingDuHelper() {
    }

    /**
     * "98" gives "98%", "98.50" gives "98.5%". No value gives "暂无"; text that is not a number is
     * shown as it came.
     */
    public static String getHaoPingDuStr(Object good) {
        if (good == null || TextUtils.isEmpty(good.toString().trim())) {
            return "暂无";
        }
        String text = good.toString().trim();
        try {
            float rate = Float.parseFloat(text);
            if (rate == (int) rate) {
                return (int) rate + "%";
            }
            return rate + "%";
        } catch (NumberFormatException e) {
            return text;
        }
    }
}
