/*
 * Shows the HQ promotion display report for a chosen hqId. Message 3 loads an AreaInfo list off
 * the UI thread, stores it in AreaDbHelper and posts it as message 2. Message 2 takes the first
 * entry's id as hqId and calls onBGARefresh, which fetches the report through loag1101Data and
 * posts message 1 to hide the loading view. The search button opens HQPromoH111SearchAct, and the
 * PID it returns replaces hqId and reloads the report.
 */
package com.renronix.whelper.ui.breakfast;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.base.BaseReportActivity;
import com.renronix.whelper.entity.reports.AreaInfo;
import com.renronix.whelper.entity.reports.ReportBean;
import com.renronix.whelper.entity.reports.SecMenus;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.util.db.AreaDbHelper;

import java.util.ArrayList;

/**
 * HQ促销陈列报表页面
 */

public class HQPromoH111Act extends BaseReportActivity {

    /**
     * The message 3 loader rewrites this table; HQPromoH111SearchAct queries through its own
     * AreaDbHelper instance.
     */
    private AreaDbHelper sqlHelper;
    /**
     * Null until message 2 or a search result sets it. It is sent as Aktnr in every report
     * request.
     */
    private String hqId;
    /**
     * Used as the request code and also compared with the result code, because
     * HQPromoH111SearchAct returns 111 as its result code on commit.
     */
    private final int INTENT_REQUEST_CODE = 111;

    @Override
    protected void initData() {
        super.initData();
        sqlHelper = new AreaDbHelper();
        searchDialogBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSearchDialogBtnClick(View view) {
        Intent intent = new Intent(this, HQPromoH111SearchAct.class);
        intent.putExtra("H111", "H111");
        startActivityForResult(intent, INTENT_REQUEST_CODE);
    }

    @Override
    public void onBGARefresh() {
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) {
                showLoadingView();
            }
            executorService.execute(new Thread() {
                @Override
                public void run() {
                    htmlJson = loag1101Data("500", Hawk.get("USER_PHONE", ""), menuId, hqId, "WMApp");
                    reportBean = gson.fromJson(htmlJson, ReportBean.class);
                    if (mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(1, reportBean));
                    }
                }
            });
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                hideLoadingView();
                break;
            // Loads the list off the UI thread and rebuilds the AreaDbHelper table, then posts
            // message 2. The table is cleared first so it holds only the latest list.
            case 3:
                executorService.execute(new Thread() {
                    @Override
                    public void run() {
                        mandtJson = loadCalendarData("13", Hawk.get("USER_PHONE", ""), mandt, "WMApp");
                        mandtArray = StrUtil.isEmpty(mandtJson) ? null : gson.fromJson(mandtJson, SecMenus.class).getData();
                        if (ArrayUtil.isNotEmpty(mandtArray)) {
                            sqlHelper.clear();
                            for (int i = 0; i < mandtArray.size(); i++) {
                                AreaInfo info = mandtArray.get(i);
                                sqlHelper.insert(info.getId(), info.getName(), "0");
                            }
                            if (mHandler != null) {
                                mHandler.sendMessage(mHandler.obtainMessage(2, mandtArray));
                            }
                        } else {
                            // An empty reply or an empty list loads no report, so only the
                            // loading view is hidden.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingView();
                                }
                            });
                        }
                    }
                });
                break;
            case 2:
                // Case 3 sends the list only when it is non-empty, so get(0) always has an entry.
                mandtArray = (ArrayList<AreaInfo>) msg.obj;
                hqId = mandtArray.get(0).getId();
                onBGARefresh();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked. The search page's commit sets it to 111, while its back
        // button finishes with no result, so that path leaves hqId unchanged.
        if (INTENT_REQUEST_CODE == resultCode && data != null) {
            hqId = data.getStringExtra("PID");
            onBGARefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 业绩报表HQ促销陈列-1101
     */
    public String loag1101Data(String funcId, String userCode, String menuId, String aktnr, String sign) {
        String result = "";
        // values and keys are paired by index. FuncID gets funcId, Aktnr gets aktnr, and Mandt
        // comes from the UserAccount cached under MENU_CACHE rather than from the mandt field.
        // Both arrays must keep the same order and length.
        String[] values = new String[]{funcId, userCode, menuId, aktnr, Hawk.<UserAccount>get("MENU_CACHE", new UserAccount()).getUserInfo().getMandt(), sign};
        String[] keys = new String[]{"FuncID", "UserCode", "MenuID", "Aktnr", "Mandt", "Sign"};
        try {
            result = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(values, keys)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
