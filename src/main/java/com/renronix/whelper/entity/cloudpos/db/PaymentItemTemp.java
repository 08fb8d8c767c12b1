/*
 * Carries the same payment fields as PaymentItem plus two extra strings, description and
 * allowCancle, in a plain mutable object. It has a full constructor, a no-argument constructor,
 * and one getter and setter pair per field. The two extra fields come right after id in the
 * constructor, so every later argument sits two positions further along than in PaymentItem's
 * constructor. No field is validated.
 */
package com.renronix.whelper.entity.cloudpos.db;

public class PaymentItemTemp {

    /**
     * A boxed Long that stays null until set. Under the no-argument constructor, every primitive
     * field defaults to 0 or 0.0.
     */
    private Long id;
    private String description;
    /**
     * Held as a String rather than a boolean and stored exactly as given; nothing here checks or
     * interprets its value.
     */
    private String allowCancle;
    private String groupNo;
    private String regionNo;
    private String orgNo;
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
     * Arguments are positional: id, then description and allowCancle, then the fourteen fields in
     * PaymentItem's order. Code that copies a PaymentItem into this class through the constructor
     * must insert the two extra values after id. Neighbouring parameters often share the type
     * String or double, so a shifted argument still compiles and can go unnoticed.
     */
    public PaymentItemTemp(Long id, String description, String allowCancle,
            String groupNo, String regionNo, String orgNo, int posId,
            String saleDt, int saleId, int psId, String paymentNum,
            double paymentAmt, double remainAmt, int src_psId,
            String discountName, double discountAmt, double invAmt) {
        this.id = id;
        this.description = description;
        this.allowCancle = allowCancle;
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
     * Leaves id and all strings null and all numbers zero, ready to be filled through the setters.
     */
    public PaymentItemTemp() {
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

    /**
     * Last parameter of the full constructor, as it is in PaymentItem.
     */
    public double getInvAmt() {
        return this.invAmt;
    }

    /**
     * Like every setter here, this overwrites the field directly with no check, so a negative or
     * NaN amount is kept exactly as given.
     */
    public void setInvAmt(double invAmt) {
        this.invAmt = invAmt;
    }
}
