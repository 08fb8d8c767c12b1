/*
 * Shows one purchase advance payment, named by the "paymentId" extra, and offers approve and
 * reject buttons. onBGARefresh fetches the detail and flattens it into one list: all
 * receiving-note items, then each note's goods, then the approval steps. The adapter draws item
 * types 0 and 1 as ReceivingNote rows and all others as ApproveList rows. Both buttons open
 * PurchaseRejectAct; a RESULT_OK return runs goBack, which records a flag in Hawk, posts an event
 * and closes the screen.
 */
package com.renronix.whelper.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.payment.ApproveList;
import com.renronix.whelper.entity.payment.PurchaseInfo;
import com.renronix.whelper.entity.payment.ReceivingNote;
import com.renronix.widgets.DrawableCenterTextView;
import com.renronix.widgets.ExpandTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe 采购预付款单详情
 */
public class PurchaseInfoAct extends BaseRecyclerActivity<LMultiItem> {


    public static void startPurchaseInfoAct(Context context, String paymentId, String formType) {
        context.startActivity(new Intent(context, PurchaseInfoAct.class)
                .putExtra("paymentId", paymentId)
                .putExtra("formType", formType)
        );
    }

    /**
     * Label shown on every type 0 row: the order wording when the "formType" extra is "1",
     * otherwise the receiving-note wording.
     */
    private String mFormType;
    private DrawableCenterTextView mApiReject;
    private DrawableCenterTextView mApiQueren;
    private TextView mApiSuppliercardno, mApiSuppliername, mApiArrivedate, mApiSalestart, mApiPaymentdate, mApiSaleend;
    private ExpandTextView mApiRemark;
    /**
     * Index, in the list built by the last load, of the last note or goods item; only the row at
     * this position draws the dashed line and total block.
     */
    private int showCount;
    /**
     * Taken from the response before the list is built, and shown only on the row at showCount.
     */
    private String totalAmount;
    private View mApiLay;

    @Override
    protected void initViews() {
        super.initViews();
        mApiRemark = $(R.id.api_remark);
        mApiReject = $(R.id.api_reject);
        mApiQueren = $(R.id.api_queren);
        mApiSuppliercardno = $(R.id.api_suppliercardno);
        mApiSuppliername = $(R.id.api_suppliername);
        mApiArrivedate = $(R.id.api_arrivedate);
        mApiSalestart = $(R.id.api_salestart);
        mApiPaymentdate = $(R.id.api_paymentdate);
        mApiSaleend = $(R.id.api_saleend);
        mApiLay = $(R.id.api_bottom_lay);

    }

    @Override
    protected void initData() {
        setTitleStr("采购预付款详情");
        super.initData();
        // Removing the empty view keeps the list area blank rather than showing a placeholder when
        // nothing loads.
        mBaseAdapter.setEmptyView(null);
        // 单据类型 1订单，其余为收货单
        mFormType = TextUtils.equals("1", getIntent().getStringExtra("formType")) ? "订单" : "收货单";
    }

