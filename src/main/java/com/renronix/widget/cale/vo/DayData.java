package com.renronix.widget.cale.vo;

/**
 * A cell of the calendar grid: a day, or a filler cell between two months (no date, or the first
 * day of the next month when it carries the month label).
 */
public class DayData {

    private DateData date;
    private CaleInfoExtra caleInfoExtra;

    public DayData(DateData date) {
        this.date = date;
    }

    public DayData(DateData date, CaleInfoExtra caleInfoExtra) {
        this.date = date;
        this.caleInfoExtra = caleInfoExtra;
    }

    public DateData getDate() {
        return date;
    }

    /**
     * The day number to show; empty for filler cells.
     */
    public String getDay() {
        if (date == null || (caleInfoExtra != null && caleInfoExtra.getFlag_fill() != 0)) return "";
        return String.valueOf(date.getDay());
    }

    public CaleInfoExtra getCaleInfoExtra() {
        return caleInfoExtra;
    }
}
