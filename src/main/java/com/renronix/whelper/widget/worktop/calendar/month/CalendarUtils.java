/*
 * Looks up fixed solar holidays by month and day, using two parallel arrays where index i of both
 * names the same holiday.
 */
package com.renronix.whelper.widget.worktop.calendar.month;

public class CalendarUtils {

    // 公历节日，键为 月(从1开始)*100+日
    private static final int[] SOLAR_DATES = {101, 214, 308, 312, 401, 501, 504, 601, 701, 801, 910, 1001, 1225};
    private static final String[] SOLAR_NAMES = {"元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节",
            "儿童节", "建党节", "建军节", "教师节", "国庆节", "圣诞节"};

    /**
     * @param month 从0开始的月份
     * @return 公历节日名，不是节日时为空串
     */
    public static String getHolidayFromSolar(int year, int month, int day) {
        // January 1st (month 0, day 1) gives 101, and December 25th (month 11) gives 1225.
        int key = (month + 1) * 100 + day;
        for (int i = 0; i < SOLAR_DATES.length; i++) {
            if (SOLAR_DATES[i] == key) {
                return SOLAR_NAMES[i];
            }
        }
        return "";
    }
}
