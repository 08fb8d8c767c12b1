/*
 * Base class for the report option caches. Every subclass opens the same reports.db at version 1
 * from the application context and reads and writes rows of ID, NAME and FLAG by table name. The
 * tables are created only in onCreate, when the file is first made, so every table a subclass uses
 * must appear in TABLES.
 */
package com.renronix.whelper.util.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.plan.DropDownBean;

import java.util.ArrayList;

/**
 * 报表查询条件的本地缓存（编码、名称、标志），按编码或名称模糊查询
 */
abstract class ReportListDb extends SQLiteOpenHelper {

    private static final String[] TABLES = {"AREA_ITEM", "AREA_MANDT", "AREA_DEPT", "DEPT_MANDT", "DEPT_DEPT"};

    ReportListDb() {
        // WmHelperAplication's instance must exist before any subclass is constructed.
        super(WmHelperAplication.getInstance().getApplication(), "reports.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " (ID TEXT, NAME TEXT, FLAG TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    protected void insert(String table, String id, String name, String flag) {
        getWritableDatabase().execSQL("INSERT INTO " + table + " (ID, NAME, FLAG) VALUES (?, ?, ?)", new Object[]{id, name, flag});
    }

    protected void delete(String... tables) {
        for (String table : tables) {
            getWritableDatabase().execSQL("DELETE FROM " + table);
        }
    }

    /**
     * 编码含 id 或名称含 name 的行，按存入顺序
     */
    protected ArrayList<DropDownBean> query(String table, String id, String name) {
        ArrayList<DropDownBean> list = new ArrayList<>();
        // Both arguments are wrapped in %, so id "10" matches a code like S101, and a row is
        // returned if either its ID or its NAME matches.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT ID, NAME FROM " + table + " WHERE ID LIKE ? OR NAME LIKE ? ORDER BY rowid",
                new String[]{"%" + id + "%", "%" + name + "%"});
        try {
            while (cursor.moveToNext()) {
                DropDownBean bean = new DropDownBean();
                bean.setKey(cursor.getString(0));
                bean.setName(cursor.getString(1));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
