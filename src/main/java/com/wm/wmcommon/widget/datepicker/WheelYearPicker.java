/*
 * Builds one item per year from start to end inclusive, and derives the chosen year from the index
 * plus mYearStart, never from the item text. On construction the window is 100 years either side
 * of now, with now selected.
 */
package com.wm.wmcommon.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Years as "2020年", from a start year to an end year; the current year is chosen at first.
 */
public class WheelYearPicker extends WheelPicker {

    private int mYearStart, mYearEnd;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setYearFrame(year - 100, year + 100, year);
    }

    public void setYearFrame(int start, int end) {
        // The chosen year is read against the old start before the frame changes. So 2024 in
        // 1924..2124 becomes index 124 in 1900..2024, and a year outside the new frame clamps to
        // the nearer end.
        setYearFrame(start, end, getCurrentYearInt());
    }

    private void setYearFrame(int start, int end, int selectedYear) {
        mYearStart = start;
        mYearEnd = end;
        List<String> years = new ArrayList<>();
        for (int year = start; year <= end; year++) {
            years.add(year + "年");
        }
        setData(years);
        setCurrentItemPosition(selectedYear - start);
    }

    public int getCurrentYearInt() {
        return mYearStart + getCurrentItemPosition();
    }

    public String getCurrentYear() {
        return String.valueOf(getCurrentItem());
    }
}
