/*
 * Holds one promotion record in ten private fields, each with a public getter and setter, and has
 * no logic. Its groupNo, regionNo, orgNo, posId, saleDt and saleId match SaleItem's fields of the
 * same names and types, so records of the two classes can be related on those values. Nothing in
 * this class does the matching.
 */
package com.renronix.whelper.entity.cloudpos.db;

/**
 * 销售促销数据
 */
public class SalePromotion {
    private Long id;
    private String groupNo;
    private String regionNo;
    private String orgNo;
    private int posId;
    private String saleDt;
    private int saleId;
    /**
     * promoId is an int here but a String in SaleItem and SaleItemTemp, so comparing it with
     * theirs needs a conversion.
     */
    private int promoId;
    private String promoName;
    /**
     * discount is a plain double stored as given, with no sign or range enforced, so 0, negative
     * values and large values are all kept.
     */
    private double discount;


    /**
     * Assigns all ten arguments in declaration order, with no checks. saleId and promoId are
     * adjacent ints, so passing them in swapped order compiles and stores each value in the
     * other's field.
     */
    public SalePromotion(Long id, String groupNo, String regionNo, String orgNo, int posId, String saleDt, int saleId, int promoId, String promoName, double discount) {
        this.id = id;
        this.groupNo = groupNo;
        this.regionNo = regionNo;
        this.orgNo = orgNo;
        this.posId = posId;
        this.saleDt = saleDt;
        this.saleId = saleId;
        this.promoId = promoId;
        this.promoName = promoName;
        this.discount = discount;
    }

    public SalePromotion() {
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

    public int getPromoId() {
        return this.promoId;
    }

    public void setPromoId(int promoId) {
        this.promoId = promoId;
    }

    public String getPromoName() {
        return this.promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public double getDiscount() {
        return this.discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
