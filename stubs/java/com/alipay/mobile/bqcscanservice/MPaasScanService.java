// Stand-in for mPaaS scan's MPaasScanService: camera, display, torch, zoom and the engines that get recognised codes.
package com.alipay.mobile.bqcscanservice;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.TextureView;

public interface MPaasScanService {

    void setTraceLogger(MPaasLogger.BqcLogger logger);

    void serviceInit(Bundle bundle);

    void serviceOut(Bundle bundle);

    CameraHandler getCameraHandler();

    void setDisplay(TextureView textureView);

    Camera getCamera();

    boolean isTorchOn();

    void setTorch(boolean on);

    void setScanRegion(Rect rect);

    void setZoom(int zoom);

    /** Codes are handed on only while scanning is enabled. */
    void setScanEnable(boolean enable);

    /** The callback that codes of this scan type go to. */
    void regScanEngine(String type, BQCScanEngine.EngineCallback callback);

    void setScanType(String type);
}
