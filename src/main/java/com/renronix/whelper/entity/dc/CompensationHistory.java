/*
 * Carries compensation records in one Serializable class that plays several roles. As a reply it
 * holds code and result with either one nested record in data or a list in compensations, both of
 * this same type. As a record it holds operation, user and item fields, compensation number, type,
 * description, image and status, plus a created value and a HuIdentBean. The startTime, endTime
 * and orderFieldNextType fields sit alongside these in the same class. Every field has a plain
 * getter and setter with no checks.
 */
package com.renronix.whelper.entity.dc;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * CompensationHistory
 */
@SuppressWarnings("unused")
public class CompensationHistory implements Serializable {
    /**
     * id is an int, so an unset record reads 0 rather than null, and cannot be told apart from one
     * explicitly given id 0.
     */
    private int id;
    private String oper;
    private String operDesc;
    private String kunnr;
    private String userNo;
    private String userName;
    /**
     * created is a long that defaults to 0; only setCreated changes it, and no unit is fixed by
     * this class.
     */
    private long created;

    /**
     * These item fields are Strings kept exactly as set; this class does no parsing, trimming or
     * range check on any of them.
     */
    private String matnr;
    private String arktx;
    private String ean11;
    private String lfimg;
    private String umvkz;
    private String num;
    private String erdat;
    private String exti2;
    private String werks;

    private String comNum;
    private String comType;
    private String comDesc;
    private String img;// 图片地址

    /**
     * The time bounds are Strings too, so nothing here keeps startTime before endTime.
     */
    private String startTime;
    private String endTime;

    private String orderFieldNextType;

    private String code;
    private String result;
    /**
     * data and compensations have this class's own type, so a reply can nest a record or a list;
     * each nested entry again has its own data and compensations, which stay null unless set.
     */
    private CompensationHistory data;
    private ArrayList<CompensationHistory> compensations;
    /**
     * comStatusCn is stored beside comStatus and never derived from it here, so the two can differ
     * if only one is set.
     */
    private String comStatusCn;
    /**
     * fillNum is a separate String with no link to num in this class.
     */
    private String fillNum;
    private String operator;
    private String obdId;
    private String obdItemId;
    /**
     * For a record with a non-null huIdent to go through Java serialization, HuIdentBean must
     * itself be Serializable; otherwise writing fails with NotSerializableException.
     */
    private HuIdentBean huIdent;
    private String comStatus;

    public void setId(int id) {
        this.id = id;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setOperDesc(String operDesc) {
        this.operDesc = operDesc;
    }

    public void setKunnr(String kunnr) {
        this.kunnr = kunnr;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public void setArktx(String arktx) {
        this.arktx = arktx;
    }

    public void setEan11(String ean11) {
        this.ean11 = ean11;
    }

    public void setLfimg(String lfimg) {
        this.lfimg = lfimg;
    }

    public void setUmvkz(String umvkz) {
        this.umvkz = umvkz;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setErdat(String erdat) {
        this.erdat = erdat;
    }

    public void setExti2(String exti2) {
        this.exti2 = exti2;
    }

    public void setWerks(String werks) {
        this.werks = werks;
    }

    public void setComNum(String comNum) {
        this.comNum = comNum;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public void setComDesc(String comDesc) {
        this.comDesc = comDesc;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderFieldNextType(String orderFieldNextType) {
        this.orderFieldNextType = orderFieldNextType;
    }

    public int getId() {
        return id;
    }

    public String getOper() {
        return oper;
    }

    public String getOperDesc() {
        return operDesc;
    }

    public String getKunnr() {
        return kunnr;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getUserName() {
        return userName;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getMatnr() {
        return matnr;
    }

    public String getArktx() {
        return arktx;
    }

    public String getEan11() {
        return ean11;
    }

    public String getLfimg() {
        return lfimg;
    }

    public String getUmvkz() {
        return umvkz;
    }

    public String getNum() {
        return num;
    }

    public String getErdat() {
        return erdat;
    }

    public String getExti2() {
        return exti2;
    }

    public String getWerks() {
        return werks;
    }

    public String getComNum() {
        return comNum;
    }

    public String getComType() {
        return comType;
    }

    public String getComDesc() {
        return comDesc;
    }

    public String getImg() {
        return img;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderFieldNextType() {
        return orderFieldNextType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public CompensationHistory getData() {
        return data;
    }

    public void setData(CompensationHistory data) {
        this.data = data;
    }

    public ArrayList<CompensationHistory> getCompensations() {
        return compensations;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getCompensations.
     */
    public void setCompensations(ArrayList<CompensationHistory> compensations) {
        this.compensations = compensations;
    }

    public String getComStatusCn() {
        return comStatusCn;
    }

    public void setComStatusCn(String comStatusCn) {
        this.comStatusCn = comStatusCn;
    }

    public String getFillNum() {
        return fillNum;
    }

    public void setFillNum(String fillNum) {
        this.fillNum = fillNum;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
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

    public HuIdentBean getHuIdent() {
        return huIdent;
    }

    public void setHuIdent(HuIdentBean huIdent) {
        this.huIdent = huIdent;
    }

    public String getComStatus() {
        return comStatus;
    }

    public void setComStatus(String comStatus) {
        this.comStatus = comStatus;
    }
}
