/*
 * Keeps report filter choices in three tables of reports.db, using ReportListDb's insert, delete
 * and query. insert and insertIndu both write the ITEM table that queryItems and querySites both
 * read, so everything loaded into it mixes together unless clear runs first. clear empties only
 * ITEM, while deleteAll and initTables empty all three tables.
 */
package com.renronix.whelper.util.db;

import com.renronix.whelper.entity.plan.DropDownBean;

import java.util.ArrayList;

/**
 * 报表查询条件：清单（门店、HQ活动、行业）、商品、门店部门
 */
public class AreaDbHelper extends ReportListDb {

    private static final String ITEM = "AREA_ITEM";
    private static final String MANDT = "AREA_MANDT";
    private static final String DEPT = "AREA_DEPT";

    public void initTables() {
        deleteAll();
    }

    public void clear() {
        delete(ITEM);
    }

    public void deleteAll() {
        delete(ITEM, MANDT, DEPT);
    }

    public void insert(String id, String name, String flag) {
        insert(ITEM, id, name, flag);
    }

    public void insertMandt(String id, String name, String flag) {
        insert(MANDT, id, name, flag);
    }

    public void insertDept(String id, String name, String flag) {
        insert(DEPT, id, name, flag);
    }

    // 行业由不带 RTKeySearch 的查询页列出，与清单同表
    public void insertIndu(String id, String name, String flag) {
        insert(ITEM, id, name, flag);
    }

    /**
     * Only ID and NAME are returned; the flag is stored but these queries do not read it.
     */
    public ArrayList<DropDownBean> queryItems(String id, String name) {
        return query(ITEM, id, name);
    }

    public ArrayList<DropDownBean> querySites(String id, String name) {
        return query(ITEM, id, name);
    }

    public ArrayList<DropDownBean> queryMandts(String id, String name) {
        return query(MANDT, id, name);
    }

    public ArrayList<DropDownBean> queryDepts(String id, String name) {
        return query(DEPT, id, name);
    }
}
