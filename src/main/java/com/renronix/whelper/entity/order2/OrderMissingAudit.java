/*
 * Row of a missing-goods audit list: area, order and item numbers, goods code and name, a
 * promotion marker, ordered and missing amounts with their units, the missing reason and an
 * approval status name. Every amount is kept as a string. The data fields are read-only. The
 * checked flag is the only mutable state, and the Checkable interface exposes it so the choice
 * adapter can mark and query the row.
 */
package com.renronix.whelper.entity.order2;

import com.renronix.whelper.adapter.LBaseChoiceAdapter;

public class OrderMissingAudit implements LBaseChoiceAdapter.Checkable {
    private String areaNo;
    private String orderNo;
    private String itemNo;
    private String goodsCode;
    private String goodsName;
    private String isPromotion;
    private String orderAmount;
    private String orderUnit;
    private String lackAmount;
    private String lackUnit;
    private String lackReason;
    private String approveStatusName;
    private boolean checked;

    public String getAreaNo() {
        return areaNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderUnit() {
        return orderUnit;
    }

    public String getLackAmount() {
        return lackAmount;
    }

    public String getLackUnit() {
        return lackUnit;
    }

    public String getLackReason() {
        return lackReason;
    }

    public String getApproveStatusName() {
        return approveStatusName;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setCheck(boolean checked) {
        this.checked = checked;
    }
}
