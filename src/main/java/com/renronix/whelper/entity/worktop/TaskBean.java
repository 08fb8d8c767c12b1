/*
 * Read-only wrapper whose data holds a current date string and two TaskItemBean lists, one named
 * for dealt tasks and one for finished tasks. Reaching either list goes through getData, which
 * returns null when unset.
 */
package com.renronix.whelper.entity.worktop;

import java.util.List;

public class TaskBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String currentDate;
        private List<TaskItemBean> taskInfoDealtList;
        private List<TaskItemBean> taskInfofinishList;

        public String getCurrentDate() {
            return currentDate;
        }

        public List<TaskItemBean> getTaskInfoDealtList() {
            return taskInfoDealtList;
        }

        public List<TaskItemBean> getTaskInfofinishList() {
            return taskInfofinishList;
        }
    }
}
