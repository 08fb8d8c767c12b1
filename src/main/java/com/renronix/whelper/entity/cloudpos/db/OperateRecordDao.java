/*
 * Maps OperateRecord objects to rows of the OPERATE_RECORD table for greenDAO. Properties fixes
 * the column list, createTable and dropTable issue the DDL, and the two bindValues overloads write
 * an entity's getters into a statement. The readKey and readEntity methods turn a cursor row back
 * into a key or object. All of these share one column order, id through uploadMsg, used by the
 * Properties ordinals, the CREATE TABLE text, the bind indexes (ordinal plus one) and the cursor
 * offsets, so a column change must be made in all of them. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "OPERATE_RECORD".
*/
public class OperateRecordDao extends AbstractDao<OperateRecord, Long> {

    /**
     * Table name, matching the quoted name used in the DDL strings below.
     */
    public static final String TABLENAME = "OPERATE_RECORD";

    /**
     * Properties of entity OperateRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: the cursor offset relative to the entity's
         * first column, and one less than the bind index. For example, GroupNo has ordinal 1, is
         * read at offset+1 and is bound at index 2. Only Id is marked as primary key, stored in
         * the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, int.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(4, int.class, "posId", false, "POS_ID");
        public final static Property OperateDate = new Property(5, String.class, "operateDate", false, "OPERATE_DATE");
        public final static Property CashierId = new Property(6, String.class, "cashierId", false, "CASHIER_ID");
        public final static Property CashierNo = new Property(7, String.class, "cashierNo", false, "CASHIER_NO");
        public final static Property Fid = new Property(8, int.class, "fid", false, "FID");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property UploadFlag = new Property(10, int.class, "uploadFlag", false, "UPLOAD_FLAG");
        public final static Property UploadMsg = new Property(11, String.class, "uploadMsg", false, "UPLOAD_MSG");
    };


    /**
     * Builds a DAO with no owning session; DaoSession uses the two-argument form instead.
     */
    public OperateRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used by DaoSession, which passes its own cloned config so this DAO works with that
     * session's identity scope.
     */
    public OperateRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so the call can run again on an
        // existing database without error; with false a second call fails because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Int fields are declared NOT NULL because their Java types cannot hold null, while the
        // String columns accept NULL. _id is AUTOINCREMENT, so SQLite picks an id that is never
        // reused when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"OPERATE_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NO\" TEXT," + // 1: groupNo
                "\"REGION_NO\" TEXT," + // 2: regionNo
                "\"ORG_NO\" INTEGER NOT NULL ," + // 3: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 4: posId
                "\"OPERATE_DATE\" TEXT," + // 5: operateDate
                "\"CASHIER_ID\" TEXT," + // 6: cashierId
                "\"CASHIER_NO\" TEXT," + // 7: cashierNo
                "\"FID\" INTEGER NOT NULL ," + // 8: fid
                "\"REMARK\" TEXT," + // 9: remark
                "\"UPLOAD_FLAG\" INTEGER NOT NULL ," + // 10: uploadFlag
                "\"UPLOAD_MSG\" TEXT);"); // 11: uploadMsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPERATE_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement from the entity; bind index i holds the column with ordinal i-1 in
     * Properties.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OperateRecord entity) {
        // Clearing first matters because the statement is reused. A null field skips its bind, and
        // without clearBindings that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL and SQLite assigns the key. For example, the
            // first record inserted into an empty table gets _id 1, which updateKeyAfterInsert
            // then copies into the entity.
            stmt.bindLong(1, id);
        }
 
        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(2, groupNo);
        }
 
        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(3, regionNo);
        }
        // The int fields are bound every time; an unset one goes in as 0, which satisfies the NOT
        // NULL constraint.
        stmt.bindLong(4, entity.getOrgNo());
        stmt.bindLong(5, entity.getPosId());
 
        String operateDate = entity.getOperateDate();
        if (operateDate != null) {
            stmt.bindString(6, operateDate);
        }
 
        String cashierId = entity.getCashierId();
        if (cashierId != null) {
            stmt.bindString(7, cashierId);
        }
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(8, cashierNo);
        }
        stmt.bindLong(9, entity.getFid());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        stmt.bindLong(11, entity.getUploadFlag());
 
        String uploadMsg = entity.getUploadMsg();
        if (uploadMsg != null) {
            stmt.bindString(12, uploadMsg);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly; the two must stay identical in index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OperateRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(2, groupNo);
        }
 
        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(3, regionNo);
        }
        stmt.bindLong(4, entity.getOrgNo());
        stmt.bindLong(5, entity.getPosId());
 
        String operateDate = entity.getOperateDate();
        if (operateDate != null) {
            stmt.bindString(6, operateDate);
        }
 
        String cashierId = entity.getCashierId();
        if (cashierId != null) {
            stmt.bindString(7, cashierId);
        }
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(8, cashierNo);
        }
        stmt.bindLong(9, entity.getFid());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        stmt.bindLong(11, entity.getUploadFlag());
 
        String uploadMsg = entity.getUploadMsg();
        if (uploadMsg != null) {
            stmt.bindString(12, uploadMsg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column. offset is where the entity's columns start
        // in the row, which is 0 when they start at the first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OperateRecord readEntity(Cursor cursor, int offset) {
        // Creates a new entity using the constructor order, which equals column order. Nullable
        // columns are checked with isNull first, while int columns are read directly since the
        // schema forbids NULL there. With offset 4, for example, orgNo comes from cursor column 7.
        OperateRecord entity = new OperateRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNo
            cursor.getInt(offset + 3), // orgNo
            cursor.getInt(offset + 4), // posId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // operateDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cashierId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cashierNo
            cursor.getInt(offset + 8), // fid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // remark
            cursor.getInt(offset + 10), // uploadFlag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // uploadMsg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OperateRecord entity, int offset) {
        // Refills an existing object in place instead of allocating one, so references to it held
        // elsewhere see the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.getInt(offset + 3));
        entity.setPosId(cursor.getInt(offset + 4));
        entity.setOperateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCashierId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCashierNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFid(cursor.getInt(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUploadFlag(cursor.getInt(offset + 10));
        entity.setUploadMsg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OperateRecord entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it lets later updates and deletes
        // of this object address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OperateRecord entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(OperateRecord entity) {
        // Unlike getKey this dereferences the entity, so the argument must not be null. False
        // means the record has not been inserted and has no id set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
