/*
 * Fee management home screen that shows three pending counts from one server request and opens the
 * fee list for a chosen category. It listens for the broadcasts sent after fee or PCD list
 * changes, such as the one FreePcdDetailAct sends after an audit. When one arrives, it sets a flag
 * in Hawk under ContractMessageAct's close key and reloads the counts.
 */
package com.renronix.whelper.ui.free;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.free.FeeMergeCount;

/**
 * 费单管理
 */
public class FreeIndexAct extends BaseActivity {

    private TextView mIvNum1, mIvNum2, mIvNum3;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_free_index;
    }

    @Override
    protected void initViews() {
        mIvNum1 = $(R.id.iv_num1);
        mIvNum2 = $(R.id.iv_num2);
        mIvNum3 = $(R.id.iv_num3);
    }

    @Override
    protected void initData() {
        setTitleStr("费单管理");
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        HttpUtil.httpGet("https://wmapp.example/wmapp-server/fee/merge/count", new HttpCallBack<FeeMergeCount>(this) {
            @Override
            protected void onSuccess(FeeMergeCount o) {
                showMergeCount(o);
            }

            protected void showMergeCount(FeeMergeCount feeMergeCount) {
                ContractUtils.textViewNum(mIvNum1, feeMergeCount.getDaily());
                ContractUtils.textViewNum(mIvNum2, feeMergeCount.getInvestment());
                ContractUtils.textViewNum(mIvNum3, feeMergeCount.getPcdCount());
            }
        });
    }

    @Override
    protected void registerMessageReceiver(IntentFilter filter) {
        // These action names match the broadcast strings that the detail screens send after an
        // approval.
        filter.addAction("https://wmapp.example/wmapp-server/fee/list");
        filter.addAction("https://wmapp.example/wmapp-server/fee/pcd/list");
        super.registerMessageReceiver(filter);
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        if (TextUtils.equals("https://wmapp.example/wmapp-server/fee/list", intent.getAction())
                || TextUtils.equals("https://wmapp.example/wmapp-server/fee/pcd/list", intent.getAction())) {
            // The flag is stored before the counts are reloaded; it is set only for these two
            // actions, and other actions go to the base handler.
            Hawk.put(ContractMessageAct.CLOSE_MessageAct, true);
            processLogic();
        } else {
            super.disposeReceiver(intent);
        }
    }

    /**
     * The clicked view's content description must be integer text; it is passed to FreeAct as the
     * category, and non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    public void toRebate(View v) {
        FreeAct.startFreeAct(this, Integer.valueOf(v.getContentDescription().toString()));
    }
}
