/*
 * Builds a numeric keypad in code as a vertical stack of rows of clickable text keys, and reports
 * each press to one callback as either a digit string or a delete. Each key carries its label as
 * its tag, and a single click handler reads that tag to choose which callback method to call.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：1-9、0 与删除键，按键经 CallBack 回调。
 */
public class NumberKeyboardView extends LinearLayout implements View.OnClickListener {

    private static final String DELETE = "删除";
    /**
     * Each inner array is one row on screen, from top to bottom, and the last row has only two
     * keys.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"0", DELETE}};

    private CallBack mCallBack;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Key and row height is 48dp turned into pixels, for example 96px at density 2.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(20);
                // onClick reads this tag back, so the tag must stay the exact label string for the
                // delete test to work.
                keyView.setTag(key);
                keyView.setOnClickListener(this);
                // 0 与删除各占一格半，使最后一行铺满
                line.addView(keyView, new LayoutParams(0, height, row.length == 2 ? 1.5f : 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public void onClick(View v) {
        // Until a callback is set, presses are ignored.
        if (mCallBack == null) {
            return;
        }
        String key = (String) v.getTag();
        // Comparison is against the same constant used to build the key, so changing the label
        // text keeps delete working.
        if (DELETE.equals(key)) {
            mCallBack.deleteNum();
        } else {
            mCallBack.clickNum(key);
        }
    }

    public void setOnCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void clickNum(String num);

        void deleteNum();
    }
}
