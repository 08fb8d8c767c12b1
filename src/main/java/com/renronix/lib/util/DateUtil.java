/*
 * Formats the current date, or parses a string, with SimpleDateFormat in the default locale. A new
 * formatter is created on every call, so no formatter is shared between threads.
 */
package com.renronix.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 当前日期，如 2019年05月01日
     */
    public static String obtainCurrentTime() {
        return obtainCurrentTime("yyyy年MM月dd日");
    }

    public static String obtainCurrentTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 无法解析时返回null
     */
    public static Date str2date(String str, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
