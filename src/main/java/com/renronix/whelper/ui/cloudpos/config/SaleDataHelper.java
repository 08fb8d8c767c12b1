/*
 * Sale-flow utilities covering money rounding and formatting, date stamps, and finishing a sale by
 * copying each temporary table into its permanent table. transferSaleTemps reads the current
 * sale's temp rows and stamps each copy with the PosConfig group, region, store and POS ids plus
 * WmHelperAplication.saleOrderID. It saves the copies and calls clearTemps only after all of them
 * succeed. The payment-rule helpers keep a list of KeyBean pairs in Hawk storage as a flat string
 * map, which loadKeyBeans reads back. Several amount helpers share one rounding rule: multiply by
 * 100, apply Math.round, divide by 100.0.
 */
package com.renronix.whelper.ui.cloudpos.config;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.Payment;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItem;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItemTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentItem;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemTemp;
import com.renronix.whelper.entity.cloudpos.db.PaymentTemp;
import com.renronix.whelper.entity.cloudpos.db.Sale;
import com.renronix.whelper.entity.cloudpos.db.SaleItem;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SalePromotion;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItem;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionTemp;
import com.renronix.whelper.entity.cloudpos.db.SaleTemp;
import com.renronix.whelper.entity.cloudpos.init.KeyBean;
import com.renronix.whelper.ui.cloudpos.dao.PaymentCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentDiscountItemCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentDiscountItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentItemCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleItemCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SalePromotionCache;
import com.renronix.whelper.ui.cloudpos.dao.SalePromotionItemCache;
import com.renronix.whelper.ui.cloudpos.dao.SalePromotionItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SalePromotionTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleTempCache;
import com.renronix.whelper.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleDataHelper {

    private final static String TAG = "i";

    /**
     * 描述：清空数据临时表
     */
    public static void clearTemps() {
        //商品小票
        SaleTempCache.getInstance().deleteAll();
        // Seven temp tables are emptied: sale header and items, payments and payment items,
        // promotion headers and items, and payment discounts. transferSaleTemps calls this as its
        // last step, after every copy is saved.
        SaleItemTempCache.getInstance().deleteAll();
        //支付小票
        PaymentTempCache.getInstance().deleteAll();
        PaymentItemTempCache.getInstance().deleteAll();
        //促销清理
        SalePromotionTempCache.getInstance().deleteAll();
        SalePromotionItemTempCache.getInstance().deleteAll();
        //支付优惠
        PaymentDiscountItemTempCache.getInstance().deleteAll();
    }

    /**
     * 小数点三位精度
     */
    public static double round3(double d) {
        // Math.round returns the nearest long, e.g. 1.23456 → 1234.56 → 1235 → 1.235.
        return Math.round(d * 1000) / 1000.0;
    }

    /**
     * Uses String.format with the default locale and half-up rounding, e.g. 3.456 → "3.46" and 5 →
     * "5.00". The PosConfig amount strings in PromotionHelper are produced here.
     */
    public static String formatMoney(double aMoney) {
        return String.format("%."+ 2 +"f", aMoney);
    }

    /**
     * 数字转货币，保留两位小数
     */
    public static String formatAmount(String money) {
        // Null or empty input yields "0.00"; any other non-numeric text throws from
        // Double.valueOf.
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }

        // The rounded double's string form has at least one decimal, e.g. 3.5 → "3.5" and 12 →
        // "12.0". len counts the dot plus the digits after it, so len 2 gets "0" appended ("3.5" →
        // "3.50", "12.0" → "12.00"), and two decimals are left as they are.
        money = roundCents(Double.valueOf(money)) + "";
        char[] a = money.toCharArray();
        int lenchange = a.length;
        for (int index = 0; index < lenchange; ++index) {
            if (a[index] == '.') {
                int len = lenchange - index;
                if (len == 1) {  //处理x.
                    money = money + "00";
                } else if (len == 2) {  //处理x.x
                    money = money + "0";
                }
            }
        }
        return money;
    }

    /**
     * Rounds to cents, e.g. 2.346 → 234.6 → 235 → 2.35. parseAmount and roundMoney use the same
     * formula.
     */
    public static double roundCents(double vals){
        return Math.round(vals * 100)/100.0;
    }

    /**
     * 取金额小数点两位
     */
    public static double parseAmount(String money) {
        // Null or empty input gives 0.0, but other unparseable text throws, unlike
        // parseAmountSafe.
        if (TextUtils.isEmpty(money)) {
            return 0.00;
        }
        return Math.round(Double.valueOf(money) * 100)/100.0;
    }

    /**
     * 十进制金额安全模式解析
     */
    public static double parseAmountSafe(String money) {
        // Any exception, including one from a null or non-numeric string, is logged and turned
        // into 0.0, so callers cannot tell bad input from a zero amount.
        try {
            return roundCents(Double.valueOf(money));
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            return 0.00D;
        }
    }

    /**
     * 不足指定长度向前填充
     *
     * @param l    指定长度
     */
    public static String padLeft(int l, String plu) {
        // Prepends l minus the text length in zeros, e.g. padLeft(6, "123") → "000123". Text
        // already l or more characters long is returned unchanged because the loop does not run.
        // Empty text counts as length 0, so padLeft(3, "") → "000".
        StringBuffer buf = new StringBuffer();
        int index = 0;
        if (!TextUtils.isEmpty(plu)) {
            index = plu.length();
        }
        for (int i = 0; i < l - index; i++) {
            buf.append("0");
        }
        return buf.append(plu).toString();
    }

    /**
     * 分为单位转元为单位
     */
    public static String centsToYuan(String num) {
        // Divides by 100 and pads only a three-character result: "300" → "3.0" → "3.00". "1250" →
        // "12.5" and "5" → "0.05" keep Double's own form. Unparseable input is returned as given,
        // still in cents.
        try {
            String yuan = "" + Double.valueOf(num) / 100;
            if (yuan.length() == 3) yuan += "0";
            return yuan;
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * 描述:四舍五入
     */
    public static double roundMoney(double val) {
        // Same rounding as roundCents.
        return Math.round(val * 100) / 100.0;
    }

    /**
     * Removes the separators from the same pattern, leaving 14 digits in yyyyMMddHHmmss order in
     * the device's default time zone.
     */
    public static String nowCompactStamp() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date).replace(" ", "").replace("-", "").replace(":", "");
    }

    /**
     * Used as saleDt by transferSaleTemps and by PromotionHelper. A new formatter is built on each
     * call, so no instance is shared between calls.
     */
    public static String nowDateTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Milliseconds since the epoch divided by 1000, then passed through a String into
     * Integer.valueOf to get an int.
     */
    public static int unixSeconds() {
        return Integer.valueOf(String.valueOf(new Date().getTime() / 1000));
    }

    /**
     * Same pattern and output as nowDateTime.
     */
    public static String nowDateTimeText() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 描述：迁移交易与支付临时数据
     */
    public static void transferSaleTemps() {
        // The whole transfer runs inside one try. If any parse or save throws, the remaining
        // tables are not copied and rows already saved stay in the permanent tables. clearTemps is
        // also skipped, so the temp data remains, and the exception is only logged.
        try {
            // One timestamp taken here is shared by every copied row, so all rows of the sale
            // carry the same saleDt.
            String nowDate = nowDateTime();
            //商品表
            List<SaleItemTemp> saleItems = SaleItemTempCache.getInstance().findForCurrentSale();
            if (ArrayUtil.isNotEmpty(saleItems)) {
                for (int i = 0; i < saleItems.size(); i++) {
                    SaleItem saleItem = new SaleItem();
                    // Items whose isSell is "0" are not copied.
                    if ("0".equals(saleItems.get(i).getIsSell())) {
                        continue;
                    }
                    saleItem.setGroupNo(PosConfig.groupNo);
                    saleItem.setRegionNo(PosConfig.regionNo);
                    saleItem.setOrgNo(PosConfig.storeNo);
                    // posId is held as text in PosConfig and parsed to int for the permanent rows;
                    // a non-numeric value throws and stops the transfer.
                    saleItem.setPosId(Integer.parseInt(PosConfig.posId));
                    saleItem.setSaleDt(nowDate);
                    saleItem.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
                    saleItem.setItemId(saleItems.get(i).getItemId());
                    saleItem.setSku(saleItems.get(i).getSku());
                    saleItem.setScanPlu(saleItems.get(i).getScanPlu());
                    saleItem.setSimpleName(saleItems.get(i).getSimpleName());
                    // Quantities are multiplied and unit prices divided by includeSku, e.g.
                    // includeSku 6, saleQuantity 2 and normalPrice 30 give 12 and 5. Amounts such
                    // as saleAmt and discountAmt are copied unchanged.
                    saleItem.setSaleQuantity(saleItems.get(i).getSaleQuantity() * saleItems.get(i).getIncludeSku());
                    // The int cast truncates the product toward zero.
                    saleItem.setSaleCount((int) (saleItems.get(i).getSaleCount()*saleItems.get(i).getIncludeSku()));
                    saleItem.setNormalPrice(saleItems.get(i).getNormalPrice()/saleItems.get(i).getIncludeSku());
                    saleItem.setRetailPrice(saleItems.get(i).getRetailPrice()/saleItems.get(i).getIncludeSku());
                    saleItem.setMemberPrice(saleItems.get(i).getMemberPrice()/saleItems.get(i).getIncludeSku());
                    saleItem.setSaleAmt(saleItems.get(i).getSaleAmt());
                    saleItem.setSaleAmtBeforeDis(saleItems.get(i).getSaleAmtBeforeDis());
                    saleItem.setDiscountAmt(saleItems.get(i).getDiscountAmt());
                    saleItem.setMemNeedScore(saleItems.get(i).getMemNeedScore());
                    saleItem.setPromoPlanId(saleItems.get(i).getPromoPlanId());
                    saleItem.setRpromoPlanId(saleItems.get(i).getRpromoPlanId());
                    saleItem.setPromoId(saleItems.get(i).getPromoId());
                    saleItem.setRpromoId(saleItems.get(i).getRpromoId());
                    saleItem.setClsCode(saleItems.get(i).getClsCode());
                    saleItem.setDeptCode(saleItems.get(i).getDeptCode());
                    saleItem.setDMerchType(saleItems.get(i).getDMerchType());
                    saleItem.setClearType(saleItems.get(i).getClearType());
                    saleItem.setMerchType(saleItems.get(i).getMerchType());
                    saleItem.setUuId(saleItems.get(i).getUuId());
                    saleItem.setIncludeSku(saleItems.get(i).getIncludeSku());
                    saleItem.setEorderId(saleItems.get(i).getEorderId());
                    saleItem.setEorderSubId(saleItems.get(i).getEorderSubId());
                    saleItem.setMerchCodeType(saleItems.get(i).getMerchCodeType());
                    saleItem.setMerchInputStyle(saleItems.get(i).getMerchInputStyle());
                    saleItem.setMerchInputDur(saleItems.get(i).getMerchInputDur());
                    saleItem.setCashierId(saleItems.get(i).getCashierId());
                    saleItem.setCashierNo(saleItems.get(i).getCashierNo());
                    saleItem.setWeightFlag(saleItems.get(i).getWeightFlag());
                    saleItem.setOrginalPromoId(saleItems.get(i).getOrginalPromoId());
                    saleItem.setOrginalMemPromoId(saleItems.get(i).getOrginalMemPromoId());
                    saleItem.setOrginalRetailPrice(saleItems.get(i).getOrginalRetailPrice());
                    //标记电子秤售卖方式
                    saleItem.setSteelyardSaleType(saleItems.get(i).getSteelyardSaleType());
                    //记录一物一码码值
                    saleItem.setBarCode(saleItems.get(i).getBarCode());
                    SaleItemCache.getInstance().save(saleItem);
                }
            }
            //支付方式表
            List<PaymentTemp> payments = PaymentTempCache.getInstance().findAll();
            // Payment rows come from findAll rather than findForCurrentSale, so every row in the
            // payment temp table is copied under the current saleOrderID.
            if (ArrayUtil.isNotEmpty(payments)) {
                for (int i = 0; i < payments.size(); i++) {
                    Payment payment = new Payment();
                    payment.setGroupNo(PosConfig.groupNo);
                    payment.setRegionNo(PosConfig.regionNo);
                    payment.setOrgNo(PosConfig.storeNo);
                    payment.setSaleDt(nowDate);
                    payment.setPsId(payments.get(i).getPsId());
                    payment.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
                    payment.setPosId(Integer.parseInt(PosConfig.posId));
                    payment.setPaymentAmt(payments.get(i).getPaymentAmt());
                    payment.setPaymentItemAmt(payments.get(i).getPaymentItemAmt());
                    payment.setInvAmt(payments.get(i).getInvAmt());
                    payment.setCashierId(payments.get(i).getCashierId());
                    payment.setCashierNo(payments.get(i).getCashierNo());
                    PaymentCache.getInstance().save(payment);
                }
            }
            //支付明细表
            List<PaymentItemTemp> payItems = PaymentItemTempCache.getInstance().findForCurrentSale();
            if (ArrayUtil.isNotEmpty(payItems)) {
                for (int i = 0; i < payItems.size(); i++) {
                    PaymentItem payItem = new PaymentItem();
                    payItem.setGroupNo(PosConfig.groupNo);
                    payItem.setRegionNo(PosConfig.regionNo);
                    payItem.setPosId(Integer.parseInt(PosConfig.posId));
                    payItem.setOrgNo(PosConfig.storeNo);
                    payItem.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
                    payItem.setSaleDt(nowDate);
                    payItem.setPaymentAmt(payItems.get(i).getPaymentAmt());
                    payItem.setPaymentNum(payItems.get(i).getPaymentNum());
                    payItem.setInvAmt(payItems.get(i).getInvAmt());
                    payItem.setRemainAmt(payItems.get(i).getRemainAmt());
                    payItem.setSrc_psId(payItems.get(i).getSrc_psId());
                    payItem.setDiscountAmt(payItems.get(i).getDiscountAmt());
                    payItem.setDiscountName(payItems.get(i).getDiscountName());
                    payItem.setPsId(payItems.get(i).getPsId());
                    PaymentItemCache.getInstance().save(payItem);
                }
            }
            //小票表
            List<SaleTemp> sales = SaleTempCache.getInstance().findForCurrentSale();
            if (ArrayUtil.isNotEmpty(sales)) {
                // Only the first current sale header is copied. Its total discount is the value
                // applyPromotion saved from saleAmtLimit.
                SaleTemp saleTemp = sales.get(0);
                if (saleTemp != null) {
                    Sale sale = new Sale();
                    sale.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
                    sale.setSaleDt(nowDate);
                    sale.setRegionNo(PosConfig.regionNo);
                    sale.setGroupNo(PosConfig.groupNo);
                    sale.setPosId(Integer.parseInt(PosConfig.posId));
                    sale.setOrgNo(PosConfig.storeNo);
                    sale.setTotalAmt(saleTemp.getTotalAmt());
                    //优惠总金额
                    sale.setTotalDiscount(saleTemp.getTotalDiscount());
                    sale.setMemEcardNo(saleTemp.getMemEcardNo());
                    sale.setMemCode(saleTemp.getMemCode());
                    sale.setMemNeedScore(saleTemp.getMemNeedScore());
                    sale.setMemUserId(saleTemp.getMemUserId());
                    sale.setEorderId(saleTemp.getEorderId());
                    // memCardLevel is turned into text by string concatenation.
                    sale.setMemCardLevel(saleTemp.getMemCardLevel()+"");
                    sale.setMemInputType(saleTemp.getMemInputType());
                    sale.setMemCardChannel(saleTemp.getMemCardChannel());
                    sale.setMemScoreFlag(saleTemp.getMemScoreFlag());
                    sale.setMerchInputDur(saleTemp.getMerchInputDur());
                    sale.setTransTotlDur(saleTemp.getTransTotlDur());
                    sale.setCashierId(saleTemp.getCashierId());
                    sale.setCashierNo(saleTemp.getCashierNo());
                    sale.setCashierType(saleTemp.getCashierType());
                    sale.setUploadFlag(saleTemp.getUploadFlag());
                    sale.setRecommender(saleTemp.getRecommender());
                    sale.setBusinessId("1");
                    sale.setUploadMsg(saleTemp.getUploadMsg());
                    sale.setEorderStatus(saleTemp.getEorderStatus());
                    //电子券
                    sale.setCouponTempleNo(saleTemp.getCouponTempleNo());
                    sale.setQrCode(saleTemp.getQrcode());
                    sale.setMemInputCode(saleTemp.getMemInputCode());
                    SaleCache.getInstance().save(sale);
                }
            }
            //每笔小票优惠表
            List<PaymentDiscountItemTemp> paymentDiscountItems = PaymentDiscountItemTempCache.getInstance().findForCurrentSale();
            if (ArrayUtil.isNotEmpty(paymentDiscountItems)) {
                PaymentDiscountItemTemp paymentDiscountItemTemp;
                PaymentDiscountItem paymentDiscountItem;
                for (int m = 0; m < paymentDiscountItems.size(); m++) {
                    paymentDiscountItemTemp = paymentDiscountItems.get(m);
                    paymentDiscountItem = new PaymentDiscountItem();
                    paymentDiscountItem.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
                    paymentDiscountItem.setGroupNo(PosConfig.groupNo);
                    paymentDiscountItem.setOrgNo(PosConfig.storeNo);
                    paymentDiscountItem.setRegionNo(PosConfig.regionNo);
                    paymentDiscountItem.setPosId(Integer.parseInt(PosConfig.posId));
                    paymentDiscountItem.setSaleDt(nowDate);
                    paymentDiscountItem.setPsId(paymentDiscountItemTemp.getPsId());
                    paymentDiscountItem.setPaymentNum(paymentDiscountItemTemp.getPaymentNum());
                    paymentDiscountItem.setSku(paymentDiscountItemTemp.getSku());
                    paymentDiscountItem.setDiscountAmt(paymentDiscountItemTemp.getDiscountAmt());
                    PaymentDiscountItemCache.getInstance().save(paymentDiscountItem);
                }
            }
            //促销内容表
            List<SalePromotionItemTemp> itemTemps = SalePromotionItemTempCache.getInstance().findForCurrentSale();
            // These rows are the ones PromotionHelper.applyWaresPromotions writes, and their
            // discount strings are copied as text.
            if (ArrayUtil.isNotEmpty(itemTemps)) {
                SalePromotionItemTemp itemTemp;
                SalePromotionItem item;
                for (int n = 0; n < itemTemps.size(); n++) {
                    itemTemp = itemTemps.get(n);
                    item = new SalePromotionItem();
                    item.setScanPlu(itemTemp.getScanPlu());
                    item.setSku(itemTemp.getSku());
                    item.setPromoId(itemTemp.getPromoId());
                    item.setPromoName(itemTemp.getPromoName());
                    item.setDiscount(itemTemp.getDiscount());
                    item.setGroupNo(PosConfig.groupNo);
                    item.setRegionNo(PosConfig.regionNo);
                    item.setOrgNo(PosConfig.storeNo);
                    item.setPosId(Integer.parseInt(PosConfig.posId));
                    item.setSaleDt(nowDate);
                    item.setSaleId(Integer.valueOf(WmHelperAplication.saleOrderID));
                    SalePromotionItemCache.getInstance().save(item);
                }
            }
            //促销头表
            List<SalePromotionTemp> pt = SalePromotionTempCache.getInstance().findForCurrentSale();
            // Header discounts were saved as text and are parsed back with Double.parseDouble. An
            // unparseable value throws and stops the transfer before clearTemps.
            if (ArrayUtil.isNotEmpty(pt)) {
                SalePromotionTemp tempPt;
                SalePromotion promotion;
                for (int j = 0; j < pt.size(); j++) {
                    tempPt = pt.get(j);
                    promotion = new SalePromotion();
                    promotion.setGroupNo(PosConfig.groupNo);
                    promotion.setRegionNo(PosConfig.regionNo);
                    promotion.setOrgNo(PosConfig.storeNo);
                    promotion.setPosId(Integer.parseInt(PosConfig.posId));
                    promotion.setSaleDt(nowDate);
                    promotion.setSaleId(Integer.valueOf(WmHelperAplication.saleOrderID));
                    promotion.setPromoId(tempPt.getPromoId());
                    promotion.setPromoName(tempPt.getPromoName());
                    promotion.setDiscount(Double.parseDouble(tempPt.getDiscount()));
                    SalePromotionCache.getInstance().save(promotion);
                }
            }
            // Clearing runs only after every copy above has succeeded, so a failure above leaves
            // the temp rows in place.
            SaleDataHelper.clearTemps();
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 描述：保存支付方式规则键值对
     */
    public static void saveKeyBeans(List<KeyBean> keyBeans) {
        // Flattens the list into string entries. "indexTag_size" holds the count and "type<i>"
        // holds "key:values", e.g. two beans give indexTag_size "2", type0 and type1. The whole
        // map replaces anything stored under "psId_Rule", and a null list throws at size().
        Map<String, String> map = new HashMap<>();
        map.put("indexTag_size", String.valueOf(keyBeans.size()));
        for (int i = 0; i < keyBeans.size(); i++) {
            map.put("type" + i, keyBeans.get(i).getKey() + ":" + keyBeans.get(i).getValues());
        }
        Hawk.put("psId_Rule", map);
    }

    /**
     * 描述：解析键值对
     */
    public static List<KeyBean> loadKeyBeans() {
        List<KeyBean> keyBeans = new ArrayList<>();
        // With nothing stored, Hawk returns the empty default map. The count is then read through
        // AppUtil.parseIntOr with fallback 0.
        Map<String, String> map = Hawk.get("psId_Rule", new HashMap<String, String>());
        KeyBean bean;
        String[] key_values;
        int indexTag_size = AppUtil.parseIntOr(map.get("indexTag_size"),0);
        for (int i = 0; i < indexTag_size; i++) {
            // Entries must exist for every index below the count and hold one ":" with text on
            // both sides. split drops trailing empty parts, so "A:" has no index 1. A further
            // colon in the values splits them, and only the part before it is kept.
            key_values = map.get("type" + i).toString().split(":");
            bean = new KeyBean(key_values[0], key_values[1]);
            keyBeans.add(bean);
        }
        return keyBeans;
    }

}
