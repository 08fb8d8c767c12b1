/*
 * Holds the details of one shop lease contract: identifiers, business scope, contract type, rent
 * area, the second party's contact data, monthly fee figures, contract term, and the site and
 * store it belongs to. Every accessor reads or writes a single field with no conversion or
 * cross-checking. Values that relate to one another, such as the term length and the start and end
 * dates, are kept only as set.
 */
package com.renronix.whelper.entity.merchant;

/**
 * Describe：合同
 */

public class ShopContract {
    /**
     * 合同id
     */
    private int id;
    /**
     * 业态
     */
    private String businessScopeName;
    /**
     * 合同号
     */
    private String contractNo;
    /**
     * 合同结束日期
     */
    private long contractEndDate;
    /**
     * 合同起始日期
     */
    private long contractStartDate;
    /**
     * 合同类型
     */
    private String contractType;
    /**
     * 租赁面积
     */
    private double rentArea;
    /**
     * 乙方姓名
     */
    private String secondPartyName;
    /**
     * 乙方电话
     */
    private String secondPartyTel;
    /**
     * 门牌编码
     */
    private String shopCode;
    /**
     * 月租费
     */
    private String monthFee;
    /**
     * 已缴月租
     */
    private String monthFeePaid;
    /**
     * 合同期限月
     */
    private int interMonth;
    /**
     * 合同期限天
     */
    private int interDay;

    /**
     * Site number and store name tie the contract to its site and stay null until set.
     */
    private String siteNo;
    private String storeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * Rent area is a double while the fee fields are strings, so combining area with fees needs
     * the strings parsed first.
     */
    public double getRentArea() {
        return rentArea;
    }

    public void setRentArea(double rentArea) {
        this.rentArea = rentArea;
    }

    public String getSecondPartyName() {
        return secondPartyName;
    }

    public void setSecondPartyName(String secondPartyName) {
        this.secondPartyName = secondPartyName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getBusinessScopeName() {
        return businessScopeName;
    }

    public void setBusinessScopeName(String businessScopeName) {
        this.businessScopeName = businessScopeName;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public long getContractStartDate() {
        return contractStartDate;
    }

    /**
     * Start and end dates are plain long values, and this class neither converts them nor checks
     * that the end comes after the start.
     */
    public void setContractStartDate(long contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public long getContractEndDate() {
        return contractEndDate;
    }

    public void setContractEndDate(long contractEndDate) {
        this.contractEndDate = contractEndDate;
    }


    public String getSecondPartyTel() {
        return secondPartyTel;
    }

    public void setSecondPartyTel(String secondPartyTel) {
        this.secondPartyTel = secondPartyTel;
    }

    /**
     * The monthly fee is kept as text, so an empty or non-numeric value passes through unchanged.
     */
    public String getMonthFee() {
        return monthFee;
    }

    public void setMonthFee(String monthFee) {
        this.monthFee = monthFee;
    }

    /**
     * Paid rent is stored separately from the monthly fee as text, and no remaining balance is
     * derived here.
     */
    public String getMonthFeePaid() {
        return monthFeePaid;
    }

    public void setMonthFeePaid(String monthFeePaid) {
        this.monthFeePaid = monthFeePaid;
    }

    /**
     * The term in months and days is stored as given, not computed from the start and end dates,
     * so updating a date leaves these counts unchanged.
     */
    public int getInterMonth() {
        return interMonth;
    }

    public void setInterMonth(int interMonth) {
        this.interMonth = interMonth;
    }

    public int getInterDay() {
        return interDay;
    }

    public void setInterDay(int interDay) {
        this.interDay = interDay;
    }
}
