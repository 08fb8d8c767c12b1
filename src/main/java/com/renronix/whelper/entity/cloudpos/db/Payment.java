/*
 * Plain holder for one payment-type total of a sale, registered in DaoSession with PaymentDao as
 * its table mapper. Fields are set through the full constructor or the setters and read back
 * through the getters. Nothing is computed or checked here, so values such as the amounts arrive
 * exactly as the caller supplies them.
 */
package com.renronix.whelper.entity.cloudpos.db;

/**
 * 单据细分抬头：支付类型对应的支付额
 * 
 */
public class Payment {

    /**
     * Key field; null until the record is saved.
     */
    private Long id;
    /** 集团号 */
    private String groupNo;
    /** 组织分区 */
    private String regionNo;
    /** 组织编号 */
    private String orgNo;
    /** POS机号 */
    private int posId;
    /** 销售日期 */
    private String saleDt;
    /** 交易流水号 */
    private int saleId;
    /** 支付类型 */
    private int psId;
    /** 支付金额,单据当前支付类型支付的总金额 */
    private double paymentAmt;
    /** 实付金额 */
    private double paymentItemAmt;
    /** 发票金额 */
    private double invAmt;
    /** 收银员Id(系统内) */
    private int cashierId;
    /** 收银员编号 */
    private String cashierNo;

    /**
     * Arguments are assigned positionally in declaration order. Several neighbours share a type
     * (posId, saleId and psId are ints; the three amounts are doubles), so swapped arguments
     * compile without any error.
     */
    public Payment(Long id, String groupNo, String regionNo, String orgNo, int posId,
            String saleDt, int saleId, int psId, double paymentAmt, double paymentItemAmt,
            double invAmt, int cashierId, String cashierNo) {
        this.id = id;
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
     * Leaves id and every string null and all numeric fields 0; the caller fills them through the
     * setters.
     */
    public Payment() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    /**
     * orgNo is a String here and cashierId an int, the reverse of OperateRecord, so values copied
     * between the two types need conversion.
     */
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

    /**
     * The amounts are doubles, so totals built from them follow binary floating-point rounding:
     * adding 0.1 and 0.2 gives 0.30000000000000004, not 0.3.
     */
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
        return this.cashierId;
    }

    public void setCashierId(int cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierNo() {
        return this.cashierNo;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }

}
