package com.renronix.whelper.widget.keyboard;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.renronix.whelper.R;

/**
 * 把界面上的 WuKeyBoardView（id keyboard_view）接到一个输入框：按键写入该输入框，确定、取消收起键盘并回调。
 */
public class KeyboardUtil implements WuKeyBoardView.OnKeyListener {

    public interface OnOkClick {
        void onOkClick(String val);
    }

    public interface onCancelClick {
        void onCancellClick();
    }

    private final WuKeyBoardView mKeyboardView;
    private EditText mEditText;
    private OnOkClick mOnOkClick;
    private onCancelClick mOnCancelClick;

    public KeyboardUtil(Activity activity, EditText editText) {
        mKeyboardView = activity.findViewById(R.id.keyboard_view);
        mKeyboardView.setOnKeyListener(this);
        mEditText = editText;
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        mOnOkClick = onOkClick;
    }

    public void setOnCancelClick(onCancelClick onCancelClick) {
        mOnCancelClick = onCancelClick;
    }

    /**
     * 键盘改写这个输入框，并显示出来（不弹系统输入法）
     */
    public void attachTo(EditText editText) {
        mEditText = editText;
        editText.setShowSoftInputOnFocus(false);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    @Override
    public void onKey(String key) {
        if (WuKeyBoardView.OK.equals(key)) {
            hideKeyboard();
            if (mOnOkClick != null) {
                mOnOkClick.onOkClick(mEditText == null ? "" : mEditText.getText().toString());
            }
        } else if (WuKeyBoardView.CANCEL.equals(key)) {
            hideKeyboard();
            if (mOnCancelClick != null) {
                mOnCancelClick.onCancellClick();
            }
        } else if (mEditText != null) {
            Editable text = mEditText.getText();
            int start = Math.max(mEditText.getSelectionStart(), 0);
            if (WuKeyBoardView.DELETE.equals(key)) {
                if (start > 0) {
                    text.delete(start - 1, start);
                }
            } else {
                text.insert(start, key);
            }
        }
    }
}
