/*
 * Confirms a cashier's right to cancel a whole order or delete one item by scanning a code. A
 * caller starts it with an action type, and initData shows the current site and user from Hawk
 * storage. Each scan result is posted to the login endpoint, and the returned permission list is
 * checked against the type. On a match, the type and authority bean go back with RESULT_CODE and
 * the screen closes. Otherwise a dialog shows the reason, and closing it restarts the scan.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseWmScanCodeActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.cloudpos.sale.PosAuthorityBean;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.cloudpos.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限认证
 */
public class PosAuthorityAct extends BaseWmScanCodeActivity {

    private static final String TAG = "PosAuthorityAct";
    private String mUserName, mUserNo, mSiteNo, mSiteName; //用户姓名、用户编号、门店编号、门店名称
    private String formatStr = "%s-%s", formatNameStr = "%s %s";
    private TextView siteTv, userTv;

    /**
     * REQUEST_CODE is passed by startActivity to startActivityForResult. RESULT_CODE is set only
     * when permission is granted, so a caller can test for it in onActivityResult.
     */
    public static final int RESULT_CODE = 70, REQUEST_CODE = 100; //结果码、请求码
    public static final String TYPE_DEL_ALL = "TYPE_DEL_ALL", TYPE_DEL_ONE = "TYPE_DEL_ONE"; //权限类型：整单取消，删除单个商品
    /**
     * Read from the "type" extra in initData. Any value other than the two constants matches no
     * permission code, so every scan ends in the no-permission dialog.
     */
    private String type;

    public static void startActivity(Activity act, String type) {
        Intent intent = new Intent(act, PosAuthorityAct.class);
        intent.putExtra("type", type);
        act.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_cloud_pos_scan_cancel_permission;
    }

    @Override
    protected void initViews() {
        super.initViews();
        siteTv = $(R.id.tv_perm_site);
        userTv = $(R.id.tv_perm_name);
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getStringExtra("type");
        // If nothing is stored under "CurUserAddrBean", an empty bean is used so the labels can
        // still be built. For example, site "Main" with number "01" shows "Main-01", and user "Li"
        // with number "007" shows "Li 007".
        UserAddrBean userAddressBean = Hawk.get("CurUserAddrBean");
        if (userAddressBean == null) {
            userAddressBean = new UserAddrBean();
        }
        mUserName = userAddressBean.getUserName();
        mUserNo = userAddressBean.getUserNo();
        mSiteNo = userAddressBean.getSiteNo();
        mSiteName = userAddressBean.getSiteName();
        final String siteStr = String.format(formatStr, mSiteName, mSiteNo);
        final String userStr = String.format(formatNameStr, mUserName, mUserNo);
        siteTv.setText(siteStr);
        userTv.setText(userStr);
    }

    @Override
    protected void onHandleResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // The same scanned string fills all three fields, so the code alone serves as the
        // credentials.
        final Map<String, Object> params = new HashMap<>();
        params.put("userNO", result);
        params.put("dynamicNO", result);
        params.put("passWord", result);
        OkGoUtil.httpJson(ApiUrls.loginUrl, params, new OkGoCallback<PosAuthorityBean>(this) {

            @Override
            public void onSuccessCallback(PosAuthorityBean response) {
                final PosAuthorityBean authorityBean = response;
                checkPermission(authorityBean);

            }

            public void checkPermission(PosAuthorityBean authorityBean) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.loginUrl + " --> " + new Gson().toJson(authorityBean));
                    boolean isHasPermission = false;
                    // An empty permission list leaves the action denied. Code 2012 grants
                    // whole-order cancel and 2005 grants single-item delete. The loop stops at the
                    // first code that matches the current type.
                    if (ArrayUtil.isNotEmpty(authorityBean.getPermList())) {
                        for (Integer per : authorityBean.getPermList()) {
                            if (TYPE_DEL_ALL.equals(type) && per == 2012) {//整单取消
                                isHasPermission = true;
                                break;
                            } else if (TYPE_DEL_ONE.equals(type) && per == 2005) {//单个商品删除
                                isHasPermission = true;
                                break;
                            }
                        }
                    }
                    // The type is sent back with the bean so the caller knows which action was
                    // approved.
                    if (isHasPermission) {
                        Intent intent = new Intent();
                        intent.putExtra("type", type);
                        intent.putExtra("authority", authorityBean);
                        setResult(RESULT_CODE, intent);
                        finish();

                    } else {
                        // "操作" stays as the wording when the type is neither constant.
                        String tip = "操作";
                        if (TYPE_DEL_ALL.equals(type)) {
                            tip = "整单取消";

                        } else if (TYPE_DEL_ONE.equals(type)) {
                            tip = "删除商品";
                        }
                        notifyDialog("没有" + tip + "权限");
                    }

                } catch (Exception e) {
                    // Failures here, such as a null bean, are only logged and no dialog is shown.
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String errCode, String errMsg, String response) {
                LogManager.writeLog(TAG, ApiUrls.loginUrl + " --> " + errCode + "：" + errMsg);
                // An empty server message is replaced by the generic "未知错误" text.
                if (!TextUtils.isEmpty(errMsg)) {
                    notifyDialog(errMsg);

                } else {
                    notifyDialog("未知错误");
                }
            }
        });
    }

    @Override
    protected void notifyDialogBack() {
        // Runs after a dialog is closed, so the user can scan another code after a denial or
        // error.
        restartScan();
    }

    @Override
    protected void onHandleResultError() {

    }

    @Override
    protected void onHandleCameraError() {

    }

    /**
     * Takes a View so it can act as a click handler. It closes without calling setResult, so the
     * caller receives RESULT_CANCELED instead of RESULT_CODE.
     */
    public void finishScan(View view) {
        finish();
    }
}
