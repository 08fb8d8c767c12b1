/*
 * Holds a user's monthly sign-in summary: a result code and message, user info, the first and last
 * sign times, and hint data. Every field is a String and nothing is parsed or validated here, so
 * the times keep whatever format they were set with.
 */
package com.renronix.whelper.entity.goods;

/**
 * 用户本月签到以及签到时间信息
 */
public class PernrSignInfoBean {
    private String code;
    private String message;
    private String userInfo;// 用户信息
    private String firstSignTime;// 第一次签到时间
    private String lastSignTime;// 最后一次签到时间
    /**
     * Kept as a String rather than a boolean, so callers decide by comparing its text value; this
     * class does not tie it to the hint field below.
     */
    private String isDisplayHint;// 是否有超出设置移动地址范围提示
    private String hint;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setFirstSignTime(String firstSignTime) {
        this.firstSignTime = firstSignTime;
    }

    public void setLastSignTime(String lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getFirstSignTime() {
        return firstSignTime;
    }

    public String getLastSignTime() {
        return lastSignTime;
    }

    public String getIsDisplayHint() {
        return isDisplayHint;
    }

    public void setIsDisplayHint(String isDisplayHint) {
        this.isDisplayHint = isDisplayHint;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
