/*
 * Handles the result of a contract approval request that returns no body. On success, or after the
 * user confirms the "202" dialog, sendMessage sets refresh flags in Hawk and broadcasts a count
 * change. It then consumes the return key left by ContractMessageFra and, if that key is well
 * formed, closes the message list and opens the matching contract list. Finally it finishes the
 * calling activity.
 */
package com.wm.wmcommon.util;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.ui.contract.ContractAllAct;
import com.wm.wmcommon.ui.contract.ContractListAct;
import com.wm.wmcommon.ui.contract.ContractPendingAct;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpInterface;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;

/**
 * 合同审批请求回调
 */
public class ConHttpCallBack extends HttpCallBack<Void> {

    /**
     * Hawk keys; HTTP_PUT_ERROR, when true, is promoted into HTTP_ERROR on each sendMessage.
     */
    public static final String HTTP_ERROR = "httpError";
    public static final String NEED_MESSAGE = "need_message";
    public static final String HTTP_PUT_ERROR = "http_put_error";

    public ConHttpCallBack(HttpInterface mHttpInterface) {
        super(mHttpInterface, true);
    }

    @Override
    protected void showError(String msg, String errorCode) {
        // Error code "202" gets a dialog only when the callback's weak reference still holds a
        // live BaseActivity; any other error goes to the default handling.
        if (TextUtils.equals("202", errorCode) && mWeakReference != null && mWeakReference.get() != null
                && mWeakReference.get() instanceof BaseActivity) {
            new WuAlertDialog((BaseActivity) mWeakReference.get())
                    .setMsg("该合同已于另一帐号审批")
                    .setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming the dialog follows the same path as a successful request.
                            sendMessage();
                        }
                    })
                    .builder().show();
        } else super.showError(msg, errorCode);
    }

    @Override
    protected void onSuccessWithNull(Void aVoid) {
        sendMessage();
    }

    /**
     * Without a live BaseActivity only the two Hawk flags are set; no broadcast is sent, no screen
     * is opened and nothing is finished.
     */
    private void sendMessage() {
        Hawk.put("NEEDS_REFRESHED", true);//通知刷新
        Hawk.put(NEED_MESSAGE, true);
        if (mWeakReference != null && mWeakReference.get() != null && mWeakReference.get() instanceof BaseActivity) {
            // This must be read before the remove below, because the key is consumed only once.
            // Other screens store other types under this key (e.g. true); only "url MESSAGE_KEY size" leads on.
            String messageKey = String.valueOf(Hawk.<Object>get(ContractMessageAct.CLOSE_MessageAct, ""));
            BaseActivity ac = (BaseActivity) mWeakReference.get();
            if (Hawk.get(HTTP_PUT_ERROR, false)) {
                Hawk.put(HTTP_ERROR, true);
            }
            ac.sendBroadcast(new Intent(BaseActivity.ACTION_CONTRACT_COUNT_CHANGE));
            Hawk.delete(ContractMessageAct.CLOSE_MessageAct);
            // Example: "X" + "MESSAGE_KEY" + "3" splits into ["X", "3"], so isOpen is true. A key
            // without the marker is deleted and ignored.
            if (StrUtil.isNotEmpty(messageKey) && messageKey.split("MESSAGE_KEY").length == 2) {
                ac.sendBroadcast(new Intent(ContractMessageAct.CLOSE_MessageAct));
                String[] array = messageKey.split("MESSAGE_KEY");
                boolean isOpen = !TextUtils.equals("1", array[1]);
                if (TextUtils.equals(URL.VC_ATTENTION_CONTRACT, array[0]) || TextUtils.equals(URL.VC_REJECTED_ANNUAL_CONTRACT, array[0])) {
                    // Non-year contract URLs go to the list tab 0 while items remain and tab 1
                    // when the last one was handled.
                    ContractListAct.startContractListAct(ac, isOpen ? 0 : 1);
                } else if (isOpen) {
                    ContractPendingAct.startContractPendingAct(ac);
                } else {
                    ContractAllAct.startContractAllAct(ac);
                }
            }
            // Finishes even when no return key was found.
            ac.finish();
        }
    }
}
