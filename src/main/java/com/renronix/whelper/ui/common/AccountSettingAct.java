/*
 * Shows the account settings screen: the app version, a switch kept in Hawk under the switchView
 * key, and an exit item that asks before logging out. The switch writes Hawk on every change. The
 * value read in initData stays in switchViewState, so onDestroy can compare the two and post true
 * on the default EventBus only when the setting really changed.
 */
package com.renronix.whelper.ui.common;

import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.widget.WuSheetDialog;
import com.renronix.whelper.R;

import org.greenrobot.eventbus.EventBus;

public class AccountSettingAct extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private View tv_exitAccount;
    private WuSheetDialog popupWindow;
    private TextView tv_ver;
    public static final String SWITCH_VIEW = "switchView";
    private SwitchCompat funSwitch;
    /**
     * Value the switch had when the screen opened; onDestroy compares Hawk against it.
     */
    private boolean switchViewState = false;

    @Override
    protected void initViews() {
        tv_exitAccount = $(R.id.tv_exitAccount);
        tv_ver = $(R.id.tv_ver);
        funSwitch = $(R.id.switchView);
    }

    @Override
    protected void initData() {
        setTitleStr("账户设置");
        tv_ver.setHint("当前版本：" + CommonUtil.versionName(this));
        //是否启用视图
        switchViewState = Hawk.get(SWITCH_VIEW, true);
        funSwitch.setChecked(switchViewState);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_accountsetting;
    }

    @Override
    protected void bindListener() {
        tv_exitAccount.setOnClickListener(this);
        funSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        // Only tv_exitAccount is bound to this listener, so any click here is a logout request.
        showPopupWindow();
    }

    private void showPopupWindow() {
        // The dialog is built once and reused; back press and outside touches cannot close it, so
        // only its items do.
        if (null == popupWindow) {
            popupWindow = new WuSheetDialog(this)
                    .setTitle("您确定要退出登录吗？")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem("确定", WuSheetDialog.SheetItemColor.Red, new WuSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            showSuccessToast("退出当前账户成功！");
                            // These three flags are removed before loginOut, so the next login
                            // starts without them.
                            Hawk.delete("isFirst");
                            Hawk.delete("isFirst2");
                            Hawk.delete("isFirstLogin");
                            loginOut();
                        }
                    }).builder();
        }
        popupWindow.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Example: opened with true, then toggled off and on again, Hawk holds true and nothing is
        // posted.
        if (switchViewState != Hawk.get(SWITCH_VIEW, true)) {
            EventBus.getDefault().post(true);
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Each toggle is saved at once, so closing the screen needs no extra save step.
        Hawk.put(SWITCH_VIEW, isChecked);
    }

}
