/*
 * Shows one solar month per ViewPager page over 1200 pages, with the middle page holding the month
 * that was current at construction. The selected day lives in the selectYear, selectMonth and
 * selectDay fields shared by all pages. Each page is built once as a weekday header plus a 6-by-7
 * grid, then filled by bindMonth from its position. Any selection change rebinds every attached
 * page so the highlight moves. Paging selects the same day number in the new month, clamped to its
 * length. Both paging and tapping report the 1-based month and the solar holiday name to the
 * listener.
 */
package com.renronix.whelper.widget.worktop.calendar.month;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;

/**
 * 按月翻页的日历：每页一个月，中间页为本月；点击日期或翻页时回调 OnCalendarClickListener。
 */
public class MonthCalendarView extends ViewPager {

    /**
     * 1200 pages cover 100 years, 600 months on each side of the starting month.
     */
    private static final int MONTH_COUNT = 1200;
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private final int baseYear;
    private final int baseMonth;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    private OnCalendarClickListener mListener;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        baseYear = today.get(Calendar.YEAR);
        baseMonth = today.get(Calendar.MONTH);
        selectYear = baseYear;
        selectMonth = baseMonth;
        selectDay = today.get(Calendar.DAY_OF_MONTH);
        setAdapter(new MonthAdapter());
        // Page 600 maps to the base month through monthOf.
        setCurrentItem(MONTH_COUNT / 2, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar month = monthOf(position);
                selectYear = month.get(Calendar.YEAR);
                selectMonth = month.get(Calendar.MONTH);
                // Day 31 paged into a 30-day month becomes 30, or 28 or 29 in February, and the
                // reduced day carries on to later pages.
                selectDay = Math.min(selectDay, month.getActualMaximum(Calendar.DAY_OF_MONTH));
                // The selected year and month now follow the page, so rebinding moves the
                // highlight onto the new page.
                refreshPages();
                if (mListener != null) {
                    mListener.onPageChange(selectYear, selectMonth + 1, selectDay,
                            CalendarUtils.getHolidayFromSolar(selectYear, selectMonth, selectDay));
                }
            }
        });
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mListener = listener;
    }

    /**
     * @param offset 相对当前页的偏移，如 -1 为上一月
     */
    public int getItem(int offset) {
        // From page 600, getItem(-1) returns 599, the month before; the result can be handed to
        // setCurrentItem.
        return getCurrentItem() + offset;
    }

    private Calendar monthOf(int position) {
        Calendar month = Calendar.getInstance();
        // clear zeroes the time fields so the date alone decides the day of week that bindMonth
        // reads.
        month.clear();
        month.set(baseYear, baseMonth, 1);
        // Position 598 moves two months back; from a January base that rolls into November of the
        // year before.
        month.add(Calendar.MONTH, position - MONTH_COUNT / 2);
        return month;
    }

    private void refreshPages() {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // Relies on instantiateItem storing the position in each page's tag; only pages the
            // pager holds attached are refreshed, and others are bound when created.
            bindMonth((LinearLayout) page, (Integer) page.getTag());
        }
    }

    private LinearLayout createMonth(Context context) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        // Row 0 holds the weekday names and rows 1 to 6 hold the 42 day cells; all rows and
        // columns share space by weight 1.
        for (int row = 0; row < 7; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                if (row == 0) {
                    cell.setText(WEEKS[col]);
                    cell.setTextColor(Color.GRAY);
                }
                line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            page.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return page;
    }

    private void bindMonth(LinearLayout page, int position) {
        Calendar month = monthOf(position);
        final int year = month.get(Calendar.YEAR);
        final int monthIndex = month.get(Calendar.MONTH);
        // Calendar numbers Sunday as 1, so a month starting on a Wednesday (4) puts day 1 in cell
        // 3.
        int firstCell = month.get(Calendar.DAY_OF_WEEK) - 1;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 42 cells fit every month: the latest start, cell 6, plus 31 days ends at cell 36.
        for (int i = 0; i < 42; i++) {
            // Cell i sits in row 1 + i/7, which skips the header row, at column i%7.
            TextView cell = (TextView) ((LinearLayout) page.getChildAt(1 + i / 7)).getChildAt(i % 7);
            final int day = i - firstCell + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setBackgroundColor(Color.TRANSPARENT);
                // Pages are rebound in place, so an empty cell must drop any listener it kept from
                // an earlier binding.
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            boolean selected = year == selectYear && monthIndex == selectMonth && day == selectDay;
            cell.setText(String.valueOf(day));
            cell.setTextColor(selected ? Color.WHITE : Color.BLACK);
            cell.setBackgroundColor(selected ? Color.parseColor("#03a9f4") : Color.TRANSPARENT);
            // Captures this cell's date; a tap selects it, rebinds the attached pages and reports
            // the 1-based month without changing page.
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectYear = year;
                    selectMonth = monthIndex;
                    selectDay = day;
                    refreshPages();
                    if (mListener != null) {
                        mListener.onClickDate(year, monthIndex + 1, day, CalendarUtils.getHolidayFromSolar(year, monthIndex, day));
                    }
                }
            });
        }
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = createMonth(container.getContext());
            page.setTag(position);
            bindMonth(page, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
