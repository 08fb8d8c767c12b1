/*
 * A loading screen with an animated gif for one scanned code. The code is read from the SC_CODE
 * extra and handed to BarCodeDispatcher with its dialog turned off. The screen closes when the
 * result callback reports true. A missing code shows a toast and closes the screen at once.
 */
package com.renronix.whelper.ui.general;

import android.app.Activity;
import android.content.Intent;

import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.GifView;
import com.renronix.whelper.R;

public class GeneralLoadAct extends GeneralBaseAct {
    public static final String SC_CODE = "SC_CODE";
    private GifView mGifView;

    //开启
    public static void startGeneralLoadAct(Activity activity, String scCode) {
        activity.startActivity(new Intent(activity, GeneralLoadAct.class)
                .putExtra(SC_CODE, scCode));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_general_scan_load;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mGifView = $(R.id.gen_gif_view);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("");
        // Restarts the gif if it starts out paused.
        if (mGifView != null && mGifView.isPaused()) mGifView.setPaused(false);
    }

    @Override
    protected void processLogic() {
        final String scCode = getIntent().getStringExtra(SC_CODE);
        // Covers a missing extra as well as an empty one.
        if (StrUtil.isEmpty(scCode)) {
            showFailToast("没有获取到扫码信息，请重新扫码！");
            finish();
        } else {
            new BarCodeDispatcher(this) {
                @Override
                protected void onLoadResult(boolean isNetFalg) {
                    // Only a true result closes this screen. On false it stays open.
                    if (isNetFalg) GeneralLoadAct.this.finish();
                }

            }.setShowDialog(false).dispatchBarCode(scCode);
        }
    }

    @Override
    protected void onDestroy() {
        // The animation is paused before the reference is dropped.
        if (mGifView != null && !mGifView.isPaused()) mGifView.setPaused(true);
        mGifView = null;
        super.onDestroy();
    }
}
