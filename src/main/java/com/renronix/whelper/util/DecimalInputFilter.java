/*
 * Input filter for a decimal field. It lets deletions, digits and a single decimal point through,
 * and refuses input once the part after the point would grow longer than decimalDigits.
 */
package com.renronix.whelper.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    private int maxValue = 10000;
    private int decimalDigits = 2;
    Pattern pattern = Pattern.compile("[0-9]*");


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String destStr = dest.toString();
        System.out.println(destStr);

        if ("".equals(source.toString())) { //删除时
            return null;
        }
        Matcher matcher = pattern.matcher(source);
        //首先判断是否已经有小数点输入
        if (destStr.contains(".")) { //已经存在小数点
            // Once a point exists, a second "." or any other non-digit is refused.
            if (!matcher.matches()) { //只允许输入数字。该处只能判断整体，不能判断单个字符，整体才是最终结果
                return "";
            }
        } else { //还未输入小数点时
            if (!matcher.matches() && !source.equals(".")) {  //只允许输入数字和小数点
                return "";
            }
        }

        //小数位数超出限制时不接受输入
        if ((destStr.contains(".") && (dend - destStr.indexOf(".") > decimalDigits))) {
            return dest.subSequence(dstart, dend);
        } else {
            return null;
        }
    }

    public void setDecimalDigits(int i) {
        decimalDigits = i;
    }
}
