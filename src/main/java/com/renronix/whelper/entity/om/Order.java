package com.renronix.whelper.entity.om;

import java.math.BigDecimal;
import java.util.List;

@SuppressWarnings("all")
public class Order{
    private String areaNo;	// 区片
    private String orderNo; // 编号
    /**
     * BigDecimal keeps the scale it was given; no rounding or tax calculation is done in this
     * class.
     */
    private BigDecimal amount; // 订单金额
    private BigDecimal withoutTaxAmount; // 不含税金额
    /**
     * Times are plain strings; no date format is parsed or checked.
     */
    private String putOrderTime;	//下单时间
    private String handOverTime;	//交货时间
    private String orderType;   // 订单类型
    /**
     * The three markers are ints, so any integer is accepted and the meaning of each value rests
     * with the caller.
     */
    private int isUpdate; // 是否修改
    private int isUrgent;   //是否紧急
    private int isPromotion;   //是否包含促销
    /**
     * Set on its own by setBizStatus; nothing ties it to an entry of bizStatusList.
     */
    private BizStatus bizStatus;// 订单状态
    private List<BizStatus> bizStatusList;// 订单状态(多个)

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public BizStatus getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(BizStatus bizStatus) {
        this.bizStatus = bizStatus;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<BizStatus> getBizStatusList() {
        return bizStatusList;
    }

    public void setBizStatusList(List<BizStatus> bizStatusList) {
        this.bizStatusList = bizStatusList;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public String getPutOrderTime() {
        return putOrderTime;
    }

    public void setPutOrderTime(String putOrderTime) {
        this.putOrderTime = putOrderTime;
    }

    public String getHandOverTime() {
        return handOverTime;
    }

    public void setHandOverTime(String handOverTime) {
        this.handOverTime = handOverTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsUrgent() {
        return isUrgent;
    }

    public void setIsUrgent(int isUrgent) {
        this.isUrgent = isUrgent;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getWithoutTaxAmount() {
        return withoutTaxAmount;
    }

    public void setWithoutTaxAmount(BigDecimal withoutTaxAmount) {
        this.withoutTaxAmount = withoutTaxAmount;
    }
}
