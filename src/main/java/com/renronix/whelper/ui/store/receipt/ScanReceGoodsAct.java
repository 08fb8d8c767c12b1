/*
 * A barcode-scanning screen that returns the first scanned code to the screen that opened it. It
 * also offers a flashlight toggle. The toggle's checked state records whether the light is on. It
 * is flipped on each tap, and it is used again on resume to turn the light back on.
 * startScanReceGoods is the entry point that pairs with the result sent back from
 * scanQRCodeSuccess.
 */
package com.renronix.whelper.ui.store.receipt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.whelper.R;

/**
 * 扫描商品页面
 */
public class ScanReceGoodsAct extends BaseScanCodeActivity {

    private AppCompatCheckedTextView mGenToggle;
    /**
     * Opens the flashlight when posted. It is posted with a delay from onResume and removed in
     * onDestroy, so a pending run cannot fire after the screen is torn down. The null check covers
     * the case where the scanner view is not there when it runs.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (mQRCodeView != null) {
                mQRCodeView.openFlashlight();
            }
        }
    };

    @Override
    protected int loadLayoutId() {
        // Keeps the display awake while the camera is scanning. The flag is added here because
        // this is the first override that has the window available.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.act_scanrece_goods;
    }

    @Override
    protected void initViews() {
        // The toggle is looked up before the base setup runs.
        mGenToggle = $(R.id.gen_toggle);
        super.initViews();
    }

    @Override
    protected void initData() {
        setTitleStr("扫描商品");
        super.initData();
    }

    /**
     * Checked means the light is currently on. So a checked toggle closes the light and an
     * unchecked one opens it. The toggle is then flipped to match the new state.
     */
    private void openLight() {
        if (mGenToggle.isChecked()) {
            mQRCodeView.closeFlashlight();
        } else {
            mQRCodeView.openFlashlight();
        }
        mGenToggle.toggle();
    }

    @Override
    protected void bindListener() {
        bindClickListener(mGenToggle);
        super.bindListener();
    }

    @Override
    protected void onResume() {
        // If the light was on when the screen was left, it is switched back on half a second after
        // resume through mRunnable. The null check covers a resume before initViews has run.
        if (mGenToggle != null && mGenToggle.isChecked()) {
            mGenToggle.postDelayed(mRunnable, 500);
        }
        super.onResume();
    }

    @Override
    protected void scanQRCodeSuccess(String rst) {
        // The scanned text goes back under "MERCHCODE" with result code 78034 (request code 7803:
        // request codes keep to 16 bits); callers must match both.
        setResult(78034, new Intent().putExtra("MERCHCODE", rst));
        finish();
    }

    public static void startScanReceGoods(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ScanReceGoodsAct.class), 7803);
    }

    @Override
    protected void onClick(View view, int id) {
        if (id == R.id.gen_toggle) {
            openLight();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed flashlight call before the references are cleared.
        if (mGenToggle != null) {
            mGenToggle.removeCallbacks(mRunnable);
        }
        mRunnable = null;
        mGenToggle = null;
        super.onDestroy();
    }
}
