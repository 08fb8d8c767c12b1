/*
 * Carries one stock record for a site and merchandise item, together with its adjustment history
 * and the lists of increase and decrease reasons. It also serves as a response envelope: code, msg
 * and ver sit beside a data field of the same type, so a reader takes the envelope and then calls
 * getData() for the record. Nothing here computes or checks values. Every accessor reads or writes
 * one field directly, and unset fields stay null or 0.0.
 */
package com.renronix.whelper.entity.housesystem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization walks every field, including the nested data instance and the three lists, so
 * the element types must also be serializable whenever those lists hold elements.
 */
public class HouseStockBean implements Serializable {
    private String code;
    private String siteNo;
    private String merchCode;
    /**
     * The flag is kept as a raw string, and nothing in this class reads it or adjusts stockQty by
     * it.
     */
    private String decimalFlg;
    private String sku;
    private String barCode;
    private String merchName;
    private double stockQty;
    private String stockUnit;
    private double stockAmount;
    private double stockMap;

    private String todayString;

    /**
     * The getter and setter pass the list reference through, so edits made on the returned list
     * change this bean's state.
     */
    private ArrayList<HouseStockLogBean> adjustList;

    /**
     * Increase and decrease reasons are held in separate lists, and neither is filled, merged or
     * checked here.
     */
    private ArrayList<HouseReasonBean> adjustReasonIncreaseEnumList;
    private ArrayList<HouseReasonBean> adjustReasonDecreaseEnumList;

    /**
     * The nested instance has the same type and can carry its own code, msg and data in turn.
     * getData() returns null until setData is called, so callers reading the record must handle
     * null.
     */
    private HouseStockBean data;

    private String msg;
    private String ver;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public HouseStockBean getData() {
        return data;
    }

    public void setData(HouseStockBean data) {
        this.data = data;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getMerchCode() {
        return merchCode;
    }

    public void setMerchCode(String merchCode) {
        this.merchCode = merchCode;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getMerchName() {
        return merchName;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public double getStockQty() {
        return stockQty;
    }

    public void setStockQty(double stockQty) {
        this.stockQty = stockQty;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public double getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(double stockAmount) {
        this.stockAmount = stockAmount;
    }

    public ArrayList<HouseStockLogBean> getAdjustList() {
        return adjustList;
    }

    public void setAdjustList(ArrayList<HouseStockLogBean> adjustList) {
        this.adjustList = adjustList;
    }


    public String getDecimalFlg() {
        return decimalFlg;
    }

    public void setDecimalFlg(String decimalFlg) {
        this.decimalFlg = decimalFlg;
    }

    public String getTodayString() {
        return todayString;
    }

    public void setTodayString(String todayString) {
        this.todayString = todayString;
    }

    public ArrayList<HouseReasonBean> getAdjustReasonIncreaseEnumList() {
        return adjustReasonIncreaseEnumList;
    }

    public void setAdjustReasonIncreaseEnumList(ArrayList<HouseReasonBean> adjustReasonIncreaseEnumList) {
        this.adjustReasonIncreaseEnumList = adjustReasonIncreaseEnumList;
    }

    public ArrayList<HouseReasonBean> getAdjustReasonDecreaseEnumList() {
        return adjustReasonDecreaseEnumList;
    }

    public void setAdjustReasonDecreaseEnumList(ArrayList<HouseReasonBean> adjustReasonDecreaseEnumList) {
        this.adjustReasonDecreaseEnumList = adjustReasonDecreaseEnumList;
    }

    public double getStockMap() {
        return stockMap;
    }

    public void setStockMap(double stockMap) {
        this.stockMap = stockMap;
    }
}
