/*
 * A KeyboardView that adds nothing of its own and has only the two-argument constructor, so it is
 * created from a layout.
 */
package com.renronix.whelper.widget.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * 页面内的数字键盘视图，由 KeyboardUtil 装载按键并处理输入
 */
public class WuKeyBoardView extends KeyboardView {

    public WuKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
