/*
 * Opens the greenDAO database and, on a schema version change, hands the work to MigrationHelper
 * with callbacks that create or drop every DaoMaster table. Creating a new database is left to the
 * inherited helper. DaoManager.init builds this helper and opens the database through it.
 */
package com.renronix.whelper.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renronix.whelper.entity.cloudpos.db.CancelSaleItemDao;
import com.renronix.whelper.entity.cloudpos.db.DaoMaster;
import com.renronix.whelper.entity.cloudpos.db.OperateRecordDao;
import com.renronix.whelper.entity.cloudpos.db.PaymentDao;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItemDao;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItemTempDao;
import com.renronix.whelper.entity.cloudpos.db.PaymentErrorDao;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemDao;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemTempDao;
import com.renronix.whelper.entity.cloudpos.db.PaymentTempDao;
import com.renronix.whelper.entity.cloudpos.db.PutSaleTempDao;
import com.renronix.whelper.entity.cloudpos.db.SaleDao;
import com.renronix.whelper.entity.cloudpos.db.SaleItemDao;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTempDao;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionDao;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItemDao;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItemTempDao;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionTempDao;
import com.renronix.whelper.entity.cloudpos.db.SaleTempDao;
import com.renronix.whelper.entity.goods.SiteMerchCollDao;
import com.renronix.whelper.util.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {
    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // name is the database file name; factory may be null for the default cursors, as
        // DaoManager passes.
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The helper gets ways to drop and re-create all tables plus the DAO classes to carry
        // across. The version numbers are not passed on.
        MigrationHelper.migrate(db, new MigrationHelper.MigrationCallback() {
            @Override
            public void createTables(Database db, boolean ifNotExists) {
                // ifNotExists is passed through, so existing tables are left alone when it is
                // true.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void dropTables(Database db, boolean ifExists) {
                // Drops every table DaoMaster knows, not just the listed ones.
                DaoMaster.dropAllTables(db, ifExists);
            }
        },
                SiteMerchCollDao.class,
                SaleTempDao.class,
                SalePromotionTempDao.class,
                SalePromotionItemTempDao.class,
                SalePromotionItemDao.class,
                SalePromotionDao.class,
                SaleItemTempDao.class,
                SaleItemDao.class,
                SaleDao.class,
                PutSaleTempDao.class,
                PaymentTempDao.class,
                PaymentItemTempDao.class,
                PaymentItemDao.class,
                PaymentErrorDao.class,
                PaymentDiscountItemTempDao.class,
                PaymentDiscountItemDao.class,
                PaymentDao.class,
                CancelSaleItemDao.class,
                OperateRecordDao.class
        );
    }
}
