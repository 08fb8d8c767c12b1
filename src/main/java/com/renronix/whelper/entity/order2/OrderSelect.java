/*
 * Read-only order selection row. It combines order data (order, supplier, goods, promotion and
 * deliver numbers, and order and lead times) with two parallel groups of quantities: one for the
 * site (number, name, order amount, unit, goods count) and one for dispatch (number, order amount,
 * unit, goods count). All seventeen fields are strings, numeric ones included, so callers must
 * parse them before doing arithmetic.
 */
package com.renronix.whelper.entity.order2;

public class OrderSelect {
    private String orderNo;
    private String supplierCode;
    private String goodsCode;
    private String goodsName;
    private String orderTime;
    private String leadTime;
    private String deliverNo;
    private String promotionNo;
    private String siteNo;
    private String siteName;
    /**
     * The site and dispatch groups mirror each other field by field, except that only the site
     * group has a name.
     */
    private String siteOrderAmount;
    private String siteOrderUnit;
    private String siteGoodsNum;
    private String dispatchNo;
    private String dispatchOrderAmount;
    private String dispatchOrderUnit;
    private String dispatchGoodsNum;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getLeadTime() {
        return leadTime;
    }

    public String getDeliverNo() {
        return deliverNo;
    }

    public String getPromotionNo() {
        return promotionNo;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getSiteOrderAmount() {
        return siteOrderAmount;
    }

    public String getSiteOrderUnit() {
        return siteOrderUnit;
    }

    public String getSiteGoodsNum() {
        return siteGoodsNum;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public String getDispatchOrderAmount() {
        return dispatchOrderAmount;
    }

    public String getDispatchOrderUnit() {
        return dispatchOrderUnit;
    }

    public String getDispatchGoodsNum() {
        return dispatchGoodsNum;
    }
}
