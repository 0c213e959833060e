package com.raldavex.app.helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Data of the year / month / day wheels of the aunt filter, which pick the day service starts.
 * Position 0 of each wheel is today, so no day before today can be picked: this year starts at
 * the current month, this month at today. Values are plain numbers ("2020", "5", "1").
 */
public final class TimePickerViewHelper {

    /**
     * This year and the next two.
     */
    private static final int YEAR_COUNT = 3;

    private TimePickerViewHelper() {
    }

    public static List<String> createYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < YEAR_COUNT; i++) {
            list.add(String.valueOf(year + i));
        }
        return list;
    }

    /**
     * The current month up to December.
     */
    public static List<String> createCurrentMonth() {
        return range(Calendar.getInstance().get(Calendar.MONTH) + 1, 12);
    }

    /**
     * Today up to the last day of the current month.
     */
    public static List<String> createCurrentDay() {
        Calendar today = Calendar.getInstance();
        return range(today.get(Calendar.DAY_OF_MONTH), today.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Months of the year at yearPosition of createYear().
     */
    public static List<String> getMonthList(int yearPosition) {
        if (yearPosition <= 0) {
            return createCurrentMonth();
        }
        return range(1, 12);
    }

    /**
     * Days of the month at monthPosition of getMonthList(yearPosition). A position past the end
     * of the month list (left from a longer list) counts as December.
     */
    public static List<String> getDayList(int yearPosition, int monthPosition) {
        Calendar today = Calendar.getInstance();
        int position = Math.max(monthPosition, 0);
        if (yearPosition <= 0 && position == 0) {
            return createCurrentDay();
        }
        int year = today.get(Calendar.YEAR) + Math.max(yearPosition, 0);
        int firstMonth = yearPosition <= 0 ? today.get(Calendar.MONTH) + 1 : 1;
        int month = Math.min(firstMonth + position, 12);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
