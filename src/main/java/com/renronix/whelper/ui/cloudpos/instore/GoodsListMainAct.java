/*
 * Runs the in-store cart screen of a mobile POS. Scanned goods and member lookups arrive as
 * EventBus PosEvent messages. They are written to the SaleTemp and SaleItemTemp caches and
 * mirrored in a RecyclerView, and the piece, item and money totals are recomputed after each
 * change. The open order number lives in the static WmHelperAplication.saleOrderID: an empty value
 * makes initData issue a new number, otherwise checkDB reloads the unfinished order. Removing one
 * row or cancelling the whole order first goes through PosAuthorityAct, whose result returns in
 * onActivityResult, and each cancelled line is stored as a CancelSaleItem row. Submitting runs the
 * promotion, coupon and coupon-use requests in turn, each started from the previous callback's
 * finish, and then opens OrderAllPaymentAct.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.viewclick.ClickUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.CancelSaleItem;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SaleTemp;
import com.renronix.whelper.entity.cloudpos.event.PosEvent;
import com.renronix.whelper.entity.cloudpos.sale.CouponBean;
import com.renronix.whelper.entity.cloudpos.sale.DgCouponBean;
import com.renronix.whelper.entity.cloudpos.sale.MemberAppBean;
import com.renronix.whelper.entity.cloudpos.sale.MemberInfoBean;
import com.renronix.whelper.entity.cloudpos.sale.PosAuthorityBean;
import com.renronix.whelper.entity.cloudpos.sale.PromoBean;
import com.renronix.whelper.entity.cloudpos.sale.QueryBalanceBean;
import com.renronix.whelper.entity.cloudpos.sale.UseCouponBean;
import com.renronix.whelper.ui.cloudpos.config.ApiUrls;
import com.renronix.whelper.ui.cloudpos.config.CloudPosApiBuilder;
import com.renronix.whelper.ui.cloudpos.config.DgCouponPayments;
import com.renronix.whelper.ui.cloudpos.config.OperateLogger;
import com.renronix.whelper.ui.cloudpos.config.PosConfig;
import com.renronix.whelper.ui.cloudpos.config.PromotionHelper;
import com.renronix.whelper.ui.cloudpos.config.SaleDataHelper;
import com.renronix.whelper.ui.cloudpos.config.SaleHelper;
import com.renronix.whelper.ui.cloudpos.config.UseCouponPayments;
import com.renronix.whelper.ui.cloudpos.dao.CancelSaleItemCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleTempCache;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.widget.cloudpos.PosNumberButton;
import com.renronix.widgets.TwoTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State that outlives one order, such as the order number, member flags and promotion tokens, is
 * kept in static fields of WmHelperAplication and PosConfig rather than in this activity, so every
 * method here reads and resets those shared values directly.
 */
public class GoodsListMainAct extends BaseActivity {

