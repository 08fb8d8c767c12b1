/*
 * Maps SalePromotion objects to rows of the SALE_PROMOTION table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues methods copy an object's ten fields into
 * statement parameters 1 to 10 for writes, and readKey and the readEntity methods copy a row back
 * by reading column offset+i for the field with ordinal i. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the read offsets must stay in step: bind index =
 * ordinal + 1 and column = offset + ordinal. After an insert, updateKeyAfterInsert stores the new
 * row id in the object.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * @desc:促销信息
 */
public class SalePromotionDao extends AbstractDao<SalePromotion, Long> {

    /**
     * Table name for this DAO; it must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SALE_PROMOTION";

    /**
     * Column metadata used to build queries: each Property holds its ordinal, Java type, field
     * name, whether it is the primary key, and column name. Only Id is the key, and it is mapped
     * to the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, String.class, "orgNo", false, "ORG_NO");
        /**
         * The int properties map to INTEGER NOT NULL columns, which is why readEntity reads them
         * without a null check.
         */
        public final static Property PosId = new Property(4, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        public final static Property SaleId = new Property(6, int.class, "saleId", false, "SALE_ID");
        public final static Property PromoId = new Property(7, int.class, "promoId", false, "PROMO_ID");
        public final static Property PromoName = new Property(8, String.class, "promoName", false, "PROMO_NAME");
        /**
         * Discount is a double kept in a REAL NOT NULL column here, while SalePromotionItemDao
         * keeps its discount as nullable TEXT.
         */
        public final static Property Discount = new Property(9, double.class, "discount", false, "DISCOUNT");
    }


    public SalePromotionDao(DaoConfig config) {
        super(config);
    }

    public SalePromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表.
     *
     * @param db         数据库
     * @param ifNotExists boolean
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "SALE_PROMOTION",
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id lets SQLite pick
        // the next row id, and ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_PROMOTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NO\" TEXT," + // 1: groupNo
                "\"REGION_NO\" TEXT," + // 2: regionNo
                "\"ORG_NO\" TEXT," + // 3: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 4: posId
                "\"SALE_DT\" TEXT," + // 5: saleDt
                "\"SALE_ID\" INTEGER NOT NULL ," + // 6: saleId
                "\"PROMO_ID\" INTEGER NOT NULL ," + // 7: promoId
                "\"PROMO_NAME\" TEXT," + // 8: promoName
                "\"DISCOUNT\" REAL NOT NULL );"); // 9: discount
    }

    /**
     * 删除表.
     *
     * @param db    数据库
     * @param ifExists boolean
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_PROMOTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SalePromotion entity) {
        // A statement can be reused for several entities, and clearing resets every parameter to
        // NULL. A field skipped below because it is null is then written as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        // A null id is left unbound, so NULL goes into _id and the AUTOINCREMENT key is assigned
        // on insert. A set id is written as given.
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
        // Primitive fields are always bound, so posId, saleId, promoId and discount write 0 rather
        // than NULL when they were never set.
        stmt.bindLong(5, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(6, saleDt);
        }
        stmt.bindLong(7, entity.getSaleId());
        stmt.bindLong(8, entity.getPromoId());

        String promoName = entity.getPromoName();
        if (promoName != null) {
            stmt.bindString(9, promoName);
        }
        stmt.bindDouble(10, entity.getDiscount());
    }

    /**
     * Binds the same values at the same indexes as the DatabaseStatement overload, but for
     * Android's native SQLiteStatement. Any change to a field or index must be made in both
     * methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SalePromotion entity) {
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

        String promoName = entity.getPromoName();
        if (promoName != null) {
            stmt.bindString(9, promoName);
        }
        stmt.bindDouble(10, entity.getDiscount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0. A NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new object from one row, where offset is the first column of this table in the
     * cursor row. For example, offset 0 reads id from column 0 and discount from column 9, while
     * offset 5 reads them from columns 5 and 14. Values are passed positionally, so their order
     * must match the SalePromotion constructor.
     */
    @Override
    public SalePromotion readEntity(Cursor cursor, int offset) {
        return new SalePromotion(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgNo
                cursor.getInt(offset + 4), // posId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleDt
                cursor.getInt(offset + 6), // saleId
                cursor.getInt(offset + 7), // promoId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // promoName
                cursor.getDouble(offset + 9) // discount
        );
    }

    /**
     * Overwrites all ten fields of an existing object, using the same column layout as the other
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, SalePromotion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosId(cursor.getInt(offset + 4));
        entity.setSaleDt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSaleId(cursor.getInt(offset + 6));
        entity.setPromoId(cursor.getInt(offset + 7));
        entity.setPromoName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDiscount(cursor.getDouble(offset + 9));
    }

    /**
     * Receives the row id SQLite assigned on insert and stores it in the entity so later updates
     * and deletes can address the row. The same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SalePromotion entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose id is not yet set.
     */
    @Override
    public Long getKey(SalePromotion entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this needs a non-null entity. It is true once an id has been set or written
     * back after insert.
     */
    @Override
    public boolean hasKey(SalePromotion entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the DAO modify the entity, which is what allows the row id to be written
     * back after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
