/*
 * Maps SaleItem objects to rows of the SALE_ITEM SQLite table and back through greenDAO's
 * AbstractDao, keyed by a Long id. The Properties ordinals, the column order in createTable, the
 * 1-based parameter indexes in both bindValues overloads and the cursor offsets in readEntity all
 * follow one column order, so a column that is added or moved must change in every one of them
 * together. Writes go from entity through bindValues into a statement, and reads go from a cursor
 * through readEntity. After an insert, the new row id comes back through updateKeyAfterInsert.
 * _querySale_SaleItem lists the items of one sale by SALE_ID, using one cached query shared across
 * threads.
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
 * <b>功能描述：</b>交易明细表 <br>
 */
public class SaleItemDao extends AbstractDao<SaleItem, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable below.
     */
    public static final String TABLENAME = "SALE_ITEM";

    /**
     * Each Property holds an ordinal, the Java type, the entity field name, a primary-key flag and
     * the SQL column name. The ordinal is the cursor column read in readEntity (offset + ordinal)
     * and is one less than the parameter index in bindValues. For example, SaleId has ordinal 1,
     * is read at offset + 1 and is bound at index 2. These objects also build query conditions, as
     * in _querySale_SaleItem.
     */
    public static class Properties {

        /**
         * The only property with the primary-key flag set. Its column is "_id", and the Long type
         * lets an unsaved entity carry null until an insert assigns a row id.
         */
        public static final org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        /**
         * Declared int and stored as INTEGER NOT NULL; _querySale_SaleItem filters on this column
         * to find the items of one sale.
         */
        public static final org.greenrobot.greendao.Property SaleId = new org.greenrobot.greendao.Property(1, int.class, "saleId", false, "SALE_ID");
        public static final org.greenrobot.greendao.Property GroupNo = new org.greenrobot.greendao.Property(2, String.class, "groupNo", false, "GROUP_NO");
        public static final org.greenrobot.greendao.Property RegionNo = new org.greenrobot.greendao.Property(3, String.class, "regionNo", false, "REGION_NO");
        public static final org.greenrobot.greendao.Property OrgNo = new org.greenrobot.greendao.Property(4, String.class, "orgNo", false, "ORG_NO");
        public static final org.greenrobot.greendao.Property PosId = new org.greenrobot.greendao.Property(5, int.class, "posId", false, "POS_ID");
        public static final org.greenrobot.greendao.Property SaleDt = new org.greenrobot.greendao.Property(6, String.class, "saleDt", false, "SALE_DT");
        public static final org.greenrobot.greendao.Property ItemId = new org.greenrobot.greendao.Property(7, int.class, "itemId", false, "ITEM_ID");
        public static final org.greenrobot.greendao.Property Sku = new org.greenrobot.greendao.Property(8, String.class, "sku", false, "SKU");
        public static final org.greenrobot.greendao.Property ScanPlu = new org.greenrobot.greendao.Property(9, String.class, "scanPlu", false, "SCAN_PLU");
        public static final org.greenrobot.greendao.Property SimpleName = new org.greenrobot.greendao.Property(10, String.class, "simpleName", false, "SIMPLE_NAME");
        /**
         * Primitive properties like this double map to NOT NULL columns, so bindValues binds them
         * without a null branch and readEntity reads them without an isNull check.
         */
        public static final org.greenrobot.greendao.Property SaleQuantity = new org.greenrobot.greendao.Property(11, double.class, "saleQuantity", false, "SALE_QUANTITY");
        public static final org.greenrobot.greendao.Property SaleCount = new org.greenrobot.greendao.Property(12, int.class, "saleCount", false, "SALE_COUNT");
        public static final org.greenrobot.greendao.Property NormalPrice = new org.greenrobot.greendao.Property(13, double.class, "normalPrice", false, "NORMAL_PRICE");
        public static final org.greenrobot.greendao.Property RetailPrice = new org.greenrobot.greendao.Property(14, double.class, "retailPrice", false, "RETAIL_PRICE");
        public static final org.greenrobot.greendao.Property MemberPrice = new org.greenrobot.greendao.Property(15, double.class, "memberPrice", false, "MEMBER_PRICE");
        public static final org.greenrobot.greendao.Property SaleAmt = new org.greenrobot.greendao.Property(16, double.class, "saleAmt", false, "SALE_AMT");
        public static final org.greenrobot.greendao.Property SaleAmtBeforeDis = new org.greenrobot.greendao.Property(17, double.class, "saleAmtBeforeDis", false, "SALE_AMT_BEFORE_DIS");
        public static final org.greenrobot.greendao.Property DiscountAmt = new org.greenrobot.greendao.Property(18, double.class, "discountAmt", false, "DISCOUNT_AMT");
        public static final org.greenrobot.greendao.Property MemNeedScore = new org.greenrobot.greendao.Property(19, double.class, "memNeedScore", false, "MEM_NEED_SCORE");
        public static final org.greenrobot.greendao.Property PromoPlanId = new org.greenrobot.greendao.Property(20, String.class, "promoPlanId", false, "PROMO_PLAN_ID");
        public static final org.greenrobot.greendao.Property RpromoPlanId = new org.greenrobot.greendao.Property(21, String.class, "rpromoPlanId", false, "RPROMO_PLAN_ID");
        public static final org.greenrobot.greendao.Property PromoId = new org.greenrobot.greendao.Property(22, String.class, "promoId", false, "PROMO_ID");
        public static final org.greenrobot.greendao.Property RpromoId = new org.greenrobot.greendao.Property(23, String.class, "rpromoId", false, "RPROMO_ID");
        public static final org.greenrobot.greendao.Property ClsCode = new org.greenrobot.greendao.Property(24, String.class, "clsCode", false, "CLS_CODE");
        public static final org.greenrobot.greendao.Property DeptCode = new org.greenrobot.greendao.Property(25, String.class, "deptCode", false, "DEPT_CODE");
        public static final org.greenrobot.greendao.Property DMerchType = new org.greenrobot.greendao.Property(26, int.class, "dMerchType", false, "D_MERCH_TYPE");
        public static final org.greenrobot.greendao.Property ClearType = new org.greenrobot.greendao.Property(27, int.class, "clearType", false, "CLEAR_TYPE");
        public static final org.greenrobot.greendao.Property MerchType = new org.greenrobot.greendao.Property(28, String.class, "merchType", false, "MERCH_TYPE");
        public static final org.greenrobot.greendao.Property UuId = new org.greenrobot.greendao.Property(29, String.class, "uuId", false, "UU_ID");
        public static final org.greenrobot.greendao.Property IncludeSku = new org.greenrobot.greendao.Property(30, double.class, "includeSku", false, "INCLUDE_SKU");
        public static final org.greenrobot.greendao.Property EorderId = new org.greenrobot.greendao.Property(31, String.class, "eorderId", false, "EORDER_ID");
        public static final org.greenrobot.greendao.Property EorderSubId = new org.greenrobot.greendao.Property(32, String.class, "eorderSubId", false, "EORDER_SUB_ID");
        public static final org.greenrobot.greendao.Property MerchCodeType = new org.greenrobot.greendao.Property(33, int.class, "merchCodeType", false, "MERCH_CODE_TYPE");
        public static final org.greenrobot.greendao.Property MerchInputStyle = new org.greenrobot.greendao.Property(34, int.class, "merchInputStyle", false, "MERCH_INPUT_STYLE");
        public static final org.greenrobot.greendao.Property MerchInputDur = new org.greenrobot.greendao.Property(35, int.class, "merchInputDur", false, "MERCH_INPUT_DUR");
        public static final org.greenrobot.greendao.Property CashierId = new org.greenrobot.greendao.Property(36, int.class, "cashierId", false, "CASHIER_ID");
        public static final org.greenrobot.greendao.Property CashierNo = new org.greenrobot.greendao.Property(37, String.class, "cashierNo", false, "CASHIER_NO");
        public static final org.greenrobot.greendao.Property WeightFlag = new org.greenrobot.greendao.Property(38, int.class, "weightFlag", false, "WEIGHT_FLAG");
        public static final org.greenrobot.greendao.Property OrginalPromoId = new org.greenrobot.greendao.Property(39, String.class, "orginalPromoId", false, "ORGINAL_PROMO_ID");
        public static final org.greenrobot.greendao.Property OrginalMemPromoId = new org.greenrobot.greendao.Property(40, String.class, "orginalMemPromoId", false, "ORGINAL_MEM_PROMO_ID");
        public static final org.greenrobot.greendao.Property OrginalRetailPrice = new org.greenrobot.greendao.Property(41, double.class, "orginalRetailPrice", false, "ORGINAL_RETAIL_PRICE");
        public static final org.greenrobot.greendao.Property SteelyardSaleType = new org.greenrobot.greendao.Property(42, int.class, "steelyardSaleType", false, "STEELYARD_SALE_TYPE");
        /**
         * Highest ordinal, 43, so it is the 44th column: bound at index 44 and read at offset +
         * 43. A new property would take ordinal 44 and parameter index 45.
         */
        public static final org.greenrobot.greendao.Property BarCode = new org.greenrobot.greendao.Property(43, String.class, "barCode", false, "BAR_CODE");
    };

    /**
     * Built on the first call to _querySale_SaleItem and reused afterwards; it is created inside a
     * block synchronized on this DAO.
     */
    private Query<SaleItem> sale_SaleItemQuery;

    /**
     * Both constructors only forward to AbstractDao; the second also hands over the DaoSession
     * this DAO belongs to.
     */
    public SaleItemDao(DaoConfig config) {
        super(config);
    }
    
    public SaleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals given in the trailing comments.
        // Primitive fields get NOT NULL, and the binds for them always supply a value. TEXT
        // columns accept NULL, which is how a null String field is stored. _id is INTEGER PRIMARY
        // KEY AUTOINCREMENT, so it aliases SQLite's rowid and ids of deleted rows are not handed
        // out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SALE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SALE_ID\" INTEGER NOT NULL ," + // 1: saleId
                "\"GROUP_NO\" TEXT," + // 2: groupNo
                "\"REGION_NO\" TEXT," + // 3: regionNo
                "\"ORG_NO\" TEXT," + // 4: orgNo
                "\"POS_ID\" INTEGER NOT NULL ," + // 5: posId
                "\"SALE_DT\" TEXT," + // 6: saleDt
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 7: itemId
                "\"SKU\" TEXT," + // 8: sku
                "\"SCAN_PLU\" TEXT," + // 9: scanPlu
                "\"SIMPLE_NAME\" TEXT," + // 10: simpleName
                "\"SALE_QUANTITY\" REAL NOT NULL ," + // 11: saleQuantity
                "\"SALE_COUNT\" INTEGER NOT NULL ," + // 12: saleCount
                "\"NORMAL_PRICE\" REAL NOT NULL ," + // 13: normalPrice
                "\"RETAIL_PRICE\" REAL NOT NULL ," + // 14: retailPrice
                "\"MEMBER_PRICE\" REAL NOT NULL ," + // 15: memberPrice
                "\"SALE_AMT\" REAL NOT NULL ," + // 16: saleAmt
                "\"SALE_AMT_BEFORE_DIS\" REAL NOT NULL ," + // 17: saleAmtBeforeDis
                "\"DISCOUNT_AMT\" REAL NOT NULL ," + // 18: discountAmt
                "\"MEM_NEED_SCORE\" REAL NOT NULL ," + // 19: memNeedScore
                "\"PROMO_PLAN_ID\" TEXT," + // 20: promoPlanId
                "\"RPROMO_PLAN_ID\" TEXT," + // 21: rpromoPlanId
                "\"PROMO_ID\" TEXT," + // 22: promoId
                "\"RPROMO_ID\" TEXT," + // 23: rpromoId
                "\"CLS_CODE\" TEXT," + // 24: clsCode
                "\"DEPT_CODE\" TEXT," + // 25: deptCode
                "\"D_MERCH_TYPE\" INTEGER NOT NULL ," + // 26: dMerchType
                "\"CLEAR_TYPE\" INTEGER NOT NULL ," + // 27: clearType
                "\"MERCH_TYPE\" TEXT," + // 28: merchType
                "\"UU_ID\" TEXT," + // 29: uuId
                "\"INCLUDE_SKU\" REAL NOT NULL ," + // 30: includeSku
                "\"EORDER_ID\" TEXT," + // 31: eorderId
                "\"EORDER_SUB_ID\" TEXT," + // 32: eorderSubId
                "\"MERCH_CODE_TYPE\" INTEGER NOT NULL ," + // 33: merchCodeType
                "\"MERCH_INPUT_STYLE\" INTEGER NOT NULL ," + // 34: merchInputStyle
                "\"MERCH_INPUT_DUR\" INTEGER NOT NULL ," + // 35: merchInputDur
                "\"CASHIER_ID\" INTEGER NOT NULL ," + // 36: cashierId
                "\"CASHIER_NO\" TEXT," + // 37: cashierNo
                "\"WEIGHT_FLAG\" INTEGER NOT NULL ," + // 38: weightFlag
                "\"ORGINAL_PROMO_ID\" TEXT," + // 39: orginalPromoId
                "\"ORGINAL_MEM_PROMO_ID\" TEXT," + // 40: orginalMemPromoId
                "\"ORGINAL_RETAIL_PRICE\" REAL NOT NULL ," + // 41: orginalRetailPrice
                "\"STEELYARD_SALE_TYPE\" INTEGER NOT NULL ," + // 42: steelyardSaleType
                "\"BAR_CODE\" TEXT);"); // 43: barCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a table that is not there does not
        // fail; with false, execSQL raises an SQL error in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SALE_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from one entity, through greenDAO's DatabaseStatement
     * wrapper. The parameter index is the Property ordinal + 1 because SQLite parameters count
     * from 1. The SQLiteStatement overload below repeats the same steps.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SaleItem entity) {
        // Statements are reused from one row to the next, so earlier values are wiped first. Any
        // parameter skipped below then stays NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        // A null id is left unbound, hence NULL, and SQLite picks the next row id for _id. A
        // non-null id is written as given, so inserting it again collides with the existing row's
        // primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // int fields go through bindLong, widened to long; they cannot be null, so no check is
        // needed.
        stmt.bindLong(2, entity.getSaleId());
 
        // Every String field follows this pattern: it is bound only when non-null, and otherwise
        // stays NULL from clearBindings. An empty string is non-null and is bound like any other
        // value.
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
        stmt.bindLong(8, entity.getItemId());
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(9, sku);
        }
 
        String scanPlu = entity.getScanPlu();
        if (scanPlu != null) {
            stmt.bindString(10, scanPlu);
        }
 
        String simpleName = entity.getSimpleName();
        if (simpleName != null) {
            stmt.bindString(11, simpleName);
        }
        // The numeric fields at indexes 12 to 20 are all bound unconditionally because they are
        // primitives and their columns are NOT NULL.
        stmt.bindDouble(12, entity.getSaleQuantity());
        stmt.bindLong(13, entity.getSaleCount());
        stmt.bindDouble(14, entity.getNormalPrice());
        stmt.bindDouble(15, entity.getRetailPrice());
        stmt.bindDouble(16, entity.getMemberPrice());
        stmt.bindDouble(17, entity.getSaleAmt());
        stmt.bindDouble(18, entity.getSaleAmtBeforeDis());
        stmt.bindDouble(19, entity.getDiscountAmt());
        stmt.bindDouble(20, entity.getMemNeedScore());
 
        String promoPlanId = entity.getPromoPlanId();
        if (promoPlanId != null) {
            stmt.bindString(21, promoPlanId);
        }
 
        String rpromoPlanId = entity.getRpromoPlanId();
        if (rpromoPlanId != null) {
            stmt.bindString(22, rpromoPlanId);
        }
 
        String promoId = entity.getPromoId();
        if (promoId != null) {
            stmt.bindString(23, promoId);
        }
 
        String rpromoId = entity.getRpromoId();
        if (rpromoId != null) {
            stmt.bindString(24, rpromoId);
        }
 
        String clsCode = entity.getClsCode();
        if (clsCode != null) {
            stmt.bindString(25, clsCode);
        }
 
        String deptCode = entity.getDeptCode();
        if (deptCode != null) {
            stmt.bindString(26, deptCode);
        }
        // Both are INTEGER columns fed from int fields, so swapping these two indexes would still
        // run while storing each value in the other's column.
        stmt.bindLong(27, entity.getDMerchType());
        stmt.bindLong(28, entity.getClearType());
 
        String merchType = entity.getMerchType();
        if (merchType != null) {
            stmt.bindString(29, merchType);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(30, uuId);
        }
        // INCLUDE_SKU is a REAL column, so this field uses bindDouble even though it sits between
        // text columns.
        stmt.bindDouble(31, entity.getIncludeSku());
 
        String eorderId = entity.getEorderId();
        if (eorderId != null) {
            stmt.bindString(32, eorderId);
        }
 
        String eorderSubId = entity.getEorderSubId();
        if (eorderSubId != null) {
            stmt.bindString(33, eorderSubId);
        }
        stmt.bindLong(34, entity.getMerchCodeType());
        stmt.bindLong(35, entity.getMerchInputStyle());
        stmt.bindLong(36, entity.getMerchInputDur());
        stmt.bindLong(37, entity.getCashierId());
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(38, cashierNo);
        }
        stmt.bindLong(39, entity.getWeightFlag());
 
        String orginalPromoId = entity.getOrginalPromoId();
        if (orginalPromoId != null) {
            stmt.bindString(40, orginalPromoId);
        }
 
        String orginalMemPromoId = entity.getOrginalMemPromoId();
        if (orginalMemPromoId != null) {
            stmt.bindString(41, orginalMemPromoId);
        }
        // Index 42 is ORGINAL_RETAIL_PRICE (ordinal 41), a REAL NOT NULL column.
        stmt.bindDouble(42, entity.getOrginalRetailPrice());
        stmt.bindLong(43, entity.getSteelyardSaleType());
 
        // Last parameter, index 44, one per property. A new column needs a new bind at 45 here and
        // in the SQLiteStatement overload.
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(44, barCode);
        }
    }

    /**
     * The same binding for a raw Android SQLiteStatement. Its indexes, null checks and bind types
     * must stay in step with the DatabaseStatement version above, or rows written by the two paths
     * would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaleItem entity) {
        // Clears earlier values here too, so skipped nullable parameters are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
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
        stmt.bindLong(6, entity.getPosId());
 
        String saleDt = entity.getSaleDt();
        if (saleDt != null) {
            stmt.bindString(7, saleDt);
        }
        stmt.bindLong(8, entity.getItemId());
 
        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(9, sku);
        }
 
        String scanPlu = entity.getScanPlu();
        if (scanPlu != null) {
            stmt.bindString(10, scanPlu);
        }
 
        String simpleName = entity.getSimpleName();
        if (simpleName != null) {
            stmt.bindString(11, simpleName);
        }
        stmt.bindDouble(12, entity.getSaleQuantity());
        stmt.bindLong(13, entity.getSaleCount());
        stmt.bindDouble(14, entity.getNormalPrice());
        stmt.bindDouble(15, entity.getRetailPrice());
        stmt.bindDouble(16, entity.getMemberPrice());
        stmt.bindDouble(17, entity.getSaleAmt());
        stmt.bindDouble(18, entity.getSaleAmtBeforeDis());
        stmt.bindDouble(19, entity.getDiscountAmt());
        stmt.bindDouble(20, entity.getMemNeedScore());
 
        String promoPlanId = entity.getPromoPlanId();
        if (promoPlanId != null) {
            stmt.bindString(21, promoPlanId);
        }
 
        String rpromoPlanId = entity.getRpromoPlanId();
        if (rpromoPlanId != null) {
            stmt.bindString(22, rpromoPlanId);
        }
 
        String promoId = entity.getPromoId();
        if (promoId != null) {
            stmt.bindString(23, promoId);
        }
 
        String rpromoId = entity.getRpromoId();
        if (rpromoId != null) {
            stmt.bindString(24, rpromoId);
        }
 
        String clsCode = entity.getClsCode();
        if (clsCode != null) {
            stmt.bindString(25, clsCode);
        }
 
        String deptCode = entity.getDeptCode();
        if (deptCode != null) {
            stmt.bindString(26, deptCode);
        }
        stmt.bindLong(27, entity.getDMerchType());
        stmt.bindLong(28, entity.getClearType());
 
        String merchType = entity.getMerchType();
        if (merchType != null) {
            stmt.bindString(29, merchType);
        }
 
        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(30, uuId);
        }
        stmt.bindDouble(31, entity.getIncludeSku());
 
        String eorderId = entity.getEorderId();
        if (eorderId != null) {
            stmt.bindString(32, eorderId);
        }
 
        String eorderSubId = entity.getEorderSubId();
        if (eorderSubId != null) {
            stmt.bindString(33, eorderSubId);
        }
        stmt.bindLong(34, entity.getMerchCodeType());
        stmt.bindLong(35, entity.getMerchInputStyle());
        stmt.bindLong(36, entity.getMerchInputDur());
        stmt.bindLong(37, entity.getCashierId());
 
        String cashierNo = entity.getCashierNo();
        if (cashierNo != null) {
            stmt.bindString(38, cashierNo);
        }
        stmt.bindLong(39, entity.getWeightFlag());
 
        String orginalPromoId = entity.getOrginalPromoId();
        if (orginalPromoId != null) {
            stmt.bindString(40, orginalPromoId);
        }
 
        String orginalMemPromoId = entity.getOrginalMemPromoId();
        if (orginalMemPromoId != null) {
            stmt.bindString(41, orginalMemPromoId);
        }
        // Same index-to-column pairing as the first overload: 42 is the REAL price and 43 the int
        // sale type.
        stmt.bindDouble(42, entity.getOrginalRetailPrice());
        stmt.bindLong(43, entity.getSteelyardSaleType());
 
        String barCode = entity.getBarCode();
        if (barCode != null) {
            stmt.bindString(44, barCode);
        }
    }

    /**
     * Reads only the key column at offset + 0 and returns null instead of 0 when that column is
     * NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /**
     * Builds a new SaleItem from the current cursor row. offset is the index of the first
     * SALE_ITEM column, so the row can be read even when these columns follow others in the
     * cursor. For example, with offset 5, saleId comes from column 6 and barCode from column 48.
     * _id and TEXT columns use isNull checks, while primitive columns are read directly because
     * the table declares them NOT NULL.
     */
    @Override
    public SaleItem readEntity(Cursor cursor, int offset) {
        // Arguments go to the SaleItem constructor by position in ordinal order. Swapping two of
        // the same type, such as adjacent doubles, would compile and silently mix up values.
        SaleItem entity = new SaleItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // saleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // regionNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orgNo
            cursor.getInt(offset + 5), // posId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // saleDt
            cursor.getInt(offset + 7), // itemId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sku
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scanPlu
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // simpleName
            cursor.getDouble(offset + 11), // saleQuantity
            cursor.getInt(offset + 12), // saleCount
            cursor.getDouble(offset + 13), // normalPrice
            cursor.getDouble(offset + 14), // retailPrice
            cursor.getDouble(offset + 15), // memberPrice
            cursor.getDouble(offset + 16), // saleAmt
            cursor.getDouble(offset + 17), // saleAmtBeforeDis
            cursor.getDouble(offset + 18), // discountAmt
            cursor.getDouble(offset + 19), // memNeedScore
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // promoPlanId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // rpromoPlanId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // promoId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // rpromoId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // clsCode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // deptCode
            cursor.getInt(offset + 26), // dMerchType
            cursor.getInt(offset + 27), // clearType
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // merchType
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // uuId
            cursor.getDouble(offset + 30), // includeSku
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // eorderId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // eorderSubId
            cursor.getInt(offset + 33), // merchCodeType
            cursor.getInt(offset + 34), // merchInputStyle
            cursor.getInt(offset + 35), // merchInputDur
            cursor.getInt(offset + 36), // cashierId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // cashierNo
            cursor.getInt(offset + 38), // weightFlag
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // orginalPromoId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // orginalMemPromoId
            cursor.getDouble(offset + 41), // orginalRetailPrice
            cursor.getInt(offset + 42), // steelyardSaleType
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // barCode
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current row, with the same offsets and
     * null handling as the constructor version. This refreshes an object already in memory instead
     * of creating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, SaleItem entity, int offset) {
        // The id is set too, so an entity filled from a different row takes on that row's key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSaleId(cursor.getInt(offset + 1));
        entity.setGroupNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegionNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrgNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosId(cursor.getInt(offset + 5));
        entity.setSaleDt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemId(cursor.getInt(offset + 7));
        entity.setSku(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScanPlu(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSimpleName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSaleQuantity(cursor.getDouble(offset + 11));
        entity.setSaleCount(cursor.getInt(offset + 12));
        entity.setNormalPrice(cursor.getDouble(offset + 13));
        entity.setRetailPrice(cursor.getDouble(offset + 14));
        entity.setMemberPrice(cursor.getDouble(offset + 15));
        entity.setSaleAmt(cursor.getDouble(offset + 16));
        entity.setSaleAmtBeforeDis(cursor.getDouble(offset + 17));
        entity.setDiscountAmt(cursor.getDouble(offset + 18));
        entity.setMemNeedScore(cursor.getDouble(offset + 19));
        entity.setPromoPlanId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRpromoPlanId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPromoId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRpromoId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setClsCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeptCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDMerchType(cursor.getInt(offset + 26));
        entity.setClearType(cursor.getInt(offset + 27));
        entity.setMerchType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setUuId(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIncludeSku(cursor.getDouble(offset + 30));
        entity.setEorderId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setEorderSubId(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMerchCodeType(cursor.getInt(offset + 33));
        entity.setMerchInputStyle(cursor.getInt(offset + 34));
        entity.setMerchInputDur(cursor.getInt(offset + 35));
        entity.setCashierId(cursor.getInt(offset + 36));
        entity.setCashierNo(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setWeightFlag(cursor.getInt(offset + 38));
        entity.setOrginalPromoId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOrginalMemPromoId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setOrginalRetailPrice(cursor.getDouble(offset + 41));
        entity.setSteelyardSaleType(cursor.getInt(offset + 42));
        // Last column, offset + 43. A column added to the table needs a matching setter here as
        // well as in the constructor call above.
        entity.setBarCode(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
     }
    
    /**
     * After an insert, the row id SQLite returns is written into the entity and returned as its
     * key. Because _id is INTEGER PRIMARY KEY, the row id and _id are the same value. For example,
     * if 41 is the largest id ever used, an insert with a null id gets rowId 42 and the entity's
     * id becomes 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(SaleItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception. A non-null entity that was never
     * inserted can also return null here.
     */
    @Override
    public Long getKey(SaleItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries a key. It calls getId directly, so, unlike
     * getKey, it expects a non-null entity.
     */
    @Override
    public boolean hasKey(SaleItem entity) {
        return entity.getId() != null;
    }

    /**
     * Tells the base class that SaleItem objects may be modified, which lets the key be written
     * back after insert through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the to-many relationship of Sale to its sale items. */
    public List<SaleItem> _querySale_SaleItem(int saleId) {
        // The first call builds the query while holding this DAO's monitor, so two threads cannot
        // both create it. Later calls find the field already set and skip the builder.
        synchronized (this) {
            if (sale_SaleItemQuery == null) {
                QueryBuilder<SaleItem> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 as the placeholder in SALE_ID = ?; the real
                // value is filled in on each call.
                queryBuilder.where(Properties.SaleId.eq(null));
                sale_SaleItemQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns the calling thread's own copy of the cached query, so setting
        // the parameter below does not race with another thread listing a different sale.
        Query<SaleItem> query = sale_SaleItemQuery.forCurrentThread();
        // Example: saleId 7 makes the condition SALE_ID = 7, and the call returns every row of
        // that sale. If no row matches, the result is an empty list.
        query.setParameter(0, saleId);
        // Runs the query now and turns each matching row into a SaleItem through readEntity.
        return query.list();
    }

}
