/*
 * Maps PaymentDiscountItemTemp objects to rows of the PAYMENT_DISCOUNT_ITEM_TEMP SQLite table for
 * greenDAO. Four places describe the same eleven columns in the same order: the Properties
 * ordinals, the column list in createTable, the 1-based bind indexes in the two bindValues
 * methods, and the cursor offsets in readEntity. A column added or moved must be changed in all of
 * them together. Writes go from the entity through bindValues into a statement, and reads go from
 * a cursor through readEntity. After an insert, updateKeyAfterInsert copies the generated row id
 * back into the entity.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The key type is Long because the id is nullable: a null id marks an entity not yet inserted,
 * which hasKey and the id binding both rely on.
 */
public class PaymentDiscountItemTempDao extends AbstractDao<PaymentDiscountItemTemp, Long> {
    public static final String TABLENAME = "PAYMENT_DISCOUNT_ITEM_TEMP";

    /**
     * Properties of entity PaymentDiscountItemTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; it maps to the "_id" column rather than to an
         * upper-case name like the other properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, String.class, "orgNo", false, "ORG_NO");
        /**
         * PosId, SaleId and PsId (int) and DiscountAmt (double) are primitives matching NOT NULL
         * columns in createTable, so they are never null in the entity or in the row.
         */
        public final static Property PosId = new Property(4, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        public final static Property SaleId = new Property(6, int.class, "saleId", false, "SALE_ID");
        public final static Property PsId = new Property(7, int.class, "psId", false, "PS_ID");
        public final static Property PaymentNum = new Property(8, String.class, "paymentNum", false, "PAYMENT_NUM");
        public final static Property Sku = new Property(9, String.class, "sku", false, "SKU");
        public final static Property DiscountAmt = new Property(10, double.class, "discountAmt", false, "DISCOUNT_AMT");
    }


    public PaymentDiscountItemTempDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes a DaoSession to the base class; the single-argument form passes none.
     */
    public PaymentDiscountItemTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new
        // row id from SQLite that is not reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_DISCOUNT_ITEM_TEMP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NO\" TEXT," + // 1: groupNo
                "\"REGION_NO\" TEXT," + // 2: regionNo
                "\"ORG_NO\" TEXT," + // 3: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 4: posId
                "\"SALE_DT\" TEXT," + // 5: saleDt
                "\"SALE_ID\" INTEGER NOT NULL ," + // 6: saleId
                "\"PS_ID\" INTEGER NOT NULL ," + // 7: psId
                "\"PAYMENT_NUM\" TEXT," + // 8: paymentNum
                "\"SKU\" TEXT," + // 9: sku
                "\"DISCOUNT_AMT\" REAL NOT NULL );"); // 10: discountAmt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_DISCOUNT_ITEM_TEMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentDiscountItemTemp entity) {
        // Null fields are skipped below rather than bound, so clearing first leaves each skipped
        // slot NULL instead of holding a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, which inserts NULL into _id and lets SQLite assign the key; an
        // id that is set is written as is.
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
        // Bind indexes are 1-based, one above the Property ordinal: posId has ordinal 4 and binds
        // at 5.
        stmt.bindLong(5, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(6, saleDt);
        }
        stmt.bindLong(7, entity.getSaleId());
        stmt.bindLong(8, entity.getPsId());

        String paymentNum = entity.getPaymentNum();
        if (paymentNum != null) {
            stmt.bindString(9, paymentNum);
        }

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(10, sku);
        }
        // DiscountAmt is bound as a REAL with no null check because the getter returns a primitive
        // double.
        stmt.bindDouble(11, entity.getDiscountAmt());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for a raw Android
     * SQLiteStatement; a change to one must be mirrored in the other, or the two write paths will
     * store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentDiscountItemTemp entity) {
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

        String paymentNum = entity.getPaymentNum();
        if (paymentNum != null) {
            stmt.bindString(9, paymentNum);
        }

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(10, sku);
        }
        stmt.bindDouble(11, entity.getDiscountAmt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PaymentDiscountItemTemp readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and offset shifts every index: with offset 5
        // the id is read from column 5 and discountAmt from column 15. The id and text columns are
        // null-checked, while the NOT NULL numeric columns are read directly.
        return new PaymentDiscountItemTemp(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgNo
                cursor.getInt(offset + 4), // posId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleDt
                cursor.getInt(offset + 6), // saleId
                cursor.getInt(offset + 7), // psId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // paymentNum
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sku
                cursor.getDouble(offset + 10) // discountAmt
        );
    }

    @Override
    public void readEntity(Cursor cursor, PaymentDiscountItemTemp entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, using the same offsets as
        // the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosId(cursor.getInt(offset + 4));
        entity.setSaleDt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSaleId(cursor.getInt(offset + 6));
        entity.setPsId(cursor.getInt(offset + 7));
        entity.setPaymentNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSku(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDiscountAmt(cursor.getDouble(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(PaymentDiscountItemTemp entity, long rowId) {
        // Stores the row id SQLite assigned, so the in-memory entity now carries the key that
        // hasKey and getKey report.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PaymentDiscountItemTemp entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaymentDiscountItemTemp entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every field has a setter, which lets readEntity(cursor, entity, offset)
        // refresh an existing object in place.
        return true;
    }

}
