/*
 * Holds one row of a contract list as read by Gson, with plain accessors and a few methods that
 * format or remap fields for display. The pairing methods join two fields with StrUtil.strFormat:
 * manager name and account, modifier and modify time, and the validity start and end. The update
 * flag can arrive under either of two JSON keys, and getUpdateFlagHelp renumbers it.
 */
package com.wm.wmcommon.entity.contract;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.renronix.lib.util.StrUtil;

/**
 * Description:合同列表<br>
 */
@SuppressWarnings("unused")
public class ContractPending {

    /**
     * Defaults to an empty string rather than null, and keeps that value when the field is never
     * set.
     */
    private String contractParentId = "";
    private String contractId;//合同号
    private String contractNo;
    private String contractStatus;
    private String contractStatusName;
    private String supplierCardNo;//供应商
    private String supplierName;
    private String purchaseManagerAccount;
    private String purchaseManagerName;
    private String purchaseGroupNo;//采购组
    private String modifierName;//变更人
    private String modifyTime;//		修改时间
    private String operateStatus;//操作标识
    private String validateStart;//扣率有效期
    private String validateEnd;
    private String areaName;//片区
    /**
     * Gson fills this from either "updateFlag" or "contractLabel" and writes it back under
     * "updateFlag". If both keys appear, the last one read wins, and with neither key the value
     * stays 0.
     */
    @SerializedName(value = "updateFlag", alternate = "contractLabel")
    private int updateFlag;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public boolean isOperateStatus() {
        // TextUtils.equals handles null, so a missing status gives false; only exactly "1" counts
        // as true.
        return TextUtils.equals("1", operateStatus);
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getContractStatusName() {
        return contractStatusName;
    }

    public void setContractStatusName(String contractStatusName) {
        this.contractStatusName = contractStatusName;
    }

    public String getValidateStart() {
        return validateStart;
    }

    public void setValidateStart(String validateStart) {
        this.validateStart = validateStart;
    }

    public String getValidateEnd() {
        return validateEnd;
    }

    public void setValidateEnd(String validateEnd) {
        this.validateEnd = validateEnd;
    }

    public String getSupplierCardNo() {
        return supplierCardNo;
    }

    public void setSupplierCardNo(String supplierCardNo) {
        this.supplierCardNo = supplierCardNo;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getPurchaseManagerAccount() {
        return purchaseManagerAccount;
    }

    public void setPurchaseManagerAccount(String purchaseManagerAccount) {
        this.purchaseManagerAccount = purchaseManagerAccount;
    }

    public String getPurchaseManagerName() {
        return purchaseManagerName;
    }

    public String getPurchaseManagerNameNo() {
        // The name comes first, then the account, separated by one space.
        return StrUtil.strFormat("%s %s", "", purchaseManagerName, purchaseManagerAccount);
    }

    public void setPurchaseManagerName(String purchaseManagerName) {
        this.purchaseManagerName = purchaseManagerName;
    }

    public String getPurchaseGroupNo() {
        return purchaseGroupNo;
    }

    public void setPurchaseGroupNo(String purchaseGroupNo) {
        this.purchaseGroupNo = purchaseGroupNo;
    }

    public String getModifierName() {
        return modifierName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }


    // 1 -> 4, 2 -> 3, 3 -> 2, others unchanged
    public int getUpdateFlagHelp() {
        // Flags 1 and 4 both come out as 4, and 0 stays 0, so the result alone cannot tell 1 from
        // 4.
        if (updateFlag == 1) {
            return 4;
        } else if (updateFlag == 2) {
            return 3;
        } else if (updateFlag == 3) {
            return 2;
        }
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractParentId() {
        return contractParentId;
    }

    public void setContractParentId(String contractParentId) {
        this.contractParentId = contractParentId;
    }

    public String genxin() {
        // Joins the modifier's name and the modify time with one space between them.
        return StrUtil.strFormat("%s %s", "", modifierName, modifyTime);
    }

    public String getDate() {
        // Renders the validity window as "start - end", with spaces around the dash.
        return StrUtil.strFormat("%s - %s", "", validateStart, validateEnd);
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
