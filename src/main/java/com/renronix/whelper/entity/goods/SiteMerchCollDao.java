/*
 * Maps SiteMerchColl objects to rows of the SITE_MERCH_COLL SQLite table for greenDAO. createTable
 * and dropTable manage the table, the bindValues pair writes id, barCode and simpleName into
 * parameters 1 to 3, and readKey and the readEntity methods pull the same three columns back from
 * a cursor. After an insert, updateKeyAfterInsert copies the row id into the entity, which getKey
 * and hasKey then report. Column order is shared by the Properties ordinals, CREATE TABLE, the
 * binding indexes and the cursor offsets, and all four must change together.
 */
package com.renronix.whelper.entity.goods;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renronix.whelper.entity.cloudpos.db.DaoSession;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "SITE_MERCH_COLL".
*/
public class SiteMerchCollDao extends AbstractDao<SiteMerchColl, Long> {

    public static final String TABLENAME = "SITE_MERCH_COLL";

    /**
     * Properties of entity SiteMerchColl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order of CREATE TABLE and the cursor positions read
         * below; the argument true marks id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BarCode = new Property(1, String.class, "barCode", false, "BAR_CODE");
        public final static Property SimpleName = new Property(2, String.class, "simpleName", false, "SIMPLE_NAME");
    }


    public SiteMerchCollDao(DaoConfig config) {
        super(config);
    }
    
    public SiteMerchCollDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SITE_MERCH_COLL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BAR_CODE\" TEXT," + // 1: barCode
                "\"SIMPLE_NAME\" TEXT);"); // 2: simpleName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE_MERCH_COLL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SiteMerchColl entity) {
        // Clearing first matters because the statement can be reused: a null field is simply not
        // bound, so without this it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite's AUTOINCREMENT key choose the
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(2, barCode);
        }
 
        String simpleName = entity.getSimpleName();
        if (simpleName != null) {
            stmt.bindString(3, simpleName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SiteMerchColl entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(2, barCode);
        }
 
        String simpleName = entity.getSimpleName();
        if (simpleName != null) {
            stmt.bindString(3, simpleName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 3, id is read
        // from column 3, barCode from 4 and simpleName from 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    @Override
    public SiteMerchColl readEntity(Cursor cursor, int offset) {
        SiteMerchColl entity = new SiteMerchColl(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // barCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // simpleName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SiteMerchColl entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBarCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSimpleName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SiteMerchColl entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SiteMerchColl entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SiteMerchColl entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
