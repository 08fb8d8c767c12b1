/*
 * Bundles one FeeInfo record with its list of FreeLog entries; both are plain fields that stay
 * null until set.
 */
package com.renronix.whelper.entity.free;

import java.util.List;

public class FreeInfoPg {

    private FeeInfo feeInfo;
    private List<FreeLog> logs;

    public FeeInfo getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(FeeInfo feeInfo) {
        this.feeInfo = feeInfo;
    }

    public List<FreeLog> getLogs() {
        return logs;
    }

    public void setLogs(List<FreeLog> logs) {
        this.logs = logs;
    }
}
