/*
 * Shows the Top 10 site performance report (function 304) for one site and department, with
 * siteValue, deptValue and deptName saved in Hawk. Message 2 brings the site list and, on the
 * executor, loads the departments for the first site (function 11). When that yields departments,
 * the site list is written to the DeptDao table and message 4 carries the departments. Message 4
 * restores the saved choices, falls back to the first site and the first department, and calls
 * onBGARefresh, which passes the request to the base class's loadS101Html. A pick in
 * SiteS101SearchAct saves all three values and refreshes.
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

public class SitePerfmTop10Act extends BaseSitePerfmReport implements Handler.Callback {

    /**
     * Checked against the result code in onActivityResult, so the search screen must return 101 as
     * its result for a pick to apply.
     */
    private final int INTENT_REQUEST_CODE = 101;
    protected final String Top10SITEVALUE = "Top10SITEVALUE";
    protected final String Top10DEPTVALUE = "Top10DEPTVALUE";
    protected final String Top10DEPYNAME = "Top10DEPYNAME";
    /**
     * DeptDao, yet case 2 fills it with the site list rather than the departments.
     */
    private DeptDao sqlHelper;

    @Override
    protected void initData() {
        super.initData();
        sqlHelper = new DeptDao();
    }

    @Override
    public void onBGARefresh() {
        // With no menu list loaded, nothing is requested.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) {
                showLoadingView();
            }
            executorService.execute(new Thread() {
                @Override
                public void run() {
                    // Sending the request and reporting its outcome are both left to the base
                    // class's loadS101Html, so this class sends no message 1 itself.
                    loadS101Html("304", Hawk.get("USER_PHONE", ""), menuId, siteValue, deptValue, deptName);
                }
            });
        }
    }

    @Override
    protected void onSearchDialogBtnClick(View view) {
        Intent intent = new Intent(this, SiteS101SearchAct.class);
        // The current site goes to the search screen, and DataType is sent empty.
        intent.putExtra("MANDT_FLAG", siteValue);
        intent.putExtra("DataType", "");
        startActivityForResult(intent, INTENT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (INTENT_REQUEST_CODE == resultCode && data != null) {
            // All three values are replaced and saved together, so a missing extra is stored as
            // null.
            siteValue = data.getStringExtra("SiteValue");
            deptValue = data.getStringExtra("DeptId");
            deptName = data.getStringExtra("DeptName");
            Hawk.put(Top10SITEVALUE, siteValue);
            Hawk.put(Top10DEPTVALUE, deptValue);
            Hawk.put(Top10DEPYNAME, deptName);
            onBGARefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                hideLoadingView();
                break;
            case 2:
                // The cast is unchecked, so obj must be an ArrayList of AreaInfo, and the worker
                // below reads index 0.
                mandtArray = (ArrayList<AreaInfo>) msg.obj;
                executorService.execute(new Thread() {
                    @Override
                    public void run() {
                        // Departments are requested for the first site only, with an empty third
                        // argument.
                        deptJson = loadDeptData("11", Hawk.get("USER_PHONE", ""), "", mandtArray.get(0).getId(), "WMApp");
                        if (StrUtil.isNotEmpty(deptJson)) {
                            deptArray = gson.fromJson(deptJson, SecMenus.class).getData();
                            // The table is rewritten and message 4 is sent only when both the
                            // reply and the parsed department list are non-empty; otherwise the
                            // chain stops here.
                            if (ArrayUtil.isNotEmpty(deptArray)) {
                                sqlHelper.deleteAll();
                                for (int i = 0; i < mandtArray.size(); i++) {
                                    AreaInfo areaInfo = mandtArray.get(i);
                                    sqlHelper.insert(areaInfo.getId(), areaInfo.getName(), "0");
                                }
                                if (mHandler != null) {
                                    mHandler.sendMessage(mHandler.obtainMessage(4, deptArray));
                                }
                            }
                        }
                    }
                });
                break;
            case 4:
                // Replaces deptArray with the list sent by case 2, which is the same list the
                // worker has just stored there.
                deptArray = (ArrayList) msg.obj;
                siteValue = Hawk.get(Top10SITEVALUE, "");
                deptValue = Hawk.get(Top10DEPTVALUE, "");
                deptName = Hawk.get(Top10DEPYNAME, "");
                if (StrUtil.isEmpty(siteValue)) {
                    // For example, with nothing saved, sites [S1, S2] and departments [D1, D2],
                    // the request uses S1's id and D1's id and name.
                    siteValue = mandtArray.get(0).getId();
                }
                if (StrUtil.isEmpty(deptValue)) {
                    // Safe to index because case 2 sends message 4 only for a non-empty deptArray.
                    deptValue = deptArray.get(0).getId();
                }
                if (StrUtil.isEmpty(deptName)) {
                    deptName = deptArray.get(0).getName();
                }
                onBGARefresh();
                break;
        }
        // After the local handling, every message also goes to the base class's handleMessage.
        return super.handleMessage(msg);
    }

}
