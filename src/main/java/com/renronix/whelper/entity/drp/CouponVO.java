/*
 * Serializable coupon record: company, coupon name, preference type given both as an int code and
 * as its name, an amount, and start and end dates kept as strings.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;

public class CouponVO implements Serializable {
    private String companyName;
    private String couponName;
    private int prefType;
    private String prefTypeName;
    /**
     * Held as a double that reads 0.0 when the value was never set, so a missing amount and a zero
     * amount look the same.
     */
    private double cpnAmt;
    private String startDate;
    private String endDate;

    public String getCompanyName() {
        return companyName;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getPrefType() {
        return prefType;
    }

    public String getPrefTypeName() {
        return prefTypeName;
    }

    public double getCpnAmt() {
        return cpnAmt;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
