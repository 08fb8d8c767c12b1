/*
 * Singleton wrapper over the Payment DAO that saves payments and fetches all payments stored for
 * one sale id.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import android.text.TextUtils;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.Payment;
import com.renronix.whelper.entity.cloudpos.db.PaymentDao;

import java.util.List;

/**
 * 支持方式缓存dao
 */
public class PaymentCache {
    private PaymentDao dao = DaoManager.getInstance().getPaymentDao();

    private PaymentCache() {
    }

    public static PaymentCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PaymentCache INSTANCE = new PaymentCache();
    }

    public List<Payment> findBySaleId(String saleOrderID) {
        // TextUtils.isEmpty covers both a null and an empty id; either returns null without
        // querying.
        if (TextUtils.isEmpty(saleOrderID)) {
            return null;
        }
        List<Payment> payments = dao.queryBuilder().where(PaymentDao.Properties.SaleId.eq(saleOrderID)).list();
        // No rows also maps to null, so callers test for null, not for list size.
        if (ArrayUtil.isEmpty(payments)) {
            return null;
        }
        return payments;
    }

    public void save(Payment payment) {
        dao.save(payment);
    }

}
