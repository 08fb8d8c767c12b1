/*
 * Represents one step in an order's trace history: a status, the time of that step and a unit, all
 * as strings. It is Serializable and is the element type of the data list in
 * OrderTraceHistoryBean.
 */
package com.renronix.whelper.entity.order;

import java.io.Serializable;

/**
 * 订单追踪历史
 * <p/>
 */
public class OrderTraceHisBean implements Serializable {
    private String orderStatus;
    private String orderTime;
    private String unit;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getUnit() {
        return unit;
    }

}
