/*
 * Read-only site record with a site number, a site name and a host IP, all strings.
 */
package com.renronix.whelper.entity.goods;

public class SiteInfoBean {
    private String siteNo;
    private String siteName;
    private String hostIP;

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getHostIP() {
        return hostIP;
    }
}
