/*
 * Formats numbers for display, building one DecimalFormat per call with the default locale's
 * symbols and HALF_UP rounding in place of the default HALF_EVEN.
 */
package com.renronix.whelper.ui.drp;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 分销金额、数量显示格式
 */
public class NumberFormatUtil {

    /**
     * 两位小数：12.5 -> "12.50"
     */
    public static String formatTwoDecimals(double value) {
        return format("0.00", value);
    }

    /**
     * 最多两位小数，去掉末尾的0：3.0 -> "3"，2.50 -> "2.5"
     */
    public static String formatOptionalDecimals(double value) {
        return format("0.##", value);
    }

    /**
     * 金额：千分位，两位小数：12345.6 -> "12,345.60"
     */
    public static String formatMoney(double value) {
        return format("#,##0.00", value);
    }

    private static String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern);
        // Example: 0.125 gives 0.13 here, where HALF_EVEN would give 0.12.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
