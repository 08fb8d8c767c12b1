/*
 * Read-only approval step: approver, status code and its display name, remark and time, all as
 * strings.
 */
package com.renronix.whelper.entity.payment;

import com.renronix.lib.helper.LMultiItem;

public class ApproveList implements LMultiItem {
    private String approvePerson;
    private String approveStatus;
    private String approveStatusName;
    private String approveRemark;
    private String approveTime;

    public String getApprovePerson() {
        return approvePerson;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public String getApproveStatusName() {
        return approveStatusName;
    }

    public String getApproveRemark() {
        return approveRemark;
    }

    public String getApproveTime() {
        return approveTime;
    }

    /**
     * Every instance reports item type 2 to the multi-item list whatever its status, so all
     * approval rows report the same type.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
