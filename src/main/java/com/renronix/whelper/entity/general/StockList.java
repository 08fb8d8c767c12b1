/*
 * Holds one stock entry as strings: a position code, a main quantity and unit, and a secondary
 * quantity and unit. Two getters join each quantity with its unit for display.
 */
package com.renronix.whelper.entity.general;

import com.renronix.lib.util.StrUtil;

/**
 * 扫描条形码实体类
 */
public class StockList {
    /**
     * 仓位编码
     */
    private String stock;
    /**
     * 商品主数量
     */
    private String quantity;
    /**
     * 商品主单位
     */
    private String unit;

    /**
     * Secondary quantity and its unit, paired with the main ones above and read by
     * getQuantityExtensionUnit.
     */
    private String quantityExtension;

    private String unitExtension;

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getStock() {
        return stock;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Main quantity first, then three spaces, then the main unit.
     */
    public String getQuantityUnit() {
        return StrUtil.strFormat("%s   %s","",quantity,unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public String getQuantityExtension() {
        return quantityExtension;
    }

    public void setQuantityExtension(String quantityExtension) {
        this.quantityExtension = quantityExtension;
    }

    /**
     * Same layout for the secondary quantity and its unit.
     */
    public String getQuantityExtensionUnit() {
        return StrUtil.strFormat("%s   %s", "", quantityExtension,unitExtension);
    }

    public String getUnitExtension() {
        return unitExtension;
    }

    public void setUnitExtension(String unitExtension) {
        this.unitExtension = unitExtension;
    }
}
