/*
 * Sets up the whole database for greenDAO: it creates or drops every table the app uses, registers
 * each Dao class, and opens sessions over a single Database. The tables include SiteMerchCollDao
 * from the goods package. The OpenHelper subclasses tie creation to SCHEMA_VERSION through
 * Android's open-helper lifecycle: a new database runs onCreate, and an existing one with an older
 * stored version runs onUpgrade. The lists in createAllTables, dropAllTables and the constructor
 * must name the same Dao classes, or a registered Dao could point at a table that was never
 * created.
 */
package com.renronix.whelper.entity.cloudpos.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renronix.whelper.entity.goods.SiteMerchCollDao;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the open helper and AbstractDaoMaster. When it is higher than the version
     * stored in an existing database file, onUpgrade runs on the next open; for example, a device
     * holding version 3 sees 4 and upgrades.
     */
    public static final int SCHEMA_VERSION = 4;


    /**
     * ifNotExists is passed straight to each Dao. With false, any table that already exists makes
     * its CREATE TABLE fail.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        SalePromotionItemDao.createTable(db, ifNotExists);
        CancelSaleItemDao.createTable(db, ifNotExists);
        PaymentDiscountItemTempDao.createTable(db, ifNotExists);
        SalePromotionDao.createTable(db, ifNotExists);
        OperateRecordDao.createTable(db, ifNotExists);
        PaymentTempDao.createTable(db, ifNotExists);
        PaymentDao.createTable(db, ifNotExists);
        SaleTempDao.createTable(db, ifNotExists);
        PaymentErrorDao.createTable(db, ifNotExists);
        SalePromotionTempDao.createTable(db, ifNotExists);
        PutSaleTempDao.createTable(db, ifNotExists);
        SalePromotionItemTempDao.createTable(db, ifNotExists);
        PaymentDiscountItemDao.createTable(db, ifNotExists);
        SaleItemTempDao.createTable(db, ifNotExists);
        PaymentItemTempDao.createTable(db, ifNotExists);
        SaleDao.createTable(db, ifNotExists);
        PaymentItemDao.createTable(db, ifNotExists);
        SaleItemDao.createTable(db, ifNotExists);
        SiteMerchCollDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, tables missing from an older schema are skipped instead of raising an
     * error.
     */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        SalePromotionItemDao.dropTable(db, ifExists);
        CancelSaleItemDao.dropTable(db, ifExists);
        PaymentDiscountItemTempDao.dropTable(db, ifExists);
        SalePromotionDao.dropTable(db, ifExists);
        OperateRecordDao.dropTable(db, ifExists);
        PaymentTempDao.dropTable(db, ifExists);
        PaymentDao.dropTable(db, ifExists);
        SaleTempDao.dropTable(db, ifExists);
        PaymentErrorDao.dropTable(db, ifExists);
        SalePromotionTempDao.dropTable(db, ifExists);
        PutSaleTempDao.dropTable(db, ifExists);
        SalePromotionItemTempDao.dropTable(db, ifExists);
        PaymentDiscountItemDao.dropTable(db, ifExists);
        SaleItemTempDao.dropTable(db, ifExists);
        PaymentItemTempDao.dropTable(db, ifExists);
        SaleDao.dropTable(db, ifExists);
        PaymentItemDao.dropTable(db, ifExists);
        SaleItemDao.dropTable(db, ifExists);
        SiteMerchCollDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because it defines only onCreate; subclasses decide what onUpgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate only runs for a database that has no schema
            // version yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file and runs onCreate or onUpgrade as needed before the session
        // is built.
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase so that both constructors
        // share one code path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig into daoConfigMap, which every new session
        // receives. A Dao left out here has no config for sessions to use.
        registerDaoClass(SalePromotionItemDao.class);
        registerDaoClass(CancelSaleItemDao.class);
        registerDaoClass(PaymentDiscountItemTempDao.class);
        registerDaoClass(SalePromotionDao.class);
        registerDaoClass(OperateRecordDao.class);
        registerDaoClass(PaymentTempDao.class);
        registerDaoClass(PaymentDao.class);
        registerDaoClass(SaleTempDao.class);
        registerDaoClass(PaymentErrorDao.class);
        registerDaoClass(SalePromotionTempDao.class);
        registerDaoClass(PutSaleTempDao.class);
        registerDaoClass(SalePromotionItemTempDao.class);
        registerDaoClass(PaymentDiscountItemDao.class);
        registerDaoClass(SaleItemTempDao.class);
        registerDaoClass(PaymentItemTempDao.class);
        registerDaoClass(SaleDao.class);
        registerDaoClass(PaymentItemDao.class);
        registerDaoClass(SaleItemDao.class);
        registerDaoClass(SiteMerchCollDao.class);
    }

    @Override
    public DaoSession newSession() {
        // IdentityScopeType.Session caches loaded entities per session, so loading the same key
        // twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick the scope, for example None to get a fresh object on each load.
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            // Dropping must come before onCreate, because onCreate creates tables without IF NOT
            // EXISTS and would fail on any table still present. Afterwards every table is empty.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
