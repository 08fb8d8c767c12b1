/*
 * Carries the stock details for a scanned barcode: goods identity, packing unit, storage type,
 * shelving policies, a total stock entry, per-position StockList entries, and the pick position
 * with its share. Every value is a String or a StockList, so codes and numbers stay text and are
 * never parsed here.
 */
package com.renronix.whelper.entity.general;

import java.util.List;

/**
 * 扫描条形码库存信息
 */
public class GoodsProperties {

    /**
     * 商品编码
     */
    private String goodsCode;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 国别
     */
    private String countryCode;
    /**
     * 包装单位
     */
    private String packUnit;
    /**
     * 库存类型(1:整件存储 2:散件存储)
     */
    private String stockType;
    /**
     * 上架策略
     */
    private String putShelfPolicy;
    /**
     * 下架策略
     */
    private String downShelfPolicy;
    /**
     * 总库存量
     */
    private StockList stockTotal;
    /**
     * 甩货仓位列表
     */
    private List<StockList> stockList;
    /**
     * 拣货仓位
     */
    private String pickGoodsPosition;

    /**
     * 拣货占比
     */
    private  String pickGoodsPercent;

    /**
     * Pick position and pick percentage are plain strings; the percentage is stored as received,
     * with no number parsing or range check.
     */
    public String getPickGoodsPosition() {
        return pickGoodsPosition;
    }

    public void setPickGoodsPosition(String pickGoodsPosition) {
        this.pickGoodsPosition = pickGoodsPosition;
    }

    public String getPickGoodsPercent() {
        return pickGoodsPercent;
    }

    public void setPickGoodsPercent(String pickGoodsPercent) {
        this.pickGoodsPercent = pickGoodsPercent;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public String getPackUnit() {
        return packUnit;
    }

    /**
     * stockType holds the codes 1 and 2 as text, so checks must compare strings such as "1", not
     * ints.
     */
    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getStockType() {
        return stockType;
    }

    public void setPutShelfPolicy(String putShelfPolicy) {
        this.putShelfPolicy = putShelfPolicy;
    }

    public String getPutShelfPolicy() {
        return putShelfPolicy;
    }

    public void setDownShelfPolicy(String downShelfPolicy) {
        this.downShelfPolicy = downShelfPolicy;
    }

    public String getDownShelfPolicy() {
        return downShelfPolicy;
    }

    /**
     * stockTotal reuses StockList, so the total carries the same main and secondary quantity and
     * unit fields as each per-position entry.
     */
    public void setStockTotal(StockList stockTotal) {
        this.stockTotal = stockTotal;
    }

    public StockList getStockTotal() {
        return stockTotal;
    }

    public void setStockList(List<StockList> stockList) {
        this.stockList = stockList;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object's
     * list; it is null until set.
     */
    public List<StockList> getStockList() {
        return stockList;
    }

    @Override
    public String toString() {
        // Quotes each String field and inlines the objects' own text; StockList defines no
        // toString, so stockTotal prints in the default class-name-and-hash form and stockList
        // prints as brackets around such entries. A null field prints as null, e.g.
        // goodsCode='null'.
        return "GoodsProperties{" +
                "goodsCode='" + goodsCode + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", packUnit='" + packUnit + '\'' +
                ", stockType='" + stockType + '\'' +
                ", putShelfPolicy='" + putShelfPolicy + '\'' +
                ", downShelfPolicy='" + downShelfPolicy + '\'' +
                ", stockTotal=" + stockTotal +
                ", stockList=" + stockList +
                ", pickGoodsPosition='" + pickGoodsPosition + '\'' +
                ", pickGoodsPercent='" + pickGoodsPercent + '\'' +
                '}';
    }
}
