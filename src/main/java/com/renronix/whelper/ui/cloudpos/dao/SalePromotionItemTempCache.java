/*
 * Singleton over the SalePromotionItemTemp table for the sale in progress. It reads rows that
 * match the static WmHelperAplication.saleOrderID, saves rows and clears the table.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItemTempDao;

import java.util.List;

/**
 * 正在售卖 售卖促销信息 缓存dao
 */
public class SalePromotionItemTempCache {
    private SalePromotionItemTempDao dao = DaoManager.getInstance().getSalePromotionItemTempDao();

    private SalePromotionItemTempCache() {
    }

    public static SalePromotionItemTempCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SalePromotionItemTempCache INSTANCE = new SalePromotionItemTempCache();
    }

    public List<SalePromotionItemTemp> findForCurrentSale() {
        // The current saleOrderID is read at call time and used directly in the condition; no
        // matching rows returns null.
        List<SalePromotionItemTemp> saleStorPromotionItems = dao.queryBuilder().where(SalePromotionItemTempDao.Properties.SaleId.eq(WmHelperAplication.saleOrderID)).list();
        if (ArrayUtil.isEmpty(saleStorPromotionItems)) {
            return null;
        }
        return saleStorPromotionItems;
    }


    public void deleteAll() {
        // Deletes all rows, including those of other sales.
        dao.deleteAll();
    }

    public void save(SalePromotionItemTemp salePromotionItem) {
        dao.save(salePromotionItem);
    }
}
