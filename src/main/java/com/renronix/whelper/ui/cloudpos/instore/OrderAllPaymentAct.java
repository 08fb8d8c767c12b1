/*
 * Runs the payment screen of an in-store sale. It shows the amount due, lets the cashier add scan,
 * cash and member-wallet payments, and uploads the finished order. Every payment is written to the
 * PaymentTemp cache (one row per pay type, keyed by psId) and the PaymentItemTemp cache (one row
 * per transaction). refreshMoney then recomputes the paid, unpaid and change strings from those
 * rows against paySumPrice. Cash arrives as a CashPayEvent from CashInputFragment and scan results
 * through onActivityResult; wallet debits and change recharges come back from signed HTTP calls,
 * and all but cash pass through procPaySuccess, which needs payBtnBean set first. Completing
 * updates the SaleTemp, optionally runs the pushDataToDmall chain for member sales, then posts the
 * order with pushDataToWm.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoHttpHeaders;
import com.renronix.lib.net2.OkGoParams;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.viewclick.ClickUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItemTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentTemp;
import com.renronix.whelper.entity.cloudpos.db.PutSaleTemp;
import com.renronix.whelper.entity.cloudpos.db.Sale;
import com.renronix.whelper.entity.cloudpos.db.SaleItem;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionTemp;
import com.renronix.whelper.entity.cloudpos.db.SaleTemp;
import com.renronix.whelper.entity.cloudpos.event.PosEvent;
import com.renronix.whelper.entity.cloudpos.sale.DiscountBean;
import com.renronix.whelper.entity.cloudpos.sale.DmallPushBean;
import com.renronix.whelper.entity.cloudpos.sale.DmallSuccessBean;
import com.renronix.whelper.entity.cloudpos.sale.IncreaseBalanceBean;
import com.renronix.whelper.entity.cloudpos.sale.MemberInfoBean;
import com.renronix.whelper.entity.cloudpos.sale.PayBtnBean;
import com.renronix.whelper.entity.cloudpos.sale.PayTypeBean;
import com.renronix.whelper.entity.cloudpos.sale.QueryBalanceBean;
import com.renronix.whelper.entity.cloudpos.sale.ReduceBalanceBean;
import com.renronix.whelper.entity.eventbus.CashPayEvent;
import com.renronix.whelper.ui.cloudpos.config.ApiUrls;
import com.renronix.whelper.ui.cloudpos.config.CloudPosApiBuilder;
import com.renronix.whelper.ui.cloudpos.config.PayTypeLookup;
import com.renronix.whelper.ui.cloudpos.config.PosConfig;
import com.renronix.whelper.ui.cloudpos.config.SaleDataHelper;
import com.renronix.whelper.ui.cloudpos.dao.PaymentDiscountItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentTempCache;
import com.renronix.whelper.ui.cloudpos.dao.PutSaleTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleItemCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SalePromotionItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SalePromotionTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleTempCache;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择支付方式，点击付款后，触发支付类型请求接口
 */
public class OrderAllPaymentAct extends BaseActivity {
    private static final String TAG = OrderAllPaymentAct.class.getSimpleName();
    private ConstraintLayout memberCl;
    private ImageView levelIv;
    private TextView memberTv;
    private TextView jifenTv;
    private TextView purseTv;
    private TextView freeTv;
    private LinearLayout posLl;

    private ThreeParagraphView totalPriceTTv;//订单金额
    private ThreeParagraphView discountTTv;
    private ThreeParagraphView shouldPayTTv;
    private ThreeParagraphView paidMoneyTTv;
    private ThreeParagraphView unPaidMoneyTTv;
    private ThreeParagraphView chargePayTTv;
    private NestedScrollView nsc;
    private RecyclerView typeRv;
    private RecyclerView detailRv;
    private RecyclerView couponRv;
    private TextView scanBtn;
    private TextView cashBtn;
    private TextView packageBtn;
    private TextView completeBtn;

    private LBaseAdapter<PaymentTemp> typeAdapter;
    private LBaseAdapter<PaymentItemTemp> detailAdapter;
    private LBaseAdapter<DiscountBean> couponAdapter;

    /**
     * Pay type of the payment currently being booked: psId, allowCancel flag, description and
     * invoice flag. addPayDetail, addPayMethod and writePayTempDB all read it, so every booking
     * path sets it first. Those paths are the cash, wallet and complete branches of onClick, the
     * recharge confirm button, and onActivityResult for scans.
     */
    private PayBtnBean payBtnBean;
    /**
     * Each of these dialogs is created lazily and reused. showOrderCompleteDialog only swaps the
     * message, while the two delete dialogs are reconfigured on every call.
     */
    private WuAlertDialog delPayDialog;
    private WuAlertDialog delPayDetailDialog;
    private WuAlertDialog completeDialog;

    /**
     * Shown amount for the payment being booked. procPaySuccess and payCashMoney set it before
     * addPayMethod, which either adds it to an existing row's showPaymentAmt or hands it to
     * writePayTempDB as the new row's shown amount.
     */
    private double payShow;
    /**
     * Amount due for the sale, copied once from PosConfig.chargeAmtLimit in initPriceLayout.
     * refreshMoney and the complete button measure every payment against it.
     */
    private String paySumPrice = "0.00";
    private String payReceived = "0.00";//已支付金额
    private String payLeft = "0.00";//剩余金额
    /**
     * payLeft and payCharge are recomputed together in refreshMoney, and at most one of them is
     * ever above zero. check_continue_pay blocks new payments when payLeft is zero or payCharge is
     * positive.
     */
    private String payCharge = "0.00";//找零金额

    /**
     * Cleared after a successful change recharge or when the recharge prompt is declined, so the
     * next complete press books any remaining change without asking.
     */
    private boolean isFirstCharge = true;
    /**
     * Prompt asking whether to recharge the change to the member's balance. It is built once in
     * showChargePay with both buttons; later calls only replace its message.
     */
    private WuAlertDialog chargeDialog;
    /**
     * Highlight span applied to the change amount inside the recharge prompt; the same instance is
     * reused each time the message is rebuilt.
     */
    private ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#2F8CF2"));

