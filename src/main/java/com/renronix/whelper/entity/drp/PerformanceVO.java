/*
 * Summarises one activity's performance as its topic, reward total, sales count and task id, and
 * has no day or month field.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;

/**
 * 
 * ClassName: PerformanceVO <br/>
 */
public class PerformanceVO implements Serializable {

    private String topic;// 活动名称
    private double rewardTotal;// 奖励金额
    private double saleNumTotal;// 销售数量
    /**
     * Primitive int, so a missing id cannot be told apart from 0.
     */
    private int taskId;// 活动id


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
