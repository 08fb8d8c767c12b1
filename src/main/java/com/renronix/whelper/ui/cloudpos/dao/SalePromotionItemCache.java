/*
 * Singleton wrapper over the SalePromotionItem DAO that saves promotion item rows and returns
 * every row for a sale id.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import android.text.TextUtils;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItem;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItemDao;

import java.util.List;

/**
 * 售卖促销信息缓存dao
 */
public class SalePromotionItemCache {
    private SalePromotionItemDao dao = DaoManager.getInstance().getSalePromotionItemDao();

    private SalePromotionItemCache() {
    }

    public static SalePromotionItemCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SalePromotionItemCache INSTANCE = new SalePromotionItemCache();
    }

    public List<SalePromotionItem> findBySaleId(String saleOrderID) {
        // TextUtils.isEmpty treats null and empty strings alike, and both return null.
        if (TextUtils.isEmpty(saleOrderID)) {
            return null;
        }
        List<SalePromotionItem> salePromotions = dao.queryBuilder().where(SalePromotionItemDao.Properties.SaleId.eq(saleOrderID)).list();
        // An empty result returns null as well, so callers test for null.
        if (ArrayUtil.isEmpty(salePromotions)) {
            return null;
        }
        return salePromotions;
    }

    public void save(SalePromotionItem salePromotionItem) {
        // Saved through greenDAO's save, which inserts or updates depending on whether the entity
        // has a key.
        dao.save(salePromotionItem);
    }
}
