/*
 * Lists return orders for one delivery date, twenty per page, through a PullRefreshAdapter that
 * binds each order with amounts, flag badges and a step view of its status names. Filters start
 * from the fragment's "checkedDate" argument and are replaced by MsgDate events from EventBus,
 * which start a new refresh. A refresh clears the adapter and restarts at page 1. Load-more then
 * requests the following pages while isLoading stays true, and the first response shorter than a
 * full page ends paging and adds a "no more" footer.
 */
package com.renronix.whelper.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArithmeticUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.PullRefreshAdapter;
import com.renronix.whelper.entity.om.BizStatus;
import com.renronix.whelper.entity.om.MsgDate;
import com.renronix.whelper.entity.om.Order;
import com.renronix.whelper.widget.StepView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>退货单
 *
 */
public class ReturnGoodsFra extends BaseRecyclerFragment<Order> implements
        PullRefreshAdapter.LoadMoreListener {
    /**
     * Post-incremented on each request: a refresh sends 1, and each later load-more sends the next
     * number.
     */
    private int pageNo = 0;
    private final int pageSize = 20;
    private String deliveryDate;
    private String supplierCardNo;
    private List<String> purchaseUnits;
    private String siteNo;
    /**
     * Set true on refresh and false once a short or empty page arrives, so it means that more
     * pages may exist, and onLoadMore checks it.
     */
    private boolean isLoading = false;
    /**
     * Written by getStatusNames and read just after by setCompleteStep for the same item, so it
     * only holds that item's count during its bind.
     */
    private int completeStepCount;

    PullRefreshAdapter adapter = new PullRefreshAdapter(R.layout.item_order) {
        @Override
        public void onBindItem(BaseHolder holder, int position, Object item) {
            bindOrderItem(holder, position, (Order) item);
        }

        @Override
        protected void onItemClick(Object item, int position) {
            openOrderDetail((Order) item, position);

        }

        /**
         * 填充订单数据
         */
        public void bindOrderItem(BaseHolder holder, int position, Order item) {
            holder.setText(R.id.tv_orderNo, item.getOrderNo())//单号
                    .setText(R.id.tvOrderType, item.getOrderType())//订单类型
                    .setText(R.id.tvAmount, "￥ " + ArithmeticUtil.bigDecimal2Str
                            (item.getWithoutTaxAmount()))//金额
                    .setText(R.id.tv_tax, "￥ " + ArithmeticUtil.subtract(item.getAmount(),
                            item.getWithoutTaxAmount()))//税额
                    .setText(R.id.tv_putOrderTime, "下单: " + (null == item.getPutOrderTime() ? ""
                            : item.getPutOrderTime()));// 下单时间
            if (1 == item.getIsUpdate()) {
                holder.getView(R.id.tvNew).setVisibility(View.VISIBLE);//是否新品
            } else {
                holder.getView(R.id.tvNew).setVisibility(View.GONE);//是否新品
            }

            if (1 == item.getIsUrgent()) {
                holder.getView(R.id.tvUrgent).setVisibility(View.VISIBLE);//是否急货
            } else {
                holder.getView(R.id.tvUrgent).setVisibility(View.GONE);//是否急货
            }

            if (1 == item.getIsPromotion()) {
                holder.getView(R.id.tvPromotion).setVisibility(View.VISIBLE);//是否促销
            } else {
                holder.getView(R.id.tvPromotion).setVisibility(View.GONE);//是否促销
            }

            if (ArrayUtil.isNotEmpty(item.getBizStatusList())) {
                StepView mStepView = (StepView) holder.getView(R.id.mStepView);
                mStepView.setVisibility(View.VISIBLE);
                mStepView.setDoneColor(getResources().getColor(R.color.blue));
                // getStatusNames has to run before setCompleteStep, because it sets
                // completeStepCount for this item, for example flags [1, 1, 0] give 2.
                mStepView.setStepTitles(getStatusNames(item.getBizStatusList()));
                mStepView.setCompleteStep(completeStepCount);
            } else {
                holder.getView(R.id.mStepView).setVisibility(View.GONE);
            }
        }

        /**
         * 打开订单详情
         */
        protected void openOrderDetail(Order item, int position) {
            // The detail screen receives ORDER_KEY 1 together with this order's area number and
            // order number.
            startActivity(new Intent(getActivity(), OrderDetailAct.class).putExtra("ORDER_KEY", 1)
                    .putExtra("areaNo", item.getAreaNo()).putExtra("orderNo", item
                    .getOrderNo()));
        }
    };

    @Override
    protected LBaseAdapter<Order> getLBaseAdapter() {
        return adapter;
    }

    @Override
    protected void initData() {
        super.initData();
        mEmptyView.setImageResId(R.drawable.tuihuodan).setMessageStr("当日暂无退货单");
        mEmptyView.setDrawablePadding(30);
        // The first query date comes from the fragment arguments, which must be present with
        // "checkedDate", and later MsgDate events override it.
        deliveryDate = getArguments().getString("checkedDate");
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        pageNo = 1;
        isLoading = true;
        // The old rows are dropped before the page-1 request, so results from earlier filters
        // never mix with the new ones.
        adapter.resetData(false);
        loadReturnList();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        adapter.setLoadMoreListener(this);
    }

    /**
     * 加载退货单
     */
    private void loadReturnList() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("deliveryDate", deliveryDate);
        // Replaces a missing list with an empty one, so the request always carries a purchaseUnits
        // value, even after an event supplies null.
        if (null == purchaseUnits) {
            purchaseUnits = new ArrayList<>();
        }
        param.put("purchaseUnits", purchaseUnits);
        param.put("supplierCardNo", supplierCardNo == null ? "" : supplierCardNo);
        param.put("siteNo", siteNo == null ? "" : siteNo);
        param.put("pageNo", pageNo++);
        param.put("pageSize", pageSize);
        HttpUtil.http("https://app.example/app-server/cxOrder/findReturnList", param, new HttpCallBack<List<Order>>(mHttpInterface, false) {
            @Override
            protected void onSuccess(List<Order> data) {
                onOrdersLoaded(data);
            }

            protected void onOrdersLoaded(List<Order> data) {
                if (ArrayUtil.isNotEmpty(data)) {
                    // A full page of 20 or more is appended and returns early, leaving isLoading
                    // true so the next scroll fetches another page; for example 7 rows are added
                    // and paging ends.
                    if (data.size() >= pageSize) {
                        adapter.appendData(data, true);
                        return;
                    } else {
                        adapter.addItems(data);
                    }
                } else {
                    // An empty response shows the empty view and, like a short page, falls through
                    // to end paging.
                    mEmptyView.showEmptyView();
                }
                isLoading = false;
                adapter.setHasMore(false);
                // The footer is inflated against the recycler's parent without attaching, and then
                // the adapter adds it below the last row.
                LinearLayout footerView = (LinearLayout) baseActivity.getLayoutInflater().inflate
                        (R.layout.footer_def, (ViewGroup) commonRecycler.getParent(), false);
                ((TextView) footerView.findViewById(R.id.tvFooter)).setText("没有更多订单了");
                adapter.addFooterView(footerView);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }


    /**
     * 步骤状态
     */
    private List<String> getStatusNames(List<BizStatus> bizStatusList) {
        completeStepCount = 0;
        List<String> list = new ArrayList<>();
        for (BizStatus bizStatus : bizStatusList) {
            list.add(bizStatus.getStatusName());
            if (bizStatus.getExecFlag() == 1) {
                completeStepCount++;
            }
        }
        return list;
    }

    @Override
    public void onLoadMore() {
        // Once the last page has arrived, isLoading is false and further load-more calls send no
        // request.
        if (isLoading) {
            loadReturnList();
        }
    }

    @Subscribe
    public void onMessageEvent(MsgDate date) {
        // Each event replaces all four filters at once, including null values, before the refresh
        // starts.
        deliveryDate = date.getDate().getDateStr();
        supplierCardNo = date.getCardNo();
        purchaseUnits = date.getPurchaseUnits();
        siteNo = date.getSiteNo();
        // Starts the refresh control so the list is requested again with the filters just stored.
        commonRefresh.beginRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in onDestroyView, paired with the register call in onCreate below.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for MsgDate events as soon as the fragment is created, before its view exists.
        EventBus.getDefault().register(this);
    }
}
