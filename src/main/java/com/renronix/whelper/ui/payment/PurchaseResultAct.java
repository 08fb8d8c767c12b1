/*
 * Shows filtered query results in a single PurchasePaymentFra. startPurchaseResultAct saves the
 * filter map in Hawk before launching; the fragment, created with an empty pageTag, reads it in
 * initData and switches to query mode. The blue "关闭" button returns RESULT_OK and closes the
 * screen, and the saved filter is deleted once the activity is finishing.
 */
package com.renronix.whelper.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;

import java.util.Map;

/**
 * 采购预付款 查询结果
 */

public class PurchaseResultAct extends BaseActivity {

    /**
     * PurchasePaymentFra reads and deletes the same literal key, so both strings must stay equal.
     */
    public static final String PURCHASE_PARAM = "PURCHASE_PARAM";

    public static void startPurchaseResultAct(Activity activity, Map<String, Object> map) {
        // Stored before the launch so the fragment finds it when it initializes.
        Hawk.put(PURCHASE_PARAM, map);
        activity.startActivityForResult(new Intent(activity, PurchaseResultAct.class), 1);
    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The empty tag keeps the fragment from posting count events and sends "" as pageTag.
        transaction.replace(R.id.contr_replace, PurchasePaymentFra.newInstance(""));
        transaction.commit();
    }

    @Override
    protected void initData() {
        setTitleStr("采购预付款查询结果");
        setBlueMoreStr("关闭");
    }

    @Override
    protected void bindListener() {
        bindClickListener(mMore);
    }

    @Override
    protected void onClick(View v, int id) {
        // RESULT_OK tells the caller the results screen was closed on purpose.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing the filter keeps later tab fragments out of query mode. A rebuilt screen
        // keeps it.
        if (isFinishing()) Hawk.delete(PURCHASE_PARAM);
        super.onDestroy();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_pending;
    }
}
