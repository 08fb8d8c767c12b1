/*
 * Read-only fee row: an int id, fee, client and supplier codes with their descriptions, creator
 * name and account, a long collectDate and a double amount. No field is assigned inside the class.
 */
package com.renronix.whelper.entity.free;

public class ListBean {
    private int id;
    private String serviceFeeNo;
    private String feeTypeDesc;
    private String mandt;
    private String mandtDesc;
    private String supplierCode;
    private String supplierName;
    private String createName;
    private String createAccount;
    /**
     * Stored as a long number, not as formatted text, so callers must format it themselves. It
     * reads 0 when never set.
     */
    private long collectDate;
    /**
     * Reads 0.0 when absent, which is the same value as a real zero amount.
     */
    private double amount;

    public int getId() {
        return id;
    }

    public String getServiceFeeNo() {
        return serviceFeeNo;
    }

    public String getFeeTypeDesc() {
        return feeTypeDesc;
    }

    public String getMandt() {
        return mandt;
    }

    public String getMandtDesc() {
        return mandtDesc;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateAccount() {
        return createAccount;
    }

    public long getCollectDate() {
        return collectDate;
    }

    public double getAmount() {
        return amount;
    }
}
