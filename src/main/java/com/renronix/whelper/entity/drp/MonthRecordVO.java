/*
 * Monthly counterpart of the daily record: the same totals keyed by a month string instead of a
 * day, through getters and setters that store and return values unchanged.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;

/**
 * 月分销记录
 */
public class MonthRecordVO implements Serializable {
    private String topic;
    private double saleNumTotal;// 销售数量
    private double rewardTotal;// 奖励金额
    /**
     * Month is kept as free text with no format check, and it stays null until set while unset
     * totals read 0.0.
     */
    private String month;// 月份
    private int taskId; // 活动id

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public double getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(double rewardTotal) {
        this.rewardTotal = rewardTotal;
    }

    public double getSaleNumTotal() {
        return saleNumTotal;
    }

    public void setSaleNumTotal(double saleNumTotal) {
        this.saleNumTotal = saleNumTotal;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

}
