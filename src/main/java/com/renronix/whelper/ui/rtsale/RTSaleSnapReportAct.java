/*
 * Shows the time-point snapshot report. onBGARefresh fetches report 202 for the current menuId on
 * executorService and posts the parsed ReportBean as message 1, which hides the loading view.
 * Message 3 starts that refresh.
 */
package com.renronix.whelper.ui.rtsale;

import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.base.BaseReportActivity;
import com.renronix.whelper.entity.reports.ReportBean;

/**
 * 时点快报
 */

public class RTSaleSnapReportAct extends BaseReportActivity {
    @Override
    public void onBGARefresh() {
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView)
                showLoadingView();
            executorService.execute(new Thread() {
                public void run() {
                    // The reply is parsed with no emptiness check, so message 1 is sent even when
                    // parsing yields null.
                    htmlJson = loadReportHtml("202", Hawk.get("USER_PHONE", ""), menuId, "WMApp");
                    //转化数据为实体
                    reportBean = gson.fromJson(htmlJson, ReportBean.class);
                    if (mHandler != null)
                        mHandler.sendMessage(mHandler.obtainMessage(1, reportBean));
                }
            });
        }
    }

    //******************数据/页面处理*******************//
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 加载具体数据
                hideLoadingView();
                break;
            case 3: // 菜单
                onBGARefresh();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onSearchDialogBtnClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // The menu and tenant lists are dropped before super.onDestroy runs.
        menuArray = null;
        mandtArray = null;
        super.onDestroy();
    }
}
