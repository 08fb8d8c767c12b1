/*
 * Plain holder with the same twelve fields as SalePromotionItem, in the same order, except that
 * posId is a String instead of an int. It only has the two constructors, getters and setters, with
 * no checks or conversions. Because posId is text here, copying a value into a SalePromotionItem
 * needs an int conversion, and going the other way needs a string conversion.
 */
package com.renronix.whelper.entity.cloudpos.db;

public class SalePromotionItemTemp {

    /**
     * id.
     */
    private Long id;

    /**
     * 管理公司
     */
    private String groupNo;

    /**
     * 管理区域
     */
    private String regionNo;

    /**
     * 管理门店
     */
    private String orgNo;

    /**
     * 门店pos机编号
     */
    private String posId;

    /**
     * 销售日期
     */
    private String saleDt;

    /**
     * 销售单编号
     */
    private int saleId;

    /**
     * 促销ID
     */
    private int promoId;

    /**
     * 扫码码
     */
    private String scanPlu;

    /**
     * 商品码
     */
    private String sku;

    /**
     * 促销名称
     */
    private String promoName;

    /**
     * 折扣值
     */
    private String discount;

    /**
     * Parameters follow the order of SalePromotionItem's constructor, with posId passed as a
     * String. Positional callers must keep that order, since most of the parameters are Strings
     * and a swap would not be caught by the compiler.
     */
    public SalePromotionItemTemp(Long id, String groupNo, String regionNo, String orgNo, String posId,
                                 String saleDt, int saleId, int promoId, String scanPlu, String sku,
                                 String promoName, String discount) {
        this.id = id;
        this.groupNo = groupNo;
        this.regionNo = regionNo;
        this.orgNo = orgNo;
        this.posId = posId;
        this.saleDt = saleDt;
        this.saleId = saleId;
        this.promoId = promoId;
        this.scanPlu = scanPlu;
        this.sku = sku;
        this.promoName = promoName;
        this.discount = discount;
    }

    /**
     * Leaves the object fields null and saleId and promoId at 0.
     */
    public SalePromotionItemTemp() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getRegionNo() {
        return regionNo;
    }

    public void setRegionNo(String regionNo) {
        this.regionNo = regionNo;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    /**
     * posId is text here, so it can be null or hold non-numeric content, which the int posId of
     * SalePromotionItem cannot.
     */
    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getSaleDt() {
        return saleDt;
    }

    public void setSaleDt(String saleDt) {
        this.saleDt = saleDt;
    }

    public int getSaleId() {
        return saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public int getPromoId() {
        return promoId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public String getScanPlu() {
        return scanPlu;
    }

    public void setScanPlu(String scanPlu) {
        this.scanPlu = scanPlu;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    /**
     * Discount stays a String, as in SalePromotionItem, so it can be copied across without
     * parsing.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
