/*
 * Carries one goods line for ordering at a shop: sales history and averages as strings, ordered
 * and suggested quantities, price, stock, status, list and category data, and in-transit figures.
 * Most members store and return fields. A few build values: shopGoodsCode and shopGoodsCodeNum
 * join fields into key strings, getOnwayHour wraps the stored hour in a sentence, and
 * getConfirmMessae joins three in-transit figures with slashes. The past-seven-days detail field
 * is transient, so default Java serialization leaves it out. toString shows only the goods and
 * shop codes.
 */
package com.renronix.whelper.entity.ordergoods;

import com.renronix.lib.util.StrUtil;

import java.math.BigDecimal;

/**
 * 订单商品实体
 */
@SuppressWarnings("all")
public class OrderGoodsInfo {

    /**
     * 商品编码
     */
    private String goodsCode;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 单位
     */
    private String unit;
    /**
     * 分类（ZZ 周转 DS 短保 普通）
     */
    private String category;
    /**
     * 门店编码
     */
    private String shopCode;
    /** 分类名称*/
    private String categoryName;
    /**
     * 30天的销量
     */
    private String yesterdaySales;
    /**
     * 30天的促销销量
     */
    private String promotionSchedNo;
    /**
     * 7天的销量
     */
    private String past7DaySales;
    /**
     * 7天内每天的销量（JSON 里的这一项由 OrderGoodsEx 的同名 List 字段接收）
     */
    private transient String past7DaysSalesDetail;
    /**
     * 7天建言
     */
    private String yesterdayOrder;
    /**
     * 80天的销量
     */
    private String todaySales;
    /** 正常均值*/
    private String normalAvg;
    /** 促销均值*/
    private String promoAvg;
    /**
     * 订购数量
     */
    private Integer quantity;
    /**
     * 建议订货数量
     */
    private Integer autoRepleQuantity;
    /**
     * 进价
     */
    private double purchasePrice;
    /**
     * 库存数量
     */
    private String stock;
    /**
     * 商品状态
     */
    private String status;
    /**
     * listName
     */
    private String listName;
    /**
     * on-way in-transit
     */
    private String ready4Receive;
    /**
     * 是否新品
     */
    private boolean newGds;
    /**
     * 中包装
     */
    private String map;
    /**
     * 门店限量
     */
    private BigDecimal suggestLimitQuantity;
    /**
     * 存在在途
     */
    private String mc;
    /**
     * 存在在途 name
     */
    private String mcName;
    /** 以下是多字段支持显示*/
    private String poNo;
    /**
     * Raw hour text; callers get it back only through getOnwayHour, wrapped in a sentence.
     */
    private String onwayHour;
    /**
     * These three have setters but no getters; they are read only through getConfirmMessae.
     */
    private BigDecimal toReceive, toDelivery, toConfirm;
    /** 建议订货数增量*/
    private double roundedValue;
    /** ucard*/
    private String ucard;
    /** ucard name*/
    private String ucardName;
    /** 是否编辑*/
    private boolean isEdit;


    public String getNormalAvg() {
        return normalAvg;
    }

    public void setNormalAvg(String normalAvg) {
        this.normalAvg = normalAvg;
    }

    public String getPromoAvg() {
        return promoAvg;
    }

    public void setPromoAvg(String promoAvg) {
        this.promoAvg = promoAvg;
    }

    public String getYesterdayOrder() {
        return yesterdayOrder;
    }

    public void setYesterdayOrder(String yesterdayOrder) {
        this.yesterdayOrder = yesterdayOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTodaySales() {
        return todaySales;
    }

    public void setTodaySales(String todaySales) {
        this.todaySales = todaySales;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getUcard() {
        return ucard;
    }

    public void setUcard(String ucard) {
        this.ucard = ucard;
    }

    public String getUcardName() {
        return ucardName;
    }

    public void setUcardName(String ucardName) {
        this.ucardName = ucardName;
    }

    public String getYesterdaySales() {
        return yesterdaySales;
    }

    public void setYesterdaySales(String yesterdaySales) {
        this.yesterdaySales = yesterdaySales;
    }

    public String getPromotionSchedNo() {
        return promotionSchedNo;
    }

    public void setPromotionSchedNo(String promotionSchedNo) {
        this.promotionSchedNo = promotionSchedNo;
    }

    public String getPast7DaySales() {
        return past7DaySales;
    }

    public void setPast7DaySales(String past7DaySales) {
        this.past7DaySales = past7DaySales;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getReady4Receive() {
        return ready4Receive;
    }

    public void setReady4Receive(String ready4Receive) {
        this.ready4Receive = ready4Receive;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Concatenates with no separator, e.g. goodsCode "G1" and shopCode "S9" give "G1S9"; a null
     * part is appended as the text "null".
     */
    public String shopGoodsCode() {
        return goodsCode + shopCode;
    }

    /**
     * Adds the quantity to the shop-goods key, e.g. "G1", "S9" and 5 give "G1S95"; a null quantity
     * becomes the text "null", so the key differs for each quantity.
     */
    public String shopGoodsCodeNum() {
        return goodsCode + shopCode + quantity;
    }

    /**
     * Integer, so null can mean no quantity entered, unlike the double purchase price, which
     * defaults to 0.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getAutoRepleQuantity() {
        return autoRepleQuantity;
    }

    public void setAutoRepleQuantity(Integer autoRepleQuantity) {
        this.autoRepleQuantity = autoRepleQuantity;
    }


    public BigDecimal getSuggestLimitQuantity() {
        return suggestLimitQuantity;
    }

    public void setSuggestLimitQuantity(BigDecimal suggestLimitQuantity) {
        this.suggestLimitQuantity = suggestLimitQuantity;
    }

    /**
     * Stored and returned as given; nothing in this class rounds quantities by it.
     */
    public double getRoundedValue() {
        return roundedValue;
    }

    public void setRoundedValue(double roundedValue) {
        this.roundedValue = roundedValue;
    }

    /**
     * Only goods and shop codes appear, so two lines differing only in quantity print alike.
     */
    @Override
    public String toString() {
        return "OrderGoodsInfo{" +
                "goodsCode='" + goodsCode + '\'' +
                ", shopCode='" + shopCode + '\'' +
                '}';
    }

    public void setToConfirm(BigDecimal toConfirm) {
        this.toConfirm = toConfirm;
    }

    public void setToReceive(BigDecimal toReceive) {
        this.toReceive = toReceive;
    }

    public void setToDelivery(BigDecimal toDelivery) {
        this.toDelivery = toDelivery;
    }

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    /**
     * Getter and setter do not round-trip: for a stored "9" the result is "数据更新于：9 点", and when
     * StrUtil.isEmpty reports the hour empty, an empty string is put in its place so the sentence
     * still forms.
     */
    public String getOnwayHour() {
        return String.format("数据更新于：%s 点", StrUtil.isEmpty(onwayHour) ? "" : onwayHour);
    }

    public void setOnwayHour(String onwayHour) {
        this.onwayHour = onwayHour;
    }


    public boolean isNewGds() {
        return newGds;
    }

    public void setNewGds(boolean newGds) {
        this.newGds = newGds;
    }

    /**
     * Uses the pattern "%s/%s/%s" to place to-receive, to-delivery and to-confirm, in that order;
     * how unset values appear depends on StrUtil.strDefFormat.
     */
    public String getConfirmMessae() {
        return StrUtil.strDefFormat("%s/%s/%s", toReceive, toDelivery, toConfirm);
    }

    /**
     * The accessor pair isEdit/setEdit exposes the flag as a bean property named edit.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
