/*
 * Receives results that WeChat routes back to the app. The launch intent and any later one go to
 * api.handleIntent, which dispatches to onReq or onResp on this activity. Both callbacks finish
 * the activity, so it stays open only while a result is handled; responses are logged as JSON.
 */
package com.renronix.whelper.ui.drp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renronix.lib.log.LogManager;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private WeakHandler handler;
    private static final String TAG = "WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        handler = new WeakHandler(this);
        try {
            Intent i = getIntent();
            // If handling the launch intent throws, the error is logged and no callback runs, so
            // the activity is not finished here.
            api.handleIntent(i, this);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d((Object) new Gson().toJson(resp));
        if (resp.errCode != -4) {
        }
        finish();
    }

    /**
     * Holds the activity only through a WeakReference, so a queued message does not keep a
     * finished activity alive.
     */
    private static class WeakHandler extends Handler {
        private final WeakReference<WXEntryActivity> activityRef;
        public WeakHandler(WXEntryActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
        }
    }

}
