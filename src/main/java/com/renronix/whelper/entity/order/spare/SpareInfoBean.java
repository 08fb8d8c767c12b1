/*
 * Serializable spare-part record. The descriptive fields (code, name, specs, unit, price,
 * supplier, remark) are read-only. number is the one field with a setter, so callers can change
 * the quantity on an existing instance.
 */
package com.renronix.whelper.entity.order.spare;

import java.io.Serializable;

public class SpareInfoBean implements Serializable {
    private String goodsNo;
    private String goodsName;
    private String specs;
    private String unit;
    private double price;
    private String supplier;
    private String remark;
    /**
     * Starts at 0 for a new instance; setNumber stores whatever int it is given without checking
     * it.
     */
    private int number;

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSpecs() {
        return specs;
    }

    public String getUnit() {
        return unit;
    }

    public double getPrice() {
        return price;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getRemark() {
        return remark;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
