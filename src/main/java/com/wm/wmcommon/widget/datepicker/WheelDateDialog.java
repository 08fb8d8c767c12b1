/*
 * Bottom-anchored, full-width dialog with year, month and day wheels that reports the chosen date
 * as a string. The chained setters configure it. hideDay and setMinYear take effect only if called
 * before the first show, because onCreate reads them in initData. Year and month selections are
 * pushed into the day wheel. On confirm, the current text of all three wheels is joined with
 * dashes and optionally reparsed into a custom pattern. The result goes to the listener, and the
 * dialog then closes.
 */
package com.wm.wmcommon.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wm.wmcommon.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WheelDateDialog extends Dialog implements View.OnClickListener, WheelPicker.OnItemSelectedListener {

    private WheelYearPicker mPickerYear;
    private WheelMonthPicker mPickerMonth;
    private WheelDayPicker mPickerDay;
    private View mCancel;
    private View mConfirm;

    private SimpleDateFormat mDateFormat;
    /**
     * callBack parses the joined wheel text with this pattern before reformatting. A custom format
     * equal to it skips parsing.
     */
    private static final String deFormat = "yyyy年-MM月-dd日" ;

    /**
     * mYear and mMonth track the last selected year and month; minYear is the lowest year offered,
     * 1900 unless changed.
     */
    private int mYear,mMonth,minYear = 1900 ;
    private WheelDateDailogListener mConfirmClickListener ;

    private boolean hideDay ;
    private String mCustFormat ;

    public WheelDateDialog(Context context) {
        super(context, R.style.datedialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        fullWindow();
        initViews();
        initData();
        bindListener();
    }

    /**
     * The custom pattern is read only on confirm, so it can be set at any time before the user
     * confirms.
     */
    public WheelDateDialog setFormart(String format){
        this.mCustFormat = format ;
        return this ;
    }

    public WheelDateDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this ;
    }

    public WheelDateDialog hideDay(){
        this.hideDay = true ;
        return this ;
    }

    private void fullWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void setMaximumWidthTextYear() {
        List<?> yearData = mPickerYear.getData();
        // The last year entry sets the width: a four-character entry gives "0000". This runs
        // before setYearFrame, so it uses the wheel's data at that moment and fails on an empty
        // list.
        String yearText = String.valueOf(yearData.get(yearData.size() - 1));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < yearText.length(); i++) {
            sb.append("0");
        }
        mPickerYear.setMaximumWidthText(sb.toString());
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Only the year and month wheels are handled here; the day is read from its wheel on
        // confirm.
        if (picker.getId() == R.id.wheel_year) {
            mYear = picker.getDataInt(data, "年") ;
            mPickerDay.setYear(mYear);
        } else if (picker.getId() == R.id.wheel_month) {
            mMonth = picker.getDataInt(data, "月") ;
            mPickerDay.setMonth(mMonth);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        if (v.getId() == R.id.choose_cancel) {
             dismiss();
        } else if(v.getId() == R.id.choose_confirm){
            callBack() ;
        }
    }



    public WheelDateDialog setDateDailogListener(WheelDateDailogListener l){
        this.mConfirmClickListener = l ;
        return this ;
    }

    /**
     * This needs the pickers from initViews, so it throws NullPointerException if called before
     * the dialog is first shown or after onDestroy.
     */
    public void setItemTextColor(int color){
        mPickerYear.setItemTextColor(color);
        mPickerMonth.setItemTextColor(color);
        mPickerDay.setItemTextColor(color);
    }

    protected void initViews() {
        mPickerYear = (WheelYearPicker) findViewById(R.id.wheel_year);
        mPickerMonth = (WheelMonthPicker) findViewById(R.id.wheel_month);
        mPickerDay  = (WheelDayPicker) findViewById(R.id.wheel_day);

        mCancel = findViewById(R.id.choose_cancel);
        mConfirm = findViewById(R.id.choose_confirm);
    }

    protected void initData() {
        if(hideDay) mPickerDay.setVisibility(View.GONE);
        // The formatter starts with a default pattern; callBack applies the real patterns on each
        // confirm.
        mDateFormat = new SimpleDateFormat();
        setMaximumWidthTextYear();
        mPickerMonth.setMaximumWidthText("00");
        mPickerDay.setMaximumWidthText("00");

        mYear = mPickerYear.getCurrentYearInt();
        mMonth = mPickerMonth.getCurrentMonthInt();

        // The current year becomes the upper bound, so the wheel offers minYear through the
        // current year.
        mPickerYear.setYearFrame(minYear, mYear);
    }

    protected void bindListener() {
        mPickerYear.setOnItemSelectedListener(this);
        mPickerMonth.setOnItemSelectedListener(this);
        mPickerDay.setOnItemSelectedListener(this);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    private void callBack() {
        if(mConfirmClickListener != null){
            StringBuilder sb = new StringBuilder(mPickerYear.getCurrentYear()).append("-")
                    .append(mPickerMonth.getCurrentMonth()).append("-")
                    .append(mPickerDay.getCurrentDay()) ;
            // With no custom format, or one equal to deFormat, the joined text is passed on
            // unparsed.
            if(mCustFormat == null || TextUtils.equals(deFormat,mCustFormat)){
                mConfirmClickListener.onResult(sb.toString());
                dismiss();
                return ;
            }else {
                // The shared formatter must parse with deFormat first and only then switch to the
                // custom pattern for output; reversing the order would parse against the wrong
                // pattern.
                mDateFormat.applyPattern(deFormat);
                try {
                    Date date = mDateFormat.parse(sb.toString());
                    mDateFormat.applyPattern(mCustFormat);
                    mConfirmClickListener.onResult(mDateFormat.format(date));
                    dismiss();
                } catch (ParseException e) {
                    // On a parse failure the listener is not called, but the dialog still closes
                    // at the final dismiss.
                    e.printStackTrace();
                }
            }
        }
        // Reached when no listener is set, after a custom-format result, and after a parse
        // failure.
        dismiss();
    }

    /**
     * Dialog never calls this itself; a caller invokes it to drop the picker and listener
     * references, after which the picker methods throw NullPointerException.
     */
    public void onDestroy(){
        mPickerYear = null ;
        mPickerMonth = null ;
        mPickerDay = null ;
        mConfirmClickListener = null ;
    }

    public interface WheelDateDailogListener{
        void onResult(String date) ;
    }
}
