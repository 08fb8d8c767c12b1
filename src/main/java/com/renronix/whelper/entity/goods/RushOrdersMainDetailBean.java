/*
 * One read-only entry of status, time and unit strings, used in the data lists of both detail
 * beans.
 */
package com.renronix.whelper.entity.goods;

public class RushOrdersMainDetailBean {
    private String status;
    private String time;
    private String unit;

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUnit() {
        return unit;
    }
}
