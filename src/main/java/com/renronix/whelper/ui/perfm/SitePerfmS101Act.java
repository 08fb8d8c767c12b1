/*
 * Shows the S101 store performance report for one site and department. When the area list arrives
 * as FLAG_LOADMANDT, it loads the department tree for the first area, stores the areas in DeptDao
 * and posts FLAG_FLUSHHTML. That step restores the saved site and department from Hawk, falling
 * back to the first entries, and calls onBGARefresh to request the report. A choice made in
 * SiteS101SearchAct is saved to Hawk and triggers a new request.
 */
package com.renronix.whelper.ui.perfm;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.entity.reports.AreaInfo;
import com.renronix.whelper.entity.reports.SecMenus;
import com.renronix.whelper.util.db.DeptDao;

import java.util.ArrayList;

public class SitePerfmS101Act extends BaseSitePerfmReport implements Handler.Callback {

    private final int INTENT_REQUEST_CODE = 101;
    private DeptDao sqlHelper;
    /**
     * Hawk keys that keep the last site, department id and department name between visits.
     */
    protected final String S101SITEVALUE = "S101SITEVALUE";
    protected final String S101DEPTVALUE = "S101DEPTVALUE";
    protected final String S101DEPYNAME = "S101DEPYNAME";

    @Override
    protected void initData() {
        super.initData();
        sqlHelper = new DeptDao();
    }

    @Override
    public void onBGARefresh() {
        // No report is requested until the menu list is loaded.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) showLoadingView();
            executorService.execute(new Thread() {
                @Override
                public void run() {
                    // Request 302 runs on executorService; loadS101Html then posts
                    // FLAG_HIDELOADING, which hides the loading view.
                    loadS101Html("302", Hawk.get("USER_PHONE", ""), menuId, siteValue, deptValue, deptName);
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case FLAG_HIDELOADING: //更新界面数据
                hideLoadingView();
                break;
            case FLAG_LOADMANDT: //数据区域数据
                mandtArray = (ArrayList<AreaInfo>) msg.obj;
                // The department tree is fetched only when menuArray has items; otherwise the flow
                // stops here.
                if (ArrayUtil.isNotEmpty(menuArray)) {
                    executorService.execute(new Thread() {
                        @Override
                        public void run() {
                            // The department tree is requested for the first area only.
                            deptJson = loadDeptData("11", Hawk.get("USER_PHONE", ""), "Tree", mandtArray.get(0).getId(), "WMApp");
                            if (StrUtil.isNotEmpty(deptJson)) {
                                deptArray = gson.fromJson(deptJson, SecMenus.class).getData();
                                if (ArrayUtil.isNotEmpty(deptArray)) {
                                    // The table is emptied before the areas are inserted, so it
                                    // holds only the latest list; each area is stored with "0" as
                                    // its third value.
                                    sqlHelper.clear();
                                    for (int i = 0; i < mandtArray.size(); i++) {
                                        AreaInfo info = mandtArray.get(i);
                                        sqlHelper.insert(info.getId(), info.getName(), "0");
                                    }
                                    if (mHandler != null)
                                        mHandler.sendMessage(mHandler.obtainMessage(FLAG_FLUSHHTML, deptArray));
                                }
                            }
                        }
                    });
                }
                break;
            case FLAG_FLUSHHTML:
                deptArray = (ArrayList<AreaInfo>) msg.obj;
                siteValue = Hawk.get(S101SITEVALUE, "");
                deptValue = Hawk.get(S101DEPTVALUE, "");
                deptName = Hawk.get(S101DEPYNAME, "");
                // Saved values win; an empty one falls back to the first entry, so with nothing
                // saved the report opens for mandtArray[0] and deptArray[0].
                if (StrUtil.isEmpty(siteValue)) {
                    siteValue = mandtArray.get(0).getId();
                }
                if (StrUtil.isEmpty(deptValue)) {
                    deptValue = deptArray.get(0).getId();
                }
                if (StrUtil.isEmpty(deptName)) {
                    deptName = deptArray.get(0).getName();
                }
                onBGARefresh();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onSearchDialogBtnClick(View v) {
        Intent search = new Intent(this, SiteS101SearchAct.class);
        search.putExtra("DataType", "Tree");
        startActivityForResult(search, INTENT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result whose result code is 101 and that carries data is taken.
        if (INTENT_REQUEST_CODE == resultCode && data != null) {
            siteValue = data.getStringExtra("SiteValue");
            deptValue = data.getStringExtra("DeptId");
            deptName = data.getStringExtra("DeptName");
            // Saving the choice lets the next FLAG_FLUSHHTML restore it instead of the defaults.
            Hawk.put(S101SITEVALUE, siteValue);
            Hawk.put(S101DEPTVALUE, deptValue);
            Hawk.put(S101DEPYNAME, deptName);
            onBGARefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
