/*
 * Carries one row of historical sales as plain strings, keyed by MerchID, OrgNO and WeekNO, with
 * amount, cost and quantity figures beside them. No field is parsed or checked here, so numbers
 * keep whatever text they were set with and callers must convert them. Every field is a String, so
 * Java serialization of a row needs nothing beyond the Serializable marker.
 */
package com.renronix.whelper.entity.goods;

import java.io.Serializable;

public class HistorySalesBean implements Serializable{

    private String AddCol1;
    private String MerchID;
    private String OrgNO;
    /**
     * SaleAmt and SaleAmt1, like SaleCost and SaleCost1, are separate values that are set and read
     * on their own; nothing in this class links or sums them.
     */
    private String SaleAmt;
    private String SaleAmt1;
    private String SaleCost;
    private String SaleCost1;
    private String SaleQuantity;
    private String WeekNO;

    public void setAddCol1(String AddCol1) {
        this.AddCol1 = AddCol1;
    }

    public void setMerchID(String MerchID) {
        this.MerchID = MerchID;
    }

    public void setOrgNO(String OrgNO) {
        this.OrgNO = OrgNO;
    }

    public void setSaleAmt(String SaleAmt) {
        this.SaleAmt = SaleAmt;
    }

    public void setSaleAmt1(String SaleAmt1) {
        this.SaleAmt1 = SaleAmt1;
    }

    public void setSaleCost(String SaleCost) {
        this.SaleCost = SaleCost;
    }

    public void setSaleCost1(String SaleCost1) {
        this.SaleCost1 = SaleCost1;
    }

    public void setSaleQuantity(String SaleQuantity) {
        this.SaleQuantity = SaleQuantity;
    }

    public void setWeekNO(String WeekNO) {
        this.WeekNO = WeekNO;
    }

    public String getAddCol1() {
        return AddCol1;
    }

    public String getMerchID() {
        return MerchID;
    }

    public String getOrgNO() {
        return OrgNO;
    }

    public String getSaleAmt() {
        return SaleAmt;
    }

    public String getSaleAmt1() {
        return SaleAmt1;
    }

    public String getSaleCost() {
        return SaleCost;
    }

    public String getSaleCost1() {
        return SaleCost1;
    }

    public String getSaleQuantity() {
        return SaleQuantity;
    }

    public String getWeekNO() {
        return WeekNO;
    }
}
