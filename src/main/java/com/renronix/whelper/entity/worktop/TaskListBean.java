/*
 * Plain mutable holder for a task-list result, built like TaskDetailBean. It has code, msg and ver
 * beside a self-typed data field, plus lists of TaskInfoBean, TaskSubDetailBean and
 * TaskSubFiniBean elements.
 */
package com.renronix.whelper.entity.worktop;

import java.util.ArrayList;

public class TaskListBean {
    private String code;
    private String msg;
    private String ver;
    /**
     * Outer callers reach the lists through getData(), which returns null until setData is called,
     * so a chained call on an unset data field throws NullPointerException.
     */
    private TaskListBean data;

    private ArrayList<TaskInfoBean> taskInfo;
    private ArrayList<TaskSubDetailBean> taskSubDealtList;
    /**
     * Named taskSubfinishList with a lower-case f, so its accessors are getTaskSubfinishList and
     * setTaskSubfinishList.
     */
    private ArrayList<TaskSubFiniBean> taskSubfinishList;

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

    public TaskListBean getData() {
        return data;
    }

    public void setData(TaskListBean data) {
        this.data = data;
    }

    public ArrayList<TaskInfoBean> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(ArrayList<TaskInfoBean> taskInfo) {
        this.taskInfo = taskInfo;
    }

    public ArrayList<TaskSubDetailBean> getTaskSubDealtList() {
        return taskSubDealtList;
    }

    public void setTaskSubDealtList(ArrayList<TaskSubDetailBean> taskSubDealtList) {
        this.taskSubDealtList = taskSubDealtList;
    }

    public ArrayList<TaskSubFiniBean> getTaskSubfinishList() {
        return taskSubfinishList;
    }

    public void setTaskSubfinishList(ArrayList<TaskSubFiniBean> taskSubfinishList) {
        this.taskSubfinishList = taskSubfinishList;
    }
}
