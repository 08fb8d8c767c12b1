/*
 * Shows a breakfast report. onBGARefresh fetches the report for menuId on the executor and posts
 * it as message 1. handleMessage hides the loading view on message 1 and starts a new refresh on
 * message 3, then passes every message on to the base class.
 */
package com.renronix.whelper.ui.breakfast;

import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.base.BaseReportActivity;
import com.renronix.whelper.entity.reports.ReportBean;

/**
 * 早餐助手报表页面
 */

public class BreakfastReportsAct extends BaseReportActivity {

    @Override
    public void onBGARefresh() {
        // Nothing is fetched or posted until menuArray has entries.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) {
                showLoadingView();
            }
            executorService.execute(new Thread() {
                @Override
                public void run() {
                    htmlJson = loadReportHtml("100", Hawk.get("USER_PHONE", ""), menuId, "WMApp");
                    // If htmlJson is empty, Gson returns null. That null is still posted, so
                    // message 1 still hides the loading view.
                    reportBean = gson.fromJson(htmlJson, ReportBean.class);
                    if (mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(1, reportBean));
                    }
                }
            });
        }
    }

    @Override
    protected void onSearchDialogBtnClick(View view) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                hideLoadingView();// 报表加载完毕,结束进度框
                break;
            case 3:
                onBGARefresh();
                break;
        }
        return super.handleMessage(msg);
    }
}
