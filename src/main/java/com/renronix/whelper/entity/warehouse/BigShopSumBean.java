/*
 * Holds summary box counts (total, completed, not completed) and a completion rate, all as text
 * that is stored and returned unchanged. Nothing here derives the rate or checks that completed
 * plus not completed equals the total, so whoever fills the object must keep them consistent.
 */
package com.renronix.whelper.entity.warehouse;

public class BigShopSumBean {
    private String boxesTotalNum;
    private String boxesCompleteNum;
    private String boxesCompleteRate;
    private String boxesNotCompleteNum;

    public void setBoxesCompleteRate(String boxesCompleteRate) {
        this.boxesCompleteRate = boxesCompleteRate;
    }

    public void setBoxesTotalNum(String boxesTotalNum) {
        this.boxesTotalNum = boxesTotalNum;
    }

    public void setBoxesCompleteNum(String boxesCompleteNum) {
        this.boxesCompleteNum = boxesCompleteNum;
    }

    public void setBoxesNotCompleteNum(String boxesNotCompleteNum) {
        this.boxesNotCompleteNum = boxesNotCompleteNum;
    }

    public String getBoxesCompleteRate() {
        return boxesCompleteRate;
    }

    public String getBoxesTotalNum() {
        return boxesTotalNum;
    }

    public String getBoxesCompleteNum() {
        return boxesCompleteNum;
    }

    public String getBoxesNotCompleteNum() {
        return boxesNotCompleteNum;
    }
}
