/*
 * Lists small-shop waves, one row per wave, on top of the shared BaseShopAct screen. Each row
 * shows the wave name plus four figures: site total, task total, completed tasks and completion
 * rate. Tapping a row opens WaveOrderAct for that wave. A refresh asks the base class to load the
 * summary and assemble-plate-rate endpoints, then separately loads the wave list with the base
 * class parameters. Only the list request stops the refresh indicator.
 */
package com.renronix.whelper.ui.warehouse;

import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.SmallShopListBean;

import java.util.List;

/**
 * 小店进度 <br/>
 */
public class SmallShopAct extends BaseShopAct {

    @Override
    protected void initData() {
        setTitleStr("小店进度");
        super.initData();
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        // Each item is a SmallShopListBean bound to item_small_shop, and the adapter is returned
        // as a raw LBaseAdapter.
        return new LBaseAdapter<SmallShopListBean>(R.layout.item_small_shop) {

            @Override
            public void onBindItem(BaseHolder baseHolder, int i, SmallShopListBean item) {
                bindView(baseHolder, i, item);
            }

            @Override
            protected void onItemClick(SmallShopListBean item, int position) {
                openWaveOrder(item, position);
            }

            public void bindView(BaseHolder baseHolder, int i, SmallShopListBean item) {
                baseHolder.setText(R.id.smallitem_title, item.getWaveName());
                // The shared ContractUtils instance is bound to this row's holder, then each
                // setParagraphCenter call fills the middle paragraph of the view with that id.
                ContractUtils.getUtils().bindHolder(baseHolder).setParagraphCenter(R.id.smallitem_total, item.getSiteTotalNum())
                        .setParagraphCenter(R.id.smallitem_task, item.getTaskTotalNum())
                        .setParagraphCenter(R.id.smallitem_over, item.getTaskCompleteNum())
                        .setParagraphCenter(R.id.smallitem_rate, item.getTaskCompleteRate());
            }

            protected void openWaveOrder(SmallShopListBean item, int position) {
                // SmallShopAct.this supplies the Activity from inside the anonymous adapter;
                // getDCNO comes from the base class.
                WaveOrderAct.startWaveOrderAct(SmallShopAct.this, item.getWaveName(), getDCNO(), item.getWaveNo());
            }

        };
    }

    @Override
    public void onBGARefresh(boolean isPullDown) {
        // The two summary URLs go to the base class helper; this method does not wait for them
        // before requesting the list.
        otherHttp("https://api.example/app-server/warehouseSoa/smallShopSum",
                "https://api.example/app-server/warehouseSoa/smallShopAssemblePlateRate");
        HttpUtil.http("https://api.example/app-server/warehouseSoa/smallShopList", getParamMap(), new HttpCallBack<List<SmallShopListBean>>(this, false) {
            @Override
            protected void onSuccess(List<SmallShopListBean> o) {
                addShops(o);
            }

            protected void addShops(List<SmallShopListBean> shopBeans) {
                addItems(shopBeans);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the shared ContractUtils instance before the base teardown runs.
        ContractUtils.getUtils().onDestroy();
        super.onDestroy();
    }

}
