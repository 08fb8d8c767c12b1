/*
 * Holds the same eleven fields as PaymentDiscountItem, with the same types and order and matching
 * constructors and accessors. The two classes share no code, so a field added to one is not added
 * to the other. Each accessor only reads or assigns its own field.
 */
package com.renronix.whelper.entity.cloudpos.db;

public class PaymentDiscountItemTemp {
    /**
     * A boxed Long, so it can be null before a key is assigned.
     */
    private Long id;

    private String groupNo;

    private String regionNo;

    private String orgNo;

    /**
     * After the no-argument constructor, primitive fields such as this one start at 0 and String
     * fields start at null.
     */
    private int posId;

    private String saleDt;

    private int saleId;

    private int psId;

    private String paymentNum;

    private String sku;

    private double discountAmt;

    /**
     * Each argument is assigned to the field of the same name, and all eleven must be supplied in
     * the declared order.
     */
    public PaymentDiscountItemTemp(Long id, String groupNo, String regionNo, String orgNo, int posId, String saleDt,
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
     * Creates an instance with every field at its default, to be filled through setters.
     */
    public PaymentDiscountItemTemp() {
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
