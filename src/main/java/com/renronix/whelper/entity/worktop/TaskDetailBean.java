/*
 * Plain mutable holder for a task-detail result. The text fields code, msg and ver sit beside a
 * data field typed as this same class, so one instance can wrap another, and the log, sub-task and
 * check-content lists may be filled on either level.
 */
package com.renronix.whelper.entity.worktop;

import java.util.ArrayList;

public class TaskDetailBean {
    private String code;
    private String msg;
    private String ver;
    /**
     * Self-typed: an outer instance reaches the nested lists through calls such as
     * getData().getTaskLogList(), which throw NullPointerException if data was never set.
     */
    private TaskDetailBean data;
    private ArrayList<TaskLogBean> taskLogList;
    private ArrayList<TaskSubBean> taskSub;
    private ArrayList<String> checkContentList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public TaskDetailBean getData() {
        return data;
    }

    public void setData(TaskDetailBean data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object; the
     * setters likewise keep the caller's list reference.
     */
    public ArrayList<TaskLogBean> getTaskLogList() {
        return taskLogList;
    }

    public void setTaskLogList(ArrayList<TaskLogBean> taskLogList) {
        this.taskLogList = taskLogList;
    }

    public ArrayList<TaskSubBean> getTaskSub() {
        return taskSub;
    }

    public void setTaskSub(ArrayList<TaskSubBean> taskSub) {
        this.taskSub = taskSub;
    }

    public ArrayList<String> getCheckContentList() {
        return checkContentList;
    }

    public void setCheckContentList(ArrayList<String> checkContentList) {
        this.checkContentList = checkContentList;
    }
}
