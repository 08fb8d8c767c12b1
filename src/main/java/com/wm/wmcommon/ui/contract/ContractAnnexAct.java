/*
 * Lists the attachments of one contract and lets the user open each in a WebView, open the fee
 * list, open the contract log, or confirm or reject the contract. onBGARefresh requests the
 * contract detail and turns each id present in the reply into a ContractAnnex row with a URL
 * template. It also decides whether the confirm/reject bar is shown. Item clicks and URL building
 * rely on a ContractPending stored in Hawk under "ContractYear", which this screen deletes when it
 * finishes, and a contract-count-change broadcast closes the screen.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.entity.contract.ContractAnnex;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.ui.common.CommonWebViewAct;
import com.wm.wmcommon.util.ConHttpCallBack;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.widgets.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述://合同附件
 */
public class ContractAnnexAct extends BaseRecyclerActivity<ContractAnnex> {
    private View mCodlBottomLay;
    private DrawableCenterTextView mCodlReject, mCodlQueren;
    /**
     * 1 while the last row is an ordinary attachment, and 2 once the contract-log row is appended
     * at the end. Both onBindItem and onItemClick read it.
     */
    private int mNum = 1;
    /**
     * Set only from the reply's "buttonFlag". It is reset to false at the start of each refresh,
     * so a failed request leaves the bar hidden.
     */
    private boolean showButton;

