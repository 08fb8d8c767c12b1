/*
 * Stores five string values for one promotion plan row, including PlanID, PromoPrice, a memo and
 * an IsCurPromo flag text. Its accessors hand the values back unchanged with no checks.
 */
package com.renronix.whelper.entity.promotion;

public class PromotionDepreBean {
    private String IsCurPromo;
    private String PlanID;
    private String PromoMemo;
    /**
     * PromoPrice is text rather than a number, so arithmetic or sorting by price needs the caller
     * to parse it, and it stays null until set.
     */
    private String PromoPrice;
    private String StartDate_EndDate;

    public String getIsCurPromo() {
        return IsCurPromo;
    }

    public void setIsCurPromo(String IsCurPromo) {
        this.IsCurPromo = IsCurPromo;
    }

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String PlanID) {
        this.PlanID = PlanID;
    }

    public String getPromoMemo() {
        return PromoMemo;
    }

    public void setPromoMemo(String PromoMemo) {
        this.PromoMemo = PromoMemo;
    }

    public String getPromoPrice() {
        return PromoPrice;
    }

    public void setPromoPrice(String PromoPrice) {
        this.PromoPrice = PromoPrice;
    }

    public String getStartDate_EndDate() {
        return StartDate_EndDate;
    }

    public void setStartDate_EndDate(String StartDate_EndDate) {
        this.StartDate_EndDate = StartDate_EndDate;
    }
}
