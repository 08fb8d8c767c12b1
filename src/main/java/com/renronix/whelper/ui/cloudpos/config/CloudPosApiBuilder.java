/*
 * Builds the request bodies, form parameters, MD5 signatures and signed URLs that the cloud POS
 * sends to its member, pricing, coupon, payment and upload services. Each method reads its inputs
 * from static state in PosConfig and WmHelperAplication (store, POS, member, current sale id) and
 * from the local sale and payment caches, so results depend on what was set there beforehand.
 * Signing methods come in pairs with parameter builders: signX joins the secret and the same
 * key/value pairs that xParams sends, in ascending key order, then hashes the text. A few builders
 * also write shared state: buildOrderJson and buildTicketJson refresh PosConfig.payDisplayText,
 * and buildCouponJson with an empty coupon resets discounts and deletes temporary promotion and
 * payment rows.
 */
package com.renronix.whelper.ui.cloudpos.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.renronix.lib.crypto.MD5Coded;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoParams;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.CancelSaleItem;
import com.renronix.whelper.entity.cloudpos.db.OperateRecord;
import com.renronix.whelper.entity.cloudpos.db.Payment;
import com.renronix.whelper.entity.cloudpos.db.PaymentDiscountItem;
import com.renronix.whelper.entity.cloudpos.db.PaymentError;
import com.renronix.whelper.entity.cloudpos.db.PaymentItem;
import com.renronix.whelper.entity.cloudpos.db.PaymentItemTemp;
import com.renronix.whelper.entity.cloudpos.db.Sale;
import com.renronix.whelper.entity.cloudpos.db.SaleItem;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTemp;
import com.renronix.whelper.entity.cloudpos.db.SalePromotion;
import com.renronix.whelper.entity.cloudpos.db.SalePromotionItem;
import com.renronix.whelper.entity.cloudpos.db.SaleTemp;
import com.renronix.whelper.ui.cloudpos.dao.CancelSaleItemCache;
import com.renronix.whelper.ui.cloudpos.dao.OperateRecordCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentDiscountItemCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentDiscountItemTempCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentErrorCache;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static helpers; every method reads global POS state at call time, so the
 * same call can give different output before and after a sale or member changes.
 */
public class CloudPosApiBuilder {

    /**
     * Log tag used for every JSONException logged in this class.
     */
    private static final String TAG = "h";

    /**
     * Signature for the member lookup by phone: the text is "signSecret=…" followed by orgNo,
     * phone and posId in ascending key order, then MD5-encoded. It covers the same three values
     * phoneQueryParams sends, so a field added to one must be added to the other in the same
     * sorted position.
     */
    public static String signPhoneQuery(String userId) {
        StringBuffer sb = new StringBuffer();
        sb.append("signSecret=" + PosConfig.memSignSecret);
        sb.append("&orgNo=" + PosConfig.storeNo);
        sb.append("&phone=" + userId);
        sb.append("&posId=" + PosConfig.posId);
        return MD5Coded.encode(sb.toString());
    }

    /**
     * Form parameters paired with signPhoneQuery; the userId argument is sent as the phone value.
     */
    public static OkGoParams phoneQueryParams(String userId) {
        OkGoParams params = new OkGoParams();
        params.put("phone", userId);
        params.put("orgNo", PosConfig.storeNo);
        params.put("posId", PosConfig.posId);
        return params;
    }

    /**
     * Form parameters for the member lookup by physical card, paired with signPhysicalCard; the
     * argument is sent as physicalCardNo.
     */
    public static OkGoParams physicalCardParams(String userId) {
        OkGoParams params = new OkGoParams();
        params.put("orgNo", PosConfig.storeNo);
        params.put("physicalCardNo", userId);
        params.put("posId", PosConfig.posId);
        return params;
    }

    /**
     * Signs orgNo, physicalCardNo and posId in ascending key order after the secret, the same
     * values physicalCardParams sends.
     */
    public static String signPhysicalCard(String userId) {
        StringBuffer sb = new StringBuffer();
        sb.append("signSecret=" + PosConfig.memSignSecret);
        sb.append("&orgNo=" + PosConfig.storeNo);
        sb.append("&physicalCardNo=" + userId);
        sb.append("&posId=" + PosConfig.posId);
        return MD5Coded.encode(sb.toString());
    }

    /**
     * Form parameters for the member lookup by app dynamic code, paired with signDynamicCode; the
     * argument is sent as appDynamicCode.
     */
    public static OkGoParams dynamicCodeParams(String userId) {
        OkGoParams params = new OkGoParams();
        params.put("appDynamicCode", userId);
        params.put("orgNo", PosConfig.storeNo);
        params.put("posId", PosConfig.posId);
        return params;
    }

    /**
     * appDynamicCode sorts before orgNo, so it comes first after the secret here, unlike the phone
     * and card signatures.
     */
    public static String signDynamicCode(String userId) {
        StringBuffer sb = new StringBuffer();
        sb.append("signSecret=" + PosConfig.memSignSecret);
        sb.append("&appDynamicCode=" + userId);
        sb.append("&orgNo=" + PosConfig.storeNo);
        sb.append("&posId=" + PosConfig.posId);
        return MD5Coded.encode(sb.toString());
    }

