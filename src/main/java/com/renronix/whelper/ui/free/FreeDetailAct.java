/*
 * Shows one fee document's details as a multi-type list and lets a user with audit permission
 * approve or reject it. Each refresh fires two independent requests. One loads the document and
 * its logs into header, info, party, entry and log rows; the other checks audit permission. Both
 * feed the shared auditable and has flags, and showBottomView shows the approve/reject bar only
 * when both are true, whichever answer arrives last. The buttons open a feedback screen with the
 * decision, and a successful result broadcasts the list action and then reloads this screen.
 */
package com.renronix.whelper.ui.free;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.free.FeeInfo;
import com.renronix.whelper.entity.free.FeeMessage;
import com.renronix.whelper.entity.free.FeeType;
import com.renronix.whelper.entity.free.FreeInfoPg;
import com.renronix.whelper.entity.free.FreeLog;
import com.renronix.whelper.ui.common.FeedbackAct;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.TwoTextBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 费用单详情
 */
public class FreeDetailAct extends BaseRecyclerActivity<LMultiItem> {

    // 是否审批
    private boolean auditable;
    /**
     * Whether the current user holds audit permission, set from the second request.
     */
    private boolean has;
    //view
    private TextView mViewReject, mViewApproved;
    /**
     * Bar holding the reject and approve buttons.
     */
    private View bottomView;
    // 费用单
    private String feeNo;

