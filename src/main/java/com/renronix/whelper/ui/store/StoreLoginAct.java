/*
 * Signs a store user in and opens the store management screen. On start it reads a stored Hawk
 * flag and, if it is set, jumps straight to the management screen; otherwise it styles the toolbar
 * and prefills the last user code. A tap on the login button checks both fields, then runs doLogin
 * on a worker thread, which posts a JSON body through xUtils. A parsed reply whose flag is "1" is
 * handed to mHandler as message 1, and handleMessage then stores the login state and moves on.
 * afterTextChanged keeps the button enabled only while both trimmed fields are non-empty.
 */
package com.renronix.whelper.ui.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.entity.goods.LoginParamStrBean;
import com.renronix.whelper.entity.goods.SiteLoginBean;
import com.renronix.widgets.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class StoreLoginAct extends BaseActivity implements Handler.Callback, ClearEditText.TextChangeListener {
    //账号 密码 登录按钮
    private ClearEditText loginUserCode;
    private ClearEditText loginPassword;
    private TextView loginBtn;
    /**
     * Created in initData only on the not-yet-logged-in path, and tied to the looper of the thread
     * that runs initData, so the reply from doLogin is handled on that thread.
     */
    private Handler mHandler;

    /**
     * 启动门店登录界面
     */
    public static void startStoreLoginAct(Context context) {
        context.startActivity(new Intent(context, StoreLoginAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_store_login;
    }

    @Override
    protected void initViews() {
        //获取控件id
        loginUserCode = $(R.id.login_name);
        loginPassword = $(R.id.login_pwd);
        loginBtn = $(R.id.login_btn);
    }

    @Override
    protected void initData() {
        //检测是否登陆过 如果登陆过直接跳转主界面
        boolean isFirstLogin = Hawk.get("isFirstLogin", false);
        // The flag is written true in handleMessage after a successful login, and the shown code
        // never sets it back to false, so later launches skip this form.
        if (isFirstLogin) {
            StoreManageAct.startStoreManageAct(this);
            finish();
        } else {
            //设置标题等
            setTitleStr("门店用户登录");
            mTitle.setTextColor(Color.parseColor("#ffffff"));
            mToolbar.setBackgroundColor(Color.parseColor("#03a9f4"));
            mHandler = new Handler(this);
            //去除工具栏内边距
            mToolbar.setContentInsetEndWithActions(0);
            mToolbar.setContentInsetsAbsolute(0, 0);
            mToolbar.setContentInsetsRelative(0, 0);
            mToolbar.setContentInsetStartWithNavigation(0);
            mHandler = new Handler(this);
            //获取用户上次登陆账号 设置在账号栏中
            String lastLoginUser = Hawk.get("CurMangSiteUserCode", "");
            // Defaults to an empty string, which leaves the field blank on first use;
            // handleMessage stores the entered user code on success.
            loginUserCode.setTextMoveCursor(lastLoginUser);
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        //监听输入框
        loginUserCode.setTextChangeListener(this);
        loginPassword.setTextChangeListener(this);
        //监听登陆按钮
        loginBtn.setOnClickListener(this);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Message 1 is posted only from doLogin's callback, and only when the flag is "1", so
            // obj holds a SiteLoginBean.
            case 1:
                SiteLoginBean resultBeen = (SiteLoginBean) message.obj;
                hideLoadingView();
                if (resultBeen != null) {
                    //登录成功
                    if ("0000".equals(resultBeen.getCode()) && "1".equals(resultBeen.getFlag())) {
                        Hawk.put("isFirstLogin", true);
                        Hawk.put("CurMangSiteUserCode", loginUserCode.getText().toString());
                        startActivity(new Intent(this, StoreManageAct.class));
                        finish();
                    } else if ("0000".equals(resultBeen.getCode()) && !"1".equals(resultBeen.getFlag())) {
                        showFailToast(resultBeen.getResult());
                    } else if (!resultBeen.getCode().equals("0000")) {
                        showFailToast("您输入的账号或密码不正确！");
                    } else {
                        showFailToast("系统异常！");
                    }
                } else {
                    showFailToast("登录失败！");
                }
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //登陆
        if (v.getId() == R.id.login_btn) {
            final String userCode = loginUserCode.getText().toString();
            final String password = loginPassword.getText().toString();
            // An empty field stops here with a toast, before any loading view is shown or any
            // request is sent.
            if (userCode.length() == 0) {
                showFailToast("请输入账号！");
                return;
            } else if (password.length() == 0) {
                showFailToast("请输入密码！");
                return;
            }
            showLoadingView();
            // userCode and password are final so the anonymous thread can capture them, and the
            // request is then built off the calling thread.
            WmHelperAplication.execThread(new Thread() {
                @Override
                public void run() {
                    doLogin(userCode, password);
                }
            });
        }
    }

    /**
     * 发送网络请求
     *
     * @param userCode
     * @param password
     */
    private void doLogin(String userCode, String password) {
        //路径
        RequestParams params = new RequestParams("http://api.example/api/site/mang/doExec");
        Map<String, Object> map = new HashMap<>();
        //密码
        LoginParamStrBean bean = new LoginParamStrBean();
        bean.setPassWord(password);
        //参数
        map.put("orgNo", Hawk.get("CurMangSiteNo", ""));
        map.put("userCode", userCode);
        map.put("funcID", "0");
        // The bean is placed in the map as an object, so Gson writes paramStr as a nested JSON
        // object holding the password.
        map.put("paramStr", bean);
        map.put("dataTransID", "2");
        map.put("siteIp", Hawk.get("CurMangSiteIP", ""));
        showLoadingView();
        //超时
        params.setConnectTimeout(30 * 1000);
        params.setMaxRetryCount(0);
        params.setBodyContent(new Gson().toJson(map));
        //回调
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1", false) {
            @Override
            public void onSuccessResult(String result) {
                //解析
                SiteLoginBean loginBean = new Gson().fromJson(result, SiteLoginBean.class);
                if (loginBean != null) {
                    //正确
                    if ("1".equals(loginBean.getFlag())) {
                        Message message = mHandler.obtainMessage(1, loginBean);
                        mHandler.sendMessage(message);
                        //错误
                    } else if ("2".equals(loginBean.getFlag())) {
                        StoreLoginAct.this.showFailToast(loginBean.getResult());
                    }
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: user "a" with password "  " trims to an empty password, so the button is
        // disabled until a non-blank password is typed.
        loginBtn.setEnabled(StrUtil.isNotEmpty(loginUserCode.getText().toString().trim()) && StrUtil.isNotEmpty(loginPassword.getText().toString().trim()));
    }

}
