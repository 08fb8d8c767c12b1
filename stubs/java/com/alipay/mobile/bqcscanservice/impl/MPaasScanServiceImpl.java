// Stand-in for mPaaS scan's MPaasScanServiceImpl: runs the camera callbacks; recognises nothing itself but hands on a code given to handInCode.
package com.alipay.mobile.bqcscanservice.impl;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.TextureView;

import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;

import java.util.HashMap;
import java.util.Map;

public class MPaasScanServiceImpl implements MPaasScanService {

    private static final String TAG = "MPaasScanService";
    /** The service whose camera is open: the one a handed-in code reaches. */
    private static volatile MPaasScanServiceImpl sOpen;

    private final Map<String, BQCScanEngine.EngineCallback> engines = new HashMap<>();
    private final CameraDevice cameraHandler = new CameraDevice();
    private MPaasLogger.BqcLogger logger;
    private BQCScanCallback callback;
    private Camera camera;
    private TextureView display;
    private String scanType;
    private volatile boolean scanEnable;
    private boolean torchOn;
    private Rect scanRegion;
    private long openCount;

    /**
     * Hands a code to the open service as if its camera had recognised it: it reaches the engine of
     * the current scan type when scanning is enabled. Returns whether it was handed on.
     */
    public static boolean handInCode(String text) {
        MPaasScanServiceImpl service = sOpen;
        if (service == null || !service.scanEnable) {
            return false;
        }
        BQCScanEngine.EngineCallback engine = service.engines.get(service.scanType);
        if (!(engine instanceof MaScanCallback)) {
            return false;
        }
        ((MaScanCallback) engine).onResultMa(new MultiMaScanResult(new MaScanResult(text)));
        return true;
    }

    @Override
    public void setTraceLogger(MPaasLogger.BqcLogger logger) {
        this.logger = logger;
    }

    @Override
    public void serviceInit(Bundle bundle) {
    }

    @Override
    public void serviceOut(Bundle bundle) {
        cameraHandler.closeCamera();
        engines.clear();
    }

    @Override
    public CameraHandler getCameraHandler() {
        return cameraHandler;
    }

    @Override
    public void setDisplay(TextureView textureView) {
        display = textureView;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public boolean isTorchOn() {
        return torchOn;
    }

    @Override
    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            torchOn = on;
        } catch (Exception e) {
            log("torch", e);
        }
    }

    @Override
    public void setScanRegion(Rect rect) {
        // The region is only stored here, because nothing is recognised from frames. In the
        // library, the region bounds the part of the frame that recognition searches.
        scanRegion = rect;
    }

    @Override
    public void setZoom(int zoom) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
            camera.setParameters(parameters);
        } catch (Exception e) {
            log("zoom", e);
        }
    }

    @Override
    public void setScanEnable(boolean enable) {
        scanEnable = enable;
    }

    @Override
    public void regScanEngine(String type, BQCScanEngine.EngineCallback callback) {
        engines.put(type, callback);
    }

    @Override
    public void setScanType(String type) {
        scanType = type;
    }

    private void log(String what, Exception e) {
        if (logger != null) {
            logger.e(TAG, what, e);
        }
    }

    private class CameraDevice implements CameraHandler {

        @Override
        public void init(Context context, BQCScanCallback scanCallback) {
            callback = scanCallback;
        }

        @Override
        public void openCamera() {
            if (camera != null) {
                return;
            }
            if (callback != null) callback.onPreOpenCamera();
            try {
                camera = Camera.open();
                if (camera == null && Camera.getNumberOfCameras() > 0) {
                    camera = Camera.open(0);
                }
            } catch (Exception e) {
                log("open", e);
                camera = null;
            }
            if (camera == null) {
                if (callback != null) callback.onError(new BQCScanError("camera cannot be opened"));
                return;
            }
            sOpen = MPaasScanServiceImpl.this;
            torchOn = false;
            if (callback != null) {
                callback.onParametersSetted(++openCount);
                callback.onCameraOpened();
                callback.onCameraReady();
            }
        }

        @Override
        public void closeCamera() {
            if (camera == null) {
                return;
            }
            camera.stopPreview();
            camera.release();
            camera = null;
            torchOn = false;
            if (sOpen == MPaasScanServiceImpl.this) {
                sOpen = null;
            }
            if (callback != null) callback.onCameraClose();
        }

        @Override
        public void onSurfaceViewAvailable() {
            if (camera == null || display == null) {
                return;
            }
            try {
                if (display.getSurfaceTexture() != null) {
                    camera.setPreviewTexture(display.getSurfaceTexture());
                }
                camera.startPreview();
            } catch (Exception e) {
                log("preview", e);
                return;
            }
            if (callback != null) {
                callback.onStartingPreview();
                callback.onPreviewFrameShow();
            }
        }

        @Override
        public void release(long code) {
            closeCamera();
        }
    }
}
