/*
 * Read-only goods record identified by a goods code and name. Its item and unit figures each
 * appear as a percent string, a total string and a count string. No field is numeric, so callers
 * must parse before comparing or summing.
 */
package com.renronix.whelper.entity.general;

public class GoodsDetail {
    private String goodsCode;
    private String goodsName;
    private String itemPercent;
    private String itemTotal;
    private String completeItem;
    private String unitPercent;
    private String unitTotal;
    private String unitItem;

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getItemPercent() {
        return itemPercent;
    }

    public String getItemTotal() {
        return itemTotal;
    }

    public String getCompleteItem() {
        return completeItem;
    }

    public String getUnitPercent() {
        return unitPercent;
    }

    public String getUnitTotal() {
        return unitTotal;
    }

    public String getUnitItem() {
        return unitItem;
    }
}
