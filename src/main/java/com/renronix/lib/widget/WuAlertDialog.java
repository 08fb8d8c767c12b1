/*
 * Wraps a Dialog built from the dialog_wu_alert layout with a title, a message and two text
 * buttons. The setters store visibility flags and text on the views, and builder turns the flags
 * into view visibility. The setters that change what is shown call builderIfShowing, so a dialog
 * already on screen is re-laid out at once, while one not yet shown waits for show, which runs
 * builder first. Every button click dismisses the dialog before the caller's listener runs.
 */
package com.renronix.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renronix.lib.R;

/**
 * 提示框：标题、内容与至多两个按钮（左“取消”类，右“确定”类）。点按钮先关闭再回调。
 * 用法：new WuAlertDialog(activity).setMsg(..).setNegativeButton(..).setPositiveButton(..).builder().show()；
 * builder 之后的设置同样生效，可复用。
 */
public class WuAlertDialog {

    private final Dialog mDialog;
    private final TextView mTitle;
    private final TextView mMsg;
    private final TextView mNegative;
    private final TextView mPositive;
    private final View mButtonLine;
    private boolean mShowTitle;
    /**
     * The message is visible by default; the title and both buttons stay hidden until a setter
     * turns them on.
     */
    private boolean mShowMsg = true;
    private boolean mShowNegative;
    private boolean mShowPositive;

    public WuAlertDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wu_alert, null);
        mTitle = view.findViewById(R.id.wu_alert_title);
        mMsg = view.findViewById(R.id.wu_alert_msg);
        mNegative = view.findViewById(R.id.wu_alert_negative);
        mPositive = view.findViewById(R.id.wu_alert_positive);
        mButtonLine = view.findViewById(R.id.wu_alert_button_line);
        mDialog = new Dialog(context, R.style.WuDialogStyle);
        mDialog.setContentView(view);
        // Default texts and dismiss-only handlers, so a button made visible without its own
        // listener still closes the dialog.
        bindButton(mNegative, "取消", null);
        bindButton(mPositive, "确定", null);
    }

    public WuAlertDialog setTitle(CharSequence title) {
        mShowTitle = true;
        mTitle.setText(title);
        // Setting the text also turns the title on.
        return builderIfShowing();
    }

    public WuAlertDialog setMsg(CharSequence msg) {
        // Only the text changes, so no relayout is needed; the message's visibility is governed by
        // mShowMsg.
        mMsg.setText(msg);
        return this;
    }

    public WuAlertDialog setShowTitle(boolean showTitle) {
        mShowTitle = showTitle;
        return builderIfShowing();
    }

    public WuAlertDialog setShowMsg(boolean showMsg) {
        mShowMsg = showMsg;
        return builderIfShowing();
    }

    /**
     * @param size 内容字号，sp
     */
    public WuAlertDialog setMsgSize(int size) {
        mMsg.setTextSize(size);
        return this;
    }

    public WuAlertDialog setTxtGravity(int gravity) {
        mMsg.setGravity(gravity);
        return this;
    }

    /**
     * 内容的外边距，px
     */
    public WuAlertDialog setTxtMargin(int left, int top, int right, int bottom) {
        // The message's params are cast to LinearLayout.LayoutParams, so the message must sit
        // directly in a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mMsg.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        mMsg.setLayoutParams(lp);
        return this;
    }

    public WuAlertDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * @param text 为空时为“取消”；listener 可为 null（只关闭）
     */
    public WuAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        mShowNegative = true;
        // Null or empty text falls back to the default label, and each call replaces the previous
        // listener.
        bindButton(mNegative, text == null || text.isEmpty() ? "取消" : text, listener);
        return builderIfShowing();
    }

    /**
     * 显示默认的“取消”按钮，文字为该颜色
     */
    public WuAlertDialog setNegativeButton(int colorRes) {
        mShowNegative = true;
        // Only the color changes; the earlier text and listener stay.
        mNegative.setTextColor(ContextCompat.getColor(mDialog.getContext(), colorRes));
        return builderIfShowing();
    }

    /**
     * @param text 为空时为“确定”；listener 可为 null（只关闭）
     */
    public WuAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        mShowPositive = true;
        bindButton(mPositive, text == null || text.isEmpty() ? "确定" : text, listener);
        return builderIfShowing();
    }

    /**
     * 显示默认的“确定”按钮，文字为该颜色
     */
    public WuAlertDialog setPositiveButton(int colorRes) {
        mShowPositive = true;
        mPositive.setTextColor(ContextCompat.getColor(mDialog.getContext(), colorRes));
        return builderIfShowing();
    }

    /**
     * 按设置排布标题、内容与按钮；一个按钮都没设置时只有“确定”
     */
    public WuAlertDialog builder() {
        mTitle.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        mMsg.setVisibility(mShowMsg ? View.VISIBLE : View.GONE);
        // The positive button shows when it is set or when no negative button is set. Neither set
        // gives only the positive button; a negative alone gives only the negative.
        boolean positive = mShowPositive || !mShowNegative;
        mNegative.setVisibility(mShowNegative ? View.VISIBLE : View.GONE);
        mPositive.setVisibility(positive ? View.VISIBLE : View.GONE);
        // The divider between the buttons appears only when both are visible.
        mButtonLine.setVisibility(mShowNegative && positive ? View.VISIBLE : View.GONE);
        return this;
    }

    public void show() {
        builder();
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    private WuAlertDialog builderIfShowing() {
        // Returns this in both cases, so calls stay chainable.
        return mDialog.isShowing() ? builder() : this;
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener sees a closed dialog and may show it again
                // or open another.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
