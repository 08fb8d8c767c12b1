/*
 * Holds a coupon's code, its concession money as a string, and an order name; read-only.
 */
package com.renronix.whelper.entity.cloudpos.sale;

public class DgCouponBean {
    private String coupon;
    private String concessionMoney;
    private String orderName;

    public String getCoupon() {
        return coupon;
    }

    public String getConcessionMoney() {
        return concessionMoney;
    }

    public String getOrderName() {
        return orderName;
    }
}
