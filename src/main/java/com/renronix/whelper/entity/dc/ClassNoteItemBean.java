/*
 * Serializable record that serves both as a response wrapper and as a line item. Its result and
 * data fields carry a status and a list of items of this same type, while the other fields
 * describe one line together with its HuIdentBean and its CompensationBean list. Callers read the
 * list through getData and then use each element's line fields. Every field except result and data
 * has a setter.
 */
package com.renronix.whelper.entity.dc;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable, every field's runtime value must be serializable too.
 * HuIdentBean and CompensationBean implement it, and the lists must be serializable
 * implementations such as ArrayList.
 */
public class ClassNoteItemBean implements Serializable {
    private String result;
    /**
     * The list is typed as this same class, so one class models both the envelope and its entries,
     * and any entry could hold its own data list in turn.
     */
    private List<ClassNoteItemBean> data;
    private String matnr;
    private String arktx;
    private String ean11;
    private String umvkz;
    private String lfimg;
    private String num;
    private String obdId;
    private String obdItemId;
    private String status;
    private String viewFlag;
    private HuIdentBean huIdent;
    /**
     * setCompensations stores the caller's list itself, so later changes to that list show through
     * getCompensations.
     */
    private List<CompensationBean> compensations;

    public String getResult() {
        return result;
    }

    public List<ClassNoteItemBean> getData() {
        return data;
    }

    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getArktx() {
        return arktx;
    }

    public void setArktx(String arktx) {
        this.arktx = arktx;
    }

    public String getEan11() {
        return ean11;
    }

    public void setEan11(String ean11) {
        this.ean11 = ean11;
    }

    public String getUmvkz() {
        return umvkz;
    }

    public void setUmvkz(String umvkz) {
        this.umvkz = umvkz;
    }

    public String getLfimg() {
        return lfimg;
    }

    public void setLfimg(String lfimg) {
        this.lfimg = lfimg;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(String viewFlag) {
        this.viewFlag = viewFlag;
    }

    public HuIdentBean getHuIdent() {
        return huIdent;
    }

    public void setHuIdent(HuIdentBean huIdent) {
        this.huIdent = huIdent;
    }

    public List<CompensationBean> getCompensations() {
        return compensations;
    }

    public void setCompensations(List<CompensationBean> compensations) {
        this.compensations = compensations;
    }
}
