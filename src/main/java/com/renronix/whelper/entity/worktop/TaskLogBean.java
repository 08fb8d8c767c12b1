/*
 * Read-only holder for one task log entry: its content text and creation time, both kept as
 * strings.
 */
package com.renronix.whelper.entity.worktop;

public class TaskLogBean {
    private String logContent;
    private String created;

    public String getLogContent() {
        return logContent;
    }

    public String getCreated() {
        return created;
    }
}
