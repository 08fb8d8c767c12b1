/*
 * Turns the web page activity into a camera scanning page: the layout adds a texture view and a
 * scan overlay, and initData builds a ScanManager over them only when both views are found.
 * Lifecycle calls are passed on to the ScanManager, and its HandleScanResult callbacks are moved
 * onto the UI thread and into the three abstract hooks. Subclasses resume scanning with
 * restartScan, which queues a delayed message (what = 1) that mHandler turns into a guarded
 * ScanManager.restartScan call. onDestroy drops any queued message before releasing the beeper and
 * the scanner.
 */
package com.wm.wmcommon.base;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.wm.wmcommon.R;
import com.renronix.lib.common.BeepManager;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.scan.HandleScanResult;
import com.renronix.scan.ScanManager;
import com.renronix.scan.widget.APTextureView;
import com.renronix.scan.widget.ScanView;

/*
 * 自定义webview-支持扫一扫 Activity 基类
 */
public abstract class BaseAgentScanCodeAct extends BaseAgentWebViewActivity implements HandleScanResult {

    protected APTextureView mScanTexture;
    protected ScanView mScanTopView;
    protected BeepManager beepManager;
    protected ScanManager mScanManager;
    /**
     * Handles only what == 1, the message queued by restartScan(long); any other message is
     * ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                restartScan2();
            }
        }
    };

    @Override
    protected int loadLayoutId() {
        // The keep-screen-on flag is added whenever the layout id is requested, so the screen
        // stays awake for the whole scanning page.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.act_base_agent_webview_scan;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mScanTexture = (APTextureView) $(R.id.texture_scan);
        mScanTopView = (ScanView) $(R.id.tool_scan);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without camera permission the user is told and the activity is asked to finish.
        if (!PermissionUtil.getInstance().hasPermissions(this, Manifest.permission.CAMERA)){
            showFailToast("没有相机使用权限，请在‘权限管理’内设置！");
            finish();
        }
        mWebView.isShowProgressBar(false);
        beepManager = new BeepManager(this);
        // The scanner exists only when both views were found, and every later use checks
        // mScanManager for null, so a layout without them still works as a plain web page.
        if (mScanTexture != null && mScanTopView != null) {
            mScanManager = new ScanManager();
            mScanManager.setHandleScanResult(this);
            mScanManager.onCreate(mScanTexture, mScanTopView, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mScanManager != null) {
            mScanManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mScanManager != null) {
            mScanManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending restart messages are removed so no delayed restart reaches a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        if (beepManager != null) {
            beepManager.close();
        }
        beepManager = null;
        if (mScanManager != null){
            mScanManager.onDestory();
        }
    }

    //延迟消息到达后，若界面仍在则重启扫描
    private void restartScan2() {
        // The delayed message can arrive after the page started closing, so the restart is skipped
        // then.
        if (!isFinishing() && mScanManager != null){
            mScanManager.restartScan();
        }
    }

    //重启扫描
    public void restartScan(){
        // Default delay of 1200 ms before scanning resumes.
        restartScan(1200);
    }

    //重启扫描
    public void restartScan(long ms){
        // Each call queues its own message, so calling twice quickly restarts the scanner twice.
        Message msg = Message.obtain();
        msg.what = 1;
        mHandler.sendMessageDelayed(msg,ms);
    }

    //停止扫描
    public void stopScan(){
        if (!isFinishing() && mScanManager != null){
            mScanManager.stopScan();
        }
    }

    //扫描结果回调
    @Override
    public void handleResult(final String result) {
        // The beep plays on the calling thread before the result is handed to the UI thread.
        if (beepManager != null){
            beepManager.playBeepSoundAndVibrate();
        }
        // runOnUiThread lets subclass hooks touch views whatever thread ScanManager reports on.
        runOnUiThread(() -> onHandleResult(result));
    }

    //扫描结果错误回调
    @Override
    public void handleResultError() {
        runOnUiThread(() -> onHandleResultError());
    }

    //相机打开错误回调
    @Override
    public void handleCameraError() {
        runOnUiThread(() -> onHandleCameraError());
    }

    /**
     * Called on the UI thread with the decoded text; scanning resumes only if the subclass calls
     * restartScan.
     */
    protected abstract void onHandleResult(String result);

    protected abstract void onHandleResultError();

    protected abstract void onHandleCameraError();
}
