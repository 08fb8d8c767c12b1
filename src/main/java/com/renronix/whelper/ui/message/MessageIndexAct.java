/*
 * Shows three message counters: contracts awaiting action, rejection notices and order warnings.
 * processLogic fills them from two independent HTTP requests, one for the contract counts and one
 * for the order count. onResume repeats that load only when a Hawk flag set elsewhere is present,
 * and deletes the flag. Tapping a row opens ContractMessageAct in a mode matching that row, or the
 * order warning list.
 */
package com.renronix.whelper.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.wm.wmcommon.util.ConHttpCallBack;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.message.ConMessage;
import com.renronix.whelper.ui.order.OrderWarningListAct;

/**
 * 消息首页
 */
public class MessageIndexAct extends BaseActivity {
    // 待审合同
    private RelativeLayout mMsgCon;
    private TextView mMsgConNum;
    // 驳回通知
    private RelativeLayout mMsgBohui;
    private TextView mMsgBohuiNum;
    // 订单预警
    private RelativeLayout mMsgOrder;
    private TextView mMsgOrderNum;

    /**
     * Opens the screen with a plain intent and no extras.
     */
    public static void startMessageIndexAct(Activity activity) {
        activity.startActivity(new Intent(activity, MessageIndexAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_message_index;
    }

    @Override
    protected void initViews() {
        mMsgCon = $(R.id.msg_con);
        mMsgConNum = $(R.id.msg_con_num);
        mMsgBohui = $(R.id.msg_bohui);
        mMsgBohuiNum = $(R.id.msg_bohui_num);
        mMsgOrder = $(R.id.msg_order);
        mMsgOrderNum = $(R.id.msg_order_num);
    }

    @Override
    protected void initData() {
        setTitleStr("消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag under ContractMessageAct.CLOSE_MessageAct, or the one a contract approval leaves
        // under ConHttpCallBack.NEED_MESSAGE, is removed once read, so counts reload only once per
        // flag rather than on every resume.
        if (Hawk.get(ContractMessageAct.CLOSE_MessageAct, null) != null || Hawk.get(ConHttpCallBack.NEED_MESSAGE, false)) {
            Hawk.delete(ContractMessageAct.CLOSE_MessageAct);
            Hawk.delete(ConHttpCallBack.NEED_MESSAGE);
            processLogic();
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mMsgCon, mMsgBohui, mMsgOrder);
    }

    @Override
    protected void processLogic() {
        // 数量
        HttpUtil.http(URL.VC_CONTRACT_AUTHCOUNT, new HttpCallBack<ConMessage>(this) {
            @Override
            protected void onSuccess(ConMessage o) {
                showContractCounts(o);
            }

            /** 展示消息数 */
            protected void showContractCounts(ConMessage conMessage) {
                // Pending total sums unapproved annual, unapproved promotion and unconfirmed
                // annual joint contracts; for example 2 + 1 + 3 gives 6 on the contract row.
                int proCounts = conMessage.getAnnualContractUnapproveCount()
                        + conMessage.getPromotionContractUnapproveCount() + conMessage.getAnnualJointContractUnconfirmCount();
                ContractUtils.textViewNum(mMsgConNum, proCounts);
                // Rejected total sums annual and promotion rejections; for example 1 + 2 shows 3
                // on the rejection row.
                int conunCounts = conMessage.getAnnualContractRejectedCount() + conMessage.getPromotionContractRejectedCount();
                ContractUtils.textViewNum(mMsgBohuiNum, conunCounts);
            }
        });
        // 订单预警
        HttpUtil.http("https://api.shopchain.example/app-server/cxOrder/findUnConfirmedOrderCount", new HttpCallBack<ConMessage>(this, false) {
            // The order count arrives in the same ConMessage type but is read through
            // getOrderCount only.
            @Override
            protected void onSuccess(ConMessage o) {
                showOrderCount(o);
            }

            /** 展示消息数 */
            protected void showOrderCount(ConMessage conMessage) {
                ContractUtils.textViewNum(mMsgOrderNum, conMessage.getOrderCount());
            }
        });
    }

    @Override
    protected void onClick(View view, int resId) {
        // The two contract rows pass mode 2 for pending and 1 for rejected; any other clicked id,
        // including the order row, opens the order warning list.
        if (resId == R.id.msg_con) {
            // 待审合同
            ContractMessageAct.startContractMessageAct(MessageIndexAct.this, 2);
        } else if (resId == R.id.msg_bohui) {
            //驳回通知
            ContractMessageAct.startContractMessageAct(MessageIndexAct.this, 1);
        } else {
            //订单预警
            startActivity(new Intent(MessageIndexAct.this, OrderWarningListAct.class));
        }
    }
}
