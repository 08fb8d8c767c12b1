/*
 * Shows three pending-contract counts and routes the user to the contract screens. A
 * pull-to-refresh delegate fetches the counts. processLogic starts a refresh; it runs on resume
 * when the Hawk flag DO_RE is true and whenever a notification broadcast arrives through a
 * weak-referencing Handler. The navigation methods refuse to act while a refresh runs and pick the
 * target screen from the visibility the count views were left in.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.contract.ContractCount;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.common.BGARefreshDelegate;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;

import java.lang.ref.WeakReference;

/**
 * 合同管理
 */

public class ContractIndexAct extends BaseActivity {
    /**
     * Hawk key read by onResume; when true the counts are refreshed, and it is reset to false on
     * every resume.
     */
    public static final String DO_RE = "DO_RE";
    protected BGARefreshLayout mBGARefreshLayout;
    private TextView mConiNnum;
    private TextView mConiCnum;
    private TextView mConiJoincnum;
    private View mConiNnumLay;
    private ContractIndexActHandler mHandler;

    /**
     * 启动合同管理主页
     *
     * @param activity
     */
    public static void startContractIndexAct(Activity activity) {
        activity.startActivity(new Intent(activity, ContractIndexAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_index;
    }

    @Override
    protected void initViews() {
        mConiNnum = (TextView) $(R.id.coni_nnum);
        mConiCnum = (TextView) $(R.id.coni_cnum);
        mConiJoincnum = (TextView) $(R.id.coni_joincnum);
        mBGARefreshLayout = (BGARefreshLayout) $(R.id.common_recyclerview_refresh);
        mConiNnumLay = $(R.id.coni_nnum_lay);
    }

    @Override
    protected void initData() {
        setTitleStr("合同管理");
        mHandler = new ContractIndexActHandler(this);
    }

    @Override
    protected void registerMessageReceiver(IntentFilter intentFilter) {
        // Adds notification broadcasts so that disposeReceiver can trigger a refresh.
        intentFilter.addAction(ACTION_NOTIFICATION_RECEIVED);
        super.registerMessageReceiver(intentFilter);
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        if (TextUtils.equals(ACTION_NOTIFICATION_RECEIVED, intent.getAction())) {
            // Posts to the handler rather than calling processLogic directly, so the refresh runs
            // on the handler's looper.
            mHandler.sendEmptyMessage(0);
        } else {
            super.disposeReceiver(intent);
        }
    }

    @Override
    protected void onResume() {
        if (Hawk.get(DO_RE, false)) {
            processLogic();
        }
        // Cleared on every resume, so one stored request causes one refresh.
        Hawk.put(DO_RE, false);
        super.onResume();
    }

    @Override
    protected void bindListener() {
        mBGARefreshLayout.setDelegate(new BGARefreshDelegate(mBGARefreshLayout, new BGARefreshDelegate.BGARefreshListener() {
            @Override
            public void onBGARefresh(boolean isDown2Refresh) {
                HttpUtil.http(URL.VC_CONTRACT_AUTHCOUNT, new HttpCallBack<ContractCount>(ContractIndexAct.this, false) {
                    @Override
                    protected void onSuccess(ContractCount ts) {
                        ContractUtils.textViewNum(mConiNnum, ts.getAnnualContractUnapproveCount());
                        ContractUtils.textViewNum(mConiCnum, ts.getPromotionContractUnapproveCount());
                        ContractUtils.textViewNum(mConiJoincnum, ts.getAnnualJointContractUnconfirmCount());
                    }

                    @Override
                    public void onFinish() {
                        // The null checks cover a response arriving after onDestroy has cleared
                        // mBGARefreshLayout.
                        if (mConiNnumLay != null) {
                            mConiNnumLay.setVisibility(View.VISIBLE);
                        }
                        if (mBGARefreshLayout != null) {
                            mBGARefreshLayout.endRefreshing();
                        }
                    }
                });
            }
        }, false));
    }

    @Override
    protected void processLogic() {
        // The refresh layout's delegate performs the count request.
        mBGARefreshLayout.beginRefreshing();
    }

    @Override
    protected void onDestroy() {
        mBGARefreshLayout = null;
        // Drops queued refresh messages so none are handled after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 待处理协议界面
     *
     * @param view
     */
    public void toContractPending(View view) {
        // The counts are still loading, so the visibility test below could not be relied on.
        if (mBGARefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            showFailToast("正在加载数据，请稍候");
            return;
        }
        // Clears the stored year and stores the tapped view's content description as the chosen
        // contract type for the next screen.
        Hawk.delete("ContractYear");
        Hawk.put("choose_contract_type", view.getContentDescription());
        // If the annual or joint count view is visible, the pending list opens; otherwise the full
        // list does.
        if (mConiNnum.getVisibility() == View.VISIBLE || mConiJoincnum.getVisibility() == View.VISIBLE) {
            ContractPendingAct.startContractPendingAct(this);
        } else {
            ContractAllAct.startContractAllAct(this);
        }
    }

    public void toContract(View view) {
        if (mBGARefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            showFailToast("正在加载数据，请稍候");
        } else {
            // Passes 0 when the promotion count view is visible, else 1.
            ContractListAct.startContractListAct(this, mConiCnum.getVisibility() == View.VISIBLE ? 0 : 1);
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages don't keep the activity alive;
     * messages arriving after it is collected are ignored.
     */
    private static class ContractIndexActHandler extends Handler {
        private WeakReference<ContractIndexAct> mWeakReference;

        private ContractIndexActHandler(ContractIndexAct act) {
            this.mWeakReference = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference != null && mWeakReference.get() != null) {
                mWeakReference.get().processLogic();
            }
        }
    }
}
