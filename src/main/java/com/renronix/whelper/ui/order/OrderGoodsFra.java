/*
 * Lists orders for a delivery date in pages of 20, filtered by purchase units, supplier card
 * number and site number that arrive in an EventBus MsgDate event. onBGARefresh resets to page 1
 * and calls loadOrders. loadOrders posts the filters with the current pageNo and advances it, so
 * onLoadMore fetches the next page while canLoadMore is true. A short or empty page ends paging
 * and adds a "没有更多订单了" footer. Tapping a row opens OrderDetailAct as an order, tapping its step
 * view opens OrderStatusDialog, and a one-time tips overlay may follow each load.
 */
package com.renronix.whelper.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArithmeticUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.PullRefreshAdapter;
import com.renronix.whelper.entity.om.BizStatus;
import com.renronix.whelper.entity.om.MsgDate;
import com.renronix.whelper.entity.om.Order;
import com.renronix.whelper.widget.StepView;
import com.renronix.whelper.widget.tips.ShowTipsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订货单列表 <br>
 */
public class OrderGoodsFra extends BaseRecyclerFragment<Order> implements LBaseAdapter.OnRecyclerItemChildClickListener, PullRefreshAdapter.LoadMoreListener {
    private String deliveryDate;
    private List<String> purchaseUnits;
    private String supplierCardNo;
    private String siteNo;
    /**
     * The page number the next request will send, starting at 1.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * Cleared when a page comes back shorter than pageSize or empty, and set again only by a
     * refresh.
     */
    private boolean canLoadMore = true;
    /**
     * Scratch value written by getStatusTitles and read immediately afterwards in bindOrder, so
     * the two calls must stay in that order.
     */
    private int completedStepCount;

    @Override
    protected LBaseAdapter<Order> getLBaseAdapter() {
        return orderAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        mEmptyView.setImageResId(R.drawable.dinghuodan).setMessageStr("当日暂无订货单");
        mEmptyView.setDrawablePadding(30);
        // getArguments() must be non-null here, and "checkedDate" supplies the first delivery date
        // before any MsgDate event arrives.
        deliveryDate = getArguments().getString("checkedDate");
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        orderAdapter.setLoadMoreListener(this);
        mBaseAdapter.setOnRecyclerItemChildClickListener(this);
    }

    @Override
    public void onBGARefresh(boolean isPull) {
        // Paging state and adapter data are reset before the request, so the refresh starts again
        // from page 1.
        pageNo = 1;
        canLoadMore = true;
        orderAdapter.resetData(false);
        loadOrders();
    }

    private void loadOrders() {
        Map<String, Object> params = new androidx.collection.ArrayMap<>();
        params.put("deliveryDate", deliveryDate);
        // A null list is replaced once by an empty list, which is then kept and sent on later
        // requests.
        if (purchaseUnits == null) {
            purchaseUnits = new ArrayList<>();
        }
        params.put("purchaseUnits", purchaseUnits);
        params.put("supplierCardNo", supplierCardNo == null ? "" : supplierCardNo);
        params.put("siteNo", siteNo == null ? "" : siteNo);
        // The post-increment sends the current page and then advances it. After a refresh the
        // request sends 1 and pageNo becomes 2, so the next onLoadMore sends 2.
        params.put("pageNo", pageNo++);
        params.put("pageSize", pageSize);
        HttpUtil.http("https://api.example/app-server/cxOrder/findOrderList", params, new HttpCallBack<List<Order>>(mHttpInterface, false) {
            @Override
            protected void onSuccess(List<Order> content) {
                showOrders(content);
            }

            protected void showOrders(List<Order> orders) {
                if (ArrayUtil.isNotEmpty(orders)) {
                    // A full page of 20 or more is appended with more expected. A shorter page is
                    // added and then closes paging with the footer.
                    if (orders.size() >= pageSize) {
                        orderAdapter.appendData(orders, true);
                    } else {
                        orderAdapter.addItems(orders);
                        canLoadMore = false;

                        orderAdapter.setHasMore(false);
                        LinearLayout footer = (LinearLayout) baseActivity.getLayoutInflater()
                                .inflate(R.layout.footer_def, (ViewGroup) commonRecycler.getParent(), false);
                        TextView footer_text = footer.findViewById(R.id.tvFooter);
                        footer_text.setText("没有更多订单了");
                        orderAdapter.addFooterView(footer);
                    }
                } else {
                    // An empty response shows the empty view and closes paging with the same
                    // footer.
                    canLoadMore = false;
                    mEmptyView.showEmptyView();

                    orderAdapter.setHasMore(false);
                    LinearLayout footer = (LinearLayout) baseActivity.getLayoutInflater()
                            .inflate(R.layout.footer_def, (ViewGroup) commonRecycler.getParent(), false);
                    TextView footer_text = footer.findViewById(R.id.tvFooter);
                    footer_text.setText("没有更多订单了");
                    orderAdapter.addFooterView(footer);
                }
            }

            @Override
            public void onFinish() {
                stopRefreshing();
                // Runs after every load, but the Hawk flag lets the overlay appear only once.
                showTipsIfNeeded(); //如果需要就展示tips提示布局
            }
        });
    }

