/*
 * Holds strokeNo, orderDate and itemsNum as strings with plain setters and getters; instances are
 * Serializable.
 */
package com.renronix.whelper.entity.goods;

import java.io.Serializable;

public class RushOrdersMainBean implements Serializable{

    /**
     * strokeNo : 2017050700001
     * orderDate : 20170504
     * itemsNum : 4
     */

    private String strokeNo;
    /**
     * orderDate is text in the fixed-width digit form of the sample, so string order matches date
     * order only while every value keeps that form.
     */
    private String orderDate;
    private String itemsNum;

    public void setStrokeNo(String strokeNo) {
        this.strokeNo = strokeNo;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setItemsNum(String itemsNum) {
        this.itemsNum = itemsNum;
    }

    public String getStrokeNo() {
        return strokeNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getItemsNum() {
        return itemsNum;
    }
}
