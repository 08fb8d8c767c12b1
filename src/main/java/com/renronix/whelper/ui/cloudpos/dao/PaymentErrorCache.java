/*
 * Read-only singleton over the PaymentError DAO; it offers only a lookup of errors by sale id,
 * with no save or delete.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import android.text.TextUtils;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.PaymentError;
import com.renronix.whelper.entity.cloudpos.db.PaymentErrorDao;

import java.util.List;

/**
 * 支付错误缓存dao
 */
public class PaymentErrorCache {

    /**
     * Fetched from DaoManager when the single instance is built.
     */
    private PaymentErrorDao dao = DaoManager.getInstance().getPaymentErrorDao();

    private PaymentErrorCache() {
    }

    public static PaymentErrorCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PaymentErrorCache INSTANCE = new PaymentErrorCache();
    }

    public List<PaymentError> findBySaleId(String saleOrderID) {
        // A null or empty id and an empty result both return null.
        if (TextUtils.isEmpty(saleOrderID)) {
            return null;
        }
        List<PaymentError> paymentErrors = dao.queryBuilder().where(PaymentErrorDao.Properties.SaleId.eq(saleOrderID)).list();
        if (ArrayUtil.isEmpty(paymentErrors)) {
            return null;
        }
        return paymentErrors;
    }

}
