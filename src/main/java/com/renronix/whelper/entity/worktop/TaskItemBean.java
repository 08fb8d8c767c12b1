/*
 * Plain mutable holder for one task entry, with the same fields as TaskInfoBean except that it has
 * no dealtAmount and stores taskStatus as a String. Each setter stores its value as given with no
 * checks, and any field left unset reads back as null, 0 or false.
 */
package com.renronix.whelper.entity.worktop;

public class TaskItemBean {
    private String actualFinishedTime;
    private String actualFinishedTimeDesc;
    private String created;
    /**
     * finishAmount and totalAmount default to 0 when never set, and nothing here keeps
     * finishAmount at or below totalAmount, so a ratio computed from them must guard against
     * totalAmount being 0.
     */
    private int finishAmount;
    private boolean finishedLimit;
    /**
     * Plan and actual finish times are raw Strings with no parsing; each has a Desc companion that
     * is set separately.
     */
    private String planFinishedTime;
    private String planFinishedTimeDesc;
    private boolean readFlag;
    private String staffName;
    private int taskCategory;
    private int taskId;
    private String taskName;
    /**
     * A String here, unlike the int in TaskInfoBean, so a null status is possible and numeric
     * comparison needs parsing first; taskStatusName is a separate field that nothing keeps in
     * step.
     */
    private String taskStatus;
    private String taskStatusName;
    private int taskType;
    private String taskTypeName;
    private String timeOutHour;
    /**
     * timeoutStatus is an int that defaults to 0, while the similarly named timeOutHour is a
     * String; no code here ties them together.
     */
    private int timeoutStatus;
    private int totalAmount;
    private int upgradeGrade;

    /**
     * The getters and setters follow a different order from the fields, but each pairs with the
     * field of the same name; the boolean ones use the is prefix.
     */
    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public int getTaskCategory() {
        return taskCategory;
    }

    public void setTaskCategory(int taskCategory) {
        this.taskCategory = taskCategory;
    }

    public boolean isFinishedLimit() {
        return finishedLimit;
    }

    public void setFinishedLimit(boolean finishedLimit) {
        this.finishedLimit = finishedLimit;
    }

    public String getPlanFinishedTime() {
        return planFinishedTime;
    }

    public void setPlanFinishedTime(String planFinishedTime) {
        this.planFinishedTime = planFinishedTime;
    }

    public String getActualFinishedTime() {
        return actualFinishedTime;
    }

    public void setActualFinishedTime(String actualFinishedTime) {
        this.actualFinishedTime = actualFinishedTime;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getFinishAmount() {
        return finishAmount;
    }

    public void setFinishAmount(int finishAmount) {
        this.finishAmount = finishAmount;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskStatusName() {
        return taskStatusName;
    }

    public void setTaskStatusName(String taskStatusName) {
        this.taskStatusName = taskStatusName;
    }

    public int getTimeoutStatus() {
        return timeoutStatus;
    }

    public void setTimeoutStatus(int timeoutStatus) {
        this.timeoutStatus = timeoutStatus;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public int getUpgradeGrade() {
        return upgradeGrade;
    }

    public void setUpgradeGrade(int upgradeGrade) {
        this.upgradeGrade = upgradeGrade;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTimeOutHour() {
        return timeOutHour;
    }

    public void setTimeOutHour(String timeOutHour) {
        this.timeOutHour = timeOutHour;
    }

    public String getPlanFinishedTimeDesc() {
        return planFinishedTimeDesc;
    }

    public void setPlanFinishedTimeDesc(String planFinishedTimeDesc) {
        this.planFinishedTimeDesc = planFinishedTimeDesc;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getActualFinishedTimeDesc() {
        return actualFinishedTimeDesc;
    }

    public void setActualFinishedTimeDesc(String actualFinishedTimeDesc) {
        this.actualFinishedTimeDesc = actualFinishedTimeDesc;
    }
}
