/*
 * Describes a promotion template with its dates, status, memo, site count and site list. It also
 * holds a data list of the same type, so one instance can wrap a list of templates. All fields are
 * read-only, and dates and status are kept as strings.
 */
package com.renronix.whelper.entity.commodity;

import java.io.Serializable;
import java.util.List;

public class CpnPromoBean implements Serializable {
    /**
     * Nested list of the same type, which makes the class recursive.
     */
    private List<CpnPromoBean> data;
    private String tempId;
    private String tempName;
    private String promoStartDt;
    private String promoEndDt;
    private String promoStatus;
    private String memo;
    private int siteNum;
    private List<SiteBean> sites;

    public List<CpnPromoBean> getData() {
        return data;
    }

    public String getTempId() {
        return tempId;
    }

    public String getTempName() {
        return tempName;
    }

    public String getPromoStartDt() {
        return promoStartDt;
    }

    public String getPromoEndDt() {
        return promoEndDt;
    }

    public String getPromoStatus() {
        return promoStatus;
    }

    public String getMemo() {
        return memo;
    }

    public int getSiteNum() {
        return siteNum;
    }

    public List<SiteBean> getSites() {
        return sites;
    }
}
