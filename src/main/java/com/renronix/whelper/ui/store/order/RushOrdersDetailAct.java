/*
 * Shows the goods lines of one rush order, whose number comes from the "strokeNo" extra that
 * RushOrdersFra sets. initData stores the number and creates the loader before the base setup.
 * bindListener attaches load-more, and onBGARefresh posts the site and order numbers as JSON with
 * an auth header. Rows reuse the not-arrived detail layout, and each nests a ListView of the
 * item's data that is height-fitted after binding. Loading and refresh indicators are cleared on
 * finish and on stop.
 */
package com.renronix.whelper.ui.store.order;

import android.widget.ListView;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.adapter.RushOrdersAdapter;
import com.renronix.whelper.util.PagedListLoader;
import com.renronix.whelper.entity.goods.RushOrdersMainInfoDetailBean;
import com.renronix.widgets.ThreeParagraphView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加急订单-详情
 */
public class RushOrdersDetailAct extends BaseRecyclerActivity {

    /**
     * Assigned in initData; onBindItem, bindListener and the success callback all use it.
     */
    private PagedListLoader loadPageUtil;
    private String orderNo;

    @Override
    protected void initData() {
        // The extra is read as "strokeNo" but stored as orderNo, which becomes the orderNo request
        // parameter.
        orderNo = getIntent().getStringExtra("strokeNo");
        // If the extra is absent, the title and site name are not set, the activity keeps running,
        // and orderNo stays null.
        if (orderNo != null) {
            setTitleStr(orderNo);
            setMoreStr(Hawk.get("CurMangSiteName", ""));
        }
        loadPageUtil = new PagedListLoader<RushOrdersMainInfoDetailBean>();
        // Called after the loader exists so the base setup and later callbacks find it assigned.
        super.initData();
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        // Shares the item layout and its view ids with NotArriveOrderDetailAct.
        return new LBaseAdapter(R.layout.item_not_arrive_act) {
            @Override
            public void onBindItem(BaseHolder mHolder, int position, Object item) {
                RushOrdersMainInfoDetailBean bean = (RushOrdersMainInfoDetailBean) item;
                ThreeParagraphView code = mHolder.getView(R.id.goodsCode);
                ListView listView = mHolder.getView(R.id.id_notarrive_lv);
                code.setRightTxt(bean.getGoodsCode());
                mHolder.setText(R.id.goodsName, bean.getGoodsName());
                // A new adapter over this item's nested data is set on every bind, so a reused row
                // never keeps the previous item's lines.
                listView.setAdapter(new RushOrdersAdapter(bean.getData(), RushOrdersDetailAct.this));
                // Fitted after setAdapter so the measured height reflects the new rows.
                loadPageUtil.fitListViewHeight(listView);
            }
        };
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        loadPageUtil.attachLoadMore(mRecyclerView, mBaseAdapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the indicators when the activity stops, matching onFinish.
        hideLoadingView();
        stopRefreshing();
    }

    @Override
    public void onBGARefresh(boolean strService) {
        Map<String, String> paramMaps = new ArrayMap<>();
        paramMaps.put("siteNo", Hawk.get("CurMangSiteNo", ""));
        paramMaps.put("orderNo", orderNo);
        Map<String, String> headers = new ArrayMap<>();
        headers.put("authInfo", WmHelperAplication.getInstance().obtainAuthJson());
        // JSON string body with 30000 ms, or 30 s, connect, read and write timeouts.
        OkHttpUtils.postString().url("https://app.retail.example/wmapp-server/siteMangSoa/rushOrdersDetail").content(new Gson().toJson(paramMaps))
                .headers(headers).build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new HttpCallBack<List<RushOrdersMainInfoDetailBean>>(this) {
                    @Override
                    protected void onSuccess(List<RushOrdersMainInfoDetailBean> data) {
                        // The complete list goes to the loader, then the first page is shown from
                        // the same list and its size.
                        loadPageUtil.setItems(data);
                        loadPageUtil.showFirstPage(data.size(), mBaseAdapter, (ArrayList<RushOrdersMainInfoDetailBean>) data);
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingView();
                        stopRefreshing();
                    }

                });
    }
}
