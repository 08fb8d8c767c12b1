/*
 * Holds one day's distribution totals for an activity: topic, sales count, reward total, the day
 * as a string and the task id. Plain getters and setters carry them, with no validation or derived
 * values.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;

/**
 * 日分销记录
 */
public class DayRecordVO implements Serializable {
    private String topic;
    /**
     * Sales count is a double, so fractional quantities pass through unchanged, and unset numeric
     * fields read as 0.
     */
    private double saleNumTotal;
    private double rewardTotal;
    private String day;
    private int taskId;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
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
