/*
 * Holds a business number and the available balance as an int.
 */
package com.renronix.whelper.entity.cloudpos.sale;

public class IncreaseBalanceBean {
    private String businessNo;
    private int availableBalance;

    public String getBusinessNo() {
        return businessNo;
    }

    public int getAvailableBalance() {
        return availableBalance;
    }
}
