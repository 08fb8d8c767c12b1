/*
 * Handles the push SDK's notification-opened broadcast by turning the notification's JSON extras
 * into an Activity to start. onReceive parses the extras through parsePushReceive, then picks the
 * target: the home screen when there is no business type, the login screen when no auth info is
 * held, the order warning list for one type, and a contract screen for contract types.
 * buildContractIntent parses the pipe-delimited extParams into a map, broadcasts a contract-count
 * change, and stores the parameters in Hawk under fixed keys rather than in the Intent.
 * protoTypeToCode supplies the only extra put on the contract detail Intent.
 */
package com.renronix.whelper.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.ui.contract.ContractAnnexAct;
import com.wm.wmcommon.ui.contract.ContractDetailAct;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.PushReceive;
import com.renronix.whelper.ui.MainAct;
import com.renronix.whelper.ui.common.LoginAct;
import com.renronix.whelper.ui.order.OrderWarningListAct;

import java.util.Map;

/**
 * <pre>
 *  name          :   JPushReceiver
 *  description   :   JPush Receiver
 * </pre>
 */

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Created on first use in parsePushReceive and then reused for later broadcasts handled by
     * this receiver instance.
     */
    private Gson gson;

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without a Bundle can't carry the push extras, so it is dropped before the
        // action is read.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        final String action = intent.getAction();
        // Every other action that reaches this receiver is ignored, and no activity is started.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            final Intent activityIntent;
            final PushReceive receive = parsePushReceive(intent);
            // 无业务类型时，默认跳转首页
            if (receive == null || receive.getBusinessType() == null) {
                activityIntent = new Intent(context, MainAct.class);
            } else if (WmHelperAplication.getInstance().getAuthInfoBean() == null) {
                activityIntent = new Intent(context, LoginAct.class);
            }
            // 处理具体通知类型的跳转
            else {
                if ("sendCxOrder".equals(receive.getBusinessType())) {
                    activityIntent = new Intent(context, OrderWarningListAct.class);
                    activityIntent.setAction(BaseActivity.ACTION_NOTIFICATION_OPENED);
                } else if (receive.getBusinessType().contains("AppContract")) {// 合同待办消息跳转
                    activityIntent = buildContractIntent(context, receive.getExtParams());
                } else {
                    activityIntent = new Intent(context, MainAct.class);
                }
            }
            // A receiver's Context is not an Activity, and starting an activity from it without
            // the new-task flag throws. setFlags replaces any flags already set on the Intent.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
        }
    }

    private Intent buildContractIntent(Context context, String extParams) {
        Intent intent;
        // Example: "type,3|contractType,contract|protoType,2" becomes {type=3,
        // contractType=contract, protoType=2}. Entries without exactly one comma are dropped, and
        // a repeated key keeps its last value.
        String[] extParamEntityArr = extParams.replaceAll("\"", "").split("\\|");
        Map<String, String> contractParam = new ArrayMap<>();
        for (String extParam : extParamEntityArr) {
            String[] param = extParam.split(",");
            if (param.length == 2) {
                contractParam.put(param[0], param[1]);
            }
        }
        context.sendBroadcast(new Intent(BaseActivity.ACTION_CONTRACT_COUNT_CHANGE));

        // A type of "3" gives operate status "0". Any other type, or a missing type, gives "1".
        String operaStatus = "3".equals(contractParam.get("type")) ? "0" : "1";

        // Any other contractType, including a missing one, leads to the annex screen.
        if (TextUtils.equals("contract", contractParam.get("contractType"))) {
            intent = new Intent(context, ContractDetailAct.class);
            contractParam.put("operateStatus", operaStatus);
            // The map stored here already holds the operateStatus added just above.
            Hawk.put("CONTRACT_param", contractParam);

            intent.putExtra("CONTRACT_TYPE", protoTypeToCode(contractParam.get("protoType")));
        } else {
            intent = new Intent(context, ContractAnnexAct.class);
            ContractPending pending = new ContractPending();
            // Used when the map has no approvalStatus or an empty one.
            String approvalStatus = "1";
            try {
                if (StrUtil.isNotEmpty(contractParam.get("approvalStatus"))) {
                    approvalStatus = contractParam.get("approvalStatus");
                }
            } catch (NumberFormatException ignored) {
            }
            pending.setOperateStatus(operaStatus);
            pending.setContractNo(contractParam.get("contractNo"));
            pending.setContractId(contractParam.get("contractId"));
            pending.setContractStatus(approvalStatus);
            Hawk.put("ContractYear", pending);
        }

        return intent;
    }

    /**
     * Maps "1" and "3" to 0, "2" and "4" to 1, and "5" to 2. Any other number, non-numeric text or
     * null gives 0, because Integer.valueOf throws NumberFormatException and code keeps its
     * initial 0. Example: "4" gives 1.
     */
    public int protoTypeToCode(String protoType) {
        int code = 0;
        try {
            int protoTypeCode = Integer.valueOf(protoType);
            switch (protoTypeCode) {
                case 1:
                case 3:
                    code = 0;
                    break;
                case 2:
                case 4:
                    code = 1;
                    break;
                case 5:
                    code = 2;
                    break;
                default:
                    code = 0;
            }

        } catch (NumberFormatException e) {
        }
        return code;
    }

    /**
     * 解析通知附加字段
     */
    public PushReceive parsePushReceive(Intent intent) {
        // A missing or empty extra returns null, and onReceive treats that the same as having no
        // business type.
        String extras = intent.getStringExtra("cn.jpush.android.EXTRA");
        if (StrUtil.isNotEmpty(extras)) {
            if (gson == null) {
                gson = new Gson();
            }
            return gson.fromJson(extras, PushReceive.class);
        }
        return null;
    }

}
