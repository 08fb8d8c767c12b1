/*
 * Carries a cash payment amount with an int psId, a description and an allowCache text, all given
 * to the constructor at once. Each field can be read and replaced later through its getter and
 * setter, with no checks on the values. The amount is a double, so it is subject to floating-point
 * rounding.
 */
package com.renronix.whelper.entity.eventbus;

public class CashPayEvent {

    private double cashPay;
    private int psId;
    private String description;
    private String allowCache;

    public CashPayEvent(double cashPay, int psId, String description, String allowCache) {
        this.cashPay = cashPay;
        this.psId = psId;
        this.description = description;
        this.allowCache = allowCache;
    }

    public void setCashPay(double cashPay) {
        this.cashPay = cashPay;
    }

    public double getCashPay() {
        return cashPay;
    }

    public int getPsId() {
        return psId;
    }

    public void setPsId(int psId) {
        this.psId = psId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAllowCache() {
        return allowCache;
    }

    public void setAllowCache(String allowCache) {
        this.allowCache = allowCache;
    }
}
