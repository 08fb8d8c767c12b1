/*
 * Holds one goods line of a promotion application. It covers the promotion theme, plan, level and
 * type; gifts and their codes; buy-and-gift discounts and compensation; gross rate; sales in past
 * schedules grouped by lowest price, second sales and latest schedule; group and per-goods
 * forecasts; and two flags for selection and return. Every value except the two flags is a String,
 * and no accessor parses, trims, rounds or null-checks anything. Numbers therefore travel in and
 * out exactly as text.
 */
package com.renronix.whelper.entity.promotion;

public class GoodsDetail {

    /**
     * Identifier of this detail row, kept apart from goodsNo; nothing in the class links the two.
     */
    private String id;
    private String activityDescription;//促销主题
    private String promotionMethod;//促销方案
    private String promotionLevelName;//促销级别
    private String promotionThemeName;//促销类型
    private String giftNames;//赠品名称
    private String compensationBrtpr;//买赠(小B)补偿counpon
    /**
     * Prices, rates and discounts from here on are plain text with no enforced format or range, so
     * "0.25" and "25%" would both be stored as given.
     */
    private String reducedPrice;//买赠减价（小B）
    private String promotionGrossRate;//促销毛利率
    private String promotionBrtwr;//买赠拿货折扣
    private String promotionBrtpr;//费用拿货折扣
    private String goodsNo;
    /**
     * giftNos and giftNames are each a single string. The class never splits them, so pairing each
     * gift code with its name is up to whoever builds the strings.
     */
    private String giftNos;//赠品编码
    private String goodsName;
    private String applyCount;//申请单数
    private String goodsSalesIn4Schedule;//档期中商品本期销量
    /**
     * The next nine fields form three groups of price, sales and schedule count: the schedule with
     * the lowest price, the one with the second sales figure, and the latest schedule. Each value
     * is set and read on its own, and nothing checks that a group is complete.
     */
    private String priceOfLowestPrice;//最低价对应的上期促销价
    private String salesOfLowestPrice;//最低价对应的上期促销销量
    private String scheduleOfLowestPrice;//最低价对应的上期档期个数
    private String priceOfSecondSales;//第二销量价格
    private String salesOfSecondSales;//第二销量
    private String scheduleOfSecondSales;//第二销量档期个数
    private String priceOfLastest;//上一档期价格
    private String salesOfLastest;//上一档期销量
    private String scheduleOfLatest;//上一档期档期个数
    /**
     * The group-level forecast count and total sit beside the per-goods forecastSales and
     * estimatedSales below. No field here is computed from another, so changing one leaves the
     * others as they were.
     */
    private String groupForecastSales;//本期预测销量
    private String groupEstimatedSales;//本期预测销售总额
    private String forecastSales;//预测销量
    private String estimatedSales;//库存补给率
    /**
     * A further forecast figure, stored and returned as given like the others.
     */
    private String d40forecastSales;
    /**
     * Both flags start false, so a new detail is unselected and not returnable until a setter
     * changes them.
     */
    private boolean checkFlag;//是否选中
    private boolean backFlag;//是否可以退回

    /**
     * The accessors below copy values in and out unchanged. A getter returns null for any string
     * that was never set, because no field here has an initializer.
     */
    public String getD40forecastSales() {
        return d40forecastSales;
    }

    public void setD40forecastSales(String d40forecastSales) {
        this.d40forecastSales = d40forecastSales;
    }

    public String getGoodsSalesIn4Schedule() {
        return goodsSalesIn4Schedule;
    }

    public void setGoodsSalesIn4Schedule(String goodsSalesIn4Schedule) {
        this.goodsSalesIn4Schedule = goodsSalesIn4Schedule;
    }

    /**
     * These six accessors, through setScheduleOfSecondSales, read and write the lowest-price and
     * second-sales groups one value at a time. Updating a group means calling all three setters
     * for it.
     */
    public String getPriceOfLowestPrice() {
        return priceOfLowestPrice;
    }

    public void setPriceOfLowestPrice(String priceOfLowestPrice) {
        this.priceOfLowestPrice = priceOfLowestPrice;
    }

    public String getSalesOfLowestPrice() {
        return salesOfLowestPrice;
    }

    public void setSalesOfLowestPrice(String salesOfLowestPrice) {
        this.salesOfLowestPrice = salesOfLowestPrice;
    }

    public String getScheduleOfLowestPrice() {
        return scheduleOfLowestPrice;
    }

