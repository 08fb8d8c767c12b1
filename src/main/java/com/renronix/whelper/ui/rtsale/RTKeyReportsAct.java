/*
 * Shows the real-time key-product report, whose request depends on which of menus 20801 to 20805
 * is selected and on a chosen goods, site or industry id. handleMessage receives three lists in
 * messages 2, 4 and 5, keeps the first id of each as the default, stores every entry through
 * sqlHelper and refreshes when the current menu uses that list. onBGARefresh then fetches report
 * 203 with the matching id on executorService and reports back as message 1. The search button
 * posts message 111, which opens the search screen, and its returned PID replaces the current id
 * before another refresh.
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

/**
 * 实时业绩-重点品
 */
public class RTKeyReportsAct extends BaseKeyReportsAct {
    /**
     * Used both as a handler message code and as the request and result code of the search screen.
     */
    private final int INTENT_REQUEST_CODE = 111;
    /**
     * Current ids for goods, site and industry reports; they stay null until a list message or a
     * search result sets them.
     */
    private String siteId, induId, goodId;

    @Override
    protected void initData() {
        super.initData();
        // Prepares the tables that the list messages in handleMessage later fill.
        sqlHelper.initTables();
    }

    @Override
    public void onBGARefresh() {
        // Nothing is fetched while menuArray is empty.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) {
                showLoadingView();
            }
            executorService.execute(new Thread() {
                public void run() {
                    // Menus 20801 to 20803 send goodId, 20804 sends siteId and 20805 sends induId;
                    // any other menuId makes no request and leaves htmlJson unchanged.
                    if (menuId.equals("20801") || menuId.equals("20802") || menuId.equals("20803")) {
                        htmlJson = loadGoodsHtml("203", Hawk.get("USER_PHONE", ""), menuId,
                                goodId, "WMApp");
                    } else if (menuId.equals("20804")) {
                        htmlJson = loadSiteHtml("203", Hawk.get("USER_PHONE", ""), menuId,
                                siteId, "WMApp");
                    } else if (menuId.equals("20805")) {
                        htmlJson = loadInduHtml("203", Hawk.get("USER_PHONE", ""), menuId,
                                induId, "WMApp");
                    }
                    // Message 1 is the one that hides the loading view in handleMessage; an empty
                    // reply sends it without a report.
                    if (StrUtil.isNotEmpty(htmlJson) && mHandler != null) {
                        reportBean = gson.fromJson(htmlJson, ReportBean.class);
                        mHandler.sendMessage(mHandler.obtainMessage(1, reportBean));
                    } else if (mHandler != null) {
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
            case INTENT_REQUEST_CODE:
                hideLoadingView();
                Intent intent = new Intent(RTKeyReportsAct.this, HQPromoH111SearchAct.class);
                // Menus 20801 to 20803 search goods and 20804 searches sites; 20805 opens the
                // screen with no RTKeySearch extra.
                if (menuId.equals("20801") || menuId.equals("20802") || menuId.equals("20803")) {
                    intent.putExtra("RTKeySearch", "RTKeySearchMandt");
                } else if (menuId.equals("20804")) {
                    intent.putExtra("RTKeySearch", "RTKeySearchDept");
                }
                startActivityForResult(intent, INTENT_REQUEST_CODE);
                break;
            // The first entry becomes the default goodId and every entry is stored with "0". Each
            // list refreshes the report of the menus that need its id.
            case 2:
                mandtArray = (ArrayList<AreaInfo>) msg.obj;
                if (ArrayUtil.isNotEmpty(mandtArray)) {
                    goodId = mandtArray.get(0).getId();
                    for (int i = 0; i < mandtArray.size(); i++) {
                        AreaInfo areaInfo = mandtArray.get(i);
                        sqlHelper.insertMandt(areaInfo.getId(), areaInfo.getName(), "0");
                    }
                }

                if (menuId.equals("20801") || menuId.equals("20802") || menuId.equals("20803")) onBGARefresh();
                break;
            case 4:
                deptArray = (ArrayList<AreaInfo>) msg.obj;
                if (ArrayUtil.isNotEmpty(deptArray)) {
                    siteId = deptArray.get(0).getId();
                    for (int i = 0; i < deptArray.size(); i++) {
                        AreaInfo areaInfo = deptArray.get(i);
                        sqlHelper.insertDept(areaInfo.getId(), areaInfo.getName(), "0");
                    }
                }
                if (menuId.equals("20804")) onBGARefresh();
                break;
            case 5:
                inDuArray = (ArrayList<AreaInfo>) msg.obj;
                if (ArrayUtil.isNotEmpty(inDuArray)) {
                    induId = inDuArray.get(0).getId();
                    for (int i = 0; i < inDuArray.size(); i++) {
                        AreaInfo areaInfo = inDuArray.get(i);
                        sqlHelper.insertIndu(areaInfo.getId(), areaInfo.getName(), "0");
                    }
                }
                if (menuId.equals("20805")) onBGARefresh();
                break;
        }
        // Every message, handled here or not, is also passed to the base class.
        return super.handleMessage(msg);
    }

    /**
     * 通过消息打开搜索页面
     */
    @Override
    protected void onSearchDialogBtnClick(View v) {
        if (isShowLoadingView)
            showLoadingView();
        // Search is opened through the handler, so message 111 can hide the loading view shown
        // here before it starts the screen.
        mHandler.sendEmptyMessage(INTENT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is used only when the result code equals 111 and data is present. The PID
        // extra replaces the id of whichever kind the current menu uses, so menu 20804 sets
        // siteId, and then the report reloads.
        if (INTENT_REQUEST_CODE == resultCode && data != null) {
            if (menuId.equals("20801") || menuId.equals("20802") || menuId.equals("20803")) {
                goodId = data.getStringExtra("PID");
            } else if (menuId.equals("20804")) {
                siteId = data.getStringExtra("PID");
            } else if (menuId.equals("20805")) {
                induId = data.getStringExtra("PID");
            }
            onBGARefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
