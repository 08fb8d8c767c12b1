/*
 * Holds one goods line within a position: name and code, main and secondary quantities with their
 * units, a unit conversion text, stock-check counts, the quality period and the position name. All
 * values are strings; the two Num methods return the main and secondary quantities as ints, with 0
 * for empty text.
 */
package com.renronix.whelper.entity.general;

import com.renronix.lib.util.StrUtil;

public class PositionDetailItem {

    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 商品编码
     */
    private String goodsCode;
    /**
     * 商品集货数量
     */
    private String goodsQuantity;
    /**
     * 商品单位
     */
    private String goodsUnit;
    /**
     * 商品单位转换关系
     */
    private String goodsUnitConversion;
    /**
     * 盘点数量(主数量)
     */
    private String goodsCheckQuantity;
    /**
     * 盘点数量(次数量)
     */
    private String goodsCheckQuantityExtension;
    /**
     * 商品质期
     */
    private String goodsQualityPeriod;
    /**
     * 商品次数量
     */
    private String goodsQuantityExtension;
    /**
     * 商品次数量单位
     */
    private String goodsUnitExtension;
    /**
     *  仓位名称
     */
    private String positionName;

    /**
     * The unit conversion is kept as raw text and is not applied by any method in this class.
     */
    public String getGoodsUnitConversion() {
        return goodsUnitConversion;
    }

    public void setGoodsUnitConversion(String goodsUnitConversion) {
        this.goodsUnitConversion = goodsUnitConversion;
    }

    public String getGoodsCheckQuantityExtension() {
        return goodsCheckQuantityExtension;
    }

    public void setGoodsCheckQuantityExtension(String goodsCheckQuantityExtension) {
        this.goodsCheckQuantityExtension = goodsCheckQuantityExtension;
    }

    /**
     * Checked counts stay strings, unlike the goods quantities, which also have int accessors.
     */
    public String getGoodsCheckQuantity() {
        return goodsCheckQuantity;
    }

    public void setGoodsCheckQuantity(String goodsCheckQuantity) {
        this.goodsCheckQuantity = goodsCheckQuantity;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionName() {
        return positionName;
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

    public void setGoodsQuantity(String goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public String getGoodsQuantity() {
        return goodsQuantity;
    }

    /**
     * Returns 0 when StrUtil.isEmpty reports the text empty; otherwise Integer.valueOf parses it
     * and the result unboxes to int. For example, "12" gives 12, while text such as "1.5", " 3" or
     * a value beyond int range throws NumberFormatException.
     */
    public int getGoodsQuantityNum() {
        return StrUtil.isEmpty(goodsQuantity) ? 0 : Integer.valueOf(goodsQuantity);
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsQualityPeriod(String goodsQualityPeriod) {
        this.goodsQualityPeriod = goodsQualityPeriod;
    }

    public String getGoodsQualityPeriod() {
        return goodsQualityPeriod;
    }

    public String getGoodsUnitExtension() {
        return goodsUnitExtension;
    }

    public void setGoodsUnitExtension(String goodsUnitExtension) {
        this.goodsUnitExtension = goodsUnitExtension;
    }

    public String getGoodsQuantityExtension() {
        return goodsQuantityExtension;
    }

    /**
     * Same rule for the secondary quantity: empty gives 0, digits give their int value, and
     * anything else throws NumberFormatException.
     */
    public int getGoodsQuantityExtensionNum() {
        return  StrUtil.isEmpty(goodsQuantityExtension) ? 0 : Integer.valueOf(goodsQuantityExtension);
    }

    public void setGoodsQuantityExtension(String goodsQuantityExtension) {
        this.goodsQuantityExtension = goodsQuantityExtension;
    }
}
