/*
 * Maps CancelSaleItem objects to the CANCEL_SALE_ITEM SQLite table for greenDAO. createTable and
 * dropTable manage the schema. bindValues writes an entity's fields into statement parameters 1 to
 * 22 in column order, and readKey and both readEntity methods read them back from cursor columns
 * starting at a given offset. After an insert, updateKeyAfterInsert copies the assigned row id
 * into the entity, and getKey and hasKey expose that id so the library can find, update or delete
 * the row. The column order in createTable, the bind indexes, the cursor offsets and the
 * Properties ordinals all have to stay aligned.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * 小票明细取消表
 */

public class CancelSaleItemDao extends AbstractDao<CancelSaleItem, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out separately.
     */
    public static final String TABLENAME = "CANCEL_SALE_ITEM";

    /**
     * Both constructors only hand the config, and optionally the owning session, to AbstractDao.
     */
    public CancelSaleItemDao(DaoConfig config) {
        super(config);
    }

    public CancelSaleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. Running it
        // against a database that already has the table then does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns are exactly those backed by primitive fields; the others accept
        // NULL. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id makes SQLite
        // assign a new row id that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"CANCEL_SALE_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NO\" TEXT," + // 1: groupNo
                "\"REGION_NO\" TEXT," + // 2: regionNo
                "\"ORG_NO\" INTEGER NOT NULL ," + // 3: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 4: posId
                "\"SALE_DT\" TEXT," + // 5: saleDt
                "\"SALE_ID\" INTEGER NOT NULL ," + // 6: saleId
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 7: itemId
                "\"SKU\" TEXT," + // 8: sku
                "\"SCAN_PLU\" TEXT," + // 9: scanPlu
                "\"SALE_QUANTITY\" REAL NOT NULL ," + // 10: saleQuantity
                "\"SALE_COUNT\" INTEGER NOT NULL ," + // 11: saleCount
                "\"RETAIL_PRICE\" REAL NOT NULL ," + // 12: retailPrice
                "\"SALE_AMT\" REAL NOT NULL ," + // 13: saleAmt
                "\"CLEAR_TYPE\" INTEGER NOT NULL ," + // 14: clearType
                "\"MERCH_TYPE\" TEXT," + // 15: merchType
                "\"MEM_NEED_SCORE\" TEXT," + // 16: memNeedScore
                "\"PROMO_ID\" TEXT," + // 17: promoId
                "\"RPROMO_ID\" TEXT," + // 18: rpromoId
                "\"CASHIER_ID\" INTEGER NOT NULL ," + // 19: cashierId
                "\"CASHIER_NO\" TEXT," + // 20: cashierNo
                "\"AUTHORIZE_PERSION\" TEXT);"); // 21: authorizePersion
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that was never created does not fail.
        // Dropping discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CANCEL_SALE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CancelSaleItem entity) {
        // Statements are reused across inserts, so clearing first is required. A null field is
        // skipped below, and without this step it would keep the previous entity's value instead
        // of becoming NULL. For example, after binding an entity with sku "A1", binding one with a
        // null sku leaves parameter 9 unbound and stores NULL.
        stmt.clearBindings();

        // Each parameter index is the column index plus one, because statement parameters start at
        // 1 while cursor columns start at 0.
        Long id = entity.getId();
        if (id != null) {
            // Binding an explicit id makes the insert use that key; leaving it unbound lets
            // AUTOINCREMENT choose one.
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
        // Primitive fields are bound unconditionally. Their columns are NOT NULL, so 0 is stored
        // when nothing was set.
        stmt.bindLong(4, entity.getOrgNo());
        stmt.bindLong(5, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(6, saleDt);
        }
        stmt.bindLong(7, entity.getSaleId());
        stmt.bindLong(8, entity.getItemId());

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(9, sku);
        }

        String scanPlu = entity.getScanPlu();
        if (scanPlu != null) {
            stmt.bindString(10, scanPlu);
        }
        // Doubles go through bindDouble into REAL columns, and ints go through bindLong into
        // INTEGER columns.
        stmt.bindDouble(11, entity.getSaleQuantity());
        stmt.bindLong(12, entity.getSaleCount());
        stmt.bindDouble(13, entity.getRetailPrice());
        stmt.bindDouble(14, entity.getSaleAmt());
        stmt.bindLong(15, entity.getClearType());

        String merchType = entity.getMerchType();
        if (merchType != null) {
            stmt.bindString(16, merchType);
        }

        String memNeedScore = entity.getMemNeedScore();
        if (memNeedScore != null) {
            stmt.bindString(17, memNeedScore);
        }

        String promoId = entity.getPromoId();
        if (promoId != null) {
            stmt.bindString(18, promoId);
        }

        String rpromoId = entity.getRpromoId();
        if (rpromoId != null) {
            stmt.bindString(19, rpromoId);
        }
        stmt.bindLong(20, entity.getCashierId());

        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(21, cashierNo);
        }

        String authorizePersion = entity.getAuthorizePersion();
        if (authorizePersion != null) {
            stmt.bindString(22, authorizePersion);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a plain Android
     * SQLiteStatement. Both overloads must be changed together whenever a column is added or
     * moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CancelSaleItem entity) {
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

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(6, saleDt);
        }
        stmt.bindLong(7, entity.getSaleId());
        stmt.bindLong(8, entity.getItemId());

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(9, sku);
        }

        String scanPlu = entity.getScanPlu();
        if (scanPlu != null) {
            stmt.bindString(10, scanPlu);
        }
        stmt.bindDouble(11, entity.getSaleQuantity());
        stmt.bindLong(12, entity.getSaleCount());
        stmt.bindDouble(13, entity.getRetailPrice());
        stmt.bindDouble(14, entity.getSaleAmt());
        stmt.bindLong(15, entity.getClearType());

        String merchType = entity.getMerchType();
        if (merchType != null) {
            stmt.bindString(16, merchType);
        }

        String memNeedScore = entity.getMemNeedScore();
        if (memNeedScore != null) {
            stmt.bindString(17, memNeedScore);
        }

        String promoId = entity.getPromoId();
        if (promoId != null) {
            stmt.bindString(18, promoId);
        }

        String rpromoId = entity.getRpromoId();
        if (rpromoId != null) {
            stmt.bindString(19, rpromoId);
        }
        stmt.bindLong(20, entity.getCashierId());

        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(21, cashierNo);
        }

        String authorizePersion = entity.getAuthorizePersion();
        if (authorizePersion != null) {
            stmt.bindString(22, authorizePersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so a query that selects
        // other columns first can still be read. A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CancelSaleItem readEntity(Cursor cursor, int offset) {
        // Reads 22 consecutive columns starting at offset. Nullable columns are checked with
        // isNull so they come back as null, while NOT NULL columns are read directly. For example,
        // with offset 3, id comes from column 3 and authorizePersion from column 24.
        CancelSaleItem entity = new CancelSaleItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNo
                cursor.getInt(offset + 3), // orgNo
                cursor.getInt(offset + 4), // posId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleDt
                cursor.getInt(offset + 6), // saleId
                cursor.getInt(offset + 7), // itemId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sku
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scanPlu
                cursor.getDouble(offset + 10), // saleQuantity
                cursor.getInt(offset + 11), // saleCount
                cursor.getDouble(offset + 12), // retailPrice
                cursor.getDouble(offset + 13), // saleAmt
                cursor.getInt(offset + 14), // clearType
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // merchType
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // memNeedScore
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // promoId
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // rpromoId
                cursor.getInt(offset + 19), // cashierId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // cashierNo
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // authorizePersion
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CancelSaleItem entity, int offset) {
        // Overwrites every field of an existing object, in the same column order as the
        // constructor-based readEntity, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.getInt(offset + 3));
        entity.setPosId(cursor.getInt(offset + 4));
        entity.setSaleDt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSaleId(cursor.getInt(offset + 6));
        entity.setItemId(cursor.getInt(offset + 7));
        entity.setSku(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScanPlu(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSaleQuantity(cursor.getDouble(offset + 10));
        entity.setSaleCount(cursor.getInt(offset + 11));
        entity.setRetailPrice(cursor.getDouble(offset + 12));
        entity.setSaleAmt(cursor.getDouble(offset + 13));
        entity.setClearType(cursor.getInt(offset + 14));
        entity.setMerchType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMemNeedScore(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPromoId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRpromoId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCashierId(cursor.getInt(offset + 19));
        entity.setCashierNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAuthorizePersion(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(CancelSaleItem entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Storing it here means a later update
        // or delete of the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CancelSaleItem entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CancelSaleItem entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException. greenDAO's save() uses this check to choose between an update and
        // an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the library run update and refresh on these entities.
        return true;
    }

    /**
     * Properties of entity CancelSaleItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal equals its cursor column index in readEntity and its position in
         * createTable. The boolean marks _id as the primary key, and the last argument is the SQL
         * column name used when building queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, int.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(4, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        public final static Property SaleId = new Property(6, int.class, "saleId", false, "SALE_ID");
        public final static Property ItemId = new Property(7, int.class, "itemId", false, "ITEM_ID");
        public final static Property Sku = new Property(8, String.class, "sku", false, "SKU");
        public final static Property ScanPlu = new Property(9, String.class, "scanPlu", false, "SCAN_PLU");
        /**
         * Property types follow the field types, here primitive double and int, which matches the
         * NOT NULL columns.
         */
        public final static Property SaleQuantity = new Property(10, double.class, "saleQuantity", false, "SALE_QUANTITY");
        public final static Property SaleCount = new Property(11, int.class, "saleCount", false, "SALE_COUNT");
        public final static Property RetailPrice = new Property(12, double.class, "retailPrice", false, "RETAIL_PRICE");
        public final static Property SaleAmt = new Property(13, double.class, "saleAmt", false, "SALE_AMT");
        public final static Property ClearType = new Property(14, int.class, "clearType", false, "CLEAR_TYPE");
        public final static Property MerchType = new Property(15, String.class, "merchType", false, "MERCH_TYPE");
        public final static Property MemNeedScore = new Property(16, String.class, "memNeedScore", false, "MEM_NEED_SCORE");
        public final static Property PromoId = new Property(17, String.class, "promoId", false, "PROMO_ID");
        public final static Property RpromoId = new Property(18, String.class, "rpromoId", false, "RPROMO_ID");
        public final static Property CashierId = new Property(19, int.class, "cashierId", false, "CASHIER_ID");
        public final static Property CashierNo = new Property(20, String.class, "cashierNo", false, "CASHIER_NO");
        public final static Property AuthorizePersion = new Property(21, String.class, "authorizePersion", false, "AUTHORIZE_PERSION");
    }

}