    /**
     * Opens the screen without extras. The amounts and the sale come from PosConfig,
     * WmHelperAplication and the temp caches, so those must be filled before this call.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OrderAllPaymentAct.class));
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_cloud_pos_order_pay;
    }

    @Override
    protected void initViews() {
        memberCl = $(R.id.layout_huiyuan_info);
        levelIv = $(R.id.img_vip_level);
        memberTv = $(R.id.tv_vip_phone);
        jifenTv = $(R.id.ttv_jifen);
        purseTv = $(R.id.tv_purse);
        freeTv = $(R.id.tv_density_free);
        // posLl's top margin is changed in initVipInfo, either to make room for the member panel
        // memberCl or to close the gap when it is hidden.
        posLl = $(R.id.ll_order);

        totalPriceTTv = $(R.id.ttv_total_price);
        discountTTv = $(R.id.ttv_discount_price);
        shouldPayTTv = $(R.id.ttv_payable_price);
        paidMoneyTTv = $(R.id.ttv_paid_price);
        unPaidMoneyTTv = $(R.id.ttv_unpaid_price);
        chargePayTTv = $(R.id.ttv_change_price);
        nsc = $(R.id.nsc_order);
        typeRv = $(R.id.rv_pay_type);
        detailRv = $(R.id.rv_pay_detail);
        couponRv = $(R.id.rv_pay_coupon);
        scanBtn = $(R.id.btn_pay_scan);
        cashBtn = $(R.id.btn_pay_cash);
        packageBtn = $(R.id.btn_pay_package);
        completeBtn = $(R.id.btn_pay_complete);
    }

    @Override
    protected void initData() {
        // EventBus is registered before anything else so the CashPayEvent from CashInputFragment
        // reaches onMessageEvent; onDestroy unregisters it.
        setTitleStr("生成订单");

        EventBus.getDefault().register(this);

        // Order matters here. initPriceLayout sets paySumPrice, and initRecyclerView creates the
        // adapters, before getPayDetailData fills them and refreshMoney compares the stored
        // payments with the amount due. Payments already stored for the sale therefore show up
        // again when the screen reopens.
        initPriceLayout();
        initVipInfo();
        initRecyclerView();
        getPayDetailData();
        refreshMoney();
    }

    @Override
    protected void bindListener() {
        // The four pay buttons go through ClickUtil with a 1000 ms skip duration and are
        // dispatched by id to onClick(View, int).
        ClickUtil.Builder builder = new ClickUtil.Builder();
        builder.setSkipDuration(1000).setTimeUnit(TimeUnit.MILLISECONDS).build().click(
                this,
                scanBtn,
                cashBtn,
                packageBtn,
                completeBtn
        );
    }

    /**
     * 初始化VIP信息
     */
    private void initVipInfo() {
        // 添加会员信息
        try {
            // The member panel is shown only when there is a current sale id, a SaleTemp for it
            // and WmHelperAplication.Is_VIP is set. In every other case it is hidden and the order
            // block's top margin drops to 0. Any exception, such as a balance string that does not
            // parse, is only logged, so the panel can be left partly filled.
            LogManager.writeLog(TAG, "initVipInfo()开始执行");
            List<SaleTemp> saleTempList = SaleTempCache.getInstance().findForCurrentSale();
            if (TextUtils.isEmpty(WmHelperAplication.saleOrderID) || ArrayUtil.isEmpty(saleTempList)) {
                memberCl.setVisibility(View.GONE);
                
                ConstraintLayout.LayoutParams orderLp = (ConstraintLayout.LayoutParams) posLl.getLayoutParams();
                orderLp.topMargin = 0;
                posLl.setLayoutParams(orderLp);
            } else {
                SaleTemp saleTemp = saleTempList.get(0);
                if (null != saleTemp && WmHelperAplication.Is_VIP) {
                    LogManager.writeLog(TAG, "initVipInfo()，显示会员View");
                    memberCl.setVisibility(View.VISIBLE);
                    
                    ConstraintLayout.LayoutParams orderLp = (ConstraintLayout.LayoutParams) posLl.getLayoutParams();
                    // A 110 dp margin places the order block below the visible member panel; both
                    // hidden cases reset it to 0.
                    orderLp.topMargin = (int) CommonUtil.dp2px(this, 110);
                    posLl.setLayoutParams(orderLp);
                    
                    String memLevelName = saleTemp.getMemLevelName();
                    String memPhone = saleTemp.getMemPhone();
                    if (TextUtils.isEmpty(memLevelName) || TextUtils.isEmpty(memPhone)) {
                        memberTv.setText(memLevelName + ": " + memPhone);
                    } else {
                        String phone = memPhone.substring(0, 3) + "****" + memPhone.substring(7, memPhone.length());
                        memberTv.setText(memLevelName + ": " + phone);
                    }

                    // Card levels 1 to 5 each pick an icon; any other level leaves levelIv with
                    // the image from the layout.
                    switch (saleTemp.getMemCardLevel()) {
                        case 1:
                            levelIv.setImageDrawable(ContextCompat.getDrawable(OrderAllPaymentAct.this, R.drawable.putong));
                            break;
                        case 2:
                            levelIv.setImageDrawable(ContextCompat.getDrawable(OrderAllPaymentAct.this, R.drawable.silver));
                            break;
                        case 3:
                            levelIv.setImageDrawable(ContextCompat.getDrawable(OrderAllPaymentAct.this, R.drawable.gold));
                            break;
                        case 4:
                            levelIv.setImageDrawable(ContextCompat.getDrawable(OrderAllPaymentAct.this, R.drawable.platinum));
                            break;
                        case 5:
                            levelIv.setImageDrawable(ContextCompat.getDrawable(OrderAllPaymentAct.this, R.drawable.black_card));
                            break;
                    }

                    // Points are stored in hundredths and shown as money, so a memPoint of 1234
                    // becomes 12.34.
                    double integral = Double.valueOf(saleTemp.getMemPoint()) / 100;
                    jifenTv.setText("￥ " + SaleDataHelper.formatMoney(integral));

                    if (null != saleTemp.getMemTotalChannelBalance()) {
                        // Balance and recharge limit are stored in fen, so 5000 shows as 50.00. A
                        // null value shows ￥0.00 instead of being parsed.
                        double purse = Double.parseDouble(saleTemp.getMemTotalChannelBalance()) / 100;
                        purseTv.setText("￥ " + SaleDataHelper.formatMoney(purse));
                    } else {
                        purseTv.setText("￥0.00");
                    }

                    if (null != saleTemp.getMemRechargeBalanceUpperLimit()) {
                        double free = Double.parseDouble(saleTemp.getMemRechargeBalanceUpperLimit()) / 100;
                        freeTv.setText("￥ " + SaleDataHelper.formatMoney(free));
                    } else {
                        freeTv.setText("￥0.00");
                    }
                    LogManager.writeLog(TAG, "initVipInfo()结束执行");
                } else {
                    memberCl.setVisibility(View.GONE);
                    
                    ConstraintLayout.LayoutParams orderLp = (ConstraintLayout.LayoutParams) posLl.getLayoutParams();
                    orderLp.topMargin = 0;
                    posLl.setLayoutParams(orderLp);
                }
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 初始化金额
     */
    private void initPriceLayout() {
        // Fills the summary from PosConfig: chargeAmtDisplay is the order total, saleAmtLimit the
        // discount, and chargeAmtLimit the amount payable. The payable amount also becomes
        // paySumPrice and the starting unpaid value. Paid and change are filled later by
        // refreshMoney.
        LogManager.writeLog(TAG, "initPriceLayout()开始执行");
        totalPriceTTv.setRightTxt(SaleDataHelper.formatAmount(PosConfig.chargeAmtDisplay));
        discountTTv.setRightTxt(SaleDataHelper.formatAmount(PosConfig.saleAmtLimit));
        shouldPayTTv.setRightTxt(SaleDataHelper.formatAmount(PosConfig.chargeAmtLimit));
        paySumPrice = SaleDataHelper.formatAmount(PosConfig.chargeAmtLimit);
        unPaidMoneyTTv.setRightTxt(SaleDataHelper.formatAmount(PosConfig.chargeAmtLimit));
        LogManager.writeLog(TAG, "initPriceLayout()结束执行，orginalPrice："
                + PosConfig.chargeAmtDisplay
                + "，discountAmount："
                + PosConfig.saleAmtLimit
                + "，discountPrice："
                + PosConfig.chargeAmtLimit);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Nested scrolling is off for all three lists so they scroll with the enclosing
        // NestedScrollView. Each list gets a vertical layout and its own adapter, which the rest
        // of the class reads and refreshes.
        typeRv.setNestedScrollingEnabled(false);
        typeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        typeAdapter = getTypeLBaseAdapter();
        typeRv.setAdapter(typeAdapter);

        detailRv.setNestedScrollingEnabled(false);
        detailRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detailAdapter = getDetailLBaseAdapter();
        detailRv.setAdapter(detailAdapter);

        couponRv.setNestedScrollingEnabled(false);
        couponRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponAdapter = getCouponLBaseAdapter();
        couponRv.setAdapter(couponAdapter);
    }

    @Override
    protected void onClick(View v, int vId) {
        switch (vId) {
            // Every pay button first calls check_continue_pay, which shows a notice and returns
            // true when nothing is left to pay or change already exists.
            case R.id.btn_pay_scan://扫码
                LogManager.writeLog(TAG, "点击了扫码付");
                if (check_continue_pay()) {
                    return;
                }
                // The scan page receives the unpaid amount; its outcome is handled in
                // onActivityResult.
                PayScanCodeAct.startActivity(OrderAllPaymentAct.this, payLeft);
                break;
            case R.id.btn_pay_cash://现金
                LogManager.writeLog(TAG, "点击了现金");
                if (check_continue_pay()) {
                    return;
                }
                // payBtnBean must be set to psId 1 here because the cash amount only arrives later
                // as a CashPayEvent, and payCashMoney books it under whatever payBtnBean holds at
                // that moment. PosConfig.retryCount is set to the psId on the cash, wallet and
                // recharge paths.
                PosConfig.retryCount = 1;
                payBtnBean = new PayBtnBean(
                        1,
                        PayTypeLookup.findAllowCancelByPsId("1"),
                        PayTypeLookup.findDescriptionByPsId("1"),
                        PayTypeLookup.findForInvoiceAmtByPsId("1")
                );
                // CashInputFragment receives the unpaid amount under the key POSPayLeft.
                CashInputFragment payDialog = new CashInputFragment();
                Bundle bundle = new Bundle();
                bundle.putString("POSPayLeft", payLeft);
                payDialog.setArguments(bundle);
                payDialog.show(getSupportFragmentManager(), "CashInputFragment");
                break;
            case R.id.btn_pay_package://会员钱包
                LogManager.writeLog(TAG, "点击了会员钱包");
                if (check_continue_pay()) {
                    return;
                }
                // The wallet needs a member entered by code (VIP_Input_Code) and allows only one
                // psId 57 detail row per sale. Deleting that detail row lets another wallet
                // payment through.
                if (!WmHelperAplication.VIP_Input_Code) {
                    notifyDialog("会员余额0，不能支付！");
                    return;
                }
                List<PaymentItemTemp> payItemTempList = PaymentItemTempCache.getInstance().findByPsId(57);
                if (ArrayUtil.isNotEmpty(payItemTempList)) {
                    notifyDialog("已经有会员余额支付，不能多次支付");
                    return;
                }
                PosConfig.retryCount = 57;
                payBtnBean = new PayBtnBean(
                        57,
                        PayTypeLookup.findAllowCancelByPsId("57"),
                        PayTypeLookup.findDescriptionByPsId("57"),
                        PayTypeLookup.findForInvoiceAmtByPsId("57")
                );
                SaleTemp saleTemp = SaleTempCache.getInstance().findForCurrentSale().get(0);
                //会员可用余额，单位分
                double vipRemain = Double.parseDouble(saleTemp.getMemTotalChannelBalance()) / 100;
                // The debit is capped by the balance. With 50.00 available and 80.00 unpaid, 50.0
                // is debited and 30.00 stays unpaid. With 100.00 available, only the 80.00 unpaid
                // is debited. A zero balance is refused before any request is sent.
                double payLeftAmt = AppUtil.parseDoubleOr(payLeft, 0.0);
                if (vipRemain == 0) {
                    notifyDialog("可用金额不足");
                } else if (payLeftAmt > vipRemain) {
                    reduceBalance(String.valueOf(vipRemain));
                } else {
                    reduceBalance(payLeft);
                }
                break;
            case R.id.btn_pay_complete://支付完成
                LogManager.writeLog(TAG, "点击了支付完成");
                // Completion compares the summed shown payments with the amount due. When
                // overpaid, a member on the first attempt gets the recharge prompt; otherwise the
                // change is booked as a negative psId 14 payment and the order completes at once.
                // Underpaid shows a notice, and an exact match completes.
                double paidMoneyAmt = AppUtil.parseDoubleOr(payReceived, 0.0);
                double paySum = AppUtil.parseDoubleOr(paySumPrice, 0.0);
                if (paidMoneyAmt > paySum) {
                    //找零充值
                    if (WmHelperAplication.VIP_Input_Code && isFirstCharge) {//是会员并且第一次充值
                        //询问是否充值
                        showChargePay();
                    } else {
                        payBtnBean = new PayBtnBean(
                                14,
                                "0",
                                "找零充值",
                                ""
                        );
                        // paySum - paidMoneyAmt is negative here: 93.50 due and 100.00 paid gives
                        // -6.50. A single-field string makes procPaySuccess add only a payment row
                        // and no detail row. Its refreshMoney then brings the paid total down to
                        // the amount due before completePay runs.
                        procPaySuccess(SaleDataHelper.formatMoney(paySum - paidMoneyAmt), null);
                        completePay();
                    }
                } else if (paidMoneyAmt < paySum) {
                    notifyDialog("支付金额不足");
                } else {
                    completePay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传数据并结算
     */
    private void completePay() {
        // Runs once the payments balance. It stamps the SaleTemp with total, time and duration,
        // hands the temp data to SaleDataHelper.transferSaleTemps, and records the order id under
        // LAST_ORDER_ID. A member sale whose eorderStatus is still empty goes through
        // pushDataToDmall first; any other sale, or one whose status is already set, is posted
        // directly.
        LogManager.writeLog(TAG, "completePay()开始执行");
        initTotalMoney_Time();
        SaleDataHelper.transferSaleTemps();
        Hawk.put("LAST_ORDER_ID", WmHelperAplication.saleOrderID);
        // 上传数据，传递模式，
        // 1:先上传到多点，再上传订单
        // 2:不上传到多点，只上传订单
        Sale sale = isPushDmall(WmHelperAplication.saleOrderID);
        if (null != sale && TextUtils.isEmpty(sale.getEorderStatus())) {
            LogManager.writeLog(TAG, "completePay()，上传多点");
            pushDataToDmall();
        } else {
            LogManager.writeLog(TAG, "completePay()，上传示例公司");
            pushDataToWm();
        }
        LogManager.writeLog(TAG, "completePay()结束执行");
    }

    /**
     * Returns the first stored Sale for the id only when it carries a member input code, otherwise
     * null. Callers use the returned Sale to read and update eorderStatus.
     */
    private Sale isPushDmall(String saleId) {
        List<Sale> saleList = SaleCache.getInstance().findBySaleId(saleId);
        if (ArrayUtil.isNotEmpty(saleList) && !TextUtils.isEmpty(saleList.get(0).getMemInputCode())) {
            //是会员
            return saleList.get(0);
        }
        return null;
    }

    /**
     * 显示找零充值
     */
    private void showChargePay() {
        // Builds the prompt from the current payCharge, so refreshMoney must have run since the
        // last payment. Confirm books the recharge through addBalance, but only if the PAY_STYLE
        // list stored in Hawk holds an entry with psId "55".
        SpannableStringBuilder msg = new SpannableStringBuilder("是否找零充值？\n");
        SpannableStringBuilder addMoneyMsg = new SpannableStringBuilder(payCharge);
        addMoneyMsg.setSpan(colorSpan2, 0, payCharge.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        msg.append(addMoneyMsg);
        msg.append("元");
        if (chargeDialog == null) {
            chargeDialog = new WuAlertDialog(this)
                    .setCancelable(false)
                    .setShowMsg(true)
                    .setShowTitle(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            LogManager.writeLog(TAG, "找零充值，点击了确定按钮，找零金额：" + payCharge);
                            // For the psId 55 entry, a positive checkPayTimes is a cap compared
                            // with the payCheckTimes of the first stored payment row. When the two
                            // are equal, the recharge is refused with a notice; a cap of 0 skips
                            // the check.
                            List<PayTypeBean> payTypeData = Hawk.get("PAY_STYLE", new ArrayList<PayTypeBean>());
                            for (PayTypeBean addData : payTypeData) {
                                if ("55".equals(addData.getPsId())) {
                                    String description = addData.getDescription();
                                    int checkPayTimes = addData.getCheckPayTimes();
                                    if (checkPayTimes > 0) {
                                        List<PaymentTemp> payTempList = PaymentTempCache.getInstance().findAll();
                                        if (ArrayUtil.isNotEmpty(payTempList)) {
                                            PaymentTemp paymentTemp = payTempList.get(0);
                                            if (paymentTemp.getPayCheckTimes() == checkPayTimes) {
                                                notifyDialog(description + "\n支付次数最大为" + checkPayTimes + "次");
                                                return;
                                            }
                                        }
                                    }
                                    // addBalance runs inside the loop, so it is called once for
                                    // each psId 55 entry in the list.
                                    PosConfig.retryCount = 55;
                                    payBtnBean = new PayBtnBean(
                                            55,
                                            PayTypeLookup.findAllowCancelByPsId("55"),
                                            PayTypeLookup.findDescriptionByPsId("55"),
                                            PayTypeLookup.findForInvoiceAmtByPsId("55")
                                    );
                                    addBalance();
                                }
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            LogManager.writeLog(TAG, "找零充值，点击了取消按钮");
                            isFirstCharge = false;
                        }
                    }).builder();
        }

        // The message is replaced on every call, so the reused dialog always shows the current
        // change.
        chargeDialog.setMsg(msg);
        if (!chargeDialog.isShowing()) {
            chargeDialog.show();
        }
    }

    /**
     * 找零充值
     */
    private void addBalance() {
        // channelCode is refreshed with the current time before the request is signed and its
        // params built.
        PosConfig.channelCode = SaleDataHelper.nowDateTime();
        // Change is sent in fen, e.g. "6.50" becomes 650. The value is rounded to the nearest fen,
        // and the signature is computed over the same fee string.
        int fee = (int) Math.round(Double.valueOf(payCharge) * 100);
        String sign = CloudPosApiBuilder.signPaymentFee(fee + "");

        OkGoHttpHeaders headers = new OkGoHttpHeaders();
        headers.put("signKey", PosConfig.memSignKey);
        headers.put("signature", sign);
        final OkGoParams params = CloudPosApiBuilder.paymentFeeParams(fee + "");
        // The success path books the recharge. The error path only logs and shows the server
        // message, leaving the change unbooked so complete can be pressed again.
        OkGoUtil.httpPost(ApiUrls.increaseBalanceUrl, headers, params, new OkGoCallback<IncreaseBalanceBean>(this, true, false) {
            @Override
            public void onSuccessCallback(IncreaseBalanceBean response) {
                onIncreaseBalanceSuccess(response);
            }

            private void onIncreaseBalanceSuccess(IncreaseBalanceBean response) {
                LogManager.writeLog(TAG, ApiUrls.increaseBalanceUrl + " --> " + new Gson().toJson(params) + " --> " + new Gson().toJson(response));

                isFirstCharge = false;
                // -fee/100 books the recharge as a negative psId 55 payment that cancels the
                // change, e.g. fee 650 gives -6.50. After a failed recharge isFirstCharge stays
                // true, so the prompt appears again.
                double payAmount = (double) fee * -1 / 100.0;
                String strAmount = SaleDataHelper.formatMoney(payAmount);
                // Three fields make procPaySuccess add both a detail row, with the business number
                // as payment number and balance/100 as remaining amount, and a psId 55 payment
                // row.
                String content = strAmount + "," + response.getAvailableBalance() + "," + response.getBusinessNo();
                procPaySuccess(content, null);
            }

            @Override
            public void onErrorCallback(String msgCode, String msg, String exception) {
                LogManager.writeLog(TAG, ApiUrls.increaseBalanceUrl + " --> " + new Gson().toJson(params) + " --> " + msgCode + "：" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    notifyDialog(msg);
                }
            }
        });
    }

    /**
     * 支付金额已够时，禁止继续支付
     */
    private boolean check_continue_pay() {
        // Returns true, after a notice, when the unpaid amount is zero or below or change already
        // exists, and callers then stop. For example, 93.50 due and 100.00 paid gives payLeft 0.00
        // and payCharge 6.50, so every pay button is blocked.
        if (SaleDataHelper.parseAmount(payLeft) <= 0 || SaleDataHelper.parseAmount(payCharge) > 0) {
            notifyDialog("支付金额已够，无法继续支付！");
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Back is always consumed. The screen is left only when no payment row has allowCancle
        // "0". In that case rollbackCoupon runs and finishes the activity from its callback, so
        // the screen stays open until that call ends.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            LogManager.writeLog(TAG, "点击了返回键");
            if (checkIfCanBack()) {
                rollbackCoupon();
            } else {
                notifyDialog("有不可取消的支付方式");
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same rule as the back key.
        if (item.getItemId() == android.R.id.home) {
            LogManager.writeLog(TAG, "点击了左上角箭头");
            if (checkIfCanBack()) {
                rollbackCoupon();
            } else {
                notifyDialog("有不可取消的支付方式");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan page's result (request 134, result 104) is handled. payBtnBean is replaced
        // by the one returned, so the booked rows carry the scan pay type. SanPayResult uses the
        // comma format that procPaySuccess parses, and a non-empty DynamicID makes it add a detail
        // row.
        if (requestCode == 134 && resultCode == 104) {
            if (data != null) {
                payBtnBean = (PayBtnBean) data.getSerializableExtra("PayBtnBean");
                String sanPayResult = data.getStringExtra("SanPayResult");
                String payCode = data.getStringExtra("DynamicID");
                LogManager.writeLog(TAG, "onActivityResult()，扫码付返回 --> " + new Gson().toJson(payBtnBean));
                if (!TextUtils.isEmpty(sanPayResult)) {
                    //处理支付成功
                    procPaySuccess(sanPayResult, payCode);
                }
            }
        }
    }

    /**
     * 回滚打gift
     */
    private void rollbackDg() {
        // Cancels the coupon through cancelCouponUrl, then chains into rollbackCoupon from
        // onFinishCallback rather than from the success path.
        String json = CloudPosApiBuilder.buildCouponJson("");

        OkGoUtil.httpJson(ApiUrls.cancelCouponUrl, json, new OkGoCallback<String>(this, true, false) {
            @Override
            public void onSuccessCallback(String response) {
                onRollbackDgSuccess(response);
            }

            private void onRollbackDgSuccess(String response) {
            }

            @Override
            public void onErrorCallback(String msgCode, String msg, String exception) {
                if (!TextUtils.isEmpty(msg)) {
                    notifyDialog(msg);
                }
            }

            @Override
            public void onFinishCallback() {
                rollbackCoupon();
            }
        });
    }

    /**
     * 检查是否可以返回
     */
    private boolean checkIfCanBack() {
        // Scans every stored payment row, and a single row with allowCancle "0" blocks leaving. No
        // rows, or only cancellable ones, allow it.
        List<PaymentTemp> paymentTempList = PaymentTempCache.getInstance().findAll();
        if (ArrayUtil.isNotEmpty(paymentTempList)) {
            for (PaymentTemp paymentTemp : paymentTempList) {
                if ("0".equals(paymentTemp.getAllowCancle())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 回滚券
     */
    private void rollbackCoupon() {
        // Posts the order id to rollbackCouponUrl. The reply is only logged; the local reset and
        // finish() sit in onFinishCallback.
        String json = CloudPosApiBuilder.buildOrderIdJson();

        OkGoUtil.httpJson(ApiUrls.rollbackCouponUrl, json, new OkGoCallback<String>(this, true, false) {
            @Override
            public void onSuccessCallback(String response) {
                logRollbackCouponResponse(response);
            }

            private void logRollbackCouponResponse(String response) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.rollbackCouponUrl + " --> " + new Gson().toJson(json) + " --> " + new Gson().toJson(response));
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String msgCode, String msg, String exception) {
                LogManager.writeLog(TAG, ApiUrls.rollbackCouponUrl + " --> " + new Gson().toJson(json) + " --> " + msgCode + "：" + msg);
                if (!TextUtils.isEmpty(msg)) {

                }
            }

            @Override
            public void onFinishCallback() {
                // Clears the sale's coupon template number. Each selling item gets back its
                // pre-discount amount, with discount 0 and its uuid and promotion ids emptied, so
                // the items return to undiscounted prices.
                List<SaleTemp> saleTempList = SaleTempCache.getInstance().findForCurrentSale();
                if (ArrayUtil.isNotEmpty(saleTempList)) {
                    SaleTemp saleTemp = saleTempList.get(0);
                    saleTemp.setCouponTempleNo("");
                    SaleTempCache.getInstance().save(saleTemp);
                }

                List<SaleItemTemp> saleItemTempList = SaleItemTempCache.getInstance().findSellingItems();
                if (ArrayUtil.isNotEmpty(saleItemTempList)) {
                    for (SaleItemTemp saleItemTemp : saleItemTempList) {
                        saleItemTemp.setUuId("");
                        saleItemTemp.setSaleAmt(saleItemTemp.getSaleAmtBeforeDis());
                        saleItemTemp.setDiscountAmt(0.0);
                        saleItemTemp.setPromoId("");
                        saleItemTemp.setPromoPlanId("");
                        saleItemTemp.setRpromoPlanId("");
                        SaleItemTempCache.getInstance().save(saleItemTemp);
                    }
                }
                finish();
            }
        });
    }

    /**
     * Receives the cash entered in CashInputFragment on the main thread, since booking it updates
     * views and adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CashPayEvent event) {
        LogManager.writeLog(TAG, "onMessageEvent(CashPayEvent event) --> " + new Gson().toJson(event));
        payCashMoney(event.getCashPay());
    }

    /**
     * Rejects cash that would leave change of 20.00 or more, with cashPay computed as due minus
     * (already paid plus cash). With 80.00 due, nothing paid and 100.00 tendered, cashPay is -20
     * and the cash is refused; 99.99 gives -19.99 and is accepted. Accepted cash is booked as a
     * payment row under payBtnBean with no detail row.
     */
    private void payCashMoney(double payCash) {
        LogManager.writeLog(TAG, "payCashMoney()开始执行");
        double cashPay = Double.valueOf(PosConfig.chargeAmtLimit) - (Double.valueOf(payReceived) + payCash);
        if (cashPay <= -20) {
            notifyDialog("产生找零金额不能超过最大金额20.00元");
            LogManager.writeLog(TAG, "payCashMoney()，产生找零金额不能超过最大金额20.00元");
            LogManager.writeLog(TAG, "payCashMoney()结束执行");
            return;
        }

        // payShow is set before addPayMethod because that method reads it for the row's shown
        // amount.
        this.payShow = payCash;
        addPayMethod(payCash);
        refreshMoney();
        LogManager.writeLog(TAG, "payCashMoney()结束执行");
    }

    /**
     * Binds one payment row per pay type with its shown amount. The delete icon is visible only
     * when allowCancle is "1". The position is stored in the icon's tag at bind time and read back
     * on click to find the row in typeAdapter's data.
     */
    private LBaseAdapter<PaymentTemp> getTypeLBaseAdapter() {
        return new LBaseAdapter<PaymentTemp>(R.layout.item_cloud_pos_order_pay) {
            @Override
            public void onBindItem(BaseHolder holder, int position, PaymentTemp paymentTemp) {
                holder.setText(R.id.tv_order_type, paymentTemp.getDescription());
                holder.setText(R.id.tv_order_money, "￥" + SaleDataHelper.formatMoney(paymentTemp.getShowPaymentAmt()));
                if (TextUtils.equals("1", paymentTemp.getAllowCancle())) {
                    holder.setVisible(R.id.iv_order_delete, View.VISIBLE);
                    final ImageView iv = holder.getView(R.id.iv_order_delete);
                    iv.setTag(position);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) iv.getTag();
                            if (typeAdapter != null && ArrayUtil.isNotEmpty(typeAdapter.getDatas())) {
                                PaymentTemp paymentTemp = typeAdapter.getDatas().get(position);
                                delPayMethod(paymentTemp);
                            }
                        }
                    });
                } else {
                    holder.setVisible(R.id.iv_order_delete, View.INVISIBLE);
                }
            }
        };
    }

    /**
     * The dialog is reused, but its buttons are set again on each call so the confirm listener
     * captures the row just clicked. Confirm reloads the rows and finds the one with the same
     * psId. It deletes that psId's detail and discount rows, then the row itself, and reloads the
     * lists and totals; if no matching row is found, nothing is deleted.
     */
    private void delPayMethod(final PaymentTemp paymentTemp) {
        if (delPayDialog == null) {
            delPayDialog = new WuAlertDialog(this);
        }
        delPayDialog.setCancelable(false)
                .setShowMsg(true)
                .setShowTitle(false)
                .setMsg("确认删除这种支付方式吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        LogManager.writeLog(TAG, "删除支付方式弹窗，点击了确定按钮");
                        List<PaymentTemp> paymentTempList = PaymentTempCache.getInstance().findAll();
                        if (ArrayUtil.isEmpty(paymentTempList)) return;
                        
                        PaymentTemp currentPayTemp = null;
                        for (PaymentTemp tempPayTemp : paymentTempList) {
                            if (tempPayTemp.getPsId() == paymentTemp.getPsId()) {
                                currentPayTemp = tempPayTemp;
                                break;
                            }
                        }
                        
                        if (null == currentPayTemp) return;
                        int psId = currentPayTemp.getPsId();
                        //删除paysaleitemtemp表对应数据
                        List<PaymentItemTemp> paymentItemTempList = PaymentItemTempCache.getInstance().findByPsId(psId);
                        if (ArrayUtil.isNotEmpty(paymentItemTempList)) {
                            PaymentItemTempCache.getInstance().deleteItems(paymentItemTempList);
                        }
                        //删除payDiscountItem对应数据
                        List<PaymentDiscountItemTemp> paymentDiscountItemTempList = PaymentDiscountItemTempCache.getInstance().findForCurrentSale();
                        if (ArrayUtil.isNotEmpty(paymentDiscountItemTempList)) {
                            for (PaymentDiscountItemTemp paymentDiscountItemTemp : paymentDiscountItemTempList) {
                                if (psId == paymentDiscountItemTemp.getPsId()) {
                                    PaymentDiscountItemTempCache.getInstance().delete(paymentDiscountItemTemp);
                                }
                            }
                        }
                        
                        PaymentTempCache.getInstance().delete(currentPayTemp);

                        getPayDetailData();
                        refreshMoney();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        LogManager.writeLog(TAG, "删除支付方式弹窗，点击了取消按钮");
                    }
                }).builder();

        if (!delPayDialog.isShowing()) {
            delPayDialog.show();
        }
    }

    /**
     * Each detail row shows its description and payment number joined by "-", and uses the same
     * delete-icon rule as the type list.
     */
    private LBaseAdapter<PaymentItemTemp> getDetailLBaseAdapter() {
        return new LBaseAdapter<PaymentItemTemp>(R.layout.item_cloud_pos_order_pay) {
            @Override
            public void onBindItem(BaseHolder holder, int position, PaymentItemTemp paymentItemTemp) {
                holder.setText(R.id.tv_order_type, paymentItemTemp.getDescription() + "-" + paymentItemTemp.getPaymentNum());
                holder.setText(R.id.tv_order_money, "￥" + SaleDataHelper.formatMoney(paymentItemTemp.getPaymentAmt()));
                if (TextUtils.equals("1", paymentItemTemp.getAllowCancle())) {
                    holder.setVisible(R.id.iv_order_delete, View.VISIBLE);
                    final ImageView iv = holder.getView(R.id.iv_order_delete);
                    iv.setTag(position);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) iv.getTag();
                            if (detailAdapter != null && ArrayUtil.isNotEmpty(detailAdapter.getDatas())) {
                                PaymentItemTemp paymentItemTemp = detailAdapter.getDatas().get(position);
                                delPayDetail(paymentItemTemp);
                            }
                        }
                    });
                } else {
                    holder.setVisible(R.id.iv_order_delete, View.INVISIBLE);
                }
            }
        };
    }

    /**
     * //支付明细删除支付方式
     */
    private void delPayDetail(final PaymentItemTemp paymentItemTemp) {
        // Confirm finds the stored detail with the same payment number and psId and subtracts its
        // amount from the pay type's row. That row is deleted when the rounded remainder is 0. For
        // example, a 30.00 row holding details of 10.00 and 20.00 drops to 20.00 when the 10.00
        // detail goes, and removing the 20.00 next deletes the row. Matching discount rows are
        // deleted as well.
        if (delPayDetailDialog == null) {
            delPayDetailDialog = new WuAlertDialog(this);
        }
        delPayDetailDialog.setCancelable(false)
                .setShowMsg(true)
                .setShowTitle(false)
                .setMsg("确认删除这种支付方式吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        LogManager.writeLog(TAG, "支付明细-删除支付方式弹窗，点击了确定按钮");
                        List<PaymentItemTemp> paymentItemTempList = PaymentItemTempCache.getInstance().findForCurrentSale();
                        if (ArrayUtil.isEmpty(paymentItemTempList)) return;
                        
                        PaymentItemTemp currentPayItemTemp = null;
                        for (PaymentItemTemp tempPayItemTemp : paymentItemTempList) {
                            if (paymentItemTemp.getPaymentNum().equals(tempPayItemTemp.getPaymentNum()) && paymentItemTemp.getPsId() == tempPayItemTemp.getPsId()) {
                                currentPayItemTemp = tempPayItemTemp;
                                break;
                            }
                        }
                        
                        if (null == currentPayItemTemp) return;
                        
                        PaymentTemp paymentTemp = PaymentTempCache.getInstance().findByPsIdForCurrentSale(currentPayItemTemp.getPsId());
                        // When a remainder is left, paymentAmt, paymentItemAmt and showPaymentAmt
                        // are all set to that same value.
                        double payAmt = SaleDataHelper.roundMoney(paymentTemp.getShowPaymentAmt() - currentPayItemTemp.getPaymentAmt());
                        if (0 == payAmt) {
                            PaymentTempCache.getInstance().delete(paymentTemp);
                        } else {
                            paymentTemp.setPaymentAmt(payAmt);
                            paymentTemp.setPaymentItemAmt(payAmt);
                            paymentTemp.setShowPaymentAmt(payAmt);
                            PaymentTempCache.getInstance().save(paymentTemp);
                        }
                        PaymentItemTempCache.getInstance().delete(currentPayItemTemp);

                        List<PaymentDiscountItemTemp> paymentDiscountItemTempList = PaymentDiscountItemTempCache.getInstance().findForCurrentSale();
                        if (ArrayUtil.isNotEmpty(paymentDiscountItemTempList)) {
                            for (PaymentDiscountItemTemp paymentDiscountItemTemp : paymentDiscountItemTempList) {
                                if (paymentItemTemp.getPaymentNum().equals(paymentDiscountItemTemp.getPaymentNum()) && paymentItemTemp.getPsId() == paymentDiscountItemTemp.getPsId()) {
                                    PaymentDiscountItemTempCache.getInstance().delete(paymentDiscountItemTemp);
                                }
                            }
                        }
                        
                        getPayDetailData();
                        refreshMoney();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        LogManager.writeLog(TAG, "支付明细-删除支付方式弹窗，点击了取消按钮");
                    }
                }).builder();

        if (!delPayDetailDialog.isShowing()) {
            delPayDetailDialog.show();
        }
    }
    
