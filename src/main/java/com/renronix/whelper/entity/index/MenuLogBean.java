/*
 * Log record for one use of an app function. The constructor takes user, site and function values
 * from the caller and fills in the device id, version number and version name parts itself.
 * retailerNo, deviceType and funType get fixed values, and every field is then read through
 * getters only.
 */
package com.renronix.whelper.entity.index;

import android.content.Context;

import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DeviceIdUtil;

public class MenuLogBean {
    private String retailerNo;
    private String userNo;
    private String userName;
    private String mobile;
    private String deviceNo;
    private String deviceType;
    private String ip;
    private String siteNo;
    private String siteName;
    private String funId;
    private String funName;
    private String funType;
    private String appVerNo;
    private String appVerCode;
    private String appVerTime;

    /**
     * A Context is needed because the device id and both version values are read from it through
     * DeviceIdUtil and CommonUtil.
     */
    public MenuLogBean(Context context, String userNo, String userName, String mobile, String ip, String siteNo,
                       String siteName, String funId, String funName) {
        this.retailerNo = "retail";
        this.userNo = userNo;
        this.userName = userName;
        this.mobile = mobile;
        this.deviceNo = DeviceIdUtil.getDeviceId(context);
        this.deviceType = "1";
        this.ip = ip;
        this.siteNo = siteNo;
        this.siteName = siteName;
        this.funId = funId;
        this.funName = funName;
        this.funType = "1";
        // Turns the version code into text; for example, code 57 gives "57".
        this.appVerNo = String.valueOf(CommonUtil.versionCode(context));
        // version name "code date time": code, then "date time"
        String[] versions = {"", "", ""};
        // String.valueOf turns a null name into the text "null", which then lands in the first
        // slot. Splitting on runs of whitespace means leading whitespace yields an empty first
        // part.
        String[] parts = String.valueOf(CommonUtil.versionName(context)).split("\\s+");
        // Copies at most three parts: extra parts are dropped and missing ones stay "". For
        // example, a one-word name "3.1" gives appVerCode "3.1" and an appVerTime of a single
        // space.
        for (int i = 0; i < parts.length && i < versions.length; i++) {
            versions[i] = parts[i];
        }
        this.appVerCode = versions[0];
        // Always joined with one space, so the result is never empty, even when both parts are
        // missing.
        this.appVerTime = versions[1] + " " + versions[2];
    }

    public String getRetailerNo() {
        return retailerNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIp() {
        return ip;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getFunId() {
        return funId;
    }

    public String getFunName() {
        return funName;
    }

    public String getFunType() {
        return funType;
    }

    public String getAppVerNo() {
        return appVerNo;
    }

    public String getAppVerCode() {
        return appVerCode;
    }

    public String getAppVerTime() {
        return appVerTime;
    }
}
