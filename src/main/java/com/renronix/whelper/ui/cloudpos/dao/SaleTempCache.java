/*
 * Singleton over the SaleTemp table of orders in progress. findForCurrentSale filters by the
 * static WmHelperAplication.saleOrderID, findAll returns every row, and save and deleteAll write
 * the table.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.SaleTemp;
import com.renronix.whelper.entity.cloudpos.db.SaleTempDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 正在售卖订单表缓存dao
 */
public class SaleTempCache {

    private SaleTempDao dao = DaoManager.getInstance().getSaleTempDao();

    private SaleTempCache() {
    }

    public static SaleTempCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SaleTempCache INSTANCE = new SaleTempCache();
    }

    public List<SaleTemp> findForCurrentSale() {
        // A null current sale id returns null, and so does a query with no rows.
        if (WmHelperAplication.saleOrderID == null) {
            return null;
        }
        List<SaleTemp> saleTemps = dao.queryBuilder().where(SaleTempDao.Properties.SaleId.eq(WmHelperAplication.saleOrderID)).list();
        if (ArrayUtil.isEmpty(saleTemps)) {
            return null;
        }
        return saleTemps;
    }

    public void save(SaleTemp saleTemp) {
        dao.save(saleTemp);
    }

    public List<SaleTemp> findAll() {
        QueryBuilder<SaleTemp> queryBuilder = dao.queryBuilder();
        // A builder with no conditions lists the whole table, and an empty table returns null. The
        // rows returned come from a second list() call.
        if (queryBuilder == null || ArrayUtil.isEmpty(queryBuilder.list())) {
            return null;
        }
        return queryBuilder.list();
    }

    public void deleteAll() {
        // Removes every row, whatever its sale id.
        dao.deleteAll();
    }
}
