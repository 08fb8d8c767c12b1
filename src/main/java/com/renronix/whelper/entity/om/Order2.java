/*
 * Read-only order header: order number and type, purchase group code and name, supplier code,
 * goods place, receive address and an integer delivery flag, with its line items as a list of
 * Goods. No member assigns the fields, so each getter returns null or 0 unless code outside the
 * class fills them.
 */
package com.renronix.whelper.entity.om;

import java.util.List;

public class Order2 {
    private String orderNo;
    private String orderType;
    private String purchaseGroupCode;
    private String purchaseGroupName;
    private String supplierCode;
    private String orderGoodsPlace;
    private String receiveAddress;
    private int deliveryFlag;
    private List<Goods> itemList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPurchaseGroupCode() {
        return purchaseGroupCode;
    }

    public String getPurchaseGroupName() {
        return purchaseGroupName;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getOrderGoodsPlace() {
        return orderGoodsPlace;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public int getDeliveryFlag() {
        return deliveryFlag;
    }

    public List<Goods> getItemList() {
        return itemList;
    }
}
