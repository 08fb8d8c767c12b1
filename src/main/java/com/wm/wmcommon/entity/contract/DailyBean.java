/*
 * Shop number and price entry whose getItemType always returns RICHANG_BOTTOM, a constant from
 * ContractBaseBean.
 */
package com.wm.wmcommon.entity.contract;

public class DailyBean extends ContractBaseBean {
    private String shopNo;
    private String price;

    public String getShopNo() {
        return shopNo;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int getItemType() {
        return RICHANG_BOTTOM;
    }
}
