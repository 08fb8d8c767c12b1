/*
 * Singleton wrapper over the SalePromotion DAO that saves promotion records and lists those stored
 * for one sale id.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import android.text.TextUtils;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.SalePromotion;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionDao;

import java.util.List;

/**
 * 售卖促销缓存dao
 */
public class SalePromotionCache {

    /**
     * Taken from DaoManager when SingletonHolder creates the single instance.
     */
    private SalePromotionDao dao = DaoManager.getInstance().getSalePromotionDao();

    private SalePromotionCache() {
    }

    public static SalePromotionCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SalePromotionCache INSTANCE = new SalePromotionCache();
    }

    public List<SalePromotion> findBySaleId(String saleOrderID) {
        // A null or empty sale id returns null without querying, and a query that finds nothing
        // also returns null.
        if (TextUtils.isEmpty(saleOrderID)) {
            return null;
        }
        List<SalePromotion> salePromotions = dao.queryBuilder().where(SalePromotionDao.Properties.SaleId.eq(saleOrderID)).list();
        if (ArrayUtil.isEmpty(salePromotions)) {
            return null;
        }
        return salePromotions;
    }

    public void save(SalePromotion salePromotion) {
        dao.save(salePromotion);
    }
}
