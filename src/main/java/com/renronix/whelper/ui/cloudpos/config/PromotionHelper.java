/*
 * Applies a promotion result to the current sale in the local temp tables, and publishes the
 * derived amounts through PosConfig static strings that other code reads. applyPromotion empties
 * both promotion temp tables, resets the four amount strings and sums the selling items. For a VIP
 * sale it passes the PromoBean to applyWaresPromotions, which writes per-item discounts and
 * promotion rows, and then the sale header's total discount is saved. For a non-VIP sale only the
 * amount to give back is derived from the bean. Amounts in the bean arrive as cent strings and are
 * divided by 100.
 */
package com.renronix.whelper.ui.cloudpos.config;

import android.text.TextUtils;

import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionTemp;
import com.renronix.whelper.entity.cloudpos.db.SaleTemp;
import com.renronix.whelper.entity.cloudpos.sale.PromoBean;
import com.renronix.whelper.ui.cloudpos.dao.SaleItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SalePromotionItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SalePromotionTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleTempCache;

import java.util.List;

public class PromotionHelper {

    private final static String TAG = "j";

    /**
     * 描述：促销执行
     */
    public static void applyPromotion(PromoBean promoBean, boolean isVip) {
        //清空促销临时表
        SalePromotionTempCache.getInstance().deleteAll();
        // Both promotion tables are emptied first so that a repeat call for the same sale does not
        // stack rows from an earlier call, because applyWaresPromotions only appends.
        SalePromotionItemTempCache.getInstance().deleteAll();
        //初始化促销金额
        PosConfig.chargeAmtDisplay = "0.00";
        // The reset of saleAmtLimit to "0.00" matters on the VIP path: when promoBean is null, the
        // total discount saved below is parsed from this value and so becomes 0.
        PosConfig.saleAmtLimit = "0.00";
        PosConfig.chargeAmtLimit = "0.00";
        PosConfig.returnAmtLimit = "0.00";
        //获取当前购买信息
        List<SaleTemp> saleTemps = SaleTempCache.getInstance().findForCurrentSale();
        // With no current sale the method stops here, leaving every amount at "0.00" and both
        // promotion tables empty.
        if (ArrayUtil.isEmpty(saleTemps)) return;
        SaleTemp saleTemp = saleTemps.get(0);
        List<SaleItemTemp> saleItemTemps = SaleItemTempCache.getInstance().findSellingItems();
        // Each item's total is rounded to cents before it is added, e.g. 3.333 and 1.666 add as
        // 3.33 + 1.67 = 5.00.
        double totalAmt = 0;
        for (SaleItemTemp saleItemTemp : saleItemTemps) {
            totalAmt += SaleDataHelper.roundMoney(saleItemTemp.getNorTotalMoney());
        }
        PosConfig.chargeAmtDisplay = SaleDataHelper.formatMoney(totalAmt);
        //应给客
        PosConfig.returnAmtLimit = SaleDataHelper.formatMoney(totalAmt);
        //实际金额
        if (isVip) PosConfig.chargeAmtLimit = SaleDataHelper.formatMoney(totalAmt);
        // chargeAmtLimit starts at the full total and is overwritten with total minus discount
        // when a bean is present.
        if (isVip) {
            //会员价获取促销值
            if (promoBean != null) {
                applyWaresPromotions(promoBean);
            }
            //更新优惠总金额
            saleTemp.setTotalDiscount(Double.valueOf(PosConfig.saleAmtLimit));
            // Only the header's total discount changes here; the item rows are saved inside
            // applyWaresPromotions.
            SaleTempCache.getInstance().save(saleTemp);
        } else {
            if (promoBean != null) {
                //计算应退金额
                double returnAmt = Double.valueOf(promoBean.getOriginalPrice()) / 100 - Double.valueOf(promoBean.getDiscountAmount()) / 100;
                // Both bean values are cent strings: originalPrice "1500" and discountAmount "300"
                // give 15.0 − 3.0 = 12.0, shown as "12.00". A discount above the price is clamped
                // so the result is "0.00".
                if (returnAmt < 0) returnAmt = 0.0 ;
                PosConfig.returnAmtLimit = SaleDataHelper.formatMoney(returnAmt);
            }
        }
    }

