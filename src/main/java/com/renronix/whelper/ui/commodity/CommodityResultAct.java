/*
 * Looks up one item code and shows its price promotions in three stacked lists: SAP promotions,
 * condition promotions and coupon promotions. httpQueryMerchCode posts the code with the user's
 * mandt; a successful answer fills the item header and then starts httpConPromo and httpCpnPromo
 * with the item code and mc that came back. The three adapters are built in initData from views
 * found in initViews, so initViews has to run first or the RecyclerViews are null and no adapter
 * exists when results arrive. Which of the info, not-on-sale, no-item and no-network layouts is
 * visible depends only on the latest query outcome.
 */
package com.renronix.whelper.ui.commodity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.entity.commodity.CondPromoBean;
import com.renronix.whelper.entity.commodity.CpnPromoBean;
import com.renronix.whelper.entity.commodity.PromoItemsBean;
import com.renronix.whelper.entity.commodity.SapPromoBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.widget.BaseWumTextWatcher;
import com.renronix.widgets.ThreeParagraphView;

import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements OnEditorActionListener so that submitting from the soft keyboard runs the same lookup
 * as the text watcher and the initial intent code.
 */
public class CommodityResultAct  extends BaseActivity implements TextView.OnEditorActionListener {
    private static final String TAG = CommodityResultAct.class.getSimpleName();
    /**
     * 输入框
     */
    private EditText merchCodeCt;
    /**
     * 二维码/条形码
     */
    private ImageView mMoerImg;
    /**
     * 上部分商品信息
     */
    private LinearLayout layout_info;
    /**
     * 中部分商品信息及列表布局
     */
    private RelativeLayout layout_not_sale;
    private LinearLayout layout_sale;
    /**
     * 底部--没有网络
     */
    private LinearLayout layout_net;
    /**
     * 底部--编码不存在
     */
    private LinearLayout layout_no_merch;
    /**
     * Rows that show the item's name, code and unit from the SAP response, each written into the
     * right-hand text of the row.
     */
    private ThreeParagraphView tv_merchName;
    private ThreeParagraphView tv_merchCode;
    private ThreeParagraphView tv_unit;
    /**
     * 条码
     */
    private TextView api_remark;
    /**
     * 展开/收起
     */
    private TextView tv_take_on;
    /**
     * Barcode text from the last successful lookup; the expand/collapse handler sets it again
     * after changing the line settings so the text is laid out again with the new limits.
     */
    private String strTest;
    /**
     * Expand state of the barcode row: 0 means one line with an end ellipsis, 1 means up to three
     * lines; mCollapsed is only read, so flag alone picks the branch.
     */
    int flag = 0;
    boolean mCollapsed = true;
    /**
     * 促销类型SAP
     */
    private RecyclerView rcy_sap;
    /**
     * Built by initSAPLaBserAdapter and refilled from SAPlist each time a lookup returns promotion
     * items.
     */
    private LBaseAdapter sapAdapter;
    private List<PromoItemsBean> SAPlist;
    private EmptyView emptyView;
    /**
     * 促销类型CC
     */
    private RecyclerView rcy_contion;
    private LBaseAdapter contionAdapter;
    private List<CondPromoBean> condList;
    private EmptyView emptyView1;
    /**
     * 促销类型Coupon
     */
    private RecyclerView rcy_coupon;
    private LBaseAdapter couponAdapter;
    private List<CpnPromoBean> cpnList;
    private EmptyView emptyView2;


