/*
 * Holds cloud POS runtime values as public static fields, with no methods and no synchronization.
 * Any class may write or read them directly, and a value stays until it is overwritten or the
 * process ends. String fields start as null and numeric fields start as 0 until something assigns
 * them.
 */
package com.renronix.whelper.ui.cloudpos.config;

/**
 * 云POS运行参数（门店、收银机、会员与支付渠道的当前值），由各POS界面和请求组装类读写
 */
public class PosConfig {

    // 机构与收银机
    public static String groupNo;
    public static String regionNo;
    public static String storeNo;
    public static String posId;
    public static String posFullNo;
    // 服务端的上一单号
    public static String saleId;

    // 会员接口签名
    public static String memSignKey;
    public static String memSignSecret;
    public static String memQueryCode;
    public static String memQueryPhone;

    // 当前会员：userId、电子卡号、手机号、平台；余额接口返回的扫码渠道
    public static String tradeNo;
    public static String tradeToken;
    public static String promoToken;
    public static String authCode;
    public static String rfidPlatform;
    public static String scanChannel;
    public static String defaultQuantityFlag;
    // 余额扣减/充值的操作时间
    public static String channelCode;

    // 动态码 / 实体卡号
    public static String payResultCode;
    public static String payResultMsg;

    // 用券订单号
    public static String payDisplayText;
    // 扫码付：workGuid、clientCode
    public static String chargeDisplayText;
    public static String returnDisplayText;

    // 金额：原价、实付、优惠、应给
    public static String chargeAmtDisplay;
    /**
     * Amounts and limits are kept as strings, so any comparison needs parsing first, and null is
     * their state before any assignment.
     */
    public static String chargeAmtLimit;
    public static String saleAmtLimit;
    public static String returnAmtLimit;
    public static String balanceDisplay;
    public static String lastTradeId;

    // 多点
    public static String dmallSecret;
    public static String dmallAppId;
    public static String dmallFormat;
    public static String dmallVendor;
    public static String dmallToken;
    public static String dmallOfflinePushMethod;
    public static String dmallOfflineSuccessMethod;
    public static String dmallOfflineDiscMethod;
    public static String couponVersion;
    // 多点订单号
    public static String lastRefundTime;

    // 当前支付方式psId
    public static int retryCount;
    // 商品录入方式：1扫码 2手输
    public static int deviceIndex;
    /**
     * These long fields start at 0, so 0 is their state before any time has been recorded in this
     * process.
     */
    public static long lastSyncTime;
    public static long lastSaleTime;
    public static long lastPayTime;

}
