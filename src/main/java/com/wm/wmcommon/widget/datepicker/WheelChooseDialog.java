/*
 * A bottom-anchored dialog that shows a single wheel of items and reports the chosen item to a
 * listener. Callers configure it through chainable setters (title, cyclic, data, listener) and
 * then call showDialog. The items are kept in mDatas, and the wheel shows each item's
 * obtainItemStr() in the same order, so a wheel position doubles as a list index.
 */
package com.wm.wmcommon.widget.datepicker;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.wm.wmcommon.R;
import com.renronix.lib.base.BaseDialog;
import com.renronix.lib.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelChooseDialog<T extends WheelChooseDialog.SingleWheelChooseItem> extends BaseDialog {

    private String mTitleStr;
    private List<T> mDatas;
    private boolean cyclic = false;
    private OnChooseListener<T> mOnChooseListener;
    private WheelPicker mSingleWheelView;
    private View mChooseCancel;
    private View mChooseConfirm;
    private TextView mChooseTitle;

    @Override
    protected int loadLayoutId() {
        // Gravity is set here as a side effect because this is the dialog's layout hook; it pins
        // the dialog to the bottom of the screen.
        mGravity = Gravity.BOTTOM;
        return R.layout.view_single_wheel_choose_dialog;
    }

    @Override
    protected void initViews() {
        mSingleWheelView = (WheelPicker) $(R.id.single_wheel_view);
        mChooseCancel = $(R.id.choose_cancel);
        mChooseConfirm = $(R.id.choose_confirm);
        mChooseTitle = (TextView) $(R.id.choose_title);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mChooseCancel, mChooseConfirm);
    }

    @Override
    protected void initData() {
        mChooseTitle.setText(mTitleStr);
        mSingleWheelView.setCyclic(cyclic);
        // A null or empty list is swapped for an empty one, so bindData can iterate without a null
        // check on the list.
        if (ArrayUtil.isEmpty(mDatas))
            mDatas = new ArrayList<>(0);
        // These placeholder strings are replaced at once by bindData on the next line.
        mSingleWheelView.setData(Arrays.asList("1", "2", "sd"));
        bindData();
    }

    /**
     * Rebuilds the wheel's string list from mDatas. Before initViews runs, the wheel is null and
     * nothing happens here; initData then pushes the stored items later.
     */
    private void bindData() {
        if (mSingleWheelView != null) {
            List<String> tempList = new ArrayList<>();
            for (T bean : mDatas)
                tempList.add(bean.obtainItemStr());
            mSingleWheelView.setData(tempList);
        }
    }

    public WheelChooseDialog<T> setTitle(String titleStr) {
        mTitleStr = titleStr;
        return this;
    }

    public WheelChooseDialog<T> setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /**
     * This can be called before or after the dialog is shown. It stores the list and refreshes the
     * wheel only if the wheel already exists.
     */
    public WheelChooseDialog<T> bindData(List<T> list) {
        mDatas = list;
        bindData();
        return this;
    }

    public WheelChooseDialog<T> bindChooseListener(OnChooseListener<T> onChooseListener) {
        mOnChooseListener = onChooseListener;
        return this;
    }

    public void showDialog(FragmentManager fm, String tag) {
        // When the data is null or empty, the dialog is never shown, and no error is reported.
        if (dataIsEmpty())
            return;
        show(fm, tag);
    }

    public boolean dataIsEmpty() {
        return ArrayUtil.isEmpty(mDatas);
    }

    @Override
    protected void onClick(View view, int id) {
        // Only the confirm button delivers a choice, and every click dismisses the dialog. For
        // example, with items A, B and C and the wheel at position 1, the listener receives B.
        if (id == R.id.choose_confirm) {
            if (mOnChooseListener != null && !dataIsEmpty()) {
                int current = mSingleWheelView.getCurrentItemPosition();
                mOnChooseListener.onChoose(mDatas.get(current));
            }
        }
        dismiss();
    }

    public interface SingleWheelChooseItem {
        String obtainItemStr();
    }

    public interface OnChooseListener<T extends SingleWheelChooseItem> {
        void onChoose(T data);
    }
}
