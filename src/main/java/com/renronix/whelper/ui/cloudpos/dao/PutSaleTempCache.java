/*
 * Singleton over the PutSaleTemp table that saves, lists and deletes rows without filtering by
 * sale.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.PutSaleTemp;
import com.renronix.whelper.entity.cloudpos.db.PutSaleTempDao;

import java.util.List;

public class PutSaleTempCache {
    private PutSaleTempDao dao = DaoManager.getInstance().getPutSaleTempDao();

    private PutSaleTempCache() {
    }

    public static PutSaleTempCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void save(PutSaleTemp putSaleTemp) {
        // A null entity is ignored rather than passed to the DAO.
        if (putSaleTemp == null) {
            return;
        }
        dao.save(putSaleTemp);
    }

    public List<PutSaleTemp> findAll() {
        // Returns the loadAll result directly, so an empty table gives an empty list, not null as
        // in the other caches.
        return dao.loadAll();
    }

    public void delete(PutSaleTemp putSaleTemp) {
        dao.delete(putSaleTemp);
    }

    private static class SingletonHolder {
        private static final PutSaleTempCache INSTANCE = new PutSaleTempCache();
    }
}
