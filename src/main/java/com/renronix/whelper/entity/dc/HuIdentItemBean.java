/*
 * Self-nesting record read only through getters. The outer instance carries the data list, and
 * each element carries a simple_name, barcode, sku and the two delivery_package values.
 */
package com.renronix.whelper.entity.dc;

import java.util.List;

public class HuIdentItemBean {
    private List<HuIdentItemBean> data;
    private String simple_name;
    private String barcode;
    private String sku;
    /**
     * Quantity is kept as a string, so callers must parse it before any arithmetic.
     */
    private String delivery_package_qty;
    private String delivery_package;

    public List<HuIdentItemBean> getData() {
        return data;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getSku() {
        return sku;
    }

    public String getDelivery_package_qty() {
        return delivery_package_qty;
    }

    public String getDelivery_package() {
        return delivery_package;
    }
}
