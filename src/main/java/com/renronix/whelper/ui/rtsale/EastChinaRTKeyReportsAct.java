/*
 * Key report screen whose menuId picks the key: 22501 and 22502 use a merchandise id, 22503 a site
 * id and 22504 an industry id. Lists arriving as messages 2, 4 and 5 are stored and written to
 * sqlHelper, and each sets its key to its first entry. Each list then triggers a refresh only for
 * the matching menu. The search button opens a picker screen whose PID reply replaces the key and
 * refreshes the report.
 */
package com.renronix.whelper.ui.rtsale;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.entity.reports.AreaInfo;
import com.renronix.whelper.entity.reports.ReportBean;
import com.renronix.whelper.ui.breakfast.HQPromoH111SearchAct;

import java.util.ArrayList;

public class EastChinaRTKeyReportsAct extends BaseKeyReportsAct {
    /**
     * Used both as a handler message code and as the activity request code; it does not clash with
     * message codes 1 to 5.
     */
    private final int INTENT_REQUEST_CODE = 111;

    private String goodId;
    private String siteId;
    private String induId;

    @Override
    protected void initData() {
        super.initData();
        // Needs sqlHelper, which the base creates only when the search button exists.
        sqlHelper.initTables();
    }

    @Override
    public void onBGARefresh() {
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) showLoadingView();
            executorService.execute(new Thread() {
                @Override
                public void run() {
                    // menuId selects the loader and the key; for example, 22503 sends siteId as
                    // SiteNo with query 203.
                    if (menuId.equals("22501") || menuId.equals("22502")) {
                        htmlJson = loadGoodsHtml("203", Hawk.get("USER_PHONE", ""),
                                menuId, goodId, "WMApp");
                    } else if (menuId.equals("22503")) {
                        htmlJson = loadSiteHtml("203", Hawk.get("USER_PHONE", ""),
                                menuId, siteId, "WMApp");
                    } else if (menuId.equals("22504")) {
                        htmlJson = loadInduHtml("203", Hawk.get("USER_PHONE", ""),
                                menuId, induId, "WMApp");
                    }
                    if (StrUtil.isNotEmpty(htmlJson)) {
                        if (mHandler != null) {
                            // Parsing happens only while mHandler exists, since the result is used
                            // only by message 1.
                            reportBean = gson.fromJson(htmlJson, ReportBean.class);
                            mHandler.sendMessage(mHandler.obtainMessage(1, reportBean));
                        }
                    } else if (mHandler != null) {
                        // An empty reply only hides the loading view.
                        mHandler.sendEmptyMessage(1);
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
            case 2:
                // Example: with menuId 22503, messages 2 and 5 only store their lists and rows,
                // while message 4 sets siteId to the first site and fetches the report.
                mandtArray = (ArrayList<AreaInfo>) msg.obj;
                if (ArrayUtil.isNotEmpty(mandtArray)) {
                    goodId = mandtArray.get(0).getId();
                    for (int i = 0; i < mandtArray.size(); i++) {
                        AreaInfo menu = mandtArray.get(i);
                        sqlHelper.insertMandt(menu.getId(), menu.getName(), "0");
                    }
                }
                if ("22501".equals(menuId) || "22502".equals(menuId)) onBGARefresh();
                break;
            case 4:
                deptArray = (ArrayList<AreaInfo>) msg.obj;
                if (ArrayUtil.isNotEmpty(deptArray)) {
                    siteId = deptArray.get(0).getId();
                    for (int i = 0; i < deptArray.size(); i++) {
                        AreaInfo menu = deptArray.get(i);
                        sqlHelper.insertDept(menu.getId(), menu.getName(), "0");
                    }
                }
                if ("22503".equals(menuId)) onBGARefresh();
                break;
            case 5:
                inDuArray = (ArrayList<AreaInfo>) msg.obj;
                if (ArrayUtil.isNotEmpty(inDuArray)) {
                    induId = inDuArray.get(0).getId();
                    for (int i = 0; i < inDuArray.size(); i++) {
                        AreaInfo menu = inDuArray.get(i);
                        sqlHelper.insertIndu(menu.getId(), menu.getName(), "0");
                    }
                }
                if ("22504".equals(menuId)) onBGARefresh();
                break;
            case INTENT_REQUEST_CODE:
                // Hides the loading view shown in onSearchDialogBtnClick before the picker opens;
                // menu 22504 gets no RTKeySearch extra.
                hideLoadingView();
                Intent intent = new Intent(this, HQPromoH111SearchAct.class);
                if (menuId.equals("22501") || menuId.equals("22502")) {
                    intent.putExtra("RTKeySearch", "RTKeySearchMandt");
                } else if (menuId.equals("22503")) {
                    intent.putExtra("RTKeySearch", "RTKeySearchDept");
                }
                startActivityForResult(intent, INTENT_REQUEST_CODE);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onSearchDialogBtnClick(View v) {
        if (isShowLoadingView) showLoadingView();
        // The picker is opened through the handler, by way of the INTENT_REQUEST_CODE case.
        mHandler.sendEmptyMessage(INTENT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reply is matched on resultCode, not requestCode, so the picker must finish with
        // result 111; a null intent leaves the key and the report unchanged.
        if (INTENT_REQUEST_CODE == resultCode) {
            if (data != null) {
                if (menuId.equals("22501") || menuId.equals("22502")) {
                    goodId = data.getStringExtra("PID");
                } else if (menuId.equals("22503")) {
                    siteId = data.getStringExtra("PID");
                } else if (menuId.equals("22504")) {
                    induId = data.getStringExtra("PID");
                }
                onBGARefresh();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
