package com.renronix.whelper.entity.promotion;

/**
 * 设置类
 */
public class Setting {
    private String setDate;
    private String setType;
    /**
     * dateType is an int that defaults to zero; setDate and setType are strings left null until
     * set.
     */
    private int dateType;

    public String getSetDate() {
        return setDate;
    }

    public void setSetDate(String setDate) {
        this.setDate = setDate;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }
}
