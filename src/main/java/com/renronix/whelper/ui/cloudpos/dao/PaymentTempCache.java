/*
 * Singleton over the PaymentTemp table. findAll returns every row, and findByPsIdForCurrentSale
 * picks one row of the current sale (WmHelperAplication.saleOrderID) for a given psId. save,
 * delete and deleteAll change the table.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.PaymentTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentTempDao;

import java.util.List;

/**
 * 支付方式缓存dao
 */
public class PaymentTempCache {
    private PaymentTempDao dao = DaoManager.getInstance().getPaymentTempDao();

    private PaymentTempCache() {
    }

    public static PaymentTempCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PaymentTempCache INSTANCE = new PaymentTempCache();
    }

    public List<PaymentTemp> findAll() {
        // Loads the whole table across all sale ids; an empty table returns null.
        List<PaymentTemp> paymentTemps = dao.loadAll();
        if (ArrayUtil.isEmpty(paymentTemps)) {
            return null;
        }
        return paymentTemps;
    }

    public PaymentTemp findByPsIdForCurrentSale(int psId) {
        if (WmHelperAplication.saleOrderID == null) {
            return null;
        }
        // Both conditions must hold, because greenDAO ANDs the where arguments.
        List<PaymentTemp> paymentTemps = dao.queryBuilder().where(PaymentTempDao.Properties.SaleId.eq(WmHelperAplication.saleOrderID), PaymentTempDao.Properties.PsId.eq(psId)).list();
        if (ArrayUtil.isEmpty(paymentTemps)) {
            return null;
        }
        // If several rows match, only the first in query order is returned.
        return paymentTemps.get(0);
    }

    public void save(PaymentTemp paymentTemp) {
        dao.save(paymentTemp);
    }

    public void delete(PaymentTemp paymentTemp) {
        if (paymentTemp != null) {
            dao.delete(paymentTemp);
        }
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