    /**
     * 如果需要再展示tips提示布局
     * 使用Hawk：存储一个boolean值，默认为true,当展示完成后，该值改为false防止再展示
     */
    private void showTipsIfNeeded() {
        if (commonRecycler == null) {
            return;
        }
        // The overlay is shown only while this fragment is the one visible to the user.
        if (!getUserVisibleHint()) {
            return;
        }

        // The 500 ms delay lets the list lay out rows before one is used as the overlay target.
        commonRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final int needTinkOfGoods = 0;
                // The key "OrderGoodsFra" defaults to true. It returns once the tips have been
                // shown, or when there is no list or no data.
                if (!Hawk.get("OrderGoodsFra", true) || commonRecycler == null || mBaseAdapter == null || mBaseAdapter.isEmpty()) {
                    return;
                }

                // The flag is cleared before the target is looked up, so a later early return
                // still counts as shown.
                Hawk.put("OrderGoodsFra", false);

                //获取指定位置的View
                final LinearLayoutManager layoutManager = (LinearLayoutManager) commonRecycler.getLayoutManager();
                final int first = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when no item is visible, leaving no view
                // to target.
                if (first == -1) {
                    return;
                }

                DisplayMetrics display = CommonUtil.getDisplayMetrics(getContext());

                ShowTipsBuilder showTipsBuilder = new ShowTipsBuilder(getActivity());
                showTipsBuilder.setTarget(layoutManager.findViewByPosition(first)).setWhiteBgPaddingTop(95).setTopDrawableId(R.drawable.order_tishiyu)
                        .setBottomMarg(display.heightPixels > 1812 ? -15 : needTinkOfGoods)
                        .setWhiteBgPaddingLeft(5).setBtnDrawableId(R.drawable.order_zhidaole).build().show();

            }
        }, 500);
    }

    /**
     * 获取流程步骤标题
     */
    private List<String> getStatusTitles(List<BizStatus> bizStatusList) {
        // Counts every status with execFlag 1 wherever it sits. Flags 1, 1, 0 give three titles
        // and a count of 2.
        completedStepCount = 0;
        List<String> statusTitles = new ArrayList<>();
        for (BizStatus bizStatus : bizStatusList) {
            statusTitles.add(bizStatus.getStatusName());

            if (bizStatus.getExecFlag() == 1) {
                completedStepCount++;
            }
        }

        return statusTitles;
    }

    PullRefreshAdapter<Order> orderAdapter = new PullRefreshAdapter<Order>(R.layout.item_order) {
        @Override
        public void onBindItem(BaseHolder holder, int position, Order order) {
            bindOrder(holder, position, order);
        }

        @Override
        protected void onItemClick(Order object, int pos) {
            openOrderDetail(object, pos);
        }

        public void bindOrder(BaseHolder holder, int position, Order order) {
            holder.setText(R.id.tv_orderNo, order.getOrderNo())
                    .setText(R.id.tvOrderType, order.getOrderType())
                    .setText(R.id.tvAmount, "￥ " + ArithmeticUtil.bigDecimal2Str(order.getWithoutTaxAmount()))
                    .setText(R.id.tv_tax, "￥ " + ArithmeticUtil.subtract(order.getAmount(), order.getWithoutTaxAmount()))
                    .setText(R.id.tv_putOrderTime, order.getPutOrderTime() == null ? "" : "下单: " + order.getPutOrderTime());

            // Each badge shows only for the value 1, and any other value hides it.
            if (1 == order.getIsUpdate()) {
                holder.getView(R.id.tvNew).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tvNew).setVisibility(View.GONE);
            }

            if (1 == order.getIsUrgent()) {
                holder.getView(R.id.tvUrgent).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tvUrgent).setVisibility(View.GONE);
            }

            if (1 == order.getIsPromotion()) {
                holder.getView(R.id.tvPromotion).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tvPromotion).setVisibility(View.GONE);
            }


            // Orders without statuses hide the step view entirely.
            if (!ArrayUtil.isNotEmpty(order.getBizStatusList())) {
                holder.getView(R.id.mStepView).setVisibility(View.GONE);
            } else {
                StepView mStepView = holder.getView(R.id.mStepView);
                mStepView.setVisibility(View.VISIBLE);
                //设置步骤内容
                mStepView.setStepTitles(getStatusTitles(order.getBizStatusList()));
                // Uses the count that getStatusTitles just computed for this order.
                mStepView.setCompleteStep(completedStepCount);
                // Only the step view is registered for child clicks, which the fragment handles in
                // onItemChildClick.
                holder.setOnItemChildClickListener(new OnItemChildClickListener(), R.id.mStepView);
            }
        }

        protected void openOrderDetail(Order order, int position) {
            // Sends the ORDER_KEY, areaNo and orderNo extras that OrderDetailAct reads, always as
            // ORDER_GOODS.
            startActivity(new Intent(getActivity(), OrderDetailAct.class)
                    .putExtra(OrderDetailAct.ORDER_KEY, OrderDetailAct.ORDER_GOODS)
                    .putExtra("areaNo", order.getAreaNo())
                    .putExtra("orderNo", order.getOrderNo()));
        }
    };

    @Override
    public void onLoadMore() {
        if (canLoadMore) {
            loadOrders();

        }
    }

    @Subscribe
    public void onMessageEvent(MsgDate msgDate) {
        // All four filters are replaced together, and starting the refresh reloads from page 1
        // with them.
        deliveryDate = msgDate.getDate().getDateStr();
        supplierCardNo = msgDate.getCardNo();
        purchaseUnits = msgDate.getPurchaseUnits();
        siteNo = msgDate.getSiteNo();
        commonRefresh.beginRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so MsgDate events reach onMessageEvent, and unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemChildClick(View v, int pos) {
        Order order = orderAdapter.getItem(pos);
        // Guards against a missing item at that position and against orders with no statuses.
        if (order != null && ArrayUtil.isNotEmpty(order.getBizStatusList())) {
            OrderStatusDialog orderStatusDialog = new OrderStatusDialog(getContext());
            orderStatusDialog.setStatuses(order.getBizStatusList()).show();
        }
    }
}
