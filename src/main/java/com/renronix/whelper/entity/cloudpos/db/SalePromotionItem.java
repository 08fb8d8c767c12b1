/*
 * Holds one row of the SALE_PROMOTION_ITEM table as a plain object with twelve fields, getters and
 * setters, and no logic of its own. SalePromotionItemDao builds it through the twelve-argument
 * constructor or fills it through the setters, and reads it through the getters when binding.
 * Besides the sale and promotion keys also found in the SALE_PROMOTION table, it carries scanPlu
 * and sku and keeps discount as a String. id stays null until the object is inserted, and then the
 * DAO writes the assigned row id into it.
 */
package com.renronix.whelper.entity.cloudpos.db;

/** 
 * @desc:促销信息子表
 */
public class SalePromotionItem {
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
    private int posId;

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
     * 扫码商品码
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
     * Parameters follow the table's column order. SalePromotionItemDao.readEntity passes cursor
     * values positionally, so swapping two parameters of the same type would silently swap their
     * fields.
     */
    public SalePromotionItem(Long id, String groupNo, String regionNo, String orgNo, int posId,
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
     * Leaves the object fields null and posId, saleId and promoId at 0 until they are set.
     */
    public SalePromotionItem() {
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO also uses this to record the row id after insert. Once it is set, the DAO's hasKey
     * reports true.
     */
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

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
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
     * Discount is text, and a null value is stored as NULL in the DISCOUNT column.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

}
