/*
 * Lists the orders of the current site on one tab of OrderManageAct. onBGARefresh sends the site
 * number through HttpUtil and passes the returned list to a PagedListLoader, which bindListener
 * has attached to the recycler for load-more. Each row shows the order number, order date, plan
 * date and item count. Tapping a row opens NotArriveOrderDetailAct with the order number in the
 * "strokeNo" extra. The loading and refresh indicators are reset both when the request finishes
 * and when the fragment stops.
 */
package com.renronix.whelper.ui.store.order;

import android.content.Intent;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.PagedListLoader;
import com.renronix.whelper.entity.goods.NoArriveOrderBean;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 应到未到-主页面
 */
public class NotArriveOrderFra extends BaseRecyclerFragment {

    /**
     * Created only after super.initData returns; bindListener and the success callback use it.
     */
    private PagedListLoader loadPageUtil;

    @Override
    protected void initData() {
        super.initData();
        loadPageUtil = new PagedListLoader<NoArriveOrderBean>();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        loadPageUtil.attachLoadMore(commonRecycler, mBaseAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // mHttpInterface is checked for null here and in onFinish; when it is null, only the
        // refresh state is stopped.
        if (mHttpInterface != null) mHttpInterface.hideLoadingView();
        stopRefreshing();
    }

    @Override
    public void onBGARefresh(boolean strService) {
        Map<String, String> paramMaps = new ArrayMap<>();
        // Only the site number is sent; if none is stored in Hawk, an empty string is sent.
        paramMaps.put("siteNo", Hawk.get("CurMangSiteNo", ""));
        HttpUtil.http("https://app.retail.example/wmapp-server/siteMangSoa/notArriveMain", paramMaps,
                new HttpCallBack<ArrayList<NoArriveOrderBean>>(mHttpInterface) {
                    @Override
                    protected void onSuccess(ArrayList<NoArriveOrderBean> data) {
                        // The full list is given to setItems, then showFirstPage gets its size,
                        // the adapter and the same list.
                        loadPageUtil.setItems(data);
                        loadPageUtil.showFirstPage(data.size(), mBaseAdapter, data);
                    }

                    @Override
                    public void onFinish() {
                        if (mHttpInterface != null) mHttpInterface.hideLoadingView();
                        stopRefreshing();
                    }
                });
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_not_arrive_fra) {
            @Override
            public void onBindItem(BaseHolder mHolder, int position, Object item) {
                NoArriveOrderBean mItem = (NoArriveOrderBean) item;
                ThreeParagraphView strokeNo = mHolder.getView(R.id.strokeNo);
                ThreeParagraphView orderDate = mHolder.getView(R.id.orderDate);
                ThreeParagraphView planDate = mHolder.getView(R.id.planDate);
                ThreeParagraphView itemsNum = mHolder.getView(R.id.itemsNum);
                // The order number fills the left text, while the dates and count below fill the
                // right text of their views.
                strokeNo.setLeftTxt(mItem.getStrokeNo());
                orderDate.setRightTxt(mItem.getOrderDate());
                planDate.setRightTxt(mItem.getPlanDate());
                itemsNum.setRightTxt(mItem.getItemsNum());
            }

            @Override
            protected void onItemClick(Object item, int position) {
                NoArriveOrderBean mItem = (NoArriveOrderBean) item;
                Intent intent = new Intent(getActivity(), NotArriveOrderDetailAct.class);
                // The key must match the one NotArriveOrderDetailAct reads, or that activity
                // finishes at once.
                intent.putExtra("strokeNo", mItem.getStrokeNo());
                startActivity(intent);
            }
        };
    }
}
