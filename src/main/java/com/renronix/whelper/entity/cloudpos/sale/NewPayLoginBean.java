/*
 * Holds the result of a cashier sign-in: the sign-in time as text, a work identifier, and the
 * device code. All three are plain strings, set and read through accessors with no checks.
 */
package com.renronix.whelper.entity.cloudpos.sale;

/**
 * 收银登陆
 */
public class NewPayLoginBean {

    private String signInTime;
    private String workGuid;

    /**
     * 设备号
     */
    private String clientCode;

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getWorkGuid() {
        return workGuid;
    }

    public void setWorkGuid(String workGuid) {
        this.workGuid = workGuid;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }
}
