package com.renronix.whelper.widget.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.renronix.whelper.R;

/**
 * 数字键盘：把布局中的keyboard_view绑定到输入框，确定/取消回调给调用方
 */
public class KeyboardUtil {

    private WuKeyBoardView keyboardView;
    private EditText editText;
    private OnOkClick onOkClick;
    private onCancelClick onCancelClick;

    /**
     * @param view 含keyboard_view的布局，为null时在activity中查找
     */
    public KeyboardUtil(Activity activity, View view) {
        keyboardView = view != null ? view.findViewById(R.id.keyboard_view) : activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_number));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(listener);
    }

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (editText == null) {
                return;
            }
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DONE) {
                if (onOkClick != null) {
                    onOkClick.onOkClick(editable.toString());
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                if (onCancelClick != null) {
                    onCancelClick.onCancellClick();
                }
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else {
                editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
            }
        }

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
    };

    /**
     * 键盘输入到该输入框（不弹系统键盘）并显示键盘
     */
    public void attachTo(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        showSoftKeyboard();
    }

    public void detachTo() {
        hideKeyboard();
        editText = null;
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

    public interface OnOkClick {
        void onOkClick(String value);
    }

    public interface onCancelClick {
        void onCancellClick();
    }
}
