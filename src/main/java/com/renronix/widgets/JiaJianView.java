package com.renronix.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Counter with a minus and a plus button ("减"/"加"). It starts at a default number and tells its
 * listener after each step whether the value now differs from that default. It does not go below
 * zero.
 */
public class JiaJianView extends LinearLayout implements View.OnClickListener {

    private final TextView mNum;
    private final View mJian, mJia;
    private int mDefNum;
    private int mVal;
    private JiaJianChangeListener mChangeListener;

    public JiaJianView(Context context) {
        this(context, null);
    }

    public JiaJianView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JiaJianView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_jia_jian, this, true);
        mJian = findViewById(R.id.jj_jian);
        mJia = findViewById(R.id.jj_jia);
        mNum = findViewById(R.id.jj_num);
        mJian.setOnClickListener(this);
        mJia.setOnClickListener(this);
        show();
    }

    /**
     * Sets the default and the current value; the listener is not called.
     */
    public void setDefNum(int num) {
        mDefNum = num;
        mVal = num;
        show();
    }

    public int getJiaJianVal() {
        return mVal;
    }

    public void setChangeListener(JiaJianChangeListener listener) {
        this.mChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == mJia) {
            mVal++;
        } else if (mVal > 0) {
            mVal--;
        } else {
            return;
        }
        show();
        if (mChangeListener != null) mChangeListener.onChange(this, mVal != mDefNum);
    }

    private void show() {
        mNum.setText(String.valueOf(mVal));
        mJian.setEnabled(mVal > 0);
    }

    public interface JiaJianChangeListener {
        void onChange(JiaJianView v, boolean isChange);
    }
}
