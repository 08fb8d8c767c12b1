/*
 * Holds promotion data as plain mutable fields, each with a getter and a setter, and is
 * Serializable. The same class serves two roles. It can be an envelope with a code and a data list
 * of further CondPromoBean. It can also be one promotion inside that list, with its id, name,
 * start and end strings, status, schedule, memo and a list of SiteBean.
 */
package com.renronix.whelper.entity.commodity;

import java.io.Serializable;
import java.util.List;

/**
 * CondPromoBean
 */
@SuppressWarnings("unused")
public class CondPromoBean implements Serializable {

    /**
     * code is only stored and returned; no method here checks or interprets it.
     */
    private String code;
    /**
     * Self-typed, so a response can nest promotions; each nested entry has its own code and data,
     * which stay null unless set.
     */
    private List<CondPromoBean> data;
    private String promoId;
    private String promoName;
    /**
     * Start and end dates stay Strings; nothing here parses them or checks their order, so an end
     * before a start is kept as given.
     */
    private String promoEndDt;
    private String promoStartDt;
    private String promoStatus;
    private String promoSched;
    private String memo;
    private List<SiteBean> sites;
    /**
     * siteNum is set on its own and never derived from sites, so the two can disagree: sites may
     * hold 3 entries while siteNum stays 0 until setSiteNum is called.
     */
    private int siteNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CondPromoBean> getData() {
        return data;
    }

    public void setData(List<CondPromoBean> data) {
        this.data = data;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public String getPromoEndDt() {
        return promoEndDt;
    }

    public void setPromoEndDt(String promoEndDt) {
        this.promoEndDt = promoEndDt;
    }

    public String getPromoStartDt() {
        return promoStartDt;
    }

    public void setPromoStartDt(String promoStartDt) {
        this.promoStartDt = promoStartDt;
    }

    public String getPromoStatus() {
        return promoStatus;
    }

    public void setPromoStatus(String promoStatus) {
        this.promoStatus = promoStatus;
    }

    public String getPromoSched() {
        return promoSched;
    }

    public void setPromoSched(String promoSched) {
        this.promoSched = promoSched;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<SiteBean> getSites() {
        return sites;
    }

    public int getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(int siteNum) {
        this.siteNum = siteNum;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getSites.
     */
    public void setSites(List<SiteBean> sites) {
        this.sites = sites;
    }
}
