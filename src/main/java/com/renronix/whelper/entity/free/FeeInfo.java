/*
 * Holds one fee record's detail and audit fields on top of what ListBean holds. Every accessor
 * only stores or returns its field, with no checks, defaults or conversion, so any field left
 * unset reads as null, 0 or false. As a list item it reports the fixed type 2.
 */
package com.renronix.whelper.entity.free;

import com.renronix.lib.helper.LMultiItem;

public class FeeInfo extends ListBean implements LMultiItem {

    // 费用项明细
    private String month; //费用月份
    private String areaName; //大区名称
    private String payMethodDesc; //付款方式
    private String hangStatus; //挂起
    /**
     * Numeric form of the payment method. payMethodDesc holds its text separately, and nothing
     * here keeps the two in step.
     */
    private int payMethod; //付款方式
    private String puunitName; //采购部
    /**
     * Code for the unit whose display name sits in puunitName. The pair is stored independently,
     * as are dept with deptName and settleAdd with settleName.
     */
    private String puunit;
    private String deptName; //采销部
    private String dept; //采销类
    private String source; //数据来源
    private String mc; //分公司
    private String erpNo; //单据编号

    // 费用审核
    private String settleAdd; //结算地点
    private String settleName; //结算地点名称
    /**
     * Stays false unless set, so a record counts as not auditable until something marks it.
     */
    private boolean auditable; //判断状态是否可审核的标识
    /**
     * Text of the audit status; no numeric status field sits beside it in this class.
     */
    private String auditStatusDesc;

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getErpNo() {
        return erpNo;
    }

    public void setErpNo(String erpNo) {
        this.erpNo = erpNo;
    }

    public String getPayMethodDesc() {
        return payMethodDesc;
    }

    public void setPayMethodDesc(String payMethodDesc) {
        this.payMethodDesc = payMethodDesc;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getPuunitName() {
        return puunitName;
    }

    public void setPuunitName(String puunitName) {
        this.puunitName = puunitName;
    }

    public String getPuunit() {
        return puunit;
    }

    public void setPuunit(String puunit) {
        this.puunit = puunit;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHangStatus() {
        return hangStatus;
    }

    public void setHangStatus(String hangStatus) {
        this.hangStatus = hangStatus;
    }

    public String getSettleAdd() {
        return settleAdd;
    }

    public void setSettleAdd(String settleAdd) {
        this.settleAdd = settleAdd;
    }

    public String getSettleName() {
        return settleName;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public boolean isAuditable() {
        return auditable;
    }

    public void setAuditable(boolean auditable) {
        this.auditable = auditable;
    }

    public String getAuditStatusDesc() {
        return auditStatusDesc;
    }

    public void setAuditStatusDesc(String auditStatusDesc) {
        this.auditStatusDesc = auditStatusDesc;
    }

    @Override
    public int getItemType() {
        // Constant item type, different from the fixed values FeeMessage and FreeLog return (3 and
        // 5).
        return 2;
    }
}
