/*
 * Shows a paged list of fee bills for the current contract, showing each date once per run of
 * equal dates. The list comes from a request built from the contract parameters plus paging.
 * Tapping a bill fills the URL template received from ContractAnnexAct with the bill id and the
 * parent contract id, then opens it in CommonWebViewAct, except in the outside app.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.entity.contract.ContractCost;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.ui.common.CommonWebViewAct;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;

import java.util.List;

/**
 * 描述://费单列表
 */
public class ContractCostAct extends BaseRecyclerActivity<ContractCost> {

    public static void startContractCostAct(Activity activity, String url) {
        activity.startActivity(new Intent(activity, ContractCostAct.class).putExtra("url", url));
    }

    @Override
    protected void initData() {
        // Set before super.initData so the base class setup already reads it as true.
        mLoadMore = true;
        setTitleStr("费单");
        super.initData();
    }

    @Override
    protected LBaseAdapter<ContractCost> getLBaseAdapter() {
        return new LBaseAdapter<ContractCost>(R.layout.item_contract_cost) {
            @Override
            public void onBindItem(BaseHolder holder, int position, ContractCost item) {
                // The date shows on the first row and wherever it differs from the row above, so
                // dates A, A, B show it at positions 0 and 2.
                boolean showTime = position > 0 ? !TextUtils.equals(getItem(position - 1).getBillDate(), item.getBillDate()) : true;
                // Html.fromHtml renders the HTML entity in the label as a character instead of
                // literal text.
                holder.setText(R.id.conf_cnum, item.getContractNo()).setSpanned(R.id.conf_card, Html.fromHtml("费单号&#12288;：" + item.getBillNo()))
                        .setText(R.id.conf_time, item.getBillDate()).setVisible(R.id.conf_time, showTime)
                        .setText(R.id.conf_message, StrUtil.strFormat("费单类型：%s", "", item.getBillType()))
                        .setText(R.id.conf_money, StrUtil.strDefFormat("费单金额：¥%s", item.getBillMoney()));
            }

            @Override
            protected void onItemClick(ContractCost item, int position) {
                // In the outside app, bill rows do nothing when tapped.
                if (ContractUtils.isOutSideApp(ContractCostAct.this))
                    return;
                String url = getIntent().getStringExtra("url");
                ContractPending contractPending = Hawk.get("ContractYear", null);
                // Both a template and the stored contract from Hawk are needed; otherwise the tap
                // is ignored.
                if (!StrUtil.isEmpty(url) && contractPending != null) {
                    url = StrUtil.strFormat(url, "", item.getBillId(), contractPending.getContractParentId());
                    startActivity(new Intent(ContractCostAct.this, CommonWebViewAct.class)
                            .putExtra("tag_url", url)
                            .putExtra("tag_title", "费单详情"));
                }
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean isRefresh) {
        HttpUtil.http(URL.VC_YEAER_SERVICE_FEE, getPageMap(ContractUtils.contractParam()), new HttpCallBack<List<ContractCost>>(this, false) {
            @Override
            protected void onSuccess(List<ContractCost> data) {
                addItems(data, isRefresh);
            }

            @Override
            public void onFinish() {
                // success comes from the callback and tells the base class whether the refresh or
                // load-more ended well.
                stopRefreshOrMore(success);
            }
        });
    }
}
