/*
 * A ranking row keyed by task id and staff number. It carries cumulative reward, sales amount,
 * units sold and scan count, plus a single day's sales amount, through getters and setters with no
 * logic. It holds no staff or store names.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;

/**
 * 商户个人排名PojO
 */
public class PersonalRankVO implements Serializable {

    private int taskId;// 活动id
    private double rewardTotal;// 累计奖励
    private double saleAmountTotal;// 累计销售金额
    private double saleNumTotal;// 累计销售台数
    private int scanTimes;// 活跃度=>扫码次数
    /**
     * Staff number is the only identity for the person in this row.
     */
    private String staffNo;// 员工编号
    /**
     * Rank position as a primitive int, 0 until set.
     */
    private int rankIndex;// 排名
    /**
     * The day-level amount sits beside the cumulative totals, and the class does not relate them,
     * so each must be filled separately.
     */
    private double daySaleAmount;// 日销售金额

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public double getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(double rewardTotal) {
        this.rewardTotal = rewardTotal;
    }

    public double getDaySaleAmount() {
        return daySaleAmount;
    }

    public void setDaySaleAmount(double daySaleAmount) {
        this.daySaleAmount = daySaleAmount;
    }


    public int getScanTimes() {
        return scanTimes;
    }

    public void setScanTimes(int scanTimes) {
        this.scanTimes = scanTimes;
    }

    public double getSaleNumTotal() {
        return saleNumTotal;
    }

    public void setSaleNumTotal(double saleNumTotal) {
        this.saleNumTotal = saleNumTotal;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public double getSaleAmountTotal() {
        return saleAmountTotal;
    }

    public void setSaleAmountTotal(double saleAmountTotal) {
        this.saleAmountTotal = saleAmountTotal;
    }
}
