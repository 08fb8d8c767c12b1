/*
 * Read-only supplier group: code, name, an order price kept as a string, and the list of Order
 * entries for that supplier.
 */
package com.renronix.whelper.entity.order2;

import java.util.List;

public class Supplier {
    private String supplierCode;
    private String supplierName;
    private String orderPrice;
    private List<Order> itemList;

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public List<Order> getItemList() {
        return itemList;
    }
}
