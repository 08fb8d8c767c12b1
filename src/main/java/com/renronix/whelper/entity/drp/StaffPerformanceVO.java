/*
 * Groups one staff code's reward figures at three spans (day, month and overall) with that day's
 * scan count and units sold. Each field is stored and returned unchanged, and none is derived from
 * another here.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;

/**
 * 
 * ClassName: StaffPerformanceVO <br/>
 */
public class StaffPerformanceVO implements Serializable {

    private String staffCode;// StaffCode
    private double monthReward;// 月累计奖励金额
    /**
     * The overall total is held separately from monthReward and dayReward, so a caller must set
     * each, and nothing here adds them up.
     */
    private double totalReward;// 累计数额
    private double dayReward;// 日累计
    /**
     * Int counter, which reads 0 when unset.
     */
    private int scanCount;// 日扫码次数
    private double daySaleNum;// 日销售数量


    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public double getMonthReward() {
        return monthReward;
    }

    public void setMonthReward(double monthReward) {
        this.monthReward = monthReward;
    }

    public double getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(double totalReward) {
        this.totalReward = totalReward;
    }

    public int getScanCount() {
        return scanCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public double getDayReward() {
        return dayReward;
    }

    public void setDayReward(double dayReward) {
        this.dayReward = dayReward;
    }

    public double getDaySaleNum() {
        return daySaleNum;
    }

    public void setDaySaleNum(double daySaleNum) {
        this.daySaleNum = daySaleNum;
    }
}
