/*
 * Lists the restock count entries that the signed-in user submitted today for one site, fetched
 * from a search endpoint, and routes to the add and edit screens. initData fixes today's date,
 * reads the site from the launching intent, builds the list adapter and loads the cached user.
 * processLogic and onStart then both call httpQueryList, so the list is reloaded whenever the
 * screen becomes visible again, such as after returning from an edit. Tapping a row passes that
 * entry to AbnormalCountUpdateAct in update mode. The add button opens AbnormalScanGoodAct with
 * the add flag and the site number.
 */
package com.renronix.whelper.ui.restock.count;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.entity.restock.ReplenishCountBean;
import com.renronix.whelper.entity.restock.ReplenishCountResultBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.ui.restock.goods.AbnormalScanGoodAct;
import com.renronix.widgets.DrawableCenterTextView;
import com.renronix.widgets.ThreeParagraphView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AbnormalCountAct extends BaseActivity {
    /**
     * 补货清单
     */
    private List<ReplenishCountBean> lists;
    /**
     * adapter
     */
    private LBaseAdapter mLBaseAdapter;

    /**
     * 查询日期
     */
    private String time;
    private RecyclerView goodsRecView;
    private DrawableCenterTextView addBtn;


    /**
     * Attached to the adapter as its empty view, and shown explicitly when a query fails.
     */
    private EmptyView emptyView;
    /**
     * 用户
     */
    private UserAccount userAccount;

    /**
     * 门店
     */
    private String siteNO;
    private String siteName;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_restock_abnormal_good;
    }

    @Override
    protected void initViews() {
        goodsRecView = (RecyclerView) $(R.id.receipt_good_recycler);

        addBtn = (DrawableCenterTextView) $(R.id.btn_add);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Reads time, siteNO and userAccount, so initData must already have set them.
        httpQueryList(time);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Querying on every start refreshes the list after the add or edit screens close; they are
        // launched with startActivity, so their result code is never read here.
        httpQueryList(time);
    }

    @Override
    protected void initData() {
        setTitleStr("补货计件");
        setMoreStr("");
        Date now_date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatted as year-month-day with dashes; this is the submitDate the query filters on,
        // and it stays fixed for the life of the activity.
        time = sdf.format(now_date);
        siteName = getIntent().getStringExtra("siteName");
        siteNO = getIntent().getStringExtra("siteNo");
        // Replaces the blank text set just above with the site number and name on two lines; both
        // read as null when the activity came from startAbnormalCountAct.
        setMoreStr(siteNO + "\n" + siteName);
        addBtn.setEnabled(true);
        // Does nothing unless initViews has already found the RecyclerView.
        initLaBserAdapter();
        userAccount = Hawk.get("MENU_CACHE", new UserAccount());
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Passes the site under the key siteNO, while this activity reads its own site from the
        // key siteNo.
        addBtn.setOnClickListener(v -> startActivity(new Intent(AbnormalCountAct.this, AbnormalScanGoodAct.class).putExtra("flag", "countAdd").putExtra("siteNO", siteNO)));


    }

    public LBaseAdapter getmLBaseAdapter() {
        // Each call makes a new adapter; initLaBserAdapter calls it once and keeps the result in
        // mLBaseAdapter, which the query callbacks then fill or clear.
        return new LBaseAdapter(R.layout.item_abnormal_count) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindData(holder, position, (ReplenishCountBean) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                onItemClickBean((ReplenishCountBean) item, position);
            }

            public void bindData(BaseHolder holder, int position, ReplenishCountBean bean) {
                holder.setText(R.id.abnormal_sku_tv, bean.getSku());
                holder.setText(R.id.abnormal_name_tv, bean.getSimpleName());
                ((ThreeParagraphView) holder.getView(R.id.tv_orgin_order)).setRightTxt(bean.getStockQty());
                ((ThreeParagraphView) holder.getView(R.id.tv_full_list)).setCenterTxt(bean.getReplBoxQty());
            }

            protected void onItemClickBean(ReplenishCountBean bean, int position) {
                // The base adapter handles the click first; then the edit screen opens in update
                // mode with the tapped entry as a serializable extra.
                super.onItemClick(bean, position);
                startActivity(new Intent(AbnormalCountAct.this, AbnormalCountUpdateAct.class).putExtra("Type", "countUpdate").putExtra("updateBean", bean));
            }
        };
    }

    public void initLaBserAdapter() {
        // If the RecyclerView is missing, mLBaseAdapter and emptyView stay null, and the query
        // callbacks use both.
        if (goodsRecView != null) {
            goodsRecView.setLayoutManager(new LinearLayoutManager(goodsRecView.getContext(), RecyclerView.VERTICAL, false));
            mLBaseAdapter = getmLBaseAdapter();
            if (mLBaseAdapter != null) {
                emptyView = new EmptyView(this);
                mLBaseAdapter.setEmptyView(emptyView);
                goodsRecView.setAdapter(mLBaseAdapter);
            }
        }
    }

    public static void startAbnormalCountAct(Activity mActivity) {
        // Starts the screen without the siteName and siteNo extras, so the site fields stay null.
        mActivity.startActivity(new Intent(mActivity, AbnormalCountAct.class));
    }

    /*【网络请求】
        1.商品补货清单维护查询*/
    public void httpQueryList(String time) {

        // The query is keyed by site, submitting user and date, so only this user's entries for
        // this site on that date come back.
        Map<String, Object> params = new HashMap<>();
        params.put("orgNo", siteNO);
        params.put("submitterCode", userAccount.getUserInfo().getUserNo());
        params.put("submitDate", time);

        RequestParams requestParams = new RequestParams("http://restock.example/api/site/restock/searchRestock");
        // Timeouts are in milliseconds: two minutes to connect, three to read.
        requestParams.setConnectTimeout(120000);
        requestParams.setReadTimeout(180000);
        requestParams.setBodyContent(new Gson().toJson(params));
        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {

            @Override
            public void onSuccessResult(String content) {
                // Strips zero decimals from the raw JSON text before parsing, so 12.000 becomes 12
                // and 3.00 becomes 3. The .000 pass must come first, because removing .00 first
                // would turn 12.000 into 120.
                String s = content.replace(".000", "").replace(".00", "");
                ReplenishCountResultBean bean = new Gson().fromJson(s, ReplenishCountResultBean.class);
                if (bean != null) {
                    lists = bean.getData();
                    // A null parse result leaves the current rows in place.
                    mLBaseAdapter.addItems(lists, true);
                }
            }

            @Override
            public void onErrorResult(String code, String errorMsg) {
                // On failure the previous rows are dropped and the empty view is shown, so no
                // stale entries remain on screen.
                mLBaseAdapter.clearDatas();
                emptyView.showEmptyView();
            }
        });
    }
}
