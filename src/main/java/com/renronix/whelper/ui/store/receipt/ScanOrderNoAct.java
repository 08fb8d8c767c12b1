/*
 * Scans an order number. It keeps the display on, opens ReceivingListAct with each decoded code,
 * sends the toolbar more button to SearchOrderNoAct, and treats the toggle as a flashlight switch.
 * The toggle's checked state tracks the light, and onResume turns the light back on after a delay
 * if the toggle was left checked.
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
 * 扫描单号
 */
public class ScanOrderNoAct extends BaseScanCodeActivity {

    private AppCompatCheckedTextView mGenToggle;

    @Override
    protected int loadLayoutId() {
        // The keep-screen-on flag is added as the layout id is requested.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.act_scan_orderno;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mGenToggle = $(R.id.gen_toggle);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("扫描单号");
        setMoreBg(R.drawable.search01);
    }

    private void openLight() {
        // The state is read before toggle() flips it. Checked means the light is on, so it is
        // closed and the box becomes unchecked, and the reverse.
        if (mGenToggle.isChecked()) {
            mQRCodeView.closeFlashlight();
        } else {
            mQRCodeView.openFlashlight();
        }
        mGenToggle.toggle();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mMore, mGenToggle);
    }


    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mQRCodeView != null) {
                mQRCodeView.openFlashlight();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mGenToggle != null && mGenToggle.isChecked()) {
            // Reopens the light 500 ms after resume when the toggle was left checked; the runnable
            // checks mQRCodeView for null itself.
            mGenToggle.postDelayed(mRunnable, 500);
        }
    }

    @Override
    protected void scanQRCodeSuccess(String codeMsg) {
        ReceivingListAct.startReceivingListAct(this,codeMsg);
    }

    @Override
    protected void onClick(View v, int id) {
        // Any id other than the toolbar more button is handled as the flashlight toggle.
        if (id == R.id.toolbar_more) {
            SearchOrderNoAct.startSearchOrderNo(this);
        } else {
            openLight();
        }
    }

    public static void startInputOrderNoAct(Activity activity) {
        activity.startActivity(new Intent(activity, ScanOrderNoAct.class));
    }

    @Override
    protected void onDestroy() {
        if (mGenToggle != null) {
            // The pending delayed callback is removed before the fields are cleared, so the
            // runnable cannot run after destruction.
            mGenToggle.removeCallbacks(mRunnable);
        }
        mRunnable = null;
        mGenToggle = null;
        super.onDestroy();
    }

}
