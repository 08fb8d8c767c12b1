/*
 * Maps SalePromotionItem objects to rows of the SALE_PROMOTION_ITEM table for greenDAO. It follows
 * the same pattern as SalePromotionDao but has twelve columns, including scanPlu and sku. Writes
 * go through the two bindValues methods, which fill statement parameters 1 to 12. Reads go through
 * readKey and the two readEntity methods, which take field i from column offset+i. Properties
 * ordinals, CREATE TABLE column order, bind indexes and read offsets must change together. A newly
 * inserted object gets its row id through updateKeyAfterInsert.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * @desc:促销信息子表
 */
public class SalePromotionItemDao extends AbstractDao<SalePromotionItem, Long> {

    /**
     * Table name for this DAO; it must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SALE_PROMOTION_ITEM";

    /**
     * Query metadata for each column, with Id as the only primary key, mapped to _id. The ordinals
     * 0 to 11 give the positions used by readEntity and, plus one, the bind indexes.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, String.class, "orgNo", false, "ORG_NO");
        /**
         * posId, saleId and promoId are ints in INTEGER NOT NULL columns, so they are never bound
         * or read as null.
         */
        public final static Property PosId = new Property(4, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        public final static Property SaleId = new Property(6, int.class, "saleId", false, "SALE_ID");
        public final static Property PromoId = new Property(7, int.class, "promoId", false, "PROMO_ID");
        public final static Property ScanPlu = new Property(8, String.class, "scanPlu", false, "SCAN_PLU");
        public final static Property Sku = new Property(9, String.class, "sku", false, "SKU");
        public final static Property PromoName = new Property(10, String.class, "promoName", false, "PROMO_NAME");
        /**
         * Unlike SalePromotionDao, discount is a String stored as nullable TEXT, so no numeric
         * conversion happens in this DAO.
         */
        public final static Property Discount = new Property(11, String.class, "discount", false, "DISCOUNT");
    }


    public SalePromotionItemDao(DaoConfig config) {
        super(config);
    }

    public SalePromotionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表.
     *
     * @param db         数据库
     * @param ifNotExists boolean
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing SALE_PROMOTION_ITEM table is left untouched instead
        // of causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines the row layout that the readEntity methods rely on.
        // AUTOINCREMENT on _id makes SQLite assign ids to rows inserted with a NULL id and not
        // reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_PROMOTION_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NO\" TEXT," + // 1: groupNo
                "\"REGION_NO\" TEXT," + // 2: regionNo
                "\"ORG_NO\" TEXT," + // 3: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 4: posId
                "\"SALE_DT\" TEXT," + // 5: saleDt
                "\"SALE_ID\" INTEGER NOT NULL ," + // 6: saleId
                "\"PROMO_ID\" INTEGER NOT NULL ," + // 7: promoId
                "\"SCAN_PLU\" TEXT," + // 8: scanPlu
                "\"SKU\" TEXT," + // 9: sku
                "\"PROMO_NAME\" TEXT," + // 10: promoName
                "\"DISCOUNT\" TEXT);"); // 11: discount
    }

    /**
     * 删除表.
     *
     * @param db    数据库
     * @param ifExists boolean
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL fail with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_PROMOTION_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SalePromotionItem entity) {
        // A reused statement could still hold the previous entity's values. Clearing sets all
        // twelve parameters to NULL, so each null field skipped below is stored as NULL.
        stmt.clearBindings();

        // When id is null, parameter 1 stays NULL and the insert receives a new AUTOINCREMENT key.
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
        // The int fields are bound unconditionally, so an unset posId, saleId or promoId is
        // written as 0.
        stmt.bindLong(5, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(6, saleDt);
        }
        stmt.bindLong(7, entity.getSaleId());
        stmt.bindLong(8, entity.getPromoId());

        // scanPlu, sku, promoName and discount are all optional text and go to parameters 9 to 12
        // only when non-null.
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

    /**
     * Same bindings and indexes as the DatabaseStatement overload, for Android's native
     * SQLiteStatement. The two methods must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SalePromotionItem entity) {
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
        // Reads _id at column offset+0, returning null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an object from one row starting at column offset. For example, offset 0 takes sku
     * from column 9 and discount from column 11, and offset 10 takes them from columns 19 and 21.
     * Arguments are positional and must match the SalePromotionItem constructor order.
     */
    @Override
    public SalePromotionItem readEntity(Cursor cursor, int offset) {
        return new SalePromotionItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgNo
                cursor.getInt(offset + 4), // posId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleDt
                cursor.getInt(offset + 6), // saleId
                cursor.getInt(offset + 7), // promoId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanPlu
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sku
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // promoName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // discount
        );
    }

    /**
     * Overwrites every field of the given object from the row, using the same offsets as the other
     * readEntity, so nothing from its earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, SalePromotionItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosId(cursor.getInt(offset + 4));
        entity.setSaleDt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSaleId(cursor.getInt(offset + 6));
        entity.setPromoId(cursor.getInt(offset + 7));
        entity.setScanPlu(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSku(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPromoName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDiscount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * Stores the row id SQLite assigned during insert in the entity and returns it as the key, so
     * the object can be updated or deleted afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(SalePromotionItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity and an entity that was never inserted both give null.
     */
    @Override
    public Long getKey(SalePromotionItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null here, unlike in getKey.
     */
    @Override
    public boolean hasKey(SalePromotionItem entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows the DAO to change the entity, such as writing the new row id back
     * after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
