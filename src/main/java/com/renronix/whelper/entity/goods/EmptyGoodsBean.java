/*
 * Read-only goods row with SKU, bar code, name and an end quantity. The quantity is kept as a
 * string and must be parsed before use in arithmetic.
 */
package com.renronix.whelper.entity.goods;

public class EmptyGoodsBean {
    private String SKU;
    private String barCode;
    private String merchName;
    private String endQuantity;

    public String getSKU() {
        return SKU;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getEndQuantity() {
        return endQuantity;
    }
}
