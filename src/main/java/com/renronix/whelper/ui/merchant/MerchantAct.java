/*
 * Scan screen for shop checks. The base class runs the code scanner. A scan result longer than ten
 * characters opens the shop detail screen. The extra "more" button opens shop selection instead.
 */
package com.renronix.whelper.ui.merchant;

import android.view.View;

import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;

public class MerchantAct extends BaseScanCodeActivity {

    @Override
    protected void initData() {
        super.initData();
        setMoreStr("  门店搜索");
        setMoreBg(R.drawable.search01);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // The base setup is not relied on to bind the "more" view, so it is bound here; its clicks
        // go to onClick below.
        mMore.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int status) {
        super.onClick(v, status);
        MerchantShopSelectAct.startMerchantShopSelectAct(this);
    }

    @Override
    protected void scanQRCodeSuccess(String result) {
        // Empty text and text of ten characters or fewer are rejected and the scanner restarts.
        // For example, "C1-S2-03" has 8 characters and fails. Longer text is passed on unparsed.
        if (StrUtil.isNotEmpty(result) && result.length() > 10) {
            MerchantDetailAct.startMerchantDetailAct(this, result);
        } else {
            showFailToast("扫码失败，请重新扫码");
            restartScan();
        }

    }
}
