/*
 * Read-only outstanding task entry: item name, completion rate and uncompleted tasks, all as
 * strings.
 */
package com.renronix.whelper.entity.warehouse;

import com.renronix.lib.helper.LMultiItem;

public class OutstandTask implements LMultiItem {
    private String itemName;
    private String completeRate;
    private String uncompleteTask;

    public String getItemName() {
        return itemName;
    }

    public String getCompleteRate() {
        return completeRate;
    }

    public String getUncompleteTask() {
        return uncompleteTask;
    }

    /**
     * Always reports item type 0 to the multi-item list.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