    /**
     * Coupon rows are display only, so the delete icon is always hidden.
     */
    private LBaseAdapter<DiscountBean> getCouponLBaseAdapter() {
        return new LBaseAdapter<DiscountBean>(R.layout.item_cloud_pos_order_pay) {
            @Override
            public void onBindItem(BaseHolder holder, int position, DiscountBean discountBean) {
                holder.setText(R.id.tv_order_type, discountBean.getmName());
                holder.setText(R.id.tv_order_money, SaleDataHelper.formatAmount(discountBean.getmMoney()));
                holder.getView(R.id.iv_order_delete).setVisibility(View.INVISIBLE);
            }
        };
    }

    /**
     * 获取adapter数据
     */
    private void getPayDetailData() {
        // Rebuilds the lists from the caches; the type and detail lists are cleared and refilled.
        // The coupon list is built from sale promotions, item promotions and psId 90 payment
        // details, using the payment number as name and the amount as value. It only receives
        // items when at least one such entry exists.
        LogManager.writeLog(TAG, "getPayDetailData()开始执行");
        if (ArrayUtil.isNotEmpty(typeAdapter.getDatas())) {
            typeAdapter.getDatas().clear();
        }
        if (ArrayUtil.isNotEmpty(detailAdapter.getDatas())) {
            detailAdapter.getDatas().clear();
        }
        List<PaymentTemp> payTempList = PaymentTempCache.getInstance().findAll();
        if (ArrayUtil.isNotEmpty(payTempList)) {
            typeAdapter.addItems(payTempList, true);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
        
        List<PaymentItemTemp> payItemTempList = PaymentItemTempCache.getInstance().findForCurrentSale();
        if (ArrayUtil.isNotEmpty(payItemTempList)) {
            detailAdapter.addItems(payItemTempList, true);
        } else {
            detailAdapter.notifyDataSetChanged();
        }

        List<DiscountBean> discountBeanList = new ArrayList<>();

        List<SalePromotionTemp> salePromotionTempList = SalePromotionTempCache.getInstance().findForCurrentSale();
        if (ArrayUtil.isNotEmpty(salePromotionTempList)) {
            for (SalePromotionTemp salePromotionTemp : salePromotionTempList) {
                DiscountBean discountBean = new DiscountBean();
                discountBean.setmName(salePromotionTemp.getPromoName());
                discountBean.setmMoney(salePromotionTemp.getDiscount());
                discountBeanList.add(discountBean);
            }
        }

        List<SalePromotionItemTemp> salePromotionItemTempList = SalePromotionItemTempCache.getInstance().findForCurrentSale();
        if (ArrayUtil.isNotEmpty(salePromotionItemTempList)) {
            for (SalePromotionItemTemp salePromotionItemTemp : salePromotionItemTempList) {
                DiscountBean discountBean = new DiscountBean();
                discountBean.setmName(salePromotionItemTemp.getPromoName());
                discountBean.setmMoney(salePromotionItemTemp.getDiscount());
                discountBeanList.add(discountBean);
            }
        }

        List<PaymentItemTemp> payItemTempDg = PaymentItemTempCache.getInstance().findByPsId(90);
        if (ArrayUtil.isNotEmpty(payItemTempDg)) {
            for (PaymentItemTemp payItemTemp : payItemTempDg) {
                DiscountBean discountBean = new DiscountBean();
                discountBean.setmName(payItemTemp.getPaymentNum());
                discountBean.setmMoney(payItemTemp.getPaymentAmt() + "");
                discountBeanList.add(discountBean);
            }
        }

        if (ArrayUtil.isNotEmpty(discountBeanList)) {
            couponAdapter.addItems(discountBeanList, true);
        }
        LogManager.writeLog(TAG, "getPayDetailData()结束执行");
    }

    /**
     * Recomputes the money fields from the stored payment rows. Paid is the sum of every row's
     * showPaymentAmt; unpaid is due minus paid, floored at 0; change is paid minus due, floored at
     * 0. For example, 93.50 due and a 100.00 cash row give paid 100.00, unpaid 0.00 and change
     * 6.50.
     */
    private void refreshMoney() {
        LogManager.writeLog(TAG, "refreshMoney()开始执行");
        //实付金额
        payReceived = "0.00";
        List<PaymentTemp> payTempList = PaymentTempCache.getInstance().findAll();
        if (ArrayUtil.isNotEmpty(payTempList)) {
            for (PaymentTemp payTemp : payTempList) {
                payReceived = SaleDataHelper.formatMoney(
                        AppUtil.parseDoubleOr(payReceived, 0.0) + payTemp.getShowPaymentAmt()
                );
            }
        } else {
            payReceived = "0.00";
        }
        paidMoneyTTv.setRightTxt(payReceived);

        double realPay = AppUtil.parseDoubleOr(payReceived, 0.0);
        double sumPrice = AppUtil.parseDoubleOr(paySumPrice, 0.0);
        //剩余金额
        if (sumPrice > realPay) {
            payLeft = SaleDataHelper.formatMoney(sumPrice - realPay);
        } else {
            payLeft = "0.00";
        }
        unPaidMoneyTTv.setRightTxt(payLeft);

        //找零金额
        if (realPay < sumPrice) {
            payCharge = "0.00";
        } else {
            payCharge = SaleDataHelper.formatMoney(realPay - sumPrice);
        }
        chargePayTTv.setRightTxt(payCharge);

        //刷新chargePay
        PaymentTemp chargePayTemp = PaymentTempCache.getInstance().findByPsIdForCurrentSale(1);
        // The cash row (psId 1) keeps the tendered amount as showPaymentAmt. Its paymentAmt and
        // invAmt become tendered minus change, so 100.00 - 6.50 = 93.50.
        if (null != chargePayTemp) {
            if (chargePayTemp.getShowPaymentAmt() - Double.valueOf(payCharge) != chargePayTemp.getPaymentAmt() &&
                    Double.valueOf(payCharge) < 0) {
                return;
            }
            chargePayTemp.setPaymentAmt(chargePayTemp.getShowPaymentAmt() - Double.valueOf(payCharge));
            chargePayTemp.setInvAmt(chargePayTemp.getShowPaymentAmt() - Double.valueOf(payCharge));
            PaymentTempCache.getInstance().save(chargePayTemp);
        }

        LogManager.writeLog(TAG, "refreshMoney() --> payReceived：" + payReceived + "，paySumPrice：" + paySumPrice + "，payLeft：" + payLeft + "，payCharge：" + payCharge);
        // The complete button is only ever enabled here, and only when the amount due is
        // non-empty, non-zero and covered by the paid amount.
        if (TextUtils.isEmpty(paySumPrice)) return;
        
        if (Double.valueOf(paySumPrice) == 0) return;

        if (Double.valueOf(paySumPrice) <= Double.valueOf(payReceived)) {
            completeBtn.setEnabled(true);
        }
        LogManager.writeLog(TAG, "refreshMoney()结束执行");
    }

    /**
     * Stamps the SaleTemp with the amount due as total, the current time as sale time, and the
     * seconds since getStartTime as duration. It runs first in completePay so the transfer that
     * follows carries these values; errors are only logged.
     */
    private void initTotalMoney_Time() {
        try {
            LogManager.writeLog(TAG, "initTotalMoney_Time()开始执行");
            List<SaleTemp> saleTempList = SaleTempCache.getInstance().findForCurrentSale();
            if (ArrayUtil.isNotEmpty(saleTempList)) {
                SaleTemp saleTemp = saleTempList.get(0);
                saleTemp.setTotalAmt(Double.parseDouble(PosConfig.chargeAmtLimit));
                saleTemp.setSaleDt(SaleDataHelper.nowDateTimeText());
                saleTemp.setTransTotlDur(SaleDataHelper.unixSeconds() - saleTemp.getStartTime());
                SaleTempCache.getInstance().save(saleTemp);
                LogManager.writeLog(TAG, "initTotalMoney_Time()，saleTemp更新完成 --> " + new Gson().toJson(saleTemp));
            }
            LogManager.writeLog(TAG, "initTotalMoney_Time()结束执行");
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * Debits the member wallet by value, a decimal money string. On success the used balance in
     * fen is divided by 100, so 5000 gives 50.0. That amount, the available balance and a
     * "-channel-tradeNo" payment number from the first usedBalanceDetailed entry go to
     * procPaySuccess, which adds a psId 57 detail row and payment row. httpGetBalance then
     * refreshes the shown balance.
     */
    private void reduceBalance(String value) {
        PosConfig.channelCode = SaleDataHelper.nowDateTime();
        String signUrl = CloudPosApiBuilder.signSaleFee(value);

        OkGoHttpHeaders headers = new OkGoHttpHeaders();
        headers.put("signKey", PosConfig.memSignKey);
        headers.put("signature", signUrl);
        final OkGoParams params = CloudPosApiBuilder.saleFeeParams(value);
        OkGoUtil.httpPost(ApiUrls.reduceBalanceUrl, headers, params, new OkGoCallback<ReduceBalanceBean>(this, true, false) {
            @Override
            public void onSuccessCallback(ReduceBalanceBean response) {
                onReduceBalanceSuccess(response);
            }

            private void onReduceBalanceSuccess(ReduceBalanceBean response) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.reduceBalanceUrl + " --> " + new Gson().toJson(params) + " --> " + new Gson().toJson(response));
                    
                    float usedBalance = response.getUsedBalance();
                    String payType = "";
                    List<ReduceBalanceBean.UsedBalanceDetailedBean> detailedBeanList = response.getUsedBalanceDetailed();
                    if (detailedBeanList != null && detailedBeanList.size() > 0) {
                        ReduceBalanceBean.UsedBalanceDetailedBean balance = detailedBeanList.get(0);
                        payType = "-" + balance.getChannelName() + "-" + PosConfig.tradeNo;
                    }

                    // With no detail entries the third field is empty, so the booked detail row's
                    // payment number is empty too.
                    String strContent = usedBalance / 100f + "," + response.getAvailableBalance() + "," + payType;
                    procPaySuccess(strContent, null);

                    httpGetBalance();
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String msgCode, String msg, String exception) {
                LogManager.writeLog(TAG, ApiUrls.reduceBalanceUrl + " --> " + new Gson().toJson(params) + " --> " + msgCode + "：" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    notifyDialog(msg);
                }
            }
        });
    }

    /**
     * 订单上传完成的弹框
     */
    private void showOrderCompleteDialog(String msg) {
        // The dialog cannot be dismissed except by its button, which finishes the activity; both
        // upload outcomes end here.
        if (completeDialog == null) {
            completeDialog = new WuAlertDialog(this).setCancelable(false).setShowMsg(true).setShowTitle(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            LogManager.writeLog(TAG, "订单上传完成弹窗，点击了确定按钮");
                            finish();
                        }
                    }).builder();
        }
        