    /**
     * 描述：将促销信息存入本地数据库
     */
    private static void applyWaresPromotions(PromoBean promoBean) {
        //优惠总价
        PosConfig.saleAmtLimit = SaleDataHelper.centsToYuan(promoBean.getDiscountAmount());
        //实际金额
        PosConfig.chargeAmtLimit = SaleDataHelper.formatMoney(Double.valueOf(PosConfig.chargeAmtDisplay) - Double.valueOf(PosConfig.saleAmtLimit));
        //保存当前订单所有商品优惠活动
        List<PromoBean.WaresBean> wareBeans = promoBean.getWares();
        // Example: chargeAmtDisplay "20.00" and discountAmount "300" give saleAmtLimit "3.00" and
        // chargeAmtLimit "17.00".
        SalePromotionItemTemp promotionItemTemp;
        List<SaleItemTemp> saleItemTemps = SaleItemTempCache.getInstance().findSellingItems();
        // Wares and selling items are paired by position, so ware i updates the i-th selling item.
        // Both lists must come back in the same order, and the item list must be at least as long
        // as the ware list, or get(i) throws.
        for (int i = 0; i < wareBeans.size(); i++) {
            SaleItemTemp saleItemTemp = saleItemTemps.get(i);
            saleItemTemp.setUuId(wareBeans.get(i).getUuId());
            if (ArrayUtil.isNotEmpty(wareBeans.get(i).getPromotion())) {
                // Example: saleAmtBeforeDis 10.00 and a ware discount of "150" give saleAmt 8.5
                // and discountAmt 1.5. Items whose ware lists no promotion keep their amounts.
                saleItemTemp.setSaleAmt(saleItemTemp.getSaleAmtBeforeDis() - Double.valueOf(wareBeans.get(i).getDiscountAmount()) / 100);
                saleItemTemp.setDiscountAmt(Double.valueOf(wareBeans.get(i).getDiscountAmount()) / 100);
                // One promotion item row is written per promotion. The item's promoId and
                // promoPlanId are overwritten on each pass, so the last promotion in the list is
                // the one kept on the item.
                for (PromoBean.WaresBean.PromotionBean promotionBean : wareBeans.get(i).getPromotion()) {
                    promotionItemTemp = new SalePromotionItemTemp();
                    promotionItemTemp.setGroupNo(PosConfig.groupNo);
                    promotionItemTemp.setRegionNo(PosConfig.regionNo);
                    promotionItemTemp.setOrgNo(PosConfig.storeNo);
                    promotionItemTemp.setPosId(PosConfig.posId);
                    promotionItemTemp.setSaleDt(SaleDataHelper.nowDateTime());
                    // Integer.parseInt on the order id and the promotion id is not caught here, so
                    // a non-numeric value ends the whole method and the remaining wares stay
                    // unsaved.
                    promotionItemTemp.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
                    promotionItemTemp.setPromoId(Integer.parseInt(promotionBean.getPromotionId()));
                    promotionItemTemp.setScanPlu(wareBeans.get(i).getWareCode());
                    promotionItemTemp.setSku(wareBeans.get(i).getWareCode());
                    promotionItemTemp.setPromoName(promotionBean.getPromotionName());//促销名称
                    // Stored as the string form of a double, e.g. "250" becomes "2.5".
                    promotionItemTemp.setDiscount("" + Double.valueOf(promotionBean.getDiscountAmount()) / 100);//优惠的金额
                    SalePromotionItemTempCache.getInstance().save(promotionItemTemp);
                    saleItemTemp.setPromoId(promotionBean.getPromotionId());
                    saleItemTemp.setPromoPlanId(promotionBean.getPromotionPlan());
                }
            }
            // When SaleHelper.isNonZeroValue accepts the item's original member promo id, the
            // ware's RPromoId replaces the item's, with "0" when the ware has none. Otherwise, on
            // a VIP sale, the original member promo id is copied over unchanged.
            if (SaleHelper.isNonZeroValue(saleItemTemp.getOrginalMemPromoId())) {
                if (TextUtils.isEmpty(wareBeans.get(i).getRPromoId())) {
                    saleItemTemp.setRpromoId("0");
                } else if (!TextUtils.isEmpty(wareBeans.get(i).getRPromoId())) {
                    saleItemTemp.setRpromoId(wareBeans.get(i).getRPromoId());
                }
            } else if (WmHelperAplication.Is_VIP) {
                saleItemTemp.setRpromoId(saleItemTemp.getOrginalMemPromoId());
            }
            // Every paired item is saved, whether or not its ware had promotions, because its uuId
            // was updated above.
            SaleItemTempCache.getInstance().save(saleItemTemp);
        }
        SalePromotionTemp promotionTemp;
        if (ArrayUtil.isNotEmpty(promoBean.getSaleMsge())) {
            for (PromoBean.SaleMsgeBean msgeBean : promoBean.getSaleMsge()) {
                // Only messages with a non-negative return value become promotion header rows. A
                // failure while building or saving one row is logged and skips only that row.
                if (Double.valueOf(msgeBean.getRtnValue()) >= 0) {
                    try {
                        promotionTemp = new SalePromotionTemp();
                        promotionTemp.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
                        promotionTemp.setGroupNo(PosConfig.groupNo);
                        promotionTemp.setRegionNo(PosConfig.regionNo);
                        promotionTemp.setOrgNo(PosConfig.storeNo);
                        promotionTemp.setPosId(PosConfig.posId);
                        promotionTemp.setSaleDt(SaleDataHelper.nowDateTime());
                        promotionTemp.setPromoId(Integer.parseInt(msgeBean.getPromoID()));
                        promotionTemp.setPromoName(msgeBean.getMsgText());
                        promotionTemp.setDiscount("" + Double.valueOf(msgeBean.getRtnValue()));
                        SalePromotionTempCache.getInstance().save(promotionTemp);
                    } catch (Exception e) {
                        LogManager.e(TAG, e.toString());
                    }
                }
            }
        }
    }

}
