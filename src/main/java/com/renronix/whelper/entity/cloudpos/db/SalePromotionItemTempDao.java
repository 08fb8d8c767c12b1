/*
 * Maps SalePromotionItemTemp objects to and from the SQLite table SALE_PROMOTION_ITEM_TEMP through
 * greenDAO's AbstractDao, keyed by a Long. The static createTable and dropTable build and remove
 * the twelve-column schema. The Properties ordinals give each column's position, and the bind and
 * read methods move field values across in that same order. Writes go from entity through
 * bindValues into a statement. Reads go from a cursor through readEntity. After an insert,
 * updateKeyAfterInsert stores the new row id on the object. The column order in the CREATE
 * statement, the Properties ordinals, the bind indexes and the cursor offsets must all stay
 * aligned.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SALE_PROMOTION_ITEM_TEMP".
 */
public class SalePromotionItemTempDao extends AbstractDao<SalePromotionItemTemp, Long> {

    /**
     * Kept equal to the quoted table name in createTable and dropTable; changing one without the
     * other points the DAO at a different table than the SQL creates.
     */
    public static final String TABLENAME = "SALE_PROMOTION_ITEM_TEMP";

    /**
     * Properties of entity SalePromotionItemTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the 0-based column ordinal. Reading uses it as the cursor
         * offset, and writing uses it plus one as the bind index: Sku is ordinal 9, so it is read
         * from offset + 9 and bound at index 10. Id is the only property flagged as primary key,
         * and it maps to the column "_id" rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, String.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(4, String.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        /**
         * SaleId and PromoId are declared with primitive int, so they can never be null, which
         * matches their NOT NULL INTEGER columns.
         */
        public final static Property SaleId = new Property(6, int.class, "saleId", false, "SALE_ID");
        public final static Property PromoId = new Property(7, int.class, "promoId", false, "PROMO_ID");
        public final static Property ScanPlu = new Property(8, String.class, "scanPlu", false, "SCAN_PLU");
        public final static Property Sku = new Property(9, String.class, "sku", false, "SKU");
        public final static Property PromoName = new Property(10, String.class, "promoName", false, "PROMO_NAME");
        public final static Property Discount = new Property(11, String.class, "discount", false, "DISCOUNT");
    }


    public SalePromotionItemTempDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to the base class; the one-argument constructor above leaves it out.
     */
    public SalePromotionItemTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is an INTEGER PRIMARY KEY, so SQLite treats it as the row id. That is why
        // updateKeyAfterInsert can store the insert's rowId as the entity's id. Only SALE_ID and
        // PROMO_ID are NOT NULL; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_PROMOTION_ITEM_TEMP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NO\" TEXT," + // 1: groupNo
                "\"REGION_NO\" TEXT," + // 2: regionNo
                "\"ORG_NO\" TEXT," + // 3: orgNo
                "\"POS_ID\" TEXT," + // 4: posId
                "\"SALE_DT\" TEXT," + // 5: saleDt
                "\"SALE_ID\" INTEGER NOT NULL ," + // 6: saleId
                "\"PROMO_ID\" INTEGER NOT NULL ," + // 7: promoId
                "\"SCAN_PLU\" TEXT," + // 8: scanPlu
                "\"SKU\" TEXT," + // 9: sku
                "\"PROMO_NAME\" TEXT," + // 10: promoName
                "\"DISCOUNT\" TEXT);"); // 11: discount
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_PROMOTION_ITEM_TEMP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SalePromotionItemTemp entity) {
        // Clearing first resets every parameter to NULL. A null field on this entity is then
        // stored as NULL instead of keeping a value still bound from an earlier entity on the same
        // statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next id on insert.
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

        String posId = entity.getPosId();
        if (posId != null) {
            stmt.bindString(5, posId);
        }

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(6, saleDt);
        }
        // Bound without a null check because the int getters cannot return null and both columns
        // are NOT NULL.
        stmt.bindLong(7, entity.getSaleId());
        stmt.bindLong(8, entity.getPromoId());

        String scanPlu = entity.getScanPlu();
        if (scanPlu != null) {
            stmt.bindString(9, scanPlu);
        }

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(10, sku);
        }

        String promoName = entity.getPromoName();
        if (promoName != null) {
            stmt.bindString(11, promoName);
        }

        String discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindString(12, discount);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SalePromotionItemTemp entity) {
        // Does the same binding as the DatabaseStatement overload above, but for Android's
        // SQLiteStatement. If a column is added or moved, both overloads must change together.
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

        String posId = entity.getPosId();
        if (posId != null) {
            stmt.bindString(5, posId);
        }

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(6, saleDt);
        }
        stmt.bindLong(7, entity.getSaleId());
        stmt.bindLong(8, entity.getPromoId());

        String scanPlu = entity.getScanPlu();
        if (scanPlu != null) {
            stmt.bindString(9, scanPlu);
        }

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(10, sku);
        }

        String promoName = entity.getPromoName();
        if (promoName != null) {
            stmt.bindString(11, promoName);
        }

        String discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindString(12, discount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, and the key sits at
        // offset + 0. A NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SalePromotionItemTemp readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing the twelve columns to the constructor in ordinal order.
        // Each nullable column is checked with isNull so SQL NULL becomes Java null. SALE_ID and
        // PROMO_ID are read directly with getInt because the schema makes them NOT NULL.
        SalePromotionItemTemp entity = new SalePromotionItemTemp( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgNo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // posId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleDt
                cursor.getInt(offset + 6), // saleId
                cursor.getInt(offset + 7), // promoId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanPlu
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sku
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // promoName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // discount
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SalePromotionItemTemp entity, int offset) {
        // Refreshes an existing entity in place through its setters, using the same offsets as the
        // constructing overload above; the two readers must be edited together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSaleDt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Read without an isNull check, like PROMO_ID below, because the NOT NULL schema keeps
        // NULL out of these two columns.
        entity.setSaleId(cursor.getInt(offset + 6));
        entity.setPromoId(cursor.getInt(offset + 7));
        entity.setScanPlu(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSku(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPromoName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDiscount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SalePromotionItemTemp entity, long rowId) {
        // rowId is the value SQLite assigned to "_id" for the inserted row. Writing it back gives
        // the entity its key, so hasKey returns true for it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SalePromotionItemTemp entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SalePromotionItemTemp entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert wrote
        // it back after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares entities of this type updateable to the base class.
        return true;
    }

}
