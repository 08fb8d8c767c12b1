/*
 * Shows the restock exceptions for displays that cannot hold a full display quantity, as submitted
 * today by the logged-in user for one site, and lets the user add or edit entries. initData reads
 * today's date, the site from the launching intent and the cached account, and builds the list
 * adapter. processLogic and onStart then call httpQueryList, which posts the filters as JSON and
 * fills the adapter with the parsed rows. The add button and row clicks open other screens, and
 * the reload in onStart shows their changes on return.
 */
package com.renronix.whelper.ui.restock.goods;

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
import com.renronix.whelper.entity.restock.PresentationGoodBean;
import com.renronix.whelper.entity.restock.RresentationResultBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.widgets.DrawableCenterTextView;
import com.renronix.widgets.ThreeParagraphView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AbnormalPresentationGoodsAct extends BaseActivity {
    private RecyclerView goodsRecView;
    private LBaseAdapter mLBaseAdapter;
    private EmptyView emptyView;
    /**
     * Today's date as yyyy-MM-dd, set once in initData and sent as submitDate, so a screen left
     * open past midnight keeps querying the earlier day.
     */
    private String time;
    private String siteName;
    private String siteNO;
    private List<PresentationGoodBean> lists;
    private DrawableCenterTextView addBtn;
    /**
     * Read from Hawk in initData and dereferenced by processLogic and onStart, so initData must
     * run before either of them.
     */
    private UserAccount userAccount;

    @Override
    protected void initViews() {
        goodsRecView = (RecyclerView) $(R.id.receipt_good_recycler);
        addBtn = (DrawableCenterTextView) $(R.id.btn_add);

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        httpQueryList(time, userAccount.getUserInfo().getUserNo());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-queries each time the screen becomes visible again, so entries added or updated on a
        // launched screen show up after returning.
        httpQueryList(time, userAccount.getUserInfo().getUserNo());
    }

    @Override
    protected void initData() {
        setTitleStr("商品满陈列量异常提报");
        Date date = new Date();
        time = new SimpleDateFormat("yyyy-MM-dd").format(date);
        siteName = getIntent().getStringExtra("siteName");
        siteNO = getIntent().getStringExtra("siteNo");
        // Shows the site number above its name on two lines; a missing extra is printed as "null".
        setMoreStr(siteNO + "\n" + siteName);
        // addBtn is only assigned in initViews, so that method has to run before this one.
        addBtn.setEnabled(true);
        initLaBserAdapter();
        // When nothing is cached under this key, a fresh UserAccount is returned instead of null.
        userAccount = Hawk.get("MENU_CACHE", new UserAccount());
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "goodAdd" flag makes the scan screen open AbnormalGoodUpdateAct in add mode
                // once a barcode is found.
                startActivity(new Intent(AbnormalPresentationGoodsAct.this, AbnormalScanGoodAct.class).putExtra("flag", "goodAdd"));
            }
        });
    }

    public static void startAbnormalPresentationGoodsAct(Activity act) {
        act.startActivity(new Intent(act, AbnormalPresentationGoodsAct.class));
    }

    public LBaseAdapter getmLBaseAdapter() {
        // Each row uses item_abnormal_good; binding and clicks are routed to the two helpers below
        // with the item cast to PresentationGoodBean.
        return new LBaseAdapter(R.layout.item_abnormal_good) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindGoodRow(holder, position, (PresentationGoodBean) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                openGoodUpdate((PresentationGoodBean) item, position);
            }

            public void bindGoodRow(BaseHolder holder, final int i, final PresentationGoodBean bean) {
                holder.setText(R.id.abnormal_sku_tv, bean.getSku());
                holder.setText(R.id.abnormal_name_tv, bean.getSimpleName());
                ((ThreeParagraphView) holder.getView(R.id.tv_full_list)).setRightTxt(bean.getFullDisplayQty());
                ((ThreeParagraphView) holder.getView(R.id.tv_actual_demand)).setRightTxt(bean.getNeedDisplayQty());
                ((ThreeParagraphView) holder.getView(R.id.tv_time)).setRightTxt(bean.getSellOutDt());
            }

            protected void openGoodUpdate(PresentationGoodBean item, int position) {
                super.onItemClick(item, position);
                // Passes the row bean itself as "updateBean", which putExtra accepts because the
                // bean is Serializable or Parcelable; "goodsUpdate" tells the target screen it is
                // editing rather than adding.
                startActivity(new Intent(AbnormalPresentationGoodsAct.this, AbnormalGoodUpdateAct.class).putExtra("Type", "goodsUpdate").putExtra("updateBean", item));
            }
        };
    }

    public void initLaBserAdapter() {
        if (goodsRecView != null) {
            // Without a layout manager the RecyclerView lays out no rows.
            goodsRecView.setLayoutManager(new LinearLayoutManager(goodsRecView.getContext()));
            mLBaseAdapter = getmLBaseAdapter();
            if (mLBaseAdapter != null) {
                emptyView = new EmptyView(this);
                // The empty view is attached before the adapter is set and is shown explicitly
                // when a query fails.
                mLBaseAdapter.setEmptyView(emptyView);
                goodsRecView.setAdapter(mLBaseAdapter);
            }

        }
    }

    /**
     * The time parameter shadows the field of the same name; only the argument is sent.
     */
    public void httpQueryList(final String time, String userNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orgNo", siteNO);
        map.put("submitterCode", userNo);
        map.put("submitDate", time);
        map.put("submitType", "1");
        RequestParams requestParams = new RequestParams("http://mobile.retail.example/api/site/restock/searchException");
        // Allows up to 120000 ms to connect and 180000 ms to read the response.
        requestParams.setConnectTimeout(2 * 60 * 1000);
        requestParams.setReadTimeout(3 * 60 * 1000);
        requestParams.setBodyContent(new Gson().toJson(map));
        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                // Drop trailing decimal zeros from quantities before parsing
                String replaceStr = result.replace(".000", "").replace(".00", "");
                // The order of the replacements above matters: ".000" goes first, because
                // stripping ".00" first would turn "5.000" into "50". Values such as "5.50" are
                // left untouched.
                RresentationResultBean rresentationResultBean = new Gson().fromJson(replaceStr, RresentationResultBean.class);
                if (rresentationResultBean != null) {
                    lists = rresentationResultBean.getData();
                    // lists is replaced by the latest response each time and handed to the
                    // adapter.
                    mLBaseAdapter.addItems(lists, true);
                }
            }

            @Override
            public void onErrorResult(String code, String result) {
                // On failure the old rows are cleared so that stale data is not shown under the
                // empty view.
                mLBaseAdapter.clearDatas();
                emptyView.showEmptyView();
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_restock_abnormal_good;
    }
}
