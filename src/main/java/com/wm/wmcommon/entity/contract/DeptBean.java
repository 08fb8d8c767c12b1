/*
 * Holds a purchase department's code and name plus its list of unit groups; in a single-wheel
 * picker it shows the name. The constructor sets only the code and name, so on an object it built
 * getUnitList returns null.
 */
package com.wm.wmcommon.entity.contract;

import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;

import java.util.List;

/**
 * 采购部类（编码、名称）及其下的课组，滚轮选择时显示名称
 */
public class DeptBean implements WheelChooseDialog.SingleWheelChooseItem {
    private String deptCode;
    private String deptName;
    private List<UkBean> unitList;

    public DeptBean(String deptCode, String deptName) {
        this.deptCode = deptCode;
        this.deptName = deptName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public List<UkBean> getUnitList() {
        return unitList;
    }

    @Override
    public String obtainItemStr() {
        return deptName;
    }
}
