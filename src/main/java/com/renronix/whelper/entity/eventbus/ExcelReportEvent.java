/*
 * Event whose file path and file name are set once by the constructor; no setter changes them
 * later.
 */
package com.renronix.whelper.entity.eventbus;

public class ExcelReportEvent {
    private String path;
    private String fileName;

    public ExcelReportEvent(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }
}
