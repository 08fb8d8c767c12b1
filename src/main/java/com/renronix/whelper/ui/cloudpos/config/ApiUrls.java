/*
 * Holds the endpoint URLs the POS client calls, as mutable static strings. Most endpoints are
 * fixed literals. The member and transaction endpoints are built once, in the static initializer,
 * by appending path suffixes to two base strings. The built fields are plain copies made at that
 * time, so reassigning a base URL changes nothing until initMemberUrls or initTransUrls is called
 * again.
 */
package com.renronix.whelper.ui.cloudpos.config;

public class ApiUrls {

    public static String initUrl = "http://api.store.example/pos/init";
    public static String merchUrl = "http://api.store.example/pos/getmerch";
    public static String loginUrl = "http://api.store.example/pos/login";
    public static String promoUrl = "http://api.store.example/pos/getpromo";
    public static String couponUrl = "http://api.store.example/pos/getcoupon";
    public static String useCouponUrl = "http://api.store.example/pos/usecoupon";
    public static String rollbackCouponUrl = "http://api.store.example/pos/rollbackcoupon";
    public static String addTicketUrl = "http://api.store.example/dgcoupon/addticket";
    public static String cancelCouponUrl = "http://api.store.example/dgcoupon/cancelcoupon";
    public static String putSaleUrl = "http://api.store.example/pos/putsale";
    public static String querySaleUrl = "http://api.store.example/mobile/querysale";
    public static String saleIdUrl = "http://api.store.example/pos/getsaleid";

    public static String externalBaseUrl = "http://10.248.8.13/api/external/pos";
    public static String routerUrl = "http://gateway.example/router/new?";

    /**
     * This and the four fields below stay null until initMemberUrls runs; likewise the trans
     * fields wait for initTransUrls.
     */
    public static String memberUrl;
    public static String balanceUrl;
    public static String reduceBalanceUrl;
    public static String increaseBalanceUrl;
    public static String reducePointsUrl;

    public static String transBaseUrl = "http://10.254.1.121:8089/api/transClient/";
    public static String transLoginInputUrl;
    public static String transQueryUrl;
    public static String transConfirmUrl;
    public static String transCancelUrl;
    public static String transLoginoutUrl;

    static {
        // Runs on first use of the class, so the built fields are filled before any caller can
        // read them.
        initMemberUrls();
        initTransUrls();
    }

    /**
     * Rebuilds the five member, balance and points URLs from externalBaseUrl; call it after
     * reassigning that base. A base ending in "/pos" gives "/pos/queryMember".
     */
    public static void initMemberUrls() {
        memberUrl = externalBaseUrl + "/queryMember";
        balanceUrl = externalBaseUrl + "/queryBalance";
        reduceBalanceUrl = externalBaseUrl + "/reduceBalance";
        increaseBalanceUrl = externalBaseUrl + "/increaseBalance";
        reducePointsUrl = externalBaseUrl + "/reducePoints";
    }

    /**
     * transBaseUrl ends in a slash and the suffixes have none, so a replacement base without a
     * trailing slash runs into the suffix.
     */
    public static void initTransUrls() {
        transLoginInputUrl = transBaseUrl + "loginInput";
        transQueryUrl = transBaseUrl + "query";
        transConfirmUrl = transBaseUrl + "confirm";
        transCancelUrl = transBaseUrl + "cancel";
        transLoginoutUrl = transBaseUrl + "loginout";
    }

}
