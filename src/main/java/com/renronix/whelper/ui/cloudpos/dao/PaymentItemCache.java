/*
 * Singleton wrapper over the PaymentItem DAO that saves payment item rows and returns all rows for
 * a sale id.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import android.text.TextUtils;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.PaymentItem;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemDao;

import java.util.List;

/**
 * 支付方式小单缓存到本地dao
 */
public class PaymentItemCache {
    private PaymentItemDao dao = DaoManager.getInstance().getPaymentItemDao();

    private PaymentItemCache() {
    }

    public static PaymentItemCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PaymentItemCache INSTANCE = new PaymentItemCache();
    }

    public List<PaymentItem> findBySaleId(String saleOrderID) {
        // A null or empty sale id returns null at once; no stored rows also returns null rather
        // than an empty list.
        if (TextUtils.isEmpty(saleOrderID)) {
            return null;
        }
        List<PaymentItem> paymentItems = dao.queryBuilder().where(PaymentItemDao.Properties.SaleId.eq(saleOrderID)).list();
        if (ArrayUtil.isEmpty(paymentItems)) {
            return null;
        }
        return paymentItems;
    }

    /**
     * greenDAO's save inserts the entity, or updates it when it already has a key.
     */
    public void save(PaymentItem paymentItem) {
        dao.save(paymentItem);
    }
}
