/*
 * Base for QR-code scanning screens built on QRCodeView. The camera starts and spot detection
 * begins on each resume, and the camera stops in onStop. A successful scan plays a beep and
 * vibration, then hands the text to the subclass's scanQRCodeSuccess. beepClosed lets onResume
 * recreate the beep manager that onStop closed. A toggle view drives the flashlight, and mRunnable
 * reopens the light after resume while the toggle stays checked.
 */
package com.renronix.whelper.base;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.common.BeepManager;
import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;

/**
 * 扫码基类
 *
 */
public abstract class BaseScanCodeActivity extends BaseActivity implements QRCodeView.Delegate{

    protected Runnable mRunnable;
    protected QRCodeView mQRCodeView;
    protected AppCompatCheckedTextView zbarviewLight;
    protected BeepManager beepManager;
    protected TextView zbarviewHit;
    /**
     * Set when onStop closes beepManager, so the next onResume builds a new one.
     */
    private boolean beepClosed;
    
    public BaseScanCodeActivity() {
        super();
        // Created in the constructor, so it exists for onResume's postDelayed and onDestroy's
        // removeCallbacks.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (null != mQRCodeView) {
                    mQRCodeView.openFlashlight();
                }
            }
        };
    }

    @Override
    protected int loadLayoutId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 设置屏幕常亮，防手机自动锁屏
        return R.layout.common_scan;
    }
    
    @Override
    protected void initViews() {
        mQRCodeView = (QRCodeView) $(R.id.common_zbarview);
        zbarviewLight = (AppCompatCheckedTextView) $(R.id.common_zbarview_light);
        zbarviewHit = (TextView) $(R.id.common_zbarview_hit);
    }
    
    @Override
    protected void initData() {
        // Without camera access, the screen shows a failure toast and finishes, and no beep
        // manager is created.
        if (!CommonUtil.isCameraCanUse()) {
            showFailToast("\u6ca1\u6709\u76f8\u673a\u4f7f\u7528\u6743\u9650\uff0c\u8bf7\u5728\u2018\u6743\u9650\u7ba1\u7406\u2019\u5185\u8bbe\u7f6e\uff01");
            finish();
        } else {
            beepManager = new BeepManager(this);
        }
    }
    
    @Override
    protected void onResume() {
        if (beepClosed) {
            beepManager = new BeepManager(this);
            beepClosed = false;
        }
        restartScan();
        super.onResume();
        // Posted 500 ms after restarting the camera, so the light is reopened when the toggle is
        // still checked.
        if (zbarviewLight != null && zbarviewLight.isChecked()) {
            zbarviewLight.postDelayed(mRunnable, 500L);
        }
    }
    
    private void toggleLight() {
        if (zbarviewLight != null) {
            // Acts on the state before toggling: a checked toggle closes the light, then toggle()
            // unchecks it.
            if (zbarviewLight.isChecked()) {
                mQRCodeView.closeFlashlight();
            } else {
                mQRCodeView.openFlashlight();
            }
            zbarviewLight.toggle();
        }
    }
    
    protected void restartScan() {
        if (null != mQRCodeView) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpotAndShowRect();
        }
    }
    
    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        if (beepManager != null) {
            beepManager.close();
            beepClosed = true;
        }
        super.onStop();
    }
    
    @Override
    protected void bindListener() {
        mQRCodeView.setDelegate(this);
        bindClickListener(zbarviewLight);
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.common_zbarview_light) {
            toggleLight();
        } else {
            // Every other view id falls through to BaseActivity's click handling.
            super.onClick(v);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Beeps before passing the scanned text on.
        beepManager.playBeepSoundAndVibrate();
        scanQRCodeSuccess(result);
    }
    protected abstract void scanQRCodeSuccess(String result);
    
    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open error shows a failure toast and closes the screen.
        showFailToast("\u4e0d\u80fd\u6253\u5f00\u76f8\u673a\uff01");
        finish();
    }
   
    @Override
    protected void onDestroy() {
        if (zbarviewLight != null) {
            // Removes a pending flashlight runnable before the references are cleared.
            zbarviewLight.removeCallbacks(mRunnable);
        }
        mRunnable = null;
        zbarviewLight = null;
        mQRCodeView.onDestroy();
        mQRCodeView = null;
        beepManager = null;
        super.onDestroy();
    }
}
