/*
 * Holds one greenDAO session for the app's sales, payment and goods tables and hands out its DAOs.
 * getInstance returns the single instance, created the first time the holder class loads. init
 * must run before any DAO getter, since every getter reads daoSession, which stays null until then
 * and would throw. Opening goes through DbOpenHelper, so schema upgrades run when the writable
 * database is first obtained.
 */
package com.renronix.whelper.database;

import android.content.Context;

import com.renronix.whelper.entity.cloudpos.db.CancelSaleItemDao;
import com.renronix.whelper.entity.cloudpos.db.DaoMaster;
import com.renronix.whelper.entity.cloudpos.db.DaoSession;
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

public class DaoManager {

    /**
     * Set by init; every getter below delegates to it.
     */
    private DaoSession daoSession;
    private DaoMaster daoMaster;

    private DaoManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first use, and class initialisation makes
     * that thread-safe.
     */
    public static DaoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final DaoManager INSTANCE = new DaoManager();
    }

    /**
     * Calling init again opens a new master and session and replaces the old ones. DAOs fetched
     * earlier stay tied to the old session.
     */
    public void init(Context context) {
        // 调用数据库升级封装类
        DbOpenHelper helper = new DbOpenHelper(context, "WmHelperDB", null);
        // getWritableDatabase creates the database on first run, or calls DbOpenHelper.onUpgrade
        // when the stored schema version is older than the current one.
        daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    /**
     * Each getter returns the session's DAO for one table, and each throws if init has not run.
     */
    public SiteMerchCollDao getSiteMerchCollDao() {
        return daoSession.getSiteMerchCollDao();
    }

    public SaleDao getSaleDao() {
        return daoSession.getSaleDao();
    }

    public SaleTempDao getSaleTempDao() {
        return daoSession.getSaleTempDao();
    }

    public SalePromotionDao getSalePromotionDao() {
        return daoSession.getSalePromotionDao();
    }

    public SalePromotionTempDao getSalePromotionTempDao() {
        return daoSession.getSalePromotionTempDao();
    }

    public SalePromotionItemDao getSalePromotionItemDao() {
        return daoSession.getSalePromotionItemDao();
    }

    public SalePromotionItemTempDao getSalePromotionItemTempDao() {
        return daoSession.getSalePromotionItemTempDao();
    }

    public SaleItemDao getSaleItemDao() {
        return daoSession.getSaleItemDao();
    }

    public SaleItemTempDao getSaleItemTempDao() {
        return daoSession.getSaleItemTempDao();
    }

    public PutSaleTempDao getPutSaleTempDao() {
        return daoSession.getPutSaleTempDao();
    }

    public PaymentDao getPaymentDao() {
        return daoSession.getPaymentDao();
    }

    public PaymentTempDao getPaymentTempDao() {
        return daoSession.getPaymentTempDao();
    }

    public PaymentItemDao getPaymentItemDao() {
        return daoSession.getPaymentItemDao();
    }

    public PaymentItemTempDao getPaymentItemTempDao() {
        return daoSession.getPaymentItemTempDao();
    }

    public PaymentErrorDao getPaymentErrorDao() {
        return daoSession.getPaymentErrorDao();
    }

    public PaymentDiscountItemDao getPaymentDiscountItemDao() {
        return daoSession.getPaymentDiscountItemDao();
    }

    public PaymentDiscountItemTempDao getPaymentDiscountItemTempDao() {
        return daoSession.getPaymentDiscountItemTempDao();
    }

    public CancelSaleItemDao getCancelSaleItemDao() {
        return daoSession.getCancelSaleItemDao();
    }
    public OperateRecordDao getOperateRecordDao() {
        return daoSession.getOperateRecordDao();
    }
}
