/*
 * Read-only holder of a unit name and its DeptListBean entries; getDeptList hands back the stored
 * list itself.
 */
package com.renronix.whelper.entity.performance;

import java.util.ArrayList;

public class UnitListBean {
    private String unitName;
    private ArrayList<DeptListBean> deptList;

    public String getUnitName() {
        return unitName;
    }

    public ArrayList<DeptListBean> getDeptList() {
        return deptList;
    }
}
