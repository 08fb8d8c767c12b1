/*
 * Holds one row of the PAYMENT_ERROR table as a plain mutable object that PaymentErrorDao reads
 * and writes. PaymentErrorDao.readEntity calls the sixteen-argument constructor, which takes
 * values in the table's column order. The no-argument constructor and the setters serve the
 * in-place refresh path. The id is a nullable Long, so an error not yet inserted can be told apart
 * from a stored one. The other numeric fields are primitives, stored in NOT NULL columns.
 */
package com.renronix.whelper.entity.cloudpos.db;

/**
 * 支付错误清单
 */
public class PaymentError {
    //id
    private Long id;
    //区域代码
    private String groupNo;
    //城市代码
    private String regionNo;
    //店铺代码
    private String orgNo;
    //pos机号
    private int posId;
    //销售日期
    private String saleDt;
    //正式销售清单号
    private String saleId;
    //单据流水号
    private int psId;
    //付款序列号
    private int itemId;
    //条码
    private String sku;
    //会员卡号
    private String memCode;
    //会员卡号
    private String memEcardNo;
    //支付代码
    private String paymentNum;
    //付款金额
    private double paymentAmt;
    //营收金额
    private double invAmt;
    //错误产生日期
    private String paymentErrorDt;

    /**
     * Argument order must match PaymentErrorDao.readEntity, which passes cursor columns 0 to 15 by
     * position; swapping two parameters of the same type, such as sku and memCode, would silently
     * swap the stored values.
     */
    public PaymentError(Long id, String groupNo, String regionNo, String orgNo,
            int posId, String saleDt, String saleId, int psId, int itemId,
            String sku, String memCode, String memEcardNo, String paymentNum,
            double paymentAmt, double invAmt, String paymentErrorDt) {
        this.id = id;
        this.groupNo = groupNo;
        this.regionNo = regionNo;
        this.orgNo = orgNo;
        this.posId = posId;
        this.saleDt = saleDt;
        this.saleId = saleId;
        this.psId = psId;
        this.itemId = itemId;
        this.sku = sku;
        this.memCode = memCode;
        this.memEcardNo = memEcardNo;
        this.paymentNum = paymentNum;
        this.paymentAmt = paymentAmt;
        this.invAmt = invAmt;
        this.paymentErrorDt = paymentErrorDt;
    }

    /**
     * Leaves id and every string null and every int and double at 0, which is what the NOT NULL
     * columns receive if their setters are never called before an insert.
     */
    public PaymentError() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        // PaymentErrorDao.updateKeyAfterInsert calls this with the generated row id after an
        // insert; setting the id to null makes hasKey report the entity as not stored.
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

    /**
     * saleId is a String here, stored in a TEXT column, so comparisons and ordering on it in
     * queries are textual: "10" sorts before "9".
     */
    public String getSaleId() {
        return this.saleId;
    }

    public void setSaleId(String saleId) {
        this.saleId = saleId;
    }

    public int getPsId() {
        return this.psId;
    }

    public void setPsId(int psId) {
        this.psId = psId;
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getSku() {
        return this.sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getMemCode() {
        return this.memCode;
    }

    public void setMemCode(String memCode) {
        this.memCode = memCode;
    }

    public String getMemEcardNo() {
        return this.memEcardNo;
    }

    public void setMemEcardNo(String memEcardNo) {
        this.memEcardNo = memEcardNo;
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

    public double getInvAmt() {
        return this.invAmt;
    }

    public void setInvAmt(double invAmt) {
        this.invAmt = invAmt;
    }

    public String getPaymentErrorDt() {
        return this.paymentErrorDt;
    }

    public void setPaymentErrorDt(String paymentErrorDt) {
        this.paymentErrorDt = paymentErrorDt;
    }
}
