/*
 * Hands the decoded text to the launching screen and finishes on the first successful decode; the
 * caller reads it in onActivityResult.
 */
package com.renronix.whelper.ui.stand;

import android.content.Intent;

import com.wm.wmcommon.base.BaseScanCodeActivity;

/**
 * 扫描商品二维码，扫描结果以 "result" 返回给启动界面
 */
public class QRCodeScanAct extends BaseScanCodeActivity {

    @Override
    protected void scanQRCodeSuccess(String result) {
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }
}
