/*
 * A full-size RelativeLayout with one centered TextView that carries the message and, as its top
 * compound drawable, the image. The setters remember the message and image and redraw at once
 * through showEmptyView. showNetWorkError swaps in a fixed error text with no image without
 * touching the remembered values, so a later showEmptyView restores the empty state.
 */
package com.renronix.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 列表空布局：图片在上、提示文字在下，居中显示；showNetWorkError 显示网络异常提示
 */
public class EmptyView extends RelativeLayout {

    private static final String DEF_MESSAGE = "暂无数据";
    private static final String NETWORK_ERROR = "网络异常，请稍后重试！";

    private final TextView mTextView;
    private int mImageResId;
    private String mMessage = DEF_MESSAGE;

    public EmptyView(Context context) {
        super(context);
        // Fills the parent by default; a parent that adds the view with its own params replaces
        // these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.GRAY);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTextView, lp);
        // Shows the default message with no image, since mImageResId starts at 0.
        showEmptyView();
    }

    public EmptyView setImageResId(int imageResId) {
        mImageResId = imageResId;
        showEmptyView();
        return this;
    }

    public EmptyView setMessageStr(String message) {
        mMessage = message;
        showEmptyView();
        return this;
    }

    /**
     * @param padding 图片与文字的间距，px
     */
    public EmptyView setDrawablePadding(int padding) {
        mTextView.setCompoundDrawablePadding(padding);
        return this;
    }

    /**
     * @param padding 底部留白，px
     */
    public EmptyView setBottomPadding(int padding) {
        // Keeps the other three paddings and replaces only the bottom one. Extra bottom padding
        // moves the centered content up.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
        return this;
    }

    /**
     * @param size sp
     */
    public EmptyView setTextSize(int size) {
        mTextView.setTextSize(size);
        return this;
    }

    /**
     * @param colorResId 颜色资源id
     */
    public EmptyView setColorResId(int colorResId) {
        mTextView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
        return this;
    }

    public void showEmptyView() {
        mTextView.setText(mMessage);
        // Drawable id 0 means no image, so the image disappears when mImageResId is 0; the top
        // slot places the image above the text.
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0, mImageResId, 0, 0);
    }

    public void showNetWorkError() {
        mTextView.setText(NETWORK_ERROR);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
