/*
 * Quantity stepper view: it inflates a layout holding a minus button, a digit field and a plus
 * button, and keeps the number in the field within bounds. Button clicks read the value through
 * getNumber and step it. The increase stops at the smaller of the buy maximum and the inventory.
 * Edits to the field pass through onTextChanged, which resets negative values and trims over-long
 * input. The bounds and both listeners are shared state set by the chained setters, and each
 * listener is called only when it has been set.
 */
package com.renronix.whelper.widget.cloudpos;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renronix.whelper.R;

/**
 * 数字输入框
 */
public class PosNumberButton extends LinearLayout implements TextWatcher, View.OnClickListener {

    private EditText mCount;
    private ImageView addButton, subButton;
    /**
     * Defaults to Integer.MAX_VALUE, so until setInventory is called only mBuyMax limits the plus
     * button and setCurrentNumber.
     */
    private int mInventory = Integer.MAX_VALUE;
    private int mBuyMax = 10000;
    private OnWarnListener mOnWarnListener;
    private OnClickBtnListener mOnClickBtnListener;

    public PosNumberButton(Context context) {
        this(context, null);
    }

    public PosNumberButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_pos_numbutton, this);
        addButton = findViewById(R.id.button_add);
        addButton.setOnClickListener(this);
        subButton = findViewById(R.id.button_sub);
        subButton.setOnClickListener(this);
        mCount = findViewById(R.id.text_count);
        mCount.addTextChangedListener(this);
        mCount.setOnClickListener(this);
        // Attributes are read by raw index: 0 button width, 1 editable, 2 text color, 3 text size,
        // 4 text width. The -1 default, or any size of zero, leaves the inflated layout's size
        // unchanged.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.NumberButton);
        boolean mEditable = typeArray.getBoolean(1, true);
        int buttonWidth = typeArray.getDimensionPixelSize(0, -1);
        int mTextWidth = typeArray.getDimensionPixelSize(4, -1);
        int mTextSize = typeArray.getDimensionPixelSize(3, -1);
        int mTextColor = typeArray.getColor(2, Color.BLACK);
        typeArray.recycle();
        // setEditable picks a state colour, but the next line replaces it with the attribute
        // colour (black by default), so at inflation the attribute colour wins.
        setEditable(mEditable);
        mCount.setTextColor(mTextColor);
        if (mTextSize > 0) {
            mCount.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        if (buttonWidth > 0) {
            // One LayoutParams object is shared by both buttons, giving them the same fixed width
            // and the full parent height.
            LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            subButton.setLayoutParams(layoutParams);
            addButton.setLayoutParams(layoutParams);
        }
        if (mTextWidth > 0) {
            LayoutParams layoutParams = new LinearLayout.LayoutParams(mTextWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            mCount.setLayoutParams(layoutParams);
        }
    }

    /**
     * Empty or non-numeric text, or digits beyond int range, count as 1 instead of throwing.
     */
    public int getNumber() {
        try {
            return Integer.parseInt(mCount.getText().toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int number = getNumber();
        // Minus notifies the click listener with the resulting text in both branches. It only
        // decrements while the value is at least 1, so 1 becomes 0 and a further press leaves 0.
        // Empty text reads as 1 and so becomes 0.
        if (id == R.id.button_sub) {
            if (number >= 1) {
                mCount.setText("" + (number - 1));
                if (null != mOnClickBtnListener) {
                    mOnClickBtnListener.onClickSub(mCount.getText().toString().trim());
                }
            } else {
                if (null != mOnClickBtnListener) {
                    mOnClickBtnListener.onClickSub(mCount.getText().toString().trim());
                }
            }
        } else if (id == R.id.button_add) {
            // The ceiling is min(mBuyMax, mInventory). With inventory set to 5, a field showing 5
            // stays at 5, and the warning fires instead of the add callback.
            if (number < Math.min(mBuyMax, mInventory)) {
                mCount.setText("" + (number + 1));
                if (null != mOnClickBtnListener) {
                    mOnClickBtnListener.onClickAdd(mCount.getText().toString().trim());
                }
            } else {
                warningForBuyMax();
            }
        } else if (id == R.id.text_count) {
            // Tapping the field moves the caret to the end of the text.
            mCount.setSelection(mCount.getText().toString().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 输入的内容变化的监听
        onNumberInput();
        // The text is read again here because onNumberInput may just have replaced a negative
        // value with 1.
        Editable editable = mCount.getText();
        int len = editable.length();
        int number = getNumber();
        // A five-digit value above 10000 is cut to its first four digits, so 12345 becomes 1234.
        // This cap is fixed and ignores mBuyMax and mInventory. setText re-enters this watcher,
        // which then sees four characters and does nothing.
        if (len == 5 && number > 10000) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, 4);
            mCount.setText(newStr);
            editable = mCount.getText();
            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
            warningForBuyMax();
        }
        // Longer input, such as 123456, is cut to five digits. The re-entrant call then sees
        // 12345, which is above 10000, and cuts it to 1234, so the warning fires twice.
        if (len > 5) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, 5);
            mCount.setText(newStr);
            editable = mCount.getText();
            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
            warningForBuyMax();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * 输入
     */
    private void onNumberInput() {
        // Only negative values are corrected here; zero is left as it is.
        int number = getNumber();
        if (number < 0) {
            mCount.setText("1");
        }
    }

    /**
     * 点击监听
     */
    public interface OnClickBtnListener {
        void onClickAdd(String s);

        void onClickSub(String s);
    }

    public void setmOnClickBtnListener(OnClickBtnListener mOnClickBtnListener) {
        this.mOnClickBtnListener = mOnClickBtnListener;
    }

    /**
     * 提示
     */
    public interface OnWarnListener {
        void onWarningForBuyMax();
    }

    /**
     * Does nothing when no warn listener is set, so the clamps still apply, just without a
     * warning.
     */
    private void warningForBuyMax() {
        if (null != mOnWarnListener) {
            mOnWarnListener.onWarningForBuyMax();
        }
    }

    /**
     * 设置文本框是否可编辑
     *
     * @param editable 默认可以编辑
     */
    public void setEditable(boolean editable) {
        if (editable) {
            mCount.setFocusable(true);
            // DigitsKeyListener with no arguments accepts digits only, with no sign or decimal
            // point.
            mCount.setKeyListener(new DigitsKeyListener());
            mCount.setTextColor(getResources().getColor(R.color.tv_black));
        } else {
            // Turning editing off removes focus and the key listener but leaves both buttons
            // active, so clicks can still change the value.
            mCount.setFocusable(false);
            mCount.setKeyListener(null);
            mCount.setTextColor(getResources().getColor(R.color.common_btn_disabled));
        }
    }

    /**
     * 设置输入框当前的值
     *
     * @param number 当前的值
     */
    public PosNumberButton setCurrentNumber(int number) {
        // Values below 1 become 1. Other values are clamped to min(mBuyMax, mInventory, number),
        // so buyMax 10000, inventory 20 and number 50 give 20. The bounds are read at call time,
        // so setInventory and setBuyMax must be called first.
        if (number < 1) {
            mCount.setText("1");
            return this;
        }
        int min = Math.min(Math.min(mBuyMax, mInventory), number);
        mCount.setText("" + min);
        return this;
    }

    public PosNumberButton setInventory(int inventory) {
        this.mInventory = inventory;
        return this;
    }

    public int getInventory() {
        return mInventory;
    }

    /**
     * Changing a bound does not re-clamp the value already shown.
     */
    public PosNumberButton setBuyMax(int buyMax) {
        this.mBuyMax = buyMax;
        return this;
    }

    public int getBuyMax() {
        return mBuyMax;
    }

    public PosNumberButton setOnWarnListener(OnWarnListener onWarnListener) {
        this.mOnWarnListener = onWarnListener;
        return this;
    }

    public EditText getmCount() {
        return mCount;
    }

    public ImageView getAddButton() {
        return addButton;
    }

    public ImageView getSubButton() {
        return subButton;
    }
}
