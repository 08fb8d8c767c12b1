/*
 * Plain mutable holder for one task's summary: identity, name, type and category, and status with
 * a display name. It also holds planned and actual finish times, each with a separate text
 * description, plus counts, timeout data and flags. Every field is set on its own with no checks,
 * so a status code and its name, or a time and its Desc, agree only if the caller sets both.
 */
package com.renronix.whelper.entity.worktop;

public class TaskInfoBean {
    private String actualFinishedTime;
    private String actualFinishedTimeDesc;
    private String created;
    /**
     * The three int counts default to 0 when never set, so an unset count cannot be told apart
     * from a real zero; no rule here keeps dealtAmount or finishAmount within totalAmount.
     */
    private int dealtAmount;
    private int finishAmount;
    /**
     * Like readFlag, this defaults to false when never set, so an unset flag reads the same as an
     * explicit false.
     */
    private boolean finishedLimit;
    /**
     * Times are kept as raw Strings with no parsing or format check, so any comparison between
     * planFinishedTime and actualFinishedTime has to be done by whoever reads them.
     */
    private String planFinishedTime;
    private String planFinishedTimeDesc;
    private boolean readFlag;
    private String staffName;
    private int taskCategory;
    private int taskId;
    private String taskName;
    /**
     * Held as an int here, whereas TaskItemBean stores taskStatus as a String, so values copied
     * between the two classes need converting.
     */
    private int taskStatus;
    private String taskStatusName;
    private int taskType;
    private String taskTypeName;
    /**
     * timeOutHour is a String while timeoutStatus is an int; the two names differ in case and
     * type, and no code here links them.
     */
    private String timeOutHour;
    private int timeoutStatus;
    private int totalAmount;
    private int upgradeGrade;

    public String getActualFinishedTime() {
        return actualFinishedTime;
    }

    public void setActualFinishedTime(String actualFinishedTime) {
        this.actualFinishedTime = actualFinishedTime;
    }

    public String getActualFinishedTimeDesc() {
        return actualFinishedTimeDesc;
    }

    public void setActualFinishedTimeDesc(String actualFinishedTimeDesc) {
        this.actualFinishedTimeDesc = actualFinishedTimeDesc;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getDealtAmount() {
        return dealtAmount;
    }

    public void setDealtAmount(int dealtAmount) {
        this.dealtAmount = dealtAmount;
    }

    public int getFinishAmount() {
        return finishAmount;
    }

    public void setFinishAmount(int finishAmount) {
        this.finishAmount = finishAmount;
    }

    /**
     * Boolean getters use the is prefix, so bean-style property names come out as finishedLimit
     * and readFlag.
     */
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

    public String getPlanFinishedTimeDesc() {
        return planFinishedTimeDesc;
    }

    public void setPlanFinishedTimeDesc(String planFinishedTimeDesc) {
        this.planFinishedTimeDesc = planFinishedTimeDesc;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public int getTaskCategory() {
        return taskCategory;
    }

    public void setTaskCategory(int taskCategory) {
        this.taskCategory = taskCategory;
    }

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

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskStatusName() {
        return taskStatusName;
    }

    public void setTaskStatusName(String taskStatusName) {
        this.taskStatusName = taskStatusName;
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

    public String getTimeOutHour() {
        return timeOutHour;
    }

    public void setTimeOutHour(String timeOutHour) {
        this.timeOutHour = timeOutHour;
    }

    public int getTimeoutStatus() {
        return timeoutStatus;
    }

    public void setTimeoutStatus(int timeoutStatus) {
        this.timeoutStatus = timeoutStatus;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getUpgradeGrade() {
        return upgradeGrade;
    }

    public void setUpgradeGrade(int upgradeGrade) {
        this.upgradeGrade = upgradeGrade;
    }
}
