package com.renronix.scan;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.MPaasScanService;

/**
 * Ties the scan service to its result callbacks: registers one engine per ScanType, switches the
 * scan type and recognition on and off, and plays the shutter beep of a recognised code.
 */
public class ScanHandler {

    private MPaasScanService bqcScanService;
    private Activity context;
    private ScanResultCallback scanResultCallback;
    private boolean enginesRegistered;
    private ToneGenerator toneGenerator;

    public void setBqcScanService(MPaasScanService bqcScanService) {
        this.bqcScanService = bqcScanService;
    }

    public void setContext(Activity context, ScanResultCallback scanResultCallback) {
        this.context = context;
        this.scanResultCallback = scanResultCallback;
    }

    /**
     * Registers the result callback of every scan type; once per camera session unless force.
     */
    public void registerAllEngine(boolean force) {
        if (bqcScanService == null || scanResultCallback == null || (enginesRegistered && !force)) {
            return;
        }
        for (ScanType type : ScanType.values()) {
            BQCScanEngine.EngineCallback callback = scanResultCallback.makeScanResultCallback(type);
            if (callback != null) bqcScanService.regScanEngine(type.toBqcScanType(), callback);
        }
        enginesRegistered = true;
    }

    public void setScanType(ScanType scanType) {
        if (bqcScanService != null) bqcScanService.setScanType(scanType.toBqcScanType());
    }

    public void enableScan() {
        if (bqcScanService != null) bqcScanService.setScanEnable(true);
    }

    public void disableScan() {
        if (bqcScanService != null) bqcScanService.setScanEnable(false);
    }

    public void shootSound() {
        if (context == null) return;
        try {
            if (toneGenerator == null) toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 120);
        } catch (RuntimeException e) {
            // no audio device for the tone: the scan goes on silently
            toneGenerator = null;
        }
    }

    /**
     * After a pause: recognition off; the next camera session registers the engines again.
     */
    public void reset() {
        disableScan();
        enginesRegistered = false;
    }

    public void removeContext() {
        context = null;
        scanResultCallback = null;
    }

    public void destroy() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        bqcScanService = null;
    }

    public interface ScanResultCallback {
        BQCScanEngine.EngineCallback makeScanResultCallback(ScanType scanType);
    }
}
