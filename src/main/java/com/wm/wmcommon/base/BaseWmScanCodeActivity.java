/*
 * Runs a camera scan screen: initData connects a ScanManager to the texture view and the overlay
 * view, and registers this activity as its HandleScanResult. The result, result-error and
 * camera-error callbacks are each reposted to the UI thread, where they reach an abstract hook
 * that subclasses implement; a successful result first beeps and vibrates. Scanning is resumed and
 * paused together with the activity. A restart is delayed by posting message 1 to mHandler, which
 * calls restartScan2 when it arrives. notifyDialog shows a single reusable alert whose button
 * schedules such a restart.
 */
package com.wm.wmcommon.base;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.wm.wmcommon.R;
import com.renronix.lib.common.BeepManager;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.scan.HandleScanResult;
import com.renronix.scan.ScanManager;
import com.renronix.scan.widget.APTextureView;
import com.renronix.scan.widget.ScanView;

/**
 * 描       述：基于相机的扫码类
 */

public abstract class BaseWmScanCodeActivity extends BaseActivity implements HandleScanResult {
    protected ScanManager mScanManager;//扫描管理类
    protected BeepManager beepManager;//扫码提示音及震动
    protected APTextureView mScanTexture;//相机容器View
    protected ScanView mScanTopView;//扫描顶层View
    protected WuAlertDialog scanNotifyDlg;

    @Override
    protected int loadLayoutId() {
        // The keep-screen-on flag is added while the layout id is requested, so the screen stays
        // lit for as long as this scan screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持常亮
        return R.layout.act_base_wm_scan;
    }

    @Override
    protected void initViews() {
        mScanTexture = $(R.id.texture_scan);
        mScanTopView = $(R.id.tool_scan);
    }

    @Override
    protected void initData() {
        if (!PermissionUtil.getInstance().hasPermissions(this, Manifest.permission.CAMERA)) {
            showFailToast("没有相机使用权限，请在‘权限管理’内设置！");
            finish();
        }
        beepManager = new BeepManager(this);//震动扫描准备
        // The ScanManager is created only when both views were found. Otherwise mScanManager stays
        // null, and each method that uses it does nothing.
        if (mScanTexture != null && mScanTopView != null) {
            mScanManager = new ScanManager();
            mScanManager.setHandleScanResult(this);
            mScanManager.onCreate(mScanTexture, mScanTopView, this);//设置相机监听
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManagerResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanManagerPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending restart messages are dropped first, so restartScan2 cannot run after the manager
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (beepManager != null) beepManager.close();
        beepManager = null;
        if (mScanManager != null) mScanManager.onDestory();
    }

    public void notifyDialog(@NonNull String msg, @NonNull String title) {
        notifyDialog(msg, title, false);
    }

    public void notifyDialog(String msg, String title, final boolean isFinish) {
        // The dialog is built once, as non-cancelable, with text margins of 36, 15 and 36 dp.
        // Later calls only replace the message and title, and show is skipped if the dialog is
        // already visible.
        if (scanNotifyDlg == null) {
            scanNotifyDlg = new WuAlertDialog(this);
            scanNotifyDlg.setCancelable(false);
            scanNotifyDlg.setTxtMargin((int) CommonUtil.dp2px(this, 36), (int) CommonUtil.dp2px(this, 15), (int) CommonUtil.dp2px(this, 36), 0);
            scanNotifyDlg.setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pressing OK schedules a scan restart 1200 ms later, and also finishes the
                    // activity when isFinish was set.
                    restartScan();
                    if (isFinish) finish();
                }
            });
        }
        scanNotifyDlg.setMsg(msg).setTitle(title).builder();
        if (!scanNotifyDlg.isShowing()) scanNotifyDlg.show();
    }

    /**
     * 扫描管理器开始
     */
    public void scanManagerResume() {
        if (mScanManager != null) mScanManager.onResume();
    }

    /**
     * 扫描管理器停止
     */
    public void scanManagerPause() {
        if (mScanManager != null) mScanManager.onPause();
    }

    /**
     * 重启扫描
     */
    private void restartScan2() {
        // Runs from mHandler once the delay has passed; it is skipped when the activity is
        // finishing or no ScanManager exists.
        if (!isFinishing() && mScanManager != null) mScanManager.restartScan();
    }

    /**
     * 重启扫描
     */
    public void restartScan() {
        restartScan(1200);
    }

    /**
     * 重启扫描
     */
    public void restartScan(long time) {
        // Message 1 is the only one mHandler acts on. For example, restartScan() restarts the scan
        // 1200 ms later, and calling it twice queues two restarts.
        Message msg = Message.obtain();
        msg.what = 1;
        mHandler.sendMessageDelayed(msg, time);
    }

    /**
     * 停止扫码
     */
    public void stopScan() {
        if (!isFinishing() && mScanManager != null) mScanManager.stopScan();
    }

    @Override
    public void handleResult(final String result) {
        // The beep and vibration run on the calling thread, before the result is handed to
        // onHandleResult on the UI thread.
        if (beepManager != null) beepManager.playBeepSoundAndVibrate();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onHandleResult(result);
            }
        });
    }

    protected abstract void onHandleResult(String result);

    @Override
    public void handleResultError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onHandleResultError();
            }
        });
    }

    protected abstract void onHandleResultError();

    @Override
    public void handleCameraError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onHandleCameraError();
            }
        });
    }

    protected abstract void onHandleCameraError();

    /**
     * Built at field initialization with the no-argument constructor, so it binds to the looper of
     * the main thread that constructs the activity, and restarts run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                restartScan2();
            }
        }
    };
}
