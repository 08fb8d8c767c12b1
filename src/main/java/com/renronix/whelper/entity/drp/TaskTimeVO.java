/*
 * Serializable group of T records under one time label. Both fields are mutable, and setRecords
 * keeps the caller's list itself, so later edits to that list show here.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;
import java.util.List;

public class TaskTimeVO<T> implements Serializable {
    private String time;
    private List<T> records;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }
}
