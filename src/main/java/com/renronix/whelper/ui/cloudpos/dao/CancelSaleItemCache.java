/*
 * Singleton access to the CancelSaleItem table through its greenDAO DAO, with a lookup of all rows
 * for one sale id and a save.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import android.text.TextUtils;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.CancelSaleItem;
import com.renronix.whelper.entity.cloudpos.db.CancelSaleItemDao;

import java.util.List;

/**
 * 撤销小单缓存dao
 */
public class CancelSaleItemCache {
    /**
     * Taken from DaoManager once, when SingletonHolder first builds the instance.
     */
    private CancelSaleItemDao dao = DaoManager.getInstance().getCancelSaleItemDao();

    private CancelSaleItemCache() {
    }

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM does that
     * once.
     */
    public static CancelSaleItemCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final CancelSaleItemCache INSTANCE = new CancelSaleItemCache();
    }

    public List<CancelSaleItem> findBySaleId(String saleOrderID) {
        // A null or empty id and a query with no rows both give null, never an empty list.
        if (TextUtils.isEmpty(saleOrderID)) {
            return null;
        }
        List<CancelSaleItem> saleItems = dao.queryBuilder().where(CancelSaleItemDao.Properties.SaleId.eq(saleOrderID)).list();
        if (ArrayUtil.isEmpty(saleItems)) {
            return null;
        }
        return saleItems;
    }

    public void save(CancelSaleItem cancelSaleItem) {
        dao.save(cancelSaleItem);
    }

}
