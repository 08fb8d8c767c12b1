/*
 * Month-level twin of the daily ranking wrapper: a month string, a reward sum and a generic row
 * list, stored as given.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;
import java.util.List;

/**
 * RankMonthVO
 * 
 * @param <T> =====>> 分销活动月排名
 */
public class RankMonthVO<T> implements Serializable {
    /**
     * Set independently of dataList, and no code here sums the rows.
     */
    private double sumReward;// 累计奖金
    private String month;// 月份
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public double getSumReward() {
        return sumReward;
    }

    public void setSumReward(double sumReward) {
        this.sumReward = sumReward;
    }


}
