/*
 * Holds a titled summary with two parallel sets of progress figures, one for orders and one for
 * tasks, each made of a total, a completed count and a completion rate as text. All seven fields
 * start null and are stored and returned unchanged. The rates are not computed from the counts
 * here, so a caller that sets the counts must also set the matching rate if it is shown.
 */
package com.renronix.whelper.entity.warehouse;

public class PandectSumDmallBean {
    private String title;
    /**
     * The order and task figures are independent, so changing one set never touches the other.
     */
    private String orderTotalNum;
    private String orderCompleteNum;
    private String orderCompleteRate;
    private String taskTotalNum;
    private String taskCompleteNum;
    private String taskCompleteRate;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrderCompleteRate(String orderCompleteRate) {
        this.orderCompleteRate = orderCompleteRate;
    }

    public void setOrderTotalNum(String orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    public void setOrderCompleteNum(String orderCompleteNum) {
        this.orderCompleteNum = orderCompleteNum;
    }

    public void setTaskCompleteRate(String taskCompleteRate) {
        this.taskCompleteRate = taskCompleteRate;
    }

    public void setTaskTotalNum(String taskTotalNum) {
        this.taskTotalNum = taskTotalNum;
    }

    public void setTaskCompleteNum(String taskCompleteNum) {
        this.taskCompleteNum = taskCompleteNum;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderCompleteRate() {
        return orderCompleteRate;
    }

    public String getOrderTotalNum() {
        return orderTotalNum;
    }

    public String getOrderCompleteNum() {
        return orderCompleteNum;
    }

    public String getTaskCompleteRate() {
        return taskCompleteRate;
    }

    public String getTaskTotalNum() {
        return taskTotalNum;
    }

    public String getTaskCompleteNum() {
        return taskCompleteNum;
    }
}
