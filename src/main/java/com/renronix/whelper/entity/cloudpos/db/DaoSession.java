/*
 * Holds one database session for the point-of-sale tables plus the merchandise-collection table.
 * The constructor copies each table's DaoConfig out of the supplied map and gives each copy an
 * identity scope of the requested type. It then builds one DAO per copy, bound back to this
 * session, and registers every DAO under its entity class. The configs and DAOs are final and set
 * only in the constructor, so each getter hands out the same DAO instance for the life of the
 * session. clear() reaches the identity scopes through the stored configs, which is why the
 * session keeps the configs as fields alongside the DAOs.
 */
package com.renronix.whelper.entity.cloudpos.db;

import com.renronix.whelper.entity.goods.SiteMerchColl;
import com.renronix.whelper.entity.goods.SiteMerchCollDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's AbstractDaoSession, whose generic entity operations find the right DAO
 * through the class-to-DAO registrations made at the end of the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configs, each carrying this session's identity scope. A new
     * table needs a field here, a clone and init in the constructor, a DAO, a registration and a
     * line in clear(), or its cache will not be emptied.
     */
    private final DaoConfig salePromotionItemDaoConfig;
    private final DaoConfig cancelSaleItemDaoConfig;
    private final DaoConfig paymentDiscountItemTempDaoConfig;
    private final DaoConfig salePromotionDaoConfig;
    private final DaoConfig operateRecordDaoConfig;
    private final DaoConfig paymentTempDaoConfig;
    private final DaoConfig paymentDaoConfig;
    private final DaoConfig saleTempDaoConfig;
    private final DaoConfig paymentErrorDaoConfig;
    private final DaoConfig salePromotionTempDaoConfig;
    private final DaoConfig putSaleTempDaoConfig;
    private final DaoConfig salePromotionItemTempDaoConfig;
    private final DaoConfig paymentDiscountItemDaoConfig;
    private final DaoConfig saleItemTempDaoConfig;
    private final DaoConfig paymentItemTempDaoConfig;
    private final DaoConfig saleDaoConfig;
    private final DaoConfig paymentItemDaoConfig;
    private final DaoConfig saleItemDaoConfig;
    private final DaoConfig siteMerchCollDaoConfig;

    /**
     * One DAO per table, each built on the matching config field above and owned by this session.
     */
    private final SalePromotionItemDao salePromotionItemDao;
    private final CancelSaleItemDao cancelSaleItemDao;
    private final PaymentDiscountItemTempDao paymentDiscountItemTempDao;
    private final SalePromotionDao salePromotionDao;
    private final OperateRecordDao operateRecordDao;
    private final PaymentTempDao paymentTempDao;
    private final PaymentDao paymentDao;
    private final SaleTempDao saleTempDao;
    private final PaymentErrorDao paymentErrorDao;
    private final SalePromotionTempDao salePromotionTempDao;
    private final PutSaleTempDao putSaleTempDao;
    private final SalePromotionItemTempDao salePromotionItemTempDao;
    private final PaymentDiscountItemDao paymentDiscountItemDao;
    private final SaleItemTempDao saleItemTempDao;
    private final PaymentItemTempDao paymentItemTempDao;
    private final SaleDao saleDao;
    private final PaymentItemDao paymentItemDao;
    private final SaleItemDao saleItemDao;
    private final SiteMerchCollDao siteMerchCollDao;

    /**
     * The map must hold an entry for every DAO class used below; a missing entry makes get return
     * null and the following clone call throw NullPointerException, so the session is never built.
     * The type argument decides what kind of identity scope each of the nineteen configs receives,
     * and the same type applies to all of them.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps this database for the operations run through this session.
        super(db);

        // The identity scope is created on the clone, leaving the config in the map untouched, so
        // two sessions built from the same map keep separate entity caches.
        salePromotionItemDaoConfig = daoConfigMap.get(SalePromotionItemDao.class).clone();
        // With IdentityScopeType.None the config gets no cache; with Session it gets one keyed by
        // primary key, so loading the same row twice in this session returns the same object.
        salePromotionItemDaoConfig.initIdentityScope(type);

        cancelSaleItemDaoConfig = daoConfigMap.get(CancelSaleItemDao.class).clone();
        cancelSaleItemDaoConfig.initIdentityScope(type);

        paymentDiscountItemTempDaoConfig = daoConfigMap.get(PaymentDiscountItemTempDao.class).clone();
        paymentDiscountItemTempDaoConfig.initIdentityScope(type);

        salePromotionDaoConfig = daoConfigMap.get(SalePromotionDao.class).clone();
        salePromotionDaoConfig.initIdentityScope(type);

        operateRecordDaoConfig = daoConfigMap.get(OperateRecordDao.class).clone();
        operateRecordDaoConfig.initIdentityScope(type);

        paymentTempDaoConfig = daoConfigMap.get(PaymentTempDao.class).clone();
        paymentTempDaoConfig.initIdentityScope(type);

        paymentDaoConfig = daoConfigMap.get(PaymentDao.class).clone();
        paymentDaoConfig.initIdentityScope(type);

        saleTempDaoConfig = daoConfigMap.get(SaleTempDao.class).clone();
        saleTempDaoConfig.initIdentityScope(type);

        paymentErrorDaoConfig = daoConfigMap.get(PaymentErrorDao.class).clone();
        paymentErrorDaoConfig.initIdentityScope(type);

        salePromotionTempDaoConfig = daoConfigMap.get(SalePromotionTempDao.class).clone();
        salePromotionTempDaoConfig.initIdentityScope(type);

        putSaleTempDaoConfig = daoConfigMap.get(PutSaleTempDao.class).clone();
        putSaleTempDaoConfig.initIdentityScope(type);

        salePromotionItemTempDaoConfig = daoConfigMap.get(SalePromotionItemTempDao.class).clone();
        salePromotionItemTempDaoConfig.initIdentityScope(type);

        paymentDiscountItemDaoConfig = daoConfigMap.get(PaymentDiscountItemDao.class).clone();
        paymentDiscountItemDaoConfig.initIdentityScope(type);

        saleItemTempDaoConfig = daoConfigMap.get(SaleItemTempDao.class).clone();
        saleItemTempDaoConfig.initIdentityScope(type);

        paymentItemTempDaoConfig = daoConfigMap.get(PaymentItemTempDao.class).clone();
        paymentItemTempDaoConfig.initIdentityScope(type);

        saleDaoConfig = daoConfigMap.get(SaleDao.class).clone();
        saleDaoConfig.initIdentityScope(type);

        paymentItemDaoConfig = daoConfigMap.get(PaymentItemDao.class).clone();
        paymentItemDaoConfig.initIdentityScope(type);

        saleItemDaoConfig = daoConfigMap.get(SaleItemDao.class).clone();
        saleItemDaoConfig.initIdentityScope(type);

        // SiteMerchCollDao and its entity come from the goods package rather than this one, hence
        // the explicit imports, but the table is wired the same way as the local ones.
        siteMerchCollDaoConfig = daoConfigMap.get(SiteMerchCollDao.class).clone();
        siteMerchCollDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config is prepared, because each constructor takes
        // its finished config together with this session as owner.
        salePromotionItemDao = new SalePromotionItemDao(salePromotionItemDaoConfig, this);
        cancelSaleItemDao = new CancelSaleItemDao(cancelSaleItemDaoConfig, this);
        paymentDiscountItemTempDao = new PaymentDiscountItemTempDao(paymentDiscountItemTempDaoConfig, this);
        salePromotionDao = new SalePromotionDao(salePromotionDaoConfig, this);
        operateRecordDao = new OperateRecordDao(operateRecordDaoConfig, this);
        paymentTempDao = new PaymentTempDao(paymentTempDaoConfig, this);
        paymentDao = new PaymentDao(paymentDaoConfig, this);
        saleTempDao = new SaleTempDao(saleTempDaoConfig, this);
        paymentErrorDao = new PaymentErrorDao(paymentErrorDaoConfig, this);
        salePromotionTempDao = new SalePromotionTempDao(salePromotionTempDaoConfig, this);
        putSaleTempDao = new PutSaleTempDao(putSaleTempDaoConfig, this);
        salePromotionItemTempDao = new SalePromotionItemTempDao(salePromotionItemTempDaoConfig, this);
        paymentDiscountItemDao = new PaymentDiscountItemDao(paymentDiscountItemDaoConfig, this);
        saleItemTempDao = new SaleItemTempDao(saleItemTempDaoConfig, this);
        paymentItemTempDao = new PaymentItemTempDao(paymentItemTempDaoConfig, this);
        saleDao = new SaleDao(saleDaoConfig, this);
        paymentItemDao = new PaymentItemDao(paymentItemDaoConfig, this);
        saleItemDao = new SaleItemDao(saleItemDaoConfig, this);
        siteMerchCollDao = new SiteMerchCollDao(siteMerchCollDaoConfig, this);

        // Each registration keys a DAO by entity class, so a generic session call given an entity
        // object, such as inserting a Sale, is routed to saleDao; an entity class left
        // unregistered has no DAO to route to and such a call fails.
        registerDao(SalePromotionItem.class, salePromotionItemDao);
        registerDao(CancelSaleItem.class, cancelSaleItemDao);
        registerDao(PaymentDiscountItemTemp.class, paymentDiscountItemTempDao);
        registerDao(SalePromotion.class, salePromotionDao);
        registerDao(OperateRecord.class, operateRecordDao);
        registerDao(PaymentTemp.class, paymentTempDao);
        registerDao(Payment.class, paymentDao);
        registerDao(SaleTemp.class, saleTempDao);
        registerDao(PaymentError.class, paymentErrorDao);
        registerDao(SalePromotionTemp.class, salePromotionTempDao);
        registerDao(PutSaleTemp.class, putSaleTempDao);
        registerDao(SalePromotionItemTemp.class, salePromotionItemTempDao);
        registerDao(PaymentDiscountItem.class, paymentDiscountItemDao);
        registerDao(SaleItemTemp.class, saleItemTempDao);
        registerDao(PaymentItemTemp.class, paymentItemTempDao);
        registerDao(Sale.class, saleDao);
        registerDao(PaymentItem.class, paymentItemDao);
        registerDao(SaleItem.class, saleItemDao);
        registerDao(SiteMerchColl.class, siteMerchCollDao);
    }
    
    /**
     * Empties the identity scope of every table, so later loads build fresh objects from the
     * database instead of returning cached instances that may hold stale values. Rows in the
     * database itself are not touched.
     */
    public void clear() {
        salePromotionItemDaoConfig.clearIdentityScope();
        cancelSaleItemDaoConfig.clearIdentityScope();
        paymentDiscountItemTempDaoConfig.clearIdentityScope();
        salePromotionDaoConfig.clearIdentityScope();
        operateRecordDaoConfig.clearIdentityScope();
        paymentTempDaoConfig.clearIdentityScope();
        paymentDaoConfig.clearIdentityScope();
        saleTempDaoConfig.clearIdentityScope();
        paymentErrorDaoConfig.clearIdentityScope();
        salePromotionTempDaoConfig.clearIdentityScope();
        putSaleTempDaoConfig.clearIdentityScope();
        salePromotionItemTempDaoConfig.clearIdentityScope();
        paymentDiscountItemDaoConfig.clearIdentityScope();
        saleItemTempDaoConfig.clearIdentityScope();
        paymentItemTempDaoConfig.clearIdentityScope();
        saleDaoConfig.clearIdentityScope();
        paymentItemDaoConfig.clearIdentityScope();
        saleItemDaoConfig.clearIdentityScope();
        siteMerchCollDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built once in the constructor, so every caller using the same
     * session shares that DAO and its identity scope.
     */
    public SalePromotionItemDao getSalePromotionItemDao() {
        return salePromotionItemDao;
    }

    public CancelSaleItemDao getCancelSaleItemDao() {
        return cancelSaleItemDao;
    }

    public PaymentDiscountItemTempDao getPaymentDiscountItemTempDao() {
        return paymentDiscountItemTempDao;
    }

    public SalePromotionDao getSalePromotionDao() {
        return salePromotionDao;
    }

    public OperateRecordDao getOperateRecordDao() {
        return operateRecordDao;
    }

    public PaymentTempDao getPaymentTempDao() {
        return paymentTempDao;
    }

    public PaymentDao getPaymentDao() {
        return paymentDao;
    }

    public SaleTempDao getSaleTempDao() {
        return saleTempDao;
    }

    public PaymentErrorDao getPaymentErrorDao() {
        return paymentErrorDao;
    }

    public SalePromotionTempDao getSalePromotionTempDao() {
        return salePromotionTempDao;
    }

    public PutSaleTempDao getPutSaleTempDao() {
        return putSaleTempDao;
    }

    public SalePromotionItemTempDao getSalePromotionItemTempDao() {
        return salePromotionItemTempDao;
    }

    public PaymentDiscountItemDao getPaymentDiscountItemDao() {
        return paymentDiscountItemDao;
    }

    public SaleItemTempDao getSaleItemTempDao() {
        return saleItemTempDao;
    }

    public PaymentItemTempDao getPaymentItemTempDao() {
        return paymentItemTempDao;
    }

    public SaleDao getSaleDao() {
        return saleDao;
    }

    public PaymentItemDao getPaymentItemDao() {
        return paymentItemDao;
    }

    public SaleItemDao getSaleItemDao() {
        return saleItemDao;
    }

    public SiteMerchCollDao getSiteMerchCollDao() {
        return siteMerchCollDao;
    }

}
