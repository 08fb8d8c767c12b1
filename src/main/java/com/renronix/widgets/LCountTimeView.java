/*
 * Turns a TextView into a countdown button. A click disables the view, and a java.util.Timer posts
 * a message every interval. The Handler then redraws the prefix, the remaining seconds and the
 * suffix until the time runs out. Timer ticks arrive on the Timer's background thread and pass
 * through the Handler, so text and enabled state change on the Handler's own thread. isRun blocks
 * a second start while counting, and clearTimer cancels both timer objects and re-enables the
 * view. startTimer goes through initTimer first because a cancelled Timer or TimerTask cannot be
 * scheduled again.
 */
package com.renronix.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class LCountTimeView extends TextView implements View.OnClickListener {

    private static final String INITTEXT = "获取验证码";//初始文字
    private static final String FINISHTEXT = "重新获取";//完成文字
    private static final String PREFIXRUNTEXT = "";//运行前缀文字
    private static final String SUFFIXRUNTEXT = "秒后重新获取";//运行后缀文字

    /**
     * Message code the TimerTask sends; handleMessage ignores any other what value.
     */
    private static final int COUNTTIME = 1;
    /**
     * Default times in milliseconds: 60000 ms in total and one tick every 1000 ms.
     */
    private static final int TOTALTIME = 1000 * 60;
    private static final int ONETIME = 1000;

    private String mInittext;       //初始文字
    private String mFinishtext;     //完成文字
    private String mPrefixRuntext;  //运行前缀文字
    private String mSuffixRuntext;  //运行后缀文字

    private int mTotaltime;         //总时间
    /**
     * Remaining milliseconds for the current run, copied from mTotaltime by initTimer and lowered
     * by mOnetime on each tick.
     */
    private int Totaltime;
    private int mOnetime;           //每次间隔时间
    /**
     * Zero means plain text; any other value colours only the digits, so a fully transparent
     * colour cannot be chosen.
     */
    private int mColor;             //时间改变颜色

    private boolean isRun;
    /**
     * When false, neither clicks nor startTimer start a countdown.
     */
    private boolean isAllowRun = true;

    /**
     * Created on the thread that builds the view, so it uses that thread's Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNTTIME) {
                // Whole seconds padded to at least two digits: 60000 gives "60", 5000 gives "05"
                // and 120000 gives "120".
                String totaltime = new DecimalFormat("#00").format(Totaltime / 1000);
                String str = mPrefixRuntext + totaltime + mSuffixRuntext;
                if (mColor == 0) {
                    setText(str);
                } else {
                    Spannable word = new SpannableString(str);
                    // The span covers just the digits; with an empty prefix and "59" it spans
                    // characters 0 to 2.
                    word.setSpan(new ForegroundColorSpan(mColor), mPrefixRuntext.length(), mPrefixRuntext.length() + totaltime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(word);
                }
                // The value is shown before it is lowered. With 60000 and 1000 the ticks show 60
                // down to 00, and only after 00 does it drop to -1000 and finish, which makes 61
                // ticks in all.
                Totaltime -= mOnetime;
                if (Totaltime < 0) {
                    isRun = false;
                    setText(mFinishtext);
                    setEnabled(true);
                    clearTimer();
                    if (null != mDownTimemListener) {
                        mDownTimemListener.onFinish();
                    }
                }
            }
        }
    };

    private OnClickListener mOnClickListener;

    public interface DownTimemListener {
        void onFinish();
    }

    private DownTimemListener mDownTimemListener;

    /**
     * Only one finish listener is kept; a later call replaces it.
     */
    public void addDownTimemListener(DownTimemListener mDownTimemListener) {
        this.mDownTimemListener = mDownTimemListener;
    }

    private Timer mTimer;
    private TimerTask mTimerTask;

    public LCountTimeView(Context context) {
        this(context, null);
    }

    public LCountTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LCountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置参数
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.LCountTimeView);
        // Unset string attributes come back null and are replaced with defaults in initData.
        mInittext = t.getString(R.styleable.LCountTimeView_inittext);
        mPrefixRuntext = t.getString(R.styleable.LCountTimeView_prefixruntext);
        mSuffixRuntext = t.getString(R.styleable.LCountTimeView_suffixruntext);
        mFinishtext = t.getString(R.styleable.LCountTimeView_finishtext);

        mTotaltime = t.getInteger(R.styleable.LCountTimeView_totaltime, TOTALTIME);
        mOnetime = t.getInteger(R.styleable.LCountTimeView_onetime, ONETIME);

        mColor = t.getColor(R.styleable.LCountTimeView_timecolor, 0);
        isAllowRun = t.getBoolean(R.styleable.LCountTimeView_isAllowRun, true);
        t.recycle();
        // initData runs before initTimer so that a negative totaltime is already reset when
        // Totaltime is copied from it.
        initData();
        initTimer();
    }

    private void initData() {
        if (TextUtils.isEmpty(mInittext)) mInittext = INITTEXT;
        if (TextUtils.isEmpty(mPrefixRuntext)) mPrefixRuntext = PREFIXRUNTEXT;
        if (TextUtils.isEmpty(mSuffixRuntext)) mSuffixRuntext = SUFFIXRUNTEXT;
        if (TextUtils.isEmpty(mFinishtext)) mFinishtext = FINISHTEXT;
        // Negative times fall back to the defaults; zero is kept as given.
        if (mTotaltime < 0) mTotaltime = TOTALTIME;
        if (mOnetime < 0) mOnetime = ONETIME;

        setText(mInittext);
        // The view listens to its own clicks, so callers use addOnClickListener. A separate
        // setOnClickListener call would replace this listener and stop clicks from starting the
        // countdown.
        setOnClickListener(this);
    }

    private void initTimer() {
        // Restarts the remaining time, so a value given to setTotaltime applies from the next
        // start.
        Totaltime = mTotaltime;
        if (null != mTimer) mTimer.cancel();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(COUNTTIME);
            }
        };
    }

    /**
     * Used on finish, reset and detach; nulling the fields makes initTimer build fresh objects.
     */
    private void clearTimer() {
        setEnabled(true);
        isRun = false;
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    //重置倒计时-显示重新获取
    public void resetTimer() {
        clearTimer();
        // The countdown stops where it is and the finish text is shown without calling the finish
        // listener.
        setText(mFinishtext);
    }

    public LCountTimeView setInittext(String initText) {
        this.mInittext = initText;
        setText(initText);
        return this;
    }

    /**
     * Prefix and suffix are read on every tick, so they change a running countdown at once; total
     * time and interval take effect on the next start.
     */
    public LCountTimeView setPrefixRuntext(String prefixRuntext) {
        this.mPrefixRuntext = prefixRuntext;
        return this;
    }

    public LCountTimeView setSuffixRuntext(String suffixRuntext) {
        this.mSuffixRuntext = suffixRuntext;
        return this;
    }

    public LCountTimeView setFinishtext(String finishText) {
        this.mFinishtext = finishText;
        return this;
    }

    public LCountTimeView setTotaltime(int time) {
        this.mTotaltime = time;
        return this;
    }

    public LCountTimeView setOnetime(int time) {
        this.mOnetime = time;
        return this;
    }

    /**
     * Takes a colour value, not a resource id; pass 0 to turn digit colouring off.
     */
    public LCountTimeView setTimeColor(int color) {
        this.mColor = color;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The external listener is still called when isAllowRun is false and no countdown starts.
        if (isAllowRun) setEnabled(false);
        startTimer();
        if (null != mOnClickListener) mOnClickListener.onClick(v);
    }

    public void startTimer() {
        if (!isAllowRun) return;
        if (!isRun) {
            initTimer();
            setEnabled(false);
            isRun = true;
            // A delay of 0 fires the first tick at once, which shows the full time.
            mTimer.schedule(mTimerTask, 0, mOnetime);
        }
    }

    public boolean isRun() {
        return isRun;
    }

    public void addOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer before detaching and drops both listeners.
        clearTimer();
        mOnClickListener = null;
        mDownTimemListener = null;
        super.onDetachedFromWindow();
    }

    public void isAllowRun(Boolean isAllowRun) {
        this.isAllowRun = isAllowRun;
    }
}
