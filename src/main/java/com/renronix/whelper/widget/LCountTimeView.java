/*
 * A TextView that works as a verification-code countdown button. A click disables it and schedules
 * a Timer that posts message 1 every intervalMillis. The main-thread handler shows the remaining
 * seconds between prefixText and suffixText, then subtracts one interval. When the count drops
 * below zero, the view shows finishedText, re-enables itself, stops the timer and notifies
 * finishListener. Texts, durations, colour and autoStart come from XML attributes, with defaults
 * for missing values.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renronix.whelper.R;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码 倒记时
 */
public class LCountTimeView extends TextView implements View.OnClickListener {

    private String idleText, prefixText, suffixText, finishedText;
    private int totalMillis, intervalMillis, textColor;
    private boolean autoStart, counting;
    /**
     * Counts down from totalMillis by intervalMillis on each tick.
     */
    private int remainingMillis;
    private Timer timer;
    private TimerTask timerTask;
    private View.OnClickListener clickListener;
    private OnCountFinishListener finishListener;

    /**
     * Bound to the looper of the thread that constructs the view, so the Timer thread only posts
     * messages and every view update runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Example with 60000 and 1000: the first tick shows "60", then 59, and so on. The
                // tick showing "00" drops remaining to -1000, so finishedText replaces "00" in the
                // same call. The user sees "01" followed by finishedText.
                String secondStr = new DecimalFormat("#00").format(remainingMillis / 1000);
                String needShow = prefixText + secondStr + suffixText;
                // textColor is 0 when the attribute is absent, which leaves the text plain.
                // Otherwise only the digits are coloured.
                if (textColor == 0) {
                    setText(needShow);
                } else {
                    Spannable span = new SpannableString(needShow);
                    span.setSpan(new ForegroundColorSpan(textColor),
                            prefixText.length(), prefixText.length() + secondStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(span);
                }
                remainingMillis -= intervalMillis;
                if (remainingMillis < 0) {
                    counting = false;
                    setText(finishedText);
                    setEnabled(true);
                    stopTimer();
                    if (finishListener != null) {
                        finishListener.onCountFinished();
                    }
                }
            }
        }
    };

    public LCountTimeView(Context context) {
        this(context, null);
    }

    public LCountTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LCountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by raw index, so indices 0 to 7 must match the attribute order
        // declared in R.styleable.LCountTimeView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LCountTimeView);
        idleText = typedArray.getString(0);
        prefixText = typedArray.getString(1);
        suffixText = typedArray.getString(2);
        finishedText = typedArray.getString(3);
        totalMillis = typedArray.getInteger(5, 60000);
        intervalMillis = typedArray.getInteger(6, 1000);
        textColor = typedArray.getColor(7, 0);
        autoStart = typedArray.getBoolean(4, true);
        typedArray.recycle();
        applyDefaults();
        resetTimer();
    }

    private void applyDefaults() {
        if (TextUtils.isEmpty(idleText)) {
            idleText = "获取验证码";
        }
        if (TextUtils.isEmpty(prefixText)) {
            prefixText = "";
        }
        if (TextUtils.isEmpty(suffixText)) {
            suffixText = "秒后重新获取";
        }
        if (TextUtils.isEmpty(finishedText)) {
            finishedText = "重新获取";
        }
        // Only negative values are replaced. An intervalMillis of 0 would reach Timer.schedule,
        // which throws IllegalArgumentException for a period of 0 or less.
        if (totalMillis < 0) {
            totalMillis = 60000;
        }
        if (intervalMillis < 0) {
            intervalMillis = 1000;
        }
        setText(idleText);
        // The view is its own click listener. External code uses setUserClickListener, because
        // calling setOnClickListener would replace this handler.
        setOnClickListener(this);
    }

    /**
     * A cancelled Timer cannot schedule again, and a TimerTask runs under one schedule only, so
     * each count needs fresh instances. The constructor calls this so a timer exists before the
     * first start.
     */
    private void resetTimer() {
        remainingMillis = totalMillis;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    private void stopTimer() {
        setEnabled(true);
        counting = false;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Shows finishedText rather than idleText after stopping.
     */
    public void reset() {
        this.stopTimer();
        this.setText(finishedText);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Without autoStart no count runs, so the view stays enabled.
        if (autoStart) setEnabled(false);
        start();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void start() {
        // counting stops repeated clicks from scheduling a second task. With autoStart false,
        // start does nothing.
        if (autoStart && !counting) {
            resetTimer();
            setEnabled(false);
            counting = true;
            // A zero delay makes the first tick, showing the full count, run at once.
            timer.schedule(timerTask, 0, intervalMillis);
        }
    }

    public boolean isCounting() {
        return counting;
    }

    public void setUserClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the timer here ends the ticks once the view leaves the window.
        this.stopTimer();
        clickListener = null;
        finishListener = null;
        super.onDetachedFromWindow();
    }

    /**
     * Invoked once per count, when the remaining time drops below zero.
     */
    public interface OnCountFinishListener {
        void onCountFinished();
    }
}
