/*
 * Holds one row of the CANCEL_SALE_ITEM table as plain mutable fields, one per column, with a
 * getter and a setter for each. CancelSaleItemDao builds instances through the full constructor
 * when it reads rows. It reads them back through the getters when binding insert and update
 * statements. After an insert it writes the new row id back through setId.
 */
package com.renronix.whelper.entity.cloudpos.db;

/**
 * 小票明细取消表
 */

public class CancelSaleItem {

    /**
     * Boxed so it can be null. A null id is left unbound on insert, so the AUTOINCREMENT primary
     * key picks the value, and the Dao then stores that value here.
     */
    private Long id;
    /**
     * String fields may be null, and a null value is stored as SQL NULL in its column.
     */
    private String groupNo;
    private String regionNo;
    /**
     * Numeric fields are primitives, so they are never null and default to 0. Each maps to a NOT
     * NULL column and is always written by the Dao.
     */
    private int orgNo;
    private int posId;
    /**
     * Kept as plain text; neither this class nor the Dao parses it or checks its format.
     */
    private String saleDt;
    private int saleId;
    private int itemId;
    private String sku;
    private String scanPlu;
    /**
     * Quantity, price and amount are doubles stored in REAL columns. Nothing here computes saleAmt
     * from saleQuantity and retailPrice, so each is stored exactly as set.
     */
    private double saleQuantity;
    private int saleCount;
    private double retailPrice;
    private double saleAmt;
    private int clearType;
    private String merchType;
    private String memNeedScore;
    private String promoId;
    private String rpromoId;
    private int cashierId;
    private String cashierNo;
    private String authorizePersion;

    /**
     * Argument order follows the column order of CANCEL_SALE_ITEM, and readEntity relies on it
     * when it passes cursor columns 0 to 21 by position. Reordering the parameters would silently
     * swap same-typed values such as orgNo and posId.
     */
    public CancelSaleItem(Long id, String groupNo, String regionNo, int orgNo, int posId, String saleDt, int saleId, int itemId, String sku, String scanPlu, double saleQuantity, int saleCount, double retailPrice, double saleAmt, int clearType, String merchType, String memNeedScore, String promoId, String rpromoId, int cashierId, String cashierNo, String authorizePersion) {
        this.id = id;
        this.groupNo = groupNo;
        this.regionNo = regionNo;
        this.orgNo = orgNo;
        this.posId = posId;
        this.saleDt = saleDt;
        this.saleId = saleId;
        this.itemId = itemId;
        this.sku = sku;
        this.scanPlu = scanPlu;
        this.saleQuantity = saleQuantity;
        this.saleCount = saleCount;
        this.retailPrice = retailPrice;
        this.saleAmt = saleAmt;
        this.clearType = clearType;
        this.merchType = merchType;
        this.memNeedScore = memNeedScore;
        this.promoId = promoId;
        this.rpromoId = rpromoId;
        this.cashierId = cashierId;
        this.cashierNo = cashierNo;
        this.authorizePersion = authorizePersion;
    }

    /**
     * Leaves id and every string null and every number at 0, so inserting such an object stores
     * zeros in all NOT NULL columns.
     */
    public CancelSaleItem() {
    }

    public Long getId() {
        return id;
    }

    /**
     * Called by the Dao with the new row id after an insert, and by the in-place readEntity when a
     * row is reloaded into this object.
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

    public int getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(int orgNo) {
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

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getScanPlu() {
        return scanPlu;
    }

    public void setScanPlu(String scanPlu) {
        this.scanPlu = scanPlu;
    }

    public double getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(double saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(double saleAmt) {
        this.saleAmt = saleAmt;
    }

    public int getClearType() {
        return clearType;
    }

    public void setClearType(int clearType) {
        this.clearType = clearType;
    }

    public String getMerchType() {
        return merchType;
    }

    public void setMerchType(String merchType) {
        this.merchType = merchType;
    }

    public String getMemNeedScore() {
        return memNeedScore;
    }

    public void setMemNeedScore(String memNeedScore) {
        this.memNeedScore = memNeedScore;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getRpromoId() {
        return rpromoId;
    }

    public void setRpromoId(String rpromoId) {
        this.rpromoId = rpromoId;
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

    public String getAuthorizePersion() {
        return authorizePersion;
    }

    public void setAuthorizePersion(String authorizePersion) {
        this.authorizePersion = authorizePersion;
    }
}
