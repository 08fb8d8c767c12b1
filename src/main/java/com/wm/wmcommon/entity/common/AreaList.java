/*
 * Holds a purchase area's number and name. As a single-wheel choice it shows only the name, so the
 * number has to be read back from the chosen item with getAreaNo.
 */
package com.wm.wmcommon.entity.common;

import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;

/**
 * 采购区域（编码、名称），滚轮选择时显示名称
 */
public class AreaList implements WheelChooseDialog.SingleWheelChooseItem {
    private String areaNo;
    private String areaName;

    public AreaList(String areaNo, String areaName) {
        this.areaNo = areaNo;
        this.areaName = areaName;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String obtainItemStr() {
        return areaName;
    }
}
