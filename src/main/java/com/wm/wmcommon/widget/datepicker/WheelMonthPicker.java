/*
 * Twelve fixed month items whose index equals the 0-based Calendar month, so the constructor
 * selects it directly and getCurrentMonthInt adds one back.
 */
package com.wm.wmcommon.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Months "01月" to "12月"; the current month is chosen at first.
 */
public class WheelMonthPicker extends WheelPicker {

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(String.format("%02d月", month));
        }
        setData(months);
        setCurrentItemPosition(Calendar.getInstance().get(Calendar.MONTH));
    }

    /**
     * Reads the position, not the text: index 2, "03月", gives 3.
     */
    public int getCurrentMonthInt() {
        return getCurrentItemPosition() + 1;
    }

    public String getCurrentMonth() {
        return String.valueOf(getCurrentItem());
    }
}
