/*
 * Holds four strings, orderDate, planDate, itemsNum and strokeNo, each read and written only
 * through a plain getter and setter; instances are Serializable.
 */
package com.renronix.whelper.entity.goods;

import java.io.Serializable;

public class NoArriveOrderBean implements Serializable {
     /**
      * Both dates are stored as text with no format checked here, and planDate is never derived
      * from orderDate, so each must be set separately.
      */
     private String orderDate;
     private String planDate;
     private String itemsNum;
     private String strokeNo;

    public String getStrokeNo() {
        return strokeNo;
    }

    public void setStrokeNo(String strokeNo) {
        this.strokeNo = strokeNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getPlanDate() {
        return planDate;
    }

    public String getItemsNum() {
        return itemsNum;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setItemsNum(String itemsNum) {
        this.itemsNum = itemsNum;
    }
}
