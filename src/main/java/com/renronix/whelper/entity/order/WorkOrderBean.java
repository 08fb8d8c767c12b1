/*
 * Carries a result code and message together with three counts of repair work orders: today, this
 * month and last month. All five values are strings set one by one through the setters, and none
 * of them is validated or converted here.
 */
package com.renronix.whelper.entity.order;

/**
 * 维修工单进度实体类
 *
 */

public class WorkOrderBean {

    private String code;
    private String message;
    private String todayNum;
    private String thisMonNum;
    private String lastMonNum;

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
