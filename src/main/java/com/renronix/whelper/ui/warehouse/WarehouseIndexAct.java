/*
 * Warehouse management home screen that routes to the manage, position, task, KPI and performance
 * screens, and to the scan screen once a store code is chosen. processLogic fetches the store
 * codes, wraps them as UkBean picker entries and shows the first one in mAwiName. mNeedDialog
 * records that the picker was requested before the list was available, so the load callback opens
 * it afterwards. A chosen code reaches GeneralScanAct through Hawk under STORE_CODE. The
 * performance button asks the server for today's departments and opens either the team view or the
 * personal view.
 */
package com.renronix.whelper.ui.warehouse;

import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.contract.UkBean;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.performance.DeptPer;
import com.renronix.whelper.ui.general.GeneralScanAct;
import com.renronix.whelper.ui.performance.PerformanceAct;
import com.renronix.whelper.ui.performance.PersonalPerAct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 仓库管理
 */
public class WarehouseIndexAct extends BaseActivity {

    /**
     * Hawk key holding the chosen store code for the scan screen.
     */
    public static final String STORE_CODE = "STORE_CODE";
    private TextView mAwiName;
    /**
     * Picker entries built from the fetched codes; null until the first non-empty load.
     */
    private List<UkBean> mUkBeens;
    /**
     * True when the picker was asked for before codes were loaded, so the load callback should
     * open it.
     */
    private boolean mNeedDialog;

    @Override
    protected void initViews() {
        mAwiName = $(R.id.awi_name);
    }

    @Override
    protected void initData() {
        setTitleStr("仓库管理");
    }

    public void toMangeAct(View view) {
        WarehouseManageAct.startWarehouseManageAct(this);
    }

    public void toResAct(View view) {
        WarePositionAct.startWarePositionAct(this);
    }

    public void toPerAct(View view) {
        Map<String, String> map = new ArrayMap<>();
        // Sends today's date as yyyy-MM-dd so the department list is for the current day.
        map.put("date", AppUtil.formatNow("yyyy-MM-dd").toString());
        HttpUtil.http("https://warehouse-app.example/app-server/warehouseSoa/queryManageDeptList", map, new HttpCallBack<DeptPer>(this) {
            @Override
            protected void onSuccess(DeptPer data) {
                routePerformance(data);
            }

            protected void routePerformance(DeptPer per) {
                // An empty unit list means there are no departments to show, so only the personal
                // view opens. Otherwise the department performance screen opens.
                if (ArrayUtil.isEmpty(per.getUnitList())) {
                    PersonalPerAct.startPersonalPerAct(WarehouseIndexAct.this);
                } else {
                    PerformanceAct.startPerformanceAct(WarehouseIndexAct.this);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        HttpUtil.http("https://warehouse-app.example/app-server/warehouseSoa/getStoreCode", new HttpCallBack<List<String>>(this) {
            @Override
            protected void onSuccess(List<String> data) {
                loadStoreCodes(data);
            }

            protected void loadStoreCodes(List<String> list) {
                // A non-empty response replaces mUkBeens entirely and preselects its first code in
                // the label. An empty one leaves earlier choices as they were and shows a toast.
                if (list.size() > 0) {
                    mUkBeens = new ArrayList<>();
                    for (String code : list) {
                        UkBean bean = new UkBean();
                        bean.setUnitName(code);
                        mUkBeens.add(bean);
                    }
                    mAwiName.setText(list.get(0));
                    // The startup load leaves mNeedDialog false, so the picker only pops up when a
                    // click caused this reload.
                    if (mNeedDialog) {
                        WarehouseIndexAct.this.showDialog(null);
                    }
                } else {
                    WarehouseIndexAct.this.showFailToast("没有获取到数据喔！");
                }
            }
        });
    }

    /**
     * 点击进入扫描作业，未选大库时先加载大库列表
     */
    public void toGeneral(View view) {
        // An empty label means no code has been loaded yet, so it reloads and asks for the picker
        // to open afterwards. Otherwise it scans with the code already shown.
        if (StrUtil.isEmpty(mAwiName.getText())) {
            mNeedDialog = true;
            processLogic();
        } else {
            toGeneral(mAwiName.getText().toString());
        }
    }

    /**
     * 点击选择大库
     */
    public void showDialog(View view) {
        // Cleared first so a later load does not reopen the picker unasked. It is set again below
        // when the list still has to be fetched.
        mNeedDialog = false;
        if (ArrayUtil.isEmpty(mUkBeens)) {
            mNeedDialog = true;
            processLogic();
            return;
        }
        new WheelChooseDialog<UkBean>()
                .setTitle("请选择大库")
                .bindData(mUkBeens)
                .bindChooseListener(new WheelChooseDialog.OnChooseListener() {
                    @Override
                    public void onChoose(WheelChooseDialog.SingleWheelChooseItem single) {
                        chooseUnit((UkBean) single);
                    }

                    // Picking a code updates the label and opens the scan screen with it in one
                    // step.
                    public void chooseUnit(UkBean bean) {
                        mAwiName.setText(bean.getUnitName());
                        toGeneral(bean.getUnitName());
                    }
                })
                .showDialog(getSupportFragmentManager(), "mChooseDialog");
    }

    /**
     * The code is stored before the activity starts so the scan screen can read it.
     */
    private void toGeneral(String storeCode) {
        Hawk.put(STORE_CODE, storeCode);
        GeneralScanAct.startGeneralScanAct(this);
    }

    public void toTask(View view) {
        OutstandTaskAct.startOutstandTaskAct(this);
    }

    public void toKPI(View view) {
        KpiAct.startKpiAct(this);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_warehouse_index;
    }

}
