/*
 * Shows a paged list of unconfirmed lack records from the server in a multi-choice list, and lets
 * the user act on the ticked rows. Ticking any row enables the approve and reject buttons. Approve
 * posts the ticked rows directly. Reject hands them to OrderRejectAct, which collects a reason and
 * returns RESULT_OK. Either outcome clears the ticks, disables both buttons and reloads through
 * processLogic, and getParam turns ticked rows into request data for both paths.
 */
package com.renronix.whelper.ui.order;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.LBaseChoiceAdapter;
import com.renronix.whelper.entity.order2.OrderMissingAudit;
import com.renronix.widgets.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @name OrderMissingAuditAct.java
 * @description 缺交审核
 */
public class OrderMissingAuditAct extends BaseRecyclerActivity<OrderMissingAudit> {

    // 审批
    private DrawableCenterTextView mIomrOrderReject;
    private DrawableCenterTextView mIomrOrderQueren;
    /**
     * Divider shown only while no row is ticked; updateButtons hides it once the buttons are
     * enabled.
     */
    private View mLine;

    /**
     * Kept so ticked rows can be read back for requests; it is assigned only inside
     * getLBaseAdapter, so it stays null until the base class asks for the adapter.
     */
    private LBaseChoiceAdapter<OrderMissingAudit> mChoiceAdapter;

    /**
     * description:启动<缺货审核页面>
     */
    public static void startOrderMissingAuditAct(Context context) {
        context.startActivity(new Intent(context, OrderMissingAuditAct.class));
    }

    @Override
    protected int loadLayoutId() {
        // Turns on loading further pages; onBGARefresh sends getPageMap() and hands the refresh
        // flag on to addItems.
        mLoadMore = true;
        return R.layout.act_order_missing_audit;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mIomrOrderReject = $(R.id.iomr_order_reject);
        mIomrOrderQueren = $(R.id.iomr_order_queren);
        mLine = $(R.id.iomr_order_line);
    }

    @Override
    protected void initData() {
        setTitleStr("缺交审核");
        super.initData();
        // Lets several rows be ticked at once so one request can cover many records; this relies
        // on getLBaseAdapter having already assigned mChoiceAdapter.
        mChoiceAdapter.setSingleChoice(false);
    }

    @Override
    protected LBaseAdapter<OrderMissingAudit> getLBaseAdapter() {
        return mChoiceAdapter = new LBaseChoiceAdapter<OrderMissingAudit>(R.layout.item_order_missing_audit,
                R.id.iomr_order_check) {

            @Override
            public void bindCheckState(BaseHolder holder, int position, OrderMissingAudit checkbox) {
                bindAudit(holder, position, checkbox);
            }

            @Override
            protected void onItemChecked(OrderMissingAudit checkbox, int position) {
                updateButtons(checkbox, position);
            }

            @Override
            public void onBindItem(BaseHolder holder, int i, Object orderMissingAudit) {
                bindAudit(holder, i, (OrderMissingAudit) orderMissingAudit);
            }

            public void bindAudit(BaseHolder holder, int i, OrderMissingAudit audit) {
                // Binds the tick state first, then the row text; both bindCheckState and
                // onBindItem end here, so a row is drawn the same way from either entry point.
                super.bindCheckState(holder, i, audit);
                // The spacer is hidden only on the first row; the promotion marker shows only when
                // isPromotion is exactly "1", so null or any other value hides it.
                holder.setVisible(R.id.iomr_space, i != 0)
                        .setVisible(R.id.iomr_order_cu, TextUtils.equals("1", audit.getIsPromotion()))
                        .setText(R.id.iomr_order_name, audit.getGoodsName())
                        .setText(R.id.iomr_order_code, audit.getGoodsCode())
                        .setSpanned(R.id.iomr_order, getNum("订货：", audit.getOrderAmount(), audit.getOrderUnit()))
                        .setSpanned(R.id.iomr_miss_order, getNum("缺交：", audit.getLackAmount(), audit.getLackUnit()))
                        .setSpanned(R.id.iomr_reason, getReason("缺交：", audit.getLackReason()))
                        .setSpanned(R.id.iomr_reason_verify, getReason("审核：", audit.getApproveStatusName()));
            }

            protected void updateButtons(OrderMissingAudit group, int position) {

                // Returns with no change while the adapter or either button is still unset.
                if (null == mChoiceAdapter || null == mIomrOrderQueren || null == mIomrOrderReject) {
                    return;
                }

                // Both buttons follow one rule: enabled when at least one row is ticked.
                boolean enabled = ArrayUtil.isNotEmpty(mChoiceAdapter.getCheckedItems());
                mIomrOrderQueren.setEnabled(enabled);
                mIomrOrderReject.setEnabled(enabled);
                // The divider follows the opposite rule: visible only while nothing is ticked.
                mLine.setVisibility(enabled ? View.GONE : View.VISIBLE);
            }
        };
    }

