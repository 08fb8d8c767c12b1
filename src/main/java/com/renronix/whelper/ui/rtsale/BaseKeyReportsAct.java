/*
 * Base for key-report screens that fetch a report by merchandise, industry or site key. When
 * handleMessage gets message 3, a pooled task fetches the merchandise list (query 12), then the
 * industry list (15) and the site list (10). It hands each non-empty list to mHandler as message
 * 2, 5 and 4 for a subclass to handle. The industry and site queries run only after a non-empty
 * merchandise list. The three load methods then fetch a report for the chosen key, and each
 * returns an empty string when the call fails.
 */
package com.renronix.whelper.ui.rtsale;

import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.base.BaseReportActivity;
import com.renronix.whelper.entity.reports.AreaInfo;
import com.renronix.whelper.entity.reports.SecMenus;
import com.renronix.whelper.util.db.AreaDbHelper;

import java.util.ArrayList;

public abstract class BaseKeyReportsAct extends BaseReportActivity {

    protected String induJson;
    protected ArrayList<AreaInfo> inDuArray;

    protected String siteJson;
    protected ArrayList<AreaInfo> deptArray;

    public int position;

    protected AreaDbHelper sqlHelper;

    @Override
    protected void initData() {
        super.initData();
        // sqlHelper is created only when the layout has a search button, so subclasses that use
        // sqlHelper depend on that button.
        if (searchDialogBtn != null) {
            searchDialogBtn.setVisibility(View.VISIBLE);
            sqlHelper = new AreaDbHelper();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                // Loads the merchandise, industry and site lists one after another
                executorService.execute(new Thread() {
                    @Override
                    public void run() {
                        mandtJson = loadCalendarData("12", Hawk.get("USER_PHONE", ""), mandt, "WMApp");
                        if (StrUtil.isNotEmpty(mandtJson)) {
                            // Each reply is parsed as SecMenus, and its data list is kept in the
                            // shared field before it is posted, so later code can read the list
                            // from the field as well as from the message.
                            mandtArray = gson.fromJson(mandtJson, SecMenus.class).getData();
                            if (ArrayUtil.isNotEmpty(mandtArray)) {
                                if (mHandler != null) {
                                    mHandler.sendMessage(mHandler.obtainMessage(2, mandtArray));
                                }
                                // Reached only when the merchandise list is non-empty; an empty
                                // industry or site reply is skipped without a message.
                                induJson = loadCalendarData("15", Hawk.get("USER_PHONE", ""), mandt, "WMApp");
                                if (StrUtil.isNotEmpty(induJson)) {
                                    inDuArray = gson.fromJson(induJson, SecMenus.class).getData();
                                    if (ArrayUtil.isNotEmpty(inDuArray)) {
                                        if (mHandler != null) {
                                            mHandler.sendMessage(mHandler.obtainMessage(5, inDuArray));
                                        }
                                    }
                                }
                                siteJson = loadCalendarData("10", Hawk.get("USER_PHONE", ""), mandt, "WMApp");
                                if (StrUtil.isNotEmpty(siteJson)) {
                                    deptArray = gson.fromJson(siteJson, SecMenus.class).getData();
                                    if (ArrayUtil.isNotEmpty(deptArray)) {
                                        if (mHandler != null) {
                                            mHandler.sendMessage(mHandler.obtainMessage(4, deptArray));
                                        }
                                    }
                                }
                            } else {
                                // An empty merchandise reply or list ends the chain here, so the
                                // loading view is hidden on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoadingView();
                                    }
                                });
                            }
                        } else {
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
        }
        // Message 3 falls through to the base handler after the task is queued, so the base class
        // also receives it.
        return super.handleMessage(msg);
    }

    protected String loadGoodsHtml(String funcId, String userCode, String menuId, String goodsCode, String appSign) {
        // Starts empty, so any exception leaves the caller with an empty string rather than null.
        String json = "";
        // Value and name arrays are paired by index; mandt is sent as the fifth value under Mandt,
        // and the key is sent as MerchCode.
        String[] crData = new String[]{funcId, userCode, menuId, goodsCode, mandt, appSign};
        String[] crName = new String[]{"FuncID", "UserCode", "MenuID", "MerchCode", "Mandt", "Sign"};
        try {
            json = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(crData, crName)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    protected String loadSiteHtml(String funcId, String userCode, String menuId, String site, String appSign) {
        String json = "";
        // Same request as loadGoodsHtml, with the key sent as SiteNo.
        String[] crData = new String[]{funcId, userCode, menuId, site, mandt, appSign};
        String[] crName = new String[]{"FuncID", "UserCode", "MenuID", "SiteNo", "Mandt", "Sign"};
        try {
            json = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(crData, crName)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    protected String loadInduHtml(String funcId, String userCode, String menuId, String induNo, String appSign) {
        String json = "";
        // Same request again, with the key sent as Indu.
        String[] crData = new String[]{funcId, userCode, menuId, induNo, mandt, appSign};
        String[] crName = new String[]{"FuncID", "UserCode", "MenuID", "Indu", "Mandt", "Sign"};
        try {
            json = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(crData, crName)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
