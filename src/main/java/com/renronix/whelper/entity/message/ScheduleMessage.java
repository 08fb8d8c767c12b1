/*
 * Carries two separate integer counts, messages and to-do items, which default to zero and are set
 * and read with no combined total.
 */
package com.renronix.whelper.entity.message;

/**
 * Describe：日程表消息
 */

public class ScheduleMessage {
    private int messageCount;
    /**
     * 待办事项
     */
    private int toDoCount;

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getToDoCount() {
        return toDoCount;
    }

    public void setToDoCount(int toDoCount) {
        this.toDoCount = toDoCount;
    }
}
