/*
 * Shows the site performance report for function 303, where the user chooses one site id (mandtId)
 * that is kept in Hawk under S107MANTID. When message 2 brings a site list, the list is written to
 * the local area table and message 4 picks the stored site, or the first one if none is stored,
 * and then calls onBGARefresh. onBGARefresh fetches the report on the executor and sends the
 * parsed ReportBean back as message 1. Picking a site in HQPromoH111SearchAct stores it and
 * refreshes the report again.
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
import com.renronix.whelper.entity.reports.ReportBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.ui.breakfast.HQPromoH111SearchAct;
import com.renronix.whelper.util.db.AreaDbHelper;

import java.util.ArrayList;

public class SitePerfmS107Act extends BaseSitePerfmReport implements Handler.Callback {

    /**
     * onActivityResult compares this value with the result code, not the request code, so a pick
     * only takes effect when the search screen returns 111 as its result.
     */
    private final int INTENT_REQUEST_CODE = 111;
    private final String S107MANTID = "S107MANTID";
    private AreaDbHelper sqlHelper;
    private String mandtId;

    @Override
    protected void initData() {
        super.initData();
        sqlHelper = new AreaDbHelper();
    }

    @Override
    protected void onBGARefresh() {
        // No request is made while menuArray is empty, so a refresh that comes before the menu
        // list does nothing.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) {
                showLoadingView();
            }
            // The call runs off the UI thread, and its result reaches the UI only through
            // mHandler, which is checked for null before each send.
            executorService.execute(new Thread() {
                @Override
                public void run() {
                    //发送网络请求
                    htmlJson = loadS107HtmlData("303", Hawk.get("USER_PHONE", ""), menuId, mandtId, "WMApp");
                    // An empty string means the request failed, so the report is not parsed and
                    // message 1 only hides the loading view.
                    if (StrUtil.isNotEmpty(htmlJson)) {
                        // htmlJson and reportBean are base-class fields, and this worker thread
                        // writes them.
                        reportBean = gson.fromJson(htmlJson, ReportBean.class);
                        if (mHandler != null) {
                            mHandler.sendMessage(mHandler.obtainMessage(1, reportBean));
                        }
                    } else if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            });
        }
    }

    @Override
    protected void onSearchDialogBtnClick(View view) {
        Intent intent = new Intent(this, HQPromoH111SearchAct.class);
        intent.putExtra(S107MANTID, mandtId);
        startActivityForResult(intent, INTENT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (INTENT_REQUEST_CODE == resultCode && data != null) {
            // The search screen sends the chosen site back under "PID".
            mandtId = data.getStringExtra("PID");
            // Saving the pick lets message 4 restore it later instead of falling back to the first
            // site in the list.
            Hawk.put(S107MANTID, mandtId);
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
                // Unchecked cast, so the sender of message 2 must put an ArrayList of AreaInfo in
                // obj.
                mandtArray = (ArrayList<AreaInfo>) msg.obj;
                if (ArrayUtil.isNotEmpty(mandtArray)) {
                    // Old rows are cleared only when the new list is non-empty, so an empty or
                    // null list leaves the table and the current site as they were.
                    sqlHelper.deleteAll();
                    for (int i = 0; i < mandtArray.size(); i++) {
                        AreaInfo areaInfo = mandtArray.get(i);
                        // Every site is stored with "0" as its third value.
                        sqlHelper.insert(areaInfo.getId(), areaInfo.getName(), "0");
                    }
                    if (mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(4, mandtArray));
                    }
                }
                break;
            case 4:
                // For example, with nothing stored and a list [A, B], mandtId becomes A's id.
                mandtId = Hawk.get(S107MANTID, "");
                if (StrUtil.isEmpty(mandtId)) {
                    // mandtArray cannot be empty here, because case 2 sends message 4 only after
                    // its non-empty check.
                    mandtId = mandtArray.get(0).getId();
                }
                onBGARefresh();
                break;
        }
        // After the local handling, every message goes on to the base class, including message 1
        // with its ReportBean.
        return super.handleMessage(msg);
    }

    /**
     * 根据不同的模块，加载不同的数据
     */
    private String loadS107HtmlData(String funcId, String userCode, String menuId, String mandtId, String sign) {
        // Stays "" if the call throws, and onBGARefresh treats that as a failed request.
        String htmlJson = "";
        // Values and keys are paired by position, so both arrays must keep the same order; Mandt
        // comes from the cached UserAccount, or from a new one when nothing is cached.
        String[] paramsValue = new String[]{funcId, userCode, menuId, mandtId, Hawk.get("MENU_CACHE", new UserAccount()).getUserInfo().getMandt(), sign};
        String[] paramsKey = new String[]{"FuncID", "UserCode", "MenuID", "SiteNo", "Mandt", "Sign"};
        try {
            htmlJson = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(paramsValue, paramsKey)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return htmlJson;
    }

}
