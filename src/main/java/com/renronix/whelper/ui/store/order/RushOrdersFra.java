/*
 * Lists the rush orders of the current site on one tab of OrderManageAct. onBGARefresh sends the
 * stored site number through HttpUtil and hands the result to a PagedListLoader, which
 * bindListener connects to the recycler for load-more. Each row shows the order number, order date
 * and item count. Tapping a row opens RushOrdersDetailAct with the order number in the "strokeNo"
 * extra. Indicators are reset when the request finishes and when the fragment stops.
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
import com.renronix.whelper.entity.goods.RushOrdersMainBean;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 加急订单-主页面
 */
public class RushOrdersFra extends BaseRecyclerFragment {

    /**
     * Created after super.initData returns, and used by bindListener and the success callback.
     */
    private PagedListLoader loadPageUtil;

    @Override
    protected void initData() {
        super.initData();
        loadPageUtil = new PagedListLoader<RushOrdersMainBean>();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        loadPageUtil.attachLoadMore(commonRecycler, mBaseAdapter);
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_urgent_order_fra) {
            @Override
            public void onBindItem(BaseHolder mHolder, int position, Object item) {
                RushOrdersMainBean rushOrdersBean = (RushOrdersMainBean) item;
                // The view ids match those in the not-arrived list layout, but this layout has no
                // plan date view.
                ThreeParagraphView threeOrderNo = mHolder.getView(R.id.strokeNo);
                ThreeParagraphView threeTime = mHolder.getView(R.id.orderDate);
                ThreeParagraphView threeNum = mHolder.getView(R.id.itemsNum);
                // The order number fills the left text, while the date and count fill the right
                // text of their views.
                threeOrderNo.setLeftTxt(rushOrdersBean.getStrokeNo());
                threeTime.setRightTxt(rushOrdersBean.getOrderDate());
                threeNum.setRightTxt(rushOrdersBean.getItemsNum());
            }

            @Override
            protected void onItemClick(Object item, int position) {
                RushOrdersMainBean rushOrdersBean = (RushOrdersMainBean) item;
                Intent intent = new Intent(getActivity(), RushOrdersDetailAct.class);
                // RushOrdersDetailAct reads this same key into its orderNo field.
                intent.putExtra("strokeNo", rushOrdersBean.getStrokeNo());
                startActivity(intent);
            }
        };
    }

    @Override
    public void onStop() {
        super.onStop();
        // mHttpInterface is checked for null before use; if it is null, only the refresh state
        // stops.
        if (mHttpInterface != null) mHttpInterface.hideLoadingView();
        stopRefreshing();
    }

    @Override
    public void onBGARefresh(boolean strService) {
        Map<String, String> paramMaps = new ArrayMap<>();
        // Only the site number is sent, and it is an empty string if nothing is stored.
        paramMaps.put("siteNo", Hawk.get("CurMangSiteNo", ""));
        HttpUtil.http("https://app.retail.example/wmapp-server/siteMangSoa/rushOrdersMain", paramMaps, new HttpCallBack<ArrayList<RushOrdersMainBean>>(mHttpInterface) {
            @Override
            protected void onSuccess(ArrayList<RushOrdersMainBean> data) {
                // The full list goes to setItems, then showFirstPage gets its size, the adapter
                // and the same list.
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
}
