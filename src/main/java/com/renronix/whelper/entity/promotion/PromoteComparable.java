/*
 * Read-only comparison row with date, sales and weather as strings, plus a ScheduleInfos schedule.
 */
package com.renronix.whelper.entity.promotion;

public class PromoteComparable {
    private String date;
    private String sales;
    private String weather;
    private ScheduleInfos schedule;

    public String getDate() {
        return date;
    }

    public String getSales() {
        return sales;
    }

    public String getWeather() {
        return weather;
    }

    public ScheduleInfos getSchedule() {
        return schedule;
    }
}
