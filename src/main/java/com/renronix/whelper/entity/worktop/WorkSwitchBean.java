/*
 * Read-only switch response with an on/off value, an expiry and a hint, all kept as strings.
 */
package com.renronix.whelper.entity.worktop;

public class WorkSwitchBean {
    /**
     * The same type serves as both envelope and payload, so a caller reads the values from
     * getData() when the response wraps them.
     */
    private WorkSwitchBean data;
    private String onOff;
    private String expire;
    private String hint;

    public WorkSwitchBean getData() {
        return data;
    }

    public String getOnOff() {
        return onOff;
    }

    public String getExpire() {
        return expire;
    }

    public String getHint() {
        return hint;
    }
}
