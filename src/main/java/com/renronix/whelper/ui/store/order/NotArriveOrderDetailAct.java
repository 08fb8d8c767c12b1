/*
 * Shows the goods lines of one order named by the "strokeNo" extra, which NotArriveOrderFra sets
 * when a row is tapped. initData reads that number and creates the loader before the base setup
 * runs, and bindListener then attaches load-more to the recycler. onBGARefresh posts the site and
 * order numbers as a JSON body and hands the returned list to the loader. Each row holds a nested
 * ListView of the item's own data, whose height is fitted after its adapter is set.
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
import com.renronix.whelper.entity.goods.NotArriveDetailBean;
import com.renronix.widgets.ThreeParagraphView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应到未到-详情
 */
public class NotArriveOrderDetailAct extends BaseRecyclerActivity {

    /**
     * Created in initData before the base setup is called; bindListener, onBindItem and the
     * success callback all use it.
     */
    private PagedListLoader loadPageUtil;
    private String strokeNo;

    @Override
    protected void initData() {
        // The order number is both the screen title and, later, the orderNo request parameter;
        // without the extra the activity finishes.
        strokeNo = getIntent().getStringExtra("strokeNo");
        if (strokeNo != null) {
            setTitleStr(strokeNo);
            // The header's extra text is the site name kept in Hawk storage, or an empty string if
            // none was saved.
            setMoreStr(Hawk.get("CurMangSiteName", ""));
        } else {
            finish();
        }
        loadPageUtil = new PagedListLoader<NotArriveDetailBean>();
        // Called last so the order number and loader are already assigned when the base setup
        // runs.
        super.initData();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Needs loadPageUtil from initData, so this must run after initData.
        loadPageUtil.attachLoadMore(mRecyclerView, mBaseAdapter);
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_not_arrive_act) {
            @Override
            public void onBindItem(BaseHolder mHolder, int position, Object item) {
                NotArriveDetailBean mItem = (NotArriveDetailBean) item;
                mHolder.setText(R.id.goodsName, mItem.getGoodsName());
                ThreeParagraphView goodsCode = mHolder.getView(R.id.goodsCode);
                ListView listView = mHolder.getView(R.id.id_notarrive_lv);
                goodsCode.setRightTxt(mItem.getGoodsCode());
                // A new RushOrdersAdapter over this item's nested data is set on every bind, so a
                // reused row shows only the current item's lines.
                listView.setAdapter(new RushOrdersAdapter(mItem.getData(), NotArriveOrderDetailAct.this));
                // Runs after setAdapter so the fitted height reflects the rows just set.
                loadPageUtil.fitListViewHeight(listView);
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the loading view and pull-to-refresh state when the screen stops, the same two
        // steps onFinish performs.
        hideLoadingView();
        stopRefreshing();
    }

    @Override
    public void onBGARefresh(boolean strService) {
        Map<String, String> paramMaps = new ArrayMap<>();
        paramMaps.put("siteNo", Hawk.get("CurMangSiteNo", ""));
        paramMaps.put("orderNo", strokeNo);
        Map<String, String> headers = new ArrayMap<>();
        // The authInfo header carries the application's auth JSON with the request.
        headers.put("authInfo", WmHelperAplication.getInstance().obtainAuthJson());
        // The parameter map is sent as a JSON string body; connect, read and write timeouts are
        // each 30000 ms, that is 30 seconds.
        OkHttpUtils.postString().url("https://app.retail.example/wmapp-server/siteMangSoa/notArriveDetail").content(new Gson().toJson(paramMaps))
                .headers(headers).build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new HttpCallBack<List<NotArriveDetailBean>>(this) {
                    @Override
                    protected void onSuccess(List<NotArriveDetailBean> data) {
                        // The whole response goes to setItems, then showFirstPage receives its
                        // size, the adapter and the same list.
                        loadPageUtil.setItems(data);
                        loadPageUtil.showFirstPage(data.size(), mBaseAdapter, (ArrayList<NotArriveDetailBean>) data);
                    }

                    @Override
                    public void onFinish() {
                        stopRefreshing();
                        hideLoadingView();
                    }
                });
    }
}
