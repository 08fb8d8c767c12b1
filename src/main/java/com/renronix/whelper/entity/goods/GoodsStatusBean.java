/*
 * Holds a barcode, a short name and a status as three independent strings with plain getters and
 * setters; nothing checks the status against a fixed set of values.
 */
package com.renronix.whelper.entity.goods;

/**
 * 商品状态
 */

public class GoodsStatusBean {
    private String barCode;
    private String simpleName;
    private String goodStatus;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getGoodStatus() {
        return goodStatus;
    }

    public void setGoodStatus(String goodStatus) {
        this.goodStatus = goodStatus;
    }
}
