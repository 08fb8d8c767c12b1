/*
 * Wraps one day's ranking: the day string, a reward sum and a list of rows of any type T, with
 * getters and setters only.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;
import java.util.List;

/**
 * RankDayVO
 * 
 * @param <T> =====>> 分销活动日排名
 */
public class RankDayVO<T> implements Serializable {
    private double sumReward;// 累计奖金
    private String day;// 日期
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getDataList.
     */
    private List<T> dataList;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public double getSumReward() {
        return sumReward;
    }

    public void setSumReward(double sumReward) {
        this.sumReward = sumReward;
    }


}
