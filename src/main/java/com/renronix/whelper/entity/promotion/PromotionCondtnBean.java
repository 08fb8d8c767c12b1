/*
 * Plain bean of five string values for one promotion condition. The values are stored and returned
 * exactly as given, with no parsing or checks.
 */
package com.renronix.whelper.entity.promotion;

public class PromotionCondtnBean {
    /**
     * No constructor is declared, so every field begins null until its setter is called.
     */
    private String IsCurPromo;
    private String PromoID;
    /**
     * ScoreDeductValue and StartDate_EndDate are kept as strings too, so any number or date range
     * inside them must be parsed by the caller.
     */
    private String ScoreDeductValue;
    private String ShortName;
    private String StartDate_EndDate;

    public String getIsCurPromo() {
        return IsCurPromo;
    }

    public void setIsCurPromo(String IsCurPromo) {
        this.IsCurPromo = IsCurPromo;
    }

    public String getStartDate_EndDate() {
        return StartDate_EndDate;
    }

    public void setStartDate_EndDate(String StartDate_EndDate) {
        this.StartDate_EndDate = StartDate_EndDate;
    }

    public String getPromoID() {
        return PromoID;
    }

    public void setPromoID(String PromoID) {
        this.PromoID = PromoID;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    public String getScoreDeductValue() {
        return ScoreDeductValue;
    }

    public void setScoreDeductValue(String ScoreDeductValue) {
        this.ScoreDeductValue = ScoreDeductValue;
    }
}
