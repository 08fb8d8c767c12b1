/*
 * Read-only goods summary holding SKU, bar code, merchID and simple name strings, none of which
 * the class assigns.
 */
package com.renronix.whelper.entity.goods;

public class GoodsOverviewBean {
    private String SKU;
    private String barCode;
    private String merchID;
    private String simpleName;

    public String getSKU() {
        return SKU;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getMerchID() {
        return merchID;
    }

    public String getSimpleName() {
        return simpleName;
    }
}
