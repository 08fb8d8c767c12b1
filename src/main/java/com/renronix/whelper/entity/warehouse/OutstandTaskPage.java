/*
 * Named group of OutstandTask entries that also takes part in the multi-item list.
 */
package com.renronix.whelper.entity.warehouse;

import com.renronix.lib.helper.LMultiItem;

import java.util.List;

public class OutstandTaskPage implements LMultiItem {
    private String taskName;
    private List<OutstandTask> taskList;

    public String getTaskName() {
        return taskName;
    }

    public List<OutstandTask> getTaskList() {
        return taskList;
    }

    /**
     * Returns 1092, which differs from the 0 that OutstandTask returns, so a group and its tasks
     * report different types.
     */
    @Override
    public int getItemType() {
        return 1092;
    }
}
