/*
 * Keeps a day list sized to the month it was last told of. Each setYear or setMonth call rebuilds
 * the items and keeps the chosen index, clamped to the new last day. The dialog's item listener
 * feeds it the year and month, and getCurrentDay hands back the chosen item's text with its
 * suffix.
 */
package com.wm.wmcommon.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Days "01日" up to the last day of the set year and month; today is chosen at first.
 */
public class WheelDayPicker extends WheelPicker {

    /**
     * Calendar year and 1-based month; the month's length sets the item count.
     */
    private int mYear, mMonth;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        updateDays();
        setCurrentItemPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setYear(int year) {
        mYear = year;
        updateDays();
    }

    public void setMonth(int month) {
        mMonth = month;
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= max; day++) {
            days.add(String.format("%02d日", day));
        }
        // The index is saved before setData and set again afterwards. So the 31st of January,
        // index 30, moved to February 2021 (28 days) lands on index 27, "28日".
        int position = getCurrentItemPosition();
        setData(days);
        setCurrentItemPosition(position);
    }

    public String getCurrentDay() {
        return String.valueOf(getCurrentItem());
    }
}
