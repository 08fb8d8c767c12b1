/*
 * Shows item and tonnage completion figures for one distribution center, set up entirely from
 * values that WarehouseManageAct wrote to Hawk before starting this screen. initData reads the
 * title type and warehouse type to relabel the panels or hide the right one. processLogic reads
 * the stored DC number, sends it to the rate-detail service and fills both panels' centre text
 * from the RateDetailBean. Both methods read the same Hawk keys, so those keys must be written
 * before this activity starts.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.RateDetailBean;
import com.renronix.whelper.widget.WareCommonHeader;
import com.renronix.widgets.ThreeParagraphView;

import java.util.Map;

public class WarehouseDetailAct extends BaseActivity {

    private WareCommonHeader mWareDetTitle;
    private LinearLayout mWareRightlay;
    private ThreeParagraphView mWareLeftProgress;
    private ThreeParagraphView mWareLeftTotal;
    private ThreeParagraphView mWareLeftFinish;
    private View mWareCenterView;
    private TextView mWareRightTitle;
    private ThreeParagraphView mWareRightProgress;
    private ThreeParagraphView mWareRightTotal;
    private ThreeParagraphView mWareRightFinish;
    private TextView mWareLeftTitle;

    public static void startWarehouseDetailAct(Activity act) {
        act.startActivity(new Intent(act, WarehouseDetailAct.class));
    }

    @Override
    protected void initViews() {
        mWareDetTitle = $(R.id.ware_det_title);
        mWareRightlay = $(R.id.ware_rightlay);
        mWareLeftProgress = $(R.id.ware_left_progress);
        mWareLeftTotal = $(R.id.ware_left_total);
        mWareLeftFinish = $(R.id.ware_left_finish);
        mWareCenterView = $(R.id.ware_center_view);
        mWareRightTitle = $(R.id.ware_right_title);
        mWareRightProgress = $(R.id.ware_right_progress);
        mWareRightTotal = $(R.id.ware_right_total);
        mWareRightFinish = $(R.id.ware_right_finish);
        mWareLeftTitle = $(R.id.ware_left_title);
    }

    @Override
    protected void initData() {
        // A titleType of 0 is the direct-flow (直流) side and 1 is the in-stock (在库) side, chosen by
        // which half of the list row was tapped. Both values fall back to 0 when the key is
        // absent.
        int titleType = Hawk.get(WarehouseManageAct.WARE_TITLE_TYPE, 0);
        int wareType = Hawk.get(WarehouseManageAct.WARE_TYPE, 0);
        setTitleStr((titleType == 0 ? "直流" : "在库") + "进度");
        mWareDetTitle.setLeftText(Hawk.get(WarehouseManageAct.WARE_TITLE, ""));
        // Direct-flow on warehouse type 0 (a DC whose name contains 果蔬) relabels the right panel
        // in tons instead of its layout defaults.
        if (titleType == 0 && wareType == 0) {
            mWareRightTitle.setText("总吨数完成度");
            mWareRightTotal.setLeftTxt("总吨数    ");
        }
        // In-stock view of a type-2 (isRou) warehouse reuses the left panel for tonnage. It hides
        // the right panel and the divider with INVISIBLE, which keeps their space so the left
        // panel does not shift.
        if (titleType == 1 && wareType == 2) {//大肉进度
            mWareLeftTitle.setText("吨数完成度");
            mWareLeftTotal.setLeftTxt("总吨数    ");
            mWareLeftFinish.setLeftTxt("已完成吨数  ");
            mWareRightlay.setVisibility(View.INVISIBLE);
            mWareCenterView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void processLogic() {
        Map<String, String> map = new ArrayMap<>();
        String dcNo = Hawk.get(WarehouseManageAct.WARE_DCNO, "");
        int titleType = Hawk.get(WarehouseManageAct.WARE_TITLE_TYPE, 0);
        // Direct-flow requests replace every "EW" with "DC" in the stored number, so "EW01" is
        // sent as "DC01". In-stock requests send the number unchanged.
        map.put("DCNo", titleType == 0 ? dcNo.replace("EW", "DC") : dcNo);
        HttpUtil.http("https://warehouse-app.example/app-server/warehouseSoa/rateDetail", map, new HttpCallBack<RateDetailBean>(this) {
            @Override
            protected void onSuccess(RateDetailBean data) {
                setRateDetail(data);
            }

            // The left panel always gets item figures and the right panel unit figures. The right
            // values are still set when that panel is hidden.
            protected void setRateDetail(RateDetailBean bean) {
                mWareLeftTotal.setCenterTxt(bean.getItemTotal());
                mWareLeftProgress.setCenterTxt(bean.getItemPercent());
                mWareLeftFinish.setCenterTxt(bean.getCompleteItem());

                mWareRightTotal.setCenterTxt(bean.getUnitTotal());
                mWareRightProgress.setCenterTxt(bean.getUnitPercent());
                mWareRightFinish.setCenterTxt(bean.getUnitItem());
            }
        });
    }


    @Override
    protected int loadLayoutId() {
        return R.layout.act_warehouse_detail;
    }
}
