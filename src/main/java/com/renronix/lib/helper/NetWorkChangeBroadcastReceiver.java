/*
 * Records network availability in Hawk on each connectivity broadcast and shows an error toast
 * only when the stored state flips from connected to disconnected. onReceive loads the stored flag
 * before check compares it with the active network.
 */
package com.renronix.lib.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.common.ToastUtil;

/**
 * 网络监听器
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Hawk storage key for the last known availability flag, used exactly as written, leading
     * space included.
     */
    private static final String NET_WORK = " NetWork";
    private boolean isNetworkAvailable = false;
    ConnectivityManager connManager;
    NetworkInfo network;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Re-read on each broadcast, defaulting to false when nothing is stored.
        isNetworkAvailable = Hawk.get(NET_WORK, false);
        if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            check(context);
        }
    }

    private void check(Context context) {
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connManager.getActiveNetworkInfo();
        // A null active network counts as disconnected.
        if ((network != null) && network.isAvailable()) {
            if (!isNetworkAvailable) {
                Hawk.put(NET_WORK, true);
            }
        } else if (isNetworkAvailable) {
            // Runs only when the stored state was connected, so repeated disconnect broadcasts
            // produce no further toasts.
            Hawk.put(NET_WORK, false);
            ToastUtil.textToastError(context, "网络连接已断开，请检查！");
        }
    }
}
