/*
 * Describes one promotion with its id, name, start and end dates, status, sale price, site count
 * and site list. All fields are read-only; dates, status and price are strings.
 */
package com.renronix.whelper.entity.commodity;

import java.io.Serializable;
import java.util.List;

public class PromoItemsBean implements Serializable {
    private String promoId;
    private String promoName;
    private String promoStartDt;
    private String promoEndDt;
    private String promoStatus;
    private String salePrice;
    /**
     * An int count kept separately from the sites list below.
     */
    private int siteNum;
    private List<SiteBean> sites;

    public String getPromoId() {
        return promoId;
    }

    public String getPromoName() {
        return promoName;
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

    public String getSalePrice() {
        return salePrice;
    }

    public int getSiteNum() {
        return siteNum;
    }

    public List<SiteBean> getSites() {
        return sites;
    }
}
