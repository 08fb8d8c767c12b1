/*
 * Singleton wrapper over the PaymentDiscountItem DAO that saves discount rows and reads every row
 * recorded for a given sale id.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import android.text.TextUtils;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItem;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItemDao;

import java.util.List;

/**
 * 支付折扣小单缓存dao
 */
public class PaymentDiscountItemCache {
    /**
     * Obtained from DaoManager once, when the holder class first creates the instance.
     */
    private PaymentDiscountItemDao dao = DaoManager.getInstance().getPaymentDiscountItemDao();

    private PaymentDiscountItemCache() {
    }

    public static PaymentDiscountItemCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PaymentDiscountItemCache INSTANCE = new PaymentDiscountItemCache();
    }

    public List<PaymentDiscountItem> findBySaleId(String saleOrderID) {
        // A null or empty sale id returns null before any query is run; an empty query result is
        // also returned as null.
        if (TextUtils.isEmpty(saleOrderID)) {
            return null;
        }
        List<PaymentDiscountItem> paymentDiscountItems = dao.queryBuilder().where(PaymentDiscountItemDao.Properties.SaleId.eq(saleOrderID)).list();
        if (ArrayUtil.isEmpty(paymentDiscountItems)) {
            return null;
        }
        return paymentDiscountItems;
    }

    public void save(PaymentDiscountItem paymentDiscountItem) {
        dao.save(paymentDiscountItem);
    }
}
