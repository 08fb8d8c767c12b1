/*
 * A dialog anchored to the bottom of the screen, holding a month calendar. The title starts at
 * today's date, and the arrow buttons page one month back or forward. Each tapped date updates the
 * title. Tapped dates go on to the registered listener only when they are not after today, while
 * page changes are always passed on.
 */
package com.renronix.whelper.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renronix.lib.base.BaseDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.widget.worktop.calendar.month.MonthCalendarView;
import com.renronix.whelper.widget.worktop.calendar.month.OnCalendarClickListener;

import java.util.Calendar;

public class CalendarDialog extends BaseDialog implements OnCalendarClickListener {

    private MonthCalendarView calendarView;
    private TextView titleView;
    /**
     * Filled with year, month and day without zero padding, so month 3 day 2 shows as "3月2日"
     * rather than "03月02日".
     */
    private String dateStr = "%s年%s月%s日";
    private ImageView leftIv;
    private ImageView rightIv;
    private OnCalendarClickListener mOnCalendarClickListener;

    @Override
    protected int loadLayoutId() {
        // Sets the base dialog's gravity to bottom while the layout id is being supplied.
        mGravity = Gravity.BOTTOM;
        return R.layout.dialog_view_calendar;
    }

    @Override
    protected void initViews() {
        titleView = $(R.id.titleCalendar);
        calendarView = $(R.id.mcvCalendar);
        leftIv = $(R.id.iv_left);
        rightIv = $(R.id.iv_right);
    }

    @Override
    protected void initData() {
        Calendar arg = Calendar.getInstance();
        int year = arg.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to show January as 1月.
        int month = arg.get(Calendar.MONTH) + 1;
        int day = arg.get(Calendar.DAY_OF_MONTH);
        String dataValue = String.format(dateStr, year, month, day);
        titleView.setText(dataValue);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        calendarView.setOnCalendarClickListener(this);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calendarView != null) {
                    // The left arrow moves the pager to getItem(-1) and the right arrow to
                    // getItem(+1); both are skipped if the calendar view was not found.
                    calendarView.setCurrentItem(calendarView.getItem(-1));
                }
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calendarView != null) {
                    calendarView.setCurrentItem(calendarView.getItem(+1));
                }
            }
        });
    }

    @Override
    public void onClickDate(int y, int m, int d, String lunar) {
        String dataValue = String.format(dateStr, y, m, d);
        // The title changes for any tapped date, even one after today that is not passed to the
        // listener.
        titleView.setText(dataValue);
        if (mOnCalendarClickListener != null) {
            // Dates after today stop here, so the listener only receives today or earlier dates.
            if (AppUtil.isAfterToday(y, m, d, false)) { //只能查以前的
                return;
            }
            mOnCalendarClickListener.onClickDate(y, m, d, lunar);
        }
    }

    @Override
    public void onPageChange(int y, int m, int d, String lunar) {
        if (mOnCalendarClickListener != null) {
            mOnCalendarClickListener.onPageChange(y, m, d, lunar);
        }
    }

    /**
     * Without a listener, taps still update the title but nothing is passed on.
     */
    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mOnCalendarClickListener = listener;
    }
}
