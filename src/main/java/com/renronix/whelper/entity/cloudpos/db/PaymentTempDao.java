/*
 * Maps PaymentTemp objects to rows of the PAYMENT_TEMP SQLite table for the greenDAO framework,
 * which calls these overrides when it inserts, updates, loads or refreshes entities. The
 * Properties ordinals tie everything together: field k is column k in createTable, bind index k+1
 * in both bindValues overloads, and cursor column offset+k in both readEntity methods.
 * Object-typed fields map to columns that may hold NULL, and primitive fields map to NOT NULL
 * columns. The key is the AUTOINCREMENT _id. It is left unbound when an entity has no id yet, and
 * SQLite's assigned value comes back through updateKeyAfterInsert.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PAYMENT_TEMP".
 */
public class PaymentTempDao extends AbstractDao<PaymentTemp, Long> {

    /**
     * Table name as it appears in the SQL below; createTable and dropTable spell it out literally,
     * so a rename must change all three places together.
     */
    public static final String TABLENAME = "PAYMENT_TEMP";

    /**
     * Properties of entity PaymentTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to _id. Every later ordinal k
         * pairs with bind index k+1 and cursor column offset+k; for example, PosId at 8 is bound
         * at parameter 9 and read from offset+8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property AllowCancle = new Property(2, String.class, "allowCancle", false, "ALLOW_CANCLE");
        /**
         * Properties typed int.class or double.class sit on NOT NULL columns, so they never hold
         * NULL in the table, while String properties may.
         */
        public final static Property PayCheckTimes = new Property(3, int.class, "payCheckTimes", false, "PAY_CHECK_TIMES");
        public final static Property ShowPaymentAmt = new Property(4, double.class, "showPaymentAmt", false, "SHOW_PAYMENT_AMT");
        public final static Property GroupNo = new Property(5, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(6, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(7, String.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(8, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(9, String.class, "saleDt", false, "SALE_DT");
        public final static Property SaleId = new Property(10, int.class, "saleId", false, "SALE_ID");
        public final static Property PsId = new Property(11, int.class, "psId", false, "PS_ID");
        public final static Property PaymentAmt = new Property(12, double.class, "paymentAmt", false, "PAYMENT_AMT");
        public final static Property PaymentItemAmt = new Property(13, double.class, "paymentItemAmt", false, "PAYMENT_ITEM_AMT");
        public final static Property InvAmt = new Property(14, double.class, "invAmt", false, "INV_AMT");
        public final static Property CashierId = new Property(15, int.class, "cashierId", false, "CASHIER_ID");
        public final static Property CashierNo = new Property(16, String.class, "cashierNo", false, "CASHIER_NO");
    }

    /**
     * Both constructors only pass configuration to AbstractDao; the second also hands over the
     * owning DaoSession.
     */
    public PaymentTempDao(DaoConfig config) {
        super(config);
    }

    public PaymentTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PAYMENT_TEMP"
        // (...), so calling it on every start does nothing once the table exists. With false, a
        // second call fails because the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_TEMP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DESCRIPTION\" TEXT," + // 1: description
                "\"ALLOW_CANCLE\" TEXT," + // 2: allowCancle
                "\"PAY_CHECK_TIMES\" INTEGER NOT NULL ," + // 3: payCheckTimes
                "\"SHOW_PAYMENT_AMT\" REAL NOT NULL ," + // 4: showPaymentAmt
                "\"GROUP_NO\" TEXT," + // 5: groupNo
                "\"REGION_NO\" TEXT," + // 6: regionNo
                "\"ORG_NO\" TEXT," + // 7: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 8: posId
                "\"SALE_DT\" TEXT," + // 9: saleDt
                "\"SALE_ID\" INTEGER NOT NULL ," + // 10: saleId
                "\"PS_ID\" INTEGER NOT NULL ," + // 11: psId
                "\"PAYMENT_AMT\" REAL NOT NULL ," + // 12: paymentAmt
                "\"PAYMENT_ITEM_AMT\" REAL NOT NULL ," + // 13: paymentItemAmt
                "\"INV_AMT\" REAL NOT NULL ," + // 14: invAmt
                "\"CASHIER_ID\" INTEGER NOT NULL ," + // 15: cashierId
                "\"CASHIER_NO\" TEXT);"); // 16: cashierNo
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails; true turns that case into
        // a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_TEMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentTemp entity) {
        // The statement can be reused for many entities, so clearing comes first. Otherwise a null
        // field skipped below would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which means NULL, so SQLite's AUTOINCREMENT picks
        // the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }

        String allowCancle = entity.getAllowCancle();
        if (allowCancle != null) {
            stmt.bindString(3, allowCancle);
        }
        // Primitive getters cannot return null, so these bind without checks and always satisfy
        // the NOT NULL columns.
        stmt.bindLong(4, entity.getPayCheckTimes());
        stmt.bindDouble(5, entity.getShowPaymentAmt());

        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(6, groupNo);
        }

        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(7, regionNo);
        }

        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(8, orgNo);
        }
        stmt.bindLong(9, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(10, saleDt);
        }
        stmt.bindLong(11, entity.getSaleId());
        stmt.bindLong(12, entity.getPsId());
        stmt.bindDouble(13, entity.getPaymentAmt());
        stmt.bindDouble(14, entity.getPaymentItemAmt());
        stmt.bindDouble(15, entity.getInvAmt());
        stmt.bindLong(16, entity.getCashierId());

        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(17, cashierNo);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for the platform
     * SQLiteStatement. Any column added or moved must be changed in both methods in the same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentTemp entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The Long is unboxed to long here; the null check above is what prevents a
            // NullPointerException on unboxing.
            stmt.bindLong(1, id);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }

        String allowCancle = entity.getAllowCancle();
        if (allowCancle != null) {
            stmt.bindString(3, allowCancle);
        }
        stmt.bindLong(4, entity.getPayCheckTimes());
        stmt.bindDouble(5, entity.getShowPaymentAmt());

        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(6, groupNo);
        }

        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(7, regionNo);
        }

        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(8, orgNo);
        }
        stmt.bindLong(9, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(10, saleDt);
        }
        stmt.bindLong(11, entity.getSaleId());
        stmt.bindLong(12, entity.getPsId());
        stmt.bindDouble(13, entity.getPaymentAmt());
        stmt.bindDouble(14, entity.getPaymentItemAmt());
        stmt.bindDouble(15, entity.getInvAmt());
        stmt.bindLong(16, entity.getCashierId());

        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(17, cashierNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. Offset is where this table's columns start in the cursor,
        // which is non-zero when a query selects other columns first. The isNull check matters
        // because getLong on a NULL reads as 0, which would look like a real key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PaymentTemp readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. Arguments are passed by position, so each
        // cursor index must land on the constructor parameter for the same field.
        PaymentTemp entity = new PaymentTemp( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // allowCancle
                cursor.getInt(offset + 3), // payCheckTimes
                cursor.getDouble(offset + 4), // showPaymentAmt
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupNo
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // regionNo
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgNo
                cursor.getInt(offset + 8), // posId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // saleDt
                cursor.getInt(offset + 10), // saleId
                cursor.getInt(offset + 11), // psId
                cursor.getDouble(offset + 12), // paymentAmt
                cursor.getDouble(offset + 13), // paymentItemAmt
                cursor.getDouble(offset + 14), // invAmt
                cursor.getInt(offset + 15), // cashierId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // cashierNo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PaymentTemp entity, int offset) {
        // Refills an existing instance instead of creating one, so other holders of the same
        // reference see the reloaded values; nullable columns set their field back to null rather
        // than keeping an old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAllowCancle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Primitive columns are read without isNull checks, which relies on their NOT NULL
        // constraint; on SQLite cursors a NULL would read as 0.
        entity.setPayCheckTimes(cursor.getInt(offset + 3));
        entity.setShowPaymentAmt(cursor.getDouble(offset + 4));
        entity.setGroupNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegionNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPosId(cursor.getInt(offset + 8));
        entity.setSaleDt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSaleId(cursor.getInt(offset + 10));
        entity.setPsId(cursor.getInt(offset + 11));
        entity.setPaymentAmt(cursor.getDouble(offset + 12));
        entity.setPaymentItemAmt(cursor.getDouble(offset + 13));
        entity.setInvAmt(cursor.getDouble(offset + 14));
        entity.setCashierId(cursor.getInt(offset + 15));
        entity.setCashierNo(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(PaymentTemp entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later update, refresh or
        // delete calls can find the row. For an INTEGER PRIMARY KEY column, the row id and _id are
        // the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PaymentTemp entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaymentTemp entity) {
        // True once the entity has an id, whether it came from an insert, a load, or a setId call.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks PaymentTemp as mutable, in line with updateKeyAfterInsert and the
        // three-argument readEntity writing into existing instances.
        return true;
    }

}
