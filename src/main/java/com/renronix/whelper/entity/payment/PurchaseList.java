/*
 * Holds one payment request row: applicant, applied and total amounts, payment number and id, area
 * and department, payment type, ratio and form type. Every field is a String with no parsing or
 * validation, so any arithmetic on amounts or the ratio needs a conversion first.
 */
package com.renronix.whelper.entity.payment;

public class PurchaseList {

    /**
     * No field has an initializer, so each getter returns null until its setter is called.
     */
    private String applyPerson;
    /**
     * Amounts are text, so "12.50" is stored exactly as given, and comparing two amounts here
     * compares strings, not numbers.
     */
    private String applyAmount;
    private String paymentNo;
    private String areaName;
    private String deptName;
    private String paymentType;
    private String applyTotalAmount;
    /**
     * The ratio is also text, and nothing here checks its range or format.
     */
    private String paymentRatio;
    /**
     * paymentId and paymentNo are separate values; neither setter changes the other.
     */
    private String paymentId;
    private String formType;

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getApplyPerson() {
        return applyPerson;
    }

    public void setApplyPerson(String applyPerson) {
        this.applyPerson = applyPerson;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getApplyTotalAmount() {
        return applyTotalAmount;
    }

    public void setApplyTotalAmount(String applyTotalAmount) {
        this.applyTotalAmount = applyTotalAmount;
    }

    public String getPaymentRatio() {
        return paymentRatio;
    }

    public void setPaymentRatio(String paymentRatio) {
        this.paymentRatio = paymentRatio;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }
}
