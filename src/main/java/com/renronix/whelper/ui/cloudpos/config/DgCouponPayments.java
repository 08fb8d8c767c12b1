/*
 * Turns a list of coupon beans into temporary payment records. Each bean becomes one
 * PaymentItemTemp under the pay-type id looked up for the "dagong" interface. One PaymentTemp is
 * then written whose amounts are the sum of every stored item with that id. The sum is read back
 * from PaymentItemTempCache rather than from the input, so items saved earlier under the same id
 * count too. Both record builders stamp store, POS, time and current-sale fields, and they log any
 * conversion failure instead of throwing.
 */
package com.renronix.whelper.ui.cloudpos.config;

import android.text.TextUtils;

import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentTemp;
import com.renronix.whelper.entity.cloudpos.sale.DgCouponBean;
import com.renronix.whelper.ui.cloudpos.dao.PaymentItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentTempCache;

import java.util.ArrayList;
import java.util.List;

public class DgCouponPayments {
    private static final String TAG = "c";

    /**
     * A null or empty list writes nothing, not even an empty PaymentTemp.
     */
    public static void saveDgCoupons(ArrayList<DgCouponBean> beanList) {
        if (ArrayUtil.isEmpty(beanList)) return;
        int psId = PayTypeLookup.findPsIdByInterfaceName("dagong");
        for (DgCouponBean bean : beanList) {
            PaymentItemTemp item = newPaymentItem();
            item.setPsId(psId);
            item.setRemainAmt(0D);
            item.setInvAmt(0D);
            // An empty concession string leaves the payment amount unset on the item; a
            // non-numeric one throws out of this method.
            if (!TextUtils.isEmpty(bean.getConcessionMoney())) {
                item.setPaymentAmt(Double.parseDouble(bean.getConcessionMoney()));
            }
            item.setPaymentNum(bean.getCoupon());
            item.setDescription(bean.getOrderName());
            item.setAllowCancle("1");
            PaymentItemTempCache.getInstance().save(item);
        }

        PaymentTemp dgPay = newPaymentTemp();
        dgPay.setDescription(PayTypeLookup.findDescriptionByPsId("" + psId));
        dgPay.setAllowCancle(PayTypeLookup.findAllowCancelByPsId("" + psId));
        dgPay.setPsId(PayTypeLookup.findPsIdByInterfaceName("dagong"));
        dgPay.setInvAmt(0D);
        double sumAmount = 0D;
        // If one item of 5.0 was stored earlier and this call adds 10.0 and 2.5, the total is
        // 17.5, which goes into all three amount fields below.
        List<PaymentItemTemp> list = PaymentItemTempCache.getInstance().findByPsId(psId);
        if (list != null) {
            for (PaymentItemTemp itemTemp : list) {
                sumAmount += itemTemp.getPaymentAmt();
            }
        }
        dgPay.setShowPaymentAmt(sumAmount);
        dgPay.setPaymentAmt(sumAmount);
        dgPay.setPaymentItemAmt(sumAmount);
        PaymentTempCache.getInstance().save(dgPay);
    }

    /**
     * A non-numeric posId or saleOrderID makes Integer.valueOf throw; the catch logs it and
     * returns the item with only the fields set before the failure.
     */
    private static PaymentItemTemp newPaymentItem() {
        PaymentItemTemp item = new PaymentItemTemp();
        try {
            item.setGroupNo(PosConfig.groupNo);
            item.setRegionNo(PosConfig.regionNo);
            item.setOrgNo(PosConfig.storeNo);
            item.setPosId(Integer.valueOf(PosConfig.posId));
            item.setSaleDt(SaleDataHelper.nowDateTime());
            item.setSaleId(Integer.valueOf(WmHelperAplication.saleOrderID));
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return item;
    }

    /**
     * Same as newPaymentItem, plus the cashier fields; a failure earlier in the block leaves the
     * cashier fields unset as well.
     */
    private static PaymentTemp newPaymentTemp() {
        PaymentTemp temp = new PaymentTemp();
        try {
            temp.setGroupNo(PosConfig.groupNo);
            temp.setRegionNo(PosConfig.regionNo);
            temp.setOrgNo(PosConfig.storeNo);
            temp.setPosId(Integer.valueOf(PosConfig.posId));
            temp.setSaleDt(SaleDataHelper.nowDateTime());
            temp.setSaleId(Integer.valueOf(WmHelperAplication.saleOrderID));
            temp.setCashierId(WmHelperAplication.posUserNum);
            temp.setCashierNo(WmHelperAplication.posUserNo);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return temp;
    }

}
