/*
 * Serializable poster record holding a topic, a share link and sharing text, two picture lists, a
 * nullable qrcodeConfig, an int status, a complete flag and an end time as a long.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;
import java.util.List;

public class PosterVO implements Serializable {
    private String id;
    private String topic;
    private String createTime;
    private String shareLink;
    private String sharingCopy;
    private List<String> commodityheadPics;
    private List<String> posterbasePics;
    /**
     * A boxed Integer, unlike status, so it can be null. Unboxing it into an int without a null
     * check would throw NullPointerException.
     */
    private Integer qrcodeConfig;
    private int status;
    private boolean complete;
    /**
     * Reads 0 when never set, the same as for every other primitive field here.
     */
    private long endTimeTimestamp;

    public String getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getSharingCopy() {
        return sharingCopy;
    }

    public List<String> getCommodityheadPics() {
        return commodityheadPics;
    }

    public List<String> getPosterbasePics() {
        return posterbasePics;
    }

    public Integer getQrcodeConfig() {
        return qrcodeConfig;
    }

    public int getStatus() {
        return status;
    }

    public boolean isComplete() {
        return complete;
    }

    public long getEndTimeTimestamp() {
        return endTimeTimestamp;
    }
}
