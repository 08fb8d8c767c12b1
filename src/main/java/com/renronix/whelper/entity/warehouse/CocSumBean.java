/*
 * Holds overall receiving totals as text: total, received and not-received counts, a progress
 * percentage, and lorry and vendor counts. All six fields start null and are stored and returned
 * unchanged. No method here derives the percentage or checks that received plus not received
 * equals the total, so the object only carries whatever values its setters were given.
 */
package com.renronix.whelper.entity.warehouse;

public class CocSumBean {
    private String totalCount;
    private String receiveCount;
    private String notReceiveCount;
    private String progressPercent;
    private String lorryCount;
    private String vendorCount;

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setReceiveCount(String receiveCount) {
        this.receiveCount = receiveCount;
    }

    public void setNotReceiveCount(String notReceiveCount) {
        this.notReceiveCount = notReceiveCount;
    }

    public void setProgressPercent(String progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setLorryCount(String lorryCount) {
        this.lorryCount = lorryCount;
    }

    public void setVendorCount(String vendorCount) {
        this.vendorCount = vendorCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getReceiveCount() {
        return receiveCount;
    }

    public String getNotReceiveCount() {
        return notReceiveCount;
    }

    public String getProgressPercent() {
        return progressPercent;
    }

    public String getLorryCount() {
        return lorryCount;
    }

    public String getVendorCount() {
        return vendorCount;
    }
}
