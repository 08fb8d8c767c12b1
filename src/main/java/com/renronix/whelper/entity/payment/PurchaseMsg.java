/*
 * Read-only counts of purchase items in the unapproved, rejected and approved states, each 0 by
 * default.
 */
package com.renronix.whelper.entity.payment;

public class PurchaseMsg {
    private int unapproveCount;
    private int rejectedCount;
    private int approvedCount;

    public int getUnapproveCount() {
        return unapproveCount;
    }

    public int getRejectedCount() {
        return rejectedCount;
    }

    public int getApprovedCount() {
        return approvedCount;
    }
}
