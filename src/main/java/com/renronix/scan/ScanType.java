package com.renronix.scan;

/**
 * Recognition engines a scan can run; the name is the scan service's type key.
 */
public enum ScanType {
    SCAN_MA("MA");

    private final String type;

    ScanType(String type) {
        this.type = type;
    }

    public String toBqcScanType() {
        return type;
    }
}
