/*
 * Singleton wrapper over the Sale DAO that stores sale records and fetches those with a given sale
 * id.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import android.text.TextUtils;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.Sale;
import com.renronix.whelper.entity.cloudpos.db.SaleDao;

import java.util.List;

/**
 * 售卖表缓存dao
 */
public class SaleCache {
    private SaleDao dao = DaoManager.getInstance().getSaleDao();

    private SaleCache() {
    }

    public static SaleCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SaleCache INSTANCE = new SaleCache();
    }

    public List<Sale> findBySaleId(String saleOrderID) {
        // A null or empty id returns null at once, and a query with no rows returns null too.
        if (TextUtils.isEmpty(saleOrderID)) {
            return null;
        }
        // The result is a list, so if several Sale rows share a SaleId, all of them are returned.
        List<Sale> sales = dao.queryBuilder().where(SaleDao.Properties.SaleId.eq(saleOrderID)).list();
        if (ArrayUtil.isEmpty(sales)) {
            return null;
        }
        return sales;
    }

    public void save(Sale sale) {
        dao.save(sale);
    }
}
