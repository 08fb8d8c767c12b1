/*
 * Shows the site performance report for function 307, with one chosen site id (mandtId) kept in
 * Hawk under S107HRMANTID. Message 2 stores the incoming site list in the local area table and
 * sends message 4. Message 4 takes the saved site, or the first in the list, and calls
 * onBGARefresh. onBGARefresh requests the report on the executor and posts the parsed ReportBean
 * as message 1. Returning from HQPromoH111SearchAct with a site saves it and refreshes.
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

public class SitePerfmS107HRAct extends BaseSitePerfmReport implements Handler.Callback {

    /**
     * Unlike the 303 screen, onActivityResult matches this against the request code, so any result
     * code is accepted as long as data is present.
     */
    private final int INTENT_REQUEST_CODE = 107;
    private final String S107HRMANTID = "S107HRMANTID";
    private AreaDbHelper sqlHelper;
    private String mandtId;

    @Override
    protected void initData() {
        super.initData();
        sqlHelper = new AreaDbHelper();
    }

    @Override
    protected void onBGARefresh() {
        // Skips the request entirely while the base class has no menu list.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) {
                showLoadingView();
            }
            // menuId and mandtId are read when the task runs, not when it is queued, so a later
            // change of either affects a request that is still waiting.
            executorService.execute(new Thread() {
                @Override
                public void run() {
                    //发送网络请求
                    htmlJson = loadS107HtmlData("307", Hawk.get("USER_PHONE", ""), menuId, mandtId, "WMApp");
                    // On an empty response nothing is parsed and message 1 only hides the loading
                    // view.
                    if (StrUtil.isNotEmpty(htmlJson)) {
                        // The parsed bean is kept in the shared reportBean field and also travels
                        // as obj of message 1.
                        reportBean = gson.fromJson(htmlJson, ReportBean.class);
                        if (mHandler != null) {
                            mHandler.sendMessage(mHandler.obtainMessage(1, reportBean));
                        }
                    } else if (mHandler != null) {
                        // An empty reply sends message 1 with no obj, which only hides the loading
                        // view.
                        mHandler.sendEmptyMessage(1);
                    }
                }
            });
        }
    }

    @Override
    protected void onSearchDialogBtnClick(View view) {
        Intent intent = new Intent(this, HQPromoH111SearchAct.class);
        // The current site is passed in under S107HRMANTID, the same string that is used as the
        // Hawk key.
        intent.putExtra(S107HRMANTID, mandtId);
        startActivityForResult(intent, INTENT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (INTENT_REQUEST_CODE == requestCode && data != null) {
            mandtId = data.getStringExtra("PID");
            // Saved so the choice survives the next message 4, which reads it back before falling
            // back to the first site.
            Hawk.put(S107HRMANTID, mandtId);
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
                // obj must hold an ArrayList of AreaInfo, because the cast is unchecked.
                mandtArray = (ArrayList<AreaInfo>) msg.obj;
                if (ArrayUtil.isNotEmpty(mandtArray)) {
                    // The table is rebuilt only from a non-empty list, and each site is inserted
                    // with flag "0".
                    sqlHelper.deleteAll();
                    for (int i = 0; i < mandtArray.size(); i++) {
                        AreaInfo areaInfo = mandtArray.get(i);
                        sqlHelper.insert(areaInfo.getId(), areaInfo.getName(), "0");
                    }
                    if (mHandler != null) {
                        // The list travels as obj, but case 4 reads the mandtArray field, not
                        // msg.obj.
                        mHandler.sendMessage(mHandler.obtainMessage(4, mandtArray));
                    }
                }
                break;
            case 4:
                mandtId = Hawk.get(S107HRMANTID, "");
                if (StrUtil.isEmpty(mandtId)) {
                    // Reached only through case 2, after its non-empty check, so index 0 exists.
                    mandtId = mandtArray.get(0).getId();
                }
                onBGARefresh();
                break;
        }
        // The base class sees every message after this switch.
        return super.handleMessage(msg);
    }

    /**
     * 根据不同的模块，加载不同的数据
     */
    private String loadS107HtmlData(String funcId, String userCode, String menuId, String mandtId, String sign) {
        String htmlJson = "";
        // Keys and values line up by index, as in SiteNo for mandtId and Mandt for the cached
        // account's mandt.
        String[] paramsValue = new String[]{funcId, userCode, menuId, mandtId, Hawk.get("MENU_CACHE", new UserAccount()).getUserInfo().getMandt(), sign};
        String[] paramsKey = new String[]{"FuncID", "UserCode", "MenuID", "SiteNo", "Mandt", "Sign"};
        try {
            // Any exception is printed and swallowed, so the caller gets "".
            htmlJson = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(paramsValue, paramsKey)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return htmlJson;
    }
}