    /**
     * Builds "label amount unit" and colours green the span between the label and the unit.
     * Example: label 订货： (3 chars), amount 5, unit 箱 gives 订货：5 箱, 6 chars; the span runs from 3
     * to 6 - 1 = 5, covering 5 and the space after it.
     */
    private SpannableString getNum(String str1, String str2, String str3) {
        String line = StrUtil.strDefFormat("%s%s %s", str1, str2, str3);
        SpannableString ss = new SpannableString(line);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.oca_tv_title_green)), str1.length(),
                line.length() - str3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private SpannableString getReason(String str1, String str2) {
        // Both callers pass a three-character label, so greying the first 3 characters colours
        // exactly the label and leaves the value in the default colour.
        int length = 3;
        String line = StrUtil.strFormat("%s%s", "", str1, str2);
        SpannableString ss = new SpannableString(line);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.gray)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Both buttons go to onClick, which tells them apart by id.
        bindClickListener(mIomrOrderReject, mIomrOrderQueren);
    }

    @Override
    public void onBGARefresh(boolean refresh) {
        // Fetches the current page; the callback adds the records through addItems, and onFinish
        // stops the refresh or load-more indicator using the callback's success state.
        HttpUtil.http("https://api.example/app-server/cxOrder/findLackUnConfirmedList", getPageMap(), new HttpCallBack<List<OrderMissingAudit>>(this, false) {
            @Override
            protected void onSuccess(List<OrderMissingAudit> response) {
                addAudits(response);
            }

            protected void addAudits(List<OrderMissingAudit> audits) { // 缺交数据处理
                addItems(audits, refresh);
            }

            @Override
            public void onFinish() {
                stopRefreshOrMore(success);
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        // The reject button opens the reason screen with the ticked rows; every other clicked id
        // falls through to approval.
        if (id == R.id.iomr_order_reject) {
            // 拒绝原因
            OrderRejectAct.startOrderRejectAct(this, getParam());
            return;
        }
        approveLackOrder();// 审核接口
    }

    /**
     * One map per ticked row, holding areaNo, orderNo and itemNo; the list is empty when the
     * adapter is unset or nothing is ticked.
     */
    private List<Map<String, String>> getParam() {
        List<Map<String, String>> lackList = new ArrayList<>();
        if (null != mChoiceAdapter) {
            Map<String, String> param;
            for (OrderMissingAudit item : mChoiceAdapter.getCheckedItems()) {
                param = new ArrayMap<>();
                param.put("areaNo", item.getAreaNo());
                param.put("orderNo", item.getOrderNo());
                param.put("itemNo", item.getItemNo());
                lackList.add(param);
            }
        }
        return lackList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OrderRejectAct sets RESULT_OK only after its reject request succeeds; requestCode is not
        // checked, so any result-started screen returning RESULT_OK triggers the same reset and
        // reload.
        if (resultCode == RESULT_OK) {
            onChangeSuccess();
            processLogic();
        }
    }

    /**
     * Clears every tick and disables both buttons, so no further action can be sent until rows are
     * ticked in the reloaded list.
     */
    private void onChangeSuccess() {
        if (null != mChoiceAdapter) {
            mChoiceAdapter.clearChecked();
        }
        if (null != mIomrOrderQueren && null != mIomrOrderReject) {
            mIomrOrderQueren.setEnabled(false);
            mIomrOrderReject.setEnabled(false);
        }
    }

    private void approveLackOrder() {

        Map<String, Object> params = new ArrayMap<>();
        // Sends the ticked rows under lackList, the same shape OrderRejectAct sends along with its
        // reason.
        params.put("lackList", getParam());
        HttpUtil.http("https://api.example/app-server/cxOrder/approveLackOrder", params, new HttpCallBack<Void>(this) {
            @Override
            protected void onSuccessWithNull(Void response) {
                onApproved(response);
            }

            protected void onApproved(Void response) {
                // After a successful approval, resets and reloads just as onActivityResult does
                // after a rejection.
                onChangeSuccess();
                processLogic();
            }
        });
    }
}
