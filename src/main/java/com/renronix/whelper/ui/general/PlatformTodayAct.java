/*
 * Lists each use of a station today in a refreshable list. A pull-to-refresh calls onBGARefresh,
 * which posts the station code from getParam() to queryStationDetail and appends the returned list
 * to the adapter. Each row is bound through getLBaseAdapter's anonymous adapter, which uses
 * ContractUtils for the figure rows. onDestroy releases ContractUtils before the base teardown.
 */
package com.renronix.whelper.ui.general;

import android.app.Activity;
import android.content.Intent;

import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.general.StationTodayDetail;
import com.renronix.whelper.widget.GeneralView;

import java.util.List;
import java.util.Map;

/**
 * 今天使用站台
 */
public class PlatformTodayAct extends GeneralBaseRecyclerActivity<StationTodayDetail> {
    public static void startPlatformTodayAct(Activity from) {
        from.startActivity(new Intent(from, PlatformTodayAct.class));
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("站台管理");
        // The title pairs the "站台号" label with the same station code that the refresh request
        // sends.
        mCgenTitle.setLeftTxt("站台号").setRightTxt(getParam());
    }

    @Override
    protected LBaseAdapter<StationTodayDetail> getLBaseAdapter() {
        return new LBaseAdapter<StationTodayDetail>(R.layout.item_today_platform_use) {
            @Override
            public void onBindItem(BaseHolder holder, int position, StationTodayDetail item) {
                bindTodayItem(holder, position, item);
            }

            public void bindTodayItem(BaseHolder holder, int position, StationTodayDetail data) {
                // A row is drawn selected only when unloadStatus is exactly 1, and its title shows
                // the supplier with the status text on the right.
                holder.setSelected(R.id.itemtd_parent, data.getUnloadStatus() == 1).getView(R.id.itemtd_title, GeneralView.class)
                        .setLeftTxt(data.getSupplierName()).setRightTxt(data.getUnloadStatusStr());
                // Fills the four figure rows through the shared ContractUtils instance after
                // binding it to this holder: appointed time and box count, then actual time and
                // received box count.
                ContractUtils.getUtils().bindHolder(holder).setParagraphCenter(R.id.itemtd_ytime, data.getAppointTime()).setParagraphCenter(R.id.itemtd_ycount, data.getAppointBoxCount())
                        .setParagraphCenter(R.id.itemtd_stime, data.getRealityTime()).setParagraphCenter(R.id.itemtd_scount, data.getReceiveBoxCount());
            }
        };
    }

    @Override
    public void onBGARefresh(boolean fromEvent) {
        Map<String, Object> params = BarCodeDispatcher.createParams();
        params.put("stationCode", getParam());
        // Passes false as the callback's second argument, unlike the single-record screens, which
        // pass only the activity.
        HttpUtil.http("https://app.example/app-server/warehouseSoa/queryStationDetail", params, new BarCodeDispatcher.GeneralErrorCallBack<List<StationTodayDetail>>(this, false) {
            @Override
            protected void onSuccess(List<StationTodayDetail> list) {
                showItems(list);
            }

            protected void showItems(List<StationTodayDetail> data) {
                // Hands the whole returned list to the adapter's addItems in one call.
                addItems(data);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // ContractUtils is a shared instance that was bound to row holders, so it is released
        // before the activity is torn down.
        ContractUtils.getUtils().onDestroy();
        super.onDestroy();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_today_platform_use;
    }
}
