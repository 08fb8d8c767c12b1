/*
 * Scans reservation-form barcodes. Each decoded code is posted as "barCode" to the scanBarCode
 * endpoint. A returned ReservationFormDetail opens OrderDetailAct, with the detail passed under
 * OrderDetailAct.ORDER_DETAIL_PARAM. Any error opens CommonInfoAct with STATE_KEY set to 2.
 */
package com.renronix.whelper.ui.site;

import android.content.Intent;

import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.entity.ReservationFormDetail;
import com.renronix.whelper.ui.common.CommonInfoAct;

import java.util.HashMap;

/**
 * 扫描条形码页面
 */
public class SiteScanCodeAct extends BaseScanCodeActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("扫描预约单条形码");
    }

    @Override
    public void scanQRCodeSuccess(final String code) {
        httpReqScanBarCode(code);
    }

    private void httpReqScanBarCode(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("barCode", code);
        HttpUtil.http("https://app.example/wmapp-server/posmanage/scanBarCode", map,new HttpCallBack<ReservationFormDetail>(SiteScanCodeAct.this) {
            @Override
            protected void onSuccess(ReservationFormDetail obj) {
                openOrderDetail(obj);
            }
            protected void openOrderDetail(ReservationFormDetail fDetail) {
                // Uses the extra key that OrderDetailAct.processLogic reads, so both sides must
                // keep the same constant.
                startActivity(new Intent(SiteScanCodeAct.this, OrderDetailAct.class).putExtra(OrderDetailAct.ORDER_DETAIL_PARAM, fDetail));
            }
            @Override
            protected void onError(String msg) {
                // The server message is not passed on; the info screen receives only the state
                // value 2.
                startActivity(new Intent(SiteScanCodeAct.this, CommonInfoAct.class).putExtra("STATE_KEY", 2));
            }
        });
    }
}
