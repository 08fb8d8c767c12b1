/*
 * Shows the installed version next to a new version and its notes, all taken from an UpdateBean
 * passed in the launching intent, and offers a download. initData writes into the text views found
 * in initViews, so it relies on the base running initViews first. Tapping the update button opens
 * a confirm dialog. Its positive button opens the bean's URL through AppUtil.openUrl, but only
 * with a network and a non-empty URL.
 */
package com.renronix.whelper.ui.common;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.user.UpdateBean;

public class UpdateAppAct extends BaseActivity {

    private TextView currentVersionTv;
    private TextView newVersionTv;
    private TextView contentTv;
    private TextView updateAppTv;

    private UpdateBean mUpdateBean;

    /**
     * The "UpdateBean" extra key used here must match the one initData reads.
     */
    public static void startUpdateAppAct(BaseActivity baseActivity, UpdateBean updateBean) {
        Intent intent = new Intent(baseActivity, UpdateAppAct.class);
        intent.putExtra("UpdateBean", updateBean);
        baseActivity.startActivity(intent);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), false);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_update_app;
    }

    @Override
    protected void initViews() {
        currentVersionTv = $(R.id.tv_current_version);
        newVersionTv = $(R.id.tv_new_version);
        contentTv = $(R.id.tv_new_content);
        updateAppTv = $(R.id.tv_update_app);
    }

    @Override
    protected void initData() {
        mUpdateBean = (UpdateBean) getIntent().getSerializableExtra("UpdateBean");
        // A missing extra is replaced by a default bean, so the screen still opens and the texts
        // below are built from that bean's values.
        if (mUpdateBean == null) {
            mUpdateBean = new UpdateBean();
        }
        setTitleStr("请升级到V" + mUpdateBean.getVersion_name());
        currentVersionTv.setText("版本号 v" + CommonUtil.versionName(this));
        newVersionTv.setText("新版本（" + mUpdateBean.getVersion_name() + "）");
        contentTv.setText(mUpdateBean.getContent());
    }

    @Override
    protected void bindListener() {
        // The activity itself is the listener; clicks arrive in onClick(View, int), which acts
        // only on tv_update_app.
        updateAppTv.setOnClickListener(this);
    }

    @Override
    protected void onClick(View view, int viewId) {
        switch (viewId) {
            case R.id.tv_update_app: {
                showUpdateDialog();
                break;
            }
            default:
                break;
        }
    }

    protected void showUpdateDialog() {
        // initData never leaves mUpdateBean null, so this check only stops a call made before
        // initData.
        if (mUpdateBean == null) {
            return;
        }
        new WuAlertDialog(this)
                .setShowTitle(false)
                .setMsg("下载系统更新至V" + mUpdateBean.getVersion_name())
                .setMsgSize(18)
                .setTxtMargin(40, 60, 30, 25)
                .setTxtGravity(Gravity.CENTER)
                .setCancelable(true)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a network, or with an empty URL, the confirm button shows no
                        // toast and opens nothing.
                        if (CommonUtil.isNetworkAvailable(UpdateAppAct.this)
                                && StrUtil.isNotEmpty(mUpdateBean.getUrl())) {//有网络 && 有下载地址
                            showSuccessToast("正在下载应用,请稍候....");
                            AppUtil.openUrl(UpdateAppAct.this, mUpdateBean.getUrl());
                        }
                    }
                })
                .setNegativeButton(R.color.color_666666)
                .setNegativeButton("取消", new View.OnClickListener() {
                    // Cancel does no work of its own beyond whatever WuAlertDialog does on a
                    // button press.
                    @Override
                    public void onClick(View view) {

                    }
                })
                .builder()
                .show();
    }

}
