/*
 * Wraps the pickerview library's BasePickerView and WheelTime into a date-time picker with submit,
 * cancel and title buttons. The chosen time is kept in sel_calendar: it starts at the current
 * time, is pushed into the wheels by setPicler, and is replaced whenever WheelTime reports a
 * selection through onCaleSelect. That callback also enables submit only while CalendarUtil
 * accepts the selected date. A click on submit passes sel_calendar to the listener, a click on the
 * title passes the current time, and a click on any of the three buttons then dismisses the
 * picker.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.renronix.whelper.R;
import com.renronix.widget.cale.utils.CalendarUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */

public class WmTimePickerView extends BasePickerView implements View.OnClickListener, WheelTime.OnCaleSelectListener {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private OnTimeSelectListener timeSelectListener;
    private TextView btnSubmit, btnCancel, tvTitle;
    private WheelTime wheelTime;
    /**
     * Holds the time that submit delivers. onCaleSelect swaps in the Calendar object WheelTime
     * passes, so this reference can change after construction.
     */
    private Calendar sel_calendar = Calendar.getInstance();

    public interface OnTimeSelectListener {
        void onTimeSelect(Calendar calendar);
    }

    public WmTimePickerView(Context context, TimePickerView.Type type) {
        super(context);
        // The layout goes into the base class's contentContainer, and the buttons are then looked
        // up through the picker's findViewById.
        LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        tvTitle = findViewById(R.id.tvTitle);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        wheelTime = new WheelTime(findViewById(R.id.timepicker), type);
        wheelTime.setOnCaleSelectListener(this);
        //默认选中当前时间
        sel_calendar.setTimeInMillis(System.currentTimeMillis());
        // Pushes the current time into the wheels so they open on it.
        setPicler();
    }

    /**
     * 设置可以选择的年份范围
     *
     * @param StartYear 最小
     * @param EndYear   最大
     */
    public void setRangeYear(int StartYear, int EndYear) {
        wheelTime.setStartYear(StartYear);
        wheelTime.setEndYear(EndYear);
    }

    /**
     * 设置年份范围
     *
     * @param sel_calendar_min calendar
     * @param sel_calendar_max calendar
     */
    public void setRange(Calendar sel_calendar_min, Calendar sel_calendar_max) {
        // Only the YEAR fields are used, so months and days in the bounds do not limit the wheels.
        // For example, bounds of 15 June 2020 and 1 January 2023 allow years 2020 to 2023.
        int min_year = sel_calendar_min.get(Calendar.YEAR);
        int max_year = sel_calendar_max.get(Calendar.YEAR);
        setRangeYear(min_year, max_year);
    }

    /**
     * 设置选中时间,默认选中当前时间
     *
     * @param date date
     */
    public void setTime(Date date) {
        // The new time is shown in the wheels but does not change the submit button's enabled
        // state, which only onCaleSelect updates.
        sel_calendar.setTime(date);
        setPicler();
    }

    /**
     * 将选中时间设置到滚轮
     */
    private void setPicler() {
        int year = sel_calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, for example 0 for January, and is passed to WheelTime
        // unchanged.
        int month = sel_calendar.get(Calendar.MONTH);
        int day = sel_calendar.get(Calendar.DAY_OF_MONTH);
        int hours = sel_calendar.get(Calendar.HOUR_OF_DAY);
        int minute = sel_calendar.get(Calendar.MINUTE);
        wheelTime.setPicker(year, month, day, hours, minute);
    }

    /**
     * 是否循环滚动
     *
     * @param cyclic boolean
     */
    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no branch, so it only reaches dismiss(). Tapping the title delivers a fresh
        // Calendar for the current moment instead of the wheel selection.
        if (v.getId() == R.id.btnSubmit) {
            if (timeSelectListener != null) {
                timeSelectListener.onTimeSelect(sel_calendar);
            }
        } else if (v.getId() == R.id.tvTitle) {
            if (timeSelectListener != null) {
                timeSelectListener.onTimeSelect(Calendar.getInstance());
            }
        }
        dismiss();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onCaleSelect(Calendar sel_calendar) {
        this.sel_calendar = sel_calendar;
        // When the date is out of range, submit is disabled, but sel_calendar still holds that
        // date.
        if (CalendarUtil.isInCaleRange(this.sel_calendar)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

}
