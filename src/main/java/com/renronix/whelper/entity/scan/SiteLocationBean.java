/*
 * Serializable site entry with a number, a name, an address, distince as a string and an icon URL;
 * all fields are read-only.
 */
package com.renronix.whelper.entity.scan;

import java.io.Serializable;

public class SiteLocationBean implements Serializable {
    private String siteNo;
    private String siteName;
    private String address;
    private String distince;
    private String iconUrl;

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistince() {
        return distince;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
