/*
 * Holds a member's identity, contact, level and points, plus how the member was entered.
 * memInputCode and memInputType are the only fields with setters; the rest have only getters.
 */
package com.renronix.whelper.entity.cloudpos.sale;

public class MemberAppBean {
    private String userId;
    private String ecardNo;
    private String phone;
    private String rfidPlatform;
    private int level;
    private String levelName;
    private int point;
    private String memInputCode;
    private int memInputType;

    public String getUserId() {
        return userId;
    }

    public String getEcardNo() {
        return ecardNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getRfidPlatform() {
        return rfidPlatform;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getPoint() {
        return point;
    }

    public String getMemInputCode() {
        return memInputCode;
    }

    /**
     * Together with setMemInputType, records the code the member was entered by and its input
     * type.
     */
    public void setMemInputCode(String memInputCode) {
        this.memInputCode = memInputCode;
    }

    public int getMemInputType() {
        return memInputType;
    }

    public void setMemInputType(int memInputType) {
        this.memInputType = memInputType;
    }
}
