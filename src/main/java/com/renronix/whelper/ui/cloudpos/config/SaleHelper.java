/*
 * Turns product query results into sale lines in SaleItemTempCache and announces each change with
 * a "T_Add_GoodCode" PosEvent on EventBus. addMerchList checks the first result and then, for each
 * result, builds a line: buildSaleItem sets the fixed fields and fillPriceFields sets prices,
 * quantity and totals from the scanned code's length. addScannedItem replaces an existing line
 * with a copy whose count is one higher. The static code checks decide how a scanned code is
 * treated, based on its length and first digit.
 */
package com.renronix.whelper.ui.cloudpos.config;

import android.content.Context;
import android.text.TextUtils;

import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTemp;
import com.renronix.whelper.entity.cloudpos.event.PosEvent;
import com.renronix.whelper.entity.cloudpos.sale.MerchBean;
import com.renronix.whelper.ui.cloudpos.dao.SaleItemTempCache;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 销售处理帮助类（商品信息组装）
 */
public class SaleHelper {

    private static final String DEFAULT_EORDER_ID = "10000";
    private static final String EMPTY_STRING = "";
    private static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PREFIX_WEIGHT_CODE_1 = "1";
    private static final String PREFIX_WEIGHT_CODE_2 = "2";
    /**
     * Code lengths that pick the pricing path in fillPriceFields and the answers of the code
     * checks.
     */
    private static final int WEIGHT_CODE_LENGTH_13 = 13;
    private static final int WEIGHT_CODE_LENGTH_18 = 18;
    private static final int WEIGHT_CODE_LENGTH_16 = 16;
    private static final int WEIGHT_CODE_LENGTH_15 = 15;
    private static final int WEIGHT_CODE_LENGTH_8 = 8;
    private static final String MERCH_TYPE_6 = "6";

    /**
     * Only the first result is checked. If it passes, every result is saved, but the event carries
     * only the last saved line. An empty list gets the query-failed toast.
     */
    public static void addMerchList(Context context, List<MerchBean.DataBean> merchList) {
        if (ArrayUtil.isNotEmpty(merchList)) {
            MerchBean.DataBean firstItem = merchList.get(0);
            if (shouldShowJointVentureToast(firstItem)) {
                ToastUtil.textToast(context, "暂不支持联营商品");
                return;
            }

            // 价格为0商品不允许销售
            if ("0".equals(firstItem.getMarketPrice()) && "0".equals(firstItem.getMemberPrice())) {
                ToastUtil.textToast(context, "商品金额为0不能销售");
                return;
            }
            // 判断当前商品是否可销售放在价格校验之后
            if ("0".equals(firstItem.getSell())) {
                ToastUtil.textToast(context, "禁售商品");
                return;
            }
            // 异常状态商品不允许销售
            if (!TextUtils.isEmpty(firstItem.getExtStatus())) {
                ToastUtil.textToast(context, firstItem.getExtStatusName());
                return;
            }
            // 磅秤商品，没有称重不能销售
            if (!"1".equals(firstItem.getWareCodeType()) && firstItem.getSteelyardSaleType().equals("2")
                    && !"1".equals(firstItem.getHasWeight())
                    && firstItem.getWareCode().length() != WEIGHT_CODE_LENGTH_13) {
                ToastUtil.textToast(context, "磅秤商品请先称重");
                return;
            }
            SaleItemTemp saleItem = null;
            for (MerchBean.DataBean dataBean : merchList) {
                saleItem = buildSaleItem(dataBean);
                fillPriceFields(context, dataBean, saleItem);
                saleItem.setWeightFlag(0);
                SaleItemTempCache.getInstance().save(saleItem);
            }
            EventBus.getDefault().post(new PosEvent("T_Add_GoodCode", saleItem));
        } else {
            ToastUtil.textToast(context, "商品查询失败");
        }
    }

