/*
 * Holds one row of the PAYMENT_ITEM table as a mutable object. PaymentItemDao builds instances
 * through the full constructor, or fills an existing one through the setters, and reads the values
 * back through the getters when it binds insert and update statements. The id field is the row key
 * and stays null until the row has been stored. No field is validated, so any value, including a
 * null string, is accepted as given.
 */
package com.renronix.whelper.entity.cloudpos.db;

public class PaymentItem {

    /**
     * Boxed so it can be null. A null id means the object has not been inserted yet, and
     * PaymentItemDao then leaves the key for the database to assign.
     */
    private Long id;
    private String groupNo;
    private String regionNo;
    private String orgNo;
    /**
     * Primitive int and double fields cannot be null and default to 0 or 0.0. Their columns are
     * declared NOT NULL, which matches this.
     */
    private int posId;
    private String saleDt;
    private int saleId;
    private int psId;
    private String paymentNum;
    private double paymentAmt;
    private double remainAmt;
    private int src_psId;
    private String discountName;
    private double discountAmt;
    private double invAmt;

    /**
     * The argument order is the column order 0 to 14 that PaymentItemDao.readEntity passes
     * positionally. Several neighbouring parameters share a type (String, int or double), so
     * reordering them would still compile but would put values into the wrong fields.
     */
    public PaymentItem(Long id, String groupNo, String regionNo, String orgNo,
            int posId, String saleDt, int saleId, int psId, String paymentNum,
            double paymentAmt, double remainAmt, int src_psId,
            String discountName, double discountAmt, double invAmt) {
        this.id = id;
        this.groupNo = groupNo;
        this.regionNo = regionNo;
        this.orgNo = orgNo;
        this.posId = posId;
        this.saleDt = saleDt;
        this.saleId = saleId;
        this.psId = psId;
        this.paymentNum = paymentNum;
        this.paymentAmt = paymentAmt;
        this.remainAmt = remainAmt;
        this.src_psId = src_psId;
        this.discountName = discountName;
        this.discountAmt = discountAmt;
        this.invAmt = invAmt;
    }

    /**
     * Leaves id and every string null and every number zero, ready to be filled through the
     * setters.
     */
    public PaymentItem() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * PaymentItemDao.updateKeyAfterInsert also calls this with the generated row id after an
     * insert.
     */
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

    public double getPaymentAmt() {
        return this.paymentAmt;
    }

    public void setPaymentAmt(double paymentAmt) {
        this.paymentAmt = paymentAmt;
    }

    public double getRemainAmt() {
        return this.remainAmt;
    }

    public void setRemainAmt(double remainAmt) {
        this.remainAmt = remainAmt;
    }

    public int getSrc_psId() {
        return this.src_psId;
    }

    public void setSrc_psId(int src_psId) {
        this.src_psId = src_psId;
    }

    public String getDiscountName() {
        return this.discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public double getDiscountAmt() {
        return this.discountAmt;
    }

    public void setDiscountAmt(double discountAmt) {
        this.discountAmt = discountAmt;
    }

    public double getInvAmt() {
        return this.invAmt;
    }

    public void setInvAmt(double invAmt) {
        this.invAmt = invAmt;
    }
}
