/*
 * Detects the soft keyboard from layout changes. The constructor registers on the tree observer of
 * the activity's content view. Each global layout compares the root view's height with the bottom
 * of the visible window frame, and the listener hears only when the shown state or the keyboard
 * height changes. destroy removes the registration.
 */
package com.renronix.lib.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出、收起监听：比较窗口可见区域与根布局高度
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private KeyBoardListener mKeyBoardListener;
    private boolean mShowing;
    private int mKeyboardHeight;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mContentView.getRootView().getHeight();
        // Example: with a root height of 2000 and a visible bottom of 1200, the height is 800,
        // which is over 333, so the keyboard counts as shown. A bottom of 1900 gives 100, which
        // counts as hidden.
        int keyboardHeight = screenHeight - visible.bottom;
        // Less than a sixth of the screen is taken as the navigation bar, not a keyboard.
        boolean showing = keyboardHeight > screenHeight / 6;
        // Repeated layouts with the same state and height report nothing, but a height change
        // while the keyboard is shown reports again.
        if (showing != mShowing || (showing && keyboardHeight != mKeyboardHeight)) {
            mShowing = showing;
            // The hidden state is always reported with height 0.
            mKeyboardHeight = showing ? keyboardHeight : 0;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(mShowing, mKeyboardHeight);
            }
        }
    }

    public void destroy() {
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mKeyBoardListener = null;
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
