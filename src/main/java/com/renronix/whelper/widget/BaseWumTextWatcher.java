package com.renronix.whelper.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Handles only insertions of at least 4 characters at once, such as a scan or paste. Typing single
 * characters never reaches onWMTextChanged.
 */
public abstract class BaseWumTextWatcher implements TextWatcher {
    private EditText pdaEt;
    private final String DOT = ".";
    private final int FOUR = 4;
    private boolean isCover = false;

    public BaseWumTextWatcher(EditText v) {
        pdaEt = v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count >= FOUR) {
            // 新输入的内容追加在原有内容之后时，用新内容替换整个输入框
            if (start == 0) {
                isCover = false;
            } else {
                isCover = true;
            }
            if (isCover) {
                // With field "123", inserting "4567" at start 3 leaves just "4567" with the cursor
                // at the end. The nested callback from setText has start 0, so it takes the
                // non-cover branch and reports the code once.
                String str = s.subSequence(start, start + count).toString();
                pdaEt.setText(str);
                pdaEt.setSelection(str.length());
                isCover = false;
                return;
            }
            onWMTextChanged(count, pdaEt.getText().toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // A lone "." is removed, so the field cannot begin with a dot.
        if (str.length() == 1 && str.contains(DOT)) {
            s.delete(0, 1);
        }
    }

    public abstract void onWMTextChanged(int count, String valueStr);
}
