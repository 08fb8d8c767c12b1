/*
 * Displays the share-QR-code screen from act_my_share_app; its only setup is the status bar
 * colour, setDarkMode and the title, and initViews binds nothing.
 */
package com.renronix.whelper.ui.common;

import androidx.core.content.ContextCompat;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;

public class ShareAppAct extends BaseActivity {

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.WINDOW_BACKGROUND), false);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_my_share_app;
    }

    @Override
    protected void initData() {
        setTitleStr("分享二维码");
    }

    @Override
    protected void initViews() {
    }

}
