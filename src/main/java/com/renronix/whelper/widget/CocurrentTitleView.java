/*
 * Shows a count above a fixed title. The layout's text is saved at construction, and each
 * setCocurrentNum rebuilds "num, newline, title" from it, so repeated calls replace the count
 * instead of stacking.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 统计标题：布局中的文字为标题，数量显示在标题上方
 */
public class CocurrentTitleView extends AppCompatTextView {
    private final CharSequence mTitle;

    public CocurrentTitleView(Context context) {
        this(context, null);
    }

    public CocurrentTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = getText();
    }

    public void setCocurrentNum(String num) {
        setText(num + "\n" + mTitle);
    }
}
