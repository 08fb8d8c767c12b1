/*
 * Serializable, read-only user directory entry: number, name, organisation, post, email, mobile,
 * site number and name, head image URL, cost center name and leader names. All eleven fields are
 * strings, and leaderNames is a single value rather than a list. Nothing in the class assigns
 * them.
 */
package com.renronix.whelper.entity.user;

import java.io.Serializable;

public class UserAddrBean implements Serializable {
    private String userNo;
    private String userName;
    private String orgName;
    private String postName;
    private String email;
    private String mobile;
    private String siteNo;
    private String siteName;
    private String headImgUrl;
    private String costCenterName;
    private String leaderNames;

    public String getUserNo() {
        return userNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPostName() {
        return postName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public String getLeaderNames() {
        return leaderNames;
    }
}
