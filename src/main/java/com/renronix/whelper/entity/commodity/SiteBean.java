/*
 * Describes one site by id, number, name and group, all kept as Strings, with a no-argument
 * constructor for filling through setters and a four-argument one for building in one step.
 */
package com.renronix.whelper.entity.commodity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SiteBean
 */
@SuppressWarnings("unused")
public class SiteBean implements Serializable
{
    public SiteBean() {}

    /**
     * Argument order is id, siteNo, siteName, promoSiteGroup, so swapping the two middle Strings
     * still compiles but stores number and name reversed.
     */
    public SiteBean(String id, String siteNo, String siteName, String promoSiteGroup) {
        this.id = id;
        this.siteName = siteName;
        this.siteNo = siteNo;
        this.promoSiteGroup = promoSiteGroup;
    }

    private String id;
    private String siteName;
    private String siteNo;
    private String promoSiteGroup;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPromoSiteGroup() {
        return promoSiteGroup;
    }

    public void setPromoSiteGroup(String promoSiteGroup) {
        this.promoSiteGroup = promoSiteGroup;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    /**
     * Builds a new one-element list holding only promoSiteGroup on each call; a null group gives a
     * list of size 1 containing null, not an empty list.
     */
    public List<String> getDatileData() {
        List<String> list = new ArrayList<>();
        list.add(promoSiteGroup);
        return list;
    }
}
