/*
 * Maps Payment objects to rows of the PAYMENT SQLite table through greenDAO's AbstractDao, keyed
 * by a Long held in the "_id" column. createTable and dropTable manage the table itself. The two
 * bindValues overloads copy an entity's fields into a statement, and readKey and the two
 * readEntity methods copy a cursor row back. Column position is the shared contract: the Property
 * ordinal, the CREATE TABLE order, the bind index minus one and the cursor offset all name the
 * same column, so any added or moved column must change in all of them together.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PAYMENT".
 */
public class PaymentDao extends AbstractDao<Payment, Long> {

    /**
     * Must stay equal to the quoted table name that createTable and dropTable spell out, since
     * neither reads this constant.
     */
    public static final String TABLENAME = "PAYMENT";

    /**
     * Properties of entity Payment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the last is the SQL column name; Id is the
         * only property flagged true as primary key, matching "_id INTEGER PRIMARY KEY
         * AUTOINCREMENT".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, String.class, "orgNo", false, "ORG_NO");
        /**
         * int and double properties map to NOT NULL columns and have no null state, while String
         * properties map to nullable TEXT columns.
         */
        public final static Property PosId = new Property(4, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        public final static Property SaleId = new Property(6, int.class, "saleId", false, "SALE_ID");
        public final static Property PsId = new Property(7, int.class, "psId", false, "PS_ID");
        public final static Property PaymentAmt = new Property(8, double.class, "paymentAmt", false, "PAYMENT_AMT");
        public final static Property PaymentItemAmt = new Property(9, double.class, "paymentItemAmt", false, "PAYMENT_ITEM_AMT");
        public final static Property InvAmt = new Property(10, double.class, "invAmt", false, "INV_AMT");
        public final static Property CashierId = new Property(11, int.class, "cashierId", false, "CASHIER_ID");
        public final static Property CashierNo = new Property(12, String.class, "cashierNo", false, "CASHIER_NO");
    }


    public PaymentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session is handed to AbstractDao unchanged.
     */
    public PaymentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "PAYMENT", so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NO\" TEXT," + // 1: groupNo
                "\"REGION_NO\" TEXT," + // 2: regionNo
                "\"ORG_NO\" TEXT," + // 3: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 4: posId
                "\"SALE_DT\" TEXT," + // 5: saleDt
                "\"SALE_ID\" INTEGER NOT NULL ," + // 6: saleId
                "\"PS_ID\" INTEGER NOT NULL ," + // 7: psId
                "\"PAYMENT_AMT\" REAL NOT NULL ," + // 8: paymentAmt
                "\"PAYMENT_ITEM_AMT\" REAL NOT NULL ," + // 9: paymentItemAmt
                "\"INV_AMT\" REAL NOT NULL ," + // 10: invAmt
                "\"CASHIER_ID\" INTEGER NOT NULL ," + // 11: cashierId
                "\"CASHIER_NO\" TEXT);"); // 12: cashierNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Payment entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL rather than keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets AUTOINCREMENT choose the key on insert;
        // updateKeyAfterInsert then writes that key back into the entity.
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
 
        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(4, orgNo);
        }
        // Bind indices are one-based, one above the column ordinal: posId is column 4 and so
        // parameter 5. Primitive fields need no null check because they cannot be null.
        stmt.bindLong(5, entity.getPosId());
 
        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(6, saleDt);
        }
        stmt.bindLong(7, entity.getSaleId());
        stmt.bindLong(8, entity.getPsId());
        stmt.bindDouble(9, entity.getPaymentAmt());
        stmt.bindDouble(10, entity.getPaymentItemAmt());
        stmt.bindDouble(11, entity.getInvAmt());
        stmt.bindLong(12, entity.getCashierId());
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(13, cashierNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Payment entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; both
        // overloads must keep the same indices and order.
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
 
        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(4, orgNo);
        }
        stmt.bindLong(5, entity.getPosId());
 
        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(6, saleDt);
        }
        stmt.bindLong(7, entity.getSaleId());
        stmt.bindLong(8, entity.getPsId());
        stmt.bindDouble(9, entity.getPaymentAmt());
        stmt.bindDouble(10, entity.getPaymentItemAmt());
        stmt.bindDouble(11, entity.getInvAmt());
        stmt.bindLong(12, entity.getCashierId());
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(13, cashierNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and the key is its first
        // column, so with offset 0 the id comes from cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Payment readEntity(Cursor cursor, int offset) {
        // The Long id and the TEXT columns go through isNull checks so that NULL stays null, while
        // NOT NULL columns are read directly. With offset 3, cashierNo is read from column 15.
        Payment entity = new Payment(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgNo
            cursor.getInt(offset + 4), // posId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleDt
            cursor.getInt(offset + 6), // saleId
            cursor.getInt(offset + 7), // psId
            cursor.getDouble(offset + 8), // paymentAmt
            cursor.getDouble(offset + 9), // paymentItemAmt
            cursor.getDouble(offset + 10), // invAmt
            cursor.getInt(offset + 11), // cashierId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // cashierNo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Payment entity, int offset) {
        // Fills an existing object in place using the same offsets as the constructing form; a
        // change to either form must be mirrored in the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosId(cursor.getInt(offset + 4));
        entity.setSaleDt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSaleId(cursor.getInt(offset + 6));
        entity.setPsId(cursor.getInt(offset + 7));
        entity.setPaymentAmt(cursor.getDouble(offset + 8));
        entity.setPaymentItemAmt(cursor.getDouble(offset + 9));
        entity.setInvAmt(cursor.getDouble(offset + 10));
        entity.setCashierId(cursor.getInt(offset + 11));
        entity.setCashierNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Payment entity, long rowId) {
        // Called with the new row id after an insert: an entity inserted with a null id and given
        // row id 42 has its id set to 42, and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Payment entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Payment entity) {
        // True once the entity carries an id, whether set by the caller or written back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares to AbstractDao that these entities may be changed after loading, which the
        // setters called by updateKeyAfterInsert and the in-place readEntity depend on.
        return true;
    }
    
}
