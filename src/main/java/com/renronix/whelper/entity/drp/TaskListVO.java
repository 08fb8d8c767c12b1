/*
 * Serializable wrapper for a list of T. setTaskList stores the caller's list without copying it.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;
import java.util.List;

public class TaskListVO<T> implements Serializable {
    private List<T> taskList;

    public List<T> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<T> taskList) {
        this.taskList = taskList;
    }
}
