/*
 * Carries one receiving-note row that is either a note header or a goods line. getItemType returns
 * type 1 when goodsNo holds a value and 0 when it does not, so one multi-item list can mix both
 * kinds of row using this single class. A header can hold its goods lines in goodsList, which
 * nests further ReceivingNote objects. Prices, quantities, monthly sales, stock, profit and amount
 * are all text, and none is parsed here.
 */
package com.renronix.whelper.entity.payment;

import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.util.StrUtil;

import java.util.List;

public class ReceivingNote implements LMultiItem {

    /**
     * Every string field starts as an empty string rather than null. A getter returns null only
     * after its setter has been given null.
     */
    private String receiveGoodsNo = "";
    private String goodsNo = "";
    private String goodsName = "";
    private String originalPurchasePrice = "";
    private String directPurchasePrice = "";
    private String foreignPurchasePrice = "";
    private String salePrice = "";
    private String num = "";
    private String monthlySaleAmount = "";
    private String stockNum = "";
    private String profitRate = "";
    private String profitAmount = "";
    private String amount = "";
    /**
     * Unlike the strings, the nested list has no initializer and stays null until setGoodsList is
     * called; it is kept by reference.
     */
    private List<ReceivingNote> goodsList;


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

    public String getOriginalPurchasePrice() {
        return originalPurchasePrice;
    }

    public void setOriginalPurchasePrice(String originalPurchasePrice) {
        this.originalPurchasePrice = originalPurchasePrice;
    }

    public String getDirectPurchasePrice() {
        return directPurchasePrice;
    }

    public void setDirectPurchasePrice(String directPurchasePrice) {
        this.directPurchasePrice = directPurchasePrice;
    }

    public String getForeignPurchasePrice() {
        return foreignPurchasePrice;
    }

    public void setForeignPurchasePrice(String foreignPurchasePrice) {
        this.foreignPurchasePrice = foreignPurchasePrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMonthlySaleAmount() {
        return monthlySaleAmount;
    }

    public void setMonthlySaleAmount(String monthlySaleAmount) {
        this.monthlySaleAmount = monthlySaleAmount;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public String getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReceiveGoodsNo() {
        return receiveGoodsNo;
    }

    public void setReceiveGoodsNo(String receiveGoodsNo) {
        this.receiveGoodsNo = receiveGoodsNo;
    }

    public List<ReceivingNote> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ReceivingNote> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getItemType() {
        // The type depends only on goodsNo and is recomputed on each call, so setting goodsNo on
        // an existing object changes the type it reports. StrUtil.isEmpty decides which goodsNo
        // values count as empty.
        return StrUtil.isEmpty(goodsNo) ? 0 : 1;
    }

}
