/*
 * Scans a product barcode with the camera view inherited from BaseScanCodeActivity, keeps the
 * display on, and offers a flashlight toggle plus a toolbar button that opens manual search. Scan
 * results are checked by length alone: 6, 9 or 13 characters show a success toast, and any other
 * length shows a dialog asking for re-entry. The toggle's checked state tracks the flashlight, so
 * onResume relights it after 500 ms while the toggle is checked, and onDestroy removes that
 * pending callback.
 */
package com.renronix.whelper.ui.store.inventory;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.whelper.R;
import com.renronix.widgets.ThreeParagraphView;

/**
 * 描述: 扫描商品的界面
 */

public class ScanBarCodeAct extends BaseScanCodeActivity {

    private AppCompatCheckedTextView mGenToggle;
    private ThreeParagraphView text_pan_no,textdata,text_pan_decl,text_isStock;

    @Override
    protected int loadLayoutId() {
        // The flag lasts for as long as this window is shown, so the screen does not time out
        // mid-scan.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.act_inventoty_scan_goods;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mGenToggle = $(R.id.gen_toggle);
        text_pan_no = $(R.id.text_pan_no);
        textdata = $(R.id.textdata);
        // Only the date and stock-state rows of the shared layout are hidden here; the other two
        // rows keep their layout visibility.
        textdata.setVisibility(View.GONE);
        text_pan_decl = $(R.id.text_pan_decl);
        text_isStock = $(R.id.text_isStock);
        text_isStock.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("请扫描商品条码");
        setMoreBg(R.drawable.search01);
    }

    private void openLight() {
        // Checked means the light is currently on, so it is closed; toggle() then flips the state
        // so the checkbox keeps matching the light.
        if (mGenToggle.isChecked()) {
            mQRCodeView.closeFlashlight();
        } else {
            mQRCodeView.openFlashlight();
        }
        mGenToggle.toggle();
    }

    @Override
    protected void bindListener() {
        // Both the toolbar button and the toggle are routed into onClick(View, int).
        bindClickListener(mMore, mGenToggle);
        super.bindListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the light was on when the screen left the foreground, mRunnable turns it back on 500
        // ms after resuming instead of at once.
        if (mGenToggle != null && mGenToggle.isChecked()) {
            mGenToggle.postDelayed(mRunnable, 500);
        }
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed run may fire after the scan view is gone, hence the null check.
            if (mQRCodeView != null) {
                mQRCodeView.openFlashlight();
            }
        }
    };

    @Override
    protected void onClick(View v, int id) {
        if (id == R.id.toolbar_more) {
            // TITLEFLAGE 400 makes SearchBillsAct open EnteringTakeStockAct for a code of valid
            // length.
            startActivity(new Intent(this, SearchBillsAct.class).putExtra("TITLEFLAGE", 400));
        } else if (id == R.id.gen_toggle) {
            openLight();
        }
    }

    @Override
    protected void scanQRCodeSuccess(String result) {
        // Example: a 13-character result passes and a 12-character one gets the dialog; the
        // characters themselves are not checked.
        if (result.length() !=6 && result.length()!=9 && result.length()!=13){
            notifyDialog("商品条码格式不正确，请重新输入", "提示");
        }else{
            showSuccessToast("扫描成功！");
        }
    }

    @Override
    protected void onDestroy() {
        if (mGenToggle != null) {
            // Drops the pending flashlight callback so it cannot run once the activity is being
            // destroyed.
            mGenToggle.removeCallbacks(mRunnable);
        }
        mRunnable = null;
        mGenToggle = null;
        super.onDestroy();
    }
}
