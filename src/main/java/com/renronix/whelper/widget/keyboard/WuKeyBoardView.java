package com.renronix.whelper.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 录入数量的小键盘：数字、小数点、删除、取消、确定，按键经 KeyboardUtil 处理。
 */
public class WuKeyBoardView extends LinearLayout implements View.OnClickListener {

    static final String DELETE = "删除";
    static final String CANCEL = "取消";
    static final String OK = "确定";
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", DELETE}, {CANCEL, OK}};

    interface OnKeyListener {
        void onKey(String key);
    }

    private OnKeyListener mListener;

    public WuKeyBoardView(Context context) {
        this(context, null);
    }

    public WuKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(20);
                keyView.setTag(key);
                keyView.setOnClickListener(this);
                line.addView(keyView, new LayoutParams(0, height, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    void setOnKeyListener(OnKeyListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onKey((String) v.getTag());
        }
    }
}
