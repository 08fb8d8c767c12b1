/*
 * Text view that always reports itself as focused.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描述: 跑马灯
 */

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context con, AttributeSet attrs) {
        super(con, attrs);
    }

    /**
     * TextView scrolls marquee text only while focused or selected, so returning true keeps it
     * scrolling without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
