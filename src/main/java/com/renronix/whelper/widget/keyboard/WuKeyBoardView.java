package com.renronix.whelper.widget.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * 数字键盘视图，按键与回调由KeyboardUtil设置
 */
public class WuKeyBoardView extends KeyboardView {

    public WuKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WuKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
