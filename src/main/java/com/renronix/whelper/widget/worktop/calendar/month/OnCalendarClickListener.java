/*
 * MonthCalendarView calls onClickDate for a tapped day and onPageChange after paging, each time
 * with the newly selected day.
 */
package com.renronix.whelper.widget.worktop.calendar.month;

/**
 * 月历回调：月份从1开始，holiday 为该日的节日名（无则为空串）。
 */
public interface OnCalendarClickListener {

    void onClickDate(int year, int month, int day, String holiday);

    void onPageChange(int year, int month, int day, String holiday);
}
