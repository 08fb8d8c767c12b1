/*
 * Singleton over the SaleItemTemp table, which holds the lines of the sale in progress. The
 * lookups filter by the static WmHelperAplication.saleOrderID as read at call time, so they follow
 * whichever sale is current, and findSellingItems also requires IsSell to be the string "1". save,
 * delete and deleteAll write the table directly.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTempDao;

import java.util.List;

/**
 * 正在售卖小单缓存dao
 */
public class SaleItemTempCache {
    private SaleItemTempDao dao = DaoManager.getInstance().getSaleItemTempDao();

    private SaleItemTempCache() {
    }

    public static SaleItemTempCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SaleItemTempCache INSTANCE = new SaleItemTempCache();
    }

    public List<SaleItemTemp> findSellingItems() {
        if (WmHelperAplication.saleOrderID == null) {
            return null;
        }
        // IsSell is compared as the string "1", so rows holding any other value are left out.
        List<SaleItemTemp> saleItems = dao.queryBuilder().where(SaleItemTempDao.Properties.SaleId.eq(WmHelperAplication.saleOrderID), SaleItemTempDao.Properties.IsSell.eq("1")).list();
        if (ArrayUtil.isEmpty(saleItems)) {
            return null;
        }
        return saleItems;
    }

    public List<SaleItemTemp> findForCurrentSale() {
        if (WmHelperAplication.saleOrderID == null) {
            return null;
        }
        List<SaleItemTemp> saleItems = dao.queryBuilder().where(SaleItemTempDao.Properties.SaleId.eq(WmHelperAplication.saleOrderID)).list();
        if (ArrayUtil.isEmpty(saleItems)) {
            return null;
        }
        return saleItems;
    }

    public SaleItemTemp findByScanPlu(String scanPlu) {
        // Filters on the current saleOrderID and the PLU together; returns the first matching row,
        // or null when there is none.
        List<SaleItemTemp> saleItems = dao.queryBuilder().where(SaleItemTempDao.Properties.SaleId.eq(WmHelperAplication.saleOrderID), SaleItemTempDao.Properties.ScanPlu.eq(scanPlu)).list();
        if (ArrayUtil.isEmpty(saleItems)) {
            return null;
        }
        return saleItems.get(0);
    }

    public void save(SaleItemTemp items) {
        dao.save(items);
    }

    public void delete(SaleItemTemp items) {
        dao.delete(items);
    }

    public void deleteAll() {
        // Deletes every row in the table, whatever its sale id.
        dao.deleteAll();
    }

}
