/*
 * Maps Sale entities to and from the SQLite table SALE through greenDAO's AbstractDao. The
 * Properties ordinals 0 to 30 fix one column order that the rest of the class relies on.
 * createTable declares the columns in that order, and both bindValues overloads bind the field at
 * ordinal i to statement parameter i+1. Both readEntity overloads read the field at ordinal i from
 * cursor column offset+i. The _id column is the key: readKey, getKey and hasKey read it, and
 * updateKeyAfterInsert writes the new row id back into the entity after an insert. Adding,
 * removing or moving a field means changing every one of these positions together.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * Data access object for Sale rows, keyed by a nullable Long id; the generic Long parameter is the
 * key type that readKey, getKey and updateKeyAfterInsert return.
 */
public class SaleDao extends AbstractDao<Sale, Long> {

    /**
     * Table name used by the base class; it must match the quoted "SALE" literal in createTable
     * and dropTable, which do not read this constant.
     */
    public static final String TABLENAME = "SALE";

    /**
     * Column metadata used to build queries; each Property's first argument is its ordinal, which
     * must equal its position in the CREATE TABLE column list and the cursor index read in
     * readEntity.
     */
    public static class Properties {
        /**
         * Only property flagged as primary key (fourth argument true); it maps to column _id
         * rather than an upper-case name, so its column name differs from the pattern the other
         * properties follow.
         */
        public final static  Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as int rather than Integer, so the column is NOT NULL and is always bound and
         * read without a null check.
         */
        public final static  Property SaleId = new Property(1, int.class, "saleId", false, "SALE_ID");

        public final static  Property GroupNo = new Property(2, String.class, "groupNo", false, "GROUP_NO");
        public final static  Property RegionNo = new Property(3, String.class, "regionNo", false, "REGION_NO");
        public final static  Property OrgNo = new Property(4, String.class, "orgNo", false, "ORG_NO");

        public final static  Property PosId = new Property(5, int.class, "posId", false, "POS_ID");
        public final static  Property SaleDt = new Property(6, String.class, "saleDt", false, "SALE_DT");
        /**
         * The three double properties (ordinals 7 to 9) map to REAL NOT NULL columns and are bound
         * with bindDouble.
         */
        public final static  Property TotalAmt = new Property(7, double.class, "totalAmt", false, "TOTAL_AMT");
        public final static  Property TotalDiscount = new Property(8, double.class, "totalDiscount", false, "TOTAL_DISCOUNT");
        public final static  Property MemNeedScore = new Property(9, double.class, "memNeedScore", false, "MEM_NEED_SCORE");
        public final static  Property MemEcardNo = new Property(10, String.class, "memEcardNo", false, "MEM_ECARD_NO");
        public final static  Property MemUserId = new Property(11, String.class, "memUserId", false, "MEM_USER_ID");
        public final static  Property MemCode = new Property(12, String.class, "memCode", false, "MEM_CODE");
        public final static  Property MemCardChannel = new Property(13, String.class, "memCardChannel", false, "MEM_CARD_CHANNEL");
        public final static  Property MemInputCode = new Property(14, String.class, "memInputCode", false, "MEM_INPUT_CODE");
        public final static  Property MemInputType = new Property(15, int.class, "memInputType", false, "MEM_INPUT_TYPE");
        public final static  Property MemCardLevel = new Property(16, String.class, "memCardLevel", false, "MEM_CARD_LEVEL");
        /**
         * Primitive int properties such as this one become INTEGER NOT NULL columns, while String
         * properties become nullable TEXT columns; bindValues and readEntity follow the same
         * split.
         */
        public final static  Property MemScoreFlag = new Property(17, int.class, "memScoreFlag", false, "MEM_SCORE_FLAG");

        public final static  Property EorderId = new Property(18, String.class, "eorderId", false, "EORDER_ID");
        public final static  Property EorderStatus = new Property(19, String.class, "eorderStatus", false, "EORDER_STATUS");

        public final static  Property BusinessId = new Property(20, String.class, "businessId", false, "BUSINESS_ID");
        public final static  Property CouponTempleNo = new Property(21, String.class, "couponTempleNo", false, "COUPON_TEMPLE_NO");

