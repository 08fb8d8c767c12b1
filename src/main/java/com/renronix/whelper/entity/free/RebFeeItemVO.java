/*
 * Read-only row pairing a shop number and name with a goods code and name and a double amount.
 */
package com.renronix.whelper.entity.free;

public class RebFeeItemVO {
    private String shopsNo;
    private String shopsName;
    private String goodsCode;
    private String goodsName;
    private double amount;

    public String getShopsNo() {
        return shopsNo;
    }

    public String getShopsName() {
        return shopsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getAmount() {
        return amount;
    }
}