        completeDialog.setMsg(msg);
        if (!completeDialog.isShowing()) {
            completeDialog.show();
        }
    }

    /**
     * 查询会员余额
     */
    private void httpGetBalance() {
        // Picks the query type from what identified the member: "1" when a member code is stored,
        // "2" for a phone, otherwise empty. On success the new available balance and limit are
        // written to the SaleTemp, the purse and limit views are refreshed, and a
        // get_vip_info_tell_to_show PosEvent is posted.
        String queryType;
        if (!TextUtils.isEmpty(PosConfig.memQueryCode)) {
            queryType = "1";
        } else if (!TextUtils.isEmpty(PosConfig.memQueryPhone)) {
            queryType = "2";
        } else {
            queryType = "";
        }
        String sign = CloudPosApiBuilder.signByCodeType(queryType);

        OkGoHttpHeaders headers = new OkGoHttpHeaders();
        headers.put("signKey", PosConfig.memSignKey);
        headers.put("signature", sign);
        final OkGoParams params = CloudPosApiBuilder.paramsByCodeType(queryType);
        OkGoUtil.httpPost(ApiUrls.balanceUrl, headers, params, new OkGoCallback<QueryBalanceBean>(this, true, false) {
            @Override
            public void onSuccessCallback(QueryBalanceBean response) {
                onQueryBalanceSuccess(response);
            }

            private void onQueryBalanceSuccess(QueryBalanceBean response) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.balanceUrl + " --> " + new Gson().toJson(params) + " --> " + new Gson().toJson(response));
                    if (response == null) {
                        return;
                    }
                    PosConfig.scanChannel = response.getScanChannel();
                    // Marks the member as entered by code, which the wallet button and the
                    // change-recharge prompt both check.
                    WmHelperAplication.VIP_Input_Code = true;
                    List<SaleTemp> saleTempList = SaleTempCache.getInstance().findForCurrentSale();
                    if (ArrayUtil.isNotEmpty(saleTempList)) {
                        SaleTemp saleTemp = saleTempList.get(0);
                        if (saleTemp == null) {
                            return;
                        }
                        saleTemp.setMemTotalChannelBalance(String.valueOf(response.getAvailableBalance()));
                        saleTemp.setMemRechargeBalanceUpperLimit(String.valueOf(response.getNonSecretPaymentUpperLimit()));
                        SaleTempCache.getInstance().save(saleTemp);

                        if (null != saleTemp.getMemTotalChannelBalance()) {
                            double purse = Double.parseDouble(saleTemp.getMemTotalChannelBalance()) / 100;
                            purseTv.setText("￥ " + SaleDataHelper.formatMoney(purse));
                        } else {
                            purseTv.setText("￥0.00");
                        }

                        if (null != saleTemp.getMemRechargeBalanceUpperLimit()) {
                            double free = Double.parseDouble(saleTemp.getMemRechargeBalanceUpperLimit()) / 100;
                            freeTv.setText("￥ " + SaleDataHelper.formatMoney(free));
                        } else {
                            freeTv.setText("￥0.00");
                        }
                    }
                    EventBus.getDefault().post(new PosEvent("get_vip_info_tell_to_show", new MemberInfoBean(null, response)));
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String msgCode, String msg, String exception) {
                LogManager.writeLog(TAG, ApiUrls.balanceUrl + " --> " + new Gson().toJson(params) + " --> " + msgCode + "：" + msg);
                if (!TextUtils.isEmpty(msg)) {
                    notifyDialog(msg);
                }
            }
        });
    }

    /**
     * 支付成功流程
     *
     * @param payCode 扫码付返回的DynamicID
     */
    private void procPaySuccess(String strContent, String payCode) {
        // strContent is comma separated: an amount, then either a trade number, or a balance in
        // hundredths followed by a trade number. For example, "6.50,1200,T1" gives amount 6.5,
        // remaining 12.0 and trade number T1. A detail row is added when payCode is present or
        // there are three fields. A payment row is added or updated in every case, then the totals
        // refresh.
        LogManager.writeLog(TAG, "procPaySuccess()开始执行，strContent：" + strContent + "，payCode：" + payCode);

        //strContent ==> 支付总金额, 剩余余额, 会员支付返回:唯一值
        String[] ss = strContent.split(",");
        double payPunch = 0.0;
        String tradeNo = "";

        // A single field, as in the change booking, leaves payPunch at 0 and tradeNo empty.
        if (ss.length == 2) {
            tradeNo = ss[1];
        } else if (ss.length == 3) {
            if (!TextUtils.isEmpty(ss[1])) {
                payPunch = SaleDataHelper.parseAmount(ss[1]) / 100;
            }
            tradeNo = ss[2];
        }

        Double payCount = SaleDataHelper.parseAmountSafe(ss[0]);
        // payShow must be set before addPayMethod, which reads it.
        this.payShow = payCount;
        if (!TextUtils.isEmpty(payCode)) {
            addPayDetail(payCount, payPunch, tradeNo);
            addPayMethod(payCount);
        } else {
            //更新adapter
            if (ss.length == 3) {
                addPayDetail(payCount, payPunch, ss[2]);
                addPayMethod(payCount);
            } else {
                addPayMethod(payCount);
            }
        }

        refreshMoney();
        LogManager.writeLog(TAG, "procPaySuccess()结束执行");
    }

    /**
     * Creates one detail row for the pay type in payBtnBean, carrying store, pos, sale id and
     * trade number. The invoice amount equals the payment only when the pay type's invoice flag is
     * "1", otherwise 0. The row is saved and appended to the detail list without reloading it.
     */
    public void addPayDetail(double payCount, double payPunch, String tradeNo) {
        LogManager.writeLog(TAG, "addPayDetail()开始执行");
        PaymentItemTemp itemTemp = new PaymentItemTemp();
        itemTemp.setGroupNo(PosConfig.groupNo);
        itemTemp.setRegionNo(PosConfig.regionNo);
        itemTemp.setOrgNo(PosConfig.storeNo);
        itemTemp.setPosId(Integer.parseInt(PosConfig.posId));
        if (null != WmHelperAplication.saleOrderID) {
            itemTemp.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
        }
        itemTemp.setPsId(payBtnBean.getBtnPsID());
        itemTemp.setSaleDt(SaleDataHelper.nowDateTime());
        itemTemp.setDescription(payBtnBean.getBtnDescription());
        itemTemp.setAllowCancle(payBtnBean.getBtnAllowCancel());
        itemTemp.setPaymentNum(tradeNo);
        itemTemp.setPaymentAmt(SaleDataHelper.roundMoney(payCount));
        itemTemp.setRemainAmt(payPunch);
        if ("1".equals(payBtnBean.getForInvoiceAmt())) {
            itemTemp.setInvAmt(SaleDataHelper.roundMoney(payCount));
        } else {
            itemTemp.setInvAmt(0.0);
        }
        
        PaymentItemTempCache.getInstance().save(itemTemp);
        detailAdapter.addItem(itemTemp);
        LogManager.writeLog(TAG, "addPayDetail()结束执行");
    }

    /**
     * Merges a payment into its pay type's row. If the list already has a row with payBtnBean's
     * psId, its paymentAmt grows by payCount, its showPaymentAmt by payShow, and payCheckTimes
     * rises by one; for example, a 50.00 cash row plus 30.00 cash gives 80.00. writePayTempDB is
     * reached only at the last index with no match, or straight away for an empty list.
     */
    public void addPayMethod(double payCount) {
        LogManager.writeLog(TAG, "addPayMethod()开始执行");
        List<PaymentTemp> payTempList = typeAdapter.getDatas();
        if (!ArrayUtil.isEmpty(payTempList)) {
            for (int i = 0; i < payTempList.size(); i++) {
                if (payBtnBean.getBtnPsID() == payTempList.get(i).getPsId()) {
                    double paySum = payTempList.get(i).getPaymentAmt() + payCount;
                    // payShow is reassigned to the running shown total, so the field holds that
                    // total after this call.
                    payShow = payTempList.get(i).getShowPaymentAmt() + payShow;
                    payTempList.get(i).setPaymentAmt(paySum);
                    try {
                        // The stored row is loaded and updated separately from the adapter's copy.
                        // An exception there is only logged, leaving just the adapter's copy
                        // changed.
                        PaymentTemp paymentTemp = PaymentTempCache.getInstance().findByPsIdForCurrentSale(payBtnBean.getBtnPsID());
                        List<PaymentItemTemp> paymentItemTempList = PaymentItemTempCache.getInstance().findByPsId(payBtnBean.getBtnPsID());
                        if (ArrayUtil.isNotEmpty(paymentItemTempList)) {
                            paymentTemp.setPaymentItemAmt(paySum);
                        }
                        paymentTemp.setShowPaymentAmt(payShow);
                        paymentTemp.setPaymentAmt(paySum);
                        if ("1".equals(payBtnBean.getForInvoiceAmt())) {
                            paymentTemp.setInvAmt(SaleDataHelper.roundMoney(paySum));
                        } else {
                            paymentTemp.setInvAmt(0.0);
                        }
                        paymentTemp.setSaleDt(SaleDataHelper.nowDateTime());
                        paymentTemp.setPayCheckTimes(paymentTemp.getPayCheckTimes() + 1);
                        PaymentTempCache.getInstance().save(paymentTemp);
                        typeAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        LogManager.e(TAG, e.toString());
                    }
                    break;
                } else if (i == payTempList.size() - 1) {
                    writePayTempDB(payCount);
                    break;
                }
            }
        } else {
            writePayTempDB(payCount);
        }
        LogManager.writeLog(TAG, "addPayMethod()结束执行");
    }

    /**
     * Inserts a new row for payBtnBean's pay type with payCheckTimes 1, the cashier from
     * WmHelperAplication, and payShow as its shown amount. paymentItemAmt is set only when detail
     * rows for the psId already exist, as they do when procPaySuccess added one first.
     */
    private void writePayTempDB(double payCount) {
        LogManager.writeLog(TAG, "writePayTempDB()开始执行，payCount：" + payCount);
        PaymentTemp paymentTemp = new PaymentTemp();
        paymentTemp.setGroupNo(PosConfig.groupNo);
        paymentTemp.setRegionNo(PosConfig.regionNo);
        paymentTemp.setOrgNo(PosConfig.storeNo);
        paymentTemp.setPosId(Integer.parseInt(PosConfig.posId));
        paymentTemp.setPsId(payBtnBean.getBtnPsID());
        paymentTemp.setSaleDt(SaleDataHelper.nowDateTime());
        if (null != WmHelperAplication.saleOrderID) {
            paymentTemp.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
        }
        paymentTemp.setDescription(payBtnBean.getBtnDescription());
        paymentTemp.setAllowCancle(payBtnBean.getBtnAllowCancel());
        List<PaymentItemTemp> paymentItemTempList =
                PaymentItemTempCache.getInstance().findByPsId(payBtnBean.getBtnPsID());
        if (ArrayUtil.isNotEmpty(paymentItemTempList)) {
            paymentTemp.setPaymentItemAmt(payCount);
        }
        paymentTemp.setShowPaymentAmt(payShow);
        paymentTemp.setPaymentAmt(payCount);
        paymentTemp.setPayCheckTimes(1);
        paymentTemp.setCashierId(WmHelperAplication.posUserNum);
        paymentTemp.setCashierNo(WmHelperAplication.posUserNo);
        if ("1".equals(payBtnBean.getForInvoiceAmt())) {
            paymentTemp.setInvAmt(SaleDataHelper.roundMoney(payCount));
        } else {
            paymentTemp.setInvAmt(0.0);
        }
        PaymentTempCache.getInstance().save(paymentTemp);
        typeAdapter.addItem(paymentTemp);
        LogManager.writeLog(TAG, "writePayTempDB()结束执行");
    }

    /**
     * 上传数据到多点
     */
    private void pushDataToDmall() {
        // Posts the sale to the URL and params built by CloudPosApiBuilder. On success the
        // returned order id is stored in PosConfig.lastRefundTime and written as eorderId on the
        // sale and as eorderId and eorderSubId on each sale item. The status becomes "1" and
        // procDmallSuccess follows. On error the status becomes "0" and the order is posted
        // directly, but only when the member sale is found.
        PosConfig.lastPayTime = System.currentTimeMillis();
        
        final String url = CloudPosApiBuilder.buildSignedPayUrl("");
        final OkGoParams params = CloudPosApiBuilder.skuParams("");
        
        OkGoUtil.httpPost(url, params, new OkGoCallback<DmallPushBean>(this, true, false) {
            @Override
            public void onSuccessCallback(DmallPushBean response) {
                onDmallPushSuccess(response);
            }

            private void onDmallPushSuccess(DmallPushBean response) {
                try {
                    LogManager.writeLog(TAG, url + " --> " + new Gson().toJson(params) + " --> " + new Gson().toJson(response));
                    PosConfig.lastRefundTime = response.getOrderId();
                    Sale sale = isPushDmall(WmHelperAplication.saleOrderID);
                    if (sale != null) {
                        sale.setEorderId(PosConfig.lastRefundTime + "");
                        sale.setEorderStatus("1");
                        SaleCache.getInstance().save(sale);
                    }
                    List<SaleItem> saleItems = SaleItemCache.getInstance().findBySaleId(WmHelperAplication.saleOrderID);
                    if (ArrayUtil.isNotEmpty(saleItems)) {
                        for (SaleItem item : saleItems) {
                            item.setEorderId(PosConfig.lastRefundTime + "");
                            item.setEorderSubId(PosConfig.lastRefundTime + "");
                            SaleItemCache.getInstance().save(item);
                        }
                    }
                    procDmallSuccess();
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String msgCode, String msg, String exception) {
                LogManager.writeLog(TAG, url + " --> " + new Gson().toJson(params) + " --> " + msgCode + "：" + msg);
                Sale sale = isPushDmall(WmHelperAplication.saleOrderID);
                if (sale != null) {
                    sale.setEorderStatus("0");
                    SaleCache.getInstance().save(sale);
                    //多点上传失败，改为直接上传订单
                    pushDataToWm();
                }
            }
        });
    }

    /**
     * 多点成功回调
     */
    private void procDmallSuccess() {
        // Confirms the payment details. Success sets the status to "3" and posts the order; an
        // error goes to procDamllCancel, which also ends by posting the order.
        PosConfig.lastPayTime = System.currentTimeMillis();
        final String url = CloudPosApiBuilder.buildSuccessUrl("");
        final OkGoParams params = CloudPosApiBuilder.paymentDetailParams("");
        
        OkGoUtil.httpPost(url, params, new OkGoCallback<DmallSuccessBean>(this, true, false) {
            @Override
            public void onSuccessCallback(DmallSuccessBean response) {
                onDmallSuccessResult(response);
            }

            private void onDmallSuccessResult(DmallSuccessBean response) {
                try {
                    LogManager.writeLog(TAG, url + " --> " + new Gson().toJson(params) + " --> " + new Gson().toJson(response));
                    Sale sale = isPushDmall(WmHelperAplication.saleOrderID);
                    if (sale != null) {
                        sale.setEorderStatus("3");
                        SaleCache.getInstance().save(sale);
                    }
                    pushDataToWm();
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String msgCode, String msg, String exception) {
                LogManager.writeLog(TAG, url + " --> " + new Gson().toJson(params) + " --> " + msgCode + "：" + msg);
                procDamllCancel();
            }
        });
    }

    /**
     * 多点上传失败，通知多点支付取消
     */
    private void procDamllCancel() {
        // Sends the status call and logs any reply. In onFinishCallback the sale is marked "0" and
        // the order posted directly, so the chain still reaches pushDataToWm when the member sale
        // is found.
        PosConfig.lastPayTime = System.currentTimeMillis();
        final String url = CloudPosApiBuilder.buildStatusUrl("");
        final OkGoParams params = CloudPosApiBuilder.statusParams("");
        
        OkGoUtil.httpPost(url, params, new OkGoCallback<String>(this, true, false) {
            @Override
            public void onSuccessCallback(String response) {
                onDmallCancelResult(response);
            }

            private void onDmallCancelResult(String response) {
                LogManager.writeLog(TAG, url + " --> " + new Gson().toJson(params) + " --> " + new Gson().toJson(response));
            }

            @Override
            public void onFinishCallback() {
                Sale sale = isPushDmall(WmHelperAplication.saleOrderID);
                if (sale != null) {
                    sale.setEorderStatus("0");
                    SaleCache.getInstance().save(sale);
                    //多点上传失败，改为直接上传订单
                    pushDataToWm();
                }
            }
        });
    }

    /**
     * 上传订单流程
     */
    private void pushDataToWm() {
        // Posts the order JSON to putSaleUrl. Both outcomes clear FINAL_SALE_ORDER_ID, post a
        // T_Complete_Order PosEvent and show the closing dialog. On error the JSON is also saved
        // as a PutSaleTemp so the order body is kept locally, and the dialog shows the server
        // message or a fixed failure text when there is none.
        final String body = CloudPosApiBuilder.buildRecordListJson("");
        
        OkGoUtil.httpJson(ApiUrls.putSaleUrl, body, new OkGoCallback<String>(this, true, false) {
            @Override
            public void onSuccessCallback(String response) {
                onWmPushSuccess(response);
            }

            private void onWmPushSuccess(String response) {
                LogManager.writeLog(TAG, ApiUrls.putSaleUrl + " --> " + new Gson().toJson(body) + " --> " + new Gson().toJson(response));
                Hawk.put("FINAL_SALE_ORDER_ID", "");
                EventBus.getDefault().post(new PosEvent("T_Complete_Order", null));
                //订单上传完成
                showOrderCompleteDialog("订单上传成功");
            }

            @Override
            public void onErrorCallback(String msgCode, String msg, String exception) {
                LogManager.writeLog(TAG, ApiUrls.putSaleUrl + " --> " + new Gson().toJson(body) + " --> " + msgCode + "：" + msg);
                if (!TextUtils.isEmpty(body)) {
                    PutSaleTemp putSaleTemp = new PutSaleTemp();
                    putSaleTemp.setSaleData(body);
                    PutSaleTempCache.getInstance().save(putSaleTemp);
                }
                //清空POSVIP关联sale_id
                Hawk.put("FINAL_SALE_ORDER_ID", "");
                EventBus.getDefault().post(new PosEvent("T_Complete_Order", null));
                if (!TextUtils.isEmpty(msg)) {
                    showOrderCompleteDialog(msg);
                } else {
                    showOrderCompleteDialog("订单上传失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match initData, then empties and drops the three adapters.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        typeAdapter.clearDatas();
        detailAdapter.clearDatas();
        couponAdapter.clearDatas();
        typeAdapter = null;
        detailAdapter = null;
        couponAdapter = null;
    }
}
