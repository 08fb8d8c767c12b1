/*
 * Maps PutSaleTemp objects to the two-column PUT_SALE_TEMP table for greenDAO: an AUTOINCREMENT
 * _id and a nullable SALE_DATA text column. createTable and dropTable manage the schema. Both
 * bindValues overloads write the fields to statement parameters 1 and 2, and the readEntity
 * methods read them back from cursor columns offset and offset+1. A new entity has a null id, so
 * it is inserted with _id unbound and gets its key through updateKeyAfterInsert.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PUT_SALE_TEMP".
 */
public class PutSaleTempDao extends AbstractDao<PutSaleTemp, Long> {

    public static final String TABLENAME = "PUT_SALE_TEMP";

    /**
     * Properties of entity PutSaleTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SaleData = new Property(1, String.class, "saleData", false, "SALE_DATA");
    }


    public PutSaleTempDao(DaoConfig config) {
        super(config);
    }

    public PutSaleTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call made
        // when the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUT_SALE_TEMP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALE_DATA\" TEXT);"); // 1: saleData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUT_SALE_TEMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PutSaleTemp entity) {
        // Clears the statement first so a null saleData binds NULL rather than the text left over
        // from a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving _id NULL on insert lets SQLite assign the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String saleData = entity.getSaleData();
        if (saleData != null) {
            stmt.bindString(2, saleData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PutSaleTemp entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String saleData = entity.getSaleData();
        if (saleData != null) {
            stmt.bindString(2, saleData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check keeps a NULL key from reading as 0 through getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PutSaleTemp readEntity(Cursor cursor, int offset) {
        PutSaleTemp entity = new PutSaleTemp( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // saleData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PutSaleTemp entity, int offset) {
        // Overwrites both fields of an existing instance, so a NULL SALE_DATA sets saleData back
        // to null rather than keeping an older value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSaleData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(PutSaleTemp entity, long rowId) {
        // Stores the row id SQLite assigned, which equals _id for this INTEGER PRIMARY KEY table,
        // so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PutSaleTemp entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PutSaleTemp entity) {
        // Only entities with an id count as keyed; instances from the no-argument constructor
        // start without one until inserted or given one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