    /**
     * True for merch type "6" with a 6- or 8-character code; addMerchList then stops with the
     * unsupported-product toast.
     */
    private static boolean shouldShowJointVentureToast(MerchBean.DataBean dataBean) {
        return MERCH_TYPE_6.equals(dataBean.getMerchType()) && (dataBean.getWareCode().length() == 6
                || dataBean.getWareCode().length() == WEIGHT_CODE_LENGTH_8);
    }

    /**
     * Sets every field that does not depend on price. saleOrderID, posId and the product's type
     * fields must be numeric, or parsing throws.
     */
    private static SaleItemTemp buildSaleItem(MerchBean.DataBean dataBean) {
        SaleItemTemp saleItem = new SaleItemTemp();
        saleItem.setOrgNo(PosConfig.storeNo);
        saleItem.setPosId(Integer.parseInt(PosConfig.posId));
        saleItem.setGroupNo(PosConfig.groupNo);
        saleItem.setRegionNo(PosConfig.regionNo);
        saleItem.setSaleCount(1);
        saleItem.setPromoId("");
        saleItem.setPromoPlanId(EMPTY_STRING);
        saleItem.setRpromoPlanId(EMPTY_STRING);
        saleItem.setEorderId(DEFAULT_EORDER_ID);
        saleItem.setEorderSubId(EMPTY_STRING);
        saleItem.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
        // The interval between the two PosConfig timestamps is cast to int and stored as the input
        // duration.
        saleItem.setMerchInputDur((int) (PosConfig.lastSyncTime - PosConfig.lastSaleTime));
        saleItem.setMerchInputStyle(PosConfig.deviceIndex);
        saleItem.setCashierId(WmHelperAplication.posUserNum);
        saleItem.setCashierNo(WmHelperAplication.posUserNo);
        saleItem.setSaleDt(new SimpleDateFormat(FORMAT_DATETIME).format(System.currentTimeMillis()));
        saleItem.setScanPlu(dataBean.getWareCode());
        saleItem.setBarCode(dataBean.getItemNum());
        saleItem.setSku(dataBean.getMatnr());
        saleItem.setMerchType(dataBean.getMerchType());
        saleItem.setDMerchType(Integer.parseInt(dataBean.getType()));
        if (TextUtils.isEmpty(dataBean.getPromotionId())) {
            saleItem.setRpromoId("0");
        } else {
            saleItem.setRpromoId(dataBean.getPromotionId());
            saleItem.setOrginalPromoId(dataBean.getPromotionId());
        }
        // When both promotion ids are present, the member promotion id replaces the regular one in
        // RpromoId, because it is set last.
        if (TextUtils.isEmpty(dataBean.getMemPromotionId())) {
            saleItem.setOrginalMemPromoId("0");
        } else {
            saleItem.setOrginalMemPromoId(dataBean.getMemPromotionId());
            saleItem.setRpromoId(dataBean.getMemPromotionId());
        }
        saleItem.setSimpleName(dataBean.getName());
        saleItem.setSteelyardSaleType(Integer.parseInt(dataBean.getSteelyardSaleType()));
        saleItem.setIsSell(dataBean.getSell());
        saleItem.setClsCode(dataBean.getWareClsCode());
        if (!TextUtils.isEmpty(dataBean.getIncludeSku())) {
            saleItem.setIncludeSku(Double.valueOf(dataBean.getIncludeSku()));
        }
        saleItem.setMerchCodeType(Integer.valueOf(dataBean.getWareCodeType()));
        saleItem.setDeptCode(dataBean.getDeptCode());
        saleItem.setIsSell(dataBean.getSell());
        return saleItem;
    }

