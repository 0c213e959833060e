// Stand-in for the Android-PickerView 4.x library (not served): the settings the builders collect
// for the options and time pickers.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** Time picker: which of year, month, day, hour, minute, second have a column. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Time picker: the date shown first (null: now) and the range (null: 1900 to 2100). */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public int layoutRes;
    public CustomListener customListener;

    public String textContentTitle = "";
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
    public boolean isDialog;
    public boolean cancelable = true;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
