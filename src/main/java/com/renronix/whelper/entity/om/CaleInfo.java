/*
 * Holds one calendar date's order summary: the date as text, two int markers for whether the day
 * has modified or urgent orders, and three counts of untreated, treated and returned orders.
 * Values are stored and returned exactly as set, with no check that the counts agree with each
 * other or with the markers.
 */
package com.renronix.whelper.entity.om;

@SuppressWarnings("all")
public class CaleInfo {
    private String date;//日期
    /**
     * Kept as an int rather than a boolean, so any integer value passes through unchanged.
     */
    private int containUpdated;	//是否包含修改
    private int containUrgent;//是否包含紧急
    private int untreatedOrderCount;//未处理订单条数
    private int treatedOrderCount;//已处理订单条数
    /**
     * Kept apart from the treated and untreated counts; no setter keeps the three in step.
     */
    private int returnOrderCount;//返单条数

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getContainUpdated() {
        return containUpdated;
    }

    public void setContainUpdated(int containUpdated) {
        this.containUpdated = containUpdated;
    }

    public int getContainUrgent() {
        return containUrgent;
    }

    public void setContainUrgent(int containUrgent) {
        this.containUrgent = containUrgent;
    }

    public int getUntreatedOrderCount() {
        return untreatedOrderCount;
    }

    public void setUntreatedOrderCount(int untreatedOrderCount) {
        this.untreatedOrderCount = untreatedOrderCount;
    }

    public int getTreatedOrderCount() {
        return treatedOrderCount;
    }

    public void setTreatedOrderCount(int treatedOrderCount) {
        this.treatedOrderCount = treatedOrderCount;
    }

    public int getReturnOrderCount() {
        return returnOrderCount;
    }

    public void setReturnOrderCount(int returnOrderCount) {
        this.returnOrderCount = returnOrderCount;
    }
}
