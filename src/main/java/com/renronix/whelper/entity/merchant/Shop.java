/*
 * Read-only holder of a site's number, name and a value named first; nothing in the class assigns
 * its fields.
 */
package com.renronix.whelper.entity.merchant;

public class Shop {
    private String siteNo;
    private String siteName;
    private String first;

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getFirst() {
        return first;
    }
}
