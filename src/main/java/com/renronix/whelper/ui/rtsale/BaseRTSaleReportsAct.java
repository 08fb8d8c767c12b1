/*
 * Real-time sales report screen. Message 3 starts a refresh, which fetches report 201 for the
 * current menuId on the executor, parses it as a ReportBean and posts it as message 1. Handling
 * message 1 hides the loading view before the base handler receives it.
 */
package com.renronix.whelper.ui.rtsale;

import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.base.BaseReportActivity;
import com.renronix.whelper.entity.reports.ReportBean;

public class BaseRTSaleReportsAct extends BaseReportActivity {

    @Override
    public void onBGARefresh() {
        // With no menus loaded, nothing is fetched and no message 1 is sent.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            executorService.execute(new Thread() {
                @Override
                public void run() {
                    htmlJson = loadReportHtml("201", Hawk.get("USER_PHONE", ""), menuId, "WMApp");
                    reportBean = gson.fromJson(htmlJson, ReportBean.class);
                    if (mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(1, reportBean));
                    }
                }
            });
        }
    }

    @Override
    protected void onSearchDialogBtnClick(View v) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                onBGARefresh();
                break;
            case 1:
                hideLoadingView();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared lists before the base teardown.
        menuArray = null;
        mandtArray = null;
        super.onDestroy();
    }
}