    /**
     * Signs the request built by paramsByCodeType. lossStatus "1" adds appDynamicCode taken from
     * PosConfig.payResultCode, "2" adds physicalCardNo taken from PosConfig.payResultMsg, and any
     * other value adds neither. Each optional pair sits at its sorted position around orgNo, and
     * userId always comes last.
     */
    public static String signByCodeType(String lossStatus) {
        StringBuffer sb = new StringBuffer();
        sb.append("signSecret=" + PosConfig.memSignSecret);
        if ("1".equals(lossStatus)) {
            sb.append("&appDynamicCode=" + PosConfig.payResultCode);
        }
        sb.append("&orgNo=" + PosConfig.storeNo);
        if ("2".equals(lossStatus)) {
            sb.append("&physicalCardNo=" + PosConfig.payResultMsg);
        }
        sb.append("&posId=" + PosConfig.posId);
        sb.append("&userId=" + PosConfig.tradeNo);
        return MD5Coded.encode(sb.toString());
    }

    /**
     * Same lossStatus branching as signByCodeType: "1" sends the dynamic code, "2" the physical
     * card number, anything else only orgNo, posId and userId.
     */
    public static OkGoParams paramsByCodeType(String lossStatus) {
        OkGoParams params = new OkGoParams();
        if ("1".equals(lossStatus)) {
            params.put("appDynamicCode", PosConfig.payResultCode);
        } else if ("2".equals(lossStatus)) {
            params.put("physicalCardNo", PosConfig.payResultMsg);
        }
        params.put("orgNo", PosConfig.storeNo);
        params.put("posId", PosConfig.posId);
        params.put("userId", PosConfig.tradeNo);
        return params;
    }

