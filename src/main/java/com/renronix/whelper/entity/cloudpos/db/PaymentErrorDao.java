/*
 * Maps PaymentError objects to rows of the PAYMENT_ERROR SQLite table for greenDAO. Sixteen
 * columns are described in matching order in four places: the Properties ordinals, the column list
 * in createTable, the 1-based parameter indexes in both bindValues overloads, and the cursor
 * offsets in both readEntity methods. Inserts bind an entity's fields and then receive the
 * generated row id through updateKeyAfterInsert. Queries build new entities from the cursor or
 * refresh existing ones. A column added or moved has to be changed in every one of these places
 * together.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The entity key is the nullable id, which getKey reads and updateKeyAfterInsert sets.
 */
public class PaymentErrorDao extends AbstractDao<PaymentError, Long> {
    public static final String TABLENAME = "PAYMENT_ERROR";

    /**
     * Properties of entity PaymentError.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key property, stored under the column name _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, String.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(4, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        /**
         * SaleId is declared String.class and maps to a TEXT column that may hold NULL, unlike the
         * int posId and psId on either side of it.
         */
        public final static Property SaleId = new Property(6, String.class, "saleId", false, "SALE_ID");
        public final static Property PsId = new Property(7, int.class, "psId", false, "PS_ID");
        /**
         * ItemId, like PosId and PsId, is an int and so maps to an INTEGER NOT NULL column.
         */
        public final static Property ItemId = new Property(8, int.class, "itemId", false, "ITEM_ID");
        public final static Property Sku = new Property(9, String.class, "sku", false, "SKU");
        public final static Property MemCode = new Property(10, String.class, "memCode", false, "MEM_CODE");
        public final static Property MemEcardNo = new Property(11, String.class, "memEcardNo", false, "MEM_ECARD_NO");
        public final static Property PaymentNum = new Property(12, String.class, "paymentNum", false, "PAYMENT_NUM");
        /**
         * PaymentAmt and InvAmt are doubles stored in REAL NOT NULL columns, so amounts are kept
         * as binary floating point, not as exact decimals.
         */
        public final static Property PaymentAmt = new Property(13, double.class, "paymentAmt", false, "PAYMENT_AMT");
        public final static Property InvAmt = new Property(14, double.class, "invAmt", false, "INV_AMT");
        /**
         * The last property, ordinal 15; the date is kept as TEXT in whatever format the caller
         * supplies.
         */
        public final static Property PaymentErrorDt = new Property(15, String.class, "paymentErrorDt", false, "PAYMENT_ERROR_DT");
    }


    public PaymentErrorDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession to the base class along with the config.
     */
    public PaymentErrorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // This is an empty string when ifNotExists is false, giving a plain CREATE TABLE that
        // fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The id and every TEXT column may hold NULL; the four numeric fields other than the id
        // are NOT NULL because the entity holds them as primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_ERROR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NO\" TEXT," + // 1: groupNo
                "\"REGION_NO\" TEXT," + // 2: regionNo
                "\"ORG_NO\" TEXT," + // 3: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 4: posId
                "\"SALE_DT\" TEXT," + // 5: saleDt
                "\"SALE_ID\" TEXT," + // 6: saleId
                "\"PS_ID\" INTEGER NOT NULL ," + // 7: psId
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 8: itemId
                "\"SKU\" TEXT," + // 9: sku
                "\"MEM_CODE\" TEXT," + // 10: memCode
                "\"MEM_ECARD_NO\" TEXT," + // 11: memEcardNo
                "\"PAYMENT_NUM\" TEXT," + // 12: paymentNum
                "\"PAYMENT_AMT\" REAL NOT NULL ," + // 13: paymentAmt
                "\"INV_AMT\" REAL NOT NULL ," + // 14: invAmt
                "\"PAYMENT_ERROR_DT\" TEXT);"); // 15: paymentErrorDt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // IF EXISTS is added only when requested; without it, dropping a table that is absent is
        // an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_ERROR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentError entity) {
        // Clears all sixteen slots first, because null strings below are skipped rather than
        // bound, and a reused statement would otherwise keep the previous entity's value in those
        // slots.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns it through AUTOINCREMENT.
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

        // saleId gets the same null check as the other strings; a null becomes NULL in SALE_ID.
        String saleId = entity.getSaleId();
        if (saleId != null) {
            stmt.bindString(7, saleId);
        }
        // Each parameter index is the ordinal plus one: psId has ordinal 7 and binds at 8, and
        // itemId has ordinal 8 and binds at 9.
        stmt.bindLong(8, entity.getPsId());
        stmt.bindLong(9, entity.getItemId());

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(10, sku);
        }

        String memCode = entity.getMemCode();
        if (memCode != null) {
            stmt.bindString(11, memCode);
        }

        String memEcardNo = entity.getMemEcardNo();
        if (memEcardNo != null) {
            stmt.bindString(12, memEcardNo);
        }

        String paymentNum = entity.getPaymentNum();
        if (paymentNum != null) {
            stmt.bindString(13, paymentNum);
        }
        // Both amounts are bound unconditionally as primitives, so an entity made with the
        // no-argument constructor stores 0.0 for each.
        stmt.bindDouble(14, entity.getPaymentAmt());
        stmt.bindDouble(15, entity.getInvAmt());

        String paymentErrorDt = entity.getPaymentErrorDt();
        if (paymentErrorDt != null) {
            // Index 16 corresponds to ordinal 15, the last column.
            stmt.bindString(16, paymentErrorDt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentError entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same indexes, or rows written through one path will differ from rows written through the
        // other.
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

        String saleId = entity.getSaleId();
        if (saleId != null) {
            stmt.bindString(7, saleId);
        }
        stmt.bindLong(8, entity.getPsId());
        stmt.bindLong(9, entity.getItemId());

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(10, sku);
        }

        String memCode = entity.getMemCode();
        if (memCode != null) {
            stmt.bindString(11, memCode);
        }

        String memEcardNo = entity.getMemEcardNo();
        if (memEcardNo != null) {
            stmt.bindString(12, memEcardNo);
        }

        String paymentNum = entity.getPaymentNum();
        if (paymentNum != null) {
            stmt.bindString(13, paymentNum);
        }
        stmt.bindDouble(14, entity.getPaymentAmt());
        stmt.bindDouble(15, entity.getInvAmt());

        String paymentErrorDt = entity.getPaymentErrorDt();
        if (paymentErrorDt != null) {
            stmt.bindString(16, paymentErrorDt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of the entity's range; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PaymentError readEntity(Cursor cursor, int offset) {
        // Each positional argument reads column offset plus ordinal; with offset 0, paymentAmt is
        // column 13 and paymentErrorDt is column 15. INTEGER and REAL columns skip the isNull
        // check because the schema forbids NULL there.
        PaymentError entity = new PaymentError(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgNo
                cursor.getInt(offset + 4), // posId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleDt
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // saleId
                cursor.getInt(offset + 7), // psId
                cursor.getInt(offset + 8), // itemId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sku
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // memCode
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // memEcardNo
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // paymentNum
                cursor.getDouble(offset + 13), // paymentAmt
                cursor.getDouble(offset + 14), // invAmt
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // paymentErrorDt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PaymentError entity, int offset) {
        // Refreshes an existing entity from the cursor with the same offsets, replacing every
        // field, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosId(cursor.getInt(offset + 4));
        entity.setSaleDt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSaleId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPsId(cursor.getInt(offset + 7));
        entity.setItemId(cursor.getInt(offset + 8));
        entity.setSku(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMemCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMemEcardNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPaymentNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPaymentAmt(cursor.getDouble(offset + 13));
        entity.setInvAmt(cursor.getDouble(offset + 14));
        entity.setPaymentErrorDt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(PaymentError entity, long rowId) {
        // Copies the row id SQLite generated into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PaymentError entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PaymentError entity) {
        // Calls getId on the argument directly, so passing null throws, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be refreshed in place because every field has a setter for readEntity to
        // use.
        return true;
    }

}
