/*
 * A quantity stepper for purchase amounts that inflates its own layout holding a minus button, an
 * editable count and a plus button, all wired back to this view. Clicks on the buttons change the
 * count by one: the count never drops below 1 and never passes the smaller of the purchase limit
 * and the stock. The text watcher resets negative typed input to "1". Callers can set the limits
 * and the starting count with chained setters, and can register a click listener, told the old
 * count before each change, and a warning listener.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renronix.lib.util.ArithmeticUtil;
import com.renronix.whelper.R;

/**
 * 加减购数量按钮
 */
public class NumberButton extends LinearLayout implements TextWatcher, View.OnClickListener {

  /* EditText */
  private EditText mCount;
  /* TextView */
  private TextView addButton, subButton;
  /* OnClickBtnListener */
  private OnClickBtnListener mOnClickBtnListener;

  /* 商品当前库存，默认最大 */
  private int mInventory = Integer.MAX_VALUE;

  /* 最大购买量，默认最大值 */
  private int mBuyMax = Integer.MAX_VALUE;

  /* OnWarnListener */
  private OnWarnListener mOnWarnListener;

  public NumberButton(Context context) {
    this(context, null);
  }

  public NumberButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * The layout must be inflated first, because the findViewById lookups that follow depend on it.
   */
  private void init(final Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_numberbutton, this);
    addButton = (TextView) findViewById(R.id.button_add);
    addButton.setOnClickListener(this);
    subButton = (TextView) findViewById(R.id.button_sub);
    subButton.setOnClickListener(this);
    mCount = (EditText) findViewById(R.id.text_count);
    mCount.addTextChangedListener(this);
    mCount.setOnClickListener(this);
    // Styled attributes are read by their position in R.styleable.NumberButton. Sizes default to
    // -1 and color to black, so the size checks below only apply values that were actually given.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberButton);
    boolean editable = ta.getBoolean(1, true);
    int btnWidth = ta.getDimensionPixelSize(0, -1);
    int editWidth = ta.getDimensionPixelSize(4, -1);
    int textSize = ta.getDimensionPixelSize(3, -1);
    int textColor = ta.getColor(2, Color.BLACK);
    ta.recycle();
    // setEditable sets its own colors, so the XML text color assigned right after it replaces
    // those colors on all three views.
    setEditable(editable);
    mCount.setTextColor(textColor);
    subButton.setTextColor(textColor);
    subButton.setTextScaleX(1.5F);
    addButton.setTextColor(textColor);
    if (textSize > 0) {
      mCount.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    if (btnWidth > 0) {
      LayoutParams btnLp = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
      subButton.setLayoutParams(btnLp);
      addButton.setLayoutParams(btnLp);
    }
    if (editWidth > 0) {
      LayoutParams btnLp = new LayoutParams(editWidth, LayoutParams.MATCH_PARENT);
      mCount.setLayoutParams(btnLp);
    }
  }

  /**
   * 获取按钮的数量
   *
   * @return number button 数量
   */
  public int getIntNumber() {
    // Unparsable text, such as an empty field or "2.5", counts as 1.
    try {
      return Integer.parseInt(mCount.getText().toString());
    } catch (NumberFormatException e) {
      Log.d("NumberFormatException", "exception");
      return 1;
    }
  }

  /**
   * 获取按钮的数量
   *
   * @return number button 数量
   */
  public double getDoubleNumber() {
    // As with getIntNumber, unparsable text counts as 1.
    try {
      return Double.parseDouble(mCount.getText().toString());
    } catch (NumberFormatException e) {
      Log.d("NumberFormatException", "exception");
      return 1;
    }
  }

