/*
 * Holds the fields for one compensation entry: operation and user fields, item fields,
 * compensation number, type, description and image, and the obdId and obdItemId pair. Every one of
 * these fields also exists in CompensationHistory, which adds id, created, status, reply and query
 * fields; nothing here copies between the two. All fields are Strings with a plain setter and
 * getter, and the class is Serializable.
 */
package com.renronix.whelper.entity.dc;

import java.io.Serializable;

/**
 * RequestCompenBean
 */
@SuppressWarnings("unused")
public class RequestCompenBean implements Serializable {
    /**
     * All fields start null and stay so unless set; no getter supplies a default, so an unset
     * field reads as null.
     */
    private String oper;
    private String operDesc;
    private String kunnr;
    private String userNo;
    private String userName;

    private String matnr;
    private String arktx;
    private String ean11;
    private String lfimg;
    private String umvkz;
    private String num;
    private String erdat;
    private String exti2;
    private String werks;

    /**
     * comNum is a String, so a value such as "3" is kept as text; this class adds no numeric or
     * range check.
     */
    private String comNum;
    private String comType;
    private String comDesc;
    private String img;
    /**
     * obdId and obdItemId are separate Strings; nothing here ties one to the other, so either can
     * be set without its partner.
     */
    private String obdId;
    private String obdItemId;

    public void setArktx(String arktx) {
        this.arktx = arktx;
    }

    public void setComDesc(String comDesc) {
        this.comDesc = comDesc;
    }

    public void setComNum(String comNum) {
        this.comNum = comNum;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public void setEan11(String ean11) {
        this.ean11 = ean11;
    }

    public void setErdat(String erdat) {
        this.erdat = erdat;
    }

    public void setExti2(String exti2) {
        this.exti2 = exti2;
    }

    /**
     * img holds whatever String is given; no format or length check is made.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public void setKunnr(String kunnr) {
        this.kunnr = kunnr;
    }

    public void setLfimg(String lfimg) {
        this.lfimg = lfimg;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setOperDesc(String operDesc) {
        this.operDesc = operDesc;
    }

    public void setUmvkz(String umvkz) {
        this.umvkz = umvkz;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setWerks(String werks) {
        this.werks = werks;
    }

    public String getArktx() {
        return arktx;
    }

    public String getComDesc() {
        return comDesc;
    }

    public String getComNum() {
        return comNum;
    }

    public String getComType() {
        return comType;
    }

    public String getEan11() {
        return ean11;
    }

    public String getErdat() {
        return erdat;
    }

    public String getExti2() {
        return exti2;
    }

    public String getImg() {
        return img;
    }

    public String getKunnr() {
        return kunnr;
    }

    public String getLfimg() {
        return lfimg;
    }

    public String getMatnr() {
        return matnr;
    }

    public String getNum() {
        return num;
    }

    public String getOper() {
        return oper;
    }

    public String getOperDesc() {
        return operDesc;
    }

    public String getUmvkz() {
        return umvkz;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getWerks() {
        return werks;
    }

    public String getObdId() {
        return obdId;
    }

    public void setObdId(String obdId) {
        this.obdId = obdId;
    }

    public String getObdItemId() {
        return obdItemId;
    }

    public void setObdItemId(String obdItemId) {
        this.obdItemId = obdItemId;
    }
}
