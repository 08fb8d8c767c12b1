/*
 * Shows a paged list of annual contracts and reloads it when filter or tab events arrive on
 * EventBus. Its query map mParam is built once from the filter map that ContractYearFilterAct
 * stored in Hawk under IS_RESULT, plus a pageTag taken from the pageType argument. Before each
 * request, the current jointFlag from Hawk is added to that map. Tapping a row stores that
 * contract in Hawk under CONTRACT_YEAR and opens ContractAnnexAct. The pageType argument decides
 * which events trigger a reload and, for type 6, which flags and endpoint are used.
 */
package com.wm.wmcommon.ui.contract;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractYearFra extends BaseRecyclerFragment<ContractPending> {
    public static final String PAGE_TYPE = "pageType";
    public static final String CONTRACT_YEAR = "ContractYear";
    /**
     * Default list endpoint; getParam may replace it for page type 6, and the change lasts for the
     * fragment's lifetime.
     */
    private String url = URL.VC_YEAER_CONTRACT_LIST;
    /**
     * Built lazily in onBGARefresh and then reused, so later loads keep the same filter and
     * pageTag unless refreshData changes the tag.
     */
    private Map<String, Object> mParam;

    /**
     * The page type is kept in the arguments bundle, which refreshData may overwrite later.
     */
    public static ContractYearFra newInstance(String pageType) {
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_TYPE, pageType);
        ContractYearFra fra = new ContractYearFra();
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected LBaseAdapter<ContractPending> getLBaseAdapter() {
        // Both values are read once when the adapter is created, so a later change of
        // choose_contract_type in Hawk does not change the icons of this list.
        final boolean isout = ContractUtils.isOutSideApp(getActivity());
        // A stored type of 1 selects one icon; any other value, including the empty default,
        // selects the other.
        final int yearRes = (TextUtils.equals("1", Hawk.<String>get("choose_contract_type", "")))
                ? R.drawable.nianduhetong : R.drawable.lianying;
        return new LBaseAdapter<ContractPending>(R.layout.item_contract_pending) {
            @Override
            public void onBindItem(BaseHolder baseHolder, final int position, final ContractPending contractPending) {
                baseHolder.setText(R.id.conp_cnum, contractPending.getContractNo())
                        .setText(R.id.conp_company, contractPending.getSupplierName())
                        .setText(R.id.conp_textView, contractPending.getSupplierCardNo())
                        .setText(R.id.conp_zubie, contractPending.getPurchaseGroupNo())
                        .setText(R.id.conp_genxin, contractPending.genxin())
                        .setImageResource(R.id.conp_icon, yearRes)
                        .setImageLevel(R.id.conp_type, isout ? contractPending.getUpdateFlag() : contractPending.getUpdateFlagHelp())
                        .setText(R.id.conp_status, contractPending.getContractStatusName())
                        .setText(R.id.conp_date, contractPending.getDate())
                        .setImageResource(R.id.conp_area, getImageRes(contractPending.getAreaName()))
                        .setText(R.id.conp_pname, contractPending.getPurchaseManagerNameNo());
            }

            @Override
            protected void onItemClick(ContractPending item, int position) {
                // The tapped contract is handed over through Hawk, not through the intent.
                Hawk.put(CONTRACT_YEAR, item);
                ContractAnnexAct.startContractAnnexAct(getActivity());
            }
        };
    }

    /**
     * Maps the three known area names to their badges; any other name, or null, gets the generic
     * circle.
     */
    private int getImageRes(String areaName) {
        if (TextUtils.equals("华东", areaName)) {
            return R.drawable.huadong;
        } else if (TextUtils.equals("华北", areaName)) {
            return R.drawable.huabei;
        } else if (TextUtils.equals("西北", areaName)) {
            return R.drawable.xibei;
        } else {
            return R.drawable.text_circle;
        }
    }

    @Override
    protected void initData() {
        // Load-more is switched on before super.initData runs.
        mLoadMore = true;
        EventBus.getDefault().register(this);
        super.initData();
        mEmptyView.setImageResId(R.drawable.con_dinghuodan).setMessageStr("没有符合条件的合同哦");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(Map<String, String> map) {
        // Acts only on a non-empty map whose currentItem is 2, and only while arguments exist.
        if (ArrayUtil.mapNotEmpty(map) && getArguments() != null) {
            if ("2".equals(map.get("currentItem"))) {
                final String pageType = getArguments().getString(PAGE_TYPE, "");
                // This is a substring test, not an equality check: page types "", "1", "2", "6",
                // "12", "26" and "126" all return early, while for example "3" goes on to switch
                // this page to the map's pageType.
                if ("126".contains(pageType)) {
                    return;
                }
                // Both the argument and the cached mParam are updated, so the new tag survives
                // later refreshes without getParam running again.
                getArguments().putString(PAGE_TYPE, map.get("pageType"));
                mParam.put("pageTag", map.get("pageType"));
                processLogic();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String pageType) {
        // Again a substring test: only page types "", "2", "6" and "26" reload on a String event.
        if (getArguments() != null && "26".contains(getArguments().getString(PAGE_TYPE, ""))) {
            processLogic();
        }
    }

    @Override
    public void onBGARefresh(final boolean isRefresh) {
        // getParam runs only when mParam is null or empty.
        if (ArrayUtil.mapEmpty(mParam)) {
            mParam = getParam();
        }
        // jointFlag is refreshed on every load, unlike the rest of mParam.
        mParam.put("jointFlag", Hawk.get("choose_contract_type", ""));
        HttpUtil.http(url, getPageMap(mParam), new HttpCallBack<List<ContractPending>>(mHttpInterface, false) {
            @Override
            protected void onSuccess(List<ContractPending> contractPendingList) {
                addItems(contractPendingList, isRefresh);
            }

            @Override
            public void onFinish() {
                // Runs whether the request succeeded or failed, passing the outcome so the refresh
                // or load-more indicator stops in both cases.
                stopRefreshOrMore(success);
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public Map<String, Object> getParam() {
        // Starts from the filter map saved by ContractYearFilterAct, or from an empty ArrayMap if
        // none was saved, and adds its own keys to it.
        Map<String, Object> query = Hawk.get("IS_RESULT", new ArrayMap());
        if (getArguments() != null) {
            String pageType = getArguments().getString(PAGE_TYPE, "");
            // Page type 6 is sent as pageTag "2" with approveFlag "1"; when
            // ContractUtils.isOutSideApp is true, it also switches url to
            // VC_YEAER_UNCONFIRM_CONLIST.
            if (TextUtils.equals("6", pageType)) {
                query.put("approveFlag", "1");
                if (ContractUtils.isOutSideApp(getActivity())) {
                    url = URL.VC_YEAER_UNCONFIRM_CONLIST;
                }
                pageType = "2";
            }
            query.put("pageTag", pageType);
        }
        return query;
    }
}
