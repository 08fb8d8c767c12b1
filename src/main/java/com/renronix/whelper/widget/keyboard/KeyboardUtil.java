/*
 * Drives an in-page KeyboardView with a number layout and writes its keys into whichever EditText
 * is attached. attachTo turns off the system input method for that field and shows the keyboard,
 * and detachTo unbinds the field and hides the keyboard. onKey handles cancel, done, delete and
 * character keys; every other listener method is left empty.
 */
package com.renronix.whelper.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renronix.whelper.R;

/**
 * 页面内数字键盘：输入写进所绑定的输入框，确定键回调输入内容，取消键收起键盘
 */
public class KeyboardUtil implements KeyboardView.OnKeyboardActionListener {

    private final Activity activity;
    private final KeyboardView keyboardView;
    private EditText editText;
    private OnOkClick onOkClick;
    /**
     * The field type and the interface name share the spelling onCancelClick, so inside this class
     * the name can mean either one.
     */
    private onCancelClick onCancelClick;

    /**
     * @param contentView 含键盘视图(keyboard_view)的布局，为 null 时在整个页面中查找
     */
    public KeyboardUtil(Activity activity, View contentView) {
        this.activity = activity;
        // With no content view given, the keyboard is looked up in the whole window's view tree,
        // so it must have the id keyboard_view there.
        View root = contentView != null ? contentView : activity.getWindow().getDecorView();
        keyboardView = root.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_number));
        // Key press previews are turned off, so no popup appears above the key being pressed.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public void attachTo(EditText editText) {
        this.editText = editText;
        // 输入交给页面键盘，不弹出系统输入法
        editText.setShowSoftInputOnFocus(false);
        // Any system keyboard already open for the window is closed, so the two keyboards are not
        // shown at once.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The keyboard is shown at once when a field is attached, without waiting for focus.
        showSoftKeyboard();
    }

    public void detachTo() {
        // After this, key presses other than cancel are ignored because editText is null.
        editText = null;
        hideKeyboard();
    }

    public void showSoftKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    public void setOnCancelClick(onCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Cancel hides the keyboard and calls its listener even when no field is attached.
        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            hideKeyboard();
            if (onCancelClick != null) {
                onCancelClick.onCancellClick();
            }
            return;
        }
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // getSelectionStart returns -1 when the field has no cursor, so this falls back to
        // inserting at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        // Done passes the whole text to the listener but does not hide the keyboard or clear the
        // field.
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            if (onOkClick != null) {
                onOkClick.onOkClick(text.toString());
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Deletes the one character before the cursor; nothing happens at the start of the
            // text.
            if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // Any other key code is inserted as the character with that code, at the cursor
            // position.
            text.insert(start, Character.toString((char) primaryCode));
        }
    }

    /**
     * The remaining listener methods are required by the interface and do nothing here.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    public interface OnOkClick {
        void onOkClick(String text);
    }

    public interface onCancelClick {
        void onCancellClick();
    }
}
