/*
 * One page of LeaderTask results together with a separate total count.
 */
package com.renronix.whelper.entity.promotion;

import java.util.List;

public class TaskPage {
    private int totalCount;
    private List<LeaderTask> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<LeaderTask> getList() {
        return list;
    }
}
