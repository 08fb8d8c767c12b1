/*
 * Scans a QR code for a web-system login, shows a ScanLoginErpFra dialog with the system id and
 * name, and sends the user's decision to the server. scanQRCodeSuccess cuts the url and uuid out
 * of the code and keeps them in fields. getErpLogin later posts them as JSON together with the
 * cached account, so a valid scan must come first. The account comes from the MENU_CACHE key in
 * Hawk; without it, getErpLogin sends nothing.
 */
package com.renronix.whelper.ui.common;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.ui.scan.ScanLoginErpFra;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 扫码登录
 */

public class ScanLoginErpAct extends BaseScanCodeActivity implements ScanLoginErpFra.Host {

    /**
     * Set by the last valid scan and reused by getErpLogin.
     */
    private String uuid, url;
    private UserAccount userAccount;
    private ScanLoginErpFra mLoginERPFra;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_scanloginrep;
    }

    @Override
    protected void initData() {
        super.initData();
        userAccount = Hawk.get("MENU_CACHE", null);
    }

    @Override
    protected void scanQRCodeSuccess(String result) {
        if (StrUtil.isNotEmpty(result)) {
            int start = result.indexOf("http://"),
                    first = result.indexOf("&uuid="),
                    second = result.indexOf("&sysId="),
                    third = result.indexOf("&sysName="),
                    forth = result.indexOf("&logoImg=");
            // Every marker must be found, and first > 0 also keeps the url non-empty. For
            // "U&uuid=A&sysId=B&sysName=C&logoImg=D" with U at index 0, url is U, uuid is A, sysId
            // is B and sysName is C; the logo part is not read.
            if (first > 0 && second > 0 && third > 0 && forth > 0 && start >= 0) {
                url = result.substring(start, first);
                // The offsets 6, 7 and 9 are the lengths of "&uuid=", "&sysId=" and "&sysName=",
                // so each value starts right after its marker.
                uuid = result.substring(first + 6, second);
                String sysId = result.substring(second + 7, third),
                        sysName = result.substring(third + 9, forth);
                mLoginERPFra = new ScanLoginErpFra();
                Bundle bundle = new Bundle();
                bundle.putString("sysid", sysId);
                bundle.putString("sysname", sysName);
                mLoginERPFra.setArguments(bundle);
                mLoginERPFra.setCancelable(false);
                mLoginERPFra.show(getSupportFragmentManager(), "loginERP");
            }
        }
        // Scanning restarts after every result, valid or not, even while the dialog is open.
        restartScan();
    }

    public void finishScan(View v) {
        finish();
    }

    public void getErpLogin(String isAuthorized) {
        if (userAccount != null) {
            showLoadingView();
            Map<String, Object> postData = new HashMap<String, Object>();
            postData.put("userId", userAccount.getUserInfo().getUserNo());
            postData.put("userName", userAccount.getUserInfo().getUserName());
            postData.put("uuid", uuid);
            postData.put("isAuthorized", isAuthorized);

            RequestParams params = new RequestParams(url);
            params.setBodyContent(new Gson().toJson(postData));
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (StrUtil.isNotEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only code "100" counts as success and closes the screen; any other
                            // code shows msg when it is present and closes the dialog.
                            if ("100".equals(jsonObject.getString("code"))) {
                                showSuccessToast("登录成功");
                                finishScan(null);
                            } else {
                                if (StrUtil.isNotEmpty(jsonObject.getString("msg")))
                                    showFailToast(jsonObject.getString("msg"));
                                mLoginERPFra.dismiss();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network errors only close the dialog; onFinished hides the loading view in
                    // every outcome.
                    if (mLoginERPFra != null)
                        mLoginERPFra.dismiss();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    hideLoadingView();
                }
            });
        }
    }
}
