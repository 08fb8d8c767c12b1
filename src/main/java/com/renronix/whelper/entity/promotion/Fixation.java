/*
 * Pair of a goods code and a goods name, set once in the constructor and never changed afterwards.
 */
package com.renronix.whelper.entity.promotion;

public class Fixation {
    private String goodCode;
    private String goodName;

    public Fixation(String goodCode, String goodName) {
        this.goodCode = goodCode;
        this.goodName = goodName;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public String getGoodName() {
        return goodName;
    }
}
