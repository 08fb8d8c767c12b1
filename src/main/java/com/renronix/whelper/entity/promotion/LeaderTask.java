/*
 * Holds a task published by a leader: id, title, content, the publisher's name and account, reply
 * text, publish and delivery times, an on-time status, and the accounts of the people it was sent
 * to. getPerson joins that account list into one comma-separated string.
 */
package com.renronix.whelper.entity.promotion;

import com.renronix.lib.util.ArrayUtil;

import java.util.List;

public class LeaderTask {

    private int id;//任务id
    private String title;//任务标题
    private String content;//任务内容
    private String publishName;//发布人姓名
    private String publishPerson;//发布人账号
    private String replyRemark;//回复内容
    /**
     * Both times are long numbers that the class neither converts nor formats.
     */
    private long deliveryTime;//交付时间
    private int outTimeStatus;//0:已按时完成 1:未按时完成
    private long publishTime;//发布时间
    private List<String> persons;//接受人账号列表

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getOutTimeStatus() {
        return outTimeStatus;
    }

    public void setOutTimeStatus(int outTimeStatus) {
        this.outTimeStatus = outTimeStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishPerson() {
        return publishPerson;
    }

    public void setPublishPerson(String publishPerson) {
        this.publishPerson = publishPerson;
    }

    public String getReplyRemark() {
        return replyRemark;
    }

    public void setReplyRemark(String replyRemark) {
        this.replyRemark = replyRemark;
    }

    public List<String> getPersons() {
        return persons;
    }

    /**
     * Builds a new string from the current list on each call and leaves the list unchanged.
     */
    public String getPerson() {
        StringBuilder stringBuilder = new StringBuilder();
        // When ArrayUtil.isNotEmpty is false for the list, nothing is appended and the method
        // returns an empty string.
        if (ArrayUtil.isNotEmpty(persons)) {
            for (String str : persons) {
                stringBuilder.append(str);
                // A comma follows every account, so ["u1","u2"] first builds "u1,u2,".
                stringBuilder.append(",");
            }
            // Drops the final comma, turning "u1,u2," into "u1,u2". This relies on the loop having
            // appended at least one comma.
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    public void setPersons(List<String> persons) {
        this.persons = persons;
    }
}
