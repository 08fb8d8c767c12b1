/*
 * Singleton over the SalePromotionTemp table. It lists the promotion rows of the current sale
 * identified by WmHelperAplication.saleOrderID, saves rows and clears the table.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionTemp;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionTempDao;

import java.util.List;

/**
 * 正在售卖 售卖促销主信息 缓存dao
 */
public class SalePromotionTempCache {
    private SalePromotionTempDao dao = DaoManager.getInstance().getSalePromotionTempDao();

    private SalePromotionTempCache() {
    }

    public static SalePromotionTempCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public List<SalePromotionTemp> findForCurrentSale() {
        // A null current sale id returns null before querying, and an empty result returns null
        // too.
        if (WmHelperAplication.saleOrderID == null) {
            return null;
        }
        List<SalePromotionTemp> saleStorPromotions = dao.queryBuilder().where(SalePromotionTempDao.Properties.SaleId.eq(WmHelperAplication.saleOrderID)).list();
        if (ArrayUtil.isEmpty(saleStorPromotions)) {
            return null;
        }
        return saleStorPromotions;
    }

    public void save(SalePromotionTemp salePromotion) {
        dao.save(salePromotion);
    }

    private static class SingletonHolder {
        private static final SalePromotionTempCache INSTANCE = new SalePromotionTempCache();
    }

    public void deleteAll() {
        // Clears the whole table, not only the current sale.
        dao.deleteAll();
    }
}
