/*
 * Converts a solar date to a Chinese lunar date with ICU's ChineseCalendar and names lunar
 * holidays. solarToLunar sets the calendar to noon of the given day and reads the year, month, day
 * and leap flag. getLunarHoliday takes those values back and checks fixed month-day holidays
 * first. It then tests whether the day is the last day of the twelfth month. The two methods shift
 * years by EPOCH_OFFSET in opposite directions, so a year from solarToLunar fits getLunarHoliday
 * unchanged.
 */
package com.renronix.whelper.widget.worktop.calendar.month;

import com.ibm.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * 公历转农历（ICU 的 ChineseCalendar）与农历节日
 */
public class LunarCalendarUtils {
    // ChineseCalendar 的 EXTENDED_YEAR 自公元前2637年起算
    private static final int EPOCH_OFFSET = 2637;
    // 农历节日，键为 月*100+日
    private static final int[] LUNAR_DATES = {101, 115, 505, 707, 815, 909, 1208};
    private static final String[] LUNAR_NAMES = {"春节", "元宵节", "端午节", "七夕节", "中秋节", "重阳节", "腊八节"};

    public static class Solar {
        public int solarYear, solarMonth, solarDay;

        /**
         * @param month 从1开始的月份
         */
        public Solar(int year, int month, int day) {
            solarYear = year;
            solarMonth = month;
            solarDay = day;
        }
    }

    public static class Lunar {
        public int lunarYear, lunarMonth, lunarDay;
        public boolean isLeap;
    }

    public static Lunar solarToLunar(Solar solar) {
        ChineseCalendar chinese = new ChineseCalendar();
        // The Solar month is 1-based while GregorianCalendar wants it 0-based, hence the minus
        // one; the time is fixed at 12:00 on that day.
        chinese.setTime(new GregorianCalendar(solar.solarYear, solar.solarMonth - 1, solar.solarDay, 12, 0).getTime());
        Lunar lunar = new Lunar();
        lunar.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET;
        // ChineseCalendar months are 0-based; a leap month keeps the number of the month it
        // follows, and only isLeap tells the two apart.
        lunar.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return lunar;
    }

    /**
     * @return 农历节日名（含除夕），不是节日时为空串
     */
    public static String getLunarHoliday(int lunarYear, int lunarMonth, int lunarDay) {
        // The eighth month, day 15, gives 815.
        int key = lunarMonth * 100 + lunarDay;
        for (int i = 0; i < LUNAR_DATES.length; i++) {
            if (LUNAR_DATES[i] == key) {
                return LUNAR_NAMES[i];
            }
        }
        if (lunarMonth == 12) {
            ChineseCalendar chinese = new ChineseCalendar();
            // clear drops the current date's fields, so only the year, month and day set below
            // decide the date.
            chinese.clear();
            chinese.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EPOCH_OFFSET);
            // Month index 11 is the twelfth month; its actual maximum is 29 or 30, and a day equal
            // to that last day is New Year's Eve.
            chinese.set(ChineseCalendar.MONTH, 11);
            chinese.set(ChineseCalendar.DAY_OF_MONTH, 1);
            if (lunarDay == chinese.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)) {
                return "除夕";
            }
        }
        return "";
    }
}
