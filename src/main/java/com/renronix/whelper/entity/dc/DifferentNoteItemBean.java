/*
 * Describes one item line with identifiers, item fields, a status String and an int position, and
 * links it to a HuIdentBean and a list of CompensationBean. Unlike CompensationHistory, this class
 * does not implement Serializable.
 */
package com.renronix.whelper.entity.dc;

import java.util.ArrayList;

/**
 * DifferentNoteItemBean
 */
@SuppressWarnings("unused")
public class DifferentNoteItemBean {
    private String obdId;
    private String obdItemId;
    private String matnr;
    private String arktx;
    private String ean11;
    private String lfimg;
    private String umvkz;
    private String num;
    /**
     * status is a free String; no method here limits it to fixed values.
     */
    private String status;
    /**
     * position is an int that defaults to 0, so an item whose position was never set reads the
     * same as one explicitly set to 0; nothing in this class updates it.
     */
    private int position;

    private HuIdentBean huIdent;
    /**
     * compensations stays null until setCompensations runs, and getCompensations returns that null
     * rather than an empty list, so callers must check before iterating.
     */
    private ArrayList<CompensationBean> compensations;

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

    public String getLfimg() {
        return lfimg;
    }

    public void setLfimg(String lfimg) {
        this.lfimg = lfimg;
    }

    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUmvkz() {
        return umvkz;
    }

    public void setUmvkz(String umvkz) {
        this.umvkz = umvkz;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<CompensationBean> getCompensations() {
        return compensations;
    }

    public void setCompensations(ArrayList<CompensationBean> compensations) {
        this.compensations = compensations;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public HuIdentBean getHuIdent() {
        return huIdent;
    }

    public void setHuIdent(HuIdentBean huIdent) {
        this.huIdent = huIdent;
    }
}
