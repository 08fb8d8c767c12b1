/*
 * Scans or accepts typed barcodes and then either opens a web page with the code or returns the
 * code to the caller, depending on the ScanType and Url extras. With ScanType 2, or ScanType 1
 * with a url, each code loads the url with user and device parameters into the base class's web
 * view. The page answers through WebJsBridge, whose calls collect JSON results in resultList and
 * either resume scanning or finish. With ScanType 1 and no url, the code itself goes back under
 * SCANQUERY with SCAN_QUERY_CODE. Back, finishScan and the bridge's closing calls return
 * resultList under SCANRESULT with SCAN_RESULT_CODE.
 */
package com.renronix.whelper.ui.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseAgentScanCodeAct;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.h5.ScanOpenBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.widgets.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonScanCodeAct extends BaseAgentScanCodeAct implements TextView.OnEditorActionListener {
    private static final String TAG = CommonScanCodeAct.class.getSimpleName();
    private ClearEditText merchCodeCT;
    /**
     * JSON strings posted by the page, collected across scans on this screen and returned as one
     * list on exit.
     */
    private List<String> resultList;
    public static final String SCANRESULT = "ScanResult";
    public static final int SCAN_RESULT_CODE = 1033;
    public static final String SCANQUERY = "ScanQuery";
    public static final int SCAN_QUERY_CODE = 1044;
    /**
     * Holds -1 when the extra is missing; only 1 and 2 lead anywhere in onHandleResult.
     */
    private int scanType;
    private UserAccount userAccount;
    private String url;

    /**
     * Started without a result, so whatever this screen later sets with setResult is not delivered
     * back to the caller.
     */
    public static void startCommonScanCodeAct(Activity activity, ScanOpenBean scanOpenBean) {
        Intent intent = new Intent(activity, CommonScanCodeAct.class);
        intent.putExtra("Url", scanOpenBean.getUrl());
        intent.putExtra("ScanType", scanOpenBean.getScanType());
        activity.startActivity(intent);
    }

    /**
     * type becomes the request code that the fragment sees in onActivityResult.
     */
    public static void startCommonScanCodeActForResult(Fragment fragment, ScanOpenBean scanOpenBean, int type) {
        Intent intent = new Intent(fragment.getContext(), CommonScanCodeAct.class);
        intent.putExtra("Url", scanOpenBean.getUrl());
        intent.putExtra("ScanType", scanOpenBean.getScanType());
        fragment.startActivityForResult(intent, type);
    }

    public static void startCommonScanCodeActForResult(Activity activity, ScanOpenBean scanOpenBean, int type) {
        Intent intent = new Intent(activity, CommonScanCodeAct.class);
        intent.putExtra("Url", scanOpenBean.getUrl());
        intent.putExtra("ScanType", scanOpenBean.getScanType());
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        // Keeps the keyboard hidden at first and pans instead of resizing; onHandleResult switches
        // to resize while the page is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.act_common_scan_code;
    }

    @Override
    protected void initViews() {
        super.initViews();
        merchCodeCT = $(R.id.ct_merch_code);
    }

    @Override
    protected void initData() {
        super.initData();
        setMoreBg(R.color.transparent);
        // Reads the cached account, or a new empty UserAccount if nothing is stored; its user info
        // feeds the page url.
        userAccount = Hawk.get("MENU_CACHE", new UserAccount());
        merchCodeCT.requestFocus();
        resultList = new ArrayList<>();
        url = getIntent().getStringExtra("Url");
        scanType = getIntent().getIntExtra("ScanType", -1);
        // Color 0 is fully transparent, so the web view shows what lies behind it.
        mWebView.setBackgroundColor(0);
        mWebView.setTitleTv(null);
        mWebView.addJavascriptObject(new WebJsBridge(), null);
    }

    /**
     * Methods called from the page's script. They may run off the main thread, so view work and
     * finish go through runOnUiThread, while resultList and setResult are changed directly.
     */
    public class WebJsBridge {
        @JavascriptInterface
        public void goPreviousWindow(Object object) {
            Intent intent1 = new Intent();
            intent1.putExtra(SCANRESULT, (Serializable) resultList);
            setResult(SCAN_RESULT_CODE, intent1);
            // The Thread is used only as a Runnable; no thread is started, and run executes on the
            // UI thread.
            runOnUiThread(new Thread() {
                @Override
                public void run() {
                    CommonUtil.hiddenKeyBoard(merchCodeCT);
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void alertBackScan(Object object) {
            // Only arguments whose string form passes AppUtil.isJson are kept; others are dropped.
            if (null != object && AppUtil.isJson(String.valueOf(object))) {
                resultList.add(String.valueOf(object));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Hides the page, clears the input and restarts scanning, putting back the
                        // pan mode that was set at start.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        merchCodeCT.setText("");
                        mWebView.setVisibility(View.GONE);
                        restartScan();
                    } catch (Exception e) {
                        LogManager.e(TAG, e.toString());
                    }
                }
            });
        }

        @JavascriptInterface
        public void closeScan(Object object) {
            // Same collection rule as alertBackScan, but the screen closes afterwards instead of
            // scanning again.
            if (null != object && AppUtil.isJson(String.valueOf(object))) {
                resultList.add(String.valueOf(object));
            }
            Intent intent1 = new Intent();
            intent1.putExtra(SCANRESULT, (Serializable) resultList);
            setResult(SCAN_RESULT_CODE, intent1);
            runOnUiThread(new Thread() {
                @Override
                public void run() {
                    CommonUtil.hiddenKeyBoard(merchCodeCT);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onHandleResult(String resultStr) {
        try {
            // An empty code shows a failure toast and resumes scanning.
            if (StrUtil.isEmpty(resultStr)) {
                showFailToast("条码不能为空，请重新扫描或输入");
                restartScan();
                return;
            }
            // ScanType 2 always wants the page and ScanType 1 wants it only with a url, so type 2
            // with no url fails with a toast; any other ScanType does nothing.
            if (2 == scanType || (1 == scanType && StrUtil.isNotEmpty(url))) {
                if (StrUtil.isEmpty(url)) {
                    showFailToast("页面url为空");
                    restartScan();
                    return;
                }
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                StringBuilder string = new StringBuilder(url);
                // Adds "&" if the url already has a query. For example, "a.html?x=1" becomes
                // "a.html?x=1&currentUserAccount=...". User values go as they are; the barcode is
                // URL-encoded.
                if (url.lastIndexOf("?") > -1) {
                    string.append("&");
                } else {
                    string.append("?");
                }
                // Adds the cached user number and name, the device IP and the code; e.g. code "A
                // B" is sent as "A%20B".
                string.append("currentUserAccount=").append(userAccount.getUserInfo().getUserNo()).append("&currentUserName=")
                        .append(userAccount.getUserInfo().getUserName()).append("&ip=")
                        .append(NetworkUtil.getIPAddress(this)).append("&barCode=").append(Uri.encode(resultStr));
                CommonUtil.hiddenKeyBoard(merchCodeCT);
                merchCodeCT.clearFocus();
                mWebView.setVisibility(View.VISIBLE);
                // Scanning stays stopped while the page is open; the page's alertBackScan call
                // restarts it.
                stopScan();
                mWebView.loadUrl(string.toString());
            } else if (1 == scanType && StrUtil.isEmpty(url)) {
                // Query mode returns only the raw code under SCANQUERY and closes; resultList is
                // not sent.
                Intent intent = new Intent();
                intent.putExtra(SCANQUERY, resultStr);
                setResult(SCAN_QUERY_CODE, intent);
                CommonUtil.hiddenKeyBoard(merchCodeCT);
                finish();
            }
        } catch (Exception e) {
            // Any failure here, such as user info missing from the cached account, is only logged.
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void onHandleResultError() {
        // no-impl
    }

    @Override
    protected void onHandleCameraError() {
        // no-impl
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        merchCodeCT.setOnEditorActionListener(this);
    }

    public void finishScan(View view) {
        Intent intent1 = new Intent();
        intent1.putExtra(SCANRESULT, (Serializable) resultList);
        setResult(SCAN_RESULT_CODE, intent1);
        CommonUtil.hiddenKeyBoard(merchCodeCT);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns the collected results with SCAN_RESULT_CODE, as finishScan does, and
        // bypasses the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent1 = new Intent();
            intent1.putExtra(SCANRESULT, (Serializable) resultList);
            setResult(SCAN_RESULT_CODE, intent1);
            CommonUtil.hiddenKeyBoard(merchCodeCT);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts send, done, next or search, or an Enter key-down with no action; && binds
        // tighter than ||, so the key checks apply only to IME_ACTION_UNSPECIFIED.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_UNSPECIFIED &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
            if (StrUtil.isEmpty(merchCodeCT.getText().toString())) {
                showFailToast("条码不能为空，请重新扫描或输入");
                // Returning false leaves the editor action to its default handling.
                return false;
            }
            handleResult(merchCodeCT.getText().toString());
            return true;
        }
        return false;
    }
}
