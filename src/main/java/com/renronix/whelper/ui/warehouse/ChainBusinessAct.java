/*
 * The chain-business progress screen, built on BaseShopAct. Each row shows one storage area's row
 * total, completed count and completion rate. On refresh it starts the base class's three header
 * and footer requests with chain-business URLs, then loads the list with the DCNo parameter. The
 * refresh indicator is stopped when that list request finishes.
 */
package com.renronix.whelper.ui.warehouse;

import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.ChainBusListBean;

import java.util.List;

/**
 * 链商进度
 */
public class ChainBusinessAct extends BaseShopAct {
    @Override
    protected void initData() {
        // The title is set before the base initData runs.
        setTitleStr("链商进度");
        super.initData();
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_chain_business) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                // Every list item is cast to ChainBusListBean.
                bindChainItem(holder, position, (ChainBusListBean) item);
            }

            public void bindChainItem(BaseHolder holder, int position, final ChainBusListBean item) {
                // All four values, including the storage name used as the title, go through
                // setParagraphCenter on the bound holder.
                ContractUtils.getUtils().bindHolder(holder)
                        .setParagraphCenter(R.id.chainitem_title, item.getStorageName())
                        .setParagraphCenter(R.id.chainitem_total, item.getTotalRowNum())
                        .setParagraphCenter(R.id.chainitem_over, item.getCompleteNum())
                        .setParagraphCenter(R.id.chainitem_rate, item.getCompletedRate());
            }
        };
    }

    @Override
    public void onBGARefresh(boolean action) {
        // Starts the header and footer requests with the chain-business summary and plate-rate
        // endpoints.
        otherHttp("https://mobile.example/app-server/warehouseSoa/chainBusSum",
                "https://mobile.example/app-server/warehouseSoa/chainBusAssemblePlateRate");
        // Unlike the big-store list, this request carries the DCNo map. Its onFinish is what stops
        // the refresh indicator.
        HttpUtil.http("https://mobile.example/app-server/warehouseSoa/chainBusList", getParamMap(), new HttpCallBack<List<ChainBusListBean>>(this, false) {

            @Override
            protected void onSuccess(List<ChainBusListBean> res) {
                showChainList(res);
            }

            protected void showChainList(List<ChainBusListBean> response) {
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
        // Releases the ContractUtils helper used by row binding.
        ContractUtils.getUtils().onDestroy();
        super.onDestroy();
    }
}
