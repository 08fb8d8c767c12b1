/*
 * String helpers: null-or-empty checks, String.format with null arguments replaced, the position
 * of a regex's first match, and a licence plate check against a precompiled pattern.
 */
package com.renronix.lib.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StrUtil {

    /**
     * One CJK character, then an uppercase letter, then 5 or 6 uppercase letters or digits, for 7
     * or 8 characters in all; lowercase letters fail.
     */
    private static final Pattern CAR_NO = Pattern.compile("^[\u4e00-\u9fa5][A-Z][A-Z0-9]{5,6}$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 格式化字符串，null参数以def代替
     */
    public static String strFormat(String format, String def, Object... args) {
        if (args != null) {
            // Nulls are replaced in the args array in place, so an array the caller passed
            // directly is changed.
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    args[i] = def;
                }
            }
        }
        return String.format(format, args);
    }

    /**
     * 格式化字符串，null参数以空串代替
     */
    public static String strDefFormat(String format, Object... args) {
        return strFormat(format, "", args);
    }

    /**
     * 正则在字符串中首次匹配的下标，无匹配返回-1
     */
    public static int getMatcherIndex(String str, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(str);
        return matcher.find() ? matcher.start() : -1;
    }

    /**
     * 车牌号校验，如：京ALL875
     */
    public static boolean isCarNo(String carNo) {
        return isNotEmpty(carNo) && CAR_NO.matcher(carNo).matches();
    }
}
