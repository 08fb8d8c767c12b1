/*
 * Maps PaymentItem objects to rows of the SQLite table PAYMENT_ITEM through greenDAO's
 * AbstractDao, keyed by the Long id stored in column _id. Writing goes from the entity's getters
 * into bindValues, which fills statement parameters 1 to 15. Reading goes from a cursor into
 * readEntity, which takes columns offset+0 to offset+14 in the same order. Properties,
 * createTable, both bindValues methods and both readEntity methods share this column order, so a
 * column change must be made in all of them together. After an insert, updateKeyAfterInsert writes
 * the generated row id back into the entity.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
* DAO for table "PAYMENT_ITEM".
*/
public class PaymentItemDao extends AbstractDao<PaymentItem, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "PAYMENT_ITEM";

    /**
     * Properties of entity PaymentItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used by readEntity and is one less than the
         * parameter index used by bindValues. For example, PaymentAmt has ordinal 9, is read at
         * offset+9 and is bound at 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupNo = new Property(1, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(2, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(3, String.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(4, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(5, String.class, "saleDt", false, "SALE_DT");
        public final static Property SaleId = new Property(6, int.class, "saleId", false, "SALE_ID");
        public final static Property PsId = new Property(7, int.class, "psId", false, "PS_ID");
        public final static Property PaymentNum = new Property(8, String.class, "paymentNum", false, "PAYMENT_NUM");
        public final static Property PaymentAmt = new Property(9, double.class, "paymentAmt", false, "PAYMENT_AMT");
        public final static Property RemainAmt = new Property(10, double.class, "remainAmt", false, "REMAIN_AMT");
        public final static Property Src_psId = new Property(11, int.class, "src_psId", false, "SRC_PS_ID");
        public final static Property DiscountName = new Property(12, String.class, "discountName", false, "DISCOUNT_NAME");
        public final static Property DiscountAmt = new Property(13, double.class, "discountAmt", false, "DISCOUNT_AMT");
        public final static Property InvAmt = new Property(14, double.class, "invAmt", false, "INV_AMT");
    }


    public PaymentItemDao(DaoConfig config) {
        super(config);
    }

    public PaymentItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "PAYMENT_ITEM", so
        // running it against an existing table does nothing. With false, SQLite reports an error
        // if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // String fields become nullable TEXT columns, and the primitive int and double fields
        // become INTEGER or REAL NOT NULL. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT,
        // SQLite assigns a key when _id is bound as NULL and does not reuse the keys of deleted
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_NO\" TEXT," + // 1: groupNo
                "\"REGION_NO\" TEXT," + // 2: regionNo
                "\"ORG_NO\" TEXT," + // 3: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 4: posId
                "\"SALE_DT\" TEXT," + // 5: saleDt
                "\"SALE_ID\" INTEGER NOT NULL ," + // 6: saleId
                "\"PS_ID\" INTEGER NOT NULL ," + // 7: psId
                "\"PAYMENT_NUM\" TEXT," + // 8: paymentNum
                "\"PAYMENT_AMT\" REAL NOT NULL ," + // 9: paymentAmt
                "\"REMAIN_AMT\" REAL NOT NULL ," + // 10: remainAmt
                "\"SRC_PS_ID\" INTEGER NOT NULL ," + // 11: src_psId
                "\"DISCOUNT_NAME\" TEXT," + // 12: discountName
                "\"DISCOUNT_AMT\" REAL NOT NULL ," + // 13: discountAmt
                "\"INV_AMT\" REAL NOT NULL );"); // 14: invAmt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS "PAYMENT_ITEM". With false, SQLite
        // reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentItem entity) {
        // Removes parameters left over from the previous entity on a reused statement. Each null
        // field below is skipped rather than bound, so without this clear it would keep the old
        // value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns a new _id on insert.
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
        // Primitive fields are bound without a null test because they cannot hold null. posId goes
        // to parameter 5 because its column ordinal is 4.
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
        stmt.bindDouble(10, entity.getPaymentAmt());
        stmt.bindDouble(11, entity.getRemainAmt());
        stmt.bindLong(12, entity.getSrc_psId());
 
        String discountName = entity.getDiscountName();
        if (discountName != null) {
            stmt.bindString(13, discountName);
        }
        stmt.bindDouble(14, entity.getDiscountAmt());
        stmt.bindDouble(15, entity.getInvAmt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentItem entity) {
        // Uses the same mapping as the DatabaseStatement version above, but for Android's
        // SQLiteStatement type. Both methods must change together when a column is added or moved.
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
        stmt.bindDouble(10, entity.getPaymentAmt());
        stmt.bindDouble(11, entity.getRemainAmt());
        stmt.bindLong(12, entity.getSrc_psId());
 
        String discountName = entity.getDiscountName();
        if (discountName != null) {
            stmt.bindString(13, discountName);
        }
        stmt.bindDouble(14, entity.getDiscountAmt());
        stmt.bindDouble(15, entity.getInvAmt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, and it is not 0
        // when the row also holds other columns. A NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PaymentItem readEntity(Cursor cursor, int offset) {
        // Passes the columns positionally to the 15-argument constructor, so this order must
        // follow that constructor's parameter list. Only the String and Long columns are tested
        // for NULL, since the primitive columns are declared NOT NULL.
        PaymentItem entity = new PaymentItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgNo
            cursor.getInt(offset + 4), // posId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // saleDt
            cursor.getInt(offset + 6), // saleId
            cursor.getInt(offset + 7), // psId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // paymentNum
            cursor.getDouble(offset + 9), // paymentAmt
            cursor.getDouble(offset + 10), // remainAmt
            cursor.getInt(offset + 11), // src_psId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // discountName
            cursor.getDouble(offset + 13), // discountAmt
            cursor.getDouble(offset + 14) // invAmt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PaymentItem entity, int offset) {
        // Overwrites every field of an existing entity from the same column offsets, reusing the
        // object instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosId(cursor.getInt(offset + 4));
        entity.setSaleDt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSaleId(cursor.getInt(offset + 6));
        entity.setPsId(cursor.getInt(offset + 7));
        entity.setPaymentNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPaymentAmt(cursor.getDouble(offset + 9));
        entity.setRemainAmt(cursor.getDouble(offset + 10));
        entity.setSrc_psId(cursor.getInt(offset + 11));
        entity.setDiscountName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDiscountAmt(cursor.getDouble(offset + 13));
        entity.setInvAmt(cursor.getDouble(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PaymentItem entity, long rowId) {
        // rowId is the SQLite row id, which for an INTEGER PRIMARY KEY column is the _id value
        // itself. For example, inserting an entity with a null id into a table whose largest key
        // so far is 6 gives rowId 7. Storing it here lets later updates and deletes of this object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PaymentItem entity) {
        // Returns null for a null entity instead of throwing, and also null for an entity that has
        // not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PaymentItem entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException. A result of false means the entity has no row id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that PaymentItem objects may be changed in place, which fits the
        // setters and the in-place readEntity.
        return true;
    }
    

}
