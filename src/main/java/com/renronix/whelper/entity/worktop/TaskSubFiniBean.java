/*
 * Read-only record of a finished sub-task. It has the same id, type, goods and amount fields as
 * the detail bean, but it carries the actual finish time text in place of the status fields. Only
 * getters are defined.
 */
package com.renronix.whelper.entity.worktop;

public class TaskSubFiniBean {
    private int taskSubId;
    private int taskType;
    private String taskName;
    private String goodsNo;
    private String goodsUnit;
    private double currRepeAmount;
    private String actualFinishedTimeDesc;
    private boolean readFlag;

    public int getTaskSubId() {
        return taskSubId;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public double getCurrRepeAmount() {
        return currRepeAmount;
    }

    public String getActualFinishedTimeDesc() {
        return actualFinishedTimeDesc;
    }

    public boolean isReadFlag() {
        return readFlag;
    }
}
