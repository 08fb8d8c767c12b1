/*
 * Holds one row of task progress for a storage type: the total, completed and not-completed task
 * counts and a completion rate. All five values are stored as text exactly as set, with no
 * parsing, checks or arithmetic, so nothing here keeps the counts or the rate consistent with each
 * other.
 */
package com.renronix.whelper.entity.warehouse;

public class BigShopListBean {
    private String storageType;
    private String taskTotalNum;
    private String taskCompleteNum;
    private String taskNotCompleteNum;
    private String taskCompleteRate;

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public void setTaskTotalNum(String taskTotalNum) {
        this.taskTotalNum = taskTotalNum;
    }

    public void setTaskCompleteNum(String taskCompleteNum) {
        this.taskCompleteNum = taskCompleteNum;
    }

    public void setTaskNotCompleteNum(String taskNotCompleteNum) {
        this.taskNotCompleteNum = taskNotCompleteNum;
    }

    public void setTaskCompleteRate(String taskCompleteRate) {
        this.taskCompleteRate = taskCompleteRate;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getTaskTotalNum() {
        return taskTotalNum;
    }

    public String getTaskCompleteNum() {
        return taskCompleteNum;
    }

    public String getTaskNotCompleteNum() {
        return taskNotCompleteNum;
    }

    public String getTaskCompleteRate() {
        return taskCompleteRate;
    }
}
