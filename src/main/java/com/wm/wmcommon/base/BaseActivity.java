/*
 * Base activity for the app's screens. onCreate locks portrait orientation, sets the subclass
 * layout and then runs a fixed sequence: toolbar lookup, initViews, initData, message receiver
 * registration, bindListener, processLogic and the base permission request. A message receiver for
 * logout and push actions stays registered from onCreate to onDestroy. A network receiver is
 * registered in onStart and removed in onStop. isForeground and JPush are updated on resume and
 * pause. HttpInterface is implemented with a lazily created loading dialog, toasts and one reused
 * notify dialog whose confirm button can broadcast a logout.
 */
package com.wm.wmcommon.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpInterface;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.helper.NetWorkChangeBroadcastReceiver;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.widget.LoadingDialog;
import com.renronix.lib.widget.WuAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, HttpInterface {

    public static final String CHANGE_MOBILE="CHANGE_MOBILE";
    public static final String CHANGE_MOBILE_MSG="CHANGE_MOBILE_MSG";
    private static final String TAG = "BaseActivity";
    /**
     * True between onResume and onPause.
     */
    public boolean isForeground = false;
    /**
     * 接收推送广播Action
     */
    public static final String ACTION_NOTIFICATION_RECEIVED = "ACTION_NOTIFICATION_RECEIVED" + URL.BASE_URL;
    public static final String ACTION_NOTIFICATION_OPENED = "ACTION_NOTIFICATION_OPENED" + URL.BASE_URL;
    //接收用户退出广播Action
    public static final String MESSAGE_USER_EXIT_ACTION = "MESSAGE_USER_EXIT_ACTION" + URL.BASE_URL;
    //接收单据数量变化广播
    public static final String ACTION_CONTRACT_COUNT_CHANGE = "ACTION_CONTRACT_COUNT_CHANGE" + URL.BASE_URL;
    /**
     * 权限控制列表
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //消息广播接收
    protected BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            disposeReceiver(intent);
        }
    };

    protected Toolbar mToolbar;
    protected TextView mTitle;
    protected TextView mMore;
    //网络状态监听
    protected NetWorkChangeBroadcastReceiver mNetworkChangeReceiver = new NetWorkChangeBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from the orientation request is only logged, so creation goes on.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        // The layout must be set before the toolbar and view lookups. bindListener runs after
        // initViews so it can use the views found there.
        setContentView(loadLayoutId());
        initToolbar();
        initViews();
        initData();
        // A new filter is passed in, so an override of registerMessageReceiver can add actions to
        // it. The receiver stays registered until onDestroy.
        registerMessageReceiver(new IntentFilter());
        bindListener();
        processLogic();
        requestBasePermission();
    }

    /**
     * 申请 基本权限
     */
    public void requestBasePermission() {
        // isReq is false when the permissions were already held, and true when they were granted
        // through the request.
        if (PermissionUtil.getInstance().hasPermissions(this, permissions)) {
            onBasePermissionOk(false);
        } else {
            PermissionUtil.getInstance().requestPermission(this, new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    onBasePermissionOk(true);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    onBasePermissionFailure();
                }
            }, permissions);
        }
    }

    protected void onBasePermissionOk(boolean isReq) {
    }

    protected void onBasePermissionFailure() {
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so the network receiver is only active while
        // the activity is started.
        registerNetworkChangeReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        JPushInterface.onResume(this);
    }

    protected void initToolbar() {
        mToolbar = (Toolbar) $(R.id.toolbar);
        // A layout without R.id.toolbar skips the action bar setup and leaves mTitle and mMore
        // null. This is why the title and more setters check for null.
        if (mToolbar == null) return;
        setSupportActionBar(mToolbar);
        mTitle = (TextView) $(R.id.toolbar_title);
        mMore = (TextView) $(R.id.toolbar_more);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        JPushInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //手动移除代码注册的广播接收器
        unregisterReceiver(mNetworkChangeReceiver);
    }

    /**
     * 回收资源
     */
    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity in both HTTP clients before teardown.
        OkHttpUtils.getInstance().cancelTag(this);
        OkGoUtil.cancelTag(this);
        // Removes the receiver that was registered in onCreate.
        this.unregisterReceiver(mMessageReceiver);
        mLoadingDialog = null;
        mNotifyDialog = null;
        super.onDestroy();
    }

    protected void registerMessageReceiver(IntentFilter filter) {
        // Priority only matters for ordered broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_USER_EXIT_ACTION);
        filter.addAction(ACTION_NOTIFICATION_RECEIVED);
        filter.addAction(ACTION_NOTIFICATION_OPENED);
        this.registerReceiver(mMessageReceiver, filter);
    }

    /**
     * 注册网络状态监听广播接收器
     */
    protected void registerNetworkChangeReceiver() {
        IntentFilter mNetworkFilter = new IntentFilter();
        mNetworkFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        mNetworkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mNetworkChangeReceiver, mNetworkFilter);
    }

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 处理其他逻辑
     */
    protected void processLogic() {
    }

    /**
     * 绑定界面事件
     */
    protected void bindListener() {
    }

    /**
     * 加载布局文件
     *
     * @return 布局layout的id
     */
    protected abstract int loadLayoutId();

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // assigned. If the id is not found, the result is null.
        return (T) findViewById(id);
    }

    /**
     * 根据id来找Control，强制转型由第一个指定的类型
     *
     * @param id 控件id
     * @return 指定的类型
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(View parentView, @IdRes int id) {
        return (T) parentView.findViewById(id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home or up arrow finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before dispatch. Subclasses handle clicks by overriding
        // onClick(View, int).
        CommonUtil.hiddenKeyBoard(v);
        onClick(v, v.getId());
    }

    protected void onClick(View v, int viewId) {
    }

    protected void disposeReceiver(Intent intent) {
        // Only the logout action is handled here. Push actions are ignored unless a subclass
        // overrides this method.
        if (intent.getAction().equals(MESSAGE_USER_EXIT_ACTION)) {
            finish();
        }
    }
    //<editor-fold desc="弹出框管理">

    protected WuAlertDialog mNotifyDialog;
    protected LoadingDialog mLoadingDialog;

    /**
     * 弹出Loading框
     */
    @Override
    public void showLoadingView() {
        // Created once and then reused. The isFinishing check stops a dialog from being shown on
        // an activity that is closing.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void showLoadingView(boolean isCancel) {
        // Cancelability is set only when the dialog is first created. Example: calling
        // showLoadingView() and then showLoadingView(false) leaves the dialog with its default
        // cancelability.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(isCancel);
        }
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏Loading框
     */
    @Override
    public void hideLoadingView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showSuccessToast(@NonNull String succMsg) {
        ToastUtil.textToast(this, succMsg);
    }

    @Override
    public void showFailToast(@NonNull String failMsg) {
        ToastUtil.textToastError(this, failMsg);
    }

    @Override
    public void notifyDialog(@NonNull String msg) {
        notifyDialog(msg, false);
    }

    public void notifyDialog(String msg, final boolean isFinish) {
        // The dialog and its listener are built once, so isFinish is captured from the first call
        // only. Example: notifyDialog("a") followed by notifyDialog("b", true) shows "b", but
        // confirming does not finish the activity.
        if (mNotifyDialog == null) {
            mNotifyDialog = new WuAlertDialog(this).setMsg(msg)
                    .setNegativeButton("确定",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When the stored FORM_HTTPCALLBACK flag is set, confirming
                                    // clears the flag and broadcasts a logout instead of calling
                                    // notifyDialogBack or finish.
                                    if (Hawk.get("FORM_HTTPCALLBACK",false)) {
                                        Hawk.put("FORM_HTTPCALLBACK",false);
                                        loginOut();
                                        return;
                                    }
                                    notifyDialogBack();
                                    if(isFinish){
                                        finish();
                                    }
                                }
                            }).builder();
        }
        // The dialog is reused, so its message is replaced on every call.
        mNotifyDialog.setMsg(msg);
        if (!mNotifyDialog.isShowing()) {
            mNotifyDialog.show();
        }
    }

    protected void notifyDialogBack() {
    }

    //</editor-fold>

    protected void loginOut() {
        loginOut(false,null);
    }

    protected void loginOut(boolean isChangeMobile,String msg) {
        // Logout is sent as a broadcast, and every activity whose receiver handles it finishes
        // through disposeReceiver. CHANGE_MOBILE_MSG is only added when isChangeMobile is true.
        Intent intent = new Intent(MESSAGE_USER_EXIT_ACTION);
        intent.putExtra(CHANGE_MOBILE,isChangeMobile);
        if(isChangeMobile) {
            intent.putExtra(CHANGE_MOBILE_MSG, msg);
        }
        sendBroadcast(intent);
    }

    protected void setTitleStr(String str) {
        if (mTitle != null) {
            mTitle.setText(str);
        }
    }

    protected void setMoreStr(String str) {
        if (mMore != null) {
            mMore.setVisibility(View.VISIBLE);
            mMore.setText(str);
        }
    }

    protected void setBlueMoreStr(String str) {
        if (mMore != null) {
            mMore.setVisibility(View.VISIBLE);
            mMore.setText(str);
            mMore.setTextColor(ContextCompat.getColor(this, R.color.blue));
        }
    }

    protected void setMoreColor(@ColorRes int colorRes) {

        if (mMore != null) {
            mMore.setVisibility(View.VISIBLE);
            mMore.setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    protected void setMoreBg(@DrawableRes int res) {
        if (mMore != null) {
            Drawable drawable = ContextCompat.getDrawable(this, res);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum
            // size is used. The drawable goes on the left.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mMore.setCompoundDrawables(drawable, null, null, null);
        }
    }

    protected void bindClickListener(View... views) {
        for (View view : views) {
            // Null views are skipped, so views that are absent from a layout can still be passed
            // in.
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }
}
