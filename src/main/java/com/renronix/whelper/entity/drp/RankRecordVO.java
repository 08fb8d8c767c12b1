/*
 * Serializable rank entry for one task: task id, topic, head image URL, a nullable rank and an end
 * date string.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;

public class RankRecordVO implements Serializable {
    private int taskId;
    private String topic;
    private String headUrl;
    /**
     * Integer rather than int, so a missing rank stays null instead of turning into 0.
     */
    private Integer rank;
    private String endDate;

    public int getTaskId() {
        return taskId;
    }

    public String getTopic() {
        return topic;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Integer getRank() {
        return rank;
    }

    public String getEndDate() {
        return endDate;
    }
}
