/*
 * Holds the base fields of a contract message and derives an integer contract type from the
 * protoType string. getProto() parses protoType once and caches the number in proto, and
 * getSlefProtoType() sorts that number into three groups. The cache is filled only while proto is
 * -1, so changing protoType after the first getProto() call has no effect unless setProto(-1)
 * resets it.
 */
package com.wm.wmcommon.entity.message;

import com.renronix.lib.util.StrUtil;

/**
 * Description:合同消息的基类<br>
 */
@SuppressWarnings("unused")
public class ContractMessage {

    private String contractMark; // 合同标识
    private String contractNo; // 合同编码
    private long contractTime;
    private String rejectDesc;//驳回原因
    private String protoType; // 合同类型
    private String contractType;// 合同类型
    private String contractId;// 合同id
    private String rejectedTime;// 驳回时间

    private String auditPrivilege;//审核权限
    private String contractStatus;//合同状态
    /**
     * -1 marks the cache as not yet filled. The field is protected so subclasses can read it
     * directly.
     */
    protected int proto = -1; //合同类型
    private int type;

    public String getRejectDesc() {
        return rejectDesc;
    }

    public String getAuditPrivilege() {
        return auditPrivilege;
    }

    public void setAuditPrivilege(String auditPrivilege) {
        this.auditPrivilege = auditPrivilege;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }

    public String getRejectedTime() {
        return rejectedTime;
    }

    public void setRejectedTime(String rejectedTime) {
        this.rejectedTime = rejectedTime;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public long getContractTime() {
        return contractTime;
    }

    public void setContractTime(long contractTime) {
        this.contractTime = contractTime;
    }

    public String getContractMark() {
        return contractMark;
    }

    public int getSlefProtoType() {
        // Types 1 and 3 give 0, types 2 and 4 give 1, and type 5 gives 2. Anything else, including
        // an empty protoType cached as 0, falls back to 0.
        if (getProto() == 1 || getProto() == 3) {
            return 0;
        } else if (getProto() == 2 || getProto() == 4) {
            return 1;
        } else if (getProto() == 5) {
            return 2;
        }
        return 0;
    }

    public int getProto() {
        if (proto == -1) {
            // An empty protoType caches 0. A non-numeric one makes Integer.valueOf throw
            // NumberFormatException and leaves the cache at -1, so the next call tries again.
            if (StrUtil.isEmpty(protoType)) {
                proto = 0;
            } else {
                proto = Integer.valueOf(protoType);
            }
        }
        return proto;
    }

    public void setContractMark(String contractMark) {
        this.contractMark = contractMark;
    }

    public String getProtoType() {
        return protoType;
    }

    public void setProtoType(String protoType) {
        this.protoType = protoType;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setProto(int proto) {
        // Sets the cached value directly; passing -1 makes the next getProto() parse protoType
        // again.
        this.proto = proto;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }
}
