package com.renronix.whelper.entity.promotion;

import com.renronix.lib.util.StrUtil;

/**
 * 排期
 */
public class ScheduleInfos {
    private String scheduleNo;
    private String scheduleTheme;
    private long startDate;
    private long endDate;
    private int count;
    private String toDoName;

    /**
     * Sets scheduleNo to an empty string rather than leaving it null, so getShowTitle always has a
     * non-null number to format.
     */
    public ScheduleInfos(String scheduleTheme, long startDate) {
        this.scheduleNo = "";
        this.scheduleTheme = scheduleTheme;
        this.startDate = startDate;
    }

    public ScheduleInfos(String scheduleNo, String scheduleTheme, long startDate) {
        this.scheduleNo = scheduleNo;
        this.scheduleTheme = scheduleTheme;
        this.startDate = startDate;
    }

    public ScheduleInfos() {
    }


    public String getToDoName() {
        return toDoName;
    }

    public void setToDoName(String toDoName) {
        this.toDoName = toDoName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getScheduleNo() {
        return scheduleNo;
    }

    public void setScheduleNo(String scheduleNo) {
        this.scheduleNo = scheduleNo;
    }

    public String getScheduleTheme() {
        return scheduleTheme;
    }

    public void setScheduleTheme(String scheduleTheme) {
        this.scheduleTheme = scheduleTheme;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    @Override
    public boolean equals(Object object) {
        // Returns false for null or for any other runtime class before the cast below, so the cast
        // cannot throw.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // Two instances with the same startDate are equal even when scheduleNo, theme, count or
        // names differ.
        return this == object || startDate == ((ScheduleInfos) object).startDate;
    }

    public CharSequence getShowTitle() {
        // A startDate of exactly 1 returns scheduleNo by itself and skips both formatted forms.
        if (startDate == 1) {
            return scheduleNo;
        } else if (StrUtil.isNotEmpty(toDoName)) {
            return StrUtil.strFormat("%s/%s", "", scheduleNo, toDoName);
        } else {
            return StrUtil.strFormat("%s/%s", "", scheduleNo, scheduleTheme);
        }
    }
}
