/*
 * Holds nine independent string fields with plain getters and setters and no validation, so every
 * value, counts included, is stored exactly as set and stays null until set; being Serializable
 * lets an instance travel wherever Java serialization is used.
 */
package com.renronix.whelper.entity.goods;

import java.io.Serializable;

public class SoonArriveBean implements Serializable {
    private String strokeNo;
    /**
     * totalItemsNum is not computed from the other counts here, so it can disagree with them
     * unless the caller keeps it in step.
     */
    private String totalItemsNum;
    private String deliveryNum;
    private String trayNum;
    private String turnoverBoxNum;
    private String yourGoodsNum;
    private String name;
    private String plateNo;
    /**
     * tel is kept as text, which preserves leading zeros and symbols such as '+' that a numeric
     * type would drop.
     */
    private String tel;

    public String getStrokeNo() {
        return strokeNo;
    }

    public void setStrokeNo(String strokeNo) {
        this.strokeNo = strokeNo;
    }

    public String getTotalItemsNum() {
        return totalItemsNum;
    }

    public void setTotalItemsNum(String totalItemsNum) {
        this.totalItemsNum = totalItemsNum;
    }

    public String getDeliveryNum() {
        return deliveryNum;
    }

    public void setDeliveryNum(String deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public String getTrayNum() {
        return trayNum;
    }

    public void setTrayNum(String trayNum) {
        this.trayNum = trayNum;
    }

    public String getTurnoverBoxNum() {
        return turnoverBoxNum;
    }

    public void setTurnoverBoxNum(String turnoverBoxNum) {
        this.turnoverBoxNum = turnoverBoxNum;
    }

    public String getYourGoodsNum() {
        return yourGoodsNum;
    }

    public void setYourGoodsNum(String yourGoodsNum) {
        this.yourGoodsNum = yourGoodsNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }


    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
