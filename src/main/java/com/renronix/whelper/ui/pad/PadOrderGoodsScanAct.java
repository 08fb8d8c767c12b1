/*
 * A landscape scan screen that keeps the display on and hands one code back to whoever started it.
 * A camera scan reported by the base class and text confirmed in the barcode field both reach
 * scanQRCodeSuccess, which sets RESULT_OK with the code under the "result" extra and closes the
 * screen.
 */
package com.renronix.whelper.ui.pad;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.common.SearchActionListener;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;
import com.renronix.widgets.ClearEditText;

public class PadOrderGoodsScanAct extends BaseScanCodeActivity {

    private ClearEditText mApsBarcode;
    private static final String TAG = PadOrderGoodsScanAct.class.getSimpleName();

    @Override
    protected int loadLayoutId() {
        // The flag is added while the layout id is being supplied, so the screen does not sleep
        // while waiting for a scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.act_pad_scan;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("移动订单");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mApsBarcode = (ClearEditText) $(R.id.aps_barcode);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mApsBarcode.setOnEditorActionListener(new SearchActionListener() {
            @Override
            protected void doSearchAction(CharSequence text) {
                // Typed or hardware-keyboard input takes the same exit as a camera scan.
                scanQRCodeSuccess(text.toString());
            }
        });
    }

    @Override
    protected void scanQRCodeSuccess(String code) {
        // The code is put on the launching intent itself, so any extras the caller sent come back
        // along with "result".
        setResult(RESULT_OK, getIntent().putExtra("result", code));
        finish();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // The requested value is ignored and landscape is always passed up; an exception is
            // logged instead of being thrown.
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

}
