/*
 * Maps PaymentDiscountItem objects to rows of the PAYMENT_DISCOUNT_ITEM SQLite table through
 * greenDAO's AbstractDao, keyed by a Long in the "_id" column. createTable and dropTable manage
 * the table, the two bindValues overloads copy an entity into a statement, and readKey and both
 * readEntity forms copy a cursor row back. The Property ordinals, the CREATE TABLE column order,
 * the bind indices minus one and the cursor offsets must all agree, so any new or moved column has
 * to be changed in each of them.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PAYMENT_DISCOUNT_ITEM".
 */
public class PaymentDiscountItemDao extends AbstractDao<PaymentDiscountItem, Long> {

    /**
     * Must stay equal to the quoted name written out in createTable and dropTable, which do not
     * read this constant.
     */
    public static final String TABLENAME = "PAYMENT_DISCOUNT_ITEM";

    /**
     * Properties of entity PaymentDiscountItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal first, SQL column name last; only Id is marked as primary key, matching the
         * AUTOINCREMENT "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, String.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(4, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        public final static Property SaleId = new Property(6, int.class, "saleId", false, "SALE_ID");
        public final static Property PsId = new Property(7, int.class, "psId", false, "PS_ID");
        /**
         * paymentNum and sku are Strings on nullable TEXT columns, so unlike the int and double
         * properties they can hold null.
         */
        public final static Property PaymentNum = new Property(8, String.class, "paymentNum", false, "PAYMENT_NUM");
        public final static Property Sku = new Property(9, String.class, "sku", false, "SKU");
        public final static Property DiscountAmt = new Property(10, double.class, "discountAmt", false, "DISCOUNT_AMT");
    }


    public PaymentDiscountItemDao(DaoConfig config) {
        super(config);
    }
    
    public PaymentDiscountItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS
        // "PAYMENT_DISCOUNT_ITEM", so a table that already exists is left alone instead of causing
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_DISCOUNT_ITEM\" (" +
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

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail; true makes the drop a no-op in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_DISCOUNT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentDiscountItem entity) {
        // Resets every parameter to NULL first, so each null String skipped below is stored as
        // NULL instead of keeping an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so AUTOINCREMENT assigns the key, which
        // updateKeyAfterInsert copies back into the entity.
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
        // Indices are one-based: posId is column 4 and so parameter 5, and discountAmt, column 10,
        // is parameter 11.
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
    protected final void bindValues(SQLiteStatement stmt, PaymentDiscountItem entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must bind
        // the same values at the same indices.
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
        // The key is the first of this entity's columns, so it is read at offset itself; with
        // offset 0 that is cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PaymentDiscountItem readEntity(Cursor cursor, int offset) {
        // Values are passed in the constructor's parameter order; nullable columns go through
        // isNull so NULL becomes null, while NOT NULL columns are read directly. With offset 2,
        // discountAmt comes from column 12.
        PaymentDiscountItem entity = new PaymentDiscountItem(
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
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PaymentDiscountItem entity, int offset) {
        // In-place form of readEntity with the same offsets; a change to one form must be repeated
        // in the other.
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
    protected final Long updateKeyAfterInsert(PaymentDiscountItem entity, long rowId) {
        // After inserting an item with a null id that SQLite gives row id 7, the entity's id
        // becomes 7 and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PaymentDiscountItem entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PaymentDiscountItem entity) {
        // True once the entity holds an id, whether set by the caller or written back after
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao these entities may be modified after loading, as updateKeyAfterInsert
        // and the in-place readEntity do through setters.
        return true;
    }
    
}
