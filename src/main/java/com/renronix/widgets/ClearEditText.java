/*
 * Shows a clear icon in the right compound-drawable slot only while the field is focused and not
 * empty, and clears the text on a tap inside that icon. Text changes and focus changes both
 * recompute whether the icon shows. Taps on the icon are checked in onTouchEvent before the normal
 * touch handling. Callers can also receive afterTextChanged through TextChangeListener.
 */
package com.renronix.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at the right end: the icon shows while the field has focus and text,
 * and a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private TextChangeListener mTextChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An icon given in XML as drawableRight/End is used; otherwise the default one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.widgets_clear);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once to its
        // intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // The icon is hidden at start and appears once text is typed while the field has focus.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called for every edit, including the clear done by tapping the icon.
                if (mTextChangeListener != null) mTextChangeListener.afterTextChanged(s);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release while the icon is shown counts; index 2 is the right drawable.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // With width 600, right padding 20 and an icon 48 wide, an x from 532 to 580 clears
            // the field.
            if (event.getX() <= right && event.getX() >= right - mClearDrawable.getBounds().width()) {
                // Emptying the text fires onTextChanged, which hides the icon; returning true
                // keeps the touch from the normal handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even if text remains.
        setClearIconVisible(focused && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] ds = getCompoundDrawables();
        // The left, top and bottom drawables are put back unchanged; only the right one switches.
        setCompoundDrawables(ds[0], ds[1], visible ? mClearDrawable : null, ds[3]);
    }

    /**
     * Sets the text and puts the caret after it.
     */
    public void setTextMoveCursor(String text) {
        setText(text);
        // Puts the caret after the last character; length() already reflects the text just set.
        setSelection(length());
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.mTextChangeListener = listener;
    }

    public interface TextChangeListener {
        void afterTextChanged(Editable s);
    }
}
