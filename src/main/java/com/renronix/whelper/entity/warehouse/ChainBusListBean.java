/*
 * Holds one storage entry's row progress as text: its name, total row count, completed count and
 * completed rate. Each value is stored and returned unchanged, the rate is not computed from the
 * counts here, and all four fields start null.
 */
package com.renronix.whelper.entity.warehouse;

public class ChainBusListBean {
    private String storageName;
    private String totalRowNum;
    private String completeNum;
    private String completedRate;

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public void setTotalRowNum(String totalRowNum) {
        this.totalRowNum = totalRowNum;
    }

    public void setCompleteNum(String completeNum) {
        this.completeNum = completeNum;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getTotalRowNum() {
        return totalRowNum;
    }

    public String getCompleteNum() {
        return completeNum;
    }

    public String getCompletedRate() {
        return completedRate;
    }

    public void setCompletedRate(String completedRate) {
        this.completedRate = completedRate;
    }
}