    /**
     * 进入
     */
    static void startRebateDetailAct(Context context, int id) {
        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, FreeDetailAct.class).putExtra("id", id));
    }

    @Override
    protected void initViews() {
        super.initViews();
        mViewReject = $(R.id.view_reject);
        mViewApproved = $(R.id.view_approved);
        bottomView = $(R.id.view_app_layout);
    }

    @Override
    protected void initData() {
        setTitleStr("单据详情");
        super.initData();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mViewReject, mViewApproved);
    }

    @Override
    protected LBaseAdapter<LMultiItem> getLBaseAdapter() {
        return new LBaseMultiItemAdapter() {
            @Override
            protected void onItemClick(Object item, int position) {
                openDistribution((LMultiItem) item, position);
            }

            @Override
            protected void onBindNormalItem(BaseHolder holder, int position, LMultiItem item) {
                // Type 1 is a section header with an optional status text.
                if (item.getItemType() == 1) {
                    FeeType feeType = (FeeType) item;
                    holder.setText(R.id.ifdo_name, feeType.getName()).setText(R.id.ifdo_status, feeType.getStatus());
                } else if (item.getItemType() == 2) {
                    FeeInfo data = (FeeInfo) item;
                    // Type 2 binds every field of the fee itself; department and purchase unit
                    // show code followed by name.
                    TwoTextBinder.getInstance().setHolder(holder)
                            .setRightText2(R.id.tfdt_mandt, data.getMandt())
                            .setRightText2(R.id.tfdt_dept_name, StrUtil.strFormat("%s%s", "", data.getDept(), data.getDeptName()))
                            .setRightText2(R.id.tfdt_type, data.getFeeTypeDesc())
                            .setRightText2(R.id.tfdt_money, AppUtil.formatMoney(data.getAmount()))
                            .setRightText2(R.id.tfdt_source, data.getSource())
                            .setRightText2(R.id.tfdt_month, data.getMonth())
                            .setRightText2(R.id.tfdt_mc, data.getMc())
                            .setRightText2(R.id.tfdt_pay_type, data.getPayMethodDesc())
                            .setRightText2(R.id.tfdt_uk, StrUtil.strFormat("%s%s", "", data.getPuunit(), data.getPuunitName()))
                            .setRightText2(R.id.tfdt_erp_no, data.getErpNo())
                            .setRightText2(R.id.tfdt_status, data.getHangStatus())
                            .setRightText2(R.id.tfdt_no, data.getServiceFeeNo())
                            .setRightText2(R.id.tfdt_date, AppUtil.formatDate(data.getCollectDate()));
                } else if (item.getItemType() == 3) {
                    FeeMessage data = (FeeMessage) item;
                    // Type 3 rows pair the two title texts from the FeeMessage with its name and
                    // expand values.
                    TwoTextBinder.getInstance().setHolder(holder)
                            .setTexts(R.id.ifdtx_name, data.getTtile1(), data.getName())
                            .setTexts(R.id.ifdtx_manager, data.getTtile2(), data.getExpand());
                } else if (item.getItemType() == 5) {
                    FreeLog data = (FreeLog) item;
                    holder.setText(R.id.irdf_name, StrUtil.strFormat("%s", "", data.getOptName()));
                    TwoTextBinder.getInstance().setHolder(holder)
                            .setRightText2(R.id.irdf_date, data.getOptDate())
                            .setRightText2(R.id.irdf_operat, data.getNodeName())
                            .setRightText2(R.id.irdf_opinion, data.getOpinion());
                }
            }

            @Override
            protected void addMultiItem() {
                addItmeType(1, R.layout.item_free_detail_one);
                addItmeType(2, R.layout.item_free_detail_two);
                addItmeType(3, R.layout.item_free_detail_three);
                // Type 4 has no binding in onBindNormalItem; its layout is shown as is and acts as
                // the link to the distribution list.
                addItmeType(4, R.layout.item_free_detail_four);
                addItmeType(5, R.layout.item_free_detail_five);
            }

            protected void openDistribution(LMultiItem data, int position) {
                super.onItemClick(data, position);
                // feeNo is only known after the detail request has succeeded, so before that a tap
                // on the entry row does nothing.
                if (data.getItemType() == 4 && StrUtil.isNotEmpty(feeNo)) {
                    FreeDistributionAct.startRebateDistributionAct(FreeDetailAct.this, feeNo);
                }
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean isRefresh) {
        // Both flags are cleared and the bar is hidden before the requests, so a stale permission
        // cannot show the buttons while reloading.
        auditable = false;
        has = false;
        bottomView.setVisibility(View.GONE);
        // The id extra defaults to 1 when missing.
        HttpUtil.httpGet(String.format("https://app.example/app-server/fee/%s", getIntent().getIntExtra("id", 1)), new HttpCallBack<FreeInfoPg>(this, false) {
            @Override
            protected void onSuccess(FreeInfoPg object) {
                bindFeeInfo(object);
            }

            protected void bindFeeInfo(FreeInfoPg data) {
                List<LMultiItem> cellList = new ArrayList<>();
                FeeInfo feeInfo = data.getFeeInfo();
                if (feeInfo != null) {
                    auditable = feeInfo.isAuditable();
                    // Kept for the distribution link; if a later response has no feeInfo, the
                    // previous number stays.
                    feeNo = feeInfo.getServiceFeeNo();
                    cellList.add(new FeeType("基本信息", 1, feeInfo.getAuditStatusDesc()));
                    cellList.add(feeInfo);
                    // 甲方信息
                    cellList.add(new FeeType("甲方信息", 1));
                    cellList.add(new FeeMessage(String.format("%s%s", feeInfo.getSettleName(), feeInfo.getSettleAdd())
                            , String.format("%s(%s)", feeInfo.getCreateName(), feeInfo.getCreateAccount()), 0));
                    // 乙方信息
                    cellList.add(new FeeType("乙方信息", 1));
                    cellList.add(new FeeMessage(feeInfo.getSupplierName(), feeInfo.getSupplierCode(), 1));
                    // Row of type 4 that opens the store-goods distribution screen when tapped.
                    cellList.add(new FeeType("", 4));
                }
                // Logs get a header only when there is at least one entry.
                if (ArrayUtil.isNotEmpty(data.getLogs())) {
                    cellList.add(new FeeType("操作日志", 1));
                    cellList.addAll(data.getLogs());
                }
                addItems(cellList);
                // Re-evaluates the bar now that auditable is known, in case the permission answer
                // came first.
                showBottomView();
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
        HttpUtil.httpGet("https://app.example/app-server/fee/audit/auth", new HttpCallBack<Boolean>(this, false) {
            @Override
            protected void onSuccess(Boolean object) {
                bindAuditAuth(object);
            }

            protected void bindAuditAuth(Boolean data) {
                // A null response counts as no permission.
                has = (data != null && data);
                showBottomView();
            }
        });
    }

    private void showBottomView() {
        if (bottomView != null) {
            // Example: has true but auditable false keeps the bar hidden.
            bottomView.setVisibility(has && auditable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onClick(View v, int id) {
        super.onClick(v, id);
        // 驳回2 通过1
        int isAgree = (id == R.id.view_reject) ? 2 : 1;
        Map<String, Object> params = new ArrayMap<>();
        params.put("isAgree", isAgree);
        params.put("userName", Hawk.get("LOGIN_USER_NAME", ""));
        // The document id is sent as a one-element collection.
        params.put("ids", Collections.singleton(getIntent().getIntExtra("id", 1)));
        // Opens a screen for entering the approval opinion; its result comes back to
        // onActivityResult.
        FeedbackAct.startFeedbackAct(this, "审批意见", "https://app.example/app-server/fee/audit", "opinion", isAgree, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 刷新
            sendBroadcast(new Intent("https://wmapp.example/wmapp-server/fee/list"));
            // Runs the base class's load step again after the decision.
            processLogic();
        }
    }

    @Override
    protected void onDestroy() {
        // TwoTextBinder is a shared singleton; dropping its holder before super keeps it from
        // referencing this screen's rows after it closes.
        TwoTextBinder.getInstance().setHolder((BaseHolder) null);
        super.onDestroy();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_free_detail;
    }

}