    @Override
    protected LBaseAdapter<LMultiItem> getLBaseAdapter() {
        return new LBaseMultiItemAdapter<LMultiItem>() {
            @Override
            protected void addMultiItem() {
                // Each type number is tied to one layout; the type itself comes from each item's
                // getItemType.
                addItmeType(0, R.layout.item_purchase_info0);
                addItmeType(1, R.layout.item_purchase_info1);
                addItmeType(2, R.layout.item_purchase_info2);
            }

            @Override
            protected void onBindNormalItem(BaseHolder holder, int position, LMultiItem itemBean) {
                // A type 0 row is a note header with its receiving number and the form-type label.
                if (itemBean.getItemType() == 0) {
                    // 收货单号
                    holder.setText(R.id.ipi_receivegoodsno, ((ReceivingNote) itemBean).getReceiveGoodsNo())
                            // 收货单（订单）
                            .setText(R.id.ipi_type, mFormType);
                } else if (itemBean.getItemType() == 1) {
                    // 物料信息
                    ReceivingNote receivingNote = (ReceivingNote) itemBean;
                    // The total block shows only where position equals showCount; for one note
                    // with two goods the items are at 0, 1 and 2, showCount is 2, and the second
                    // goods row shows the total while the other goods row keeps its center line.
                    holder.setText(R.id.ipi_goodsno, receivingNote.getGoodsNo() + "  " + receivingNote.getGoodsName())
                            .setText(R.id.ipi_originalpurchaseprice, "原进价：" + receivingNote.getOriginalPurchasePrice())
                            .setText(R.id.ipi_directpurchaseprice, "现直采进价：" + receivingNote.getDirectPurchasePrice())
                            .setText(R.id.ipi_foreignpurchaseprice, "外币进价：" + receivingNote.getForeignPurchasePrice())
                            .setText(R.id.ipi_saleprice, "系统售价：" + receivingNote.getSalePrice())
                            .setText(R.id.ipi_num, "数量：" + receivingNote.getNum())
                            .setText(R.id.ipi_monthlysaleamount, "月均销售：" + receivingNote.getMonthlySaleAmount())
                            .setText(R.id.ipi_stocknum, "系统库存：" + receivingNote.getStockNum())
                            .setText(R.id.ipi_profitrate, "预估毛利率：" + receivingNote.getProfitRate())
                            .setText(R.id.ipi_profitamount, "预估毛利额：" + receivingNote.getProfitAmount())
                            .setText(R.id.ipi_amount, "单品合计：" + receivingNote.getAmount())
                            .setText(R.id.ipi_num, "数量：" + receivingNote.getNum())
                            .setText(R.id.ipi_totalamount, totalAmount)
                            //显示最后一条
                            .setVisibility(showCount == position, R.id.ipi_dash_line, R.id.ipi_count_lay)
                            .setVisible(R.id.ipi_center_line, showCount != position);
                } else {
                    //审批流程
                    ApproveList approveList = (ApproveList) itemBean;
                    // Approval status "4" swaps the remark caption to the appeal-reason wording;
                    // every other status uses the approval-opinion caption.
                    holder.setText(R.id.ipi_name, approveList.getApprovePerson())
                            .setText(R.id.ipi_status, approveList.getApproveStatusName())
                            .setText(R.id.ipi_approveremark_hit, TextUtils.equals("4", approveList.getApproveStatus()) ? "申诉理由" : "审批意见")
                            .setText(R.id.ipi_approveremark, approveList.getApproveRemark())
                            .setText(R.id.ipi_apply_time, approveList.getApproveTime());
                }
            }
        };
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mApiReject, mApiQueren);
    }

    @Override
    protected void onClick(View v, int id) {
        // Both buttons take this path; the clicked view id passed along is the only thing that
        // separates approve from reject here.
        PurchaseRejectAct.startPurchaseRejectAct(this, getIntent().getStringExtra("paymentId"), id);
    }

    private void goBack() {
        // Stores "success" under the key ContractMessageAct.CLOSE_MessageAct, then posts an empty
        // ReceivingNote on the default EventBus before closing.
        Hawk.put(ContractMessageAct.CLOSE_MessageAct, "success");
        showSuccessToast("操作成功!");
        EventBus.getDefault().post(new ReceivingNote());
        finish();
    }

    @Override
    public void onBGARefresh(boolean pullToRefresh) {
        // The button bar stays hidden during a load until the response sets the buttons'
        // visibility.
        if (mApiLay != null) {
            mApiLay.setVisibility(View.GONE);
        }
        Map<String, Object> param = new ArrayMap<>();
        param.put("paymentId", getIntent().getStringExtra("paymentId"));
        HttpUtil.http("https://app.shop.example/app-server/cxAccount/findPurchaseAdvancePaymentDetail", param,
                new HttpCallBack<PurchaseInfo>(this, false) {
                    @Override
                    protected void onSuccess(PurchaseInfo o) {
                        bindPurchaseInfo(o);
                    }

                    // For notes A with goods a1 and B with goods b1 and b2, the list comes out as
                    // A, B, a1, b1, b2, followed by the approval steps.
                    protected void bindPurchaseInfo(PurchaseInfo purchaseInfo) {
                        totalAmount = purchaseInfo.getTotalAmount();
                        List<LMultiItem> multiItems = new ArrayList<>();
                        if (ArrayUtil.isNotEmpty(purchaseInfo.getReceiveGoodsList())) {
                            //收货单
                            multiItems.addAll(purchaseInfo.getReceiveGoodsList());
                            for (ReceivingNote goods : purchaseInfo.getReceiveGoodsList()) {
                                if (ArrayUtil.isNotEmpty(goods.getGoodsList())) {
                                    multiItems.addAll(goods.getGoodsList());
                                }
                            }
                        }
                        // Worked out before approvals are appended, so the total lands on the last
                        // goods row; with no notes it is -1 and no row matches.
                        showCount = multiItems.size() - 1;
                        if (ArrayUtil.isNotEmpty(purchaseInfo.getApproveList())) {
                            multiItems.addAll(purchaseInfo.getApproveList());
                        }
                        // The flattened list goes to the adapter in one call.
                        addItems(multiItems);
                        mApiRemark.setText(purchaseInfo.getRemark());
                        mApiSuppliercardno.setText(purchaseInfo.getSupplierCardNo());
                        mApiSuppliername.setText(purchaseInfo.getSupplierName());
                        mApiArrivedate.setText(String.format("预计到货日：%s", purchaseInfo.getArriveDate()));
                        mApiSalestart.setText(String.format("销售开始日：%s", purchaseInfo.getSaleStart()));
                        mApiPaymentdate.setText(String.format("计划付款日：%s", purchaseInfo.getPaymentDate()));
                        mApiSaleend.setText(String.format("销售截止日：%s", purchaseInfo.getSaleEnd()));
                        // Flag 3 makes a button invisible while it still takes its space; only
                        // flag 1 enables it, so flag 2 shows a greyed button.
                        setDrawableCenterTextView(mApiQueren, purchaseInfo.getApproveFlag());
                        setDrawableCenterTextView(mApiReject, purchaseInfo.getRejectFlag());
                        if (mApiLay != null && mApiQueren != null && mApiReject != null) {
                            // The bar appears when either button is visible, even if that button
                            // is disabled.
                            mApiLay.setVisibility(mApiQueren.getVisibility() == View.VISIBLE ||
                                    mApiReject.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops the refresh indicator once the request finishes.
                        stopRefreshing();
                    }
                });
    }

    private void setDrawableCenterTextView(DrawableCenterTextView text, int flag) {
        // When either view is missing, the flag is not applied and the button keeps its current
        // state.
        if (text != null && mApiLay != null) {
            text.setVisibility(flag == 3 ? View.INVISIBLE : View.VISIBLE);
            text.setEnabled(flag == 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from any activity launched here, including PurchaseRejectAct, closes this
        // screen through goBack.
        if (resultCode == RESULT_OK) {
            goBack();
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_purchase_info;
    }

}
