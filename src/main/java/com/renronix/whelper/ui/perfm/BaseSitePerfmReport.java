/*
 * Shared base for the store performance report screens. It shows the search button and, when
 * message 3 arrives, loads the data-area list in the background. It also offers two web-service
 * requests, one for department data and one for the S101 report. Results go back to the UI thread
 * through mHandler with the FLAG_ codes; SitePerfmS101Act handles those codes and then calls this
 * handleMessage. Site and department selections live in the protected fields, which onDestroy
 * clears.
 */
package com.renronix.whelper.ui.perfm;

import android.os.Message;
import android.text.TextUtils;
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

import java.util.ArrayList;

/**
 * 门店业绩
 */

public abstract class BaseSitePerfmReport extends BaseReportActivity {

    /**
     * The message codes are single bits, 1, 2 and 4, so they differ from each other and from the 3
     * handled below.
     */
    protected final int FLAG_HIDELOADING = 0B00000001;
    protected final int FLAG_LOADMANDT = 0B00000010;
    protected final int FLAG_FLUSHHTML = 0B00000100;
    protected String deptJson, deptValue, siteValue, deptName;
    protected ArrayList<AreaInfo> deptArray;

    @Override
    protected void initData() {
        super.initData();
        if (searchDialogBtn != null) {
            searchDialogBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // The request runs off the UI thread on executorService; its result comes back
                // only through mHandler or runOnUiThread.
                executorService.execute(new Thread() {
                    @Override
                    public void run() {
                        // An empty reply or area list loads no report, so only the loading view goes.
                        Runnable hideLoading = new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingView();
                            }
                        };
                        mandtJson = loadCalendarData("10", Hawk.get("USER_PHONE", ""), mandt, "WMApp");
                        if (StrUtil.isNotEmpty(mandtJson)) {
                            mandtArray = gson.fromJson(mandtJson, SecMenus.class).getData();
                            if (ArrayUtil.isNotEmpty(mandtArray)) {
                                if (mHandler != null) {
                                    // The area list travels as the message object, and
                                    // SitePerfmS101Act casts it back to a list of AreaInfo.
                                    mHandler.sendMessage(mHandler.obtainMessage(FLAG_LOADMANDT, mandtArray));
                                } else {
                                    // Without a handler the list has nowhere to go and is not
                                    // delivered.
                                    interrupt();
                                }
                            } else {
                                runOnUiThread(hideLoading);
                            }
                        } else {
                            runOnUiThread(hideLoading);
                        }
                    }
                });
                break;
            default:
                break;
        }
        // Every message, whether handled here or not, is also passed to the parent class.
        return super.handleMessage(msg);
    }

    /**
     * Builds a JSON body from the paired arrays, so the n-th value goes under the n-th key, and
     * returns the reply as text; any exception gives an empty string.
     */
    public String loadDeptData(String funcID, String userCode, String dataType, String siteNo, String sign) {
        String[] s = new String[]{funcID, userCode, dataType, siteNo, sign};
        String[] keys = new String[]{"FuncID", "UserCode", "DataType", "SiteNo", "Sign"};
        String postParams = "";
        try {
            postParams = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(s, keys)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postParams;
    }

    protected void loadS101Html(String funcID, String userCode, String menuID, String siteNo, String deptCode, String deptName) {
        // Runs on the caller's thread; SitePerfmS101Act calls it from executorService.
        htmlJson = loadS101Data(funcID, userCode, menuID, siteNo, deptCode, deptName, "WMApp");
        if (!TextUtils.isEmpty(htmlJson)) {
            reportBean = gson.fromJson(htmlJson, ReportBean.class);
            if (mHandler != null) {
                // The parsed report is kept in reportBean and also sent as the object of the
                // FLAG_HIDELOADING message.
                mHandler.sendMessage(mHandler.obtainMessage(FLAG_HIDELOADING, reportBean));
            }
        } else if (mHandler != null) {
            // A failed request only hides the loading view.
            mHandler.sendEmptyMessage(FLAG_HIDELOADING);
        }
    }

    protected String loadS101Data(String funcID, String userCode, String menuID, String siteNo, String deptCode, String deptName, String sign) {
        // Mandt comes from the account cached in Hawk, not from the mandt field; a new UserAccount
        // is the fallback when nothing is cached.
        String[] s2 = new String[]{funcID, userCode, menuID, siteNo, deptCode, deptName, Hawk.get("MENU_CACHE", new UserAccount()).getUserInfo().getMandt(), sign};
        String[] keys2 = new String[]{"FuncID", "UserCode", "MenuID", "SiteNo", "DeptCode", "DeptName", "Mandt", "Sign"};
        String postParams = "";
        try {
            postParams = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(s2, keys2)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting to "" makes loadS101Html treat a failed call like an empty reply.
            postParams = "";
        }
        return postParams;
    }

    @Override
    protected void onDestroy() {
        // Selection and department data are released before the parent's teardown.
        deptJson = null;
        deptArray = null;
        siteValue = null;
        deptValue = null;
        deptName = null;
        super.onDestroy();
    }

}
