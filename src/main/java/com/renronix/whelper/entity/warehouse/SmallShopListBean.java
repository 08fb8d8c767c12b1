/*
 * Holds one wave's task progress as text: the wave name and number, the site total, the task
 * total, the completed tasks and the completion rate. Each accessor reads or replaces one field
 * unchanged, and all fields start null. Nothing here derives the rate or validates the counts.
 */
package com.renronix.whelper.entity.warehouse;

public class SmallShopListBean {
    private String waveName;
    /**
     * The wave number and wave name are separate fields, so setting one never changes the other.
     */
    private String waveNo;
    private String siteTotalNum;
    private String taskTotalNum;
    private String taskCompleteNum;
    private String taskCompleteRate;

    public String getWaveName() {
        return waveName;
    }

    public void setWaveName(String waveName) {
        this.waveName = waveName;
    }

    public String getSiteTotalNum() {
        return siteTotalNum;
    }

    public void setSiteTotalNum(String siteTotalNum) {
        this.siteTotalNum = siteTotalNum;
    }

    public String getTaskTotalNum() {
        return taskTotalNum;
    }

    public void setTaskTotalNum(String taskTotalNum) {
        this.taskTotalNum = taskTotalNum;
    }

    public String getTaskCompleteNum() {
        return taskCompleteNum;
    }

    public void setTaskCompleteNum(String taskCompleteNum) {
        this.taskCompleteNum = taskCompleteNum;
    }

    public String getTaskCompleteRate() {
        return taskCompleteRate;
    }

    public void setTaskCompleteRate(String taskCompleteRate) {
        this.taskCompleteRate = taskCompleteRate;
    }

    public String getWaveNo() {
        return waveNo;
    }

    public void setWaveNo(String waveNo) {
        this.waveNo = waveNo;
    }
}
