/*
 * Holds the trace summary for one goods item: its code and name plus four counts for uncleared
 * orders, uncleared returns, picked and on-the-way quantities. The counts are kept as strings, so
 * no arithmetic or range check happens here; callers parse them when they need numbers.
 */
package com.renronix.whelper.entity.order;

import java.io.Serializable;

/**
 * 订单追踪主实体类
 * <p/>
 */
public class OrderTraceMainBean implements Serializable {
    private String goodsCode;
    private String goodsName;
    /**
     * notClearOrderNum and notClearRtnNum are independent values; nothing in this class derives
     * one from the other.
     */
    private String notClearOrderNum;
    private String notClearRtnNum;
    private String pickedNum;
    private String onWayNum;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNotClearOrderNum() {
        return notClearOrderNum;
    }

    public void setNotClearOrderNum(String notClearOrderNum) {
        this.notClearOrderNum = notClearOrderNum;
    }

    public String getNotClearRtnNum() {
        return notClearRtnNum;
    }

    public void setNotClearRtnNum(String notClearRtnNum) {
        this.notClearRtnNum = notClearRtnNum;
    }

    public String getPickedNum() {
        return pickedNum;
    }

    public void setPickedNum(String pickedNum) {
        this.pickedNum = pickedNum;
    }

    public String getOnWayNum() {
        return onWayNum;
    }

    public void setOnWayNum(String onWayNum) {
        this.onWayNum = onWayNum;
    }

}
