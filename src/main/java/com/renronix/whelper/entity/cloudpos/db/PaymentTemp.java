/*
 * Holds one payment record's values in mutable fields, each with a getter and setter, and has no
 * logic of its own. Several fields share names and types with PaymentItemTemp's columns: groupNo,
 * regionNo, orgNo, posId, saleDt, saleId, psId, paymentAmt and invAmt. Five appear only here:
 * cashierId, cashierNo, payCheckTimes, showPaymentAmt and paymentItemAmt. Objects are filled
 * either all at once through the full constructor or piece by piece through the no-argument
 * constructor and setters.
 */
package com.renronix.whelper.entity.cloudpos.db;

public class PaymentTemp {

    /**
     * id is a boxed Long so it can be null, while the int and double fields default to 0.
     */
    private Long id;
    private String description;
    private String allowCancle;
    private int payCheckTimes;
    private double showPaymentAmt;
    private String groupNo;
    private String regionNo;
    private String orgNo;
    private int posId;
    private String saleDt;
    private int saleId;
    private int psId;
    private double paymentAmt;
    private double paymentItemAmt;
    private double invAmt;
    private int cashierId;
    private String cashierNo;

    /**
     * All seventeen values are positional. Adjacent parameters of the same type, such as
     * paymentAmt, paymentItemAmt and invAmt, or saleId and psId, still compile when swapped, so
     * callers must keep this exact order. Nothing is checked: a null id and null strings are
     * stored as given.
     */
    public PaymentTemp(Long id, String description, String allowCancle, int payCheckTimes, double showPaymentAmt, String groupNo, String regionNo, String orgNo,
                       int posId, String saleDt, int saleId, int psId, double paymentAmt, double paymentItemAmt, double invAmt, int cashierId, String cashierNo) {
        this.id = id;
        this.description = description;
        this.allowCancle = allowCancle;
        this.payCheckTimes = payCheckTimes;
        this.showPaymentAmt = showPaymentAmt;
        this.groupNo = groupNo;
        this.regionNo = regionNo;
        this.orgNo = orgNo;
        this.posId = posId;
        this.saleDt = saleDt;
        this.saleId = saleId;
        this.psId = psId;
        this.paymentAmt = paymentAmt;
        this.paymentItemAmt = paymentItemAmt;
        this.invAmt = invAmt;
        this.cashierId = cashierId;
        this.cashierNo = cashierNo;
    }

    /**
     * Leaves id and every String null and every number 0 until setters are called.
     */
    public PaymentTemp() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAllowCancle() {
        return this.allowCancle;
    }

    public void setAllowCancle(String allowCancle) {
        this.allowCancle = allowCancle;
    }

    public int getPayCheckTimes() {
        return this.payCheckTimes;
    }

    public void setPayCheckTimes(int payCheckTimes) {
        this.payCheckTimes = payCheckTimes;
    }

    public double getShowPaymentAmt() {
        return this.showPaymentAmt;
    }

    public void setShowPaymentAmt(double showPaymentAmt) {
        this.showPaymentAmt = showPaymentAmt;
    }

    public String getGroupNo() {
        return this.groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getRegionNo() {
        return this.regionNo;
    }

    public void setRegionNo(String regionNo) {
        this.regionNo = regionNo;
    }

    public String getOrgNo() {
        return this.orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public int getPosId() {
        return this.posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getSaleDt() {
        return this.saleDt;
    }

    public void setSaleDt(String saleDt) {
        this.saleDt = saleDt;
    }

    public int getSaleId() {
        return this.saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public int getPsId() {
        return this.psId;
    }

    public void setPsId(int psId) {
        this.psId = psId;
    }

    public double getPaymentAmt() {
        return this.paymentAmt;
    }

    public void setPaymentAmt(double paymentAmt) {
        this.paymentAmt = paymentAmt;
    }

    public double getPaymentItemAmt() {
        return this.paymentItemAmt;
    }

    public void setPaymentItemAmt(double paymentItemAmt) {
        this.paymentItemAmt = paymentItemAmt;
    }

    public double getInvAmt() {
        return this.invAmt;
    }

    public void setInvAmt(double invAmt) {
        this.invAmt = invAmt;
    }

    public int getCashierId() {
        return cashierId;
    }

    public void setCashierId(int cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierNo() {
        return cashierNo;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }
}
