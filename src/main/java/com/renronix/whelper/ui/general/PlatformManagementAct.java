/*
 * Shows one station's usage summary: processLogic sends the station code from getParam() to
 * queryStationUse, and the success callback fills the title row, the supplier row and three figure
 * rows from the returned StationDetail. Tapping the bottom bar, which is labelled for today's
 * usage details, opens PlatformTodayAct.
 */
package com.renronix.whelper.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.general.StationDetail;
import com.renronix.whelper.widget.GeneralView;
import com.renronix.widgets.ThreeParagraphView;

import java.util.Map;

/**
 * 站台管理
 */
public class PlatformManagementAct extends GeneralBaseAct {

    /**
     * Supplier name on the left and start time on the right, filled only after the request
     * succeeds.
     */
    private GeneralView mPmSupplierName;
    /**
     * Centre text of each row holds the appointed quantity, the completed quantity and the
     * completion percentage.
     */
    private ThreeParagraphView mPmAppointment, mPmOver, mPmRate;

    /**
     * Opens this screen with no extras, so the station code must come from getParam().
     */
    public static void startPlatformManagementAct(Activity from) {
        from.startActivity(new Intent(from, PlatformManagementAct.class));
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPmSupplierName = $(R.id.pm_supplier_name);
        mPmAppointment = $(R.id.pm_appointment);
        mPmOver = $(R.id.pm_over);
        mPmRate = $(R.id.pm_rate);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("站台管理");
        mCgenTitle.setLeftTxt("站台号");
        mGenBottom.setLeftTxt("今日站台使用详情");
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Routes the bottom bar's taps to onClick, which checks for gen_bottom.
        mGenBottom.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Map<String, Object> params = BarCodeDispatcher.createParams();
        params.put("stationCode", getParam());
        HttpUtil.http("https://app.example/app-server/warehouseSoa/queryStationUse", params, new BarCodeDispatcher.GeneralErrorCallBack<StationDetail>(this) {
            @Override
            protected void onSuccess(StationDetail stationDetail) {
                showDetail(stationDetail);
            }

            protected void showDetail(StationDetail data) {
                // The title's right side shows the code the server returned, next to the static
                // "站台号" label set in initData.
                mCgenTitle.setRightTxt(data.getStationCode());
                mPmSupplierName.setLeftTxt(data.getSupplierName()).setRightTxt(data.getStartTime());
                mPmAppointment.setCenterTxt(data.getAppointQuantity());
                mPmOver.setCenterTxt(data.getCompleteQuantity());
                mPmRate.setCenterTxt(data.getCompletePercent());
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        // Other ids are ignored here.
        if (R.id.gen_bottom == id) {
            PlatformTodayAct.startPlatformTodayAct(this);
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_platform_management;
    }
}
