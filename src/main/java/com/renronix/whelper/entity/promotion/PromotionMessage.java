/*
 * Plain bean for one message entry: a schedule number and theme, a start and an end stored as long
 * values, a mandt string and an int messageCount. Values are stored and returned unchanged.
 */
package com.renronix.whelper.entity.promotion;

/**
 * 消息
 */
public class PromotionMessage {
    private String scheduleNo;
    private String scheduleTheme;
    /**
     * The two long dates and messageCount default to 0 rather than null, so an unset value cannot
     * be told apart from a real 0 by reading its getter.
     */
    private long startDate;
    private long endDate;
    private String mandt;
    private int messageCount;

    public String getScheduleNo() {
        return scheduleNo;
    }

    public void setScheduleNo(String scheduleNo) {
        this.scheduleNo = scheduleNo;
    }

    public String getScheduleTheme() {
        return scheduleTheme;
    }

    public void setScheduleTheme(String scheduleTheme) {
        this.scheduleTheme = scheduleTheme;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getMandt() {
        return mandt;
    }

    public void setMandt(String mandt) {
        this.mandt = mandt;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
