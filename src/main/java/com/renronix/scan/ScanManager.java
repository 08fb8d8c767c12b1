/*
 * Runs a camera code scanner for one activity and reports decoded text or errors to a
 * HandleScanResult. It ties together a scan service, that service's camera handler, a ScanHandler
 * and a ScanView. The host calls onCreate, then onResume and onPause in step with the activity,
 * and onDestory last. onResume opens the camera, and the service callbacks then finish setup in
 * this order: parameters set, surface available, first preview frame. pauseOrResume is shared with
 * those callbacks so that events arriving after onPause are ignored.
 */
package com.renronix.scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.renronix.scan.widget.APTextureView;
import com.renronix.scan.widget.ScanView;

public class ScanManager implements ScanHandler.ScanResultCallback {

    private Activity mActivity;
    /**
     * Lifecycle marker: 0 before the first resume, 1 after onResume, -1 after onPause. Several
     * camera callbacks return early when it is -1.
     */
    private int pauseOrResume = 0;
    private boolean scanSuccess = false;
    /**
     * Stays false until the service reports its parameters. Until then
     * configPreviewAndRecognitionEngine does nothing, so the call made from onCreate has no
     * effect.
     */
    private boolean bqcServiceSetup;
    private APTextureView mSurfaceView;
    private CameraHandler cameraScanHandler;
    private ScanHandler scanHandler;
    private MPaasScanService bqcScanService;
    /**
     * Code handed over by onParametersSetted and passed back to release in onPause. It stays -1 if
     * parameters were never set.
     */
    private long postcode = -1;
    /**
     * Computed once on the first preview frame and reused on later frames and resumes.
     */
    private Rect scanRect;
    private HandleScanResult handleScanResult;
    private ScanView mScanTopView;
    /**
     * Bound to the main looper, so the zoom steps posted by invalidate run on the UI thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while a stepped zoom ramp is running, which stops startAutoZoom from starting another
     * one. It is written from the posted runnables and read by callers.
     */
    private volatile boolean disableConitueZoom;
    /**
     * Number of zoom steps in one ramp. startAutoZoom also rejects any zoomValue at or above this
     * number.
     */
    private final int MaxIndex = 10;

