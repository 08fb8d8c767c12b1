/*
 * Holds storage position figures for one item as text: its name, its total, used and empty
 * positions, a box total, a money sum and a use percentage. The accessors store and return values
 * unchanged, and only isSelected interprets a value.
 */
package com.renronix.whelper.entity.warehouse;

import com.renronix.lib.util.StrUtil;

public class WarePositionBean {
    private String itemName;
    private String positionTotal;
    private String usePosition;
    private String sumMoney;
    private String boxTotal;
    private String emptyPosition;
    private String usePercent;

    public String getBoxTotal() {
        return boxTotal;
    }

    public void setBoxTotal(String boxTotal) {
        this.boxTotal = boxTotal;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public String getUsePercent() {
        return usePercent;
    }

    public void setUsePercent(String usePercent) {
        this.usePercent = usePercent;
    }

    public String getPositionTotal() {
        return positionTotal;
    }

    public void setPositionTotal(String positionTotal) {
        this.positionTotal = positionTotal;
    }

    public String getEmptyPosition() {
        return emptyPosition;
    }

    public void setEmptyPosition(String emptyPosition) {
        this.emptyPosition = emptyPosition;
    }

    public String getUsePosition() {
        return usePosition;
    }

    public void setUsePosition(String usePosition) {
        this.usePosition = usePosition;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Returns false when StrUtil.isEmpty judges usePercent empty; otherwise Float.valueOf parses
     * it and the result is true at 75 or more. So "75" and "80.5" give true, "74.9" gives false,
     * and text such as "75%" throws NumberFormatException.
     */
    public boolean isSelected() {
        return StrUtil.isEmpty(usePercent) ? false : Float.valueOf(usePercent) >= 75;
    }
}