  /**
   * 加减按钮响应事件
   *
   * @param view
   */
  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.button_sub) {
      // A count containing "." is stepped as a double; any other count is stepped as an int.
      if (mCount.getText().toString().trim().indexOf(".") > -1) {
        double number = getDoubleNumber();
        // Only counts above 1 are decreased. "1.5" is still above 1.0, so it becomes about 0.5,
        // while "1" is left unchanged.
        if (number > 1.0) {
          // The listener gets the count as it was before the change.
          if (null != mOnClickBtnListener) mOnClickBtnListener.onClickSub(mCount.getText().toString().trim());
          mCount.setText(String.valueOf(ArithmeticUtil.sub(number, 1.0d)));
        }
      } else {
        int number = getIntNumber();
        if (number > 1) {
          if (null != mOnClickBtnListener) mOnClickBtnListener.onClickSub(mCount.getText().toString().trim());
          mCount.setText(String.valueOf(number - 1));
        }
      }
      // Moves the cursor to the end of the new text.
      mCount.setSelection(mCount.getText().toString().trim().length());
    } else if (view.getId() == R.id.button_add) {
      if (mCount.getText().toString().trim().indexOf(".") > -1) {
        double number = getDoubleNumber();
        // The ceiling is the smaller limit. With a purchase limit of 5 and a stock of 3, a count
        // of "3" triggers the warning and stays unchanged.
        if (number < Math.min(mBuyMax, mInventory)) {
          if (null != mOnClickBtnListener) mOnClickBtnListener.onClickAdd(mCount.getText().toString().trim());
          mCount.setText(String.valueOf(ArithmeticUtil.add(number, 1.0d)));
        } else {
          // -- 超过限购范围
          warningForBuyMax();
        }
      } else {
        int number = getIntNumber();
        if (number < Math.min(mBuyMax, mInventory)) {
          if (null != mOnClickBtnListener) mOnClickBtnListener.onClickAdd(mCount.getText().toString().trim());
          mCount.setText(String.valueOf(number + 1));
        } else {
          // -- 超过限购范围
          warningForBuyMax();
        }
      }
      mCount.setSelection(mCount.getText().toString().trim().length());
    }
  }

  /**
   * 数字输入
   */
  private void onNumberInput() {
    // Runs after every text change. Only a parsed negative value is corrected; setting "1" fires
    // the watcher again, but 1 passes the check, so it does not loop.
    int number = getIntNumber();
    if (number < 0) {
      mCount.setText("1");
    }
  }

  /**
   * 设置OnClickBtnListener
   */
  public void setmOnClickBtnListener(OnClickBtnListener mOnClickBtnListener) {
    this.mOnClickBtnListener = mOnClickBtnListener;
  }

  /**
   * 警告：超过限购范围
   */
  private void warningForBuyMax() {
    if (mOnWarnListener != null) {
      mOnWarnListener.onWarningForBuyMax();
    }
  }

  /**
   * OnClickBtnListener
   */
  public interface OnClickBtnListener {
    /**
     * 对添加按钮点击的响应事件
     *
     * @param v 点击前的数量
     */
    void onClickAdd(String v);

    /**
     * 对删减按钮点击的响应事件
     *
     * @param v 点击前的数量
     */
    void onClickSub(String v);
  }

  /**
   * OnWarnListener
   */
  public interface OnWarnListener {
    /**
     * 对超过限购范围警告
     */
    void onWarningForBuyMax();
  }

  public EditText getmCount() {
    return mCount;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Every edit, including setText calls made by this class, ends up in the negative-value check.
    onNumberInput();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * Turning editing off removes the key listener, so typing is blocked while the buttons stay
   * clickable.
   */
  public void setEditable(boolean editable) {
    if (editable) {
      mCount.setFocusable(true);
      mCount.setTextColor(getResources().getColor(R.color.tv_black));
      addButton.setTextColor(getResources().getColor(R.color.tv_black));
      subButton.setTextColor(getResources().getColor(R.color.tv_black));
    } else {
      mCount.setFocusable(false);
      mCount.setKeyListener(null);
      mCount.setTextColor(getResources().getColor(R.color.common_btn_disabled));
      addButton.setTextColor(getResources().getColor(R.color.common_btn_disabled));
      subButton.setTextColor(getResources().getColor(R.color.common_btn_disabled));
    }
  }

  /**
   * Values below 1 become "1". Other values are capped at the smaller limit, so with a purchase
   * limit of 10, a stock of 4 and 7 requested, the count shows "4".
   */
  public NumberButton setCurrentNumber(int buyCount) {
    if (buyCount < 1) {
      mCount.setText("1");
      return this;
    }
    buyCount = Math.min(Math.min(mBuyMax, mInventory), buyCount);
    mCount.setText(buyCount + "");
    return this;
  }

  public int getInventory() {
    return mInventory;
  }

  /**
   * Changing the limits does not re-check the count already shown.
   */
  public NumberButton setInventory(int inventory) {
    this.mInventory = inventory;
    return this;
  }

  public int getBuyMax() {
    return mBuyMax;
  }

  public NumberButton setBuyMax(int buyMax) {
    this.mBuyMax = buyMax;
    return this;
  }

  public NumberButton setOnWarnListener(OnWarnListener onWarnListener) {
    this.mOnWarnListener = onWarnListener;
    return this;
  }
}