    private BQCScanCallback bqcScanCallback = new BQCScanCallback() {
        public void onPreOpenCamera() {
        }

        // The code is stored and setup is finished on the UI thread. Both happen only while the
        // activity is still alive.
        public void onParametersSetted(final long code) {
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        postcode = code;
                        bqcServiceSetup = true;
                        configPreviewAndRecognitionEngine();
                    }
                });
            }
        }

        public void onEngineLoadSuccess() {
        }

        public void onSurfaceUpdated() {
        }

        public void onSurfaceAvaliable() {
            // Once onPause has run, a late surface event must not touch the camera handler,
            // because it has already been released.
            if (pauseOrResume == -1) {
                return;
            }
            if (bqcScanService != null) {
                cameraScanHandler.onSurfaceViewAvailable();
            }
        }

        public void onCameraOpened() {
            if (pauseOrResume == -1) {
            }
        }

        public void onStartingPreview() {
        }

        public void onPreviewFrameShow() {
            if (pauseOrResume == -1) {
                return;
            }
            // The scan rectangle needs measured view sizes and changes view transforms, so it is
            // built on the UI thread.
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        initScanRect();
                    }
                });
            }
        }

        public void onError(BQCScanError error) {
            if (pauseOrResume == -1) {
                return;
            }
            // Camera errors are passed on only while the screen is active and not finishing, and
            // only if a result handler is set.
            if (mActivity != null && !mActivity.isFinishing()) {
                if (handleScanResult != null) {
                    handleScanResult.handleCameraError();
                }
            }
        }

        public void onCameraReady() {
            // Every time the camera becomes ready, zoom is reset to 0, so a ramp from an earlier
            // session does not carry over.
            initZoom(0);
        }

        public void onCameraClose() {
            // There is no pause check here, so the scan view's animation also stops when the close
            // comes from onPause.
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mScanTopView != null) {
                            mScanTopView.stopScan();
                        }
                    }
                });
            }
        }

        public void onCameraFrameRecognized(boolean arg0, long arg1) {
        }

        public void onCameraParametersSetFailed() {
        }

        public void onCameraAutoFocus(boolean arg0) {
        }

        public void onCameraManualFocusResult(boolean arg0) {
        }

        public void onSetEnable() {
        }

        public void onOuterEnvDetected(boolean arg0) {
        }
    };

    private ScanView.ToolScanTopViewCallback scanTopViewCallback = new ScanView.ToolScanTopViewCallback() {

        public void scanSuccess() {
            ScanManager.this.scanSuccess = true;
        }

        public boolean turnTorch() {
            if (bqcScanService != null) {
                // The state is read again after the toggle, so the returned value is what the
                // camera actually reports rather than the requested value.
                boolean on = bqcScanService.isTorchOn();
                bqcScanService.setTorch(!on);
                on = bqcScanService.isTorchOn();
                return on;
            }
            return false;
        }

        public void stopPreview(final boolean isNeedUpdateScanView) {
            realStopPreview();
        }

        public void startPreview() {
            if (scanHandler == null) {
                scanHandler = new ScanHandler();
                scanHandler.setBqcScanService(bqcScanService);
            }
            // The camera is reopened only if none is open; a repeated call while the preview runs
            // does nothing.
            if (bqcScanService != null && bqcScanService.getCamera() == null) {
                autoStartScan();
            }
        }

        public void clearSurface() {
        }

        public void turnEnvDetection(boolean isEnable) {
        }
    };

    /**
     * Starts the scan view and limits decoding to its rectangle. On the first call it also zooms
     * the preview about the screen centre by screenWidth / cropWidth, clamped to the range 1 to
     * 1.5. For example, a 1080 px screen with an 810 px crop gives 1.33, and a 540 px crop gives
     * 2, which is clamped to 1.5.
     */
    private void initScanRect() {
        mScanTopView.startScan();
        if (scanRect == null) {
            scanRect = mScanTopView.getScanRect(bqcScanService.getCamera(),mSurfaceView.getWidth(), mSurfaceView.getHeight());
            float widthRate = mScanTopView.getCropWidth();
            // The scan region is set on this path only when the crop width is positive. With no
            // crop width, the rectangle is cached but no region is applied.
            if (widthRate > 0) {
                WindowManager manager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
                float screenWidth = manager.getDefaultDisplay().getWidth();
                float screenHeight = manager.getDefaultDisplay().getHeight();
                float scale = screenWidth / widthRate;
                if (scale < 1) {
                    scale = 1;
                }
                if (scale > 1.5f) {
                    scale = 1.5f;
                }
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale,screenWidth / 2, screenHeight / 2);
                mSurfaceView.setTransform(matrix);
                bqcScanService.setScanRegion(scanRect);
            }
        } else {
            bqcScanService.setScanRegion(scanRect);
        }
    }

    /**
     * Sets the camera zoom directly through Camera.Parameters. If there is no camera the call does
     * nothing, and any exception from the driver is swallowed.
     */
    public void initZoom(int value) {
        try {
            Camera camera = bqcScanService.getCamera();
            if (camera != null) {
                int maxZoom = camera.getParameters().getMaxZoom();
                int curZoom = camera.getParameters().getZoom();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setZoom(value);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
        }
    }

    public void onCreate(APTextureView cameraPreview, ScanView topView, Activity activity) {
        mActivity = activity;
        bqcScanService = new MPaasScanServiceImpl();
        bqcScanService.setTraceLogger(new MPaasLogger.BqcLogger() {
            public void i(String tag, String message) {
                Log.i(tag, message);
            }

            @Override
            public void d(String tag, String message) {
                Log.d(tag, message);
            }

            @Override
            public void v(String tag, String message) {
                Log.v(tag, message);
            }

            @Override
            public void w(String tag, String message) {
                Log.w(tag, message);
            }

            @Override
            public void e(String tag, String message) {
                Log.e(tag, message);
            }

            @Override
            public void e(String tag, String message, Throwable e) {
                Log.e(tag, message, e);
            }

            @Override
            public boolean isDebuggable() {
                return false;
            }

        });
        // The camera handler is fetched only after serviceInit has run.
        bqcScanService.serviceInit(null);
        cameraScanHandler = bqcScanService.getCameraHandler();
        scanHandler = new ScanHandler();
        scanHandler.setBqcScanService(bqcScanService);
        mSurfaceView = cameraPreview;
        mScanTopView = topView;
        // This runs before bqcServiceSetup is set, so at this point it returns without doing
        // anything. The real configuration happens in onParametersSetted.
        configPreviewAndRecognitionEngine();
        mScanTopView.setToolScanTopViewCallback(scanTopViewCallback);
        mScanTopView.setScanManager(this);
        mScanTopView.attachActivity(mActivity);

    }

    public void onResume() {
        pauseOrResume = 1;
        if (scanHandler == null) {
            scanHandler = new ScanHandler();
            scanHandler.setBqcScanService(bqcScanService);
        }
        // Without the scan view, onCreate has not run and autoStartScan would have no camera
        // handler to work with. Exceptions from opening the camera are logged, and resume carries
        // on.
        if (mScanTopView != null) {
            try {
                autoStartScan();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onPause() {
        pauseOrResume = -1;
        // The camera is closed and scanning disabled first, then the handle from
        // onParametersSetted is released.
        realStopPreview();
        if (bqcScanService != null && cameraScanHandler != null) {
            cameraScanHandler.release(postcode);
        }
        if (scanHandler != null) {
            scanHandler.reset();
        }
    }

    public void onDestory() {
        if (bqcScanService != null) {
            // Teardown order: stop the service, detach the ScanHandler from this context, detach
            // the view, then drop the activity reference.
            bqcScanService.serviceOut(null);
        }
        if (scanHandler != null) {
            scanHandler.removeContext();
            scanHandler.destroy();
        }
        if (mScanTopView != null) {
            mScanTopView.detachActivity();
        }
        mActivity = null;
    }

    /**
     * Binds the preview surface to the service and registers the decode engines. The scan type is
     * changed while scanning is disabled, then scanning is enabled again.
     */
    private void configPreviewAndRecognitionEngine() {
        if (mSurfaceView != null && bqcServiceSetup) {
            bqcScanService.setDisplay(mSurfaceView);
            cameraScanHandler.onSurfaceViewAvailable();
            if (scanHandler == null) {
                scanHandler = new ScanHandler();
                scanHandler.setBqcScanService(bqcScanService);
            }
            scanHandler.registerAllEngine(false);
            if (bqcScanService != null) {
                scanHandler.disableScan();
                scanHandler.setScanType(ScanType.SCAN_MA);
                scanHandler.enableScan();
            }
        }
    }

    public void setHandleScanResult(HandleScanResult handleScanResult) {
        this.handleScanResult = handleScanResult;
    }

    /**
     * Starts a 10-step zoom ramp toward (int) proportion, one step about every 20 ms. A call with
     * a negative proportion, a zoomValue of 10 or more, or made while a ramp is running clears the
     * flag and returns without starting a ramp.
     */
    public void startAutoZoom(float proportion, int zoomValue) {
        if (proportion < 0 || disableConitueZoom || zoomValue >= MaxIndex) {
            disableConitueZoom = false;
            return;
        }
        disableConitueZoom = true;
        // The proportion, truncated to an int, becomes the ramp's maximum zoom.
        invalidate(0, (int)proportion);
    }

    private void setZoom(int currentZoom, int index, int maxZoom) {
        if (bqcScanService!=null){
            bqcScanService.setZoom(currentZoom);
        }
        // Each step schedules the next one, so the ramp moves forward one index per posted
        // runnable.
        invalidate(index + 1, maxZoom);
    }

    private void invalidate(final int index, final int maxZoom) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index < MaxIndex) {
                    // Each step is the truncated tenth of maxZoom times the step number. With
                    // maxZoom 50 the zooms are 5, 10, … 50, and the run with index 10 then clears
                    // the flag. With maxZoom 5 the step is (int) 0.5 = 0, so every step sets zoom
                    // 0.
                    setZoom((int) (maxZoom * 1.0f / MaxIndex) * (index + 1), index,  maxZoom);
                } else {
                    disableConitueZoom = false;
                }
            }
        }, 20);
    }

    public boolean isTorchOn() {
        return bqcScanService != null&&bqcScanService.isTorchOn();
    }

    private void autoStartScan() {
        // The camera handler is initialised with the callback and the ScanHandler gets its context
        // before the camera opens, so the first events have somewhere to go.
        cameraScanHandler.init(mActivity, bqcScanCallback);
        scanHandler.setContext(mActivity, this);
        startPreview();
    }

    private void startPreview() {
        cameraScanHandler.openCamera();
        bqcScanService.setScanEnable(true);
    }

    private void realStopPreview() {
        cameraScanHandler.closeCamera();
        scanHandler.disableScan();
    }

    public void restartScan() {
        if (scanHandler!=null){
            // Decoding starts again after onResultMa has disabled it.
            scanHandler.enableScan();
            scanSuccess = false;
        }
    }

    public void stopScan() {
        if (scanHandler!=null){
            scanHandler.disableScan();
        }
    }

    @Override
    public BQCScanEngine.EngineCallback makeScanResultCallback(ScanType scanType) {
        // Only SCAN_MA gets a callback; any other scan type gets null.
        if (scanType == ScanType.SCAN_MA) {
            return new MaScanCallbackWithDecodeInfoSupport() {
                @Override
                public void onGetAvgGray(int avgGray) {
                    if (mScanTopView != null) {
                        mScanTopView.onGetAvgGray(avgGray);
                    }
                }
                @Override
                public void onGetMaProportionAndSource(float prop, int source) {
                }
                @Override
                public void onGetRecognizeStage(int stage) {
                }
                @Override
                public void onGetMaProportion(float percent) {
                    if (mScanTopView != null) {
                        mScanTopView.onGetMaProportion(percent);
                    }
                }
                @Override
                public void onResultMa(MultiMaScanResult multiMaScanResult) {
                    // Scanning is disabled before the result is passed on, so no more frames are
                    // decoded until restartScan. This happens even when the result holds no codes.
                    scanSuccess = true;
                    if (scanHandler != null) {
                        scanHandler.disableScan();
                        scanHandler.shootSound();
                    }
                    if (multiMaScanResult != null && multiMaScanResult.maScanResults != null
                            && multiMaScanResult.maScanResults.length > 0) {
                        if (handleScanResult != null) {
                            // When several codes are found, only the text of the first one is
                            // reported.
                            handleScanResult.handleResult(multiMaScanResult.maScanResults[0].text);
                        }
                    }
                }
                @Override
                public void onGetWhetherFrameBlur(float mean, float variance, boolean whetherBlur) {
                }
            };
        }
        return null;
    }

    /**
     * Combines the decode-info and result callbacks so that one anonymous class can implement
     * both.
     */
    interface MaScanCallbackWithDecodeInfoSupport extends IOnMaSDKDecodeInfo, MaScanCallback {

    }

}
