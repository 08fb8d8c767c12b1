/*
 * Read-only user record with a number, a name, a mobile, mandt and a long user id; unlike
 * AuthInfoBean, its mandt has no setter.
 */
package com.renronix.whelper.entity.user;

public class UserInfoBean {
    private String userNo;
    private String userName;
    private String userMobile;
    private String mandt;
    private long userId;

    public String getUserNo() {
        return userNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getMandt() {
        return mandt;
    }

    public long getUserId() {
        return userId;
    }
}
