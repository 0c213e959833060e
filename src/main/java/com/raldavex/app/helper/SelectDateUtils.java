package com.raldavex.app.helper;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择 (year, month, day) over the PickerView time picker.
 */
public final class SelectDateUtils {

    private static final SelectDateUtils INSTANCE = new SelectDateUtils();

    private SelectDateUtils() {
    }

    public static SelectDateUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the picker on selectedDate, limited to startDate..endDate. type is the caller's own tag
     * (for instance which field is being picked) and comes back unchanged as the third argument
     * of onTimeSelect.
     */
    public void selectDate(Context context, Calendar selectedDate, Calendar startDate, Calendar endDate, final int type, final OnTimeSelectCustomListener listener) {
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (listener != null) {
                    listener.onTimeSelect(date, v, type);
                }
            }
        })
                // 年 月 日, no hours, minutes or seconds
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build()
                .show();
    }

    public interface OnTimeSelectCustomListener {
        void onTimeSelect(Date date, View v, int type);
    }
}
