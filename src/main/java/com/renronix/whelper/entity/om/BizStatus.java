/*
 * Read-only status entry: a status name, an integer execution flag and an execution time kept as a
 * string.
 */
package com.renronix.whelper.entity.om;

public class BizStatus {
    private String statusName;
    private int execFlag;
    private String execTime;

    public String getStatusName() {
        return statusName;
    }

    public int getExecFlag() {
        return execFlag;
    }

    public String getExecTime() {
        return execTime;
    }
}
