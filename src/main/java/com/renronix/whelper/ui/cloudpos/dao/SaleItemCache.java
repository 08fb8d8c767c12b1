/*
 * Singleton over the SaleItem table. It offers a lookup of one item by sale id and scanned PLU, a
 * lookup of all items for a sale id, and a save.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import android.text.TextUtils;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.SaleItem;
import com.renronix.whelper.entity.cloudpos.db.SaleItemDao;

import java.util.List;

/**
 * 售卖小单缓存dao
 */
public class SaleItemCache {
    private SaleItemDao dao = DaoManager.getInstance().getSaleItemDao();

    private SaleItemCache() {
    }

    public static SaleItemCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SaleItemCache INSTANCE = new SaleItemCache();
    }

    public SaleItem findBySaleAndPlu(String saleOrderID, String scanPlu) {
        // Both conditions must match, and unlike findBySaleId there is no empty-id check here.
        List<SaleItem> saleitems = dao.queryBuilder().where(SaleItemDao.Properties.SaleId.eq(saleOrderID), SaleItemDao.Properties.ScanPlu.eq(scanPlu)).list();
        if (ArrayUtil.isEmpty(saleitems)) {
            return null;
        }
        // When several rows share the sale and PLU, the first in query order is returned.
        return saleitems.get(0);
    }

    public List<SaleItem> findBySaleId(String saleOrderID) {
        // A null or empty id gives null, as does an empty result.
        if (TextUtils.isEmpty(saleOrderID)) {
            return null;
        }
        List<SaleItem> saleItems = dao.queryBuilder().where(SaleItemDao.Properties.SaleId.eq(saleOrderID)).list();
        if (ArrayUtil.isEmpty(saleItems)) {
            return null;
        }
        return saleItems;
    }

    public void save(SaleItem item) {
        dao.save(item);
    }
}
