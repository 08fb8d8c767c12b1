/*
 * Login data for a user: mobile, the numeric user id and uuid are read-only, while mandt and
 * loginCookie have setters, so callers can replace them on the same instance.
 */
package com.renronix.whelper.entity.user;

public class AuthInfoBean {
    private String mobile;
    private long userId;
    private String uuid;
    private String mandt;
    private String loginCookie;

    public String getMobile() {
        return mobile;
    }

    public long getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMandt() {
        return mandt;
    }

    public void setMandt(String mandt) {
        this.mandt = mandt;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }
}
