/*
 * Routes a code, whether scanned or typed into codeEt, down one of three paths. A code starting
 * with "url=" is an ERP login: it is parsed into url and uuid, and a non-cancelable
 * ScanLoginErpFra dialog is shown, after which getErpLogin posts the login. An http or https code
 * opens in CommonWebViewAct. Any other code goes to the scan-code search service, and the URL that
 * service returns opens in a web view. The header shows the current store, taken from the intent,
 * re-resolved by IP on connectivity change, picked as the first store near the GPS position (the
 * static listener posts an LBSEvent to onMessageEvent), or chosen by the user in ChoosePlaceAct.
 */
package com.renronix.whelper.ui.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.wm.wmcommon.base.BaseWmScanCodeActivity;
import com.renronix.lib.location.ILocationListener;
import com.renronix.lib.location.LocationUtil;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.entity.eventbus.LBSEvent;
import com.renronix.whelper.entity.scan.SiteLocationBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.whelper.ui.common.CommonWebViewAct;
import com.renronix.widgets.ClearEditText;
import com.renronix.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ERP扫描登录或模糊搜索
 */
public class ScanLoginOrSearchAct extends BaseWmScanCodeActivity implements TextView.OnEditorActionListener, ScanLoginErpFra.Host {

    private static final String TAG = ScanLoginOrSearchAct.class.getSimpleName();
    private LinearLayout siteInfoLL;
    private RoundImageView siteIconRv;
    private TextView siteTv;
    private ClearEditText codeEt;
    private ScanLoginErpFra mScanLoginErpFra;
    /**
     * Glide target created in initData; every loadSiteTarget call draws into siteIconRv through
     * it, so it must exist before any site icon is loaded.
     */
    private CustomViewTarget viewTarget;
    /**
     * Set only when an ERP login code parses in onHandleResult and read later by getErpLogin, so a
     * login request depends on a successful parse first.
     */
    private String url;
    private String uuid;
    /**
     * Header text for a store; for example, name "Central" and number "0012" give "Central-0012".
     */
    private String formatStr = "%s-%s";//门店名称-门店编号
    private String mSiteNo, mSiteName, mSiteIp;//门店信息
    private String mUserNo, mUserName;//用户信息
    private SiteLocationBean locationBean;//地理信息
    /**
     * Static so the static locationListener can read it; every instance of this activity shares
     * one value.
     */
    private static boolean mIsSite;//是否是在门店内
    /**
     * Starts true in initData and turns false once the user returns a store from the picker, after
     * which onResume no longer starts location updates.
     */
    private boolean isNeedRequest;//定位后搜索门店点击需要检测是否需要自动检索附近门店
    // 网络状态广播 注销置空
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The filter also admits the Wi-Fi state action, but only the connectivity action gets
            // past this check.
            final String action = intent.getAction();
            if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Every pending OkGo request is cancelled before the store is re-resolved. The
                // header stays disabled until the callback re-enables it, so the picker cannot
                // open while the lookup runs.
                OkGoUtil.cancelAll();
                siteInfoLL.setEnabled(false);
                AppUtil.requestSiteByIp(ScanLoginOrSearchAct.this, false, new AppUtil.SiteCallback() {
                    @Override
                    public void onSiteResult(final boolean isSite, final String siteNo, final String siteName, final String siteIp) {
                        try {
                            // The IP lookup result replaces the store fields that came in with the
                            // intent.
                            mIsSite = isSite;
                            mSiteNo = siteNo;
                            mSiteName = siteName;
                            mSiteIp = siteIp;
                            if (mIsSite) {
                                // Inside a store GPS is not needed, so updates stop and the
                                // IP-resolved store is shown.
                                unRegisterLocation();
                                String siteText = String.format(formatStr, mSiteName, mSiteNo);
                                ImageLoader2.loadSiteTarget(ScanLoginOrSearchAct.this, "", viewTarget);
                                siteTv.setText(siteText);
                            } else {
                                siteTv.setText("");
                                // Unregisters before registering again, so updates restart with
                                // the same static listener.
                                unRegisterLocation();
                                registerLocation();
                            }
                            // Runs only if nothing above throws; a Throwable is logged and the
                            // header stays disabled.
                            siteInfoLL.setEnabled(true);
                        } catch (Throwable e) {
                            LogManager.e(TAG, e.toString());
                        }
                    }
                });
            }
        }
    };

    /**
     * The extra keys must match the ones initData reads back.
     */
    public static void startActivity(Context context, boolean isSite, String siteNo, String siteName, String siteIp) {
        Intent intent = new Intent(context, ScanLoginOrSearchAct.class);
        intent.putExtra("IsSite", isSite);
        intent.putExtra("SiteNo", siteNo);
        intent.putExtra("SiteName", siteName);
        intent.putExtra("SiteIp", siteIp);
        context.startActivity(intent);
    }

    @Override
    protected int loadLayoutId() {
        // Makes the status bar translucent as a side step of supplying the layout id.
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_scanlogin_or_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        siteInfoLL = $(R.id.ll_scanlogin_info);
        siteIconRv = $(R.id.riv_scanlogin_site);
        siteTv = $(R.id.tv_scanlogin_site);
        codeEt = $(R.id.ct_merch_code);
    }

    @Override
    protected void initData() {
        super.initData();
        // Lets the first onResume start location updates when the screen opens outside a store.
        isNeedRequest = true;
        UserInfoBean userInfoBean = WmHelperAplication.getInstance().getUserInfoBean();
        // With no logged-in user, a fresh bean stands in so the getters below can run; the user
        // fields then take that bean's values.
        if (userInfoBean == null) {
            userInfoBean = new UserInfoBean();
        }
        mUserName = userInfoBean.getUserName();
        mUserNo = userInfoBean.getUserNo();
        mIsSite = getIntent().getBooleanExtra("IsSite", false);
        mSiteNo = getIntent().getStringExtra("SiteNo");
        mSiteName = getIntent().getStringExtra("SiteName");
        mSiteIp = getIntent().getStringExtra("SiteIp");
        // Needs siteIconRv, which initViews has already found; a failed load shows the
        // placeholder, and a cleared load keeps the current image.
        viewTarget = new CustomViewTarget<RoundImageView, Drawable>(siteIconRv) {
            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                siteIconRv.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                siteIconRv.setImageDrawable(resource);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        };
        // A store passed in is shown at once; otherwise the header stays empty until a location or
        // IP result arrives.
        if (mIsSite) {
            // 门店
            String siteText = String.format(formatStr, mSiteName, mSiteNo);
            ImageLoader2.loadSiteTarget(this, "", viewTarget);
            siteTv.setText(siteText);
        } else {
            siteTv.setText("");
        }
        // Paired with the unregister in onDestroy, so the receiver lives for the whole activity.
        registerNetworkReceiver();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        codeEt.setOnEditorActionListener(this);
        siteInfoLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The picker opens only outside a store; it receives the current nearby store and
                // answers through onActivityResult with code 1302.
                if (!mIsSite) {
                    ChoosePlaceAct.startActivity(ScanLoginOrSearchAct.this, locationBean);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus registration is paired with onStop, so LBSEvents reach this screen only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 门店外 如果被选择过门店则不再尝试定位
        if (!mIsSite && isNeedRequest) {
            registerLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels every pending request, including search and login calls, whenever the screen
        // leaves the foreground.
        OkGoUtil.cancelAll();
        if (!mIsSite) {
            unRegisterLocation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver twice throws IllegalArgumentException, so the field is nulled
        // after the first unregister.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        OkGoUtil.cancelTag(this);
    }

    @Override
    protected void onHandleResultError() {
    }

    @Override
    protected void onHandleResult(final String result) {
        // A null or empty code shows a prompt and nothing else.
        if (TextUtils.isEmpty(result)) {
            notifyDialog("条码不能为空，请重新扫描或输入", "提示");
        } else {
            // 识别ERP登陆二维码
            if (result.startsWith("url=")) {
                // 登陆ERP需要接入内部网络
                if (!NetworkUtil.isWifi(this)) {
                    notifyDialog("请连接内部网络使用", "提示");
                    return;
                }
                int httpIndex = result.indexOf("http://");
                int uuidIndex = result.indexOf("&uuid=");
                int sysidIndex = result.indexOf("&sysId=");
                int sysnameIndex = result.indexOf("&sysName=");
                int logoIndex = result.indexOf("&logoImg=");
                // All five markers must be present after the start of the string; if they are not,
                // the scan is silently ignored. Substring also needs them in the order shown.
                if (uuidIndex > 0 && sysidIndex > 0 && httpIndex > 0 && sysnameIndex > 0 && logoIndex > 0) {
                    url = result.substring(httpIndex, uuidIndex);
                    uuid = result.substring(uuidIndex + 6, sysidIndex);
                    String sysId = result.substring(sysidIndex + 7, sysnameIndex);
                    String sysName = result.substring(sysnameIndex + 9, logoIndex);
                    mScanLoginErpFra = new ScanLoginErpFra();
                    Bundle bundle = new Bundle();
                    bundle.putString("sysid", sysId);
                    bundle.putString("sysname", sysName);
                    mScanLoginErpFra.setArguments(bundle);
                    // The dialog cannot be dismissed by the user; it closes in the error callback
                    // of getErpLogin.
                    mScanLoginErpFra.setCancelable(false);
                    mScanLoginErpFra.show(getSupportFragmentManager(), "loginERP");
                }
            } else {
                // 识别其他二维码、跳转web界面
                if (result.startsWith("http://") || result.startsWith("https://")) {
                    // http://xxxx?a=b&c=d HTTP浏览器
                    String webUrl = result;
                    // The placeholder is replaced with the user number. A portal link without
                    // "{userNo}" passes through unchanged, because then replace finds nothing.
                    if (result.contains("portal") || result.contains("{userNo}")) {
                        webUrl = result.replace("{userNo}", mUserNo);
                    }
                    // For one particular host, that host name is passed to the web view; for every
                    // other URL an empty string goes in its place.
                    CommonWebViewAct.startCommonWebViewAct(ScanLoginOrSearchAct.this, webUrl, "", null,
                        !webUrl.startsWith("https://faceh5.cmcm.com") && !webUrl.startsWith("http://faceh5.cmcm.com")
                            ? "" : "faceh5.cmcm.com", "1");
                } else {
                    // 搜索
                    Map<String, Object> params = new HashMap<>();
                    // The store and user context travel with the code, so the service can answer
                    // with a URL to open.
                    params.put("siteNo", mSiteNo);
                    params.put("siteName", mSiteName);
                    params.put("userNo", mUserNo);
                    params.put("userName", mUserName);
                    params.put("scanCode", result);
                    OkGoUtil.httpJson("http://service.example/api/comm/scanCode", params, 10, 0,
                        new OkGoCallback<String>(ScanLoginOrSearchAct.this, true, false) {
                            @Override
                            public void onSuccessCallback(final String webUrl) {
                                openWebView(webUrl);
                            }

                            public void openWebView(final String webUrl) {
                                try {
                                    // An empty reply means there is nothing to show, so no web
                                    // view opens.
                                    if (TextUtils.isEmpty(webUrl)) {
                                        return;
                                    }
                                    CommonWebViewAct.startCommonWebViewAct(ScanLoginOrSearchAct.this,
                                        webUrl, "", null, "", "0");
                                } catch (Throwable e) {
                                    LogManager.e(TAG, e.toString());
                                }
                            }

                            @Override
                            public void onErrorCallback(final String code, final String msg, final String extra) {
                                // A "-1" code with a message shows the server's text; any other
                                // failure shows a generic retry prompt.
                                if (TextUtils.equals("-1", code) && !TextUtils.isEmpty(msg)) {
                                    notifyDialog(msg, "提示");
                                } else {
                                    notifyDialog("服务器异常，请稍后重试！", "提示");
                                }
                            }
                        });
                }
            }
        }
    }

    /**
     * Called from onMessageEvent with each new GPS fix to fetch the stores near it.
     */
    private void getSiteListByLBS(String longitude, String latitude) {
        // 查询附近门店
        Map<String, Object> params = new HashMap<>();
        params.put("lng", longitude);
        params.put("lat", latitude);
        OkGoUtil.httpJson("http://service.example/api/comm/siteInfo/getSiteInfoByLBS", params, 10, 1,
            new OkGoCallback<ArrayList<SiteLocationBean>>(ScanLoginOrSearchAct.this, false, true) {
                @Override
                public void onSuccessCallback(final ArrayList<SiteLocationBean> sites) {
                    handleSites(sites);
                }

                // 默认选择第一个门店
                public void handleSites(final ArrayList<SiteLocationBean> sites) {
                    try {
                        // An empty or null list leaves the header and locationBean as they were.
                        if (ArrayUtil.isNotEmpty(sites)) {
                            // The first store is taken as the default and is also handed to the
                            // picker if the header is clicked.
                            locationBean = sites.get(0);
                            mSiteName = locationBean.getSiteName();
                            mSiteNo = locationBean.getSiteNo();
                            ImageLoader2.loadSiteTarget(ScanLoginOrSearchAct.this, locationBean.getIconUrl(), viewTarget);
                            String siteText = String.format(formatStr, mSiteName, mSiteNo);
                            siteTv.setText(siteText);
                        }
                    } catch (Throwable e) {
                        LogManager.e(TAG, e.toString());
                    }
                }
            });
    }

    // 用户登陆ERP
    public void getErpLogin(String isAuthorized) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", mUserNo);
        params.put("userName", mUserName);
        params.put("uuid", uuid);
        params.put("isAuthorized", isAuthorized);
        OkGoUtil.httpJson(url, params, new OkGoCallback<Void>(ScanLoginOrSearchAct.this, true, true) {
            @Override
            public void onSuccessCallback(final Void o) {
                handleLoginSuccess(o);
            }

            public void handleLoginSuccess(final Void o) {
                showSuccessToast("登录成功");
                // A successful login closes this screen.
                finishScan(null);
            }

            @Override
            public void onErrorCallback(final String code, final String msg, final String extra) {
                // On failure the dialog closes and scanning restarts, so the user can scan again.
                if (mScanLoginErpFra != null) {
                    mScanLoginErpFra.dismiss();
                }
                restartScan();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final LBSEvent event) {
        // A null event is dropped, so no lookup is made with missing coordinates.
        if (event == null) {
            return;
        }
        getSiteListByLBS(event.getLongitude(), event.getLatitude());
    }

    // 监听GPS改变
    private static ILocationListener locationListener = new ILocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            if (location != null && !mIsSite) {
                EventBus.getDefault().post(new LBSEvent(String.valueOf(location.getLongitude()),
                    String.valueOf(location.getLatitude())));
            }
        }

        @Override
        public void getLastKnownLocation(final Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    private void registerLocation() {
        // Uses the static listener, so repeated register and unregister calls always refer to the
        // same object.
        LocationUtil.registerLocation(this, 30 * 1000, 15f, locationListener);
    }

    private void unRegisterLocation() {
        LocationUtil.unRegisterLocation(this, locationListener);
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The Wi-Fi state action is registered too, although onReceive acts only on the
        // connectivity action.
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netReceiver, filter);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // The picker's reply. isNeedRequest turns false even when no data comes back, so
            // location stays off after any return from the picker.
            if (requestCode == 1302 && resultCode == 1302) {
                isNeedRequest = false;
                if (data == null) {
                    return;
                }
                // The chosen store replaces the GPS default, including the locationBean later
                // passed back to the picker.
                locationBean = (SiteLocationBean) data.getSerializableExtra("DATA_KEY");
                mSiteName = locationBean.getSiteName();
                mSiteNo = locationBean.getSiteNo();
                ImageLoader2.loadSiteTarget(this, locationBean.getIconUrl(), viewTarget);
                String siteText = String.format(formatStr, mSiteName, mSiteNo);
                siteTv.setText(siteText);
            } else if (requestCode == 2099 && resultCode == 3033) {
                finish();
            }
        } catch (Throwable e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // The typed code goes through handleResult when the keyboard sends done, search, send or
        // next, or when a hardware Enter key is pressed down; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT
            || (actionId == EditorInfo.IME_NULL && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
            .getAction())) {
            handleResult(codeEt.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * Takes a View only to match a click-handler signature; the argument is not used.
     */
    public void finishScan(View view) {
        finish();
    }

    /**
     * Camera errors are ignored here.
     */
    @Override
    protected void onHandleCameraError() {
    }
}
