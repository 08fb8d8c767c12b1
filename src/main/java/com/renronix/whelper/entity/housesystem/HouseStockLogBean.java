/*
 * Serializable log entry for one stock adjustment: creation time and operator, system and real
 * amounts with their unit, cost, type and quantity.
 */
package com.renronix.whelper.entity.housesystem;

import java.io.Serializable;

public class HouseStockLogBean implements Serializable {
    private String createdString;
    private String operatorName;
    private double sysRepeAmount;
    private double realRepeAmount;
    private String goodsUnit;
    private double adjustCost;
    private String adjustTypeDesc;
    /**
     * Unlike the double amounts and cost here, and unlike adjustQty in HouseMainItemBean, this
     * quantity is a string and must be parsed before any arithmetic.
     */
    private String adjustQty;

    public String getCreatedString() {
        return createdString;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public double getSysRepeAmount() {
        return sysRepeAmount;
    }

    public double getRealRepeAmount() {
        return realRepeAmount;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public double getAdjustCost() {
        return adjustCost;
    }

    public String getAdjustTypeDesc() {
        return adjustTypeDesc;
    }

    public String getAdjustQty() {
        return adjustQty;
    }
}
