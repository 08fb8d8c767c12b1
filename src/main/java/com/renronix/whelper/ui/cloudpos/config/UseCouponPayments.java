/*
 * Rebuilds the temporary coupon payment records for the current sale from coupon-usage results.
 * saveUseCoupons first clears all three temp caches. For each bean it then records promotion lines
 * and per-coupon amounts as discount rows tied to the bean's SKU, and as payment items merged by
 * payment number. Finally it writes one PaymentTemp with pay-type id 90 holding the grand total.
 * Every record is stamped from PosConfig and the application's current sale id.
 */
package com.renronix.whelper.ui.cloudpos.config;

import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItemTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentTemp;
import com.renronix.whelper.entity.cloudpos.db.SaleTemp;
import com.renronix.whelper.entity.cloudpos.sale.UseCouponBean;
import com.renronix.whelper.ui.cloudpos.dao.PaymentDiscountItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleTempCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UseCouponPayments {
    private static final String TAG = "b";

    public static void saveUseCoupons(ArrayList<UseCouponBean> beanList) {
        // The clearing happens before the empty check, so a null or empty list still wipes any
        // earlier coupon payments.
        PaymentDiscountItemTempCache.getInstance().deleteAll();//删原有数据
        PaymentTempCache.getInstance().deleteAll();
        PaymentItemTempCache.getInstance().deleteAll();

        if (ArrayUtil.isEmpty(beanList)) return;
        savePayments(beanList);// 生成活动支付
    }

    private static void savePayments(List<UseCouponBean> beanList) {
        // Sums promotion amounts and bean coupon amounts across all beans; it becomes the single
        // PaymentTemp total.
        double promoAmount = 0d;
        // Declared outside the bean loop, so template numbers accumulate across beans, and each
        // sale_temp update below writes every number seen so far.
        StringBuilder tmplNoSb = new StringBuilder();
        for (UseCouponBean useCouponBean : beanList) {
            if (ArrayUtil.isNotEmpty(useCouponBean.getCpnPromotionVoList())) {//重算里带的活动
                List<UseCouponBean.CpnPromotionVoListBean> promList = useCouponBean.getCpnPromotionVoList();
                for (UseCouponBean.CpnPromotionVoListBean vo : promList) {
                    tmplNoSb.append(vo.getTmplNo()).append(",");
                    String promotionId = vo.getPromotionId();
                    // 取最后一个下划线后的部分
                    String[] vStrArr = promotionId.split("_");
                    // "A_B_123" becomes "123"; an id with no underscore is kept whole.
                    if (vStrArr.length > 1) {
                        promotionId = vStrArr[vStrArr.length - 1];
                    }
                    double promotionAmt = vo.getPromotionAmount();
                    promoAmount += promotionAmt;
                    // 支付优惠明细
                    PaymentDiscountItemTemp paymentDiscountItemTemp = newDiscountItem();
                    paymentDiscountItemTemp.setSku(useCouponBean.getWareCode());
                    paymentDiscountItemTemp.setPaymentNum(promotionId);
                    paymentDiscountItemTemp.setDiscountAmt(promotionAmt);
                    PaymentDiscountItemTempCache.getInstance().save(paymentDiscountItemTemp);
                    // 支付活动明细
                    PaymentItemTemp item;
                    // Items merge by payment number. A number already stored by an earlier
                    // promotion or bean gets this amount added, so 3.0 plus 2.0 gives 5.0. Only
                    // the first match is used.
                    List<PaymentItemTemp> paymentItems = PaymentItemTempCache.getInstance().findByPaymentNum(promotionId);
                    if (ArrayUtil.isEmpty(paymentItems)) {
                        item = newPaymentItem();
                        item.setPaymentAmt(promotionAmt);
                    } else {
                        item = paymentItems.get(0);
                        item.setPaymentAmt(promotionAmt + item.getPaymentAmt());
                    }
                    item.setPaymentNum(promotionId);
                    item.setDescription("门店优惠券");
                    item.setDiscountName("");
                    PaymentItemTempCache.getInstance().save(item);
                }
                // Drops the trailing comma, so "T1,T2," becomes "T1,T2".
                String tmplNoStr = tmplNoSb.length() > 0 ? tmplNoSb.substring(0, tmplNoSb.length() - 1) : "";
                // Only the first SaleTemp returned for the current sale gets the template numbers.
                List<SaleTemp> saleTemplist = SaleTempCache.getInstance().findForCurrentSale();//更新sale_temp
                if (ArrayUtil.isNotEmpty(saleTemplist)) {
                    SaleTemp saleTemp = saleTemplist.get(0);
                    saleTemp.setCouponTempleNo(tmplNoStr);
                    SaleTempCache.getInstance().save(saleTemp);
                }
            }

            // The total takes getCouponAmount while the records take the map values, so the total
            // does not come from summing the map.
            if (useCouponBean.getCouponAmount() != null && useCouponBean.getCouponMaps() != null) {
                promoAmount += (Double) useCouponBean.getCouponAmount();
                // An exception inside this loop is logged and skips the bean's remaining map
                // entries, but couponAmount has already been added to the total.
                try {
                    for (Map.Entry<String, Double> detail : useCouponBean.getCouponMaps().entrySet()) {//循环把各个种优惠券的金额保存进去
                        String key = detail.getKey();
                        Double value = detail.getValue();
                        PaymentItemTemp item;
                        List<PaymentItemTemp> paymentItems = PaymentItemTempCache.getInstance().findByPaymentNum(key);
                        if (ArrayUtil.isEmpty(paymentItems)) {
                            item = newPaymentItem();
                            item.setPaymentAmt(value);
                        } else {
                            item = paymentItems.get(0);
                            item.setPaymentAmt(item.getPaymentAmt() + value);
                        }
                        item.setPaymentNum(key);
                        item.setDescription("门店优惠券");
                        item.setDiscountName("");
                        PaymentItemTempCache.getInstance().save(item);
                        // Discount rows are not merged, so one coupon used on two SKUs gives two
                        // discount rows but one payment item.
                        PaymentDiscountItemTemp paymentDiscountItemTemp = newDiscountItem();
                        paymentDiscountItemTemp.setSku(useCouponBean.getWareCode());
                        paymentDiscountItemTemp.setPaymentNum(key);
                        paymentDiscountItemTemp.setDiscountAmt(value);
                        PaymentDiscountItemTempCache.getInstance().save(paymentDiscountItemTemp);
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        }

        // A total of zero or below writes no PaymentTemp, even if items and discount rows were
        // saved.
        if (promoAmount > 0) {
            PaymentTemp paymentTemp = new PaymentTemp();
            paymentTemp.setGroupNo(PosConfig.groupNo);
            paymentTemp.setRegionNo(PosConfig.regionNo);
            paymentTemp.setOrgNo(PosConfig.storeNo);
            // Unlike the catches in the item builders of the other class, a non-numeric posId or
            // saleOrderID here throws out of saveUseCoupons after the items are already saved.
            paymentTemp.setPosId(Integer.parseInt(PosConfig.posId));
            paymentTemp.setSaleDt(SaleDataHelper.nowDateTime());
            paymentTemp.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
            paymentTemp.setDescription("门店优惠券");
            paymentTemp.setAllowCancle("1");
            // Uses the same id 90 that newPaymentItem and newDiscountItem put on the item and
            // discount rows.
            paymentTemp.setPsId(90);
            paymentTemp.setPaymentAmt(promoAmount);
            paymentTemp.setPaymentItemAmt(promoAmount);
            paymentTemp.setShowPaymentAmt(promoAmount);
            paymentTemp.setInvAmt(0D);
            paymentTemp.setCashierId(WmHelperAplication.posUserNum);
            paymentTemp.setCashierNo(WmHelperAplication.posUserNo);
            PaymentTempCache.getInstance().save(paymentTemp);
        }
    }

    /**
     * Builds a discount row with pay-type id 90 and the shared stamp fields; callers set SKU,
     * payment number and amount. A non-numeric id throws to the caller.
     */
    private static PaymentDiscountItemTemp newDiscountItem() {
        PaymentDiscountItemTemp itemTemp = new PaymentDiscountItemTemp();
        itemTemp.setSaleDt(SaleDataHelper.nowDateTime());
        itemTemp.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
        itemTemp.setPsId(90);
        itemTemp.setGroupNo(PosConfig.groupNo);
        itemTemp.setRegionNo(PosConfig.regionNo);
        itemTemp.setOrgNo(PosConfig.storeNo);
        itemTemp.setPosId(Integer.parseInt(PosConfig.posId));
        return itemTemp;
    }

    /**
     * Builds a cancellable payment item with zero remaining and invoice amounts; callers set the
     * payment amount, number and description.
     */
    private static PaymentItemTemp newPaymentItem() {
        PaymentItemTemp itemTemp = new PaymentItemTemp();
        itemTemp.setGroupNo(PosConfig.groupNo);
        itemTemp.setRegionNo(PosConfig.regionNo);
        itemTemp.setOrgNo(PosConfig.storeNo);
        itemTemp.setPosId(Integer.valueOf(PosConfig.posId));
        itemTemp.setSaleDt(SaleDataHelper.nowDateTime());
        itemTemp.setSaleId(Integer.valueOf(WmHelperAplication.saleOrderID));
        itemTemp.setPsId(90);
        itemTemp.setRemainAmt(0D);
        itemTemp.setInvAmt(0D);
        itemTemp.setAllowCancle("1");
        return itemTemp;
    }

}
