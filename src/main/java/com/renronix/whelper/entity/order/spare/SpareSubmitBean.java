/*
 * Write-only spare submission line: callers set a goods code, a quantity and a unit, and the class
 * has no getters.
 */
package com.renronix.whelper.entity.order.spare;

public class SpareSubmitBean {
    private String goodsCode;
    private int quantity;
    private String unit;

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