    /**
     * Works on prices in hundredths and divides by 100 at the end. The code length picks the
     * branch: 13 and 18 for scale codes, 16 for a code with a built-in price, and any other length
     * for list price.
     */
    private static void fillPriceFields(Context context, MerchBean.DataBean dataBean, SaleItemTemp saleItem) {
        final String wareCode = dataBean.getWareCode();
        double price, price1 = 0, price2;
        double amount = 0, vipAmount = 0;
        double quantity = 1.0;

        double memberPrice = TextUtils.isEmpty(dataBean.getMemberPrice())
                ? 0 : Double.valueOf(dataBean.getMemberPrice());
        double marketPrice = Double.valueOf(dataBean.getMarketPrice());
        double retailPrice = Double.valueOf(dataBean.getRetailPrice());

        // "0" means no purchase limit. Any other value shows the limit in a toast, and the line is
        // still saved with zero prices and quantity 1.
        if ("0".equals(dataBean.getIsLimit())) {
            // isValidWareCode accepts 16-character codes, so they are excluded here and handled in
            // the branch below.
            if (isValidWareCode(wareCode) && wareCode.length() != WEIGHT_CODE_LENGTH_16) {
                saleItem.setPromoId("");
                quantity = !TextUtils.isEmpty(dataBean.getWeight())
                        ? Double.valueOf(dataBean.getWeight()) : 1.0;
                if (wareCode.length() == WEIGHT_CODE_LENGTH_13) {
                    saleItem.setOrginalMemPromoId("0");
                    // 13位码中第8-12位为金额
                    final double originalAmount = Double.valueOf(
                            wareCode.substring(7, 12));
                    if (!"6".equals(dataBean.getMerchType())) {
                        quantity = SaleDataHelper.round3(originalAmount / retailPrice);
                        price1 = retailPrice;
                    } else {
                        quantity = 1.0;
                        price1 = memberPrice = originalAmount;
                    }
                    amount = originalAmount / 100.0;
                    vipAmount = Math.round(memberPrice * quantity) / 100.0;
                }
                if (wareCode.length() == WEIGHT_CODE_LENGTH_18) {
                    // 18位码中第8-12位为重量，第13-17位为金额
                    final double weight = Double.valueOf(wareCode.substring(7, 12)) / 1000.0;
                    quantity = weight;
                    price = Double.valueOf(wareCode.substring(12, 17));
                    if ("6".equals(dataBean.getMerchType())) {
                        price1 = price / weight;
                        amount = price / 100.0;
                        vipAmount = amount;
                        memberPrice = price1;
                        marketPrice = memberPrice;
                    } else {
                        price1 = price / weight;
                        if (memberPrice == 0.0) {
                            memberPrice = retailPrice;
                        }
                        amount = price / 100.0;
                        vipAmount = memberPrice * weight / 100.0;
                        // A VIP customer pays the member rate when the unit price taken from the
                        // code is higher than it.
                        if (WmHelperAplication.Is_VIP && price1 > memberPrice) {
                            price1 = memberPrice;
                            amount = vipAmount;
                        }
                    }
                }
            } else if (wareCode.length() == WEIGHT_CODE_LENGTH_16) {
                // Characters 10 to 14 are multiplied by ten. Example: "00123" gives 1230, so the
                // amount is 12.30, and the member price matches it.
                price = Double.valueOf(wareCode.substring(10, 15)) * 10;
                amount = price / 100.0;
                vipAmount = amount;
                quantity = 1.0;
                price1 = memberPrice = price;
            } else {
                // A missing member price falls back to the retail price, so vipAmount is never
                // zero.
                if (memberPrice == 0.0) {
                    memberPrice = retailPrice;
                }
                // For a VIP whose member price is at most the retail price, the member price
                // becomes the charged price.
                if (WmHelperAplication.Is_VIP && !(memberPrice > retailPrice)) {
                    retailPrice = memberPrice;
                }
                vipAmount = memberPrice / 100.0;
                quantity = 1.0;
                price1 = retailPrice;
                amount = retailPrice / 100.0;
            }
        } else {
            ToastUtil.textToast(context, dataBean.getName() + "限购最大数量为:" + dataBean.getIsLimit());
            amount = 0;
            price1 = 0;
            memberPrice = 0;
            marketPrice = 0;
            vipAmount = 0;
            quantity = 1.0;
        }
        // Converts all three prices to money units with roundMoney. If the charged price is below
        // the member price, the original member promotion id is reset to "0".
        price = SaleDataHelper.roundMoney(marketPrice / 100.0);
        price1 = SaleDataHelper.roundMoney(price1 / 100.0);
        price2 = SaleDataHelper.roundMoney(memberPrice / 100.0);
        if (price1 < price2) {
            saleItem.setOrginalMemPromoId("0");
        }
        saleItem.setNormalPrice(price);
        saleItem.setRetailPrice(price1);
        saleItem.setMemberPrice(price2);
        saleItem.setNorTotalMoney(amount);
        saleItem.setVipTotalMoney(vipAmount);
        saleItem.setSaleQuantity(quantity);
        saleItem.setSaleAmt(amount);
        saleItem.setSaleAmtBeforeDis(amount);
        saleItem.setClearType(Integer.valueOf(dataBean.getClearType()));
        saleItem.setMerchType(dataBean.getMerchType());
        saleItem.setItemId(1);
    }

