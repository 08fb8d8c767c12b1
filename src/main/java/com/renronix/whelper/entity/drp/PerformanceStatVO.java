/*
 * Generic result pairing a double sumReward with its list of T entries.
 */
package com.renronix.whelper.entity.drp;

import java.util.List;

public class PerformanceStatVO<T> {
    private double sumReward;
    private List<T> dataList;

    public double getSumReward() {
        return sumReward;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
