/*
 * Hosts a ContractYearFra in one of two modes: a filter result when the Hawk key IS_RESULT holds
 * any value, otherwise the pending list. Count-change broadcasts, and resumes while DO_RE is set,
 * send message 0 to a handler that calls sendMessage. sendMessage either posts a "sendMessage"
 * EventBus event or, after an HTTP error, restarts this screen in pending mode and closes the
 * current one. The IS_RUN flag and matching extra let the restarted instance survive while older
 * instances finish on resume.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.util.ContractUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 待审批合同列表
 */
public class ContractPendingAct extends BaseActivity {

    private ContractPendingActHandler mHandler;
    public static final String IS_RESULT = "IS_RESULT";
    /**
     * Same Hawk key text that ContractListAct reads, so both screens share this flag.
     */
    public static final String IS_RUN = "IS_Run";

    public static void startContractPendingAct(Activity activity) {
        activity.startActivity(new Intent(activity, ContractPendingAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_pending;
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        if (TextUtils.equals(ACTION_CONTRACT_COUNT_CHANGE, intent.getAction())) {
            // The broadcast is routed through the handler, which calls sendMessage.
            mHandler.sendEmptyMessage(0);
            return;
        }
        super.disposeReceiver(intent);
    }

    @Override
    protected void initViews() {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The filter result uses the fragment's default constructor; the pending list passes "6"
        // to newInstance.
        ContractYearFra fra = isChooseRestult() ? new ContractYearFra() : ContractYearFra.newInstance("6");
        transaction.replace(R.id.contr_replace, fra);
        transaction.commit();
    }

    @Override
    protected void initData() {
        boolean isChooseSe = isChooseRestult();
        setTitleStr(isChooseSe ? "筛选结果" : "待您审批的" + ContractUtils.getContractTitle());
        setMoreStr(isChooseSe ? "关闭" : "全部");
        setMoreColor(R.color.blue);
        Hawk.delete("httpError");
        // Records whether this screen shows a filter result; onDestroy removes it when finishing.
        Hawk.put("http_put_error", isChooseSe);
        mHandler = new ContractPendingActHandler(this);
    }

    private boolean isChooseRestult() {
        // Hawk.get returns null for a missing key, so any stored value, even false, counts as
        // filter mode.
        return Hawk.get(IS_RESULT) != null;
    }

    @Override
    protected void bindListener() {
        mMore.setOnClickListener(this);
    }

    @Override
    protected void registerMessageReceiver(IntentFilter mFilter) {
        mFilter.addAction(ACTION_CONTRACT_COUNT_CHANGE);
        super.registerMessageReceiver(mFilter);
    }

    @Override
    protected void onClick(View v, int id) {
        if (isChooseRestult()) {
            coloseFilter();
            return;
        }
        ContractAllAct.startContractAllAct(ContractPendingAct.this);
    }

    private void coloseFilter() {
        EventBus.getDefault().post("closeContractPending");
        finish();
    }

    public void sendMessage() {
        // DO_RE stays set, so each later onResume sends the handler message again.
        Hawk.put("DO_RE", true);
        if (Hawk.get("httpError", false)) {
            Hawk.delete("httpError");
            // IS_RUN is set before the restart. The restarted pending list (no filter) ignores it;
            // an older list that resumes with it set removes it and finishes.
            Hawk.delete(IS_RESULT);
            Hawk.put(IS_RUN, true);
            // The extra marks the new instance as the restarted one, so it neither finishes on the
            // shared flag nor leaves it behind.
            startActivity(new Intent(this, ContractPendingAct.class).putExtra(IS_RUN, true));
            coloseFilter();
            return;
        }
        EventBus.getDefault().post("sendMessage");
    }

    @Override
    protected void onResume() {
        if (Hawk.get("DO_RE", false) && mHandler != null) {
            mHandler.sendEmptyMessage(0);
        }
        // Example: after a restart IS_RUN is true; the new instance has the extra and stays, while
        // an older one without it deletes the flag and finishes.
        if (Hawk.get(IS_RUN, false) && !getIntent().getBooleanExtra(IS_RUN, false)) {
            Hawk.delete(IS_RUN);
            finish();
        }
        super.onResume();
    }

    private static class ContractPendingActHandler extends Handler {
        private WeakReference<ContractPendingAct> mWeakReference;

        private ContractPendingActHandler(ContractPendingAct activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the activity be collected; messages arriving afterwards are
            // dropped.
            if (mWeakReference == null || mWeakReference.get() == null) {
                return;
            }
            mWeakReference.get().sendMessage();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the instance started with the IS_RUN extra clears the flag when destroyed.
        if (getIntent().getBooleanExtra(IS_RUN, false)) {
            Hawk.delete(IS_RUN);
        }
        // Filter state is cleared only on a real finish, not when the system destroys the activity
        // without finishing it.
        if (isFinishing()) { Hawk.delete(IS_RESULT); Hawk.delete("http_put_error"); }
        if (mHandler != null) {
            // Drops queued messages so sendMessage cannot run after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        super.onDestroy();
    }
}
