/*
 * Lists sub-types, each tied to one PCDTypeEnum parent, a string code and two display names.
 * enum2Bean resolves a parent code through PCDTypeEnum.getEnum, then turns every sub-type under
 * that parent into a UkBean of code and chosen name, in declaration order.
 */
package com.renronix.whelper.entity.free;

import com.wm.wmcommon.entity.contract.UkBean;

import java.util.ArrayList;
import java.util.List;

public enum PCDSubTypeEnum {

    FULL_YEAR_AGREEMENT(PCDTypeEnum.PROMOTION, "1", "全年协议", "全年固定"),
    FULL_YEAR_INTENTION(PCDTypeEnum.PROMOTION, "2", "全年意向", "季度意向"),
    SCHEDULE_INTENTION(PCDTypeEnum.PROMOTION, "3", "档期意向", "单店厂商周"),
    SELECT_SHOP(PCDTypeEnum.PROMOTION, "4", "选店", "年货一条街"),
    SPECIAL_DISPLAY(PCDTypeEnum.SPECIAL_DISPLAY, "5", "全年协议", "全年协议"),
    AD(PCDTypeEnum.AD, "6", "全年协议", "全年协议"),
    WEEKEND(PCDTypeEnum.PROMOTION, "7", "周末促", "周末促"),
    ;
    private PCDTypeEnum parentEnum;
    private String code;
    private String name;
    private String xbName;

    PCDSubTypeEnum(PCDTypeEnum parentEnum, String code, String name, String xbName) {
        this.parentEnum = parentEnum;
        this.code = code;
        this.name = name;
        this.xbName = xbName;
    }

    public PCDTypeEnum getParentEnum() {
        return parentEnum;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every user
     * of the constant.
     */
    public void setParentEnum(PCDTypeEnum parentEnum) {
        this.parentEnum = parentEnum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns xbName only when deptNode equals "A030"; null or any other node gets name.
     * SPECIAL_DISPLAY and AD have the same text in both.
     */
    public String getName(String deptNode) {
        if (deptNode != null && "A030".equals(deptNode)) {
            return xbName;
        }
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Example: code "1" with deptNode "A030" yields five beans, codes 1, 2, 3, 4 and 7, with their
     * xbName texts. Code "2" yields one bean, code 5. An unknown or null code gives an empty list.
     */
    public static List<UkBean> enum2Bean(String ptypeCode, String deptNode) {
        List<UkBean> list = new ArrayList<>();
        PCDTypeEnum pcdTypeEnum = PCDTypeEnum.getEnum(ptypeCode);
        if (pcdTypeEnum == null) {
            return list;
        }
        for (PCDSubTypeEnum pcdSubTypeEnum : PCDSubTypeEnum.values()) {
            if (pcdSubTypeEnum.parentEnum.equals(pcdTypeEnum)) {
                list.add(new UkBean(pcdSubTypeEnum.getCode(), pcdSubTypeEnum.getName(deptNode)));
            }
        }
        return list;
    }
}
