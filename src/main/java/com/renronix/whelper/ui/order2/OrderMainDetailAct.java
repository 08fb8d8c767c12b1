/*
 * Loads a paged list of spare items from the server and opens ChooseModeFrag with whatever rows
 * have been loaded. A pull refresh resets the page number, and any other refresh keeps it.
 * getSpareList fetches the current page, adds the rows through addItems and moves to the next page
 * unless the pager reports the end. A successful response enables the order button, and the first
 * one also opens the mode chooser on its own. Because the chooser gets the loaded rows as
 * "SpareData", mode three goes to CommitOrderAct once items exist and to AddGoodsAct otherwise.
 */
package com.renronix.whelper.ui.order2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.net2.PageDelegate;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.order.spare.SpareInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are SpareInfoBean items, and the same adapter data is later passed to the mode chooser.
 */
public class OrderMainDetailAct extends BaseRecyclerActivity<SpareInfoBean> {

    private static final String TAG = "OrderMainDetailAct";

    private TextView orderTv;
    private PageDelegate pageDelegate;
    /**
     * Records whether the pending request came from a pull. It is passed to addItems when the
     * response arrives, because the callback runs after onBGARefresh has returned.
     */
    private boolean mIsRefresh;
    /**
     * True from initData until the first successful response has opened the chooser, so that
     * automatic opening happens once per screen.
     */
    private boolean mIsFirstOpen;
    /**
     * Stays false until a response succeeds, and until then the order button ignores taps.
     */
    private boolean mIsHttpSuccess;

    /**
     * Starts the screen with a plain Intent and no extras, because the list is fetched here rather
     * than passed in.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, OrderMainDetailAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_order_main_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();

        orderTv = (TextView) $(R.id.tv_order_main);
    }

    @Override
    protected void initData() {
        super.initData();
        // The flags are reset before any request can finish, so the first response is the one that
        // auto-opens the chooser.
        mIsFirstOpen = true;
        mIsHttpSuccess = false;
        StatusBarUtil.setDarkMode(this);
        pageDelegate = new PageDelegate();
        setTitleStr("订单详情");

        initEmptyView();
    }

    private void initEmptyView() {
        mEmptyView = new EmptyView(this);
        mEmptyView.setImageResId(R.drawable.zwsj);
        mEmptyView.setTextSize(12);
        mEmptyView.setMessageStr("暂无历史订货");
        mEmptyView.setBackgroundResource(android.R.color.white);
        mEmptyView.showNetWorkError();
        mEmptyView.showEmptyView();
        if (mBaseAdapter != null) {
            mBaseAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        orderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsHttpSuccess) {
                    showChooseModelDlg();
                }
            }
        });
    }

    @Override
    public void onBGARefresh(boolean isPull) {
        // Only a pull starts over from the first page. A load-more request keeps the page number
        // already advanced by the last response.
        if (isPull) {
            pageDelegate.resetPageNo();
        }
        mIsRefresh = isPull;
        getSpareList();
    }

    private void getSpareList() {
        OkGoUtil.httpGet("https://app.example/app-server/spare/order/spare/list", pageDelegate.getPageMap(),
                new OkGoCallback<List<SpareInfoBean>>(this, false, true) {
                    @Override
                    public void onSuccessCallback(List<SpareInfoBean> list) {
                        handleResult(list);
                    }

                    public void handleResult(List<SpareInfoBean> list) {
                        try {
                            // An empty or null page adds no rows and does not advance the page
                            // number, but it still counts as a success below.
                            if (ArrayUtil.isNotEmpty(list)) {
                                // The page number moves forward only when loadEnd returns false
                                // for this page's size, so the next load-more asks for the
                                // following page.
                                if (!pageDelegate.loadEnd(list.size())) {
                                    pageDelegate.pageNoIncrement();
                                }
                                addItems(list, mIsRefresh);
                            }

                            // Set even when the page was empty, so the order button works after
                            // any successful call.
                            mIsHttpSuccess = true;
                            if (mIsFirstOpen) {
                                // The chooser opens after the rows are added, so its "SpareData"
                                // already holds this first page.
                                showChooseModelDlg();
                                mIsFirstOpen = false;
                            }
                        } catch (Exception e) {
                            LogManager.e(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onFinishCallback() {
                        // Stops the refresh indicator when the request finishes.
                        stopRefreshing();
                    }
                });
    }

    @Override
    protected LBaseAdapter<SpareInfoBean> getLBaseAdapter() {
        return new LBaseAdapter<SpareInfoBean>(R.layout.item_order_main_detail) {
            @Override
            public void onBindItem(BaseHolder holderNoRv, int position, SpareInfoBean itemInfo) {
                holderNoRv.setText(R.id.tv_order_detail_goods_name, itemInfo.getGoodsName());
                holderNoRv.setText(R.id.tv_order_detail_goods_sku, itemInfo.getGoodsNo());
                // Joins spec and unit with a space. For example, specs "500" and unit "g" give
                // "500 g".
                holderNoRv.setText(R.id.tv_order_detail_goods_weight, itemInfo.getSpecs() + " " + itemInfo.getUnit());
            }
        };
    }

    private void showChooseModelDlg() {
        // Unlike OrderMainAct, this builds a new dialog on each call so its arguments reflect the
        // rows loaded at that moment.
        ChooseModeFrag chooseModeFrag = new ChooseModeFrag();
        Bundle bundle = new Bundle();
        // With no rows it stores a new empty ArrayList, which sends mode three to AddGoodsAct.
        // Otherwise it stores the adapter's own list, which sends mode three to CommitOrderAct
        // with those items.
        bundle.putSerializable("SpareData", ArrayUtil.isEmpty(mBaseAdapter.getDatas()) ?
                new ArrayList<SpareInfoBean>() : (ArrayList<SpareInfoBean>) mBaseAdapter.getDatas());
        chooseModeFrag.setArguments(bundle);
        chooseModeFrag.show(getSupportFragmentManager(), "chooseModeFrag");
    }
}
