/*
 * Caches two option lists, the MANDT rows and the department rows, in reports.db through
 * ReportListDb. Each insert appends, so a list is reloaded by clearing it first.
 */
package com.renronix.whelper.util.db;

import com.renronix.whelper.entity.plan.DropDownBean;

import java.util.ArrayList;

/**
 * 门店与其部门：S101、TOP10 的查询条件
 */
public class DeptDao extends ReportListDb {

    private static final String MANDT = "DEPT_MANDT";
    private static final String DEPT = "DEPT_DEPT";

    /**
     * clear empties only the MANDT table, clearDepts empties the department table, and deleteAll
     * empties both.
     */
    public void clear() {
        delete(MANDT);
    }

    public void deleteAll() {
        delete(MANDT, DEPT);
    }

    public void clearDepts() {
        delete(DEPT);
    }

    public void insert(String id, String name, String flag) {
        insert(MANDT, id, name, flag);
    }

    public void insertDept(String id, String name, String flag) {
        insert(DEPT, id, name, flag);
    }

    public ArrayList<DropDownBean> queryMandts(String id, String name) {
        return query(MANDT, id, name);
    }

    public ArrayList<DropDownBean> queryDepts(String id, String name) {
        return query(DEPT, id, name);
    }
}
