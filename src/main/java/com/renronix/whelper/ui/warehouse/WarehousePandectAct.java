/*
 * Shows the progress overview for the DC that WarehouseManageAct stored in Hawk: a two-column grid
 * of six rate cards plus a footer of order, task and dispatch figures. onBGARefresh sends three
 * independent requests with the same DC number. The rate response becomes the grid items, and the
 * other two fill the footer through FootViewHolder. That holder is built in initData and set to
 * null in onDestroy, so responses arriving later skip it. Tapping a card in the right column opens
 * the shop screen that matches its index.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.GridItemDecoration;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.CarProgressBean;
import com.renronix.whelper.entity.warehouse.PandectSumDmallBean;
import com.renronix.whelper.entity.warehouse.WarePandectBean;
import com.renronix.whelper.entity.warehouse.WarePandectResultBean;
import com.renronix.whelper.widget.WareCommonHeader;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WarehousePandectAct extends BaseRecyclerActivity<WarePandectBean> {

    private FootViewHolder mViewHolder;
    private WareCommonHeader mOverviewTitle;

    /**
     * Shop screens for the in-stock cards, indexed by card index / 2, so indexes 1, 3 and 5 map to
     * entries 0, 1 and 2.
     */
    private static final Class<?>[] array = new Class<?>[]{BigShopAct.class, SmallShopAct.class, ChainBusinessAct.class};

    public static void startWarehouseOverviewAct(Activity act) {
        act.startActivity(new Intent(act, WarehousePandectAct.class));
    }

    @Override
    protected void initViews() {
        super.initViews();
        mOverviewTitle = $(R.id.pandect_title);
    }

    @Override
    protected void initData() {
        setTitleStr("进度总览");
        // With two columns, each direct-flow card (even index) sits on the left beside an in-stock
        // card (odd index) on the right.
        mColumn = 2;
		mRecyclerView.addItemDecoration(new GridItemDecoration(this));
        super.initData();
        // The footer is inflated without a parent and added to the adapter. mViewHolder keeps its
        // views so the footer responses can fill them.
        View footView = LayoutInflater.from(this).inflate(R.layout.view_warehouse_pandect_foot, null);
        mBaseAdapter.addFooterView(footView, true);
        mViewHolder = new FootViewHolder(footView);
        mOverviewTitle.setLeftText(Hawk.get(WarehouseManageAct.WARE_TITLE, ""));
    }

    @Override
    protected LBaseAdapter<WarePandectBean> getLBaseAdapter() {
        return new LBaseAdapter<WarePandectBean>(R.layout.item_pandect_view_layout) {
            @Override
            public void onBindItem(BaseHolder holder, int position, WarePandectBean item) {
                bindItem(holder, position, item);
            }

            @Override
            protected void onItemClick(WarePandectBean item, int position) {
                openShop(item, position);
            }

            public void bindItem(BaseHolder holder, int position, WarePandectBean bean) {
                // Arrows appear only on odd positions, the right-column in-stock cards that can be
                // tapped.
                holder.setVisible(R.id.panitem_arrows, position % 2 != 0)
                        .setText(R.id.panview_title, bean.getTitle())
                        .setText(R.id.panview_num, bean.getPercent())
                        .setText(R.id.panview_message, bean.getMessage());
            }

            protected void openShop(WarePandectBean bean, int position) {
                // Only odd-index cards open a shop. For example, index 3 (small-store in-stock)
                // gives 3 / 2 = 1, so SmallShopAct opens with 1 as the extra argument.
                if (bean.getIndex() % 2 != 0) {
                    int index = bean.getIndex() / 2;
                    BaseShopAct.startBaseShopAct(WarehousePandectAct.this, array[index],index);
                }
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        Map<String, String> map = new ArrayMap<>();
        // The same map goes to all three requests; a missing key sends an empty DC number.
        map.put("DCNo", Hawk.get(WarehouseManageAct.WARE_DCNO, ""));
        httpRateMain(map);
        httpGlobalData(map);
        httpDispatchTruckRate(map);
    }

    private void httpDispatchTruckRate(Map<String, String> map) {
        HttpUtil.http("https://warehouse-app.example/app-server/warehouseSoa/dispatchTruckRate", map, new HttpCallBack<CarProgressBean>(this, false) {
            @Override
            protected void onSuccess(CarProgressBean data) {
                showCarProgress(data);
            }

            protected void showCarProgress(CarProgressBean bean) {
                // The null check covers a response arriving after onDestroy has cleared the
                // holder.
                if (mViewHolder != null)
                    mViewHolder.bindCarProgress(bean);
            }

            @Override
            public void onFinish() {
                // The dispatch block stays visible only when this request succeeded and is removed
                // from the layout otherwise.
                if (mViewHolder != null)
                    mViewHolder.carLayout.setVisibility(success ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void httpRateMain(Map<String, String> map) {
        HttpUtil.http("https://warehouse-app.example/app-server/warehouseSoa/assemblePLateRate", map, new HttpCallBack<WarePandectResultBean>(this, false) {
            @Override
            protected void onSuccess(WarePandectResultBean data) {
                showRateMain(data);
            }

            protected void showRateMain(WarePandectResultBean bean) {
                // The six cards alternate direct-flow (even) and in-stock (odd) rates. The index
                // given to bindData is what openShop later maps to a shop screen.
                List<WarePandectBean> list = new ArrayList<>();
                list.add(bean.getDcReceiveRate().bindData("直流收货进度", 0));
                list.add(bean.getEwBigShopRate().bindData("大店在库进度", 1));
                list.add(bean.getDcAssemblePlateRate().bindData("直流组盘进度", 2));
                list.add(bean.getEwSmallShopRate().bindData("小店在库进度", 3));
                list.add(bean.getDcPackageBoardRate().bindData("直流合板进度", 4));
                list.add(bean.getEwChainBusRate().bindData("链商在库进度", 5));
                addItems(list);
            }

            @Override
            public void onFinish() {
                // Only this request stops the refresh indicator, so the footer requests may still
                // be running when it stops.
                stopRefreshing();
            }
        });
    }

    private void httpGlobalData(Map<String, String> map) {
        HttpUtil.http("https://warehouse-app.example/app-server/warehouseSoa/stockSumDmall", map, new HttpCallBack<PandectSumDmallBean>(this, false) {
            @Override
            protected void onSuccess(PandectSumDmallBean data) {
                showGlobalData(data);
            }

            protected void showGlobalData(PandectSumDmallBean bean) {
                if (mViewHolder != null)
                    mViewHolder.bindSumDmall(bean);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared so that responses finishing after destroy do not touch the footer views.
        mViewHolder = null;
        super.onDestroy();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_warehouse_tandect;
    }

    /**
     * Looks up the footer views once and fills them from the summary response and the dispatch
     * response.
     */
    private class FootViewHolder {

        public TextView progressText;
        public View carLayout;
        public TextView smallShopText;
        public TextView bigProgressText;
        public TextView bussText;
        public ThreeParagraphView smallShopProgress;
        public ThreeParagraphView bussProgress;
        public ThreeParagraphView orderProgress;
        public ThreeParagraphView taskProgress;
        public TextView orderText;
        public TextView taskText;

        public FootViewHolder(View view) {
            bigProgressText = $(view, R.id.over_foot_bigProgress);
            progressText = $(view, R.id.over_foot_progress);
            smallShopText = $(view, R.id.over_foot_smallshop);
            smallShopProgress = $(view, R.id.over_foot_smallProgress);
            orderProgress = $(view, R.id.over_foot_orderProgress);
            taskProgress = $(view, R.id.over_foot_overProgress);
            orderText = $(view, R.id.over_foot_orderText);
            taskText = $(view, R.id.over_foot_overText);
            bussText = $(view, R.id.over_foot_buss);
            bussProgress = $(view, R.id.over_foot_bussprogress);
            carLayout = $(view, R.id.over_foot_car_lay);
        }

        public void bindSumDmall(PandectSumDmallBean bean) {
            orderProgress.setCenterTxt(bean.getOrderCompleteRate());
            taskProgress.setCenterTxt(bean.getTaskCompleteRate());
            // Each text shows the total on the first line and the completed count on the second,
            // e.g. a total of 120 orders above 80 completed.
            orderText.setText(StrUtil.strDefFormat("总单量   %s\n已完成   %s", bean.getOrderTotalNum(), bean.getOrderCompleteNum()));
            taskText.setText(StrUtil.strDefFormat("总任务   %s\n已完成   %s", bean.getTaskTotalNum(), bean.getTaskCompleteNum()));
        }

        public void bindCarProgress(CarProgressBean bean) {
            // A null dispatch response leaves the previous footer text in place.
            if (bean == null) {
                return;
            }
            progressText.setText(bean.getDispatchBoard());
            bigProgressText.setText(bean.getBoardTotal());
            // Shows dispatched over total, so 12 of 30 shops reads "12/30".
            smallShopText.setText(StrUtil.strDefFormat("%s/%s", bean.getDispatchShop(), bean.getShopTotal()));
            bussText.setText(StrUtil.strDefFormat("%s/%s", bean.getDispatchTruck(), bean.getTruckTotal()));
            smallShopProgress.setCenterTxt(bean.getShopPercent());
            bussProgress.setCenterTxt(bean.getChainBusPercent());
        }
    }
}
