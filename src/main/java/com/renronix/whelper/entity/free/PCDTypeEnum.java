/*
 * Lists three top-level types, each with a string code and display name. getEnum maps a code back
 * to its constant, and enum2Bean converts all of them to UkBean entries in declaration order.
 */
package com.renronix.whelper.entity.free;

import com.wm.wmcommon.entity.contract.UkBean;

import java.util.ArrayList;
import java.util.List;

public enum PCDTypeEnum {

    PROMOTION("1", "促销位"),
    SPECIAL_DISPLAY("2", "特陈"),
    AD("3", "营销"),
    ;

    private String code;
    private String name;

    PCDTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Linear scan returning the first constant whose code equals the argument. A null or unknown
     * code yields null, which PCDSubTypeEnum.enum2Bean checks for.
     */
    public static PCDTypeEnum getEnum(String code) {
        PCDTypeEnum en = null;
        for (PCDTypeEnum pte : PCDTypeEnum.values()) {
            if (pte.getCode().equals(code)) {
                en = pte;
                break;
            }
        }
        return en;
    }

    public static List<UkBean> enum2Bean() {
        List<UkBean> list = new ArrayList<>();
        for (PCDTypeEnum pte : PCDTypeEnum.values()) {
            list.add(new UkBean(pte.code, pte.name));
        }
        return list;
    }
}
