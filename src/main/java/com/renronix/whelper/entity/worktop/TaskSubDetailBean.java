/*
 * Read-only detail of one sub-task: numeric id and type, name, both a raw status and its display
 * name, goods number and unit, a repeat amount and a read flag. The class only has getters and
 * never assigns its own fields.
 */
package com.renronix.whelper.entity.worktop;

public class TaskSubDetailBean {
    private int taskSubId;
    private int taskType;
    private String taskName;
    /**
     * The raw status and its display text are stored side by side; nothing in this class ties one
     * to the other.
     */
    private String taskStatus;
    private String taskStatusName;
    private String goodsNo;
    private String goodsUnit;
    private double currRepeAmount;
    /**
     * Read through isReadFlag, the boolean getter form.
     */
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

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskStatusName() {
        return taskStatusName;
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

    public boolean isReadFlag() {
        return readFlag;
    }
}
