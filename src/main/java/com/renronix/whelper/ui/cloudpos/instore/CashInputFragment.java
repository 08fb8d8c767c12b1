/*
 * Dialog for entering a cash payment amount. It is prefilled from the "POSPayLeft" argument and
 * edited through the KeyboardUtil keypad attached to the input. OK posts a CashPayEvent on the
 * default EventBus for whichever subscriber handles it. Both OK and Cancel close the dialog, and
 * nothing is returned to the caller directly.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.renronix.lib.base.BaseDialog;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.eventbus.CashPayEvent;
import com.renronix.whelper.widget.keyboard.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 现金支付金额输入框
 */

public class CashInputFragment extends BaseDialog {

    private EditText amountEt;

    /**
     * Created in initData and detached in onDestroyView, so initData must have run before the view
     * is destroyed.
     */
    private KeyboardUtil keyboardUtil;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_cloud_pos_input_cash;
    }

    @Override
    protected void initViews() {
        amountEt = $(R.id.et_pos_cash);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // With no arguments, or no such key, the field starts at "0.00".
        String POSPayLeft = bundle.getString("POSPayLeft", "0.00");
        amountEt.setText(POSPayLeft);
        if (!TextUtils.isEmpty(POSPayLeft)) {
            // Puts the caret after the prefilled text so keypad input appends to it.
            amountEt.setSelection(POSPayLeft.length());
        }
        keyboardUtil = new KeyboardUtil(getActivity(), contentView);
        keyboardUtil.attachTo(amountEt);
        keyboardUtil.showSoftKeyboard();
        keyboardUtil.setOnCancelClick(new KeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                dismiss();
            }
        });
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick(String cash) {
                LogManager.writeLog("CashInputFragment", "输入的金额：" + cash);
                // Text that fails to parse becomes 0.00, so empty or non-numeric input is rejected
                // the same way as zero.
                double money = AppUtil.parseDoubleOr(cash, 0.00d);
                if (money == 0.00d) {
                    showFailToast("输入的金额无效");
                    dismiss();
                    return;
                }
                // The amount travels only in this event, and the dialog closes right after posting
                // it.
                EventBus.getDefault().post(new CashPayEvent(money, 1, "现金支付", "1"));
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the keypad from the field before the field reference is dropped.
        keyboardUtil.detachTo();
        amountEt = null;
    }

}
