/*
 * A scanning screen whose behaviour follows the Hawk IS_GOODS flag. In goods mode the title asks
 * for a goods barcode, and a scan loads goods details through GoodsDetailSaver. Otherwise a scan
 * opens GeneralLoadAct with the result. The more button opens GeneralHistoryAct.
 */
package com.renronix.whelper.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.whelper.R;

/**
 * 综合查询时扫描页面
 */
public class GeneralScanAct extends BaseScanCodeActivity {
    /**
     * Hawk key of the goods-mode flag, which every screen in this flow reads with a default of
     * false.
     */
    public static final String IS_GOODS = "IS_GOODS";

    //开启
    public static void startGeneralScanAct(Activity activity) {
        activity.startActivity(new Intent(activity, GeneralScanAct.class));
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr(Hawk.get(IS_GOODS, false) ? "请扫描商品国条" : "综合查询");
        setMoreBg(R.drawable.search01);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mMore);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In goods mode, coming back here after a GOODS_RESULT value has been stored closes the
        // scanner.
        if (Hawk.get(IS_GOODS, false) && Hawk.get("GOODS_RESULT", null) != null)
            finish();
    }

    @Override
    protected void onClick(View v, int id) {
        // Every click that reaches here opens the history screen, whatever the view id.
        GeneralHistoryAct.startGeneralHistoryAct(this);
    }

    @Override
    protected void scanQRCodeSuccess(String result) {
        if (Hawk.get(IS_GOODS, false)) {
            new GoodsDetailSaver(this).loadGoodsDetail(result);
        } else {
            GeneralLoadAct.startGeneralLoadAct(this, result);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the scan message and the mode flag, so the next entry starts in the default,
        // non-goods mode. A rebuilt screen keeps its mode.
        if (isFinishing()) { Hawk.delete(GeneralBaseAct.GENERAL_MESSAGE); Hawk.delete(IS_GOODS); }
        super.onDestroy();
    }

}
