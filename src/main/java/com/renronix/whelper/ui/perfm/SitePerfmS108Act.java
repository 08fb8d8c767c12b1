/*
 * Shows the site performance report for function 305, which compares three sites: siteA, siteB and
 * siteC. Message 2 brings a site list and starts a second request (function 306) for the first
 * site, which returns an S108Bean with default A and C sites. On a non-empty reply the list is
 * written to the local area table and message 4 is sent. Message 4 restores each saved site from
 * Hawk and fills any gap, with A and C taken from that bean and B taken from the first listed
 * site, before onBGARefresh requests the report. Choosing sites in SiteS108SearchAct saves all
 * three and refreshes.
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
import com.renronix.whelper.entity.reports.S108Bean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.util.db.AreaDbHelper;

import java.util.ArrayList;

public class SitePerfmS108Act extends BaseSitePerfmReport implements Handler.Callback {

    /**
     * onActivityResult compares this value with the result code, so SiteS108SearchAct must return
     * 108 as its result code.
     */
    private final int INTENT_REQUEST_CODE = 108;
    private final String S108SiteA = "S108SiteA";
    private final String S108SiteB = "S108SiteB";
    private final String S108SiteC = "S108SiteC";
    private AreaDbHelper sqlHelper;
    private String s108Json;
    private S108Bean s108Bean;
    /**
     * The three site ids sent with the report request; each stays null until message 4 or a search
     * result sets it.
     */
    private String siteA, siteB, siteC;

    @Override
    protected void initData() {
        super.initData();
        sqlHelper = new AreaDbHelper();
    }

    @Override
    public void onBGARefresh() {
        // Without a menu list, no request is queued and the loading view is not shown.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) {
                showLoadingView();
            }
            executorService.execute(new Thread() {
                @Override
                public void run() {
                    // 发送网络请求
                    htmlJson = loadS108HtmlData("305", Hawk.get("USER_PHONE", ""), menuId, siteA, siteB, siteC, "WMApp");
                    if (StrUtil.isNotEmpty(htmlJson)) {
                        // The report is parsed only when the reply is non-empty.
                        reportBean = gson.fromJson(htmlJson, ReportBean.class);
                        if (mHandler != null) {
                            mHandler.sendMessage(mHandler.obtainMessage(1, reportBean));
                        }
                    } else if (mHandler != null) {
                        // A failed request only hides the loading view.
                        mHandler.sendEmptyMessage(1);
                    }
                }
            });
        }
    }

    @Override
    protected void onSearchDialogBtnClick(View view) {
        Intent intent = new Intent(this, SiteS108SearchAct.class);
        // Only siteB is handed to the search screen; siteA and siteC are not passed.
        intent.putExtra("SITEB_FLAG", siteB);
        startActivityForResult(intent, INTENT_REQUEST_CODE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                hideLoadingView();
                break;
            case 2:
                // Unchecked cast, so message 2 must carry an ArrayList of AreaInfo.
                mandtArray = (ArrayList<AreaInfo>) msg.obj;
                executorService.execute(new Thread() {
                    @Override
                    public void run() {
                        // The lookup uses only the first site's id, so the list needs at least one
                        // entry before this runs.
                        s108Json = loadSiteASiteCData("306", Hawk.get("USER_PHONE", ""), mandtArray.get(0).getId(), "WMApp");
                        // An empty reply stops the chain here, leaving the area table and the site
                        // choices untouched, with no message 4 and no refresh.
                        if (StrUtil.isNotEmpty(s108Json)) {
                            // The area table is rebuilt only after the 306 reply arrives, and each
                            // site gets flag "0".
                            sqlHelper.deleteAll();
                            for (int i = 0; i < mandtArray.size(); i++) {
                                AreaInfo areaInfo = mandtArray.get(i);
                                sqlHelper.insert(areaInfo.getId(), areaInfo.getName(), "0");
                            }
                            // s108Bean is set before message 4 is sent, because case 4 reads its
                            // defaults.
                            s108Bean = gson.fromJson(s108Json, S108Bean.class);
                            if (mHandler != null) {
                                mHandler.sendMessage(mHandler.obtainMessage(4));
                            } else
                                interrupt();
                        }
                    }
                });
                break;
            case 4:
                // Saved values win over defaults. For example, if only S108SiteB is stored, siteB
                // keeps it while siteA and siteC come from s108Bean.
                siteA = Hawk.get(S108SiteA, "");
                siteB = Hawk.get(S108SiteB, "");
                siteC = Hawk.get(S108SiteC, "");
                if (StrUtil.isEmpty(siteA)) {
                    siteA = s108Bean.getSiteA();
                }
                if (StrUtil.isEmpty(siteB)) {
                    // B defaults to the first listed site, the same one used for the 306 lookup.
                    siteB = mandtArray.get(0).getId();
                }
                if (StrUtil.isEmpty(siteC)) {
                    siteC = s108Bean.getSiteC();
                }
                onBGARefresh();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (INTENT_REQUEST_CODE == resultCode && data != null) {
            // All three are replaced and saved together, even if the search screen returns only
            // some of them.
            siteA = data.getStringExtra("SiteA");
            siteB = data.getStringExtra("SiteB");
            siteC = data.getStringExtra("SiteC");
            Hawk.put(S108SiteA, siteA);
            Hawk.put(S108SiteB, siteB);
            Hawk.put(S108SiteC, siteC);
            onBGARefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 网络交互获取SiteA、SiteC等数据
     */
    public String loadSiteASiteCData(String funcId, String userCode, String siteNo, String sign) {
        // Stays "" if the call throws, and case 2 reads that as no data.
        String data = "";
        // Takes no MenuID or Mandt, unlike the report request, only FuncID, UserCode, SiteNo and
        // Sign.
        String[] paramsValue = new String[]{funcId, userCode, siteNo, sign};
        String[] paramsKey = new String[]{"FuncID", "UserCode", "SiteNo", "Sign"};
        try {
            data = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(paramsValue, paramsKey)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 根据不同的模块，加载不同的数据
     */
    private String loadS108HtmlData(String funcId, String userCode, String menuId, String siteNoA, String siteNoB, String siteNoC, String sign) {
        String htmlJson = "";
        // Value order must match paramsKey, because the two arrays are paired by index.
        String[] paramsValue = new String[]{funcId, userCode, menuId, siteNoA, siteNoB, siteNoC, Hawk.get("MENU_CACHE", new UserAccount()).getUserInfo().getMandt(), sign};
        String[] paramsKey = new String[]{"FuncID", "UserCode", "MenuID", "SiteNoA", "SiteNoB", "SiteNoC", "Mandt", "Sign"};
        try {
            htmlJson = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(paramsValue, paramsKey)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return htmlJson;
    }
}