    public static void startContractAnnexAct(Activity activity) {
        activity.startActivity(new Intent(activity, ContractAnnexAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_annex;
    }

    @Override
    protected void registerMessageReceiver(IntentFilter intentFilter) {
        intentFilter.addAction(ACTION_CONTRACT_COUNT_CHANGE);
        super.registerMessageReceiver(intentFilter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCodlBottomLay = $(R.id.codn_bottom_lay);
        mCodlReject = (DrawableCenterTextView) $(R.id.codn_reject);
        mCodlQueren = (DrawableCenterTextView) $(R.id.codn_queren);
    }

    @Override
    protected void initData() {
        setTitleStr("合同附件");
        super.initData();
    }

    @Override
    protected LBaseAdapter<ContractAnnex> getLBaseAdapter() {
        return new LBaseAdapter<ContractAnnex>(R.layout.item_contract_annex) {
            @Override
            public void onBindItem(BaseHolder holder, int position, ContractAnnex item) {
                // With mNum 1 the divider is hidden under the last row. With mNum 2 it is hidden
                // under the row before the log, so 5 rows hide it at position 3. The top line
                // shows for a row without a URL when isLast holds for it.
                holder.setVisible(R.id.cona_topline, isLast(position) && StrUtil.isEmpty(item.getTagUrl()))
                        .setText(R.id.cona_title, item.getItemName())
                        .setImageResource(R.id.cona_icon, item.getIcon())
                        .setVisible(R.id.cona_line, position != getItemCount() - mNum);
            }

            @Override
            protected void onItemClick(ContractAnnex item, int position) {
                // The log row is the row built without a URL template, and it is added only when
                // mNum becomes 2.
                if (StrUtil.isEmpty(item.getTagUrl()) && mNum == 2) {
                    ContractLogAct.startContractLogAct(ContractAnnexAct.this);
                    return;
                }
                ContractPending contractPending = Hawk.get("ContractYear", null);
                // Without the stored contract there are no ids to fill the template, so the click
                // does nothing.
                if (contractPending == null)
                    return;
                if (TextUtils.equals("费单", item.getItemName())) {
                    // The fee-list template is passed on unformatted, and ContractCostAct fills
                    // its two %s with the bill id and the parent contract id.
                    String tagUrl = getUrlPrefix() + item.getTagUrl();
                    ContractCostAct.startContractCostAct(ContractAnnexAct.this, tagUrl);
                } else {
                    if (StrUtil.isNotEmpty(item.getTagUrl()) && item.getTagUrl().contains("jointId")) {
                        // Templates containing "jointId" take the contract id as their parent id.
                        contractPending.setContractParentId(contractPending.getContractId());
                    }
                    // The template's two %s become the contract id and the parent contract id, in
                    // that order.
                    String url = StrUtil.strFormat(getUrlPrefix() + item.getTagUrl(), "", contractPending.getContractId(), contractPending.getContractParentId());
                    startActivity(new Intent(ContractAnnexAct.this, CommonWebViewAct.class)
                            .putExtra("tag_url", url)
                            .putExtra("tag_title", item.getItemName()));
                }
            }
        };
    }

    private String getUrlPrefix() {
        String versionName = CommonUtil.versionName(getApplication());
        // The host prefix is chosen from the version name: "debug" selects the development prefix,
        // "QA" the QA prefix, and anything else plain https.
        return versionName.contains("debug") ? "http://dev." : versionName.contains("QA") ? "http://qa." : "https://";
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mCodlQueren, mCodlReject);
    }

    @Override
    protected void onClick(View v, int id) {
        if (id == R.id.codn_reject) {
            ContractRejectAct.startContractRejectAct(this);
        } else {
            showChooseDialog();
        }
    }

    private void showChooseDialog() {
        new WuAlertDialog(this).setMsg("确认本合同？").setNegativeButton(R.color.widgets_gray).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpConfirmContract();
            }
        }).builder().show();
    }

    private void httpConfirmContract() {
        Map params = ContractUtils.contractParam();
        // Confirmation sends an empty reason; the reject button goes to ContractRejectAct instead.
        params.put("reason", "");
        HttpUtil.http(URL.VC_YEAER_CONFIRM_CON, params, new ConHttpCallBack(this));
    }

    @Override
    public void onBGARefresh(final boolean isRefresh) {
        showButton = false;
        HttpUtil.http(URL.VC_YEAER_CON_DETAIL, ContractUtils.contractParam(), new HttpCallBack<Map<String, String>>(this, false) {
            @Override
            protected void onSuccess(Map<String, String> data) {
                List<ContractAnnex> contractAnnexes = new ArrayList<>();
                // The middle path segment is "vc" when running as the outside app and "cx"
                // otherwise.
                String urlPrefix = "contract.shop.example/" + (ContractUtils.isOutSideApp(ContractAnnexAct.this) ? "vc" : "cx");
                addItem(contractAnnexes, data, "contractId", "供应商基本信息", R.drawable.jibenxinxi, urlPrefix + "/phoneContractDetail/index.html#!/BasicCompensation&id=%s&oldId=%s");
                // The joint rows are added whenever the key exists, even with a null value, unlike
                // rows added through addItem.
                if (data.containsKey("jointId"))
                    contractAnnexes.add(new ContractAnnex("联营供应商服务协议书", data.get("jointId"), R.drawable.lianying_xieyi, urlPrefix + "/phoneContractDetail/index.html#/JointCompensation.html/PromotionAgreement&id=%s&oldId=%s"));
                addItem(contractAnnexes, data, "autotrophyId", "自营供应商服务协议书", R.drawable.ziyinggongshang, urlPrefix + "/phoneContractDetail/index.html#!/SelfProviderCompensation&id=%s&oldId=%s");
                addItem(contractAnnexes, data, "dispatchId", "运输服务合同", R.drawable.peisong, urlPrefix + "/phoneContractDetail/index.html#!/DistributionCompensation&id=%s&oldId=%s");
                addItem(contractAnnexes, data, "promotionId", "促销员签约协议书", R.drawable.cuxiaoyuan, urlPrefix + "/phoneContractDetail/index.html#!/SingCompensation&id=%s&oldId=%s");
                if (data.containsKey("jointId"))
                    contractAnnexes.add(new ContractAnnex("联营预算分解表", data.get("jointId"), R.drawable.yusuanfenxibiao, urlPrefix + "/phoneContractDetail/index.html#/JointDetailCompensation.html/PromotionAgreement&id=%s&oldId=%s"));
                // Both fee keys can add a "费单" row, so a reply with both yields two rows.
                addItem(contractAnnexes, data, "promotionFeeId", "费单", R.drawable.cuxiaofuwufei, urlPrefix + "/phoneContractDetail/index.html#!/PromotionAgreement&id=%s&oldId=%s");
                addItem(contractAnnexes, data, "promotionBillList", "费单", R.drawable.cuxiaofuwufei, urlPrefix + "/phoneContractDetail/index.html#!/PromotionAgreement&id=%s&oldId=%s");
                // The log row carries no URL template, which is how onItemClick recognises it.
                if (!ContractUtils.isOutSideApp(ContractAnnexAct.this)) {
                    contractAnnexes.add(new ContractAnnex("合同日志", "1", R.drawable.hetongrizhi, null));
                    mNum = 2;
                }
                addItems(contractAnnexes);
                showButton = TextUtils.equals("1", data.get("buttonFlag"));
            }

            @Override
            public void onFinish() {
                stopRefreshing();
                ContractPending data = Hawk.get("ContractYear", null);
                if (mCodlBottomLay != null && data != null) {
                    // The bar shows only when the request succeeded, buttonFlag was "1" and the
                    // stored contract allows operation. If the stored contract is missing, the bar
                    // is left as it was.
                    mCodlBottomLay.setVisibility(success && showButton && data.isOperateStatus() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void addItem(List<ContractAnnex> contractAnnexes, Map<String, String> data, String contractAnnexId, String contractAnnexName, int icon, String tagUrl) {
        // A key that is absent, null, or holds the text "null" adds no row.
        if (data.get(contractAnnexId) != null && !TextUtils.equals("null", data.get(contractAnnexId))) {
            contractAnnexes.add(new ContractAnnex(contractAnnexName, data.get(contractAnnexId), icon, tagUrl));
        }
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        if (TextUtils.equals(ACTION_CONTRACT_COUNT_CHANGE, intent.getAction())) {
            finish();
        } else {
            super.disposeReceiver(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The stored contract is deleted only when the screen is really finishing, so a recreation
        // after a configuration change keeps it.
        if (isFinishing()) Hawk.delete("ContractYear");
        super.onDestroy();
    }
}
