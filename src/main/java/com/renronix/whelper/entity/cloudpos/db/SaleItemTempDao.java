/*
 * Maps SaleItemTemp objects to rows of the SQLite table SALE_ITEM_TEMP and back, as a greenDAO
 * AbstractDao subclass that the library calls when it inserts, updates, loads and queries these
 * rows. One column order runs through the whole class: the ordinals in Properties, the column list
 * in createTable, the 1-based positions in both bindValues overloads, and the cursor offsets in
 * both readEntity methods. All four must agree, or values land in the wrong columns or fields.
 * After an insert, updateKeyAfterInsert copies the database row id back into the entity, and
 * getKey and hasKey read it from there. The one custom query fetches every row with a given
 * SALE_ID; it is built once, cached in a field, and each thread gets its own copy when it runs.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "SALE_ITEM_TEMP".
*/
public class SaleItemTempDao extends AbstractDao<SaleItemTemp, Long> {

    /**
     * Must equal the quoted table name used in the CREATE TABLE and DROP TABLE strings below,
     * since those strings do not read this constant.
     */
    public static final String TABLENAME = "SALE_ITEM_TEMP";

    /**
     * Properties of entity SaleItemTemp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It equals the cursor offset used in
         * readEntity and is one less than the statement position used in bindValues. The flag true
         * marks the primary key, stored in the column "_id".
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        /**
         * Fields declared with a primitive type such as double or int can never be null, so
         * createTable gives their columns NOT NULL and bindValues binds them with no null check.
         */
        public final static org.greenrobot.greendao.Property NorTotalMoney = new org.greenrobot.greendao.Property(1, double.class, "norTotalMoney", false, "NOR_TOTAL_MONEY");
        public final static org.greenrobot.greendao.Property VipTotalMoney = new org.greenrobot.greendao.Property(2, double.class, "vipTotalMoney", false, "VIP_TOTAL_MONEY");
        /**
         * String fields map to TEXT columns that allow NULL. bindValues skips them when they are
         * null, and readEntity turns a NULL column back into null.
         */
        public final static org.greenrobot.greendao.Property IsSell = new org.greenrobot.greendao.Property(3, String.class, "isSell", false, "IS_SELL");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(4, int.class, "type", false, "TYPE");
        /**
         * SALE_ID is the column filtered by the relationship query at the end of this class.
         * Renaming or reordering it affects that query too.
         */
        public final static org.greenrobot.greendao.Property SaleId = new org.greenrobot.greendao.Property(5, int.class, "saleId", false, "SALE_ID");
        public final static org.greenrobot.greendao.Property GroupNo = new org.greenrobot.greendao.Property(6, String.class, "groupNo", false, "GROUP_NO");
        public final static org.greenrobot.greendao.Property RegionNo = new org.greenrobot.greendao.Property(7, String.class, "regionNo", false, "REGION_NO");
        public final static org.greenrobot.greendao.Property OrgNo = new org.greenrobot.greendao.Property(8, String.class, "orgNo", false, "ORG_NO");
        public final static org.greenrobot.greendao.Property PosId = new org.greenrobot.greendao.Property(9, int.class, "posId", false, "POS_ID");
        public final static org.greenrobot.greendao.Property SaleDt = new org.greenrobot.greendao.Property(10, String.class, "saleDt", false, "SALE_DT");
        public final static org.greenrobot.greendao.Property ItemId = new org.greenrobot.greendao.Property(11, int.class, "itemId", false, "ITEM_ID");
        public final static org.greenrobot.greendao.Property Sku = new org.greenrobot.greendao.Property(12, String.class, "sku", false, "SKU");
        public final static org.greenrobot.greendao.Property ScanPlu = new org.greenrobot.greendao.Property(13, String.class, "scanPlu", false, "SCAN_PLU");
        public final static org.greenrobot.greendao.Property SimpleName = new org.greenrobot.greendao.Property(14, String.class, "simpleName", false, "SIMPLE_NAME");
        public final static org.greenrobot.greendao.Property SaleQuantity = new org.greenrobot.greendao.Property(15, double.class, "saleQuantity", false, "SALE_QUANTITY");
        public final static org.greenrobot.greendao.Property SaleCount = new org.greenrobot.greendao.Property(16, int.class, "saleCount", false, "SALE_COUNT");
        public final static org.greenrobot.greendao.Property NormalPrice = new org.greenrobot.greendao.Property(17, double.class, "normalPrice", false, "NORMAL_PRICE");
        public final static org.greenrobot.greendao.Property RetailPrice = new org.greenrobot.greendao.Property(18, double.class, "retailPrice", false, "RETAIL_PRICE");
        public final static org.greenrobot.greendao.Property MemberPrice = new org.greenrobot.greendao.Property(19, double.class, "memberPrice", false, "MEMBER_PRICE");
        public final static org.greenrobot.greendao.Property SaleAmt = new org.greenrobot.greendao.Property(20, double.class, "saleAmt", false, "SALE_AMT");
        public final static org.greenrobot.greendao.Property SaleAmtBeforeDis = new org.greenrobot.greendao.Property(21, double.class, "saleAmtBeforeDis", false, "SALE_AMT_BEFORE_DIS");
        public final static org.greenrobot.greendao.Property DiscountAmt = new org.greenrobot.greendao.Property(22, double.class, "discountAmt", false, "DISCOUNT_AMT");
        public final static org.greenrobot.greendao.Property MemNeedScore = new org.greenrobot.greendao.Property(23, double.class, "memNeedScore", false, "MEM_NEED_SCORE");
        public final static org.greenrobot.greendao.Property PromoPlanId = new org.greenrobot.greendao.Property(24, String.class, "promoPlanId", false, "PROMO_PLAN_ID");
        public final static org.greenrobot.greendao.Property RpromoPlanId = new org.greenrobot.greendao.Property(25, String.class, "rpromoPlanId", false, "RPROMO_PLAN_ID");
        public final static org.greenrobot.greendao.Property PromoId = new org.greenrobot.greendao.Property(26, String.class, "promoId", false, "PROMO_ID");
        public final static org.greenrobot.greendao.Property RpromoId = new org.greenrobot.greendao.Property(27, String.class, "rpromoId", false, "RPROMO_ID");
        public final static org.greenrobot.greendao.Property ClsCode = new org.greenrobot.greendao.Property(28, String.class, "clsCode", false, "CLS_CODE");
        public final static org.greenrobot.greendao.Property DeptCode = new org.greenrobot.greendao.Property(29, String.class, "deptCode", false, "DEPT_CODE");
        public final static org.greenrobot.greendao.Property DMerchType = new org.greenrobot.greendao.Property(30, int.class, "dMerchType", false, "D_MERCH_TYPE");
        public final static org.greenrobot.greendao.Property ClearType = new org.greenrobot.greendao.Property(31, int.class, "clearType", false, "CLEAR_TYPE");
        public final static org.greenrobot.greendao.Property MerchType = new org.greenrobot.greendao.Property(32, String.class, "merchType", false, "MERCH_TYPE");
        public final static org.greenrobot.greendao.Property UuId = new org.greenrobot.greendao.Property(33, String.class, "uuId", false, "UU_ID");
        /**
         * Declared as double and stored as REAL, so bindValues writes it with bindDouble and
         * readEntity reads it with getDouble, not as an integer.
         */
        public final static org.greenrobot.greendao.Property IncludeSku = new org.greenrobot.greendao.Property(34, double.class, "includeSku", false, "INCLUDE_SKU");
        public final static org.greenrobot.greendao.Property EorderId = new org.greenrobot.greendao.Property(35, String.class, "eorderId", false, "EORDER_ID");
        public final static org.greenrobot.greendao.Property EorderSubId = new org.greenrobot.greendao.Property(36, String.class, "eorderSubId", false, "EORDER_SUB_ID");
        public final static org.greenrobot.greendao.Property MerchCodeType = new org.greenrobot.greendao.Property(37, int.class, "merchCodeType", false, "MERCH_CODE_TYPE");
        public final static org.greenrobot.greendao.Property MerchInputStyle = new org.greenrobot.greendao.Property(38, int.class, "merchInputStyle", false, "MERCH_INPUT_STYLE");
        public final static org.greenrobot.greendao.Property MerchInputDur = new org.greenrobot.greendao.Property(39, int.class, "merchInputDur", false, "MERCH_INPUT_DUR");
        public final static org.greenrobot.greendao.Property CashierId = new org.greenrobot.greendao.Property(40, int.class, "cashierId", false, "CASHIER_ID");
        public final static org.greenrobot.greendao.Property CashierNo = new org.greenrobot.greendao.Property(41, String.class, "cashierNo", false, "CASHIER_NO");
        public final static org.greenrobot.greendao.Property WeightFlag = new org.greenrobot.greendao.Property(42, int.class, "weightFlag", false, "WEIGHT_FLAG");
        public final static org.greenrobot.greendao.Property OrginalPromoId = new org.greenrobot.greendao.Property(43, String.class, "orginalPromoId", false, "ORGINAL_PROMO_ID");
        public final static org.greenrobot.greendao.Property OrginalMemPromoId = new org.greenrobot.greendao.Property(44, String.class, "orginalMemPromoId", false, "ORGINAL_MEM_PROMO_ID");
        public final static org.greenrobot.greendao.Property OrginalRetailPrice = new org.greenrobot.greendao.Property(45, double.class, "orginalRetailPrice", false, "ORGINAL_RETAIL_PRICE");
        public final static org.greenrobot.greendao.Property SteelyardSaleType = new org.greenrobot.greendao.Property(46, int.class, "steelyardSaleType", false, "STEELYARD_SALE_TYPE");
        /**
         * Last ordinal is 47, so the table has 48 columns in all. That is why the highest
         * statement position in bindValues is 48 and the highest cursor offset in readEntity is
         * offset + 47.
         */
        public final static org.greenrobot.greendao.Property BarCode = new org.greenrobot.greendao.Property(47, String.class, "barCode", false, "BAR_CODE");
    }

    /**
     * Built lazily on the first call to _querySaleTemp_SaleItemTemp and then reused. It is guarded
     * by synchronizing on this DAO while being built.
     */
    private Query<SaleItemTemp> saleTemp_SaleItemTempQuery;

    /**
     * Without a session, DAO features that need a session are not available to this DAO.
     */
    public SaleItemTempDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is handed to AbstractDao, which lets this DAO take part in session-level
     * features such as resolving relationships.
     */
    public SaleItemTempDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives "CREATE TABLE IF NOT EXISTS \"SALE_ITEM_TEMP\" (...", so
        // running it against an existing table does nothing. With false, the statement fails if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 47. The trailing comment on each line gives the
        // ordinal and field it matches. "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
        // assigns a fresh row id when the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_ITEM_TEMP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOR_TOTAL_MONEY\" REAL NOT NULL ," + // 1: norTotalMoney
                "\"VIP_TOTAL_MONEY\" REAL NOT NULL ," + // 2: vipTotalMoney
                "\"IS_SELL\" TEXT," + // 3: isSell
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"SALE_ID\" INTEGER NOT NULL ," + // 5: saleId
                "\"GROUP_NO\" TEXT," + // 6: groupNo
                "\"REGION_NO\" TEXT," + // 7: regionNo
                "\"ORG_NO\" TEXT," + // 8: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 9: posId
                "\"SALE_DT\" TEXT," + // 10: saleDt
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 11: itemId
                "\"SKU\" TEXT," + // 12: sku
                "\"SCAN_PLU\" TEXT," + // 13: scanPlu
                "\"SIMPLE_NAME\" TEXT," + // 14: simpleName
                "\"SALE_QUANTITY\" REAL NOT NULL ," + // 15: saleQuantity
                "\"SALE_COUNT\" INTEGER NOT NULL ," + // 16: saleCount
                "\"NORMAL_PRICE\" REAL NOT NULL ," + // 17: normalPrice
                "\"RETAIL_PRICE\" REAL NOT NULL ," + // 18: retailPrice
                "\"MEMBER_PRICE\" REAL NOT NULL ," + // 19: memberPrice
                "\"SALE_AMT\" REAL NOT NULL ," + // 20: saleAmt
                "\"SALE_AMT_BEFORE_DIS\" REAL NOT NULL ," + // 21: saleAmtBeforeDis
                "\"DISCOUNT_AMT\" REAL NOT NULL ," + // 22: discountAmt
                "\"MEM_NEED_SCORE\" REAL NOT NULL ," + // 23: memNeedScore
                "\"PROMO_PLAN_ID\" TEXT," + // 24: promoPlanId
                "\"RPROMO_PLAN_ID\" TEXT," + // 25: rpromoPlanId
                "\"PROMO_ID\" TEXT," + // 26: promoId
                "\"RPROMO_ID\" TEXT," + // 27: rpromoId
                "\"CLS_CODE\" TEXT," + // 28: clsCode
                "\"DEPT_CODE\" TEXT," + // 29: deptCode
                "\"D_MERCH_TYPE\" INTEGER NOT NULL ," + // 30: dMerchType
                "\"CLEAR_TYPE\" INTEGER NOT NULL ," + // 31: clearType
                "\"MERCH_TYPE\" TEXT," + // 32: merchType
                "\"UU_ID\" TEXT," + // 33: uuId
                "\"INCLUDE_SKU\" REAL NOT NULL ," + // 34: includeSku
                "\"EORDER_ID\" TEXT," + // 35: eorderId
                "\"EORDER_SUB_ID\" TEXT," + // 36: eorderSubId
                "\"MERCH_CODE_TYPE\" INTEGER NOT NULL ," + // 37: merchCodeType
                "\"MERCH_INPUT_STYLE\" INTEGER NOT NULL ," + // 38: merchInputStyle
                "\"MERCH_INPUT_DUR\" INTEGER NOT NULL ," + // 39: merchInputDur
                "\"CASHIER_ID\" INTEGER NOT NULL ," + // 40: cashierId
                "\"CASHIER_NO\" TEXT," + // 41: cashierNo
                "\"WEIGHT_FLAG\" INTEGER NOT NULL ," + // 42: weightFlag
                "\"ORGINAL_PROMO_ID\" TEXT," + // 43: orginalPromoId
                "\"ORGINAL_MEM_PROMO_ID\" TEXT," + // 44: orginalMemPromoId
                "\"ORGINAL_RETAIL_PRICE\" REAL NOT NULL ," + // 45: orginalRetailPrice
                "\"STEELYARD_SALE_TYPE\" INTEGER NOT NULL ," + // 46: steelyardSaleType
                "\"BAR_CODE\" TEXT);"); // 47: barCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Example: ifExists true builds DROP TABLE IF EXISTS "SALE_ITEM_TEMP", which does not fail
        // when the table is absent. Dropping removes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_ITEM_TEMP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleItemTemp entity) {
        // Bindings stay on a reused statement. Clearing first makes every position skipped below
        // (a null id or null string) bind as SQL NULL, not as the value left from the previous
        // entity.
        stmt.clearBindings();
 
        // A null id leaves position 1 NULL, so on insert SQLite assigns the key. A non-null id is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Statement positions are ordinal + 1. Example: NorTotalMoney has ordinal 1, so it goes to
        // position 2; VipTotalMoney has ordinal 2, so it goes to position 3.
        stmt.bindDouble(2, entity.getNorTotalMoney());
        stmt.bindDouble(3, entity.getVipTotalMoney());
 
        // Example of the nullable TEXT pattern: IsSell has ordinal 3, so position 4. If
        // getIsSell() returns null, nothing is bound and the column gets NULL because of
        // clearBindings above.
        String isSell = entity.getIsSell();
        if (isSell != null) {
            stmt.bindString(4, isSell);
        }
        // int fields are widened to long for bindLong. The INTEGER column then holds the same
        // value.
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getSaleId());
 
        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(7, groupNo);
        }
 
        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(8, regionNo);
        }
 
        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(9, orgNo);
        }
        stmt.bindLong(10, entity.getPosId());
 
        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(11, saleDt);
        }
        // ItemId has ordinal 11, so it binds to position 12. Every primitive field is bound on
        // every call, with no null branch.
        stmt.bindLong(12, entity.getItemId());
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(13, sku);
        }
 
        String scanPlu = entity.getScanPlu();
        if (scanPlu != null) {
            stmt.bindString(14, scanPlu);
        }
 
        String simpleName = entity.getSimpleName();
        if (simpleName != null) {
            stmt.bindString(15, simpleName);
        }
        // Positions 16 to 24 hold the quantity, count, price, amount and score fields in
        // Properties order. Only SaleCount among them is an int.
        stmt.bindDouble(16, entity.getSaleQuantity());
        stmt.bindLong(17, entity.getSaleCount());
        stmt.bindDouble(18, entity.getNormalPrice());
        stmt.bindDouble(19, entity.getRetailPrice());
        stmt.bindDouble(20, entity.getMemberPrice());
        stmt.bindDouble(21, entity.getSaleAmt());
        stmt.bindDouble(22, entity.getSaleAmtBeforeDis());
        stmt.bindDouble(23, entity.getDiscountAmt());
        stmt.bindDouble(24, entity.getMemNeedScore());
 
        String promoPlanId = entity.getPromoPlanId();
        if (promoPlanId != null) {
            stmt.bindString(25, promoPlanId);
        }
 
        String rpromoPlanId = entity.getRpromoPlanId();
        if (rpromoPlanId != null) {
            stmt.bindString(26, rpromoPlanId);
        }
 
        String promoId = entity.getPromoId();
        if (promoId != null) {
            stmt.bindString(27, promoId);
        }
 
        String rpromoId = entity.getRpromoId();
        if (rpromoId != null) {
            stmt.bindString(28, rpromoId);
        }
 
        String clsCode = entity.getClsCode();
        if (clsCode != null) {
            stmt.bindString(29, clsCode);
        }
 
        String deptCode = entity.getDeptCode();
        if (deptCode != null) {
            stmt.bindString(30, deptCode);
        }
        // DMerchType and ClearType have ordinals 30 and 31, hence positions 31 and 32.
        stmt.bindLong(31, entity.getDMerchType());
        stmt.bindLong(32, entity.getClearType());
 
        String merchType = entity.getMerchType();
        if (merchType != null) {
            stmt.bindString(33, merchType);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(34, uuId);
        }
        // IncludeSku is bound as a double at position 35, matching its REAL column.
        stmt.bindDouble(35, entity.getIncludeSku());
 
        String eorderId = entity.getEorderId();
        if (eorderId != null) {
            stmt.bindString(36, eorderId);
        }
 
        String eorderSubId = entity.getEorderSubId();
        if (eorderSubId != null) {
            stmt.bindString(37, eorderSubId);
        }
        stmt.bindLong(38, entity.getMerchCodeType());
        stmt.bindLong(39, entity.getMerchInputStyle());
        stmt.bindLong(40, entity.getMerchInputDur());
        stmt.bindLong(41, entity.getCashierId());
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(42, cashierNo);
        }
        stmt.bindLong(43, entity.getWeightFlag());
 
        String orginalPromoId = entity.getOrginalPromoId();
        if (orginalPromoId != null) {
            stmt.bindString(44, orginalPromoId);
        }
 
        String orginalMemPromoId = entity.getOrginalMemPromoId();
        if (orginalMemPromoId != null) {
            stmt.bindString(45, orginalMemPromoId);
        }
        // OrginalRetailPrice has ordinal 45, so position 46. SteelyardSaleType follows at 47.
        stmt.bindDouble(46, entity.getOrginalRetailPrice());
        stmt.bindLong(47, entity.getSteelyardSaleType());
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            // BarCode has ordinal 47, so it takes position 48, the last parameter of the insert
            // statement.
            stmt.bindString(48, barCode);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * column change must be made in both methods with identical positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleItemTemp entity) {
        // Clearing is needed here for the same reason as in the other overload: skipped positions
        // must end up NULL.
        stmt.clearBindings();
 
        // A null id leaves position 1 unbound, so SQLite picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getNorTotalMoney());
        stmt.bindDouble(3, entity.getVipTotalMoney());
 
        String isSell = entity.getIsSell();
        if (isSell != null) {
            stmt.bindString(4, isSell);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getSaleId());
 
        String groupNo = entity.getGroupNo();
        if (groupNo != null) {
            stmt.bindString(7, groupNo);
        }
 
        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(8, regionNo);
        }
 
        String orgNo = entity.getOrgNo();
        if (orgNo != null) {
            stmt.bindString(9, orgNo);
        }
        stmt.bindLong(10, entity.getPosId());
 
        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(11, saleDt);
        }
        stmt.bindLong(12, entity.getItemId());
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(13, sku);
        }
 
        String scanPlu = entity.getScanPlu();
        if (scanPlu != null) {
            stmt.bindString(14, scanPlu);
        }
 
        String simpleName = entity.getSimpleName();
        if (simpleName != null) {
            stmt.bindString(15, simpleName);
        }
        // Positions 16 to 24 mirror the other overload exactly.
        stmt.bindDouble(16, entity.getSaleQuantity());
        stmt.bindLong(17, entity.getSaleCount());
        stmt.bindDouble(18, entity.getNormalPrice());
        stmt.bindDouble(19, entity.getRetailPrice());
        stmt.bindDouble(20, entity.getMemberPrice());
        stmt.bindDouble(21, entity.getSaleAmt());
        stmt.bindDouble(22, entity.getSaleAmtBeforeDis());
        stmt.bindDouble(23, entity.getDiscountAmt());
        stmt.bindDouble(24, entity.getMemNeedScore());
 
        String promoPlanId = entity.getPromoPlanId();
        if (promoPlanId != null) {
            stmt.bindString(25, promoPlanId);
        }
 
        String rpromoPlanId = entity.getRpromoPlanId();
        if (rpromoPlanId != null) {
            stmt.bindString(26, rpromoPlanId);
        }
 
        String promoId = entity.getPromoId();
        if (promoId != null) {
            stmt.bindString(27, promoId);
        }
 
        String rpromoId = entity.getRpromoId();
        if (rpromoId != null) {
            stmt.bindString(28, rpromoId);
        }
 
        String clsCode = entity.getClsCode();
        if (clsCode != null) {
            stmt.bindString(29, clsCode);
        }
 
        String deptCode = entity.getDeptCode();
        if (deptCode != null) {
            stmt.bindString(30, deptCode);
        }
        stmt.bindLong(31, entity.getDMerchType());
        stmt.bindLong(32, entity.getClearType());
 
        String merchType = entity.getMerchType();
        if (merchType != null) {
            stmt.bindString(33, merchType);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(34, uuId);
        }
        stmt.bindDouble(35, entity.getIncludeSku());
 
        String eorderId = entity.getEorderId();
        if (eorderId != null) {
            stmt.bindString(36, eorderId);
        }
 
        String eorderSubId = entity.getEorderSubId();
        if (eorderSubId != null) {
            stmt.bindString(37, eorderSubId);
        }
        stmt.bindLong(38, entity.getMerchCodeType());
        stmt.bindLong(39, entity.getMerchInputStyle());
        stmt.bindLong(40, entity.getMerchInputDur());
        stmt.bindLong(41, entity.getCashierId());
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(42, cashierNo);
        }
        stmt.bindLong(43, entity.getWeightFlag());
 
        String orginalPromoId = entity.getOrginalPromoId();
        if (orginalPromoId != null) {
            stmt.bindString(44, orginalPromoId);
        }
 
        String orginalMemPromoId = entity.getOrginalMemPromoId();
        if (orginalMemPromoId != null) {
            stmt.bindString(45, orginalMemPromoId);
        }
        stmt.bindDouble(46, entity.getOrginalRetailPrice());
        stmt.bindLong(47, entity.getSteelyardSaleType());
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            // Position 48 is the final column, barCode, as in the other overload.
            stmt.bindString(48, barCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first selected column, at the given offset. A NULL value gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SaleItemTemp readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order and must match the parameter order of
        // SaleItemTemp's constructor. Nullable TEXT columns and the id are checked with isNull
        // first; primitive columns are read directly. Example: with offset 3, because three
        // earlier columns come first in a joined row, norTotalMoney is read from cursor column 4.
        SaleItemTemp entity = new SaleItemTemp(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // norTotalMoney
            cursor.getDouble(offset + 2), // vipTotalMoney
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isSell
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // saleId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // regionNo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orgNo
            cursor.getInt(offset + 9), // posId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // saleDt
            cursor.getInt(offset + 11), // itemId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sku
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scanPlu
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // simpleName
            cursor.getDouble(offset + 15), // saleQuantity
            cursor.getInt(offset + 16), // saleCount
            cursor.getDouble(offset + 17), // normalPrice
            cursor.getDouble(offset + 18), // retailPrice
            cursor.getDouble(offset + 19), // memberPrice
            cursor.getDouble(offset + 20), // saleAmt
            cursor.getDouble(offset + 21), // saleAmtBeforeDis
            cursor.getDouble(offset + 22), // discountAmt
            cursor.getDouble(offset + 23), // memNeedScore
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // promoPlanId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // rpromoPlanId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // promoId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // rpromoId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // clsCode
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // deptCode
            cursor.getInt(offset + 30), // dMerchType
            cursor.getInt(offset + 31), // clearType
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // merchType
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // uuId
            cursor.getDouble(offset + 34), // includeSku
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // eorderId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // eorderSubId
            cursor.getInt(offset + 37), // merchCodeType
            cursor.getInt(offset + 38), // merchInputStyle
            cursor.getInt(offset + 39), // merchInputDur
            cursor.getInt(offset + 40), // cashierId
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // cashierNo
            cursor.getInt(offset + 42), // weightFlag
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // orginalPromoId
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // orginalMemPromoId
            cursor.getDouble(offset + 45), // orginalRetailPrice
            cursor.getInt(offset + 46), // steelyardSaleType
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47) // barCode
        );
        // A new object is returned on each call. Reusing an existing instance is done by the
        // three-argument readEntity below.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SaleItemTemp entity, int offset) {
        // Overwrites every field of an entity that already exists, using the same offsets as the
        // constructor-based readEntity. The two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNorTotalMoney(cursor.getDouble(offset + 1));
        entity.setVipTotalMoney(cursor.getDouble(offset + 2));
        // NULL in IS_SELL sets the field to null, so a value left from earlier in this object does
        // not remain.
        entity.setIsSell(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setSaleId(cursor.getInt(offset + 5));
        entity.setGroupNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRegionNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrgNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPosId(cursor.getInt(offset + 9));
        entity.setSaleDt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemId(cursor.getInt(offset + 11));
        entity.setSku(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScanPlu(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSimpleName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSaleQuantity(cursor.getDouble(offset + 15));
        entity.setSaleCount(cursor.getInt(offset + 16));
        entity.setNormalPrice(cursor.getDouble(offset + 17));
        entity.setRetailPrice(cursor.getDouble(offset + 18));
        entity.setMemberPrice(cursor.getDouble(offset + 19));
        entity.setSaleAmt(cursor.getDouble(offset + 20));
        entity.setSaleAmtBeforeDis(cursor.getDouble(offset + 21));
        entity.setDiscountAmt(cursor.getDouble(offset + 22));
        entity.setMemNeedScore(cursor.getDouble(offset + 23));
        entity.setPromoPlanId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setRpromoPlanId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPromoId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setRpromoId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setClsCode(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDeptCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Primitive columns are copied with no null check, matching their NOT NULL schema.
        entity.setDMerchType(cursor.getInt(offset + 30));
        entity.setClearType(cursor.getInt(offset + 31));
        entity.setMerchType(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setUuId(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIncludeSku(cursor.getDouble(offset + 34));
        entity.setEorderId(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setEorderSubId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMerchCodeType(cursor.getInt(offset + 37));
        entity.setMerchInputStyle(cursor.getInt(offset + 38));
        entity.setMerchInputDur(cursor.getInt(offset + 39));
        entity.setCashierId(cursor.getInt(offset + 40));
        entity.setCashierNo(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setWeightFlag(cursor.getInt(offset + 42));
        entity.setOrginalPromoId(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setOrginalMemPromoId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setOrginalRetailPrice(cursor.getDouble(offset + 45));
        entity.setSteelyardSaleType(cursor.getInt(offset + 46));
        // BarCode at offset + 47 is the last column read, so the cursor must hold at least offset
        // + 48 columns.
        entity.setBarCode(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SaleItemTemp entity, long rowId) {
        // After an insert the row id SQLite assigned is stored in the entity. Later updates,
        // deletes and hasKey then see it as persisted. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SaleItemTemp entity) {
        // Returns null for a null entity instead of failing. Otherwise it returns the entity's id,
        // which is itself null before the first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SaleItemTemp entity) {
        // An entity counts as having a key exactly when its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update entities of this type in place and refresh them
        // from the database.
        return true;
    }
    
    /** Internal query to resolve the "saleItemTemp" to-many relationship of SaleTemp. */
    public List<SaleItemTemp> _querySaleTemp_SaleItemTemp(int saleId) {
        // Locking on this DAO means concurrent first calls build the query only once. Later calls
        // find the field already set and skip the build.
        synchronized (this) {
            if (saleTemp_SaleItemTempQuery == null) {
                QueryBuilder<SaleItemTemp> queryBuilder = queryBuilder();
                // The equality condition on SALE_ID is the query's only parameter, index 0. Its
                // value is given on each call through setParameter below, not fixed here.
                queryBuilder.where(Properties.SaleId.eq(null));
                saleTemp_SaleItemTempQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance bound to the calling thread. Setting the
        // parameter on it does not change the cached query that other threads use.
        Query<SaleItemTemp> query = saleTemp_SaleItemTempQuery.forCurrentThread();
        // The int saleId fills parameter 0, the SALE_ID condition. Example: saleId 7 selects every
        // row whose SALE_ID is 7.
        query.setParameter(0, saleId);
        // Runs the query and loads every matching row through readEntity. If no row has that
        // SALE_ID, the list is empty.
        return query.list();
    }

}
