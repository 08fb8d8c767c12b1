/*
 * Read-only view of one sub-task as shown in a list: name, content, status label, goods number,
 * staff, planned finish text and time-out hours as strings, plus a repeat amount as a double. The
 * class only has getters and never assigns its own fields.
 */
package com.renronix.whelper.entity.worktop;

public class TaskSubBean {
    private String taskName;
    private String taskContent;
    private String taskStatusName;
    private String goodsNo;
    private String staffName;
    private String planFinishedTimeDesc;
    /**
     * Kept as text, so callers must parse it before doing any arithmetic with it.
     */
    private String timeOutHour;
    private double currRepeAmount;

    public String getTaskName() {
        return taskName;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public String getTaskStatusName() {
        return taskStatusName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getPlanFinishedTimeDesc() {
        return planFinishedTimeDesc;
    }

    public String getTimeOutHour() {
        return timeOutHour;
    }

    public double getCurrRepeAmount() {
        return currRepeAmount;
    }
}
