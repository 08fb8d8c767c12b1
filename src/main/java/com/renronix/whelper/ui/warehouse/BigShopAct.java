/*
 * The big-store stock screen, built on BaseShopAct. It supplies a row layout that shows one
 * storage type's task counts and completion rate. On each refresh it starts the base class's
 * summary, overview and plate-rate requests with big-store URLs, then loads its own list. The
 * refresh indicator is stopped only from the list request.
 */
package com.renronix.whelper.ui.warehouse;

import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.BigShopListBean;

import java.util.List;

/**
 * 大店在库
 */
public class BigShopAct extends BaseShopAct {

    @Override
    protected void initData() {
        // The title is set before the base initData runs.
        setTitleStr("大店在库");
        super.initData();
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        // Every list item is cast to BigShopListBean, so only that bean type may be added to this
        // adapter.
        return new LBaseAdapter(R.layout.item_big_shop) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindBigShopItem(holder, position, (BigShopListBean) item);
            }

            public void bindBigShopItem(BaseHolder holder, int position, BigShopListBean item) {
                holder.setText(R.id.bigitem_title, item.getStorageType());
                // The storage type goes into a plain text view. The four task figures are set as
                // the centre text of their paragraph views through the chained ContractUtils
                // helper.
                ContractUtils.getUtils().bindHolder(holder)
                        .setParagraphCenter(R.id.bigitem_total, item.getTaskTotalNum())
                        .setParagraphCenter(R.id.bigitem_over, item.getTaskCompleteNum())
                        .setParagraphCenter(R.id.bigitem_not, item.getTaskNotCompleteNum())
                        .setParagraphCenter(R.id.bigitem_rate, item.getTaskCompleteRate());
            }
        };
    }

    @Override
    public void onBGARefresh(boolean action) {
        // Starts the three header and footer requests with the big-store summary and plate-rate
        // endpoints.
        otherHttp("https://mobile.example/app-server/warehouseSoa/bigShopSum",
                "https://mobile.example/app-server/warehouseSoa/bigShopAssemblePlateRate");
        // The list request sends no parameter map. Its onFinish is the only place this screen
        // stops the refresh indicator.
        HttpUtil.http("https://mobile.example/app-server/warehouseSoa/bigShopList", new HttpCallBack<List<BigShopListBean>>(this, false) {
            @Override
            protected void onSuccess(List<BigShopListBean> res) {
                showBigShopList(res);
            }

            protected void showBigShopList(List<BigShopListBean> response) {
                addItems(response);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the ContractUtils helper that the row binding uses, before the base teardown.
        ContractUtils.getUtils().onDestroy();
        super.onDestroy();
    }
}
