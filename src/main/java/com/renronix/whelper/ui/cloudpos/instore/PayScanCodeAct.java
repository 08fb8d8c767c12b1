/*
 * Takes payment by scanning a customer's dynamic payment code for an amount passed in by the
 * caller, then returns the outcome to it through setResult. If no session value is stored or the
 * last login is over 23 hours old, loginInput runs first. Otherwise the flow goes straight to
 * payConfirm. A "0001" status from confirm or query starts a poll through the Handler: payQuery
 * runs with LoopTime 0 to 4, then a dialog offers retry or cancel. Success ends the screen with
 * RESULT_CODE and extras; other errors call payCancel and show a dialog. PosConfig static fields
 * carry the session values and the payment-type key between steps.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseWmScanCodeActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.cloudpos.sale.NewPayLoginBean;
import com.renronix.whelper.entity.cloudpos.sale.PayBtnBean;
import com.renronix.whelper.entity.cloudpos.sale.PayNewConfirmBean;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.cloudpos.config.ApiUrls;
import com.renronix.whelper.ui.cloudpos.config.CloudPosApiBuilder;
import com.renronix.whelper.ui.cloudpos.config.PayTypeLookup;
import com.renronix.whelper.ui.cloudpos.config.PosConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码支付
 */

public class PayScanCodeAct extends BaseWmScanCodeActivity {

