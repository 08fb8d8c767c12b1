/*
 * Holds a unit group's code and name, set through either constructor or through the setters, and
 * shows the name as its wheel-picker text. The no-argument constructor leaves both fields null, so
 * obtainItemStr returns null until setUnitName is called.
 */
package com.wm.wmcommon.entity.contract;

import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;

/**
 * 课组（编码、名称），滚轮选择时显示名称
 */
public class UkBean implements WheelChooseDialog.SingleWheelChooseItem {
    private String unitCode;
    private String unitName;

    public UkBean() {
    }

    public UkBean(String unitCode, String unitName) {
        this.unitCode = unitCode;
        this.unitName = unitName;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    @Override
    public String obtainItemStr() {
        return unitName;
    }
}
