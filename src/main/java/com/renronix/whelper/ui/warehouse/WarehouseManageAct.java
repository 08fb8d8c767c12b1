/*
 * Lists per-DC progress summaries and, when one is tapped, passes that DC to the overview or
 * detail screen through Hawk. onBGARefresh fetches the list and appends it. The adapter binds each
 * row and sends taps on three child views to onItemChildClick. That method writes the DC number
 * and name, and for the detail screen also the side and warehouse type, then starts the next
 * activity. The four keys are read by WarehouseDetailAct and WarehousePandectAct and are deleted
 * when this screen is destroyed.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.WareManageBean;

import java.util.List;

public class WarehouseManageAct extends BaseRecyclerActivity<WareManageBean> implements LBaseAdapter.OnRecyclerItemChildClickListener {

    /**
     * Hawk keys that carry the selected DC to the next screens. In this code they are written only
     * here.
     */
    public static final String WARE_DCNO = "WARE_DCNO";
    public static final String WARE_TITLE = "WARE_TITLE";
    public static final String WARE_TITLE_TYPE = "WARE_TITLE_TYPE";
    public static final String WARE_TYPE = "WARE_TYPE";

    public static void startWarehouseManageAct(Activity act) {
        act.startActivity(new Intent(act, WarehouseManageAct.class));
    }

    @Override
    protected LBaseAdapter<WareManageBean> getLBaseAdapter() {
        return new LBaseAdapter<WareManageBean>(R.layout.item_warehouse_manage) {
            @Override
            public void onBindItem(BaseHolder holder, int position, WareManageBean item) {
                bindItem(holder, position, item);
            }

            public void bindItem(BaseHolder holder, int position, WareManageBean bean) {
                // Only the first row shows the overview link. isRou rows label the right half as
                // meat-cutting progress and mark it selected; other rows label it in-stock
                // picking.
                holder.setText(R.id.wareitem_title, bean.getDCName())
                        .setVisible(R.id.wareitem_toinfo, position == 0)
                        .setOnItemChildClickListener(new OnItemChildClickListener(),
                                R.id.wareitem_toinfo, R.id.wareitem_leftlay, R.id.wareitem_righrtlay)
                        .setText(R.id.wareitem_right, bean.isRou() ? "大肉分割进度" : "在库拣货进度")
                        .setSelected(R.id.wareitem_right, bean.isRou());
                // The left paragraph shows the direct-flow rate and the right the stock rate,
                // through the shared ContractUtils helper that onDestroy releases.
                ContractUtils.getUtils().bindHolder(holder)
                        .setParagraphCenter(R.id.wareitem_left_info, bean.getDCRate())
                        .setParagraphCenter(R.id.wareitem_right_info, bean.getStockRate());
            }
        };
    }

    @Override
    protected void initData() {
        setTitleStr("仓库进度总览");
        super.initData();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Routes taps on the three child views registered in bindItem to onItemChildClick.
        mBaseAdapter.setOnRecyclerItemChildClickListener(this);
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        HttpUtil.http("https://warehouse-app.example/app-server/warehouseSoa/sumList", new HttpCallBack<List<WareManageBean>>(this, false) {
            @Override
            protected void onSuccess(List<WareManageBean> data) {
                loadItems(data);
            }

            protected void loadItems(List<WareManageBean> list) {
                addItems(list);
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh indicator once the list request completes.
                stopRefreshing();
            }
        });
    }

    @Override
    public void onItemChildClick(View view, int position) {
        WareManageBean item = mBaseAdapter.getItem(position);
        // DC number and name are stored for every tapped child, before deciding which screen
        // opens.
        Hawk.put(WARE_DCNO, item.getDCNo());
        Hawk.put(WARE_TITLE, item.getDCName());
        if (view.getId() == R.id.wareitem_toinfo) {
            WarehousePandectAct.startWarehouseOverviewAct(this);
        } else if (position != 0) {
            // Left half selects direct-flow (0) and right half in-stock (1), matching
            // WarehouseDetailAct's titleType.
            int type = view.getId() == R.id.wareitem_leftlay ? 0 : 1;
            // Type is 0 when the DC name contains 果蔬 and 1 otherwise, then overridden to 2 for
            // isRou rows. For example, an isRou row whose name contains 果蔬 still gets 2.
            int warehouseType = !item.getDCName().contains("果蔬") ? 1 : 0;
            warehouseType = item.isRou() ? 2 : warehouseType;
            Hawk.put(WARE_TITLE_TYPE, type);
            Hawk.put(WARE_TYPE, warehouseType);
            WarehouseDetailAct.startWarehouseDetailAct(this);
        }
    }

    @Override
    protected void onDestroy() {
        ContractUtils.getUtils().onDestroy();
        // Removing the keys stops a later visit from reading the previous DC.
        Hawk.delete(WARE_DCNO); Hawk.delete(WARE_TITLE); Hawk.delete(WARE_TYPE); Hawk.delete(WARE_TITLE_TYPE);
        super.onDestroy();
    }
}
