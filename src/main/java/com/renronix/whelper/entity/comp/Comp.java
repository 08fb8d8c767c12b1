/*
 * Read-mostly record of a gift entry with its planned arrival count kept as text. Only color and
 * type can be changed after creation, and planArriveNumInt turns the text count into an int.
 */
package com.renronix.whelper.entity.comp;

public class Comp {
    private String id;
    private String giftCode;
    private String giftName;
    private String giftDate;
    private String originGoodsName;
    private String rule;
    private String planArriveNum;
    private String color;
    private String type;

    public String getId() {
        return id;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftDate() {
        return giftDate;
    }

    public String getOriginGoodsName() {
        return originGoodsName;
    }

    public String getRule() {
        return rule;
    }

    public String getPlanArriveNum() {
        return planArriveNum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Parses planArriveNum as a base-10 int and falls back to 0 on any value that does not parse.
     * For example "12" gives 12, while "12.5", "", a null field or a number too large for an int
     * all give 0, because Integer.parseInt throws NumberFormatException for each of them.
     */
    public int planArriveNumInt() {
        try {
            return Integer.parseInt(planArriveNum);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
