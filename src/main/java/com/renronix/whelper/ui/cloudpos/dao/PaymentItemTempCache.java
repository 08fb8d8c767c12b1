/*
 * Singleton over the PaymentItemTemp table, which holds payment lines while a sale is in progress.
 * findForCurrentSale filters by the static WmHelperAplication.saleOrderID, whereas findByPsId and
 * findByPaymentNum search the whole table across sale ids. The lookups return null instead of an
 * empty list, the delete methods skip null input, and deleteAll empties the table.
 */
package com.renronix.whelper.ui.cloudpos.dao;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemTempDao;

import java.util.List;

/**
 * 支付方式小单缓存dao
 */
public class PaymentItemTempCache {
    private PaymentItemTempDao dao = DaoManager.getInstance().getPaymentItemTempDao();

    private PaymentItemTempCache() {
    }

    public static PaymentItemTempCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PaymentItemTempCache INSTANCE = new PaymentItemTempCache();
    }

    public List<PaymentItemTemp> findForCurrentSale() {
        // A null current sale id returns null without querying.
        if (WmHelperAplication.saleOrderID == null) {
            return null;
        }
        List<PaymentItemTemp> paymentItemTemps = dao.queryBuilder().where(PaymentItemTempDao.Properties.SaleId.eq(WmHelperAplication.saleOrderID)).list();
        if (ArrayUtil.isEmpty(paymentItemTemps)) {
            return null;
        }
        return paymentItemTemps;
    }

    public List<PaymentItemTemp> findByPsId(int psId) {
        // There is no SaleId condition, so rows from any sale with this psId are returned.
        List<PaymentItemTemp> paymentItemTemps = dao.queryBuilder().where(PaymentItemTempDao.Properties.PsId.eq(psId)).list();
        if (ArrayUtil.isEmpty(paymentItemTemps)) {
            return null;
        }
        return paymentItemTemps;
    }
    public List<PaymentItemTemp> findByPaymentNum(String paymentNum) {
        List<PaymentItemTemp> paymentItemTemps = dao.queryBuilder().where(PaymentItemTempDao.Properties.PaymentNum.eq(paymentNum)).list();
        if (ArrayUtil.isEmpty(paymentItemTemps)) {
            return null;
        }
        return paymentItemTemps;
    }

    public void save(PaymentItemTemp paymentItemTemp) {
        dao.save(paymentItemTemp);
    }

    public void delete(PaymentItemTemp paymentItemTemp) {
        if (paymentItemTemp != null) {
            dao.delete(paymentItemTemp);
        }
    }

    public void deleteItems(List<PaymentItemTemp> paymentItems) {
        // A null or empty list does nothing; otherwise each row is deleted by its own DAO call.
        if (ArrayUtil.isNotEmpty(paymentItems)) {
            for (PaymentItemTemp paymentItem : paymentItems) {
                dao.delete(paymentItem);
            }
        }
    }

    public void deleteAll() {
        // Clears every row, not only the current sale's.
        dao.deleteAll();
    }

}
