/*
 * Builds a colored CharSequence from a pattern in which a pair of marker characters encloses
 * highlighted runs. The fluent setters store the separator and the two colors. format walks the
 * text once, cuts it at each marker, and hands each piece to appendColored with the color of the
 * state it was in. Both colors are 0 until they are set.
 */
package com.renronix.lib.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 按分隔符给文字分段着色：ColorPhrase.from("共{3}件").withSeparator("{}").innerColor(a).outerColor(b).format()
 * 分隔符内的文字用innerColor，其余用outerColor，分隔符本身去掉。
 */
public class ColorPhrase {

    private final CharSequence pattern;
    private String separator = "{}";
    private int innerColor;
    private int outerColor;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    /**
     * @param separator 两个字符：开始与结束标记
     */
    public ColorPhrase withSeparator(String separator) {
        this.separator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        outerColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (pattern == null) return builder;
        // The separator needs at least two characters and only the first two are read; a shorter
        // string makes charAt throw.
        char open = separator.charAt(0), close = separator.charAt(1);
        boolean inner = false;
        int start = 0;
        String text = pattern.toString();
        // The loop runs one step past the end so the trailing piece is flushed. An open marker
        // inside a run, or a close marker outside one, stays as plain text. With "共{3}件" the
        // pieces are "共" in the outer color, "3" in the inner color and "件" in the outer color; an
        // unclosed "{" colors the rest of the text inner.
        for (int i = 0; i <= text.length(); i++) {
            boolean end = i == text.length();
            char c = end ? 0 : text.charAt(i);
            if (end || (!inner && c == open) || (inner && c == close)) {
                appendColored(builder, text.substring(start, i), inner ? innerColor : outerColor);
                if (!end) {
                    inner = !inner;
                    start = i + 1;
                }
            }
        }
        return builder;
    }

    private static void appendColored(SpannableStringBuilder builder, String part, int color) {
        // Empty pieces, such as those from adjacent markers, add no span.
        if (part.isEmpty()) return;
        int begin = builder.length();
        builder.append(part);
        builder.setSpan(new ForegroundColorSpan(color), begin, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
