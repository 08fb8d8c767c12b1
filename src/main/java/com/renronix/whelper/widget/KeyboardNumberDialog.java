/*
 * A dialog anchored to the bottom of the screen, with a number keypad that edits the text of a
 * TextView owned by the caller and shows goods figures beside it. setTextView, and optionally
 * setData and setNumberKeyboardBack, must be called before showDialog, because initData reads the
 * target view's text and the goods info. Each key press rewrites the target view, reports the new
 * value to the listener and re-runs initData so the tip row mirrors it. release drops the held
 * references.
 */
package com.renronix.whelper.widget;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.renronix.lib.base.BaseDialog;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.ordergoods.OrderGoodsInfo;
import com.renronix.widgets.TwoTextView;

import java.util.Random;

public class KeyboardNumberDialog extends BaseDialog {

    private NumberKeyboardView mKeyboardView;
    private TwoTextView mIogrToday;
    private TwoTextView mIogrOnTheWay;
    private TwoTextView mIogrPast7daysales;
    private TwoTextView mIogrPurchasePrice;
    private TwoTextView mIogrCost;
    private TwoTextView mKeyboardTip;
    private TextView mTextView;
    /**
     * Optional; when null, the figure rows keep whatever the layout shows.
     */
    private OrderGoodsInfo mOrderGoodsInfo;
    private NumberKeyboardBack mNumberKeyboardBack;   //数字监听

    @Override
    protected int loadLayoutId() {
        mGravity = Gravity.BOTTOM;
        return R.layout.view_wheel_number_dialog;
    }

    @Override
    protected void initViews() {
        mKeyboardView = $(R.id.keyboard_view);
        mIogrToday = $(R.id.iogr_today);
        mIogrOnTheWay = $(R.id.iogr_on_the_way);
        mIogrPast7daysales = $(R.id.iogr_past7daysales);
        mIogrPurchasePrice = $(R.id.iogr_purchase_price);
        mIogrCost = $(R.id.iogr_cost);
        mKeyboardTip = $(R.id.keyboard_tip);
    }

    @Override
    protected void initData() {
        // Copies the target view's current text into the tip row, which requires setTextView to
        // have been called.
        mKeyboardTip.setRightText(mTextView.getText());
        if (mOrderGoodsInfo != null) {
            mIogrToday.setRightText(mOrderGoodsInfo.getTodaySales());
            mIogrOnTheWay.setRightText(mOrderGoodsInfo.getConfirmMessae());
            mIogrPast7daysales.setRightText(mOrderGoodsInfo.getPast7DaySales());
            // Appending an empty string turns the numeric price into text.
            mIogrPurchasePrice.setRightText(mOrderGoodsInfo.getPurchasePrice() + "");
            mIogrCost.setRightText(mOrderGoodsInfo.getMap());
        }
    }

    @Override
    protected void bindListener() {
        mKeyboardView.setOnCallBack(new NumberKeyboardView.CallBack() {
            @Override
            public void clickNum(String num) {
                // Appends the pressed digit to the current value: "0" followed by "5" gives "05".
                String value = String.format("%s%s", mTextView.getText().toString(), num);
                // Strips leading zeros, so "05" becomes "5" and "00" becomes an empty string.
                value = value.replaceFirst("^0*", "");
                // A ninth digit is dropped, and neither the view nor the listener is touched.
                if (value.length() > 8)
                    return;
                // An all-zero entry is shown as a single "0".
                if (StrUtil.isEmpty(value)) {
                    value = "0";
                }
                mTextView.setText(value);
                if (mNumberKeyboardBack != null) {
                    // The listener sees the value before initData refreshes the tip; isDel false
                    // marks an added digit.
                    mNumberKeyboardBack.clickNum(value, false);
                }
                initData();
            }

            @Override
            public void deleteNum() {
                del();
            }
        });
    }

    //删除
    public void del() {
        String s = mTextView.getText().toString();
        // A single character, or empty text, resets to "0" instead of going blank.
        if (StrUtil.isNotEmpty(s) && s.length() > 1) {
            mTextView.setText(s.subSequence(0, s.length() - 1));
        } else {
            mTextView.setText("0");
        }
        // Unlike clickNum, the tip refreshes before the listener is told, here with isDel true.
        initData();
        if (mNumberKeyboardBack != null) {
            mNumberKeyboardBack.clickNum(mTextView.getText().toString(), true);
        }
    }

    public KeyboardNumberDialog setTextView(TextView textView) {
        mTextView = textView;
        return this;
    }

    public KeyboardNumberDialog setData(OrderGoodsInfo orderGoodsInfo) {
        mOrderGoodsInfo = orderGoodsInfo;
        return this;
    }

    public KeyboardNumberDialog setNumberKeyboardBack(NumberKeyboardBack numberKeyboardBack) {
        mNumberKeyboardBack = numberKeyboardBack;
        return this;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The fragment tag is a random number from 0 to 1999.
        show(fragmentManager, "" + new Random().nextInt(2000));
    }

    //释放资源
    public void release() {
        mNumberKeyboardBack = null;
        // Detaches the keypad callback before dropping the views, so the keypad no longer calls
        // into this dialog.
        if (mKeyboardView != null) mKeyboardView.setOnCallBack(null);
        mKeyboardView = null;
        mTextView = null;
        mIogrToday = null;
        mIogrPast7daysales = null;
        mIogrPurchasePrice = null;
        mIogrCost = null;
        mIogrOnTheWay = null;
        mKeyboardTip = null;
        mOrderGoodsInfo = null;
    }

    public interface NumberKeyboardBack {
        void clickNum(String s, boolean isDel);
    }
}
