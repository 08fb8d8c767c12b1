/*
 * Five read-only strings for one organization: retailer and client numbers plus the org code, name
 * and type. No constructor or setter assigns them, so each getter returns null unless the fields
 * are filled reflectively.
 */
package com.renronix.whelper.entity.contact;

public class ContactOrgBean {
    private String retailerNo;
    private String clientNo;
    private String orgCode;
    private String orgName;
    private String orgType;

    public String getRetailerNo() {
        return retailerNo;
    }

    public String getClientNo() {
        return clientNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgType() {
        return orgType;
    }
}
