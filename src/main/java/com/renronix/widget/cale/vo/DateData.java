package com.renronix.widget.cale.vo;

import java.util.Calendar;

/**
 * One calendar day; month is 1 to 12. Two DateData are equal when they name the same day.
 */
public class DateData {

    private int year;
    private int month;
    private int day;

    public DateData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Takes the day of the given calendar.
     */
    public void setDate(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-M-d", e.g. 2020-3-5.
     */
    public String getDateStr() {
        return year + "-" + month + "-" + day;
    }

    /**
     * Year, next line, month, e.g. "2020年\n3月": the month label of a month view.
     */
    public String getYearNextMonthStr() {
        return year + "年\n" + month + "月";
    }

    /**
     * Title form "2020年 3月5日": the year part ends at the first space.
     */
    public String getDateTitleStr() {
        return year + "年 " + month + "月" + day + "日";
    }

    public Calendar getDateCale() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DateData)) return false;
        DateData other = (DateData) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}
