/*
 * Logs the user in with a phone number and an SMS code, and checks for an app update when the
 * screen opens. Typing in either field calls afterTextChanged, which enables the SMS button only
 * for an 11-character number and the login button only when a 6-character code is also present.
 * The SMS request turns on the code field, and login stores the auth and user beans on the
 * application before opening the main screen. The update reply decides whether an optional or a
 * forced update dialog appears, and dismissing an optional one records that version in Hawk so it
 * is not offered again.
 */
package com.renronix.whelper.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DeviceIdUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.AddressUtil;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.SMSCodeBean;
import com.renronix.whelper.entity.user.UpdateBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.whelper.ui.MainAct;
import com.renronix.whelper.widget.UpdateDialog;
import com.renronix.widgets.ClearEditText;
import com.renronix.widgets.LCountTimeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginAct extends BaseActivity implements ClearEditText.TextChangeListener {

    private static final String TAG = LoginAct.class.getSimpleName();
    //用户
    public static final String USER = "USER_NAME";
    /**
     * Hawk key that holds the last phone number entered. login writes it, initData and
     * processLogic prefill the field from it, and FeedbackAct reads the same key.
     */
    public static final String USER_NAME = "USER_PHONE";
    //手机号码
    private ClearEditText loginPhone;
    //验证码
    private ClearEditText loginAuthCode;
    //登陆
    private TextView loginBtn;
    //短信按钮
    private LCountTimeView msgBtn;
    //唯一设备号
    private String uuid;
    //弹窗
    private UpdateDialog mAlertDialog;
    //更新
    private UpdateBean mUpdateBean;

    public static void startLoginAct(Activity activity) {
        activity.startActivity(new Intent(activity, LoginAct.class));
    }

    @Override
    protected int loadLayoutId() {
        // The status bar color and dark mode are applied before the layout id is returned.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.WINDOW_BACKGROUND), false);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_login;
    }

    @Override
    protected void initViews() {
        loginPhone = (ClearEditText) $(R.id.login_phone);
        loginAuthCode = (ClearEditText) $(R.id.login_auth_code);
        loginBtn = (TextView) $(R.id.login_btn);
        msgBtn = (LCountTimeView) $(R.id.login_msg_btn);
    }

    @Override
    protected void initData() {
        // Runs on every open of this screen, whether or not a user is loaded.
        httpDefaultUpdate();
        loginPhone.setTextMoveCursor(Hawk.get(USER_NAME, ""));
        if (TextUtils.equals("release", "debug")
                || TextUtils.equals("release", "qa")) {//本地和测试
            loginAuthCode.setEnabled(true);
        }
        // A notice dialog appears only when the change-mobile flag is true and its message is not
        // empty.
        boolean changed = getIntent().getBooleanExtra("CHANGE_MOBILE", false);
        String note = getIntent().getStringExtra("CHANGE_MOBILE_MSG");
        if (changed && !TextUtils.isEmpty(note)) {
            notifyDialog(note);
        }

    }

    /**
     * 检测更新
     */
    private void httpDefaultUpdate() {
        Map<String, Object> param = new HashMap<>();
        param.put("retailerNo", "sampleretail");
        param.put("deviceNo", DeviceIdUtil.getDeviceId(this));
        param.put("deviceType", "1");
        param.put("deviceBrand", AppUtil.getDeviceModel());
        param.put("ip", NetworkUtil.getIPAddress(this));
        param.put("appVerNo", String.valueOf(CommonUtil.versionCode(this)));
        param.put("appVerCode", AppUtil.splitVersionName(this)[0]);
        // Joins the second and third parts of the version name with a space.
        param.put("appVerTime", AppUtil.splitVersionName(this)[1] + " " + AppUtil.splitVersionName(this)[2]);
        UserInfoBean userInfoBean = WmHelperAplication.getInstance().getUserInfoBean();
        // User fields are sent only when a user is already loaded, for example after being sent
        // back to login.
        if (userInfoBean != null) {
            param.put("userNo", userInfoBean.getUserNo());
            param.put("userName", userInfoBean.getUserName());
            param.put("mobile", userInfoBean.getUserMobile());
        }
        OkGoUtil.httpJson("https://mapp.sampleretail.example/api/frame/v1/checkVersion", param, 5L, 0, new OkGoCallback<UpdateBean>(this, false, false) {
            @Override
            public void onSuccessCallback(UpdateBean bean) {
                handleUpdateResponse(bean);
            }

            // No dialog appears when the installed version code is at least new_version, and a
            // non-numeric new_version parses to 0, which never prompts. For example, with
            // installed 12, new 13 and an ignored 13, flag "0" shows nothing and flag "1" shows
            // the dialog. Any other flag value shows nothing.
            public void handleUpdateResponse(UpdateBean updateBean) {
                try {
                    // Saved before the checks, so showUpdateDialog reads the latest reply.
                    mUpdateBean = updateBean;
                    int last = Hawk.get("IGNORE_VERSION", 0);
                    int neh = AppUtil.parseIntOr(updateBean.getNew_version(), 0);
                    if (CommonUtil.versionCode(LoginAct.this) >= neh) {
                        return;
                    }
                    //是否强制更新(0否1是)
                    if (TextUtils.equals("0", updateBean.getIs_force_update()) && last != neh) {
                        showUpdateDialog();
                    } else if (TextUtils.equals("1", updateBean.getIs_force_update())) {
                        showUpdateDialog();
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * The dialog is built once and reused, so later calls show the text from the first reply. It
     * cannot be cancelled by touch or Back. A forced update has no close controls, and the update
     * button leaves it open.
     */
    protected void showUpdateDialog() {
        if (mUpdateBean == null) {
            return;
        }
        if (mAlertDialog == null) {
            mAlertDialog = new UpdateDialog(this).setVersion("v" + mUpdateBean.getVersion_name()).setContent(mUpdateBean.getContent()).setCancelable(false)
                    .setForkClickListener(new View.OnClickListener() {//点击了x
                        @Override
                        public void onClick(View v) {
                            try {
                                // Stores the new version as ignored, so handleUpdateResponse skips
                                // optional prompts for it. If new_version is not an integer, the
                                // error is logged and the dialog stays open.
                                Hawk.put("IGNORE_VERSION", Integer.parseInt(mUpdateBean.getNew_version()));
                                mAlertDialog.dismiss();
                            } catch (Exception e) {
                                LogManager.e(TAG, e.toString());
                            }
                        }
                    }).setCancelClickListener(new View.OnClickListener() {//点击了取消
                        @Override
                        public void onClick(View view) {
                            try {
                                Hawk.put("IGNORE_VERSION", Integer.parseInt(mUpdateBean.getNew_version()));
                                mAlertDialog.dismiss();
                            } catch (Exception e) {
                                LogManager.e(TAG, e.toString());
                            }
                        }
                    }).setUpdateClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Needs a network and a non-empty url. Otherwise the click does
                                // nothing.
                                if (CommonUtil.isNetworkAvailable(LoginAct.this) && StrUtil.isNotEmpty(mUpdateBean.getUrl())) {
                                    showSuccessToast("正在下载应用,请稍候....");
                                    AppUtil.openUrl(LoginAct.this, mUpdateBean.getUrl());
                                    if (!TextUtils.equals("1", mUpdateBean.getIs_force_update())) {
                                        mAlertDialog.dismiss();
                                    }
                                }
                            } catch (Exception e) {
                                LogManager.e(TAG, e.toString());
                            }
                        }
                    });
            // Only optional updates get the cancel button and the close cross.
            if (!TextUtils.equals("1", mUpdateBean.getIs_force_update())) {
                mAlertDialog.setShowCancelBtn(true); // 显示取消按钮
                mAlertDialog.setShowFork(true); // 显示叉关闭
            }

        }
        mAlertDialog.show();
    }

    @Override
    protected void bindListener() {
        loginAuthCode.setTextChangeListener(this);
        loginPhone.setTextChangeListener(this);
        // onClick below ignores the view id, so any click routed to it requests an SMS code.
        msgBtn.addOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("retailerNo", "sampleretail");
        params.put("mobile", loginPhone.getText().toString());
        params.put("deviceNo", uuid);
        params.put("deviceType", "1");
        params.put("deviceBrand", AppUtil.getDeviceModel());
        params.put("ip", NetworkUtil.getIPAddress(this));
        params.put("appVerNo", String.valueOf(CommonUtil.versionCode(this)));
        params.put("appVerCode", AppUtil.splitVersionName(this)[0]);
        params.put("appVerTime", AppUtil.splitVersionName(this)[1] + " " + AppUtil.splitVersionName(this)[2]);

        OkGoUtil.httpJson("https://mapp.sampleretail.example/api/frame/v1/getSmsCode", params, new OkGoCallback<SMSCodeBean>(this, true, false) {
            @Override
            public void onSuccessCallback(SMSCodeBean bean) {
                onSmsCodeSent(bean);
            }

            // Makes the code field editable and focused and asks for the soft keyboard, so the
            // user can type the code at once.
            public void onSmsCodeSent(SMSCodeBean smsCodeBean) {
                try {
                    showSuccessToast("短信已下发到您的手机,请注意查收!");
                    loginAuthCode.setEnabled(true);
                    loginAuthCode.setFocusable(true);
                    loginAuthCode.setFocusableInTouchMode(true);
                    loginAuthCode.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String code, String msg, String stackTrace) {
                // Resets the countdown so the user can request again, and locks the code field.
                msgBtn.resetTimer();
                loginAuthCode.setEnabled(false);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Device id sent as deviceNo in the SMS and login requests.
        uuid = DeviceIdUtil.getDeviceId(this);
        loginPhone.setTextMoveCursor(Hawk.get(USER_NAME, ""));
    }

    //登录
    public void login(View view) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("retailerNo", "sampleretail");
        params.put("smsCode", loginAuthCode.getText().toString());
        params.put("mobile", loginPhone.getText().toString());
        params.put("deviceNo", uuid);
        params.put("deviceType", "1");
        params.put("deviceBrand", AppUtil.getDeviceModel());
        params.put("ip", NetworkUtil.getIPAddress(this));
        params.put("appVerNo", String.valueOf(CommonUtil.versionCode(this)));
        params.put("appVerCode", AppUtil.splitVersionName(this)[0]);
        params.put("appVerTime", AppUtil.splitVersionName(this)[1] + " " + AppUtil.splitVersionName(this)[2]);
        // Saved before the request, so even a failed login prefills the number next time.
        Hawk.put(USER_NAME, loginPhone.getText().toString());
        OkGoUtil.httpJson("https://mapp.sampleretail.example/api/frame/v1/login", params, new OkGoCallback<UserAccount>(this, true, false) {
            @Override
            public void onSuccessCallback(UserAccount bean) {
                onLoginSuccess(bean);
            }

            public void onLoginSuccess(UserAccount bean) {
                try {
                    // These beans are what LaunchAct checks to skip login on the next start.
                    WmHelperAplication.getInstance().setAuthInfoBean(bean.getAuthInfo());
                    WmHelperAplication.getInstance().setUserInfoBean(bean.getUserInfo());
                    AddressUtil.verifyText(bean.getUserInfo().getUserNo());
                    startActivity(new Intent(LoginAct.this, MainAct.class));
                    finish();
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String code, String msg, String stackTrace) {
                // Shows the message the server returned for the failed login.
                showFailToast(msg);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, an 11-character phone and a 5-character code enable the SMS button (unless
        // its countdown is running) but keep login disabled.
        if (loginPhone.getText().length() == 11) {
            msgBtn.setEnabled(!msgBtn.isRun());
            loginBtn.setEnabled(loginAuthCode.getText().length() == 6);
        } else {
            msgBtn.setEnabled(false);
            loginBtn.setEnabled(false);
        }
    }
}