    public void setScheduleOfLowestPrice(String scheduleOfLowestPrice) {
        this.scheduleOfLowestPrice = scheduleOfLowestPrice;
    }

    public String getPriceOfSecondSales() {
        return priceOfSecondSales;
    }

    public void setPriceOfSecondSales(String priceOfSecondSales) {
        this.priceOfSecondSales = priceOfSecondSales;
    }

    public String getSalesOfSecondSales() {
        return salesOfSecondSales;
    }

    public void setSalesOfSecondSales(String salesOfSecondSales) {
        this.salesOfSecondSales = salesOfSecondSales;
    }

    public String getScheduleOfSecondSales() {
        return scheduleOfSecondSales;
    }

    public void setScheduleOfSecondSales(String scheduleOfSecondSales) {
        this.scheduleOfSecondSales = scheduleOfSecondSales;
    }

    /**
     * The latest-schedule group keeps its spellings as they stand: priceOfLastest and
     * salesOfLastest, but scheduleOfLatest. Callers must match each name exactly.
     */
    public String getPriceOfLastest() {
        return priceOfLastest;
    }

    public void setPriceOfLastest(String priceOfLastest) {
        this.priceOfLastest = priceOfLastest;
    }

    public String getSalesOfLastest() {
        return salesOfLastest;
    }

    public void setSalesOfLastest(String salesOfLastest) {
        this.salesOfLastest = salesOfLastest;
    }

    public String getScheduleOfLatest() {
        return scheduleOfLatest;
    }

    public void setScheduleOfLatest(String scheduleOfLatest) {
        this.scheduleOfLatest = scheduleOfLatest;
    }

    public String getPromotionLevelName() {
        return promotionLevelName;
    }

    public void setPromotionLevelName(String promotionLevelName) {
        this.promotionLevelName = promotionLevelName;
    }

    public String getPromotionThemeName() {
        return promotionThemeName;
    }

    public void setPromotionThemeName(String promotionThemeName) {
        this.promotionThemeName = promotionThemeName;
    }

    public String getGroupForecastSales() {
        return groupForecastSales;
    }

    public void setGroupForecastSales(String groupForecastSales) {
        this.groupForecastSales = groupForecastSales;
    }

    public String getGroupEstimatedSales() {
        return groupEstimatedSales;
    }

    public void setGroupEstimatedSales(String groupEstimatedSales) {
        this.groupEstimatedSales = groupEstimatedSales;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPromotionGrossRate() {
        return promotionGrossRate;
    }

    public void setPromotionGrossRate(String promotionGrossRate) {
        this.promotionGrossRate = promotionGrossRate;
    }

    public String getCompensationBrtpr() {
        return compensationBrtpr;
    }

    public void setCompensationBrtpr(String compensationBrtpr) {
        this.compensationBrtpr = compensationBrtpr;
    }

    public String getPromotionMethod() {
        return promotionMethod;
    }

    public void setPromotionMethod(String promotionMethod) {
        this.promotionMethod = promotionMethod;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getForecastSales() {
        return forecastSales;
    }

    public void setForecastSales(String forecastSales) {
        this.forecastSales = forecastSales;
    }

    public String getPromotionBrtwr() {
        return promotionBrtwr;
    }

    public void setPromotionBrtwr(String promotionBrtwr) {
        this.promotionBrtwr = promotionBrtwr;
    }

    public String getPromotionBrtpr() {
        return promotionBrtpr;
    }

    public void setPromotionBrtpr(String promotionBrtpr) {
        this.promotionBrtpr = promotionBrtpr;
    }

    public String getEstimatedSales() {
        return estimatedSales;
    }

    public void setEstimatedSales(String estimatedSales) {
        this.estimatedSales = estimatedSales;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(String applyCount) {
        this.applyCount = applyCount;
    }

    public String getGiftNos() {
        return giftNos;
    }

    public void setGiftNos(String giftNos) {
        this.giftNos = giftNos;
    }

    public String getGiftNames() {
        return giftNames;
    }

    public void setGiftNames(String giftNames) {
        this.giftNames = giftNames;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    /**
     * Selection state is changed only through this setter and its partner; no other method of the
     * class reads or writes it.
     */
    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * Whether the line can be returned is held only as this boolean and is never derived from the
     * other fields.
     */
    public boolean isBackFlag() {
        return backFlag;
    }

    public void setBackFlag(boolean backFlag) {
        this.backFlag = backFlag;
    }
}
