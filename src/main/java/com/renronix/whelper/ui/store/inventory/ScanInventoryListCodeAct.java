/*
 * Scans either an inventory count number or a product barcode, configured by the int extra
 * TITLEFLAGE. Values 100 and 300 ask for a count number, 200 asks for a barcode, and 300 also
 * shows the four info rows that 100 and 200 hide. The toolbar button forwards the same flag to
 * SearchBillsAct. Any scan of 6, 9 or 13 characters shows a toast and opens ScanBarCodeAct, and
 * other lengths get a dialog. Flashlight handling matches ScanBarCodeAct: the toggle's checked
 * state tracks the light, it is relit 500 ms after resuming, and the callback is removed on
 * destroy.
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
 * 描述: 扫描盘点单号或商品条码的界面
 */

public class ScanInventoryListCodeAct extends BaseScanCodeActivity {

    private AppCompatCheckedTextView mGenToggle;

    private ThreeParagraphView text_pan_no,textdata,text_pan_decl,text_isStock;

    /**
     * Defaults to 0 when the extra is absent; read in initData and read again in onClick. For 0 or
     * any value other than 100, 200 or 300, no title is set, the rows keep their layout
     * visibility, and the toolbar button starts nothing.
     */
    private int titleFlage = 0;

    @Override
    protected int loadLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.act_inventoty_scan_goods;
    }

    @Override
    protected void initViews() {
        mGenToggle = $(R.id.gen_toggle);
        text_pan_no = $(R.id.text_pan_no);
        textdata = $(R.id.textdata);
        text_pan_decl = $(R.id.text_pan_decl);
        text_isStock = $(R.id.text_isStock);
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        titleFlage = getIntent().getIntExtra("TITLEFLAGE",0);
        // 100 and 200 differ only in title, since both hide all four rows; 300 shows all of them.
        if (titleFlage == 100){
            setTitleStr("请扫描盘点单号");
            text_pan_no.setVisibility(View.GONE);
            textdata.setVisibility(View.GONE);
            text_pan_decl.setVisibility(View.GONE);
            text_isStock.setVisibility(View.GONE);
        }else if (titleFlage == 200){
            setTitleStr("请扫描商品条码");
            text_pan_no.setVisibility(View.GONE);
            textdata.setVisibility(View.GONE);
            text_pan_decl.setVisibility(View.GONE);
            text_isStock.setVisibility(View.GONE);
        }else if (titleFlage == 300){
            setTitleStr("请扫描盘点单号");
            text_pan_no.setVisibility(View.VISIBLE);
            textdata.setVisibility(View.VISIBLE);
            text_pan_decl.setVisibility(View.VISIBLE);
            text_isStock.setVisibility(View.VISIBLE);
        }
        setMoreBg(R.drawable.search01);
    }

    private void openLight() {
        // Checked means the light is on, so it is closed; toggle() then flips the state so the
        // checkbox keeps matching the light.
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
        // The light is restored 500 ms after resuming, only while the toggle is still checked.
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
            // The flag is passed on unchanged, so in SearchBillsAct 100 leads to
            // StockBillsDetailsAct, 200 to StockGoodSDetailAct, and 300 falls through to
            // ScanBarCodeAct.
            if (titleFlage == 100){
                startActivity(new Intent(this, SearchBillsAct.class).putExtra("TITLEFLAGE",titleFlage));
            }else if (titleFlage == 200){
                startActivity(new Intent(this, SearchBillsAct.class).putExtra("TITLEFLAGE",titleFlage));
            }else if (titleFlage == 300){
                startActivity(new Intent(this, SearchBillsAct.class).putExtra("TITLEFLAGE",titleFlage));
            }
        } else if (id == R.id.gen_toggle) {
            openLight();
        }
    }

    @Override
    protected void scanQRCodeSuccess(String result) {
        // The same length rule applies whatever titleFlage is, so a scanned count number must also
        // have 6, 9 or 13 characters.
        if (result.length() !=6 && result.length()!=9 && result.length()!=13){
            notifyDialog("商品条码格式不正确，请重新输入", "提示");
        }else{
            showSuccessToast("扫描成功！");
            // The intent carries no extras, so the next screen receives neither the scanned result
            // nor titleFlage.
            startActivity(new Intent(this, ScanBarCodeAct.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending flashlight callback before the activity is destroyed.
        if (mGenToggle != null) {
            mGenToggle.removeCallbacks(mRunnable);
        }
        mRunnable  = null;
        mGenToggle = null;
        super.onDestroy();
    }

}
