/*
 * Input filter that refuses any edit that would make the text longer than maxLength, and tells the
 * optional listener each time it refuses. A refused insertion is dropped whole, not cut to fit.
 */
package com.renronix.whelper.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 文件描述：输入长度限制
 */

public class MaxLengthFilter implements InputFilter {
    private OnOverflowListener listener;
    int maxLength;

    public MaxLengthFilter(int len, OnOverflowListener listenerI) {
        listener = listenerI;
        maxLength = len;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destlen = dest.length();
        int sourcelen = source.length();
        // The replaced range is subtracted. With maxLength 5, "abcd" plus "xy" gives 6, and
        // the whole insertion is refused.
        int all = destlen - (dend - dstart) + sourcelen;

        // Deleting the only remaining character always passes, whatever maxLength is.
        if (destlen == 1 && sourcelen == 0) {
            all = 0;
        }

        if (all > maxLength) {
            if (listener != null) {
                listener.onOverflow();
            }
            return "";
        }
        return source;
    }

    /**
     * Called on each refused edit, before the filter returns.
     */
    public interface OnOverflowListener {
        void onOverflow();
    }
}
