/*
 * Maps SalePromotionTemp objects to and from the SQLite table SALE_PROMOTION_TEMP through
 * greenDAO's AbstractDao, keyed by a Long. It carries the same twelve columns as
 * SALE_PROMOTION_ITEM_TEMP, and its methods work the same way. createTable and dropTable manage
 * the table, and bindValues copies entity fields into a write statement. readEntity and readKey
 * pull values back from a cursor, and updateKeyAfterInsert stores the generated id on the object.
 * The CREATE column order, the Properties ordinals, the 1-based bind indexes and the cursor
 * offsets must stay in step.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SALE_PROMOTION_TEMP".
 */
public class SalePromotionTempDao extends AbstractDao<SalePromotionTemp, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL; otherwise the DAO
     * names one table and the schema builds another.
     */
    public static final String TABLENAME = "SALE_PROMOTION_TEMP";

    /**
     * Properties of entity SalePromotionTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is both the read offset and the bind index minus one: PromoName is ordinal
         * 10, so it is read from offset + 10 and bound at index 11. Id alone is the primary key,
         * stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, String.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(4, String.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        /**
         * SaleId and PromoId are declared int, never null, in line with their NOT NULL columns.
         */
        public final static Property SaleId = new Property(6, int.class, "saleId", false, "SALE_ID");
        public final static Property PromoId = new Property(7, int.class, "promoId", false, "PROMO_ID");
        public final static Property ScanPlu = new Property(8, String.class, "scanPlu", false, "SCAN_PLU");
        public final static Property Sku = new Property(9, String.class, "sku", false, "SKU");
        public final static Property PromoName = new Property(10, String.class, "promoName", false, "PROMO_NAME");
        public final static Property Discount = new Property(11, String.class, "discount", false, "DISCOUNT");
    }


    public SalePromotionTempDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the session to the base class; the one-argument constructor does not.
     */
    public SalePromotionTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so creating a table that already exists does nothing
        // instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring "_id" as an INTEGER PRIMARY KEY makes it the SQLite row id, which
        // updateKeyAfterInsert relies on. Only SALE_ID and PROMO_ID reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_PROMOTION_TEMP\" (" + //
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
        // Without IF EXISTS, the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_PROMOTION_TEMP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SalePromotionTemp entity) {
        // Resets all parameters to NULL first. Each field that is null on this entity then stays
        // NULL instead of reusing a value bound earlier on this statement.
        stmt.clearBindings();

        // Leaving the id unbound makes it NULL, so SQLite generates a new id on insert.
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
        // Always bound, because int values cannot be null and the two columns require a value.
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
    protected final void bindValues(SQLiteStatement stmt, SalePromotionTemp entity) {
        // Repeats the binding for Android's SQLiteStatement. Any column change must be made
        // identically in both bindValues overloads.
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
        // Reads the key from the first column of this entity's slice of the row, returning null
        // for a SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SalePromotionTemp readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity from twelve consecutive cursor columns in constructor order.
        // Nullable columns go through isNull so NULL becomes null. The two integer columns are
        // read directly with getInt because the schema forbids NULL there.
        SalePromotionTemp entity = new SalePromotionTemp( //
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
    public void readEntity(Cursor cursor, SalePromotionTemp entity, int offset) {
        // Updates an existing object in place with the same offsets as the constructing reader
        // above, so the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSaleDt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check here or for PROMO_ID, because the NOT NULL schema keeps NULL out of
        // both.
        entity.setSaleId(cursor.getInt(offset + 6));
        entity.setPromoId(cursor.getInt(offset + 7));
        entity.setScanPlu(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSku(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPromoName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDiscount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SalePromotionTemp entity, long rowId) {
        // Stores the id SQLite assigned to the new row, so hasKey returns true for this object
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SalePromotionTemp entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SalePromotionTemp entity) {
        // True once an id is present, either set by the caller or written back after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares entities of this type updateable to the base class.
        return true;
    }

}
