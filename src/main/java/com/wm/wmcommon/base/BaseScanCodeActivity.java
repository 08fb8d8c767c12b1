/*
 * Runs a camera code scanner on a ZXingView with a flashlight toggle, a beep on success and a
 * reusable notice dialog. initViews configures the decode formats, and initData shows a toast and
 * finishes when camera permission is missing. onResume restarts spotting while onStop stops the
 * camera. Each successful scan plays the beep and then goes to the subclass's scanQRCodeSuccess,
 * and the confirm button of notifyDialog restarts scanning, optionally finishing the screen.
 */
package com.wm.wmcommon.base;

import android.Manifest;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.wm.wmcommon.R;
import com.wm.wmcommon.util.DecodeFormatUtil;
import com.renronix.lib.common.BeepManager;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.widget.WuAlertDialog;

/**
 * 简介：基础扫描二维码Activity
 */
public abstract class BaseScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String TAG = "BaseScanCodeActivity";
    protected BeepManager beepManager;
    protected ZXingView mQRCodeView;
    protected AppCompatCheckedTextView zbarviewLight;

    @Override
    protected int loadLayoutId() {
        // Keeps the display awake for as long as this window shows the scanner.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.common_scan;
    }

    @Override
    protected void initViews() {
        mQRCodeView = $(R.id.common_zbarview);
        DecodeFormatUtil.setDecodeType(mQRCodeView);
        zbarviewLight = $(R.id.common_zbarview_light);
    }

    @Override
    protected void initData() {
        beepManager = new BeepManager(this);
        if (!PermissionUtil.getInstance().hasPermissions(this, Manifest.permission.CAMERA)) {
            showFailToast("没有相机使用权限，请在‘权限管理’内设置！");
            finish();
        }
    }

    @Override
    protected void onResume() {
        restartScan();
        super.onResume();
        if (zbarviewLight != null && zbarviewLight.isChecked())
            zbarviewLight.postDelayed(mRunnable, 500);
    }

    private void toggleLight() {
        if (zbarviewLight == null)
            return;
        // The checked state before toggling is taken as the current light state: checked closes
        // the flashlight, unchecked opens it, and then the state flips.
        if (zbarviewLight.isChecked())
            mQRCodeView.closeFlashlight();
        else
            mQRCodeView.openFlashlight();
        zbarviewLight.toggle();
    }

    protected Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Any Throwable from opening the flashlight is logged instead of escaping the posted
            // callback.
            try {
                if (mQRCodeView != null) {
                    mQRCodeView.openFlashlight();
                }
            } catch (Throwable e) {
                LogManager.e(TAG, e.toString());
            }
        }
    };


    protected void restartScan() {
        if (mQRCodeView == null)
            return;
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // mQRCodeView must still exist here; onResume starts it again through restartScan.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void bindListener() {
        mQRCodeView.setDelegate(this);
        bindClickListener(zbarviewLight);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_zbarview_light)
            toggleLight();
        else
            super.onClick(v);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isLightDark) {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The beep and vibration happen before the subclass sees the result.
        beepManager.playBeepSoundAndVibrate();
        scanQRCodeSuccess(result);
    }

    protected abstract void scanQRCodeSuccess(String result);

    @Override
    public void onScanQRCodeOpenCameraError() {
        showFailToast("不能打开相机！");
        finish();
    }

    protected WuAlertDialog scanNotifyDlg;

    public void notifyDialog(@NonNull String msg, @NonNull String title) {
        notifyDialog(msg, title, false);
    }

    public void notifyDialog(String msg, String title, final boolean isFinish) {
        // The dialog is built and configured once, then reused; later calls only replace its
        // message and title.
        if (scanNotifyDlg == null) {
            scanNotifyDlg = new WuAlertDialog(this);
            // Margins are given in dp and converted to pixels, truncated to int.
            scanNotifyDlg.setTxtMargin((int) CommonUtil.dp2px(this, 36), (int)
                    CommonUtil.dp2px(this, 15), (int) CommonUtil.dp2px(this, 36), 0);
            scanNotifyDlg.setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming resumes spotting so the next code can be scanned.
                    restartScan();
                    if (isFinish) {
                        finish();
                    }
                }
            });
            scanNotifyDlg.builder();
        }
        scanNotifyDlg.setMsg(msg).setTitle(title);
        // Showing only when hidden lets repeated calls update the open dialog instead of showing
        // it again.
        if (!scanNotifyDlg.isShowing())
            scanNotifyDlg.show();
    }

    @Override
    protected void onDestroy() {
        // Pending flashlight callbacks are removed before the runnable is dropped, so none fire
        // after destruction.
        if (zbarviewLight != null)
            zbarviewLight.removeCallbacks(mRunnable);
        mRunnable = null;
        zbarviewLight = null;
        mQRCodeView.onDestroy();
        mQRCodeView = null;
        if (beepManager != null)
            beepManager.close();
        beepManager = null;
        super.onDestroy();
    }
}