    private static final String TAG = "PayScanCodeAct";
    private TextView siteTv, userTv;
    /**
     * Site text is shown as "name-number", user text as "name number".
     */
    private final String formatStr = "%s-%s", formatNameStr = "%s %s";
    /**
     * Marks the poll messages that the handler handles; any other what value is ignored.
     */
    private final static int PAY_LOOP_FLAG = 21;
    private WuAlertDialog cancelDialog;
    private String shouldPay;
    /**
     * The caller should match REQUEST_CODE in onActivityResult and RESULT_CODE as the result code
     * to read the extras.
     */
    public static final int REQUEST_CODE = 134;
    public static final int RESULT_CODE = 104;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so the
     * poll steps and their UI run on the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == PAY_LOOP_FLAG) {
                // The map always comes from an onErrorCallback below, with the keys PayAmt,
                // DynamicID and LoopTime.
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                String payAmt = (String) map.get("PayAmt");
                String dynamicID = (String) map.get("DynamicID");
                int loopTime = (int) map.get("LoopTime");
                // Trace: confirm returns "0001", so LoopTime 0 queries at once. Each further
                // "0001" adds 1 after one second. Queries run for LoopTime 0 to 4, five in all,
                // and LoopTime 5 opens the cancel dialog instead.
                if (loopTime <= 4) {
                    payQuery(payAmt, dynamicID, loopTime);
                } else {
                    showCancelDialog(payAmt, dynamicID, loopTime);
                }
            }
        }
    };

    /**
     * 跳转页面
     */
    public static void startActivity(Activity activity, String shouldPay) {
        Intent pIntent = new Intent(activity, PayScanCodeAct.class);
        pIntent.putExtra("shouldPay", shouldPay);
        // Started for result so the caller gets SanPayResult and PayBtnBean back.
        activity.startActivityForResult(pIntent, REQUEST_CODE);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_cloud_pos_pay_scancode;
    }

    @Override
    protected void initViews() {
        super.initViews();
        siteTv = $(R.id.tv_scanlogin_site);
        userTv = $(R.id.tv_scanlogin_user);
    }

    @Override
    protected void initData() {
        super.initData();

        shouldPay = getIntent().getStringExtra("shouldPay");
        // A missing, non-numeric or zero amount parses to 0.00, and the screen closes before any
        // scanning is handled.
        if (AppUtil.parseDoubleOr(shouldPay, 0.00d) == 0.00d) {
            showFailToast("扫码付支付金额异常");
            finish();
            return;
        }

        // 用户信息
        UserAddrBean bean = Hawk.get("CurUserAddrBean");
        if (bean == null) {
            bean = new UserAddrBean();
        }
        String siteName = bean.getSiteName(), siteNo = bean.getSiteNo();
        String userName = bean.getUserName(), userNo = bean.getUserNo();
        // Both format strings can show "null" if the stored bean has empty fields.
        String siteText = String.format(formatStr, siteName, siteNo);
        String userText = String.format(formatNameStr, userName, userNo);
        siteTv.setText(siteText);
        userTv.setText(userText);
    }

    @Override
    protected void onHandleResult(String dynamicID) {
        if (TextUtils.isEmpty(dynamicID)) {
            showFailToast("动态码不能为空！");
            return;
        }
        // The key looked up for the scanned code is kept in PosConfig.retryCount. As a string, it
        // later keys the PayTypeLookup calls that fill PayBtnBean.
        PosConfig.retryCount = PayTypeLookup.findKeyForValue(dynamicID);
        long currentTime = System.currentTimeMillis();
        // Integer division truncates to whole hours. 23 h 59 min gives 23, which reuses the
        // session, while 24 h forces a new login.
        long between = (currentTime - WmHelperAplication.loginTime) / 1000 / 60 / 60;
        // 未登录或距登录已超过23小时，先调用loginInput
        if (TextUtils.isEmpty(PosConfig.chargeDisplayText) || between > 23) {
            loginInput(shouldPay, dynamicID);
            return;
        }
        payConfirm(shouldPay, dynamicID);
    }

    /**
     * 登录loginInput
     */
    private void loginInput(String amount, String dynamicID) {
        // Kept final so the callbacks can log the exact request.
        final String json = CloudPosApiBuilder.buildSiteJson();
        OkGoUtil.httpJson(ApiUrls.transLoginInputUrl, json, new OkGoCallback<NewPayLoginBean>(this, true, false) {

            @Override
            public void onSuccessCallback(NewPayLoginBean bean) {
                handleLoginSuccess(bean);
            }

            public void handleLoginSuccess(NewPayLoginBean bean) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.transLoginInputUrl + " --> " + new Gson().toJson(json) + " --> " + new Gson().toJson(bean));
                    // Stored in PosConfig, so later scans skip login while chargeDisplayText stays
                    // non-empty and the 23-hour limit is not passed.
                    PosConfig.chargeDisplayText = bean.getWorkGuid();
                    PosConfig.returnDisplayText = bean.getClientCode();
                    // Both values must be present, or confirm is never sent and a dialog is shown
                    // instead.
                    if (TextUtils.isEmpty(PosConfig.chargeDisplayText) || TextUtils.isEmpty(PosConfig.returnDisplayText)) {
                        notifyDialog("loginInput接口异常");
                        return;
                    }
                    // Confirms with the same amount and code the login was started for.
                    payConfirm(amount, dynamicID);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String status, String description, String message) {
                LogManager.writeLog(TAG, ApiUrls.transLoginInputUrl + " --> " + new Gson().toJson(json) + " --> " + status + "：" + description);
                // An error with an empty description shows nothing.
                if (!TextUtils.isEmpty(description)) {
                    notifyDialog(description);
                }
            }
        });
    }

    /**
     * 支付confirm
     */
    private void payConfirm(String amount, String dynamicID) {
        // The request is built from the amount and the scanned code.
        final String json = CloudPosApiBuilder.buildPayRequestJson(amount, dynamicID);
        OkGoUtil.httpJson(ApiUrls.transConfirmUrl, json, new OkGoCallback<PayNewConfirmBean>(this, true, false) {

            @Override
            public void onSuccessCallback(PayNewConfirmBean bean) {
                handlePayConfirmSuccess(bean);
            }

            public void handlePayConfirmSuccess(PayNewConfirmBean bean) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.transConfirmUrl + " --> " + new Gson().toJson(json) + " --> " + new Gson().toJson(bean));
                    // SanPayResult
                    StringBuilder builder = new StringBuilder();
                    builder.append(amount);
                    builder.append(",");
                    builder.append(dynamicID);
                    builder.append("/");
                    // If getOutTradeNO() returns null, toString throws. The catch then builds the
                    // same result with ten-zero placeholders instead.
                    builder.append(bean.getOutTradeNO().toString());
                    builder.append("-");
                    builder.append(bean.getPlPayNO());
                    String sanPayResult = builder.toString();
                    Intent intent = new Intent();
                    intent.putExtra("SanPayResult", sanPayResult);
                    intent.putExtra("DynamicID", dynamicID);
                    String allowCancel = PayTypeLookup.findAllowCancelByPsId(PosConfig.retryCount + "");
                    String describe = PayTypeLookup.findDescriptionByPsId(PosConfig.retryCount + "");
                    String inInvoiceAmt = PayTypeLookup.findForInvoiceAmtByPsId(PosConfig.retryCount + "");
                    // 构造支付反馈判断实体类
                    PayBtnBean payBtnBean = new PayBtnBean(PosConfig.retryCount, allowCancel, describe, inInvoiceAmt);
                    intent.putExtra("PayBtnBean", payBtnBean);
                    setResult(RESULT_CODE, intent);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                    // SanPayResult
                    StringBuilder builder = new StringBuilder();
                    builder.append(amount);
                    builder.append(",");
                    builder.append(dynamicID);
                    builder.append("/");
                    builder.append("0000000000");
                    builder.append("-");
                    builder.append("0000000000");
                    String sanPayResult = builder.toString();
                    Intent intent = new Intent();
                    intent.putExtra("SanPayResult", sanPayResult);
                    intent.putExtra("DynamicID", dynamicID);
                    String allowCancel = PayTypeLookup.findAllowCancelByPsId(PosConfig.retryCount + "");
                    String describe = PayTypeLookup.findDescriptionByPsId(PosConfig.retryCount + "");
                    String inInvoiceAmt = PayTypeLookup.findForInvoiceAmtByPsId(PosConfig.retryCount + "");
                    // 构造支付反馈判断实体类
                    PayBtnBean payBtnBean = new PayBtnBean(PosConfig.retryCount, allowCancel, describe, inInvoiceAmt);
                    intent.putExtra("PayBtnBean", payBtnBean);
                    setResult(RESULT_CODE, intent);
                } finally {
                    showFailToast("支付成功");
                    finish();
                }
            }

            @Override
            public void onErrorCallback(String status, String description, String message) {
                LogManager.writeLog(TAG, ApiUrls.transConfirmUrl + " --> " + new Gson().toJson(json) + " --> " + status + "：" + description);
                // A "0001" status starts polling at once, with LoopTime 0, instead of cancelling.
                if (TextUtils.equals(status, "0001")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("PayAmt", amount);
                    map.put("DynamicID", dynamicID);
                    map.put("LoopTime", 0);
                    Message m = Message.obtain();
                    m.what = PAY_LOOP_FLAG;
                    m.obj = map;
                    handler.sendMessage(m);
                } else {
                    // Any other status cancels the transaction on the server, then shows the
                    // description if there is one.
                    payCancel();
                    if (!TextUtils.isEmpty(description)) {
                        notifyDialog(description);
                    }
                }
            }
        });
    }

    /**
     * 支付轮询
     */
    private void payQuery(String amount, String dynamicID, int loopTime) {
        // The query uses the same amount and code as confirm, so each poll asks about the same
        // payment.
        final String json = CloudPosApiBuilder.buildPayJson(amount, dynamicID);
        // Captured so the error callback can pass the next count, loop + 1.
        final int loop = loopTime;
        OkGoUtil.httpJson(ApiUrls.transQueryUrl, json, new OkGoCallback<PayNewConfirmBean>(this, true, false) {

            @Override
            public void onSuccessCallback(PayNewConfirmBean bean) {
                handleQuerySuccess(bean);
            }

            // Success during polling ends the screen the same way as a confirm success.
            public void handleQuerySuccess(PayNewConfirmBean bean) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.transQueryUrl + " --> " + new Gson().toJson(json) + " --> " + new Gson().toJson(bean));
                    // SanPayResult
                    StringBuilder builder = new StringBuilder();
                    builder.append(amount);
                    builder.append(",");
                    builder.append(dynamicID);
                    builder.append("/");
                    builder.append(bean.getOutTradeNO().toString());
                    builder.append("-");
                    builder.append(bean.getPlPayNO());
                    String sanPayResult = builder.toString();
                    Intent intent = new Intent();
                    intent.putExtra("SanPayResult", sanPayResult);
                    intent.putExtra("DynamicID", dynamicID);
                    String allowCancel = PayTypeLookup.findAllowCancelByPsId(PosConfig.retryCount + "");
                    String describe = PayTypeLookup.findDescriptionByPsId(PosConfig.retryCount + "");
                    String inInvoiceAmt = PayTypeLookup.findForInvoiceAmtByPsId(PosConfig.retryCount + "");
                    // 构造支付反馈判断实体类
                    PayBtnBean payBtnBean = new PayBtnBean(PosConfig.retryCount, allowCancel, describe, inInvoiceAmt);
                    intent.putExtra("PayBtnBean", payBtnBean);
                    setResult(RESULT_CODE, intent);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                    // SanPayResult
                    StringBuilder builder = new StringBuilder();
                    builder.append(amount);
                    builder.append(",");
                    builder.append(dynamicID);
                    builder.append("/");
                    builder.append("0000000000");
                    builder.append("-");
                    builder.append("0000000000");
                    String sanPayResult = builder.toString();
                    Intent intent = new Intent();
                    intent.putExtra("SanPayResult", sanPayResult);
                    intent.putExtra("DynamicID", dynamicID);
                    String allowCancel = PayTypeLookup.findAllowCancelByPsId(PosConfig.retryCount + "");
                    String describe = PayTypeLookup.findDescriptionByPsId(PosConfig.retryCount + "");
                    String inInvoiceAmt = PayTypeLookup.findForInvoiceAmtByPsId(PosConfig.retryCount + "");
                    // 构造支付反馈判断实体类
                    PayBtnBean payBtnBean = new PayBtnBean(PosConfig.retryCount, allowCancel, describe, inInvoiceAmt);
                    intent.putExtra("PayBtnBean", payBtnBean);
                    setResult(RESULT_CODE, intent);
                } finally {
                    showFailToast("支付成功");
                    finish();
                }
            }

            @Override
            public void onErrorCallback(String status, String description, String message) {
                LogManager.writeLog(TAG, ApiUrls.transQueryUrl + " --> " + new Gson().toJson(json) + " --> " + status + "：" + description);
                if (TextUtils.equals(status, "0001")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("PayAmt", amount);
                    map.put("DynamicID", dynamicID);
                    // Five queries use LoopTime 0 to 4. A "0001" with LoopTime 4 schedules
                    // LoopTime 5, which the handler turns into the cancel dialog.
                    map.put("LoopTime", loop + 1);
                    Message m = Message.obtain();
                    m.what = PAY_LOOP_FLAG;
                    m.obj = map;
                    // the customer may still be confirming on the phone: ask again a second later
                    handler.sendMessageDelayed(m, 1000);
                } else {
                    // A status other than "0001" during polling stops the loop, because no further
                    // message is sent.
                    payCancel();
                    if (!TextUtils.isEmpty(description)) {
                        notifyDialog(description);
                    }
                }
            }
        });
    }

    /**
     * 支付取消
     */
    private void payCancel() {
        // Takes no amount or code, so the request carries only what buildStatusJson supplies.
        final String json = CloudPosApiBuilder.buildStatusJson();
        OkGoUtil.httpJson(ApiUrls.transCancelUrl, json, new OkGoCallback<String>(this) {

            @Override
            public void onSuccessCallback(String t) {
                handleCancelSuccess(t);
            }

            public void handleCancelSuccess(String t) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.transCancelUrl + " --> " + new Gson().toJson(json) + " --> " + new Gson().toJson(t));
                    // The cancel dialog's dismissal leads back to notifyDialogBack, which restarts
                    // scanning.
                    notifyDialog("支付已取消");
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String status, String description, String message) {
                LogManager.writeLog(TAG, ApiUrls.transCancelUrl + " --> " + new Gson().toJson(json) + " --> " + status + "：" + description);
                if (!TextUtils.isEmpty(description)) {
                    // A failed cancel only shows a toast, with no dialog.
                    showFailToast(description);
                }
            }
        });
    }

    /**
     * One dialog is created and reused. Its buttons are rebound on every call so they use the
     * latest amount, code and loop count.
     */
    private void showCancelDialog(final String payAmt, final String dynamicID, final int loopTime) {
        if (cancelDialog == null) {
            cancelDialog = new WuAlertDialog(this);
            cancelDialog.setCancelable(false).setShowTitle(true);
            cancelDialog.setTitle("支付失败").setMsg("放弃支付？");
        }
        // Retry runs a single payQuery with LoopTime 5 or more, so another "0001" brings this
        // dialog back after one second.
        cancelDialog.setPositiveButton(R.color.color_3D88ED).setPositiveButton("重试", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogManager.writeLog(TAG, "放弃支付弹窗，点击了重试按钮");
                payQuery(payAmt, dynamicID, loopTime);
            }
        }).setNegativeButton(R.color.color_666666).setNegativeButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LogManager.writeLog(TAG, "放弃支付弹窗，点击了确定按钮");
                // Confirming gives up: the transaction is cancelled on the server.
                payCancel();
            }
        });
        cancelDialog.builder();
        // Keeps a dialog that is already open from being shown twice.
        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
        }
    }

    /**
     * Scan errors and camera errors are ignored on this screen.
     */
    @Override
    protected void onHandleResultError() {

    }

    @Override
    protected void onHandleCameraError() {

    }

    @Override
    protected void notifyDialogBack() {
        // Resumes scanning after a dialog closes so the cashier can scan a new code.
        restartScan();
    }

    /**
     * Has the public (View) signature that a layout's android:onClick requires.
     */
    public void finishScan(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending poll messages so a delayed payQuery cannot run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
