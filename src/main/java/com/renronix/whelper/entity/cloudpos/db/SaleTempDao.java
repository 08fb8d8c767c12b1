/*
 * Maps SaleTemp objects to rows of the SQLite table SALE_TEMP through the greenDAO framework,
 * which calls these methods during inserts, updates, loads and key handling. createTable and
 * dropTable manage the schema. The two bindValues overloads write an entity's fields into
 * statement parameters 1 to 39. The readEntity methods copy cursor columns offset+0 to offset+38
 * back into an entity. Properties gives each field's ordinal and column name for queries. The
 * schema, binding, reading and Properties all rely on one column order, so any added, removed or
 * moved column has to change in every one of them at the same position.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The key type is Long rather than long so that a SaleTemp with a null id can stand for a row not
 * yet inserted, matching the nullable _id primary key.
 */
public class SaleTempDao extends AbstractDao <SaleTemp, Long> {

    /**
     * createTable and dropTable write the quoted table name as their own literal instead of using
     * this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "SALE_TEMP";
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to every entity it attaches.
     */
    private DaoSession daoSession;

    /**
     * Leaves daoSession null, so entities attached through this DAO receive no session.
     */
    public SaleTempDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so attachEntity can give it to each entity the DAO loads or inserts.
     */
    public SaleTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS \"SALE_TEMP\" (",
        // and running it again on an existing table does nothing; with false, SQLite reports an
        // error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes each column's ordinal: the cursor offset used in readEntity,
        // the Properties ordinal, and the bind index minus one. Columns backed by primitive fields
        // are NOT NULL, while TEXT columns accept NULL for null strings. AUTOINCREMENT on _id
        // makes SQLite hand out ids that are not reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_TEMP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALE_ID\" INTEGER NOT NULL ," + // 1: saleId
                "\"START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"MIDDLE_TIME\" INTEGER NOT NULL ," + // 3: middleTime
                "\"TOTAL_COUNT\" INTEGER NOT NULL ," + // 4: totalCount
                "\"MEM_PHONE\" TEXT," + // 5: memPhone
                "\"MEM_LEVEL_NAME\" TEXT," + // 6: memLevelName
                "\"MEM_POINT\" TEXT," + // 7: memPoint
                "\"MEM_TOTAL_CHANNEL_BALANCE\" TEXT," + // 8: memTotalChannelBalance
                "\"MEM_RECHARGE_BALANCE_UPPER_LIMIT\" TEXT," + // 9: memRechargeBalanceUpperLimit
                "\"GROUP_NO\" TEXT," + // 10: groupNo
                "\"REGION_NO\" TEXT," + // 11: regionNo
                "\"ORG_NO\" TEXT," + // 12: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 13: posId
                "\"SALE_DT\" TEXT," + // 14: saleDt
                "\"TOTAL_AMT\" REAL NOT NULL ," + // 15: totalAmt
                "\"TOTAL_DISCOUNT\" REAL NOT NULL ," + // 16: totalDiscount
                "\"MEM_NEED_SCORE\" REAL NOT NULL ," + // 17: memNeedScore
                "\"MEM_ECARD_NO\" TEXT," + // 18: memEcardNo
                "\"MEM_USER_ID\" TEXT," + // 19: memUserId
                "\"MEM_CODE\" TEXT," + // 20: memCode
                "\"MEM_CARD_CHANNEL\" TEXT," + // 21: memCardChannel
                "\"MEM_INPUT_CODE\" TEXT," + // 22: memInputCode
                "\"MEM_INPUT_TYPE\" INTEGER NOT NULL ," + // 23: memInputType
                "\"MEM_CARD_LEVEL\" INTEGER NOT NULL ," + // 24: memCardLevel
                "\"MEM_SCORE_FLAG\" INTEGER NOT NULL ," + // 25: memScoreFlag
                "\"EORDER_ID\" TEXT," + // 26: eorderId
                "\"EORDER_STATUS\" TEXT," + // 27: eorderStatus
                "\"BUSINESS_ID\" TEXT," + // 28: businessId
                "\"COUPON_TEMPLE_NO\" TEXT," + // 29: couponTempleNo
                "\"MERCH_INPUT_DUR\" INTEGER NOT NULL ," + // 30: merchInputDur
                "\"TRANS_TOTL_DUR\" INTEGER NOT NULL ," + // 31: transTotlDur
                "\"CASHIER_TYPE\" INTEGER NOT NULL ," + // 32: cashierType
                "\"CASHIER_ID\" INTEGER NOT NULL ," + // 33: cashierId
                "\"CASHIER_NO\" TEXT," + // 34: cashierNo
                "\"UPLOAD_FLAG\" INTEGER NOT NULL ," + // 35: uploadFlag
                "\"UPLOAD_MSG\" TEXT," + // 36: uploadMsg
                "\"QRCODE\" TEXT," + // 37: qrcode
                "\"RECOMMENDER\" TEXT);"); // 38: recommender
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false the statement is plain DROP TABLE "SALE_TEMP", which SQLite rejects
        // when the table is absent; with true, a missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_TEMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleTemp entity) {
        // The framework reuses prepared statements, and null fields below are skipped rather than
        // bound. Without this clear, a skipped slot would keep the previous entity's value; after
        // it, every unbound parameter is NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next _id itself; a
        // set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are column ordinals plus one, so saleId at ordinal 1 goes to index 2. The
        // int getters are bound with bindLong by widening, and these primitive fields are always
        // bound because their columns are NOT NULL.
        stmt.bindLong(2, entity.getSaleId());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getMiddleTime());
        stmt.bindLong(5, entity.getTotalCount());
 
        // A null string is left unbound and so stored as NULL in its TEXT column; an empty string
        // is bound and stored as an empty value, not NULL.
        String memPhone = entity.getMemPhone();
        if (memPhone != null) {
            stmt.bindString(6, memPhone);
        }
 
        String memLevelName = entity.getMemLevelName();
        if (memLevelName != null) {
            stmt.bindString(7, memLevelName);
        }
 
        String memPoint = entity.getMemPoint();
        if (memPoint != null) {
            stmt.bindString(8, memPoint);
        }
 
        String memTotalChannelBalance = entity.getMemTotalChannelBalance();
        if (memTotalChannelBalance != null) {
            stmt.bindString(9, memTotalChannelBalance);
        }
 
        String memRechargeBalanceUpperLimit = entity.getMemRechargeBalanceUpperLimit();
        if (memRechargeBalanceUpperLimit != null) {
            stmt.bindString(10, memRechargeBalanceUpperLimit);
        }
 
        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(11, groupNo);
        }
 
        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(12, regionNo);
        }
 
        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(13, orgNo);
        }
        // posId has ordinal 13, between the orgNo and saleDt text columns, so it binds at index
        // 14.
        stmt.bindLong(14, entity.getPosId());
 
        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(15, saleDt);
        }
        // The three double fields fill REAL NOT NULL columns at ordinals 15 to 17, hence indexes
        // 16 to 18, and are bound unconditionally.
        stmt.bindDouble(16, entity.getTotalAmt());
        stmt.bindDouble(17, entity.getTotalDiscount());
        stmt.bindDouble(18, entity.getMemNeedScore());
 
        String memEcardNo = entity.getMemEcardNo();
        if (memEcardNo != null) {
            stmt.bindString(19, memEcardNo);
        }
 
        String memUserId = entity.getMemUserId();
        if (memUserId != null) {
            stmt.bindString(20, memUserId);
        }
 
        String memCode = entity.getMemCode();
        if (memCode != null) {
            stmt.bindString(21, memCode);
        }
 
        String memCardChannel = entity.getMemCardChannel();
        if (memCardChannel != null) {
            stmt.bindString(22, memCardChannel);
        }
 
        String memInputCode = entity.getMemInputCode();
        if (memInputCode != null) {
            stmt.bindString(23, memInputCode);
        }
        // Ordinals 23 to 25 are int fields, bound unconditionally to indexes 24 to 26.
        stmt.bindLong(24, entity.getMemInputType());
        stmt.bindLong(25, entity.getMemCardLevel());
        stmt.bindLong(26, entity.getMemScoreFlag());
 
        String eorderId = entity.getEorderId();
        if (eorderId != null) {
            stmt.bindString(27, eorderId);
        }
 
        String eorderStatus = entity.getEorderStatus();
        if (eorderStatus != null) {
            stmt.bindString(28, eorderStatus);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(29, businessId);
        }
 
        String couponTempleNo = entity.getCouponTempleNo();
        if (couponTempleNo != null) {
            stmt.bindString(30, couponTempleNo);
        }
        // Ordinals 30 to 33 are int fields bound to indexes 31 to 34 with no null check.
        stmt.bindLong(31, entity.getMerchInputDur());
        stmt.bindLong(32, entity.getTransTotlDur());
        stmt.bindLong(33, entity.getCashierType());
        stmt.bindLong(34, entity.getCashierId());
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(35, cashierNo);
        }
        // uploadFlag sits at ordinal 35, between two text columns, so it binds at index 36.
        stmt.bindLong(36, entity.getUploadFlag());
 
        String uploadMsg = entity.getUploadMsg();
        if (uploadMsg != null) {
            stmt.bindString(37, uploadMsg);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(38, qrcode);
        }
 
        String recommender = entity.getRecommender();
        if (recommender != null) {
            // Index 39 is the last parameter and matches the 39 columns, recommender being ordinal
            // 38.
            stmt.bindString(39, recommender);
        }
    }

    /**
     * Does the same binding for the platform's SQLiteStatement type. Its index order must stay the
     * same as the DatabaseStatement overload above, since a change made in only one of them would
     * bind values to the wrong columns on the path that uses the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleTemp entity) {
        // Cleared for the same reason as the other overload: skipped null fields must end up NULL
        // and must not keep values from an earlier entity.
        stmt.clearBindings();
 
        // A null id stays NULL so SQLite picks the _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index is ordinal plus one, here saleId at ordinal 1 to index 2, as in the other
        // overload.
        stmt.bindLong(2, entity.getSaleId());
        stmt.bindLong(3, entity.getStartTime());
        stmt.bindLong(4, entity.getMiddleTime());
        stmt.bindLong(5, entity.getTotalCount());
 
        String memPhone = entity.getMemPhone();
        if (memPhone != null) {
            stmt.bindString(6, memPhone);
        }
 
        String memLevelName = entity.getMemLevelName();
        if (memLevelName != null) {
            stmt.bindString(7, memLevelName);
        }
 
        String memPoint = entity.getMemPoint();
        if (memPoint != null) {
            stmt.bindString(8, memPoint);
        }
 
        String memTotalChannelBalance = entity.getMemTotalChannelBalance();
        if (memTotalChannelBalance != null) {
            stmt.bindString(9, memTotalChannelBalance);
        }
 
        String memRechargeBalanceUpperLimit = entity.getMemRechargeBalanceUpperLimit();
        if (memRechargeBalanceUpperLimit != null) {
            stmt.bindString(10, memRechargeBalanceUpperLimit);
        }
 
        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(11, groupNo);
        }
 
        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(12, regionNo);
        }
 
        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(13, orgNo);
        }
        // Index 14 for posId, matching ordinal 13.
        stmt.bindLong(14, entity.getPosId());
 
        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(15, saleDt);
        }
        // REAL columns at ordinals 15 to 17 bind at indexes 16 to 18.
        stmt.bindDouble(16, entity.getTotalAmt());
        stmt.bindDouble(17, entity.getTotalDiscount());
        stmt.bindDouble(18, entity.getMemNeedScore());
 
        String memEcardNo = entity.getMemEcardNo();
        if (memEcardNo != null) {
            stmt.bindString(19, memEcardNo);
        }
 
        String memUserId = entity.getMemUserId();
        if (memUserId != null) {
            stmt.bindString(20, memUserId);
        }
 
        String memCode = entity.getMemCode();
        if (memCode != null) {
            stmt.bindString(21, memCode);
        }
 
        String memCardChannel = entity.getMemCardChannel();
        if (memCardChannel != null) {
            stmt.bindString(22, memCardChannel);
        }
 
        String memInputCode = entity.getMemInputCode();
        if (memInputCode != null) {
            stmt.bindString(23, memInputCode);
        }
        stmt.bindLong(24, entity.getMemInputType());
        stmt.bindLong(25, entity.getMemCardLevel());
        stmt.bindLong(26, entity.getMemScoreFlag());
 
        String eorderId = entity.getEorderId();
        if (eorderId != null) {
            stmt.bindString(27, eorderId);
        }
 
        String eorderStatus = entity.getEorderStatus();
        if (eorderStatus != null) {
            stmt.bindString(28, eorderStatus);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(29, businessId);
        }
 
        String couponTempleNo = entity.getCouponTempleNo();
        if (couponTempleNo != null) {
            stmt.bindString(30, couponTempleNo);
        }
        stmt.bindLong(31, entity.getMerchInputDur());
        stmt.bindLong(32, entity.getTransTotlDur());
        stmt.bindLong(33, entity.getCashierType());
        stmt.bindLong(34, entity.getCashierId());
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(35, cashierNo);
        }
        stmt.bindLong(36, entity.getUploadFlag());
 
        String uploadMsg = entity.getUploadMsg();
        if (uploadMsg != null) {
            stmt.bindString(37, uploadMsg);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(38, qrcode);
        }
 
        String recommender = entity.getRecommender();
        if (recommender != null) {
            // The final index is 39, matching recommender at ordinal 38.
            stmt.bindString(39, recommender);
        }
    }

    @Override
    protected final void attachEntity(SaleTemp entity) {
        // Lets the base class do its attach work first, then gives the entity the session stored
        // by the constructor, which is null when the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset. A NULL gives a null key instead of 0, so
        // a missing id stays apart from an id of zero. The offset lets the key be read from a row
        // where this table's columns do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SaleTemp readEntity(Cursor cursor, int offset) {
        // The arguments follow the SaleTemp constructor's parameter order, which is also the
        // column order. With offset 0, id comes from column 0 and recommender from column 38; with
        // offset 39, as when this table's columns follow another's in a row, they come from
        // columns 39 and 77. Nullable columns are checked with isNull first so that NULL becomes
        // null. NOT NULL integer and real columns are read directly with getInt and getDouble.
        SaleTemp entity = new SaleTemp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // saleId
            cursor.getInt(offset + 2), // startTime
            cursor.getInt(offset + 3), // middleTime
            cursor.getInt(offset + 4), // totalCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // memPhone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // memLevelName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // memPoint
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // memTotalChannelBalance
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // memRechargeBalanceUpperLimit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // groupNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // regionNo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // orgNo
            cursor.getInt(offset + 13), // posId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // saleDt
            cursor.getDouble(offset + 15), // totalAmt
            cursor.getDouble(offset + 16), // totalDiscount
            cursor.getDouble(offset + 17), // memNeedScore
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // memEcardNo
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // memUserId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // memCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // memCardChannel
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // memInputCode
            cursor.getInt(offset + 23), // memInputType
            cursor.getInt(offset + 24), // memCardLevel
            cursor.getInt(offset + 25), // memScoreFlag
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // eorderId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // eorderStatus
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // businessId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // couponTempleNo
            cursor.getInt(offset + 30), // merchInputDur
            cursor.getInt(offset + 31), // transTotlDur
            cursor.getInt(offset + 32), // cashierType
            cursor.getInt(offset + 33), // cashierId
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // cashierNo
            cursor.getInt(offset + 35), // uploadFlag
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // uploadMsg
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // qrcode
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // recommender
        );
        // Returns a new, unattached object; attaching it is left to the caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SaleTemp entity, int offset) {
        // Overwrites every field of an existing object in place, the same as the constructor path.
        // A NULL column sets its field to null, so no stale value from the object's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The NOT NULL integer columns are read with getInt to fit the entity's int setters, while
        // id alone uses getLong.
        entity.setSaleId(cursor.getInt(offset + 1));
        entity.setStartTime(cursor.getInt(offset + 2));
        entity.setMiddleTime(cursor.getInt(offset + 3));
        entity.setTotalCount(cursor.getInt(offset + 4));
        entity.setMemPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMemLevelName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemPoint(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemTotalChannelBalance(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMemRechargeBalanceUpperLimit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRegionNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrgNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPosId(cursor.getInt(offset + 13));
        entity.setSaleDt(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // The REAL columns at offsets 15 to 17 fill the double fields.
        entity.setTotalAmt(cursor.getDouble(offset + 15));
        entity.setTotalDiscount(cursor.getDouble(offset + 16));
        entity.setMemNeedScore(cursor.getDouble(offset + 17));
        entity.setMemEcardNo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMemUserId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMemCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMemCardChannel(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMemInputCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMemInputType(cursor.getInt(offset + 23));
        entity.setMemCardLevel(cursor.getInt(offset + 24));
        entity.setMemScoreFlag(cursor.getInt(offset + 25));
        entity.setEorderId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setEorderStatus(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBusinessId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCouponTempleNo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setMerchInputDur(cursor.getInt(offset + 30));
        entity.setTransTotlDur(cursor.getInt(offset + 31));
        entity.setCashierType(cursor.getInt(offset + 32));
        entity.setCashierId(cursor.getInt(offset + 33));
        entity.setCashierNo(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setUploadFlag(cursor.getInt(offset + 35));
        entity.setUploadMsg(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setQrcode(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // Offset 38 is the last column, so the row window read here spans offset to offset+38.
        entity.setRecommender(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SaleTemp entity, long rowId) {
        // Stores the rowid SQLite returned after the insert into the entity. Because _id is an
        // INTEGER PRIMARY KEY it is the rowid, so inserting an entity with a null id that gets row
        // 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SaleTemp entity) {
        // A null entity yields a null key instead of an exception, the same result as an entity
        // whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SaleTemp entity) {
        // Reports whether an id is present, for example after updateKeyAfterInsert has stored it.
        // A freshly built entity with a null id reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the framework write the new key back into the entity after an insert
        // through updateKeyAfterInsert.
        return true;
    }
    
    /** Properties of entity SaleTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used as the cursor offset and as the bind index
         * minus one. The boolean marks the primary key, true only for Id. Id is declared as
         * Long.class, not long, because its column and field may be null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fields declared with int.class match the INTEGER NOT NULL columns and the unconditional
         * bindLong calls.
         */
        public final static Property SaleId = new Property(1, int.class, "saleId", false, "SALE_ID");
        public final static Property StartTime = new Property(2, int.class, "startTime", false, "START_TIME");
        public final static Property MiddleTime = new Property(3, int.class, "middleTime", false, "MIDDLE_TIME");
        public final static Property TotalCount = new Property(4, int.class, "totalCount", false, "TOTAL_COUNT");
        /**
         * String.class properties match the nullable TEXT columns that bindValues skips when null.
         */
        public final static Property MemPhone = new Property(5, String.class, "memPhone", false, "MEM_PHONE");
        public final static Property MemLevelName = new Property(6, String.class, "memLevelName", false, "MEM_LEVEL_NAME");
        public final static Property MemPoint = new Property(7, String.class, "memPoint", false, "MEM_POINT");
        public final static Property MemTotalChannelBalance = new Property(8, String.class, "memTotalChannelBalance", false, "MEM_TOTAL_CHANNEL_BALANCE");
        public final static Property MemRechargeBalanceUpperLimit = new Property(9, String.class, "memRechargeBalanceUpperLimit", false, "MEM_RECHARGE_BALANCE_UPPER_LIMIT");
        public final static Property GroupNo = new Property(10, String.class, "groupNo", false, "GROUP_NO");
        public final static Property RegionNo = new Property(11, String.class, "regionNo", false, "REGION_NO");
        public final static Property OrgNo = new Property(12, String.class, "orgNo", false, "ORG_NO");
        public final static Property PosId = new Property(13, int.class, "posId", false, "POS_ID");
        public final static Property SaleDt = new Property(14, String.class, "saleDt", false, "SALE_DT");
        /**
         * double.class matches the REAL NOT NULL columns at ordinals 15 to 17.
         */
        public final static Property TotalAmt = new Property(15, double.class, "totalAmt", false, "TOTAL_AMT");
        public final static Property TotalDiscount = new Property(16, double.class, "totalDiscount", false, "TOTAL_DISCOUNT");
        public final static Property MemNeedScore = new Property(17, double.class, "memNeedScore", false, "MEM_NEED_SCORE");
        public final static Property MemEcardNo = new Property(18, String.class, "memEcardNo", false, "MEM_ECARD_NO");
        public final static Property MemUserId = new Property(19, String.class, "memUserId", false, "MEM_USER_ID");
        public final static Property MemCode = new Property(20, String.class, "memCode", false, "MEM_CODE");
        public final static Property MemCardChannel = new Property(21, String.class, "memCardChannel", false, "MEM_CARD_CHANNEL");
        public final static Property MemInputCode = new Property(22, String.class, "memInputCode", false, "MEM_INPUT_CODE");
        public final static Property MemInputType = new Property(23, int.class, "memInputType", false, "MEM_INPUT_TYPE");
        public final static Property MemCardLevel = new Property(24, int.class, "memCardLevel", false, "MEM_CARD_LEVEL");
        public final static Property MemScoreFlag = new Property(25, int.class, "memScoreFlag", false, "MEM_SCORE_FLAG");
        public final static Property EorderId = new Property(26, String.class, "eorderId", false, "EORDER_ID");
        public final static Property EorderStatus = new Property(27, String.class, "eorderStatus", false, "EORDER_STATUS");
        public final static Property BusinessId = new Property(28, String.class, "businessId", false, "BUSINESS_ID");
        public final static Property CouponTempleNo = new Property(29, String.class, "couponTempleNo", false, "COUPON_TEMPLE_NO");
        public final static Property MerchInputDur = new Property(30, int.class, "merchInputDur", false, "MERCH_INPUT_DUR");
        public final static Property TransTotlDur = new Property(31, int.class, "transTotlDur", false, "TRANS_TOTL_DUR");
        public final static Property CashierType = new Property(32, int.class, "cashierType", false, "CASHIER_TYPE");
        public final static Property CashierId = new Property(33, int.class, "cashierId", false, "CASHIER_ID");
        public final static Property CashierNo = new Property(34, String.class, "cashierNo", false, "CASHIER_NO");
        public final static Property UploadFlag = new Property(35, int.class, "uploadFlag", false, "UPLOAD_FLAG");
        public final static Property UploadMsg = new Property(36, String.class, "uploadMsg", false, "UPLOAD_MSG");
        public final static Property Qrcode = new Property(37, String.class, "qrcode", false, "QRCODE");
        /**
         * Ordinal 38 is the last of 39 properties, one for each column created in createTable.
         */
        public final static Property Recommender = new Property(38, String.class, "recommender", false, "RECOMMENDER");
    }

}
