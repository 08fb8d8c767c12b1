/*
 * Checks a numeric barcode against its trailing check digit. isValid accepts 16-character codes
 * only after hasValidPrefix passes them, then drops their first 3 characters. It turns every
 * character but the last into a digit value and compares the last character with the digit
 * computeCheckDigit derives from the rest.
 */
package com.renronix.whelper.ui.cloudpos.config;

/**
 * 条形码验证器
 *
 */
public class BarcodeValidator {

    // 按位置奇偶分组求和，一组权重1、另一组权重3，得出校验位
    private static byte computeCheckDigit(byte[] digits) {
        byte b1 = 0;
        byte b2 = 0;

        // Positions are counted from the right, so the rightmost input digit lands in b2 (weight
        // 3). Example: for 4006381333931 the first twelve digits give b1 = 20 and b2 = 23, so 20 +
        // 69 = 89 and (10 - 9) % 10 = 1, which matches the last digit.
        for (int i = 0; i < digits.length; i++) {
            if ((digits.length - i) % 2 == 0) {
                b1 = (byte) (b1 + digits[i]);
            } else {
                b2 = (byte) (b2 + digits[i]);
            }
        }

        int w = 3;
        // The outer % 10 turns a remainder of 0 into check digit 0 rather than 10.
        int checkDigit = (10 - (b1 + b2 * w) % 10) % 10;
        return (byte) checkDigit;
    }

    public static boolean isValid(String barcode) {
        StringBuffer buffer = new StringBuffer();
        int n = 16;
        // 16位码先校验前缀，再去掉前3位
        if (barcode.length() == n) {
            if (hasValidPrefix(barcode)) {
                barcode = barcode.substring(3);
            } else {
                return false;
            }
        }

        char[] chars = barcode.toCharArray();
        int j = chars.length;
        byte[] digits = new byte[chars.length - 1];
        int k = 0;
        // Copies every character except the last into digits; the loop breaks once the next index
        // would be the last one, which is the check character.
        while (k < chars.length) {
            int l = k;
            int next = l + 1;
            if (next == j) {
                break;
            }
            digits[l] = (byte) (chars[l] - '0');
            k = next;
        }

        // 最后一位为校验位
        return computeCheckDigit(digits) == Integer.valueOf(
                chars[(j - 1)] - '0').intValue();
    }

    // 第2~4位须为"002"，且首位等于其余各位之和乘3的个位
    public static boolean hasValidPrefix(String barcode) {
        String expectedPrefix = "002";
        // substring(1, 4) needs at least 4 characters; isValid only calls this for 16-character
        // input.
        String prefix = barcode.substring(1, 4);
        if (expectedPrefix.equals(prefix)) {
            int i = 0;
            char[] chars = barcode.toCharArray();
            int j;
            // Sums the digit values of every character after the first. Example: if they sum to
            // 57, then 57 * 3 = 171, so the first character must be '1'.
            for (j = 0; j < chars.length; j++) {
                if (j != 0) {
                    i += chars[j] - '0';
                }
            }
            j = 3;
            int k = 10;
            int l = 48;
            if (i * j % k == chars[0] - l) {
                return true;
            }
        }
        return false;
    }

}