    /**
     * Read from Hawk in initData; every request body takes mandt from its user info, so it has to
     * be loaded before processLogic sends the first query.
     */
    private UserAccount userAccount;
    /**
     * Item code passed in the "merchCode" intent extra; processLogic uses it for the first lookup
     * before the user types anything.
     */
    private String merchCode;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_commodity_result;
    }

    @Override
    protected void initViews() {
        // $ looks views up by id in the loaded layout; the three RecyclerViews found here are what
        // the adapter setup in initData checks for null.
        merchCodeCt = (EditText) $(R.id.edt_serch);
        mMoerImg = (ImageView) $(R.id.saoma);
        layout_info = (LinearLayout) $(R.id.layout_info);
        layout_not_sale = (RelativeLayout) $(R.id.layout_not_sale);
        layout_sale = (LinearLayout) $(R.id.layout_sale);
        layout_net = (LinearLayout) $(R.id.layout_net);
        layout_no_merch = (LinearLayout) $(R.id.layout_no_merch);

        tv_merchName = (ThreeParagraphView) $(R.id.tv_merchName);
        tv_merchCode = (ThreeParagraphView) $(R.id.tv_merchCode);
        tv_unit = (ThreeParagraphView) $(R.id.tv_unit);
        api_remark = (TextView) $(R.id.api_remark);
        tv_take_on = (TextView) $(R.id.tv_take_on);

        rcy_sap = (RecyclerView) $(R.id.rcy_sap);
        rcy_contion = (RecyclerView) $(R.id.rcy_contion);
        rcy_coupon = (RecyclerView) $(R.id.rcy_coupon);
    }

    @Override
    protected void initData() {
        // Cached account stored under "MENU_CACHE"; a new empty UserAccount is the fallback when
        // nothing is cached.
        userAccount = Hawk.get("MENU_CACHE", new UserAccount());
        merchCode = getIntent().getStringExtra("merchCode");
        // Adapters and empty views are created here, before processLogic, so the request callbacks
        // have lists to fill.
        initSAPLaBserAdapter();
        initContionLaBserAdapter();
        initCouponLaBserAdapter();
    }

    @Override
    protected void processLogic() {
        // First lookup uses the code from the intent extra.
        httpQueryMerchCode(merchCode);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Keyboard submit and text changes both end in httpQueryMerchCode, with the current field
        // text or the changed string.
        merchCodeCt.setOnEditorActionListener(this);
        merchCodeCt.addTextChangedListener(new BaseWumTextWatcher(merchCodeCt) {
            @Override
            public void onWMTextChanged(int i, String s) {
                httpQueryMerchCode(s);
            }
        });
        /**
         * 二维码/条形码
         */
        mMoerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the scan screen and closes this one, so going back from the scanner does
                // not return to this result page.
                startActivity(new Intent(CommodityResultAct.this, CommodityScanGoodsAct.class));
                finish();
            }
        });
        /**
         *条码展开/收起
         */
        tv_take_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断状态
                if (flag == 0 && mCollapsed) {
                    /**展开*/
                    //1.取消单行显示
                    api_remark.setSingleLine(false);
                    //2.设置最多现实多少行
                    api_remark.setMaxLines(3);
                    //3.设置显示方式
                    api_remark.setEllipsize(null);
                    //4.重新设置条码内容
                    api_remark.setText(strTest, TextView.BufferType.SPANNABLE);
                    //5.更改textView内容
                    tv_take_on.setText("收起");
                    //6.flag状态为1 收回
                    flag = 1;
                } else {
                    /**收起*/
                    api_remark.setSingleLine(true);
                    // Collapsing goes back to a single line cut at the end, the same limit the
                    // lookup sets when it first shows the barcode.
                    api_remark.setMaxLines(1);
                    api_remark.setEllipsize(TextUtils.TruncateAt.END);
                    api_remark.setText(strTest, TextView.BufferType.SPANNABLE);
                    tv_take_on.setText("全部");
                    flag = 0;
                }
            }
        });
    }

    /**
     * 促销活动类型SAP
     */
    public LBaseAdapter getSAPLBaseAdapter() {
        // SAP list adapter on item_sap; row binding goes to bindSapItem and a tap on the row goes
        // to openSapDetail.
        return new LBaseAdapter<PromoItemsBean>(R.layout.item_sap) {
            @Override
            public void onBindItem(BaseHolder holder, int position, PromoItemsBean promoItemsBean) {
                bindSapItem(holder, position, promoItemsBean);
            }

            @Override
            protected void onItemClick(final PromoItemsBean promo, final int position) {
                openSapDetail(promo, position);
            }

            // Status picks the display: "执行中" shows the zxz icon and the real sale price, "待执行"
            // shows the dzx icon, blanks the centre text and masks the price with asterisks; any
            // other status sets neither branch's values.
            public void bindSapItem(BaseHolder holder, int position, final PromoItemsBean promo){
                ThreeParagraphView tv_sale_price = (ThreeParagraphView) holder.getView(R.id.tv_sale_price);
                ThreeParagraphView tv_sale_time = (ThreeParagraphView) holder.getView(R.id.tv_sale_time);
                // Period is start and end joined by "-"; string concatenation turns a null date
                // into the text "null".
                tv_sale_time.setRightTxt(promo.getPromoStartDt() + "-" + promo.getPromoEndDt());
                ImageView iv_status = (ImageView) holder.getView(R.id.iv_status);
                if ("执行中".equals(promo.getPromoStatus())){
                    iv_status.setImageResource(R.drawable.zxz);
                    tv_sale_price.setRightTxt(promo.getSalePrice());
                } else if ("待执行".equals(promo.getPromoStatus())){
                    iv_status.setImageResource(R.drawable.dzx);
                    tv_sale_price.setCenterTxt("");
                    tv_sale_price.setRightTxt("********");
                }
                // The "look" label opens the same detail screen as a row tap, with flag "sap" and
                // the bean under "sapPromoBean"; putExtra with a bean requires PromoItemsBean to
                // be Serializable or Parcelable.
                TextView look = (TextView) holder.getView(R.id.tv_look);
                look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(CommodityResultAct.this, CommodityDeScAct.class)
                                .putExtra("flag", "sap").putExtra("sapPromoBean",promo));
                    }
                });
                ThreeParagraphView tv_execute_site = (ThreeParagraphView) holder.getView(R.id.tv_execute_site);
                // String.valueOf turns the numeric site count into text for the row.
                tv_execute_site.setRightTxt(String.valueOf(promo.getSiteNum()));
                ThreeParagraphView tv_cuxiaodangqi = (ThreeParagraphView) holder.getView(R.id.tv_cuxiaodangqi);
                tv_cuxiaodangqi.setRightTxt(promo.getPromoName());
                ThreeParagraphView tv_cuxiaoID = (ThreeParagraphView) holder.getView(R.id.tv_cuxiaoID);
                tv_cuxiaoID.setRightTxt(promo.getPromoId());
                // The divider is hidden only under the last row: with 4 items, position 3 equals
                // getItemCount()-1 and goes GONE, positions 0 to 2 stay VISIBLE, which matters
                // because rows are recycled.
                View v = holder.getView(R.id.line);
                if (position == getItemCount()-1)v.setVisibility(View.GONE);
                else v.setVisibility(View.VISIBLE);
            }

            // Runs the base adapter's click handling first, then opens the detail screen with the
            // "sap" flag.
            protected void openSapDetail(PromoItemsBean promo, int position) {
                super.onItemClick(promo, position);
                startActivity(new Intent(CommodityResultAct.this, CommodityDeScAct.class)
                        .putExtra("flag", "sap").putExtra("sapPromoBean",promo));
            }
        };
    }

    /**
     * 促销活动类型CC
     */
    public LBaseAdapter getContionLBaseAdapter() {
        // Condition promotion adapter on item_contion, same split into a bind method and a detail
        // opener, using flag "contion" and the extra key "contionBean".
        return new LBaseAdapter<CondPromoBean>(R.layout.item_contion) {
            @Override
            public void onBindItem(BaseHolder holder, int position, CondPromoBean condPromoBean) {
                bindContionItem(holder, position, condPromoBean);
            }

            @Override
            protected void onItemClick(CondPromoBean promo, int position) {
                openContionDetail(promo, position);
            }

            // A running promotion shows its name in the price row and its memo as the description;
            // a pending one masks both with asterisks.
            public void bindContionItem(BaseHolder holder, int position, final CondPromoBean promo){
                ThreeParagraphView tv_contion_sale_price = (ThreeParagraphView) holder.getView(R.id.tv_contion_sale_price);
                ThreeParagraphView tv_contion_sale_time = (ThreeParagraphView) holder.getView(R.id.tv_contion_sale_time);
                tv_contion_sale_time.setRightTxt(promo.getPromoStartDt() + "-" + promo.getPromoEndDt());
                ImageView iv_contion_status = (ImageView) holder.getView(R.id.iv_contion_status);
                TextView text_contion_desc = (TextView) holder.getView(R.id.text_contion_desc);
                if ("执行中".equals(promo.getPromoStatus())){
                    iv_contion_status.setImageResource(R.drawable.zxz);
                    tv_contion_sale_price.setRightTxt(promo.getPromoName());
                    text_contion_desc.setText(promo.getMemo());
                } else if ("待执行".equals(promo.getPromoStatus())){
                    iv_contion_status.setImageResource(R.drawable.dzx);
                    tv_contion_sale_price.setRightTxt("********");
                    text_contion_desc.setText("********");
                }
                TextView contion_look = (TextView) holder.getView(R.id.tv_contion_look);
                contion_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(CommodityResultAct.this, CommodityDeScAct.class)
                                .putExtra("flag", "contion").putExtra("contionBean",promo));
                    }
                });
                ThreeParagraphView tv_contion_execute_site = (ThreeParagraphView) holder.getView(R.id.tv_contion_execute_site);
                tv_contion_execute_site.setRightTxt(String.valueOf(promo.getSiteNum()));
                ThreeParagraphView tv_contion_cuxiaodangqi = (ThreeParagraphView) holder.getView(R.id.tv_contion_cuxiaodangqi);
                // The schedule row uses getPromoSched here, while the SAP rows put the promotion
                // name in their schedule row.
                tv_contion_cuxiaodangqi.setRightTxt(promo.getPromoSched());
                ThreeParagraphView tv_contion_cuxiaoID = (ThreeParagraphView) holder.getView(R.id.tv_contion_cuxiaoID);
                tv_contion_cuxiaoID.setRightTxt(promo.getPromoId());
                View v = holder.getView(R.id.line);
                if (position == getItemCount()-1)v.setVisibility(View.GONE);
                else v.setVisibility(View.VISIBLE);
            }

            protected void openContionDetail(CondPromoBean promo, int position) {
                startActivity(new Intent(CommodityResultAct.this, CommodityDeScAct.class)
                        .putExtra("flag", "contion").putExtra("contionBean",promo));
            }
        };
    }

    /**
     * 促销活动类型Coupon
     */
    public LBaseAdapter getCouponLBaseAdapter() {
        // Coupon promotion adapter on item_coupon, opening details with flag "coupon" and the
        // extra key "couponBean".
        return new LBaseAdapter<CpnPromoBean>(R.layout.item_coupon) {
            @Override
            public void onBindItem(BaseHolder holder, int i, CpnPromoBean cpnPromoBean) {
                bindCouponItem(holder, i, cpnPromoBean);
            }

            @Override
            protected void onItemClick(CpnPromoBean promo, int i) {
                openCouponDetail(promo,i);
            }

            // A running coupon shows the template name and memo; a pending one masks both,
            // matching the masking in the other two lists.
            public void bindCouponItem(BaseHolder holder, int position, final CpnPromoBean promo){
                ThreeParagraphView tv_coupon_sale_price = (ThreeParagraphView) holder.getView(R.id.tv_coupon_sale_price);
                ThreeParagraphView tv_coupon_sale_time = (ThreeParagraphView) holder.getView(R.id.tv_coupon_sale_time);
                tv_coupon_sale_time.setRightTxt(promo.getPromoStartDt() + "-" + promo.getPromoEndDt());
                ImageView iv_coupon_status = (ImageView) holder.getView(R.id.iv_coupon_status);
                ThreeParagraphView tv_coupon_usecoupon = (ThreeParagraphView) holder.getView(R.id.tv_coupon_usecoupon);
                if ("执行中".equals(promo.getPromoStatus())){
                    iv_coupon_status.setImageResource(R.drawable.zxz);
                    tv_coupon_sale_price.setRightTxt(promo.getTempName());
                    tv_coupon_usecoupon.setRightTxt(promo.getMemo());
                } else if ("待执行".equals(promo.getPromoStatus())){
                    iv_coupon_status.setImageResource(R.drawable.dzx);
                    tv_coupon_sale_price.setRightTxt("********");
                    tv_coupon_usecoupon.setRightTxt("********");
                }
                TextView coupon_look = (TextView) holder.getView(R.id.tv_coupon_look);
                coupon_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(CommodityResultAct.this, CommodityDeScAct.class)
                                .putExtra("flag", "coupon").putExtra("couponBean",promo));
                    }
                });
                ThreeParagraphView tv_coupon_execute_site = (ThreeParagraphView) holder.getView(R.id.tv_coupon_execute_site);
                tv_coupon_execute_site.setRightTxt(String.valueOf(promo.getSiteNum()));
                ThreeParagraphView tv_coupon_modleNo = (ThreeParagraphView) holder.getView(R.id.tv_coupon_modleNo);
                // Template id is turned into text with String.valueOf before it goes into the
                // model row.
                tv_coupon_modleNo.setRightTxt(String.valueOf(promo.getTempId()));
                View v = holder.getView(R.id.line);
                if (position == getItemCount()-1)v.setVisibility(View.GONE);
                else v.setVisibility(View.VISIBLE);
            }

            protected void openCouponDetail(CpnPromoBean promo, int position) {
                startActivity(new Intent(CommodityResultAct.this, CommodityDeScAct.class)
                        .putExtra("flag","coupon").putExtra("couponBean",promo));
            }
        };
    }

    /**
     * 设置LayoutManager
     */
    public void initSAPLaBserAdapter() {
        // The layout manager and adapter are only set up when the RecyclerView was found in the
        // layout.
        if (rcy_sap != null) {
            // Vertical list, not reversed, so items appear in the order the server returns them.
            LinearLayoutManager layoutManager = new LinearLayoutManager(rcy_sap.getContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setSmoothScrollbarEnabled(true);
            //查询是否启用自动测量
            layoutManager.isAutoMeasureEnabled();
            //为RecyclerView设置布局管理器
            rcy_sap.setLayoutManager(layoutManager);
            //recyclerview有"子view"增加或移除的时候，recyclerview的大小不随之改变
            rcy_sap.setHasFixedSize(true);
            // Nested scrolling is turned off so the list does not take nested scroll events itself
            // while it sits inside the page with the other lists.
            rcy_sap.setNestedScrollingEnabled(false);
            //设置适配器
            sapAdapter = getSAPLBaseAdapter();
            if (sapAdapter != null) {
                // Each list gets its own EmptyView; the CC and coupon error callbacks show
                // emptyView1 and emptyView2 directly.
                emptyView = new EmptyView(this);
                sapAdapter.setEmptyView(emptyView);
            }
            rcy_sap.setAdapter(sapAdapter);
        }
    }

    /**
     * Same setup as the SAP list, for the condition promotion RecyclerView and its adapter.
     */
    public void initContionLaBserAdapter() {
        if (rcy_contion != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(rcy_contion.getContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setSmoothScrollbarEnabled(true);
            //查询是否启用自动测量
            layoutManager.isAutoMeasureEnabled();
            //为RecyclerView设置布局管理器
            rcy_contion.setLayoutManager(layoutManager);
            //recyclerview有"子view"增加或移除的时候，recyclerview的大小不随之改变
            rcy_contion.setHasFixedSize(true);
            rcy_contion.setNestedScrollingEnabled(false);
            //设置适配器
            contionAdapter = getContionLBaseAdapter();
            if (contionAdapter != null) {
                emptyView1 = new EmptyView(this);
                contionAdapter.setEmptyView(emptyView1);
            }
            rcy_contion.setAdapter(contionAdapter);
        }
    }

    /**
     * Same setup again for the coupon RecyclerView; the three methods differ only in the view,
     * adapter and empty view fields.
     */
    public void initCouponLaBserAdapter() {
        if (rcy_coupon != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(rcy_coupon.getContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setSmoothScrollbarEnabled(true);
            //查询是否启用自动测量
            layoutManager.isAutoMeasureEnabled();
            //为RecyclerView设置布局管理器
            rcy_coupon.setLayoutManager(layoutManager);
            //recyclerview有"子view"增加或移除的时候，recyclerview的大小不随之改变
            rcy_coupon.setHasFixedSize(true);
            rcy_coupon.setNestedScrollingEnabled(false);
            //设置适配器
            couponAdapter = getCouponLBaseAdapter();
            if (couponAdapter != null) {
                emptyView2 = new EmptyView(this);
                couponAdapter.setEmptyView(emptyView2);
            }
            rcy_coupon.setAdapter(couponAdapter);
        }
    }

    /**
     * 确认软件盘搜索框
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search, send, done and next all submit; with an unspecified action only a hardware Enter
        // key-down submits, so the matching key-up returns false and does not send a second
        // request.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                || (actionId == EditorInfo.IME_ACTION_SEND)
                || (actionId == EditorInfo.IME_ACTION_DONE)
                || (actionId == EditorInfo.IME_ACTION_NEXT)
                || ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED) && (event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
            // Returning true consumes the action after the lookup has started with the field's
            // current text.
            httpQueryMerchCode(merchCodeCt.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * 请求商品促销信息
     */
    public void httpQueryMerchCode(String merchNo) {
        // The network check happens first; offline, only the no-network layout shows and no
        // request is sent.
        if (NetworkUtil.checkNetworkValid(this)) {
            layout_net.setVisibility(View.GONE);
            // POST body is JSON holding mandt and merchNo, sent to the SAP promotion search
            // endpoint.
            RequestParams params = new RequestParams("http://promo-api.example/api/promo/searchSapPromo");
            HashMap<String, Object> map = new HashMap<>();
            map.put("mandt", userAccount.getUserInfo().getMandt());//客户端
            map.put("merchNo", merchNo);//商品编码
            // 30-second connect timeout and no automatic retries, so a failure goes straight to
            // onErrorResult.
            params.setConnectTimeout(30 * 1000);// 设置超时时间
            params.setMaxRetryCount(0);
            Gson gson = new Gson();
            params.setBodyContent(gson.toJson(map));
            x.http().post(params, new ApiCallback<String>(this, "0000", "-1", false) {
                @Override
                public void onSuccessResult(String json) {
                    // Parse and UI errors are only logged, so a response that fails to parse
                    // leaves the layouts as they were.
                    try {
                        Gson gson = new Gson();
                        final SapPromoBean sapPromoBean = gson.fromJson(json, SapPromoBean.class);
                        // Three outcomes: data with promotion items shows the info and fills the
                        // SAP list; data without items shows the info with the not-on-sale block;
                        // no data at all shows only the no-item block.
                        if (sapPromoBean != null && sapPromoBean.getData() != null){
                            if (sapPromoBean.getData().getPromoItems() != null){
                                layout_info.setVisibility(View.VISIBLE);
                                layout_not_sale.setVisibility(View.GONE);
                                layout_no_merch.setVisibility(View.GONE);
                                SAPlist = sapPromoBean.getData().getPromoItems();
                                sapAdapter.addItems(SAPlist,true);
                            }else if (sapPromoBean.getData() != null && sapPromoBean.getData().getPromoItems() == null){
                                layout_not_sale.setVisibility(View.VISIBLE);
                                layout_info.setVisibility(View.VISIBLE);
                                layout_no_merch.setVisibility(View.GONE);
                            }
                            // The header is filled in both data cases; the barcode starts as one
                            // line, matching the collapsed state.
                            strTest = sapPromoBean.getData().getBarCode();
                            api_remark.setMaxLines(1);
                            api_remark.setText(strTest,TextView.BufferType.SPANNABLE);
                            tv_merchCode.setRightTxt(sapPromoBean.getData().getMerchCode());
                            tv_merchName.setRightTxt(sapPromoBean.getData().getMerchName());
                            tv_unit.setRightTxt(sapPromoBean.getData().getUnit());
                            // Both follow-up lookups use the merch code and mc from this response,
                            // not the typed text, and run one after the other without waiting, so
                            // either may finish first.
                            httpConPromo(sapPromoBean.getData().getMerchCode(),sapPromoBean.getData().getMc());
                            httpCpnPromo(sapPromoBean.getData().getMerchCode(),sapPromoBean.getData().getMc());
                        }else {
                            layout_not_sale.setVisibility(View.GONE);
                            layout_no_merch.setVisibility(View.VISIBLE);
                            layout_info.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        LogManager.e(TAG, e.toString());
                    }
                }
                // A failed SAP lookup shows the no-item block and hides the info and not-on-sale
                // blocks.
                @Override
                public void onErrorResult(String errCode, String errMsg) {
                    layout_not_sale.setVisibility(View.GONE);
                    layout_no_merch.setVisibility(View.VISIBLE);
                    layout_info.setVisibility(View.GONE);
                }
                @Override
                public void onFinished() {
                    super.onFinished();
                    merchCodeCt.setText("");
                }
            });
        } else {
            // Offline state: every result block is hidden so that only the no-network notice is
            // shown.
            layout_net.setVisibility(View.VISIBLE);
            layout_info.setVisibility(View.GONE);
            layout_not_sale.setVisibility(View.GONE);
            layout_no_merch.setVisibility(View.GONE);
        }
    }
    /**
     * 请求商品促销信息CC
     */
    public void httpConPromo(String merchNo, String mc) {
        // Sent only from a successful SAP lookup, which has already passed the network check; the
        // body carries mandt, merchNo and mc.
        RequestParams params = new RequestParams("http://promo-api.example/api/promo/searchCondPromo");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mandt", userAccount.getUserInfo().getMandt());//客户端
        map.put("merchNo", merchNo);
        map.put("mc", mc);
        params.setConnectTimeout(30 * 1000);// 设置超时时间
        params.setMaxRetryCount(0);
        Gson gson = new Gson();
        params.setBodyContent(gson.toJson(map));
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1", false) {
            @Override
            public void onSuccessResult(String json) {
                Gson gson = new Gson();
                // When data is null the condition list keeps its previous rows.
                CondPromoBean condPromoBean = gson.fromJson(json, CondPromoBean.class);
                if (condPromoBean.getData() != null){
                    condList = condPromoBean.getData();
                    contionAdapter.addItems(condList, true);
                }
            }
            @Override
            public void onErrorResult(String errCode, String errMsg) {
                // On error the old rows are dropped and the empty view is shown in their place.
                contionAdapter.clearDatas();
                emptyView1.showEmptyView();
            }
        });
    }

    /**
     * 请求商品促销信息Coupon
     */
    public void httpCpnPromo(String merchNo, String mc) {
        // Coupon lookup with the same body as the CC lookup; it also calls showLoadingView before
        // posting.
        RequestParams params = new RequestParams("http://promo-api.example/api/promo/searchCpnPromo");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mandt", userAccount.getUserInfo().getMandt());//客户端
        map.put("merchNo", merchNo);
        map.put("mc", mc);
        showLoadingView();
        params.setConnectTimeout(30 * 1000);// 设置超时时间
        params.setMaxRetryCount(0);
        Gson gson = new Gson();
        params.setBodyContent(gson.toJson(map));
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1", false) {
            @Override
            public void onSuccessResult(String json) {
                Gson gson = new Gson();
                CpnPromoBean cpnPromoBean1 = gson.fromJson(json, CpnPromoBean.class);
                // When data is null the coupon list keeps its previous rows.
                if (cpnPromoBean1.getData() != null){
                    cpnList = cpnPromoBean1.getData();
                    couponAdapter.addItems(cpnList, true);
                }
            }
            @Override
            public void onErrorResult(String errCode, String errMsg) {
                // On error the coupon rows are cleared and its own empty view is shown.
                couponAdapter.clearDatas();
                emptyView2.showEmptyView();
            }
        });
    }
}
