/*
 * Describes one staff member's row in an activity ranking: staff and store numbers and names,
 * totals for reward, sales amount and sales count, scan count, a reward description text and the
 * rank position. Values are stored and returned as set. Nothing is computed or checked here, so
 * whoever builds the list must assign the rank.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;

/**
 * 商户个人排名PojO
 */
public class PersonRankVO implements Serializable {

    private String topic;// 活动名称
    /**
     * Free-text description kept beside the numeric rewardTotal, and nothing here ties the two
     * together.
     */
    private String rewardDesc;// 奖励描述
    private double rewardTotal;// 累计奖励
    /**
     * Sales amount and sales count are separate fields, and neither is derived from the other
     * here.
     */
    private double saleAmountTotal;// 销售总额
    private double saleNumTotal;// 销售总量 => 销售台数
    private int scanTimes;// 扫码次数
    private String staffName;// 员工名称
    private String staffNo;// 员工编号
    private String storeName;// 店别名称
    private String storeNo;// 店别
    /**
     * Primitive int defaults to 0, so an unranked row reads as rank 0 rather than null.
     */
    private int rank;// 排名

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public double getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(double rewardTotal) {
        this.rewardTotal = rewardTotal;
    }

    public double getSaleAmountTotal() {
        return saleAmountTotal;
    }

    public void setSaleAmountTotal(double saleAmountTotal) {
        this.saleAmountTotal = saleAmountTotal;
    }

    public double getSaleNumTotal() {
        return saleNumTotal;
    }

    public void setSaleNumTotal(double saleNumTotal) {
        this.saleNumTotal = saleNumTotal;
    }

    public int getScanTimes() {
        return scanTimes;
    }

    public void setScanTimes(int scanTimes) {
        this.scanTimes = scanTimes;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
