/*
 * Shows the abnormal replenishment reports that the cached user has submitted today for one site,
 * and lets the user open a report for editing or start a new one. initData reads the site from the
 * intent extras, takes today's date, loads the user from the Hawk cache and builds the adapter.
 * processLogic and onStart call httpQueryList, which posts those values as JSON and loads the
 * parsed rows into the adapter. Tapping a row opens AbnormalReplenishmentAddAct in update mode
 * with that row's bean, and the add button opens AbnormalScanGoodAct. The onStart refresh reloads
 * the list whenever this screen comes back from those screens.
 */
package com.renronix.whelper.ui.restock.replenishment;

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
import com.renronix.whelper.entity.restock.PresentationGoodBean;
import com.renronix.whelper.entity.restock.RresentationResultBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.ui.restock.goods.AbnormalScanGoodAct;
import com.renronix.widgets.DrawableCenterTextView;
import com.renronix.widgets.ThreeParagraphView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
* @class describe
 * (补货参数异常提报主界面)
*
 */
public class AbnormalReplenishmentAct extends BaseActivity {
    /**
     * Site name and number come from the intent extras "siteName" and "siteNo"; siteNO is also
     * sent as orgNo in every query.
     */
    private String siteName;
    private String siteNO;
    private RecyclerView goodsRecView;
    private LBaseAdapter mLBaseAdapter;
    private UserAccount userAccount;
    /**
     * Data list from the last successful query, as handed to the adapter.
     */
    private List<PresentationGoodBean> lists;
    private DrawableCenterTextView addBtn;
    /**
     * Query date as yyyy-MM-dd, set once in initData from the device clock, so a screen kept open
     * past midnight keeps querying the earlier day.
     */
    private String time;
    /**
     * Created in initLaBserAdapter and shown by onErrorResult; it stays null if the recycler view
     * was not found.
     */
    private EmptyView emptyView;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_restock_abnormal_good;
    }

    @Override
    protected void initViews() {
        this.goodsRecView = $(R.id.receipt_good_recycler);
        this.addBtn = $(R.id.btn_add);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        httpQueryList(time);
    }

    /**
     * 每次回到本界面时刷新列表
     **/
    @Override
    protected void onStart() {
        super.onStart();
        // Querying on every start reloads the rows after returning from the edit or scan screens.
        httpQueryList(time);
    }

    @Override
    protected void initData() {
        setTitleStr("补货参数异常提报");
        siteName = getIntent().getStringExtra("siteName");
        siteNO = getIntent().getStringExtra("siteNo");
        // The title bar's extra text shows the site number above the site name.
        setMoreStr(siteNO + "\n" + siteName);
        addBtn.setEnabled(true);
        initLaBserAdapter();
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        time = dateFormat.format(date);
        // The user comes from the Hawk entry "MENU_CACHE", with a new UserAccount as the default;
        // httpQueryList calls getUserInfo().getUserNo() on it.
        userAccount = Hawk.get("MENU_CACHE", new UserAccount());
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new report starts with the scanning step, passing flag "ReplenishmentAdd",
                // rather than opening the form directly.
                startActivity(new Intent(AbnormalReplenishmentAct.this, AbnormalScanGoodAct.class).putExtra("flag", "ReplenishmentAdd"));
            }
        });
    }

    /**
     * Builds a new adapter on every call; each row binds a PresentationGoodBean, and a tap opens
     * that bean for editing.
     */
    public LBaseAdapter getmLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_abnormal_replenish) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindGoodItem(holder, position, (PresentationGoodBean) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                clickGoodItem((PresentationGoodBean) item, position);
            }

            // Fills the SKU and name text and the right-hand value of four ThreeParagraphView
            // rows: reorder point, full display quantity, arrived quantity and suggested reorder
            // point.
            public void bindGoodItem(BaseHolder baseHolder, int position, PresentationGoodBean item) {
                baseHolder.setText(R.id.abnormal_sku_tv, item.getSku());
                baseHolder.setText(R.id.abnormal_name_tv, item.getSimpleName());
                ThreeParagraphView goodCountTpv = (ThreeParagraphView) baseHolder.getView(R.id.tv_orgin_order);
                goodCountTpv.setRightTxt(item.getReOrderPoint());
                ThreeParagraphView tv_Full_list = (ThreeParagraphView) baseHolder.getView(R.id.tv_full_list);
                tv_Full_list.setRightTxt(item.getFullDisplayQty());
                ThreeParagraphView tv_reived = (ThreeParagraphView) baseHolder.getView(R.id.tv_reived);
                tv_reived.setRightTxt(item.getArrivedQty());
                ThreeParagraphView tv_proposal = (ThreeParagraphView) baseHolder.getView(R.id.tv_proposal);
                tv_proposal.setRightTxt(item.getSuggestOrderPoint());
            }

            protected void clickGoodItem(PresentationGoodBean item, int position) {
                // The base click handling runs before the edit screen is started with Type
                // "ReplenishmentUpdate" and the bean as the serializable extra "updateBean".
                super.onItemClick(item, position);
                startActivity(new Intent(AbnormalReplenishmentAct.this, AbnormalReplenishmentAddAct.class).putExtra("Type", "ReplenishmentUpdate").putExtra("updateBean", item));
            }
        };
    }

    /**
     * 初始化数据
     */
    public void initLaBserAdapter() {
        // Without the recycler view no adapter or empty view is created, and the later calls on
        // mLBaseAdapter and emptyView would find null.
        if (null != goodsRecView) {
            goodsRecView.setLayoutManager(new LinearLayoutManager(goodsRecView.getContext(), LinearLayoutManager.VERTICAL, false));
            mLBaseAdapter = getmLBaseAdapter();
            if (mLBaseAdapter != null) {
                emptyView = new EmptyView(this);
                mLBaseAdapter.setEmptyView(emptyView);
                goodsRecView.setAdapter(mLBaseAdapter);
            }
        }
    }

    /**
     * Starts this screen without the siteName and siteNo extras that initData reads.
     */
    public static void startAbnormalReplenishmentActAct(Activity activity) {
        activity.startActivity(new Intent(activity, AbnormalReplenishmentAct.class));
    }

    /**
     * 提报参数查询接口
     *
     **/
    public void httpQueryList(String time) {
        // The body is the JSON of this map: the site, the cached user's number, the query date and
        // submitType "2".
        HashMap<String, String> map = new HashMap<>();
        map.put("orgNo", siteNO);
        map.put("submitterCode", userAccount.getUserInfo().getUserNo());
        map.put("submitDate", time);
        map.put("submitType", "2");
        RequestParams params = new RequestParams("https://restock-api.example/api/site/restock/searchException");
        // Timeouts are in milliseconds: 120000 to connect and 180000 to read.
        params.setConnectTimeout(120000);
        params.setReadTimeout(180000);
        params.setBodyContent(new Gson().toJson(map));
        showLoadingView();
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String s) {
                // Whole-string replacements trim decimals from the raw JSON before parsing, e.g.
                // 12.000 becomes 12 and 5.00 becomes 5; ".000" must go first, because replacing
                // ".00" first would turn 12.000 into 120.
                s = s.replace(".000", "");
                s = s.replace(".00", "");
                RresentationResultBean resultBean = new Gson().fromJson(s, RresentationResultBean.class);
                if (null != resultBean) {
                    lists = resultBean.getData();
                    mLBaseAdapter.addItems(lists, true);
                }
            }

            @Override
            public void onErrorResult(String s, String s1) {
                // On any error passed on by ApiCallback the list is cleared and the empty view is
                // shown.
                mLBaseAdapter.clearDatas();
                emptyView.showEmptyView();
            }
        });
    }

}
