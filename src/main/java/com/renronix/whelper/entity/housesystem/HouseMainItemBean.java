/*
 * Self-nesting read-only record. dateString and adjustList let an entry group further entries of
 * the same type, while the remaining fields describe one goods adjustment: its status, system and
 * real amounts, reason, time, cost, quantity and type.
 */
package com.renronix.whelper.entity.housesystem;

import java.util.List;

public class HouseMainItemBean {
    private String dateString;
    /**
     * Typed as this same class, so nesting can go to any depth; nothing in the class walks it.
     */
    private List<HouseMainItemBean> adjustList;
    private String goodsNo;
    private String goodsName;
    private String goodsUnit;
    private int adjustStatus;
    /**
     * The amounts, cost and quantity are doubles. They read 0.0 when missing and can show binary
     * rounding when summed.
     */
    private double sysRepeAmount;
    private double realRepeAmount;
    private String adjustReasonDesc;
    private String createdTimeString;
    private double adjustCost;
    private double adjustQty;
    private String adjustTypeDesc;

    public String getDateString() {
        return dateString;
    }

    public List<HouseMainItemBean> getAdjustList() {
        return adjustList;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public int getAdjustStatus() {
        return adjustStatus;
    }

    public double getSysRepeAmount() {
        return sysRepeAmount;
    }

    public double getRealRepeAmount() {
        return realRepeAmount;
    }

    public String getAdjustReasonDesc() {
        return adjustReasonDesc;
    }

    public String getCreatedTimeString() {
        return createdTimeString;
    }

    public double getAdjustCost() {
        return adjustCost;
    }

    public double getAdjustQty() {
        return adjustQty;
    }

    public String getAdjustTypeDesc() {
        return adjustTypeDesc;
    }
}
