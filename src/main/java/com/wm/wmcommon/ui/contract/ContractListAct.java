/*
 * Shows a paged list of contracts in one of three modes chosen by the ACT_TYPE extra: 0 is the
 * pending list, 1 is the full list with a filter button, and 2 is a filter result with a close
 * button. initData sets the title, empty view and more-button per mode, and onBGARefresh picks the
 * endpoint and parameters, then hands results to addItems. Tapping a row opens ContractDetailAct
 * with the contract's keys. Instances coordinate through shared Hawk flags: IS_Run makes
 * non-pending lists finish on resume, NEEDS_REFRESHED triggers one reload, and httpError on a
 * count-change broadcast replaces this list with a fresh pending one.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.entity.contract.ContractBean;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同列表
 */
public class ContractListAct extends BaseRecyclerActivity<ContractBean> {

    /**
     * Extra key for the mode; a missing extra reads as 0, the pending list.
     */
    public static final String ACT_TYPE = "ACT_TYPE";
    /**
     * Hawk key; when true at resume the list reloads once, and onResume deletes it every time so
     * it never triggers twice.
     */
    public static final String NEEDS_REFRESHED = "NEEDS_REFRESHED";
    private int mActType;

    public static void startContractListAct(Activity activity, int type) {
        activity.startActivity(new Intent(activity, ContractListAct.class).putExtra(ACT_TYPE, type));
    }

    @Override
    protected void initData() {
        // Enables paging before the base setup runs.
        mLoadMore = true;
        mActType = getIntent().getIntExtra(ACT_TYPE, 0);
        // Mode 2 passes the false branch here and replaces the title again a few lines below.
        setTitleStr(mActType == 0 ? "待审批促销合同" : "全部合同");
        super.initData();
        mEmptyView.setImageResId(R.drawable.ic_no_contract).setMessageStr(mActType == 0 ? "暂无合同待确认" : "暂无合同");
        if (mActType == 1) {//漏斗
            setMoreBg(R.drawable.shanxuan_01);
        } else if (mActType == 2) { //筛选结果
            setMoreColor(R.color.blue);
            setMoreStr("关闭");
            setTitleStr("筛选结果");
            // Marks that a filter-result list is open; onDestroy removes the flag.
            Hawk.put("http_put_error", true);
        } else {//全部
            setMoreColor(R.color.blue);
            setMoreStr("全部");
        }
    }

    @Override
    protected LBaseAdapter<ContractBean> getLBaseAdapter() {
        return new LBaseAdapter<ContractBean>(R.layout.item_contract_list) {
            @Override
            public void onBindItem(BaseHolder helper, int position, ContractBean item) {
                // The status view is checked when the status name contains the rejection word; a
                // null status name would throw here.
                boolean isPunish = item.getAuditStatusName().contains("驳回");
                helper.setImageLevel(R.id.contitem_type, item.getSlefProtoType())
                        .setText(R.id.contitem_title, item.getTitle())
                        .setText(R.id.contitem_num, item.getContractNo())
                        .setText(R.id.contitem_operation, item.getPidNameString())
                        .setImageLevel(R.id.contitem_operationbg, item.getPidName())
                        .setText(R.id.contitem_count, item.getGoodsCountMsg())
                        .setText(R.id.contitem_status, item.getAuditStatusName()).setChecked(isPunish, R.id.contitem_status)
                        .setImageResource(R.id.contitem_area, getImageRes(item.getAreaName()))
                        .setText(R.id.contitem_date, item.getDate())
                        .setTextFormart(R.id.contitem_message, "%s  %s", item.getPurchaseGroup(), item.getPurchaseNo());
            }

            @Override
            protected void onItemClick(ContractBean item, int position) {
                Map<String, Object> param = new ArrayMap<>();
                param.put("contractId", item.getContractId());
                param.put("contractNo", item.getContractNo());
                param.put("protoType", item.getProtoType());
                // The pending list always opens details with operateStatus "1"; other modes pass
                // the item's own status.
                param.put("operateStatus", mActType == 0 ? "1" : item.getOperateStatus());
                ContractDetailAct.startContractDetailAct(ContractListAct.this, item.getSlefProtoType(), param);
            }
        };
    }