    /**
     * The old line is deleted before the merged copy is saved, so the cart holds one line per
     * product.
     */
    public static void addScannedItem(SaleItemTemp itemTemp) {
        SaleItemTempCache.getInstance().delete(itemTemp);
        SaleItemTemp newItem = copySaleItem(itemTemp);
        mergeSaleItem(newItem, itemTemp);
        SaleItemTempCache.getInstance().save(newItem);
        EventBus.getDefault().post(new PosEvent("T_Add_GoodCode", newItem));
    }

    /**
     * Copies the identity and promotion fields of the existing line. It refreshes the store,
     * cashier, sale id and timestamp from the current state, and leaves prices to mergeSaleItem.
     */
    private static SaleItemTemp copySaleItem(SaleItemTemp source) {
        SaleItemTemp copy = new SaleItemTemp();
        copy.setOrgNo(PosConfig.storeNo);
        copy.setPosId(Integer.parseInt(PosConfig.posId));
        copy.setGroupNo(PosConfig.groupNo);
        copy.setRegionNo(PosConfig.regionNo);
        copy.setSaleCount(1);
        copy.setPromoId(source.getPromoId());
        copy.setPromoPlanId(source.getPromoPlanId());
        copy.setRpromoPlanId(source.getRpromoPlanId());
        copy.setEorderId(source.getEorderId());
        copy.setEorderSubId(source.getEorderSubId());
        copy.setOrginalPromoId(source.getOrginalPromoId());
        copy.setOrginalMemPromoId(source.getOrginalMemPromoId());
        copy.setSaleId(Integer.parseInt(WmHelperAplication.saleOrderID));
        copy.setMerchInputDur((int) (PosConfig.lastSyncTime - PosConfig.lastSaleTime));
        copy.setMerchInputStyle(PosConfig.deviceIndex);
        copy.setCashierId(WmHelperAplication.posUserNum);
        copy.setCashierNo(WmHelperAplication.posUserNo);
        copy.setSaleDt(new SimpleDateFormat(FORMAT_DATETIME).format(System.currentTimeMillis()));
        copy.setScanPlu(source.getScanPlu());
        copy.setBarCode(source.getBarCode());
        copy.setSku(source.getSku());
        copy.setDMerchType(source.getDMerchType());
        copy.setMerchType(source.getMerchType());
        copy.setRpromoId(source.getRpromoId());
        copy.setSimpleName(source.getSimpleName());
        copy.setWeightFlag(source.getWeightFlag());
        copy.setIsSell(source.getIsSell());
        copy.setClsCode(source.getClsCode());
        copy.setIncludeSku(source.getIncludeSku());
        copy.setMerchCodeType(source.getMerchCodeType());
        copy.setDeptCode(source.getDeptCode());
        copy.setIsSell(source.getIsSell());
        return copy;
    }

