/*
 * Read-only pair of a shop code and a shop name.
 */
package com.renronix.whelper.entity.ordergoods;

public class ErpUserOrgPostVo {
    private String shopCode;
    private String shopName;

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }
}
