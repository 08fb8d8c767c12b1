/*
 * Holds a result code, a message and three counts, all as strings, plus a nested instance of the
 * same class. Setters store values as given and getters return them, with no parsing or checks.
 */
package com.renronix.whelper.entity.quickcut;

@SuppressWarnings("unused")
public class WorkOrderBean {
    /**
     * Has the enclosing class's own type, so instances can nest to any depth; null until setData
     * is called.
     */
    private WorkOrderBean data;

    private String code;
    private String message;
    /**
     * The counts stay strings, so callers must parse them and handle null or non-numeric text
     * themselves.
     */
    private String todayNum;
    private String thisMonNum;
    private String lastMonNum;

    public WorkOrderBean getData() {
        return data;
    }

    public void setData(WorkOrderBean data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTodayNum(String todayNum) {
        this.todayNum = todayNum;
    }

    public void setThisMonNum(String thisMonNum) {
        this.thisMonNum = thisMonNum;
    }

    public void setLastMonNum(String lastMonNum) {
        this.lastMonNum = lastMonNum;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTodayNum() {
        return todayNum;
    }

    public String getThisMonNum() {
        return thisMonNum;
    }

    public String getLastMonNum() {
        return lastMonNum;
    }

}
