/*
 * Maps PaymentItemTemp objects to and from rows of the PAYMENT_ITEM_TEMP SQLite table for
 * greenDAO's AbstractDao, which calls these hooks when it inserts, updates and loads entities.
 * Four places describe the same seventeen columns in the same order: the Properties ordinals, the
 * column order in createTable, the 1-based statement parameters in bindValues and the cursor
 * offsets in readEntity. A column added or moved must therefore be changed in all four. Keys come
 * from the Long _id column, which SQLite fills in on insert and updateKeyAfterInsert copies back
 * into the entity.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class PaymentItemTempDao extends AbstractDao<PaymentItemTemp, Long> {

    public static final String TABLENAME = "PAYMENT_ITEM_TEMP";

    /**
     * Each Property's ordinal is its column's position: readEntity reads column offset plus
     * ordinal, and bindValues binds parameter ordinal plus one. So Id (0) goes to parameter 1 and
     * InvAmt (16) to parameter 17. Column spellings such as ALLOW_CANCLE must match the table
     * exactly as written.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property AllowCancle = new Property(2, String.class, "allowCancle", false, "ALLOW_CANCLE");
        public final static Property GroupNo = new Property(3, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(4, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(5, String.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(6, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(7, String.class, "saleDt", false, "SALE_DT");
        public final static Property SaleId = new Property(8, int.class, "saleId", false, "SALE_ID");
        public final static Property PsId = new Property(9, int.class, "psId", false, "PS_ID");
        public final static Property PaymentNum = new Property(10, String.class, "paymentNum", false, "PAYMENT_NUM");
        public final static Property PaymentAmt = new Property(11, double.class, "paymentAmt", false, "PAYMENT_AMT");
        public final static Property RemainAmt = new Property(12, double.class, "remainAmt", false, "REMAIN_AMT");
        public final static Property Src_psId = new Property(13, int.class, "src_psId", false, "SRC_PS_ID");
        public final static Property DiscountName = new Property(14, String.class, "discountName", false, "DISCOUNT_NAME");
        public final static Property DiscountAmt = new Property(15, double.class, "discountAmt", false, "DISCOUNT_AMT");
        public final static Property InvAmt = new Property(16, double.class, "invAmt", false, "INV_AMT");
    }

    public PaymentItemTempDao(DaoConfig config) {
        super(config);
    }

    public PaymentItemTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Builds the DDL from the same column list. With ifNotExists true, calling this against an
     * existing table does nothing instead of failing. Columns backed by Java int or double are NOT
     * NULL, while the String and Long columns may hold NULL, which matches readEntity checking
     * isNull only for the nullable ones.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAYMENT_ITEM_TEMP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DESCRIPTION\" TEXT," +
                "\"ALLOW_CANCLE\" TEXT," +
                "\"GROUP_NO\" TEXT," +
                "\"REGION_NO\" TEXT," +
                "\"ORG_NO\" TEXT," +
                "\"POS_ID\" INTEGER NOT NULL ," +
                "\"SALE_DT\" TEXT," +
                "\"SALE_ID\" INTEGER NOT NULL ," +
                "\"PS_ID\" INTEGER NOT NULL ," +
                "\"PAYMENT_NUM\" TEXT," +
                "\"PAYMENT_AMT\" REAL NOT NULL ," +
                "\"REMAIN_AMT\" REAL NOT NULL ," +
                "\"SRC_PS_ID\" INTEGER NOT NULL ," +
                "\"DISCOUNT_NAME\" TEXT," +
                "\"DISCOUNT_AMT\" REAL NOT NULL ," +
                "\"INV_AMT\" REAL NOT NULL );");
    }

    /**
     * Drops the table together with all its rows; with ifExists false, SQLite reports an error if
     * the table is missing.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAYMENT_ITEM_TEMP\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field to a 1-based parameter of an insert or update statement that AbstractDao
     * prepares and reuses.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PaymentItemTemp entity) {
        // Resets every parameter to NULL first, because null objects are skipped below; without it
        // a null field would keep the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite's AUTOINCREMENT chooses the
        // key.
        if (id != null) {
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

        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(4, groupNo);
        }

        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(5, regionNo);
        }

        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(6, orgNo);
        }
        // Primitive fields are bound with no null check, so a posId of 0 is stored as 0.
        stmt.bindLong(7, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(8, saleDt);
        }
        stmt.bindLong(9, entity.getSaleId());
        stmt.bindLong(10, entity.getPsId());

        String paymentNum = entity.getPaymentNum();
        if (paymentNum != null) {
            stmt.bindString(11, paymentNum);
        }
        stmt.bindDouble(12, entity.getPaymentAmt());
        stmt.bindDouble(13, entity.getRemainAmt());
        stmt.bindLong(14, entity.getSrc_psId());

        String discountName = entity.getDiscountName();
        if (discountName != null) {
            stmt.bindString(15, discountName);
        }
        stmt.bindDouble(16, entity.getDiscountAmt());
        stmt.bindDouble(17, entity.getInvAmt());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on Android's SQLiteStatement
     * directly. The two must stay in step, parameter for parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PaymentItemTemp entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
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

        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(4, groupNo);
        }

        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(5, regionNo);
        }

        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(6, orgNo);
        }
        stmt.bindLong(7, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(8, saleDt);
        }
        stmt.bindLong(9, entity.getSaleId());
        stmt.bindLong(10, entity.getPsId());

        String paymentNum = entity.getPaymentNum();
        if (paymentNum != null) {
            stmt.bindString(11, paymentNum);
        }
        stmt.bindDouble(12, entity.getPaymentAmt());
        stmt.bindDouble(13, entity.getRemainAmt());
        stmt.bindLong(14, entity.getSrc_psId());

        String discountName = entity.getDiscountName();
        if (discountName != null) {
            stmt.bindString(15, discountName);
        }
        stmt.bindDouble(16, entity.getDiscountAmt());
        stmt.bindDouble(17, entity.getInvAmt());
    }

    //读取键
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the column at offset, so with offset 0 this yields the row's _id, or null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the cursor index of this entity's first column: offset 0 reads columns 0 to 16,
     * and offset 3 reads columns 3 to 19. Only the nullable columns go through isNull, turning
     * NULL into Java null; the int and double columns are read directly, relying on their NOT NULL
     * constraint.
     */
    @Override
    public PaymentItemTemp readEntity(Cursor cursor, int offset) {
        PaymentItemTemp entity = new PaymentItemTemp( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // description
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // allowCancle
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupNo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // regionNo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orgNo
                cursor.getInt(offset + 6), // posId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // saleDt
                cursor.getInt(offset + 8), // saleId
                cursor.getInt(offset + 9), // psId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // paymentNum
                cursor.getDouble(offset + 11), // paymentAmt
                cursor.getDouble(offset + 12), // remainAmt
                cursor.getInt(offset + 13), // src_psId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // discountName
                cursor.getDouble(offset + 15), // discountAmt
                cursor.getDouble(offset + 16) // invAmt
        );
        return entity;
    }

    /**
     * Refills an existing object in place instead of creating one, using the same offsets as the
     * constructor-based readEntity. Every setter is called, so each field is overwritten, with
     * null for NULL nullable columns.
     */
    @Override
    public void readEntity(Cursor cursor, PaymentItemTemp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAllowCancle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosId(cursor.getInt(offset + 6));
        entity.setSaleDt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSaleId(cursor.getInt(offset + 8));
        entity.setPsId(cursor.getInt(offset + 9));
        entity.setPaymentNum(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPaymentAmt(cursor.getDouble(offset + 11));
        entity.setRemainAmt(cursor.getDouble(offset + 12));
        entity.setSrc_psId(cursor.getInt(offset + 13));
        entity.setDiscountName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDiscountAmt(cursor.getDouble(offset + 15));
        entity.setInvAmt(cursor.getDouble(offset + 16));
    }

    /**
     * Receives the row id SQLite returned for an insert and stores it in the entity, so a later
     * update or delete of the same object finds its row. Example: inserting an entity with a null
     * id that lands at row 42 leaves getId() returning 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(PaymentItemTemp entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one whose id is still null.
     */
    @Override
    public Long getKey(PaymentItemTemp entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so it needs a non-null object. A false result means
     * the entity has no row id yet.
     */
    @Override
    public boolean hasKey(PaymentItemTemp entity) {
        return entity.getId() != null;
    }

    /**
     * Declares the entity mutable to AbstractDao, which fits this class refilling objects in place
     * and writing generated keys into them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
