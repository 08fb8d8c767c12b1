/*
 * Editor action listener that turns the IME search action or an Enter key into a single
 * doSearchAction call with the field's text.
 */
package com.renronix.lib.common;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 软键盘“搜索”键（或回车）时以输入框文字回调 doSearchAction
 */
public abstract class SearchActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            // A hardware Enter arrives as a down event and an up event. Only the down event runs
            // the search, but both are consumed by returning true.
            if (!enter || event.getAction() == KeyEvent.ACTION_DOWN) {
                doSearchAction(v.getText());
            }
            return true;
        }
        return false;
    }

    protected abstract void doSearchAction(CharSequence text);
}
