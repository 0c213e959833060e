// Stand-in for the Android-PickerView 4.x library (not served): the time picker, a column for each
// of year, month, day, hour, minute and second that the type asks for, kept within the range. The
// date reaches OnTimeSelectListener on returnData() (the confirm button).
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    /** The chosen value of each field (month 0-11, as in Calendar); hidden fields keep theirs. */
    private final int[] mValues = new int[FIELDS.length];
    private final int[] mStart = new int[FIELDS.length];
    private final int[] mEnd = new int[FIELDS.length];
    /** The value of each column's first row. */
    private final int[] mMin = new int[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (start.after(end)) {
            Calendar swap = start;
            start = end;
            end = swap;
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            mStart[i] = start.get(FIELDS[i]);
            mEnd[i] = end.get(FIELDS[i]);
            mValues[i] = date.get(FIELDS[i]);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = i;
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            mPickers[i] = shown ? addColumn((picker, oldVal, newVal) -> {
                mValues[field] = mMin[field] + newVal;
                update(field + 1);
            }) : null;
        }
        update(0);
    }

    /**
     * Hands the date now in the columns to the listener.
     */
    @Override
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(getDate(), mRootView);
        }
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mValues[0], mValues[1], mValues[2], mValues[3], mValues[4], mValues[5]);
        return calendar.getTime();
    }

    /**
     * Works out each field's range from the fields before it (the range's limits apply only while
     * those fields sit on the first or last date), keeps each value in its range and refills the
     * columns from fromIndex on (the ones before it cannot change).
     */
    private void update(int fromIndex) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = i == 0 ? mStart[0] : i == 2 ? 1 : 0;
            int max = i == 0 ? mEnd[0] : naturalMax(i);
            if (atStart) {
                min = Math.max(min, mStart[i]);
            }
            if (atEnd) {
                max = Math.min(max, mEnd[i]);
            }
            mValues[i] = Math.max(min, Math.min(mValues[i], max));
            atStart = atStart && mValues[i] == mStart[i];
            atEnd = atEnd && mValues[i] == mEnd[i];
            mMin[i] = min;
            if (mPickers[i] != null && i >= fromIndex) {
                String[] rows = new String[max - min + 1];
                for (int r = 0; r < rows.length; r++) {
                    int value = min + r;
                    rows[r] = (i == 1 ? value + 1 : value) + LABELS[i];
                }
                setValues(mPickers[i], rows, mValues[i] - min);
            }
        }
    }

    private int naturalMax(int index) {
        switch (index) {
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(mValues[0], mValues[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
