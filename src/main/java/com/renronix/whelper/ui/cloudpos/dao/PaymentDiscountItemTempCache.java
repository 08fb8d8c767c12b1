/*
 * Singleton over the PaymentDiscountItemTemp table for the sale in progress. It reads rows whose
 * SaleId equals the static WmHelperAplication.saleOrderID, and it saves rows, deletes one row or
 * clears all rows.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItemTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItemTempDao;

import java.util.List;

/**
 * 支付折扣小单缓存dao
 */
public class PaymentDiscountItemTempCache {
    private PaymentDiscountItemTempDao dao = DaoManager.getInstance().getPaymentDiscountItemTempDao();

    private PaymentDiscountItemTempCache() {
    }

    public static PaymentDiscountItemTempCache getInstance() {
        // The instance is created lazily through SingletonHolder on the first call.
        return SingletonHolder.INSTANCE;
    }

    public List<PaymentDiscountItemTemp> findForCurrentSale() {
        // Only null is checked here, so an empty saleOrderID still runs the query; no matching
        // rows returns null.
        if (WmHelperAplication.saleOrderID == null) {
            return null;
        }
        List<PaymentDiscountItemTemp> paymentDiscountItemTemps = dao.queryBuilder().where(PaymentDiscountItemTempDao.Properties.SaleId.eq(WmHelperAplication.saleOrderID)).list();
        if (ArrayUtil.isEmpty(paymentDiscountItemTemps)) {
            return null;
        }
        return paymentDiscountItemTemps;
    }

    public void save(PaymentDiscountItemTemp paymentDiscountItemTemp) {
        dao.save(paymentDiscountItemTemp);
    }

    public void delete(PaymentDiscountItemTemp paymentDiscountItemTemp) {
        dao.delete(paymentDiscountItemTemp);
    }

    public void deleteAll() {
        // Removes every row in the table, regardless of sale id.
        dao.deleteAll();
    }

    private static class SingletonHolder {
        private static PaymentDiscountItemTempCache INSTANCE = new PaymentDiscountItemTempCache();
    }
}
