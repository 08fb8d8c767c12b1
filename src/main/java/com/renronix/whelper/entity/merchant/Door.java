/*
 * Describes one shop door within a site: site and shop numbers and names, city and area, linked
 * contract numbers and the last check time. It implements LExpandable as a leaf. It never reports
 * itself expanded, has no sub-items and returns item type 0, which differs from the 0x1444 that
 * Floor returns for the rows that hold Door entries.
 */
package com.renronix.whelper.entity.merchant;

import com.renronix.lib.helper.LExpandable;

import java.util.List;

/**
 * 门牌号
 */

public class Door implements LExpandable {
    private String mandt;
    private String siteNo;
    private String shopNo;
    private String siteName;
    private List<String> contractNoSet;
    private String lastCheckTime;
    private String cityName;
    private String areaName;

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getMandt() {
        return mandt;
    }

    public void setMandt(String mandt) {
        this.mandt = mandt;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getLastCheckTime() {
        return lastCheckTime;
    }

    /**
     * Converts the stored string with Long.parseLong and falls back to 0 on any
     * NumberFormatException, which covers null, empty, non-numeric and out-of-range text. For
     * example "12345" yields 12345 and "abc" yields 0, so a result of 0 cannot be told apart from
     * a failed parse.
     */
    public long getLastCheckTimeLong() {
        try {
            return Long.parseLong(lastCheckTime);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<String> getContractNoSet() {
        return contractNoSet;
    }

    public void setContractNoSet(List<String> contractNoSet) {
        this.contractNoSet = contractNoSet;
    }

    public void setLastCheckTime(String lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    /**
     * Expansion state is not stored, so this call has no effect and isExpanded keeps returning
     * false.
     */
    @Override
    public void setExpanded(boolean expanded) {

    }

    @Override
    public List getSubItems() {
        return null;
    }

    @Override
    public void setSubItems(List list) {

    }

    @Override
    public int getItemType() {
        return 0;
    }
}
