/*
 * Holds a scan type number and an H5 page address, each read and written through a plain getter
 * and setter with no checks.
 */
package com.renronix.whelper.entity.h5;

public class ScanOpenBean {
    private int scanType;
    /**
     * H5页面地址
     */
    private String url;

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
