package com.renronix.whelper.ui.supchain;

import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.base.BaseReportActivity;
import com.renronix.whelper.entity.reports.ReportBean;

/**
 * 供应报表
 */
public class SupChainReportsAct extends BaseReportActivity {

    @Override
    public void onBGARefresh() {
        // Nothing is requested until the menu list has been loaded.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            if (isShowLoadingView) {
                showLoadingView();
            }
            executorService.execute(new Thread() {

                @Override
                public void run() {
                    htmlJson = loadReportHtml("3000", Hawk.<String>get("USER_PHONE",""), menuId,"WMApp");
                    reportBean = gson.fromJson(htmlJson, ReportBean.class);
                    // Message 1 hides the loading view; the base shows the report only when the
                    // response parsed into one.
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
        // Message 1 hides the loading view and message 3 starts another fetch. Every message still
        // goes on to super.handleMessage.
        switch (msg.what) {
            case 1:
                hideLoadingView();
                break;
            case 3:
                onBGARefresh();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }
}
