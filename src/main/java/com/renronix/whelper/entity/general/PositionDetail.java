/*
 * Describes a scanned storage position: its type, code, name, layer count and layer order, a
 * description, a store code, the goods held there, and a flag marking the last stock-check
 * instruction. getPositionCountOrder combines the order and the count into one label.
 */
package com.renronix.whelper.entity.general;

import com.google.gson.annotations.SerializedName;
import com.renronix.lib.util.StrUtil;

import java.util.List;

/**
 * 扫描仓位详细信息
 */
public class PositionDetail {

    /**
     * 仓位类型 1：普通存储 2：甩货 3：拣货
     */
    private String positionType;
    /**
     * 仓位编码
     */
    private String positionCode;
    /**
     * 仓位名称
     */
    private String positionName;
    /**
     * 仓位层数
     */
    private String positionCount;
    /**
     * 层数排序
     */
    private String positionOrder;
    /**
     * 货物清单
     */
    @SerializedName(value = "goodsCheck", alternate = {"goodsList"})
    private List<PositionDetailItem> goodsList;
    /**
     * 该标识是否为最后盘点指令
     * 1：不是
     * 2：是
     */
    private String goodsChangeFlag;
    /**
     * 仓位描述
     */
    private String positionDesc;
    /**
     * 站点编码
     */
    private String storeCode;

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionCount(String positionCount) {
        this.positionCount = positionCount;
    }

    public String getPositionCount() {
        return positionCount;
    }

    /**
     * Passes positionOrder before positionCount into StrUtil.strDefFormat, so the label reads
     * order, slash, count.
     */
    public String getPositionCountOrder() {
        return StrUtil.strDefFormat("%s/%s", positionOrder, positionCount);
    }

    public void setPositionOrder(String positionOrder) {
        this.positionOrder = positionOrder;
    }

    public String getPositionOrder() {
        return positionOrder;
    }

    /**
     * Gson reads this list from the goodsCheck key or, as an alternate, goodsList, and writes it
     * back under goodsCheck only.
     */
    public List<PositionDetailItem> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PositionDetailItem> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * The flag is text: "2" marks the last stock-check instruction and "1" any earlier one, so
     * compare it as a string.
     */
    public String getGoodsChangeFlag() {
        return goodsChangeFlag;
    }

    public void setGoodsChangeFlag(String goodsChangeFlag) {
        this.goodsChangeFlag = goodsChangeFlag;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
