/*
 * Fluent helper that writes text into TwoTextView widgets found through a BaseHolder. One static
 * instance is shared, so setHolder must be called before the setters. The instance keeps pointing
 * at the most recently set holder until release.
 */
package com.renronix.whelper.util;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.widgets.TwoTextView;

/**
 * TwoTextView 数据绑定
 */
public class TwoTextBinder {

    private static TwoTextBinder instance;
    private BaseHolder holder;

    public static TwoTextBinder getInstance() {
        if (instance == null) {
            instance = new TwoTextBinder();
        }
        return instance;
    }

    public TwoTextBinder setHolder(BaseHolder holderI) {
        holder = holderI;
        return this;
    }


    public TwoTextBinder setRightText2(int id, CharSequence value) {
        if (value != null) {
            // Every "null" substring is removed, so "null" becomes "" and "3null" becomes "3".
            value = value.toString().replaceAll("null", "");
        }
        ((TwoTextView) holder.getView(id)).setRightText(value);
        return this;
    }

    public TwoTextBinder setTexts(int id, CharSequence leftValue, CharSequence rightValue) {
        if (rightValue != null) {
            // Only the right text is cleaned; the left text is passed through unchanged.
            rightValue = rightValue.toString().replaceAll("null", "");
        }
        TwoTextView view = (TwoTextView) holder.getView(id);
        view.setRightText(rightValue).setLeftText(leftValue);
        return this;
    }

    public void release() {
        // Drops the shared instance, so the next getInstance builds a new one with no holder.
        instance = null;
        holder = null;
    }
}
