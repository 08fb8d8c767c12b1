// Stand-in for mPaaS scan's BQCScanCallback: the camera and engine events a scan screen is told of.
package com.alipay.mobile.bqcscanservice;

public interface BQCScanCallback {

    void onPreOpenCamera();

    void onParametersSetted(long code);

    void onEngineLoadSuccess();

    void onSurfaceUpdated();

    void onSurfaceAvaliable();

    void onCameraOpened();

    void onStartingPreview();

    void onPreviewFrameShow();

    void onError(BQCScanError error);

    void onCameraReady();

    void onCameraClose();

    void onCameraFrameRecognized(boolean recognized, long frameId);

    void onCameraParametersSetFailed();

    void onCameraAutoFocus(boolean success);

    void onCameraManualFocusResult(boolean success);

    void onSetEnable();

    void onOuterEnvDetected(boolean detected);
}
