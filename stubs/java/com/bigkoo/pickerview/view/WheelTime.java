// Stand-in for Android-PickerView's view.WheelTime: year/month/day wheels (NumberPickers) put into the given view.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;

public class WheelTime {

    /** Told the date each time a wheel stops on a new value. */
    public interface OnCaleSelectListener {
        void onCaleSelect(Calendar calendar);
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private int hours;
    private int minute;
    private OnCaleSelectListener listener;

    /**
     * The type argument is ignored, and the wheels are created here rather than found in the view.
     * The library's WheelTime looks up its wheels by id inside the given view, and for
     * YEAR_MONTH_DAY it shows the same three.
     */
    public WheelTime(View view, TimePickerView.Type type) {
        year = new NumberPicker(view.getContext());
        month = new NumberPicker(view.getContext());
        day = new NumberPicker(view.getContext());
        year.setMinValue(1900);
        year.setMaxValue(2100);
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        day.setMaxValue(31);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group instanceof LinearLayout) {
                ((LinearLayout) group).setOrientation(LinearLayout.HORIZONTAL);
            }
            for (NumberPicker wheel : new NumberPicker[]{year, month, day}) {
                group.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
                if (listener != null) {
                    listener.onCaleSelect(getCalendar());
                }
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        day.setOnValueChangedListener(onChange);
    }

    public void setOnCaleSelectListener(OnCaleSelectListener listener) {
        this.listener = listener;
    }

    public void setStartYear(int startYear) {
        year.setMinValue(startYear);
    }

    public void setEndYear(int endYear) {
        year.setMaxValue(endYear);
    }

    /** month is zero-based, as in Calendar. */
    public void setPicker(int year, int month, int day, int hours, int minute) {
        this.year.setValue(Math.max(this.year.getMinValue(), Math.min(year, this.year.getMaxValue())));
        this.month.setValue(month + 1);
        fitDays();
        this.day.setValue(Math.min(day, this.day.getMaxValue()));
        this.hours = hours;
        this.minute = minute;
    }

    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hours, minute);
        return calendar;
    }
}
