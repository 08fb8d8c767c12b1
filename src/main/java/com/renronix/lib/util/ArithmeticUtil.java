/*
 * Decimal arithmetic on doubles through BigDecimal.valueOf, which uses each double's shortest
 * string form, so add(0.1, 0.2) returns 0.3 rather than 0.30000000000000004.
 */
package com.renronix.lib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的十进制运算
 */
public class ArithmeticUtil {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 四舍五入保留scale位小数
     */
    public static double round(double v, int scale) {
        // HALF_UP: round(2.345, 2) gives 2.35 because valueOf sees exactly "2.345".
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 金额文本，两位小数；null按0
     */
    public static String bigDecimal2Str(BigDecimal value) {
        // Example: 3.456 gives "3.46" and null gives "0.00". toPlainString avoids exponent
        // notation.
        return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v1 - v2 的金额文本；null按0
     */
    public static String subtract(BigDecimal v1, BigDecimal v2) {
        // Example: 10 and null give "10.00".
        return bigDecimal2Str((v1 == null ? BigDecimal.ZERO : v1).subtract(v2 == null ? BigDecimal.ZERO : v2));
    }
}