    /**
     * Signs the fee request built by saleFeeParams. It rebuilds the same saleItem JSON array from
     * the current sale's temporary items, so both methods must keep identical item fields and
     * order or the signature will not match.
     */
    public static String signSaleFee(String totalFee) {
        // The current sale is expected to hold at least one item, since saleDt is later taken from
        // deges.get(0) and get on an empty list throws.
        List<SaleItemTemp> deges = SaleItemTempCache.getInstance().findForCurrentSale();
        JSONArray array = new JSONArray();
        for (int i = 0; i < deges.size(); i++) {
            try {
                JSONObject object = new JSONObject();
                object.put("skuId", deges.get(i).getClsCode());
                object.put("categoryId", deges.get(i).getClsCode());
                // Quantity is counted in single units: 2 packs with includeSku 6 give qty 12.
                object.put("qty", deges.get(i).getSaleQuantity() * deges.get(i).getIncludeSku());
                // Unit price in cents per single unit: retailPrice 12.00 with includeSku 6 gives
                // round(1200 / 6) = 200.
                object.put("unitPrice", Math.round(deges.get(i).getRetailPrice() * 100 / deges.get(i).getIncludeSku()));
                // Line amount in cents, left as a double and not rounded: saleAmt 24.0 gives
                // 2400.0.
                object.put("amount", deges.get(i).getSaleAmt() * 100);
                array.put(object);
            } catch (JSONException e) {
                LogManager.e(TAG, e.toString());
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append("signSecret=" + PosConfig.memSignSecret);
        // The fee string is parsed and turned into whole cents, so a parsed value of 12.34 becomes
        // 1234, the same long that saleFeeParams sends.
        sb.append("&fee=" + Math.round(SaleDataHelper.parseAmount(totalFee) * 100));
        sb.append("&operationDt=" + PosConfig.channelCode);
        sb.append("&orgNo=" + PosConfig.storeNo);
        sb.append("&posId=" + PosConfig.posId);
        // The sale date comes from the first item of the current sale.
        sb.append("&saleDt=" + deges.get(0).getSaleDt());
        sb.append("&saleId=" + WmHelperAplication.saleOrderID);
        sb.append("&saleItem=" + array.toString());
        sb.append("&scanChannel=" + PosConfig.defaultQuantityFlag);
        sb.append("&userId=" + PosConfig.tradeNo);
        return MD5Coded.encode(sb.toString());
    }

    /**
     * Parameters paired with signSaleFee; each key and value here matches the signed text, with
     * saleItem sent as the JSON array text.
     */
    public static OkGoParams saleFeeParams(String totalFee) {
        List<SaleItemTemp> deges = SaleItemTempCache.getInstance().findForCurrentSale();
        JSONArray array = new JSONArray();
        for (int i = 0; i < deges.size(); i++) {
            try {
                JSONObject object = new JSONObject();
                object.put("skuId", deges.get(i).getClsCode());
                object.put("categoryId", deges.get(i).getClsCode());
                object.put("qty", deges.get(i).getSaleQuantity() * deges.get(i).getIncludeSku());
                object.put("unitPrice", Math.round(deges.get(i).getRetailPrice() * 100 / deges.get(i).getIncludeSku()));
                object.put("amount", deges.get(i).getSaleAmt() * 100);
                array.put(object);
            } catch (JSONException e) {
                LogManager.e(TAG, e.toString());
            }
        }
        OkGoParams params = new OkGoParams();
        // Sent as a long of cents, whose text form equals the number appended in signSaleFee.
        params.put("fee", Math.round(SaleDataHelper.parseAmount(totalFee) * 100));
        params.put("operationDt", PosConfig.channelCode);
        params.put("orgNo", PosConfig.storeNo);
        params.put("posId", PosConfig.posId);
        params.put("saleDt", deges.get(0).getSaleDt());
        params.put("saleId", WmHelperAplication.saleOrderID);
        params.put("saleItem", array.toString());
        params.put("scanChannel", PosConfig.defaultQuantityFlag);
        params.put("userId", PosConfig.tradeNo);

        return params;
    }

    /**
     * Signs the payment fee request from paymentFeeParams; the fee string is used as given, with
     * no cent conversion, and payWay is fixed to "5" in both methods.
     */
    public static String signPaymentFee(String saleFee) {
        StringBuffer sb = new StringBuffer();
        sb.append("signSecret=" + PosConfig.memSignSecret);
        sb.append("&fee=" + saleFee);
        sb.append("&operationDt=" + PosConfig.channelCode);
        sb.append("&orgNo=" + PosConfig.storeNo);
        sb.append("&payWay=" + "5");
        sb.append("&posId=" + PosConfig.posId);
        sb.append("&saleDt=" + PosConfig.channelCode);
        sb.append("&saleId=" + WmHelperAplication.saleOrderID);
        sb.append("&userId=" + PosConfig.tradeNo);
        return MD5Coded.encode(sb.toString());
    }

    /**
     * Parameters paired with signPaymentFee; fee is passed through unchanged, so the caller
     * decides its format.
     */
    public static OkGoParams paymentFeeParams(String saleFee) {
        OkGoParams params = new OkGoParams();
        params.put("fee", saleFee);
        params.put("operationDt", PosConfig.channelCode);
        params.put("orgNo", PosConfig.storeNo);
        params.put("payWay", "5");
        params.put("posId", PosConfig.posId);
        params.put("saleDt", PosConfig.channelCode);
        params.put("saleId", WmHelperAplication.saleOrderID);
        params.put("userId", PosConfig.tradeNo);

        return params;
    }

    /**
     * Builds the item list JSON for the price/promotion query on top of baseJson. Each selling
     * temporary item becomes one plu entry whose fields depend on whether it is a pack, a weighed
     * item or a plain counted item.
     */
    public static String buildPluListJson() {
        JSONObject json = baseJson();
        try {
            json.put("memberCode", PosConfig.tradeToken);
            json.put("queryOrUseType", 1);
            // rfidPlatform is only filled in when a member token is present; without a member it
            // is sent as an empty string.
            json.put("rfidPlatform", TextUtils.isEmpty(PosConfig.tradeToken) ? "" : PosConfig.rfidPlatform);
            JSONArray pluList = new JSONArray();
            List<SaleItemTemp> items = SaleItemTempCache.getInstance().findSellingItems();
            for (SaleItemTemp saleItem : items) {
                JSONObject plu = new JSONObject();
                plu.put("sku", saleItem.getSku());
                // A class code of exactly five characters is cut to its first three, e.g. "10203"
                // becomes "102"; any other length is sent whole.
                plu.put("mc", saleItem.getClsCode().length() == 5 ? saleItem.getClsCode().substring(0, 3) : saleItem.getClsCode());
                // Pack items (includeSku above 1) are sent as single units: plu is the sku, weight
                // 0, quantity saleQuantity × includeSku, and unitPrice the per-unit cents, e.g. 3
                // packs of 4 at 8.00 give quantity 12 and unitPrice 200.
                if (saleItem.getIncludeSku() > 1) {
                    plu.put("weight", 0);
                    plu.put("plu", saleItem.getSku());
                    plu.put("quantity", saleItem.getSaleQuantity() * saleItem.getIncludeSku());
                    plu.put("unitPrice", Math.round(saleItem.getRetailPrice() * 100 / saleItem.getIncludeSku()));
                } else {
                    // Non-pack items keep the scanned plu and the full retail price in cents.
                    plu.put("plu", saleItem.getScanPlu());
                    plu.put("unitPrice", Math.round(saleItem.getRetailPrice() * 100));
                    // Steelyard sale type 2 marks an item priced by weight: quantity is fixed to 1
                    // and weight is saleQuantity × 1000, so 0.35 becomes 350.0; other items send
                    // their quantity and weight 0.
                    if (saleItem.getSteelyardSaleType() == 2) {
                        plu.put("quantity", 1);
                        plu.put("weight", saleItem.getSaleQuantity() * 1000d);
                    } else {
                        plu.put("quantity", saleItem.getSaleQuantity());
                        plu.put("weight", 0);
                    }
                }
                // totalAmt is the line amount in cents as an unrounded double.
                plu.put("totalAmt", saleItem.getSaleAmt() * 100);
                plu.put("type", saleItem.getDMerchType());

                // hasCutPrice is "1" when the item carries a nonzero price-cut promotion id,
                // otherwise "0".
                if (SaleHelper.isNonZeroAmount(saleItem.getRpromoId())) {
                    plu.put("hasCutPrice", "1");
                } else {
                    plu.put("hasCutPrice", "0");
                }

                pluList.put(plu);
            }
            json.put("pluList", pluList);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Builds the group item query from the selling temporary items, sending sku, sale count and
     * line amount as given, not converted to cents.
     */
    public static String buildGroupPluJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("groupNo", PosConfig.groupNo);
            json.put("regionNo", PosConfig.regionNo);
            json.put("orgNo", PosConfig.storeNo);
            json.put("memberCode", PosConfig.tradeToken);
            json.put("rfidPlatform", TextUtils.isEmpty(PosConfig.tradeToken) ? "" : PosConfig.rfidPlatform);
            JSONArray pluList = new JSONArray();
            List<SaleItemTemp> items = SaleItemTempCache.getInstance().findSellingItems();
            for (SaleItemTemp saleItem : items) {
                JSONObject plu = new JSONObject();
                plu.put("plu", saleItem.getSku());
                plu.put("quantity", saleItem.getSaleCount());
                plu.put("retailPrice", saleItem.getSaleAmt());

                pluList.put(plu);
            }
            json.put("pluList", pluList);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Side effect: rewrites PosConfig.payDisplayText, which becomes the orderId here and is read
     * later by buildOrderIdJson, so this must run before buildOrderIdJson for the same order.
     */
    public static String buildOrderJson() {
        // Order id is "<stamp>-<storeNo>-<posId>-<saleOrderID>", joined by hyphens.
        PosConfig.payDisplayText = SaleDataHelper.nowCompactStamp() + "-" + PosConfig.storeNo + "-" + PosConfig.posId + "-" + WmHelperAplication.saleOrderID;
        JSONObject json = new JSONObject();
        try {
            json.put("groupNo", PosConfig.groupNo);
            json.put("regionNo", PosConfig.regionNo);
            json.put("orgNo", PosConfig.storeNo);
            json.put("memberCode", PosConfig.tradeToken);
            json.put("rfidPlatform", TextUtils.isEmpty(PosConfig.tradeToken) ? "" : PosConfig.rfidPlatform);
            json.put("saleDate", SaleDataHelper.nowCompactStamp());
            json.put("orderId", PosConfig.payDisplayText);
            // couponId is taken from PosConfig.lastTradeId.
            json.put("couponId", PosConfig.lastTradeId);
            JSONArray pluList = new JSONArray();
            List<SaleItemTemp> items = SaleItemTempCache.getInstance().findForCurrentSale();
            for (SaleItemTemp saleItem : items) {
                JSONObject plu = new JSONObject();
                plu.put("plu", saleItem.getSku());
                plu.put("quantity", saleItem.getSaleCount());
                plu.put("retailPrice", saleItem.getSaleAmt());

                pluList.put(plu);
            }
            json.put("pluList", pluList);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Builds the ticket JSON for the current sale with payAll from PosConfig.chargeAmtDisplay and
     * one entry per selling item (sku, short name, count, line amount). It also refreshes
     * PosConfig.payDisplayText in the same format as buildOrderJson, although this body does not
     * include it.
     */
    public static String buildTicketJson() {
        PosConfig.payDisplayText = SaleDataHelper.nowCompactStamp() + "-" + PosConfig.storeNo + "-" + PosConfig.posId + "-" + WmHelperAplication.saleOrderID;
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("storeNo", PosConfig.storeNo);
            json.put("posNo", PosConfig.posId);
            json.put("ticketNo", WmHelperAplication.saleOrderID);
            json.put("payAll", PosConfig.chargeAmtDisplay);
            json.put("memberId", PosConfig.tradeToken);
            JSONArray pluList = new JSONArray();
            List<SaleItemTemp> items = SaleItemTempCache.getInstance().findSellingItems();
            for (SaleItemTemp saleItem : items) {
                JSONObject plu = new JSONObject();
                plu.put("barcode", saleItem.getSku());
                plu.put("commodity", saleItem.getSimpleName());
                plu.put("amount", saleItem.getSaleCount());
                plu.put("price", saleItem.getSaleAmt());

                pluList.put(plu);
            }
            json.put("data", pluList);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * With a coupon code, only wraps it with store, POS and ticket numbers. With an empty code, it
     * sends the payment numbers already recorded under the "dagong" pay type and then undoes all
     * discounts on the current sale, so this call changes local data as well as building JSON.
     */
    public static String buildCouponJson(String coupon) {
        StringBuffer sb = new StringBuffer();
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("storeNo", PosConfig.storeNo);
            json.put("posNo", PosConfig.posId);
            json.put("ticketNo", WmHelperAplication.saleOrderID);
            if (TextUtils.isEmpty(coupon)) {
                // Collects payment numbers from temporary payment items whose psId matches the pay
                // type looked up by interface name; this read must happen before the temporary
                // payment tables are cleared below.
                List<PaymentItemTemp> items = PaymentItemTempCache.getInstance().findByPsId(PayTypeLookup.findPsIdByInterfaceName("dagong"));
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        sb.append(items.get(i).getPaymentNum());
                        // A comma follows every entry except the last: three numbers A, B, C give
                        // "A,B,C".
                        if (items.size() - i > 1) {
                            sb.append(",");
                        }
                    }
                }
                json.put("coupon", sb.toString());

                // Resets the sale header discount to zero and saves it.
                List<SaleTemp> saleTemps = SaleTempCache.getInstance().findForCurrentSale();
                if (saleTemps != null) {
                    saleTemps.get(0).setTotalDiscount(0.0D);
                    SaleTempCache.getInstance().save(saleTemps.get(0));
                }
                // Restores every selling item to its pre-discount amount, clears its discount and
                // promotion id, and saves it.
                List<SaleItemTemp> items2 = SaleItemTempCache.getInstance().findSellingItems();
                if (items2 != null) {
                    for (SaleItemTemp saleItem : items2) {
                        saleItem.setDiscountAmt(0.0D);
                        saleItem.setSaleAmt(saleItem.getSaleAmtBeforeDis());
                        saleItem.setPromoId("");
                        SaleItemTempCache.getInstance().save(saleItem);
                    }
                }
                // Clears every temporary promotion, payment, payment item and payment discount
                // row, so a later promotion or payment pass starts from an undiscounted sale.
                SalePromotionItemTempCache.getInstance().deleteAll();
                SalePromotionTempCache.getInstance().deleteAll();
                PaymentTempCache.getInstance().deleteAll();
                PaymentItemTempCache.getInstance().deleteAll();
                PaymentDiscountItemTempCache.getInstance().deleteAll();
            } else {
                json.put("coupon", coupon);
            }
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Reads PosConfig.payDisplayText as the orderId, so it reflects the last buildOrderJson or
     * buildTicketJson call. rfidPlatform is sent here even without a member token.
     */
    public static String buildOrderIdJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("groupNo", PosConfig.groupNo);
            json.put("regionNo", PosConfig.regionNo);
            json.put("orgNo", PosConfig.storeNo);
            json.put("memberCode", PosConfig.tradeToken);
            json.put("rfidPlatform", PosConfig.rfidPlatform);
            json.put("orderId", PosConfig.payDisplayText);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Builds the upload body: a baseJson object with a recordList of {tableName, rowList} entries,
     * one per table that has rows. The day argument only chooses the branch by being empty or not;
     * its text is never added to the body.
     */
    public static String buildRecordListJson(String day) {
        Gson gson = new Gson();
        JSONArray recordList = new JSONArray();

        JSONObject json = baseJson();
        try {
            if (!TextUtils.isEmpty(day)) {
                // 参数非空：操作记录及当前单的取消商品
                List<OperateRecord> records = OperateRecordCache.getInstance().findUnuploaded();
                if (ArrayUtil.isNotEmpty(records)) {
                    JSONObject item = buildTableJson("operate_record", gson.toJson(records));
                    recordList.put(item);
                }

                if (!TextUtils.isEmpty(WmHelperAplication.saleOrderID)) {
                    List<CancelSaleItem> cancelSaleItems = CancelSaleItemCache.getInstance().findBySaleId(WmHelperAplication.saleOrderID);
                    if (ArrayUtil.isNotEmpty(cancelSaleItems)) {
                        JSONObject item = buildTableJson("cancel_sale_item", gson.toJson(cancelSaleItems));
                        recordList.put(item);
                    }
                }
            } else {
                // 参数为空：当前销售单各表数据
                String saleId = WmHelperAplication.saleOrderID;

                List<SaleItem> saleItems = SaleItemCache.getInstance().findBySaleId(saleId);
                if (ArrayUtil.isNotEmpty(saleItems)) {
                    int count = 0;
                    for (SaleItem item : saleItems) {
                        // Item ids are renumbered 1..n in list order on the loaded objects before
                        // serialization; the new ids are not saved back here.
                        item.setItemId(++count);
                    }
                    JSONObject item = buildTableJson("sale_item", gson.toJson(saleItems));
                    recordList.put(item);
                }
                List<SalePromotion> salePromotions = SalePromotionCache.getInstance().findBySaleId(saleId);
                if (ArrayUtil.isNotEmpty(salePromotions)) {
                    JSONObject item = buildTableJson("sale_promotion", gson.toJson(salePromotions));
                    recordList.put(item);
                }
                List<SalePromotionItem> salePromotionItems = SalePromotionItemCache.getInstance().findBySaleId(saleId);
                if (ArrayUtil.isNotEmpty(salePromotionItems)) {
                    JSONObject item = buildTableJson("sale_promotion_item", gson.toJson(salePromotionItems));
                    recordList.put(item);
                }

                List<PaymentDiscountItem> paymentDiscountItems = PaymentDiscountItemCache.getInstance().findBySaleId(saleId);
                if (ArrayUtil.isNotEmpty(paymentDiscountItems)) {
                    JSONObject item = buildTableJson("payment_discount_item", gson.toJson(paymentDiscountItems));
                    recordList.put(item);
                }
                List<PaymentError> paymentErrors = PaymentErrorCache.getInstance().findBySaleId(saleId);
                if (ArrayUtil.isNotEmpty(paymentErrors)) {
                    JSONObject item = buildTableJson("payment_error", gson.toJson(paymentErrors));
                    recordList.put(item);
                }
                List<PaymentItem> paymentItems = PaymentItemCache.getInstance().findBySaleId(saleId);
                if (ArrayUtil.isNotEmpty(paymentItems)) {
                    JSONObject item = buildTableJson("payment_item", gson.toJson(paymentItems));
                    recordList.put(item);
                }
                List<Payment> payments = PaymentCache.getInstance().findBySaleId(saleId);
                if (ArrayUtil.isNotEmpty(payments)) {
                    JSONObject item = buildTableJson("payment", gson.toJson(payments));
                    recordList.put(item);
                }
                List<Sale> sales = SaleCache.getInstance().findBySaleId(saleId);
                if (ArrayUtil.isNotEmpty(sales)) {
                    JSONObject item = buildTableJson("sale", gson.toJson(sales));
                    recordList.put(item);
                }
            }

            // With no table holding rows, an empty string is returned instead of JSON, so callers
            // can tell there is nothing to upload.
            if (recordList.length() == 0) {
                return "";
            }
            json.put("recordList", recordList);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Common header fields (group, region, store, POS) that several request bodies start from;
     * callers add their own fields to the returned object.
     */
    public static JSONObject baseJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("groupNo", PosConfig.groupNo);
            json.put("regionNo", PosConfig.regionNo);
            json.put("orgNo", PosConfig.storeNo);
            json.put("posId", PosConfig.posId);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json;
    }

    /**
     * Wraps one table's rows for the upload. The Gson array text is converted to snake_case and
     * parsed back to a JSONArray. If parsing fails, the exception is logged and the object is
     * returned with only tableName.
     */
    private static JSONObject buildTableJson(String tableName, String rowJson) {
        JSONObject item = null;
        try {
            item = new JSONObject();
            item.put("tableName", tableName);
            item.put("rowList", new JSONArray(camelToSnake(rowJson)));
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return item;
    }

    /**
     * Turns camelCase into snake_case by putting an underscore before each capital that follows a
     * lowercase letter and lowercasing it. It works on the whole text, so JSON string values with
     * such letter pairs are changed as well as keys. Null or empty input returns "".
     */
    public static String camelToSnake(String str) {
        Pattern humpPattern = Pattern.compile("[a-z][A-Z]");
        if (str == null || str.equals("")) return "";
        StringBuilder builder = new StringBuilder(str);
        Matcher matcher = humpPattern.matcher(str);

        int temp = 0;
        while (matcher.find()) {
            // Each replacement turns one character into two, so later match positions from the
            // original text shift right by one per earlier match. For "saleItemId", "eI" turns
            // index 4 into "_i" giving "sale_itemId"; "mI" starts at 7 in the original, so temp 1
            // moves the replacement to index 9, giving "sale_item_id".
            builder.replace(matcher.start() + 1 + temp, matcher.end() + temp, "_" + matcher.group().substring(1).toLowerCase());
            temp += 1;
        }

        // Inserted underscores always land after a lowercase letter, so only an underscore the
        // input itself began with is removed here.
        if ('_' == builder.charAt(0)) {
            builder.deleteCharAt(0);
        }
        return builder.toString();
    }

    /**
     * Site identification body with a fixed organization code, the store number as siteNO and the
     * POS id as posNO; keys use the uppercase "NO" spelling.
     */
    public static String buildSiteJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("orgNO", "renronix");
            json.put("siteNO", PosConfig.storeNo);
            json.put("posNO", PosConfig.posId);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Builds the payment request body for a dynamic code payment of amt. Identity fields come from
     * PosConfig, and goodsDetail lists every selling item with id, short name, count and normal
     * total as strings.
     */
    public static String buildPayRequestJson(String amt, String dynamicId) {
        JSONObject json = new JSONObject();
        try {
            json.put("clientCode", PosConfig.returnDisplayText);
            // posPSID is the retryCount value turned into a string.
            json.put("posPSID", "" + PosConfig.retryCount);
            json.put("workGuid", PosConfig.chargeDisplayText);
            json.put("orgNO", "renronix");
            json.put("siteNO", PosConfig.storeNo);
            json.put("posNO", PosConfig.posId);
            // The sale id gets a fixed suffix; buildPayJson and buildStatusJson build saleID the
            // same way, so all three carry one identifier for the sale.
            json.put("saleID", WmHelperAplication.saleOrderID + "-ee25411989a8e8a3c191009cedf3c59441134790476");
            json.put("saleDate", SaleDataHelper.nowCompactStamp());
            json.put("cashID", WmHelperAplication.posUserNo);
            json.put("payAmt", amt);
            json.put("areaNo", "300");
            json.put("dynamicID", dynamicId);
            List<Map> details = new ArrayList<>();
            List<SaleItemTemp> temps = SaleItemTempCache.getInstance().findSellingItems();
            for (SaleItemTemp saleItem : temps) {
                Map map = new HashMap();
                map.put("goodsId", saleItem.getSku());
                map.put("goodsName", saleItem.getSimpleName());
                map.put("quantity", "" + saleItem.getSaleCount());
                map.put("price", "" + saleItem.getNorTotalMoney());
                details.add(map);
            }
            // goodsDetail is put as a Gson-encoded string, so receivers get a JSON array inside a
            // string value, not a nested array.
            json.put("goodsDetail", new Gson().toJson(details));
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Shorter payment body carrying the same client, posPSID, work and sale identifiers as
     * buildPayRequestJson plus the amount and dynamic code.
     */
    public static String buildPayJson(String amt, String dynamicId) {
        JSONObject json = new JSONObject();
        try {
            json.put("clientCode", PosConfig.returnDisplayText);
            json.put("posPSID", "" + PosConfig.retryCount);
            json.put("workGuid", PosConfig.chargeDisplayText);
            json.put("payAmt", amt);
            json.put("dynamicID", dynamicId);
            json.put("saleID", WmHelperAplication.saleOrderID + "-ee25411989a8e8a3c191009cedf3c59441134790476");
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Status query body with only the identifiers shared with the two payment builders, so it
     * refers to the same sale they sent.
     */
    public static String buildStatusJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("clientCode", PosConfig.returnDisplayText);
            json.put("posPSID", "" + PosConfig.retryCount);
            json.put("workGuid", PosConfig.chargeDisplayText);
            json.put("saleID", WmHelperAplication.saleOrderID + "-ee25411989a8e8a3c191009cedf3c59441134790476");
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Builds the full signed URL for the offline push call. The query string repeats the fields of
     * buildPayParamsJson in ascending key order, and the sign is MD5 over secret + that JSON +
     * secret. A field changed in one place must be changed in the other.
     */
    public static String buildSignedPayUrl(String amts) {
        String orderPrice = null;
        // Order price in cents: with no amts string it is the stored sale total, e.g. 45.67 gives
        // 4567; otherwise the first comma-separated amount is used as given.
        if (TextUtils.isEmpty(amts)) {
            List<Sale> sales = SaleCache.getInstance().findBySaleId(WmHelperAplication.saleOrderID);
            if (ArrayUtil.isNotEmpty(sales)) {
                orderPrice = "" + Math.round(sales.get(0).getTotalAmt() * 100);
            }
        } else {
            String[] items = splitAmounts(amts);
            orderPrice = items[0];
        }
        String json = buildPayParamsJson(amts);
        // The signed text is the JSON body wrapped by the secret on both sides, not the query
        // string.
        String sign = MD5Coded.encode(new StringBuffer()
                .append(PosConfig.dmallSecret)
                .append(json)
                .append(PosConfig.dmallSecret)
                .toString());
        StringBuffer sb = new StringBuffer();
        // The parameters are appended straight after ApiUrls.routerUrl with no separator added
        // here.
        sb.append(ApiUrls.routerUrl);
        sb.append(("app_id=" + PosConfig.dmallAppId));
        sb.append(("&format=" + PosConfig.dmallFormat));
        // Invoice is characters 2 to 7 of the compact timestamp followed by store number,
        // retryCount and sale id, the same formula buildPayParamsJson uses.
        sb.append(("&invoice=" + SaleDataHelper.nowCompactStamp().substring(2, 8) + PosConfig.storeNo + PosConfig.retryCount + WmHelperAplication.saleOrderID));
        sb.append(("&method=" + PosConfig.dmallOfflinePushMethod));
        // Offline cash and online paid amounts are fixed to 0 and paymentType to 2, matching the
        // signed JSON.
        sb.append("&offlinePayCash=0");
        sb.append("&onlinePayPrice=0");
        sb.append(("&orderPrice=" + orderPrice));
        sb.append("&paymentType=2");
        sb.append(("&sign=" + sign));
        sb.append(("&shopId=" + PosConfig.storeNo));
        sb.append(("&source=" + PosConfig.rfidPlatform));
        sb.append(("&timestamp=" + PosConfig.lastPayTime));
        sb.append(("&totalPrice=" + orderPrice));
        sb.append(("&userId=" + PosConfig.tradeNo));
        sb.append(("&vendorId=" + PosConfig.dmallVendor));
        sb.append(("&version=" + PosConfig.couponVersion));

        return sb.toString();
    }

    /**
     * Splits a comma-separated amount list. The "&" appended first keeps trailing empty entries,
     * since String.split drops them: "1200,300" gives ["1200","300"], and "1200," gives
     * ["1200",""] because the last entry "&" is trimmed to "".
     */
    private static String[] splitAmounts(String amts) {
        String tmp = amts + "&";
        String[] items = tmp.split(",");
        items[items.length - 1] = items[items.length - 1].substring(0, items[items.length - 1].length() - 1);
        return items;
    }

    /**
     * JSON that buildSignedPayUrl signs; its keys and values must stay identical to the URL's
     * query fields apart from sign, and orderPrice is derived the same way there.
     */
    private static String buildPayParamsJson(String amts) {
        String orderPrice = null;
        if (TextUtils.isEmpty(amts)) {
            List<Sale> sales = SaleCache.getInstance().findBySaleId(WmHelperAplication.saleOrderID);
            if (ArrayUtil.isNotEmpty(sales)) {
                orderPrice = "" + Math.round(sales.get(0).getTotalAmt() * 100);
            }
        } else {
            String[] items = splitAmounts(amts);
            orderPrice = items[0];
        }
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", PosConfig.dmallAppId);
            json.put("format", PosConfig.dmallFormat);
            json.put("invoice", SaleDataHelper.nowCompactStamp().substring(2, 8) + PosConfig.storeNo + PosConfig.retryCount + WmHelperAplication.saleOrderID);
            json.put("method", PosConfig.dmallOfflinePushMethod);
            json.put("offlinePayCash", "0");
            json.put("onlinePayPrice", "0");
            json.put("orderPrice", orderPrice);
            json.put("paymentType", "2");
            json.put("shopId", PosConfig.storeNo);
            json.put("source", PosConfig.rfidPlatform);
            json.put("timestamp", PosConfig.lastPayTime);
            json.put("totalPrice", orderPrice);
            json.put("userId", PosConfig.tradeNo);
            json.put("vendorId", PosConfig.dmallVendor);
            json.put("version", PosConfig.couponVersion);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Builds the sku list for the coupon query. An empty paramsType reads the saved items of the
     * current sale; any other value reads the temporary items still being rung up. Coupons are
     * always sent as an empty list.
     */
    public static OkGoParams skuParams(String paramsType) {
        JSONObject skuObj = new JSONObject();
        JSONArray skuArray = new JSONArray();

        try {
            if (TextUtils.isEmpty(paramsType)) {
                List<SaleItem> saleItems = SaleItemCache.getInstance().findBySaleId(WmHelperAplication.saleOrderID);
                if (ArrayUtil.isNotEmpty(saleItems)) {
                    for (int i = 0; i < saleItems.size(); i++) {
                        JSONObject object = new JSONObject();
                        object.put("skuId", saleItems.get(i).getSku());
                        object.put("title", saleItems.get(i).getSimpleName());
                        // Unit price in cents is the line amount divided by quantity: 25.50 for 3
                        // gives round(2550 / 3) = 850.
                        object.put("price", Math.round((saleItems.get(i).getSaleAmt() * 100) / saleItems.get(i).getSaleQuantity()));
                        object.put("saleAmt", Math.round(saleItems.get(i).getSaleAmt() * 100));
                        object.put("num", saleItems.get(i).getSaleQuantity());
                        object.put("type", saleItems.get(i).getMerchType());
                        skuArray.put(object);
                    }
                    skuObj.put("skus", skuArray);
                }
            } else {
                // In this branch num counts single units, saleQuantity × includeSku, as in the
                // other builders that expand packs.
                List<SaleItemTemp> list = SaleItemTempCache.getInstance().findForCurrentSale();
                if (ArrayUtil.isNotEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject object = new JSONObject();
                        object.put("skuId", list.get(i).getSku());
                        object.put("title", list.get(i).getSimpleName());
                        object.put("price", Math.round((list.get(i).getSaleAmt() * 100) / list.get(i).getSaleQuantity() * list.get(i).getIncludeSku()));
                        object.put("saleAmt", Math.round(list.get(i).getSaleAmt() * 100));
                        object.put("num", list.get(i).getSaleQuantity() * list.get(i).getIncludeSku());
                        object.put("type", list.get(i).getMerchType());
                        skuArray.put(object);
                    }
                    skuObj.put("skus", skuArray);
                }
            }
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        OkGoParams params = new OkGoParams();

        // When no items are found, skuObj stays {} without a "skus" key, and that text is still
        // sent.
        params.put("skus", skuObj.toString());
        params.put("coupons", "{\"coupons\":[]}");

        return params;
    }

    /**
     * Builds the signed URL for the offline pay-success call. The sign is MD5 over secret +
     * buildSuccessJson + secret, and the query fields follow ascending key order.
     */
    public static String buildSuccessUrl(String amts) {
        String json = buildSuccessJson(amts);
        String sign = MD5Coded.encode(new StringBuffer()
                .append(PosConfig.dmallSecret)
                .append(json)
                .append(PosConfig.dmallSecret)
                .toString());
        StringBuffer sb = new StringBuffer();
        sb.append(ApiUrls.routerUrl);
        sb.append(("app_id=" + PosConfig.dmallAppId));
        sb.append(("&format=" + PosConfig.dmallFormat));
        sb.append(("&method=" + PosConfig.dmallOfflineSuccessMethod));
        sb.append(("&orderId=" + PosConfig.lastRefundTime));
        sb.append(("&sign=" + sign));
        sb.append(("&timestamp=" + PosConfig.lastPayTime));
        sb.append(("&token=" + PosConfig.dmallToken));
        sb.append(("&userId=" + PosConfig.tradeNo));
        sb.append(("&version=" + PosConfig.couponVersion));
        return sb.toString();
    }

    /**
     * JSON that buildSuccessUrl signs, with one payment detail holding the POS id as psid and the
     * amount from amts or the sale total in cents.
     */
    private static String buildSuccessJson(String amts) {
        String paymentAmt = null;
        if (TextUtils.isEmpty(amts)) {
            List<Sale> sales = SaleCache.getInstance().findBySaleId(WmHelperAplication.saleOrderID);
            if (ArrayUtil.isNotEmpty(sales)) {
                paymentAmt = "" + Math.round(sales.get(0).getTotalAmt() * 100);
            }
        } else {
            String[] items = splitAmounts(amts);
            paymentAmt = items[0];
        }
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", PosConfig.dmallAppId);
            json.put("format", PosConfig.dmallFormat);
            json.put("method", "order.offline.pay.success");

            JSONArray paymentDetailArray = new JSONArray();
            // A single payment detail entry is sent even if amts lists several amounts; only the
            // first is used.
            JSONObject paymentDetailObject = new JSONObject();
            paymentDetailObject.put("psid", PosConfig.posId);
            paymentDetailObject.put("paymentAmt", paymentAmt);
            paymentDetailArray.put(paymentDetailObject);
            json.put("paymentDetail", paymentDetailArray);

            json.put("orderId", PosConfig.lastRefundTime);
            json.put("timestamp", PosConfig.lastPayTime);
            json.put("token", PosConfig.dmallToken);
            json.put("userId", PosConfig.tradeNo);
            json.put("version", PosConfig.couponVersion);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

    /**
     * Sends the same one-entry payment detail as buildSuccessJson, as a JSON array string under
     * paymentDetail.
     */
    public static OkGoParams paymentDetailParams(String amts) {
        String paymentAmt = null;
        if (TextUtils.isEmpty(amts)) {
            List<Sale> sales = SaleCache.getInstance().findBySaleId(WmHelperAplication.saleOrderID);
            if (ArrayUtil.isNotEmpty(sales)) {
                paymentAmt = "" + Math.round(sales.get(0).getTotalAmt() * 100);
            }
        } else {
            String[] items = splitAmounts(amts);
            paymentAmt = items[0];
        }
        JSONArray paymentDetailArray = new JSONArray();
        JSONObject paymentDetailObject = new JSONObject();
        try {
            paymentDetailObject.put("psid", PosConfig.posId);
            paymentDetailObject.put("paymentAmt", paymentAmt);
            paymentDetailArray.put(paymentDetailObject);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        OkGoParams params = new OkGoParams();
        params.put("paymentDetail", paymentDetailArray.toString());
        return params;
    }

    /**
     * Builds the signed URL for the discount/status call. Unlike the other signed URLs, the hashed
     * text also has the timestamp between the JSON and the closing secret: secret + posJson +
     * lastPayTime + secret.
     */
    public static String buildStatusUrl(String amts) {
        String posJson = buildPosIdJson(amts);
        String sign = MD5Coded.encode(new StringBuffer()
                .append(PosConfig.dmallSecret)
                .append(posJson)
                .append(PosConfig.lastPayTime)
                .append(PosConfig.dmallSecret)
                .toString());
        StringBuffer sb = new StringBuffer();
        sb.append(ApiUrls.routerUrl);
        sb.append(("app_id=" + PosConfig.dmallAppId));
        sb.append(("&method=" + PosConfig.dmallOfflineDiscMethod));
        sb.append(("&sign=" + sign));
        sb.append(("&timestamp=" + PosConfig.lastPayTime));
        return sb.toString();
    }

    /**
     * Sends the pos_id JSON as the single "param" field, built by the same buildPosIdJson that
     * buildStatusUrl signs.
     */
    public static OkGoParams statusParams(String amts) {
        String posJson = buildPosIdJson(amts);
        OkGoParams params = new OkGoParams();
        params.put("param", posJson);
        return params;
    }

    /**
     * Holds one pos_id value.
     */
    private static String buildPosIdJson(String amts) {
        JSONObject json = new JSONObject();
        try {
            // pos_id is posFullNo, then the compact timestamp, a literal "0" and posId, joined
            // without separators.
            json.put("pos_id", PosConfig.posFullNo + SaleDataHelper.nowCompactStamp() + "0" + PosConfig.posId);
        } catch (JSONException e) {
            LogManager.e(TAG, e.toString());
        }
        return json.toString();
    }

}
