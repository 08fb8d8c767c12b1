/*
 * Plain data holder for one row of PAYMENT_DISCOUNT_ITEM, written and read by
 * PaymentDiscountItemDao through its setters, getters and all-fields constructor. It has no logic:
 * each accessor reads or assigns exactly one field.
 */
package com.renronix.whelper.entity.cloudpos.db;

public class PaymentDiscountItem {
    /**
     * Boxed so it can stay null until the DAO assigns the generated row id; the DAO treats a
     * non-null id as meaning the object already has a key.
     */
    private Long id;

    private String groupNo;

    private String regionNo;

    private String orgNo;

    /**
     * int and double fields map to NOT NULL columns and start at 0 after the no-argument
     * constructor, whereas String fields start at null and are stored as NULL.
     */
    private int posId;

    private String saleDt;

    private int saleId;

    private int psId;

    private String paymentNum;

    private String sku;

    private double discountAmt;

    /**
     * Parameter order matches the table's column order, which PaymentDiscountItemDao.readEntity
     * relies on when it passes cursor values by position.
     */
    public PaymentDiscountItem(Long id, String groupNo, String regionNo, String orgNo, int posId, String saleDt,
            int saleId, int psId, String paymentNum, String sku, double discountAmt) {
            this.id = id;
            this.groupNo = groupNo;
            this.regionNo = regionNo;
            this.orgNo = orgNo;
            this.posId = posId;
            this.saleDt = saleDt;
            this.saleId = saleId;
            this.psId = psId;
            this.paymentNum = paymentNum;
            this.sku = sku;
            this.discountAmt = discountAmt;
    }

    /**
     * Builds an object with every field at its default, to be filled through setters.
     */
    public PaymentDiscountItem() {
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

    public String getPaymentNum() {
        return this.paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getSku() {
        return this.sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public double getDiscountAmt() {
        return this.discountAmt;
    }

    public void setDiscountAmt(double discountAmt) {
        this.discountAmt = discountAmt;
    }
}
