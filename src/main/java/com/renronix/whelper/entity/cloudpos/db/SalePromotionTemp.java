/*
 * Holds one row of SALE_PROMOTION_TEMP as a plain mutable object whose twelve fields follow the
 * table's columns in order. SalePromotionTempDao creates instances with the full constructor when
 * it reads new rows, and refreshes existing ones through the setters. When it binds values for a
 * write, it reads the fields through the getters.
 */
package com.renronix.whelper.entity.cloudpos.db;

public class SalePromotionTemp {
    /**
     * A boxed Long so that null can mean the object has no row yet. The DAO's hasKey tests this,
     * and updateKeyAfterInsert fills it in after an insert.
     */
    private Long id;
    private String groupNo;
    private String regionNo;
    private String orgNo;
    private String posId;
    private String saleDt;
    /**
     * Primitive ints start at 0 after the no-argument constructor and cannot hold null, matching
     * the NOT NULL SALE_ID and PROMO_ID columns.
     */
    private int saleId;
    private int promoId;
    private String scanPlu;
    private String sku;
    private String promoName;
    private String discount;

    /**
     * The parameters follow column ordinals 0 to 11, and readEntity passes cursor values by
     * position. Reordering two parameters of the same type would silently swap those fields.
     */
    public SalePromotionTemp(Long id, String groupNo, String regionNo,
                             String orgNo, String posId, String saleDt, int saleId, int promoId,
                             String scanPlu, String sku, String promoName, String discount) {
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
     * Leaves every field null or 0 for callers to fill through setters; keeping id null before an
     * insert lets SQLite choose it.
     */
    public SalePromotionTemp() {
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

    public String getPosId() {
        return this.posId;
    }

    public void setPosId(String posId) {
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

    public int getPromoId() {
        return this.promoId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public String getScanPlu() {
        return this.scanPlu;
    }

    public void setScanPlu(String scanPlu) {
        this.scanPlu = scanPlu;
    }

    public String getSku() {
        return this.sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPromoName() {
        return this.promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public String getDiscount() {
        return this.discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

}
