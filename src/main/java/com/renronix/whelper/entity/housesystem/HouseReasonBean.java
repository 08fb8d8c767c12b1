/*
 * Serializable code and desc pair; nothing in the class assigns either field.
 */
package com.renronix.whelper.entity.housesystem;

import java.io.Serializable;

public class HouseReasonBean implements Serializable {
    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
