package com.renronix.scan;

/**
 * Receives scan outcomes; ScanManager passes decoded text and camera errors here.
 */
public interface HandleScanResult {

    /**
     * 处理扫描结果
     * @param desc
     */
    void handleResult(String desc);

    /**
     * 处理扫描结果异常
     */
    void handleResultError();

    /**
     * 处理相机异常
     */
    void handleCameraError();
}
