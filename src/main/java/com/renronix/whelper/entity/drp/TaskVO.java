/*
 * Holds the full configuration of one distribution activity as plain fields. These cover area,
 * commission settings, start and end times as both strings and long timestamps, status, topic,
 * share and marketing links, picture lists, coupons, price figures and a reward description. Each
 * getter returns the stored value and each setter replaces it, with no validation, conversion or
 * cross-field check. Keeping related fields consistent, such as the string dates and the
 * timestamps or id and taskId, rests with whoever fills the object.
 */
package com.renronix.whelper.entity.drp;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * ClassName: TaskVO <br/>
 */
public class TaskVO implements Serializable {
    private String areaCode;// 地区大区编码
    /**
     * Two commission figures are kept, a fixed amount per unit and a ratio of the sale amount.
     * commissionType is held beside them, and nothing in this class picks between them.
     */
    private double commissionEa;// SKU件数时的佣金金额
    private double commissionSaleratio;// 销售金额的佣金比例
    /**
     * The int codes for commission, preferential and staff configuration types carry no
     * enumeration here, and unset codes read as 0.
     */
    private int commissionType;// 分销佣金/员工
    private String createTime;// 创建时间
    private String creator;// 创建人员工code
    /**
     * Validity period counted in days per the field note, and 0 when unset.
     */
    private int effectiveTime;// 领券有效期,单位:天
    /**
     * Start and end dates are strings in the format shown in their notes and are not parsed or
     * compared here.
     */
    private String endDate;// 活动结束时间(20180501 00:00:00)
    /**
     * This primitive id reads 0 when unset, while taskId below is a nullable Integer. Both are
     * labelled activity id and are set independently.
     */
    private int id;// 活动id
    private String marketskillLink;// 营销技巧外链
    private String modifier;// 最后修改人员工code
    /**
     * orderType is a String while the other type fields are ints.
     */
    private String orderType;// 订单类型
    private int preferentialType;// 优惠券类型
    private double saleAmount;// 销售金额
    private String shareLink;// 自定义外链
    private String sharingCopy;// 分享模板
    private int staffconfType;// 分销员配置
    private String startDate;// 活动起始时间(20180501 00:00:00)
    /**
     * Only 0 and 1 are described, but any int is accepted.
     */
    private int status;// 0 未保存(存草稿) 1已保存(发布)
    private String topic;// 活动主题
    /**
     * Creation and update times are plain strings, and the setters do not maintain them
     * automatically.
     */
    private String updateTime;// 最后修改时间
    /**
     * Picture lists are stored and returned by reference, so changes made through a getter's list
     * alter this object.
     */
    private List<String> posterbasePics;
    private List<String> commoditydetailPics;
    private List<String> commodityheadPics;
    /**
     * Coupon list, stored by reference like the picture lists and null until set.
     */
    private List<CouponVO> coupons;
    private String packingName;
    /**
     * These timestamps are longs filled independently of startDate and endDate, and they read 0
     * when unset.
     */
    private long endTimeTimestamp;
    private long startTimeTimestamp;
    private String iconUrl;
    /**
     * Boxed Integer, so an unset value is null rather than 0, and unboxing it into an int while
     * null throws NullPointerException.
     */
    private Integer qrcodeConfig;
    /**
     * The original price and the post-coupon price are both stored, and the class does not compute
     * one from the other or from the coupons.
     */
    private double originPrice; // 商品原价
    private double postCouponPrice; // 券后价
    private String rewardDesc;
    /**
     * Nullable activity id kept alongside id, so getTaskId can return null.
     */
    private Integer taskId;// 活动id

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public double getCommissionEa() {
        return commissionEa;
    }

    public void setCommissionEa(double commissionEa) {
        this.commissionEa = commissionEa;
    }

    public double getCommissionSaleratio() {
        return commissionSaleratio;
    }

    public void setCommissionSaleratio(double commissionSaleratio) {
        this.commissionSaleratio = commissionSaleratio;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMarketskillLink() {
        return marketskillLink;
    }

    public void setMarketskillLink(String marketskillLink) {
        this.marketskillLink = marketskillLink;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getPreferentialType() {
        return preferentialType;
    }

    public void setPreferentialType(int preferentialType) {
        this.preferentialType = preferentialType;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getSharingCopy() {
        return sharingCopy;
    }

    public void setSharingCopy(String sharingCopy) {
        this.sharingCopy = sharingCopy;
    }

    public int getStaffconfType() {
        return staffconfType;
    }

    public void setStaffconfType(int staffconfType) {
        this.staffconfType = staffconfType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<String> getCommoditydetailPics() {
        return commoditydetailPics;
    }

    public void setCommoditydetailPics(List<String> commoditydetailPics) {
        this.commoditydetailPics = commoditydetailPics;
    }

    public List<String> getCommodityheadPics() {
        return commodityheadPics;
    }

    public void setCommodityheadPics(List<String> commodityheadPics) {
        this.commodityheadPics = commodityheadPics;
    }

    public List<String> getPosterbasePics() {
        return posterbasePics;
    }

    public void setPosterbasePics(List<String> posterbasePics) {
        this.posterbasePics = posterbasePics;
    }

    public List<CouponVO> getCoupons() {
        return coupons;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setCoupons(List<CouponVO> coupons) {
        this.coupons = coupons;
    }

    public String getPackingName() {
        return packingName;
    }

    public void setPackingName(String packingName) {
        this.packingName = packingName;
    }

    /**
     * Returns the stored long, and no conversion from endDate happens here.
     */
    public long getEndTimeTimestamp() {
        return endTimeTimestamp;
    }

    public void setEndTimeTimestamp(long endTimeTimestamp) {
        this.endTimeTimestamp = endTimeTimestamp;
    }

    public long getStartTimeTimestamp() {
        return startTimeTimestamp;
    }

    public void setStartTimeTimestamp(long startTimeTimestamp) {
        this.startTimeTimestamp = startTimeTimestamp;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Integer getQrcodeConfig() {
        return qrcodeConfig;
    }

    public void setQrcodeConfig(Integer qrcodeConfig) {
        this.qrcodeConfig = qrcodeConfig;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getPostCouponPrice() {
        return postCouponPrice;
    }

    public void setPostCouponPrice(double postCouponPrice) {
        this.postCouponPrice = postCouponPrice;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
    }

    public Integer getTaskId() {
        return taskId;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }
}