        public final static  Property MerchInputDur = new Property(22, int.class, "merchInputDur", false, "MERCH_INPUT_DUR");
        public final static  Property TransTotlDur = new Property(23, int.class, "transTotlDur", false, "TRANS_TOTL_DUR");
        public final static  Property CashierType = new Property(24, int.class, "cashierType", false, "CASHIER_TYPE");
        public final static  Property CashierId = new Property(25, int.class, "cashierId", false, "CASHIER_ID");
        public final static  Property CashierNo = new Property(26, String.class, "cashierNo", false, "CASHIER_NO");
        public final static  Property UploadFlag = new Property(27, int.class, "uploadFlag", false, "UPLOAD_FLAG");
        public final static  Property UploadMsg = new Property(28, String.class, "uploadMsg", false, "UPLOAD_MSG");

        public final static  Property QrCode = new Property(29, String.class, "qrCode", false, "QR_CODE");

        public final static  Property Recommender = new Property(30, String.class, "recommender", false, "RECOMMENDER");
    }

    /**
     * Session handed to each attached entity; it stays null when the one-argument constructor is
     * used, and attachEntity then passes null on.
     */
    private DaoSession daoSession;

    /**
     * Builds the DAO without a session, leaving daoSession null.
     */
    public SaleDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a session, which is both given to the base class and kept here for
     * attachEntity.
     */
    public SaleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SALE", so
        // calling it on a database that already has the table does not fail; with false an
        // existing table makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the ordinals used everywhere else; _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so inserting NULL for it makes SQLite assign a new increasing id.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALE_ID\" INTEGER NOT NULL ," + // 1: saleId
                "\"GROUP_NO\" TEXT," + // 2: groupNo
                "\"REGION_NO\" TEXT," + // 3: regionNo
                "\"ORG_NO\" TEXT," + // 4: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 5: posId
                "\"SALE_DT\" TEXT," + // 6: saleDt
                "\"TOTAL_AMT\" REAL NOT NULL ," + // 7: totalAmt
                "\"TOTAL_DISCOUNT\" REAL NOT NULL ," + // 8: totalDiscount
                "\"MEM_NEED_SCORE\" REAL NOT NULL ," + // 9: memNeedScore
                "\"MEM_ECARD_NO\" TEXT," + // 10: memEcardNo
                "\"MEM_USER_ID\" TEXT," + // 11: memUserId
                "\"MEM_CODE\" TEXT," + // 12: memCode
                "\"MEM_CARD_CHANNEL\" TEXT," + // 13: memCardChannel
                "\"MEM_INPUT_CODE\" TEXT," + // 14: memInputCode
                "\"MEM_INPUT_TYPE\" INTEGER NOT NULL ," + // 15: memInputType
                "\"MEM_CARD_LEVEL\" TEXT," + // 16: memCardLevel
                "\"MEM_SCORE_FLAG\" INTEGER NOT NULL ," + // 17: memScoreFlag
                "\"EORDER_ID\" TEXT," + // 18: eorderId
                "\"EORDER_STATUS\" TEXT," + // 19: eorderStatus
                "\"BUSINESS_ID\" TEXT," + // 20: businessId
                "\"COUPON_TEMPLE_NO\" TEXT," + // 21: couponTempleNo
                "\"MERCH_INPUT_DUR\" INTEGER NOT NULL ," + // 22: merchInputDur
                "\"TRANS_TOTL_DUR\" INTEGER NOT NULL ," + // 23: transTotlDur
                "\"CASHIER_TYPE\" INTEGER NOT NULL ," + // 24: cashierType
                "\"CASHIER_ID\" INTEGER NOT NULL ," + // 25: cashierId
                "\"CASHIER_NO\" TEXT," + // 26: cashierNo
                "\"UPLOAD_FLAG\" INTEGER NOT NULL ," + // 27: uploadFlag
                "\"UPLOAD_MSG\" TEXT," + // 28: uploadMsg
                "\"QR_CODE\" TEXT," + // 29: qrCode
                "\"RECOMMENDER\" TEXT);"); // 30: recommender
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false it makes the
        // statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE\"";
        db.execSQL(sql);
    }

    /**
     * Fills the prepared insert or update statement from the entity, binding the field at ordinal
     * i to parameter i+1 (for example saleId, ordinal 1, goes to parameter 2).
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Sale entity) {
        // The statement may be reused across entities, and null fields are skipped below rather
        // than bound; clearing first turns every skipped parameter into NULL instead of leaving
        // the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the _id; a non-null id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int getters are bound unconditionally with bindLong, widening the int to long.
        stmt.bindLong(2, entity.getSaleId());

        // Every String field follows the same pattern: null is left unbound (stored as NULL),
        // anything else, including an empty string, is bound as text.
        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(3, groupNo);
        }

        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(4, regionNo);
        }

        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(5, orgNo);
        }

        stmt.bindLong(6, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(7, saleDt);
        }
        // Doubles are bound as they are, with no rounding, into REAL columns.
        stmt.bindDouble(8, entity.getTotalAmt());
        stmt.bindDouble(9, entity.getTotalDiscount());
        stmt.bindDouble(10, entity.getMemNeedScore());

        String memEcardNo = entity.getMemEcardNo();
        if (memEcardNo != null) {
            stmt.bindString(11, memEcardNo);
        }

        String memUserId = entity.getMemUserId();
        if (memUserId != null) {
            stmt.bindString(12, memUserId);
        }

        String memCode = entity.getMemCode();
        if (memCode != null) {
            stmt.bindString(13, memCode);
        }

        String memCardChannel = entity.getMemCardChannel();
        if (memCardChannel != null) {
            stmt.bindString(14, memCardChannel);
        }

        String memInputCode = entity.getMemInputCode();
        if (memInputCode != null) {
            stmt.bindString(15, memInputCode);
        }
        stmt.bindLong(16, entity.getMemInputType());

        String memCardLevel = entity.getMemCardLevel();
        if (memCardLevel != null) {
            stmt.bindString(17, memCardLevel);
        }
        stmt.bindLong(18, entity.getMemScoreFlag());

        String eorderId = entity.getEorderId();
        if (eorderId != null) {
            stmt.bindString(19, eorderId);
        }

        String eorderStatus = entity.getEorderStatus();
        if (eorderStatus != null) {
            stmt.bindString(20, eorderStatus);
        }

        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(21, businessId);
        }

        String couponTempleNo = entity.getCouponTempleNo();
        if (couponTempleNo != null) {
            stmt.bindString(22, couponTempleNo);
        }
        // Ordinals 22 to 25 are all primitive ints, so parameters 23 to 26 are always bound.
        stmt.bindLong(23, entity.getMerchInputDur());
        stmt.bindLong(24, entity.getTransTotlDur());
        stmt.bindLong(25, entity.getCashierType());
        stmt.bindLong(26, entity.getCashierId());

        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(27, cashierNo);
        }
        stmt.bindLong(28, entity.getUploadFlag());

        String uploadMsg = entity.getUploadMsg();
        if (uploadMsg != null) {
            stmt.bindString(29, uploadMsg);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(30, qrCode);
        }

        String recommender = entity.getRecommender();
        if (recommender != null) {
            // Parameter 31 is the last one, matching the 31 columns of the table.
            stmt.bindString(31, recommender);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement type;
     * the two must stay identical, so a change to one needs the same change here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Sale entity) {
        // Clears earlier bindings for the same reason as in the other overload, so skipped null
        // fields become NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id as NULL so SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSaleId());

        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(3, groupNo);
        }

        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(4, regionNo);
        }

        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(5, orgNo);
        }
        // posId is a primitive int and is always bound.
        stmt.bindLong(6, entity.getPosId());

        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(7, saleDt);
        }
        // totalAmt, totalDiscount and memNeedScore go to parameters 8 to 10 in that order.
        stmt.bindDouble(8, entity.getTotalAmt());
        stmt.bindDouble(9, entity.getTotalDiscount());
        stmt.bindDouble(10, entity.getMemNeedScore());

        String memEcardNo = entity.getMemEcardNo();
        if (memEcardNo != null) {
            stmt.bindString(11, memEcardNo);
        }

        String memUserId = entity.getMemUserId();
        if (memUserId != null) {
            stmt.bindString(12, memUserId);
        }

        String memCode = entity.getMemCode();
        if (memCode != null) {
            stmt.bindString(13, memCode);
        }

        String memCardChannel = entity.getMemCardChannel();
        if (memCardChannel != null) {
            stmt.bindString(14, memCardChannel);
        }

        String memInputCode = entity.getMemInputCode();
        if (memInputCode != null) {
            stmt.bindString(15, memInputCode);
        }
        stmt.bindLong(16, entity.getMemInputType());

        String memCardLevel = entity.getMemCardLevel();
        if (memCardLevel != null) {
            stmt.bindString(17, memCardLevel);
        }
        stmt.bindLong(18, entity.getMemScoreFlag());

        String eorderId = entity.getEorderId();
        if (eorderId != null) {
            stmt.bindString(19, eorderId);
        }

        String eorderStatus = entity.getEorderStatus();
        if (eorderStatus != null) {
            stmt.bindString(20, eorderStatus);
        }

        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(21, businessId);
        }

        String couponTempleNo = entity.getCouponTempleNo();
        if (couponTempleNo != null) {
            stmt.bindString(22, couponTempleNo);
        }
        stmt.bindLong(23, entity.getMerchInputDur());
        stmt.bindLong(24, entity.getTransTotlDur());
        stmt.bindLong(25, entity.getCashierType());
        stmt.bindLong(26, entity.getCashierId());

        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(27, cashierNo);
        }
        // uploadFlag is a primitive int, bound even when it is zero.
        stmt.bindLong(28, entity.getUploadFlag());

        String uploadMsg = entity.getUploadMsg();
        if (uploadMsg != null) {
            stmt.bindString(29, uploadMsg);
        }

        String qrCode = entity.getQrCode();
        if (qrCode != null) {
            stmt.bindString(30, qrCode);
        }

        String recommender = entity.getRecommender();
        if (recommender != null) {
            // Last parameter, 31, for recommender.
            stmt.bindString(31, recommender);
        }
    }

    /**
     * Runs when the base class attaches an entity; the base attach happens first, then the entity
     * receives this DAO's session.
     */
    @Override
    protected final void attachEntity(Sale entity) {
        super.attachEntity(entity);
        // Passes whatever daoSession holds, which is null if the DAO was built without a session.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key; offset is the index of this entity's first column in the cursor, so with
     * offset 5 the _id is read from column 5.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null Long instead of calling getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Sale readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns are checked with isNull and give null; NOT NULL columns are read
        // directly with getInt or getDouble.
        Sale entity = new Sale(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // saleId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupNo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // regionNo
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orgNo
                cursor.getInt(offset + 5), // posId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // saleDt
                cursor.getDouble(offset + 7), // totalAmt
                cursor.getDouble(offset + 8), // totalDiscount
                cursor.getDouble(offset + 9), // memNeedScore
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // memEcardNo
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // memUserId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // memCode
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // memCardChannel
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // memInputCode
                cursor.getInt(offset + 15), // memInputType
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // memCardLevel
                cursor.getInt(offset + 17), // memScoreFlag
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // eorderId
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // eorderStatus
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // businessId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // couponTempleNo
                cursor.getInt(offset + 22), // merchInputDur
                cursor.getInt(offset + 23), // transTotlDur
                cursor.getInt(offset + 24), // cashierType
                cursor.getInt(offset + 25), // cashierId
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // cashierNo
                cursor.getInt(offset + 27), // uploadFlag
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // uploadMsg
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // qrCode
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // recommender
        );
        // The entity is returned as built; no session is attached here.
        return entity;
    }

    /**
     * Refreshes an existing Sale in place from the current row, overwriting every field including
     * id, with the same column positions as the constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, Sale entity, int offset) {
        // A NULL _id sets the entity's id to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive fields come from NOT NULL columns and are set without a null check.
        entity.setSaleId(cursor.getInt(offset + 1));
        entity.setGroupNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegionNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrgNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosId(cursor.getInt(offset + 5));
        entity.setSaleDt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotalAmt(cursor.getDouble(offset + 7));
        entity.setTotalDiscount(cursor.getDouble(offset + 8));
        entity.setMemNeedScore(cursor.getDouble(offset + 9));
        entity.setMemEcardNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMemUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMemCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMemCardChannel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMemInputCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMemInputType(cursor.getInt(offset + 15));
        entity.setMemCardLevel(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMemScoreFlag(cursor.getInt(offset + 17));
        entity.setEorderId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEorderStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setBusinessId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCouponTempleNo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMerchInputDur(cursor.getInt(offset + 22));
        entity.setTransTotlDur(cursor.getInt(offset + 23));
        entity.setCashierType(cursor.getInt(offset + 24));
        entity.setCashierId(cursor.getInt(offset + 25));
        entity.setCashierNo(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUploadFlag(cursor.getInt(offset + 27));
        entity.setUploadMsg(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setQrCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Column offset+30 is the last one; a cursor with fewer than offset+31 columns cannot be
        // read by this method.
        entity.setRecommender(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
    }

    /**
     * Called after an insert with the row id SQLite reports; because _id is INTEGER PRIMARY KEY,
     * that row id is the _id value. For example, inserting a Sale with a null id that SQLite
     * stores as row 42 sets id to 42 and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Sale entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's id, or null for a null entity, so callers can ask for a key without
     * checking first.
     */
    @Override
    public Long getKey(Sale entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert; unlike getKey it
     * calls getId directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(Sale entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that Sale rows may be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