    private static final String TAG = GoodsListMainAct.class.getSimpleName();
    private ConstraintLayout hyInfoRL;
    private ImageView viplevelImg;
    private TextView phoneTv, jifenTv, purseTv, densityFreeTv;
    private RecyclerView goodsRly;
    private ImageView jxsmImg;
    private TwoTextView pinTv, jianTv, moneyTv;
    private TextView submitBtn;
    private LBaseAdapter<SaleItemTemp> mBaseAdapter;
    private LinearLayoutManager llm;
    private EmptyView emptyView;
    /**
     * Header of the open order. It stays null until createSaleDB builds it on the first scanned
     * item or member event, or checkDB reloads it from the cache. cancelOrder sets it back to null
     * so the next event creates a fresh header.
     */
    private SaleTemp mSaleTemp;
    private WuAlertDialog deleteOneDialog;
    /**
     * Row chosen in the single-item delete dialog, held here between the dialog's confirm button
     * and the authorisation result, where onActivityResult passes both values to deleteSaleItem.
     */
    private int curPosition;
    private SaleItemTemp curItemTemp;
    private WuAlertDialog deleteAllDialog;
    /**
     * Item number given to the next CancelSaleItem row. It starts at 1, grows by one after every
     * row written by cancelOrDelToDb or cancelAllSale, and cancelOrder does not reset it, so
     * numbering keeps rising for the life of this activity instance.
     */
    private int itemId = 1;
    /**
     * Per scan code, how many cancel rows saveDelItem has written; initData clears it only when a
     * new order number is issued.
     */
    private Map<String, Integer> cancelMap = new HashMap<>();

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GoodsListMainAct.class));
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        return R.layout.act_cloud_pos_sale_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogManager.writeLog(TAG, "onCreate()执行");
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; onMessageEvent is the subscriber that
        // receives scanned items, member data and order completion.
        EventBus.getDefault().register(this);
        // Android 8.0 and later start the upload service with startForegroundService, which
        // expects the service to call startForeground soon after; older versions use plain
        // startService. onDestroy stops the same service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, UploadSaleDataService.class));
        } else {
            startService(new Intent(this, UploadSaleDataService.class));
        }
    }

    @Override
    protected void initViews() {
        hyInfoRL = $(R.id.layout_huiyuan_info);
        viplevelImg = $(R.id.img_vip_level);
        phoneTv = $(R.id.tv_vip_phone);
        jifenTv = $(R.id.ttv_jifen);
        purseTv = $(R.id.tv_purse);
        densityFreeTv = $(R.id.tv_density_free);
        goodsRly = $(R.id.goods_recycler);
        jxsmImg = $(R.id.img_jxsm);
        pinTv = $(R.id.ttv_pin);
        jianTv = $(R.id.ttv_jian);
        moneyTv = $(R.id.ttv_money);
        submitBtn = $(R.id.btn_sumbit);
    }

    @Override
    protected void initData() {
        // cancelOrder also runs this method after an order ends, so every step here must leave the
        // screen in the empty-cart state: member panel hidden and blanked, totals zeroed and
        // adapter rows cleared.
        setTitleStr("移动云pos");
        setMoreStr("整单取消");
        hyInfoRL.setVisibility(View.GONE);
        phoneTv.setText("");
        jifenTv.setText("");
        purseTv.setText("");
        densityFreeTv.setText("");

        initValues();
        initAdapter();

        // An empty order number means no order is open, either at first start or because
        // cancelOrder just blanked it, so a new number is issued and the cancel counts are
        // dropped; otherwise the order left in the caches is restored.
        if (TextUtils.isEmpty(WmHelperAplication.saleOrderID)) {
            initSaleID_DB();
            cancelMap.clear();
        } else {
            checkDB();
        }
    }

    @Override
    protected void bindListener() {
        // Clicks on the whole-order cancel menu, the submit button and the scan image all go to
        // onClick, with the builder's 1000 ms skip duration applied to the three of them.
        new ClickUtil.Builder().setSkipDuration(1000).setTimeUnit(TimeUnit.MILLISECONDS).build()
                .click(this, mMore, submitBtn, jxsmImg);
    }

    /**
     * Zeroes the three footer totals and both member flags. The flags are static, and
     * updateItemCount prices by Is_VIP, so a member left over from the previous order would
     * otherwise still affect pricing and display.
     */
    private void initValues() {
        pinTv.setLeftText("0");
        jianTv.setLeftText("0");
        moneyTv.setRightText("￥0.00");

        WmHelperAplication.Is_VIP = false;
        WmHelperAplication.VIP_Input_Code = false;
    }

    /**
     * Creates the layout manager, adapter and empty view only on the first call and reuses them
     * afterwards, but always clears the adapter rows, so each rerun of initData empties the
     * visible cart.
     */
    private void initAdapter() {
        if (llm == null) {
            llm = new LinearLayoutManager(goodsRly.getContext(), RecyclerView.VERTICAL, false);
        }
        if (mBaseAdapter == null) {
            mBaseAdapter = getLBaseAdapter();
        }
        mBaseAdapter.clearDatas();
        if (emptyView == null) {
            emptyView = new EmptyView(this);
            emptyView.setImageResId(R.drawable.pos_cart_empty);
            emptyView.setMessageStr("请开始为顾客扫描商品");
            emptyView.setTextSize(14);
            emptyView.setDrawablePadding((int) CommonUtil.dp2px(this, 8F));
            emptyView.setBackgroundResource(R.color.white);
            emptyView.setColorResId(R.color.color_999999);
            emptyView.showEmptyView();
            mBaseAdapter.setEmptyView(emptyView);
        }
        if (goodsRly != null) {
            goodsRly.setLayoutManager(llm);
            goodsRly.setAdapter(mBaseAdapter);
        }
    }

    /**
     * Restores an unfinished order: the first cached SaleTemp becomes the header and the current
     * sale's items fill the adapter. If there is no header, no item, or any step throws,
     * initSaleID_DB clears the caches and issues a new order number instead.
     */
    private void checkDB() {
        try {
            List<SaleTemp> allSaleTemp = SaleTempCache.getInstance().findAll();
            if (ArrayUtil.isEmpty(allSaleTemp)) {
                initSaleID_DB();
                return;
            }
            mSaleTemp = allSaleTemp.get(0);
            List<SaleItemTemp> saleItemTemps = SaleItemTempCache.getInstance().findForCurrentSale();
            if (ArrayUtil.isNotEmpty(saleItemTemps)) {
                LogManager.writeLog(TAG, "checkDB() --> saleItemTemps不为null --> " + new Gson().toJson(saleItemTemps));
                mBaseAdapter.addItems(saleItemTemps, true);
                countTotalMoney();
                // Balance text is present only when an earlier member lookup returned a balance,
                // because setVipInfo stores null in both fields otherwise; only then is
                // VIP_Input_Code set again.
                if (!TextUtils.isEmpty(mSaleTemp.getMemTotalChannelBalance())
                        || !TextUtils.isEmpty(mSaleTemp.getMemRechargeBalanceUpperLimit())) {
                    WmHelperAplication.VIP_Input_Code = true;
                }
                // Either card field restores member mode, which also makes updateItemCount use
                // member prices for later quantity changes.
                if (!TextUtils.isEmpty(mSaleTemp.getMemEcardNo())
                        || !TextUtils.isEmpty(mSaleTemp.getMemCode())) {
                    LogManager.writeLog(TAG, "checkDB() --> 有会员");
                    WmHelperAplication.Is_VIP = true;
                    showVipInfo();
                }
                LogManager.writeLog(TAG, "checkDB() --> saleItemTemps --> " + new Gson().toJson(saleItemTemps));
            } else {
                initSaleID_DB();
            }
        } catch (Exception e) {
            initSaleID_DB();
        }
    }

    /**
     * Issues the next order number. It starts from LAST_ORDER_ID in Hawk (default "1"), takes
     * PosConfig.saleId when that is larger, wraps to "1" once past 999998, then adds one and pads
     * to width 6. Example: stored "41" and saleId "57" give 57, so the new number is "58" padded;
     * stored "999999" becomes 1000000 or stays 999999, either way resets to "1", and the result is
     * "2".
     */
    private void initSaleID_DB() {
        LogManager.writeLog(TAG, "initSaleID_DB()开始执行，初始化saleID");
        // The temporary caches are emptied first, so any unfinished order still stored there is
        // dropped once a new number is issued.
        SaleDataHelper.clearTemps();

        WmHelperAplication.saleOrderID = Hawk.get("LAST_ORDER_ID", "1");
        if (!TextUtils.isEmpty(PosConfig.saleId)) {
            if (Integer.valueOf(WmHelperAplication.saleOrderID) > 999998) {
                WmHelperAplication.saleOrderID = "" +
                        (Integer.valueOf(WmHelperAplication.saleOrderID) + 1);
            } else if (Integer.valueOf(PosConfig.saleId) <= 999999) {
                WmHelperAplication.saleOrderID = Integer.valueOf(PosConfig.saleId) >
                        Integer.valueOf(WmHelperAplication.saleOrderID) ? PosConfig.saleId
                        : WmHelperAplication.saleOrderID;
            }
        }
        // The wrap also applies when PosConfig.saleId is empty. It keeps the value before the
        // increment at most 999998, so the final number never exceeds 999999.
        if (Integer.valueOf(WmHelperAplication.saleOrderID) > 999998) {
            WmHelperAplication.saleOrderID = "1";
        }
        WmHelperAplication.saleOrderID = SaleDataHelper.padLeft(6,
                "" + (Integer.valueOf(WmHelperAplication.saleOrderID) + 1));

        LogManager.writeLog(TAG,
                "initSaleID_DB()结束执行，saleOrderID = " + WmHelperAplication.saleOrderID);
    }

    @Override
    protected void onClick(View v, int viewId) {
        switch (viewId) {
            case R.id.img_jxsm://扫描
                LogManager.writeLog(TAG, "点击了扫描");
                ScanInStoreGoodAct.startActivity(this);
                break;
            case R.id.toolbar_more://整单取消
                LogManager.writeLog(TAG, "点击了整单取消");
                // The whole-order cancel is refused only when the cart is empty and no member is
                // attached. With a member but no goods the dialog still opens, and confirming it
                // clears the member through cancelOrder.
                if (checkCartIsEmpty() && !WmHelperAplication.Is_VIP) {
                    notifyDialog("购物车无商品");
                } else {
                    showDelAll();
                }
                break;
            case R.id.btn_sumbit://提交订单
                LogManager.writeLog(TAG, "点击了提交订单");
                if (checkCartIsEmpty()) {
                    notifyDialog("请扫描商品成功后再提交订单");
                } else {
                    // The cached header gets its count, cashier and timing fields before
                    // getPromoData starts the request chain that ends on the payment screen.
                    initSale_Db_Table();
                    getPromoData();
                }
                break;
        }
    }

    /**
     * True when there is no adapter, the adapter holds no rows, or the item cache's
     * findSellingItems returns nothing. A cart whose rows are all marked not selling therefore
     * counts as empty, and the back key then closes the screen without asking.
     */
    public boolean checkCartIsEmpty() {
        return null == mBaseAdapter || ArrayUtil.isEmpty(mBaseAdapter.getDatas())
                || ArrayUtil.isEmpty(SaleItemTempCache.getInstance().findSellingItems());
    }

    /**
     * Brings the cached header up to date before checkout. It returns without changes when there
     * is no order number, no header or no item list, and any exception is only logged.
     */
    public void initSale_Db_Table() {
        if (WmHelperAplication.saleOrderID == null) {
            return;
        }
        try {
            List<SaleTemp> allSaleTemps = SaleTempCache.getInstance().findForCurrentSale();
            if (ArrayUtil.isEmpty(allSaleTemps)) {
                return;
            }
            SaleTemp saleTemp = allSaleTemps.get(0);
            if (saleTemp != null) {
                LogManager.writeLog(TAG, "initSale_Db_Table()，saleTemp不为null");
                int tes = 0;
                List<SaleItemTemp> saleItemTemps = SaleItemTempCache.getInstance().findForCurrentSale();
                if (saleItemTemps == null) {
                    return;
                }
                // Items whose isSell is "0" are left out of the count. Example: counts 2 and 3
                // plus a "0" row of 4 give a total of 5; a start time of 1000 and a middle time of
                // 1090 give an input duration of 90.
                for (SaleItemTemp summary : saleItemTemps) {
                    if ("0".equals(summary.getIsSell())) {
                        continue;
                    }
                    tes += summary.getSaleCount();
                }
                saleTemp.setMiddleTime(SaleDataHelper.unixSeconds());
                saleTemp.setTotalCount(tes);
                saleTemp.setCashierId(WmHelperAplication.posUserNum);
                saleTemp.setMerchInputDur(saleTemp.getMiddleTime() - saleTemp.getStartTime());
                SaleTempCache.getInstance().save(saleTemp);
                LogManager.writeLog(TAG, "initSale_Db_Table()，saleTemp更新完毕 --> "
                        + new Gson().toJson(saleTemp));
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * Runs on the main thread, so the adapter and views can be touched directly. Scanned items and
     * member data always go through createSaleDB first, so the header exists before any row or
     * member field is written to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PosEvent event) {
        try {
            LogManager.writeLog(TAG, "onMessageEvent(PosEvent event)执行 --> "
                    + new Gson().toJson(event));
            if (event == null) {
                return;
            }
            String event_type = event.getType();
            Object object = event.getObject();
            if ("T_Add_GoodCode".equals(event_type)) {
                createSaleDB();
                if (object != null) {
                    parseWriteData((SaleItemTemp) object);
                }
                countTotalMoney();
            } else if ("get_vip_info_tell_to_show".equals(event_type)) {
                // Set before setVipInfo because showVipInfo, called inside it, only shows the
                // member panel while this flag is true.
                WmHelperAplication.Is_VIP = true;
                createSaleDB();
                if (object != null) {
                    setVipInfo((MemberInfoBean) object);
                }
            } else if ("T_Complete_Order".equals(event_type)) {
                // The order was finished elsewhere. The screen is reset and a new number issued
                // without writing any cancel rows.
                cancelOrder();
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * Builds and saves the header only when none is held; later calls do nothing. Integer.parseInt
     * accepts leading zeros, so a padded number such as "000058" is stored as 58. The number is
     * also kept in Hawk as FINAL_SALE_ORDER_ID, which cancelAllSale later empties.
     */
    private void createSaleDB() {
        try {
            LogManager.writeLog(TAG, "createSaleDB()开始执行");
            if (mSaleTemp == null) {
                LogManager.writeLog(TAG, "createSaleDB()，mSaleTemp为null，开始创建mSaleTemp对象");
                mSaleTemp = new SaleTemp();
                mSaleTemp.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
                mSaleTemp.setRegionNo(PosConfig.regionNo);
                mSaleTemp.setOrgNo(PosConfig.storeNo);
                mSaleTemp.setGroupNo(PosConfig.groupNo);
                mSaleTemp.setPosId(Integer.parseInt(PosConfig.posId));
                mSaleTemp.setSaleDt(SaleDataHelper.nowDateTimeText());
                mSaleTemp.setStartTime(SaleDataHelper.unixSeconds());
                mSaleTemp.setCashierNo(WmHelperAplication.posUserNo);
                mSaleTemp.setCashierType(0);
                mSaleTemp.setBusinessId("1");
                SaleTempCache.getInstance().save(mSaleTemp);
                Hawk.put("FINAL_SALE_ORDER_ID", WmHelperAplication.saleOrderID);
                LogManager.writeLog(TAG, "createSaleDB()结束执行，mSaleTemp创建完成 --> "
                        + new Gson().toJson(mSaleTemp));
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * A scan whose code already appears in the list, and which matches neither SaleHelper check,
     * replaces the first such row and moves it to the top; any other scan becomes a new top row.
     * Example: rows [B, A] and a repeat scan of A give [A', B]. This method changes only the
     * adapter list, not the item cache.
     */
    private void parseWriteData(SaleItemTemp merch) {
        LogManager.writeLog(TAG, "parseWriteData(SaleItemTemp merch)开始执行");
        List<SaleItemTemp> adapterListDatas = mBaseAdapter.getDatas();
        for (int i = 0; i < adapterListDatas.size(); i++) {
            if (merch.getScanPlu().equals(adapterListDatas.get(i).getScanPlu())
                    && (!SaleHelper.isValidWareCode(merch.getScanPlu()))
                    && (!SaleHelper.isJointVenture(merch.getScanPlu()))) {
                adapterListDatas.remove(i);
                adapterListDatas.add(0, merch);
                mBaseAdapter.notifyDataSetChanged();
                LogManager.writeLog(TAG, "parseWriteData(SaleItemTemp merch)，adapterListDatas更新元素");
                LogManager.writeLog(TAG, "parseWriteData(SaleItemTemp merch)结束执行");
                return;
            }
        }
        adapterListDatas.add(0, merch);
        mBaseAdapter.notifyDataSetChanged();
        LogManager.writeLog(TAG, "parseWriteData(SaleItemTemp merch)，adapterListDatas新加入一个元素");
        LogManager.writeLog(TAG, "parseWriteData(SaleItemTemp merch)结束执行");
    }

    /**
     * Binds each SaleItemTemp to a row layout. Quantity changes made in a row are saved to the
     * item cache and reflected in the footer through updateItemCount.
     */
    protected LBaseAdapter<SaleItemTemp> getLBaseAdapter() {
        return new LBaseAdapter<SaleItemTemp>(R.layout.item_cloud_pos_sale_order_list) {
            @Override
            public void onBindItem(BaseHolder holder, int position, SaleItemTemp item) {
                bindSaleItem(holder, position, item);
            }

            public void bindSaleItem(BaseHolder holder, final int position, final SaleItemTemp temp) {
                // Each row shows "sku-name", the unit price and the normal line total taken from
                // the item as stored.
                holder.setText(R.id.tv_goods, temp.getSku() + "-" + temp.getSimpleName());
                ((TwoTextView) holder.getView(R.id.ttv_unit_price)).setRightText(
                        SaleDataHelper.formatMoney(temp.getRetailPrice()));
                ((TwoTextView) holder.getView(R.id.ttv_total_price)).setRightText(
                        SaleDataHelper.formatMoney(temp.getNorTotalMoney()));
                PosNumberButton numberButton = holder.getView(R.id.number_button);
                numberButton.getSubButton().setImageResource(R.drawable.minus);
                numberButton.getAddButton().setImageResource(R.drawable.addpos);
                TextView weightTv = holder.getView(R.id.tv_weight);
                ImageView deleteImg = holder.getView(R.id.img_delete);
                // Rows whose scan code passes SaleHelper.isValidWareCode get a fixed quantity text
                // and a delete icon. All other rows get the plus/minus stepper and no icon, and
                // are removed by stepping down to zero.
                if (SaleHelper.isValidWareCode(temp.getScanPlu())) {
                    holder.setImageResource(R.id.img_type, R.drawable.red_bar);
                    numberButton.setVisibility(View.GONE);
                    weightTv.setVisibility(View.VISIBLE);
                    weightTv.setText(String.valueOf(temp.getSaleQuantity()));
                    deleteImg.setVisibility(View.VISIBLE);
                    deleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDelOneDialog(position, temp);
                        }
                    });
                } else {
                    holder.setImageResource(R.id.img_type, R.drawable.green_bar);
                    numberButton.setVisibility(View.VISIBLE);
                    weightTv.setVisibility(View.GONE);
                    deleteImg.setVisibility(View.GONE);
                    final EditText countEt = numberButton.getmCount();
                    countEt.setText(String.valueOf(temp.getSaleCount()));
                    numberButton.setmOnClickBtnListener(new PosNumberButton.OnClickBtnListener() {
                        @Override
                        public void onClickAdd(String strNum) {
                            // The stepper text is parsed both as count and as quantity, falling
                            // back to the item's current values when it does not parse; the minus
                            // icon is restored once the count is above 1.
                            int tempCount = AppUtil.parseIntOr(strNum, temp.getSaleCount());
                            if (tempCount > 1) {
                                numberButton.getSubButton().setImageResource(R.drawable.minus);
                            }
                            double tempQuantity = AppUtil.parseDoubleOr(strNum,
                                    temp.getSaleQuantity());
                            updateItemCount(temp, tempCount, tempQuantity);
                        }

                        @Override
                        public void onClickSub(String strNum) {
                            int tempCount = AppUtil.parseIntOr(strNum, temp.getSaleCount());
                            double tempQuantity = AppUtil.parseDoubleOr(strNum,
                                    temp.getSaleQuantity());
                            // Stepping below 1 leaves the item unchanged: the field goes back to 1
                            // and the delete dialog opens, so removing the row still needs
                            // authorisation.
                            if (tempCount == 0) {
                                numberButton.getSubButton().setImageResource(R.drawable.minus_bukedian);
                                countEt.setText("1");
                                showDelOneDialog(position, temp);
                            } else {
                                if (tempCount > 1) {
                                    numberButton.getSubButton().setImageResource(R.drawable.minus);
                                } else {
                                    numberButton.getSubButton().setImageResource(R.drawable.minus_bukedian);
                                }
                                // Each accepted decrement also writes a cancel row with no
                                // authoriser. updateItemCount has already changed temp, so that
                                // row carries the new values: going from 3 to 2 records count 2
                                // and the money for 2.
                                updateItemCount(temp, tempCount, tempQuantity);
                                saveDelItem(temp, null);
                            }
                        }
                    });
                }
            }

            // Recomputes both the normal and the member totals, and the sale amount takes the
            // member total only while Is_VIP is set. Example: retail 3.50, member 3.20 and count 2
            // give 7.0 and 6.4 before roundMoney, so a member sale records 6.4, while the footer
            // in countTotalMoney still adds the normal 7.0.
            private void updateItemCount(SaleItemTemp temp, int count, double quantity) {
                temp.setSaleCount(count);
                temp.setSaleQuantity(quantity);
                temp.setNorTotalMoney(SaleDataHelper.roundMoney(temp.getRetailPrice() * count));
                temp.setVipTotalMoney(
                        SaleDataHelper.roundMoney(count * temp.getMemberPrice()));
                if (WmHelperAplication.Is_VIP) {
                    temp.setSaleAmt(temp.getVipTotalMoney());
                    temp.setSaleAmtBeforeDis(temp.getVipTotalMoney());
                } else {
                    temp.setSaleAmt(temp.getNorTotalMoney());
                    temp.setSaleAmtBeforeDis(temp.getNorTotalMoney());
                }

                SaleItemTempCache.getInstance().save(temp);
                countTotalMoney();
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Copies the member into the header; the card number fills both the card and member-code
     * fields, which checkDB reads to restore member mode. When no balance is returned, both
     * balance fields become null, so the panel shows zero and checkDB does not set VIP_Input_Code.
     */
    private void setVipInfo(MemberInfoBean infoBean) {
        LogManager.writeLog(TAG, "setVipInfo(MemberInfoBean infoBean)开始执行");
        if (infoBean != null) {
            LogManager.writeLog(TAG, "setVipInfo(MemberInfoBean infoBean)，infoBean不为null");
            MemberAppBean vipMember = infoBean.getAppBean();
            if (vipMember != null) {
                LogManager.writeLog(TAG, "setVipInfo(MemberInfoBean infoBean)，vipMember不为null");
                mSaleTemp.setMemPhone(vipMember.getPhone());
                mSaleTemp.setMemEcardNo(vipMember.getEcardNo());
                mSaleTemp.setMemCode(vipMember.getEcardNo());
                mSaleTemp.setMemCardLevel(vipMember.getLevel());
                mSaleTemp.setMemLevelName(vipMember.getLevelName());
                mSaleTemp.setMemPoint(String.valueOf(vipMember.getPoint()));
                mSaleTemp.setMemUserId(vipMember.getUserId());
                mSaleTemp.setMemInputCode(vipMember.getMemInputCode());
                mSaleTemp.setMemInputType(vipMember.getMemInputType());
                mSaleTemp.setMemCardChannel(vipMember.getRfidPlatform());
                mSaleTemp.setEorderId("100000");
                mSaleTemp.setBusinessId("1");
            }

            QueryBalanceBean vipBalanceBean = infoBean.getBalanceBean();
            if (vipBalanceBean != null) {
                LogManager.writeLog(TAG, "setVipInfo(MemberInfoBean infoBean)，vipBalanceBean不为null");
                mSaleTemp.setMemTotalChannelBalance(
                        String.valueOf(vipBalanceBean.getAvailableBalance()));
                mSaleTemp.setMemRechargeBalanceUpperLimit(
                        String.valueOf(vipBalanceBean.getNonSecretPaymentUpperLimit()));
            } else {
                LogManager.writeLog(TAG, "setVipInfo(MemberInfoBean infoBean)，vipBalanceBean为null");
                mSaleTemp.setMemTotalChannelBalance(null);
                mSaleTemp.setMemRechargeBalanceUpperLimit(null);
            }

            SaleTempCache.getInstance().save(mSaleTemp);
            LogManager.writeLog(TAG, "setVipInfo(MemberInfoBean infoBean)，mSaleTemp更新完成 --> "
                    + new Gson().toJson(mSaleTemp));
            showVipInfo();
        }

        // Runs even when infoBean is null. Rows are reloaded from the item cache, reversed and
        // handed to the adapter, and then the totals are recomputed.
        List<SaleItemTemp> saleItemTemps = SaleItemTempCache.getInstance().findForCurrentSale();
        if (ArrayUtil.isNotEmpty(saleItemTemps)) {
            Collections.reverse(saleItemTemps);
            mBaseAdapter.addItems(saleItemTemps, true);
        }
        countTotalMoney();

        LogManager.writeLog(TAG, "setVipInfo(MemberInfoBean infoBean)结束执行");
    }

    /**
     * Hides the member panel unless a header exists and Is_VIP is set. The phone is masked by
     * keeping the first three characters and everything from index 7, so 13812345678 becomes
     * 138****5678; if the level name or the phone is empty, the text is shown unmasked.
     */
    private void showVipInfo() {
        LogManager.writeLog(TAG, "showVipInfo()开始执行");
        if (mSaleTemp == null || !WmHelperAplication.Is_VIP) {
            hyInfoRL.setVisibility(View.GONE);
        } else {
            LogManager.writeLog(TAG, "showVipInfo() --> 设置会员View");
            hyInfoRL.setVisibility(View.VISIBLE);
            String level_name = mSaleTemp.getMemLevelName();
            String cellphone = mSaleTemp.getMemPhone();
            if (TextUtils.isEmpty(level_name) || TextUtils.isEmpty(cellphone)) {
                phoneTv.setText(level_name + ": " + cellphone);
            } else {
                String newPhone = cellphone.substring(0, 3) + "****" +
                        cellphone.substring(7, cellphone.length());
                phoneTv.setText(level_name + ": " + newPhone);
            }
            int cardLevel = mSaleTemp.getMemCardLevel();
            // Card levels 1 to 5 each pick an icon; any other level leaves the previous icon in
            // place.
            switch (cardLevel) {
                case 1:
                    viplevelImg.setImageDrawable(ContextCompat
                            .getDrawable(this, R.drawable.putong));
                    break;
                case 2:
                    viplevelImg.setImageDrawable(ContextCompat
                            .getDrawable(this, R.drawable.silver));
                    break;
                case 3:
                    viplevelImg.setImageDrawable(ContextCompat
                            .getDrawable(this, R.drawable.gold));
                    break;
                case 4:
                    viplevelImg.setImageDrawable(ContextCompat
                            .getDrawable(this, R.drawable.platinum));
                    break;
                case 5:
                    viplevelImg.setImageDrawable(ContextCompat
                            .getDrawable(this, R.drawable.black_card));
                    break;
            }
            // Points and both balances are divided by 100 before formatting, so a stored point
            // value of 1234 shows as 12.34.
            double vip_score = Double.valueOf(mSaleTemp.getMemPoint());
            vip_score = vip_score / 100;
            jifenTv.setText("￥ " + SaleDataHelper.formatMoney(vip_score));
            if (mSaleTemp.getMemTotalChannelBalance() != null) {
                double balance = Double.parseDouble(mSaleTemp.getMemTotalChannelBalance()) / 100;
                purseTv.setText("￥ " + SaleDataHelper.formatMoney(balance));
            } else {
                purseTv.setText("￥0.00");
            }
            if (mSaleTemp.getMemRechargeBalanceUpperLimit() != null) {
                double density = Double.parseDouble(mSaleTemp.getMemRechargeBalanceUpperLimit()) / 100;
                densityFreeTv.setText("￥ " + SaleDataHelper.formatMoney(density));
            } else {
                densityFreeTv.setText("￥0.00");
            }
        }
        LogManager.writeLog(TAG, "showVipInfo()结束执行");
    }

    /**
     * Derives the three footer totals from the adapter rows. Money adds the normal total of rows
     * whose isSell is "1"; pieces start at the row count and drop by one for each "0" row; items
     * add SaleCount for every row that is not "0". Example: rows "1" 2×3.50, "1" 1×10.00 and "0"
     * with 5 give 2 pieces, 3 items and 17.00.
     */
    private void countTotalMoney() {
        LogManager.writeLog(TAG, "countTotalMoney()开始执行");
        String moneyTotal = "0.00";
        int countTotal = 0;
        int pinnum = 0;
        if (null != mBaseAdapter) {
            List<SaleItemTemp> saleItems = mBaseAdapter.getDatas();
            pinnum = saleItems.size();
            if (ArrayUtil.isNotEmpty(saleItems)) {
                for (SaleItemTemp summary : saleItems) {
                    if ("1".equals(summary.getIsSell())) {
                        // The running sum is kept as formatMoney text and parsed back on each
                        // step, and Double.parseDouble reads it again below, so formatMoney must
                        // return plain numeric text.
                        moneyTotal = SaleDataHelper.formatMoney(
                                AppUtil.parseDoubleOr(moneyTotal, 0)
                                        + SaleDataHelper.roundMoney(summary.getNorTotalMoney()));
                    }
                    if ("0".equals(summary.getIsSell())) {
                        pinnum--;
                        continue;
                    }
                    countTotal += summary.getSaleCount();
                }
            }
        }
        // The money total is also saved into the header so the cache matches the footer.
        if (mSaleTemp != null) {
            mSaleTemp.setTotalAmt(Double.parseDouble(moneyTotal));
            SaleTempCache.getInstance().save(mSaleTemp);
        }
        int cancelMapSize = cancelMap.size();
        Set<String> cancelSet = cancelMap.keySet();
        Iterator<String> iterator = cancelSet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            int value = cancelMap.get(key);
            cancelMapSize += value;
        }
        pinTv.setLeftText(String.valueOf(pinnum));
        jianTv.setLeftText(String.valueOf(countTotal));
        moneyTv.setRightText("￥" + moneyTotal);
        LogManager.writeLog(TAG, "countTotalMoney()结束执行，pinTv：" + pinnum
                + "，jianTv：" + countTotal + "，moneyTv：" + moneyTotal);
    }

    /**
     * The dialog is created once and reconfigured on every call with listeners that capture this
     * row. Confirming only records the row in curPosition and curItemTemp and opens
     * PosAuthorityAct with TYPE_DEL_ONE; the delete itself runs from onActivityResult.
     */
    private void showDelOneDialog(final int position, final SaleItemTemp temp) {
        if (deleteOneDialog == null) {
            deleteOneDialog = new WuAlertDialog(this);
        }
        deleteOneDialog.setMsg("确认取消商品?")
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogManager.writeLog(TAG, "取消商品弹窗，点击了确定按钮");
                        curPosition = position;
                        curItemTemp = temp;
                        PosAuthorityAct.startActivity(GoodsListMainAct.this, "TYPE_DEL_ONE");
                    }
                }).setNegativeButton(R.color.tv_gray).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.writeLog(TAG, "取消商品弹窗，点击了取消按钮");
            }
        }).builder();
        if (!deleteOneDialog.isShowing()) {
            deleteOneDialog.show();
        }
    }

    /**
     * Order matters: the cancel row is built from temp before the cached item, looked up by its
     * scan code, is deleted. The adapter rows are copied, the row at position is removed and the
     * copy is handed back to the adapter; a position past the end leaves the list unchanged.
     */
    public void deleteSaleItem(int position, SaleItemTemp temp, PosAuthorityBean authority) {
        try {
            LogManager.writeLog(TAG, "deleteSaleItem()开始执行");
            if (temp == null) {
                return;
            }
            saveDelItem(temp, authority);
            SaleItemTemp saleItem = SaleItemTempCache.getInstance().findByScanPlu(temp.getScanPlu());
            SaleItemTempCache.getInstance().delete(saleItem);
            LogManager.writeLog(TAG, "deleteSaleItem()，数据库删除单品完成");

            if (null != mBaseAdapter && ArrayUtil.isNotEmpty(mBaseAdapter.getDatas())) {
                List<SaleItemTemp> items = new ArrayList<>();
                items.addAll(mBaseAdapter.getDatas());
                if (ArrayUtil.isNotEmpty(items) && position < items.size()) {
                    items.remove(position);
                    mBaseAdapter.addItems(items, true);
                    LogManager.writeLog(TAG, "deleteSaleItem()，mBaseAdapter删除单品完成");
                }
            }

            countTotalMoney();
            LogManager.writeLog(TAG, "deleteSaleItem()结束执行");
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * Writes the cancel row, then counts it under the item's scan code: the first cancel stores 1
     * and each later one adds 1.
     */
    private void saveDelItem(SaleItemTemp tmps, PosAuthorityBean authorityBean) {
        cancelOrDelToDb(tmps, authorityBean);
        if (cancelMap.get(tmps.getScanPlu()) == null) {
            cancelMap.put(tmps.getScanPlu(), 1);
        } else {
            int count = cancelMap.get(tmps.getScanPlu());
            cancelMap.put(tmps.getScanPlu(), count + 1);
        }
    }

    /**
     * 取消商品写入数据库
     */
    private void cancelOrDelToDb(SaleItemTemp tmps, PosAuthorityBean authorityBean) {
        // Builds one CancelSaleItem from the item's current price, amounts, count and promotion
        // fields plus the order, store and cashier values. Integer.parseInt is applied to the
        // static order number, so this must run while an order is open, not after cancelOrder has
        // blanked it.
        LogManager.writeLog(TAG, "cancelOrDelToDb()开始执行");
        CancelSaleItem cancelSaleItem = new CancelSaleItem();
        /*订单号*/
        cancelSaleItem.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
        /*订单日期时间*/
        cancelSaleItem.setSaleDt(SaleDataHelper.nowDateTime());
        /*集团*/
        cancelSaleItem.setGroupNo(PosConfig.groupNo);
        /*分区*/
        cancelSaleItem.setRegionNo(PosConfig.regionNo);
        /*门店*/
        cancelSaleItem.setOrgNo(Integer.parseInt(PosConfig.storeNo));
        /*Posid*/
        cancelSaleItem.setPosId(Integer.parseInt(PosConfig.posId));
        /*商品售价*/
        cancelSaleItem.setRetailPrice(tmps.getRetailPrice());
        /*总售价（合计）*/
        cancelSaleItem.setSaleAmt(tmps.getNorTotalMoney());
        /*打包件数*/
        cancelSaleItem.setSaleCount(tmps.getSaleCount());
        /*称重重量*/
        cancelSaleItem.setSaleQuantity(tmps.getSaleQuantity());
        /*商品数字码,条码*/
        cancelSaleItem.setScanPlu(tmps.getScanPlu());
        /*商品编号*/
        cancelSaleItem.setSku(tmps.getSku());
        /*收银员-id*/
        cancelSaleItem.setCashierId(WmHelperAplication.posUserNum);
        /*收银员-no*/
        cancelSaleItem.setCashierNo(WmHelperAplication.posUserNo);
        /*items_id*/
        cancelSaleItem.setItemId(itemId);
        /*rpromo_Id*/
        cancelSaleItem.setRpromoId(tmps.getRpromoId());
        /*在营销活动内的项目编号*/
        cancelSaleItem.setPromoId(tmps.getPromoId());
        /*反结算标志*/
        cancelSaleItem.setClearType(tmps.getClearType());
        /*商品类型*/
        cancelSaleItem.setMerchType(String.valueOf(tmps.getDMerchType()));
        /*取消人员*/
        if (authorityBean != null) {
            // The authoriser is stored as "userId-userName"; stepper decrements pass null and
            // leave this field unset.
            cancelSaleItem.setAuthorizePersion(authorityBean.getUserId()
                    + "-" + authorityBean.getUserName());
        }
        /*数据库存储*/
        CancelSaleItemCache.getInstance().save(cancelSaleItem);
        itemId++;
        LogManager.writeLog(TAG, "cancelOrDelToDb()结束执行");
    }

    /**
     * 整单取消弹窗
     */
    private void showDelAll() {
        // Same pattern as the single-item dialog: confirming opens PosAuthorityAct with
        // TYPE_DEL_ALL, and the whole-order cancel runs only when the authorisation result comes
        // back.
        if (deleteAllDialog == null) {
            deleteAllDialog = new WuAlertDialog(this);
        }
        deleteAllDialog.setMsg("确认整单取消？")
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogManager.writeLog(TAG, "整单取消弹窗，点击了确定按钮");
                        PosAuthorityAct.startActivity(GoodsListMainAct.this, "TYPE_DEL_ALL");
                    }
                }).setNegativeButton(R.color.tv_gray).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.writeLog(TAG, "取消商品弹窗，点击了取消按钮");
            }
        }).builder();
        if (!deleteAllDialog.isShowing()) {
            deleteAllDialog.show();
        }
    }

    /**
     * Writes one cancel row for every adapter row, including rows whose isSell is "0", then clears
     * the list.
     */
    private void cancelAllSale(PosAuthorityBean authorityBean) {
        LogManager.writeLog(TAG, "cancelAllSale()开始执行");
        if (mBaseAdapter != null) {
            LogManager.writeLog(TAG, "cancelAllSale() --> mBaseAdapter不为null");
            List<SaleItemTemp> saleItems = mBaseAdapter.getDatas();
            for (SaleItemTemp tmps : saleItems) {
                CancelSaleItem cancelSaleItem = new CancelSaleItem();
                /*订单号*/
                cancelSaleItem.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
                /*订单日期时间*/
                cancelSaleItem.setSaleDt(SaleDataHelper.nowDateTime());
                /*集团*/
                cancelSaleItem.setGroupNo(PosConfig.groupNo);
                /*分区*/
                cancelSaleItem.setRegionNo(PosConfig.regionNo);
                /*门店*/
                cancelSaleItem.setOrgNo(Integer.parseInt(PosConfig.storeNo));
                /*Posid*/
                cancelSaleItem.setPosId(Integer.parseInt(PosConfig.posId));
                /*商品售价*/
                cancelSaleItem.setRetailPrice(tmps.getRetailPrice());
                /*总售价（合计）*/
                cancelSaleItem.setSaleAmt(tmps.getNorTotalMoney());
                /*打包件数*/
                cancelSaleItem.setSaleCount(tmps.getSaleCount());
                /*称重重量*/
                cancelSaleItem.setSaleQuantity(tmps.getSaleQuantity());
                /*商品数字码,条码*/
                cancelSaleItem.setScanPlu(tmps.getScanPlu());
                /*商品编号*/
                cancelSaleItem.setSku(tmps.getSku());
                /*收银员-id*/
                cancelSaleItem.setCashierId(WmHelperAplication.posUserNum);
                /*收银员-no*/
                cancelSaleItem.setCashierNo(WmHelperAplication.posUserNo);
                /*items_id*/
                cancelSaleItem.setItemId(itemId);
                /*rpromo_Id*/
                cancelSaleItem.setRpromoId(tmps.getRpromoId());
                /*在营销活动内的项目编号*/
                cancelSaleItem.setPromoId(tmps.getPromoId());
                /*反结算标志*/
                cancelSaleItem.setClearType(tmps.getClearType());
                /*商品类型*/
                cancelSaleItem.setMerchType(String.valueOf(tmps.getDMerchType()));
                /*取消人员*/
                if (authorityBean != null) {
                    cancelSaleItem.setAuthorizePersion(authorityBean.getUserId()
                            + "-" + authorityBean.getUserName());
                }
                /*数据库存储*/
                CancelSaleItemCache.getInstance().save(cancelSaleItem);
                // Each row takes the next item number after the save.
                itemId++;
            }
            mBaseAdapter.clearDatas();
        }
        // LAST_ORDER_ID must be saved before cancelOrder, because cancelOrder blanks the order
        // number and reruns initData, whose initSaleID_DB reads LAST_ORDER_ID. The next order
        // therefore becomes this one plus one, so 58 gives 59, unless PosConfig.saleId is larger.
        OperateLogger.logOperation(2, WmHelperAplication.saleOrderID);
        Hawk.put("LAST_ORDER_ID", WmHelperAplication.saleOrderID);
        cancelOrder();
        // Emptied only after the reset; no new header exists yet, since createSaleDB runs again
        // only on the next item or member event.
        Hawk.put("FINAL_SALE_ORDER_ID", "");
        LogManager.writeLog(TAG, "cancelAllSale()结束执行");
    }

    /**
     * Returns the screen to a fresh order. Nulling the header, member flags and order number makes
     * the following initData issue a new number through initSaleID_DB, which also clears the
     * temporary caches.
     */
    private void cancelOrder() {
        LogManager.writeLog(TAG, "cancelOrder()开始执行");
        mSaleTemp = null;
        WmHelperAplication.Is_VIP = false;
        WmHelperAplication.VIP_Input_Code = false;
        WmHelperAplication.saleOrderID = "";
        showVipInfo();
        countTotalMoney();
        initData();
        LogManager.writeLog(TAG, "cancelOrder()结束执行");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 70 and non-null data is handled. The type extra tells which
        // confirmation started the authorisation, and the authority extra names who approved it.
        if (requestCode == 100 && resultCode == 70 && data != null) {
            String type = data.getStringExtra("type");
            PosAuthorityBean authorityBean = (PosAuthorityBean) data.getSerializableExtra("authority");
            LogManager.writeLog(TAG, "onActivityResult()，鉴权返回 --> "
                    + type + " --> " + new Gson().toJson(authorityBean));
            if ("TYPE_DEL_ONE".equals(type)) {
                deleteSaleItem(curPosition, curItemTemp, authorityBean);
            } else if ("TYPE_DEL_ALL".equals(type)) {
                cancelAllSale(authorityBean);
            }
        }
    }

    /**
     * 物理按键监听
     *
     * @param keyCode 点击按键编号
     * @param event   动作事件
     * @return false不拦截，true拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen only when the cart is empty. Otherwise it opens the whole-order
        // cancel dialog and consumes the key, so an order with goods is not left behind by this
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogManager.writeLog(TAG, "点击了返回键");
            if (checkCartIsEmpty()) {
                finish();
            } else {
                showDelAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar arrow follows the same rule as the back key.
        if (item.getItemId() == android.R.id.home) {
            LogManager.writeLog(TAG, "点击了左上角箭头");
            if (checkCartIsEmpty()) {
                finish();
            } else {
                showDelAll();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * First step of checkout: it posts the item list to the promotion service, and
     * onFinishCallback then moves on to getCoupon unless the reply set limitExceeded. A request
     * error still calls PromotionHelper.applyPromotion with null.
     */
    private void getPromoData() {
        /*非会员，清空正在经营相关信息；非会员提交订单前，重新发起上送促销接口*/
        if (!WmHelperAplication.Is_VIP) {
            PosConfig.tradeToken = "";
            PosConfig.promoToken = "";
        }
        String data = CloudPosApiBuilder.buildPluListJson();
        OkGoUtil.httpJson(ApiUrls.promoUrl, data, new OkGoCallback<PromoBean>(this, true, false) {
            // Set in the success handler and read in onFinishCallback. It belongs to this callback
            // instance, so every submit starts with it false.
            private boolean limitExceeded;

            @Override
            public void onSuccessCallback(PromoBean response) {
                handlePromoResult(response);
            }

            public void handlePromoResult(PromoBean response) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.promoUrl + " --> " + new Gson().toJson(data)
                            + " --> " + new Gson().toJson(response));
                    // When the response code is RK20001, the server message is shown, or a fixed
                    // limit message if there is none, no promotion is applied, and checkout stops
                    // here.
                    if (response != null && response.getRcsMsge() != null
                            && TextUtils.equals("RK20001", response.getRcsMsge().getCode())) {
                        limitExceeded = true;
                        if (!TextUtils.isEmpty(response.getRcsMsge().getMsg())) {
                            notifyDialog(response.getRcsMsge().getMsg());
                        } else {
                            notifyDialog("商品数量超过限制数量，禁止购买");
                        }
                    } else {
                        PromotionHelper.applyPromotion(response, true);
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String errorCode, String errorMsg, String errorDetail) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.promoUrl + " --> " + new Gson().toJson(data)
                            + " --> " + errorCode + "：" + errorMsg);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        showFailToast(errorMsg);
                    }
                    PromotionHelper.applyPromotion(null, true);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onFinishCallback() {
                if (!limitExceeded) {
                    getCoupon();
                }
            }
        });
    }

    /**
     * Second step: it asks for coupons and records them through procCoupon. useCoupon is started
     * from onFinishCallback rather than from the success path, so an error here only shows a
     * toast.
     */
    private void getCoupon() {
        String data = CloudPosApiBuilder.buildGroupPluJson();
        OkGoUtil.httpJson(ApiUrls.couponUrl, data, new OkGoCallback<ArrayList<CouponBean>>(this, true, false) {
            @Override
            public void onSuccessCallback(ArrayList<CouponBean> response) {
                handleCoupons(response);
            }

            public void handleCoupons(ArrayList<CouponBean> response) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.couponUrl + " --> " + new Gson().toJson(data)
                            + " --> " + new Gson().toJson(response));
                    procCoupon(response);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String errorCode, String errorMsg, String errorDetail) {
                LogManager.writeLog(TAG, ApiUrls.couponUrl + " --> " + new Gson().toJson(data) + " --> " + errorCode + "：" + errorMsg);
                if (!TextUtils.isEmpty(errorMsg)) {
                    showFailToast(errorMsg);
                }
            }

            @Override
            public void onFinishCallback() {
                useCoupon();
            }
        });
    }

    /**
     * Puts the distinct ids of coupons with a positive coupon amount into PosConfig.lastTradeId as
     * a comma-separated list, and the sum of positive promotion amounts into
     * PosConfig.balanceDisplay. Example: A (coupon 5.0, promo 2.5) and B (coupon 0, promo 1.0)
     * give "A" and "3.5".
     */
    private void procCoupon(ArrayList<CouponBean> response) {
        double balanceDisplay = 0.00;
        Set<Object> tradeIdSet = new HashSet<>();
        if (ArrayUtil.isNotEmpty(response)) {
            for (CouponBean pay_bx : response) {
                if (pay_bx.getCouponAmount() != null && (Double) pay_bx.getCouponAmount() > 0) {
                    tradeIdSet.add(pay_bx.getCouponId());
                }
                if (pay_bx.getPromotionAmount() != null && (Double) pay_bx.getPromotionAmount() > 0) {
                    balanceDisplay += (Double) pay_bx.getPromotionAmount();
                }
            }
        }
        // Cleared before building, so an empty reply leaves it empty. Set iteration order is not
        // fixed, so the ids may appear in any order.
        PosConfig.lastTradeId = "";
        StringBuilder tradeIdBuilder = new StringBuilder();
        if (tradeIdSet.size() > 0) {
            for (Object id : tradeIdSet) {
                // Every id gets a leading comma, and the first one is cut off afterwards: ids A
                // and B give ",A,B" and then "A,B".
                tradeIdBuilder.append(",");
                tradeIdBuilder.append(id);
            }
        }
        if (tradeIdBuilder.length() > 1) {
            PosConfig.lastTradeId = tradeIdBuilder.toString().substring(1);
        }
        PosConfig.balanceDisplay = "" + balanceDisplay;
    }

    /**
     * Last step: it posts the order for coupon use and saves the reply through UseCouponPayments,
     * or saves null on error. onFinishCallback then opens OrderAllPaymentAct and logs the
     * PosConfig amounts first.
     */
    private void useCoupon() {
        String data = CloudPosApiBuilder.buildOrderJson();
        OkGoUtil.httpJson(ApiUrls.useCouponUrl, data, new OkGoCallback<ArrayList<UseCouponBean>>(this, true, false) {
            @Override
            public void onSuccessCallback(ArrayList<UseCouponBean> response) {
                handleUseCoupons(response);
            }

            public void handleUseCoupons(ArrayList<UseCouponBean> response) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.useCouponUrl + " --> " + new Gson().toJson(data)
                            + " --> " + new Gson().toJson(response));
                    UseCouponPayments.saveUseCoupons(response);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String errorCode, String errorMsg, String errorDetail) {
                LogManager.writeLog(TAG, ApiUrls.useCouponUrl + " --> " + new Gson().toJson(data) + " --> " + errorCode + "：" + errorMsg);
                UseCouponPayments.saveUseCoupons(null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    showFailToast(errorMsg);
                }
            }

            @Override
            public void onFinishCallback() {
                LogManager.writeLog(TAG, "orginalPrice："
                        + PosConfig.chargeAmtDisplay + "，discountPrice："
                        + PosConfig.chargeAmtLimit + "，discountAmount："
                        + PosConfig.saleAmtLimit + "，totalAmt："
                        + PosConfig.returnAmtLimit);
                OrderAllPaymentAct.startActivity(GoodsListMainAct.this);
            }
        });
    }

    /**
     * Posts the ticket data, saves the reply through DgCouponPayments and opens OrderAllPaymentAct
     * from onFinishCallback; unlike useCoupon, an error leaves the saved coupons untouched.
     */
    private void addTicket() {
        String data = CloudPosApiBuilder.buildTicketJson();
        OkGoUtil.httpJson(ApiUrls.addTicketUrl, data, new OkGoCallback<ArrayList<DgCouponBean>>(this, true, false) {
            @Override
            public void onSuccessCallback(ArrayList<DgCouponBean> response) {
                handleDgCoupons(response);
            }

            public void handleDgCoupons(ArrayList<DgCouponBean> response) {
                try {
                    DgCouponPayments.saveDgCoupons(response);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String errorCode, String errorMsg, String errorDetail) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    showFailToast(errorMsg);
                }
            }

            @Override
            public void onFinishCallback() {
                OrderAllPaymentAct.startActivity(GoodsListMainAct.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Mirrors onCreate: it stops the upload service and unregisters from EventBus, then clears
        // the adapter rows.
        LogManager.writeLog(TAG, "onDestroy()执行");
        super.onDestroy();
        stopService(new Intent(this, UploadSaleDataService.class));
        EventBus.getDefault().unregister(this);
        mBaseAdapter.clearDatas();
    }
}