    /**
     * Sets the count one above the source count and recomputes totals from unit prices. Example:
     * retail price 3.50 with saleCount 2 gives newCount 3 and NorTotalMoney 10.5. For a VIP, the
     * sale amount uses the member price instead.
     */
    private static void mergeSaleItem(SaleItemTemp target, SaleItemTemp source) {
        target.setItemId(source.getItemId());
        target.setNormalPrice(source.getNormalPrice());
        target.setRetailPrice(source.getRetailPrice());
        target.setMemberPrice(source.getMemberPrice());
        int newCount = source.getSaleCount() + 1;
        target.setNorTotalMoney(source.getRetailPrice() * 100.0 * newCount / 100.0);
        target.setVipTotalMoney(source.getMemberPrice() * 100.0 * newCount / 100.0);
        target.setSaleCount(newCount);
        target.setSaleQuantity(newCount);
        if (WmHelperAplication.Is_VIP) {
            target.setSaleAmt(source.getMemberPrice() * newCount);
            target.setSaleAmtBeforeDis(source.getMemberPrice() * newCount);
        } else {
            target.setSaleAmt(source.getRetailPrice() * newCount);
            target.setSaleAmtBeforeDis(source.getRetailPrice() * newCount);
        }
        // Input duration builds up across repeated scans, instead of being replaced.
        target.setMerchInputDur(source.getMerchInputDur() + (int) (PosConfig.lastSyncTime - PosConfig.lastSaleTime));
        target.setMerchInputStyle(PosConfig.deviceIndex);
    }

    /**
     * The code must not be empty, or substring throws. Lengths 13 and 18 need a leading 1 or 2,
     * length 8 needs a leading 2, lengths 15 and 16 always qualify, and any other length does not.
     */
    public static boolean isWeighedCode(String wareCode) {
        String prefix = wareCode.substring(0, 1);
        int length = wareCode.length();
        if (length == WEIGHT_CODE_LENGTH_13 || length == WEIGHT_CODE_LENGTH_18) {
            return PREFIX_WEIGHT_CODE_1.equals(prefix) || PREFIX_WEIGHT_CODE_2.equals(prefix);
        } else if (length == WEIGHT_CODE_LENGTH_8) {
            return PREFIX_WEIGHT_CODE_2.equals(prefix);
        } else if (length == WEIGHT_CODE_LENGTH_16 || length == WEIGHT_CODE_LENGTH_15) {
            return true;
        }
        return false;
    }

    /**
     * Accepts fewer codes than isWeighedCode: lengths 8 and 15 are rejected. A 13-character code
     * is also rejected if the cache already holds a merch-type-6 line with that code.
     */
    public static boolean isValidWareCode(String wareCode) {
        String prefix = wareCode.substring(0, 1);
        int length = wareCode.length();
        if (length == WEIGHT_CODE_LENGTH_13 || length == WEIGHT_CODE_LENGTH_18) {
            if (PREFIX_WEIGHT_CODE_1.equals(prefix) || PREFIX_WEIGHT_CODE_2.equals(prefix)) {
                if (length == WEIGHT_CODE_LENGTH_13) {
                    SaleItemTemp existingItem = SaleItemTempCache.getInstance().findByScanPlu(wareCode);
                    if (existingItem != null && MERCH_TYPE_6.equals(existingItem.getMerchType())) {
                        return false;
                    }
                }
                return true;
            }
        } else if (length == WEIGHT_CODE_LENGTH_16) {
            return true;
        }
        return false;
    }

    public static boolean isJointVenture(String wareCode) {
        SaleItemTemp existingItem = SaleItemTempCache.getInstance().findByScanPlu(wareCode);
        return existingItem != null && MERCH_TYPE_6.equals(existingItem.getMerchType());
    }

    /**
     * True unless the text is empty or exactly "0". "0.0" or "00" count as non-zero.
     */
    public static boolean isNonZeroValue(String value) {
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }

    /**
     * Applies the same test as isNonZeroValue.
     */
    public static boolean isNonZeroAmount(String amount) {
        return !TextUtils.isEmpty(amount) && !"0".equals(amount);
    }
}
