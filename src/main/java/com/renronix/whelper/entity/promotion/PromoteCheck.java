/*
 * Holds a businessKey and bpmTaskId pair as a plain mutable bean. The two-argument constructor
 * fills both fields at once, while the empty constructor leaves both null until the setters run.
 */
package com.renronix.whelper.entity.promotion;

/**
 * 提报单检察
 */
public class PromoteCheck {
    private String businessKey;
    private String bpmTaskId;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getBpmTaskId() {
        return bpmTaskId;
    }

    public void setBpmTaskId(String bpmTaskId) {
        this.bpmTaskId = bpmTaskId;
    }

    public PromoteCheck() {
    }

    public PromoteCheck(String businessKey, String bpmTaskId) {
        this.businessKey = businessKey;
        this.bpmTaskId = bpmTaskId;
    }
}
