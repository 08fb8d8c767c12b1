/*
 * Plain mutable holder of six String fields for a user-site record: mandt, mobile, pernr, pname,
 * siteName and siteNo. Each setter stores its argument as given, and any field left unset reads
 * back as null.
 */
package com.renronix.whelper.entity.worktop;

public class UserSiteInfoBean {
    private String mandt;
    private String mobile;
    private String pernr;
    private String pname;
    private String siteName;
    /**
     * siteNo and siteName are set separately, so nothing keeps a number and its name in step.
     */
    private String siteNo;

    public String getMandt() {
        return mandt;
    }

    public void setMandt(String mandt) {
        this.mandt = mandt;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPernr() {
        return pernr;
    }

    public void setPernr(String pernr) {
        this.pernr = pernr;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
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
}
