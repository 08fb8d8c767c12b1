/*
 * Read-only entry of a contract's operation log: who acted, when, what was done, and a remark, all
 * held as strings.
 */
package com.wm.wmcommon.entity.contract;

public class ContractLog {
    private String operator;
    private String operateTime;
    private String operateContent;
    private String remark;

    public String getOperator() {
        return operator;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getOperateContent() {
        return operateContent;
    }

    public String getRemark() {
        return remark;
    }
}