    /**
     * Maps an area name to its badge drawable; a null or unknown name falls back to text_circle,
     * since TextUtils.equals accepts null.
     */
    private int getImageRes(String areaName) {
        int res;
        if (TextUtils.equals("华东", areaName)) {
            res = R.drawable.huadong;
        } else if (TextUtils.equals("华北", areaName)) {
            res = R.drawable.huabei;
        } else if (TextUtils.equals("西北", areaName)) {
            res = R.drawable.xibei;
        } else {
            res = R.drawable.text_circle;
        }
        return res;
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // The more button is handled by onClick below, whose action depends on the mode.
        mMore.setOnClickListener(this);
    }

    @Override
    public void onBGARefresh(final boolean isRefresh) {
        // Pending mode uses the contract list endpoint and every other mode the promotion list,
        // but the next block can override this.
        String url = mActType == 0 ? URL.VC_CONTRACT_LIST : URL.VC_PROMOTION_CONTRACT_LIST;
        // Filter parameters arrive as a serializable map; without a filter this is null.
        Map param = (Map) getIntent().getSerializableExtra("ContractScreenAct");
        // Outside that check, the promotion list is always used. A pending list with no filter
        // then sends auditStatus 3, so mode 0 without extras requests auditStatus 3 from the
        // promotion endpoint.
        if (!ContractUtils.isOutSideApp(this)) {
            url = URL.VC_PROMOTION_CONTRACT_LIST;
            if (param == null && mActType == 0) {
                param = new ArrayMap();
                param.put("auditStatus", 3);
            }
        }
        HttpUtil.http(url, getPageMap(param), new HttpCallBack<List<ContractBean>>(this, false) {
            @Override
            protected void onSuccess(List<ContractBean> data) {
                addItems(data, isRefresh);
            }

            @Override
            public void onFinish() {
                // The callback's success value decides how the refresh or load-more indicator
                // stops.
                stopRefreshOrMore(success);
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        if (mActType == 1) {//漏斗
            ContractFilterAct.startContractFilterAct(ContractListAct.this);
        } else if (mActType == 2) { //筛选结果
            closeFilter();
        } else {//全部
            // Clearing IS_Run first keeps the new full list from finishing itself in its first
            // onResume.
            Hawk.delete("IS_Run");
            startContractListAct(ContractListAct.this, 1);
        }
    }

    private void closeFilter() {
        EventBus.getDefault().post("closeContractList");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Hawk.put("DO_RE", true);
        // The pending list (mode 0) is never finished by IS_Run; otherwise a pending
        // NEEDS_REFRESHED flag reloads through processLogic.
        if (Hawk.get("IS_Run", false) && mActType != 0) {
            finish();
        } else if (Hawk.get(NEEDS_REFRESHED, false)) {
            processLogic();
        }
        Hawk.delete(NEEDS_REFRESHED);
    }

    @Override
    protected void registerMessageReceiver(IntentFilter mFilter) {
        // Adds the count-change action before the base class registers the filter.
        mFilter.addAction(ACTION_CONTRACT_COUNT_CHANGE);
        super.registerMessageReceiver(mFilter);
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        if (TextUtils.equals(ACTION_CONTRACT_COUNT_CHANGE, intent.getAction())) {
            // On a count change after an HTTP error, the flag is cleared and IS_Run is set so
            // other non-pending lists finish on resume. A new pending list is then opened and this
            // one closes; in every other case the base class handles the broadcast.
            if (Hawk.get("httpError", false)) {
                Hawk.delete("httpError");
                Hawk.put("IS_Run", true);
                startContractListAct(ContractListAct.this, 0);
                closeFilter();
                return;
            }
        }
        super.disposeReceiver(intent);
    }

    @Override
    protected void onDestroy() {
        Hawk.delete("http_put_error");
        super.onDestroy();
    }
}
