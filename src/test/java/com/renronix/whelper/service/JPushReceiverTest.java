/*
 * Drives the push receiver through Robolectric by broadcasting the JPush notification-opened
 * intent with a JSON extra, then reading which activity it started. The screen depends on the
 * login stored by Shell and on businessType. With no login the receiver opens the login screen.
 * With a login, sendCxOrder opens the order warning list and an empty payload opens the main
 * screen. A contract approval payload also leaves contract parameters in Hawk and sends a count
 * change broadcast.
 */
package com.renronix.whelper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.Shell;
import com.wm.wmcommon.base.BaseActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push receivers: a tapped JPush notification opens the screen of its businessType (receiver joined by the manifest's filter). */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /**
     * Sends one tapped-notification broadcast that carries extras as the JPush EXTRA string, and
     * returns the next activity started after it. The category and package are both the app's own.
     */
    private static Intent opened(Application app, String extras) {
        Shell.screen("com.renronix.whelper.ui.MainAct");
        Intent tapped = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extras);
        app.sendBroadcast(tapped);
        // Broadcasts are delivered on the main looper, so it is idled before the started activity
        // is read; otherwise the start may not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // No login is stored yet, so this payload leads to the login screen; after storeLogin the
        // same payload reaches its own screen.
        assertEquals("com.renronix.whelper.ui.common.LoginAct", opened(app, "{\"businessType\":\"sendCxOrder\"}").getComponent().getClassName());
        Shell.storeLogin();
        Intent order = opened(app, "{\"businessType\":\"sendCxOrder\"}");
        assertEquals("com.renronix.whelper.ui.order.OrderWarningListAct", order.getComponent().getClassName());
        assertEquals(BaseActivity.ACTION_NOTIFICATION_OPENED, order.getAction());
        // With no businessType at all, the receiver falls back to the main screen.
        assertEquals("com.renronix.whelper.ui.MainAct", opened(app, "{}").getComponent().getClassName());

        // extParams is a quoted string of key,value pairs separated by |. Here contractType
        // contract becomes CONTRACT_TYPE 1, and the pairs land in the Hawk map CONTRACT_param
        // together with an operateStatus of "0".
        Intent contract = opened(app, "{\"businessType\":\"AppContractApprove\",\"extParams\":\"\\\"contractType,contract|protoType,2|type,3|contractNo,HT-1\\\"\"}");
        assertEquals("com.wm.wmcommon.ui.contract.ContractDetailAct", contract.getComponent().getClassName());
        assertEquals(1, contract.getIntExtra("CONTRACT_TYPE", -1));
        Map<String, String> param = Hawk.get("CONTRACT_param");
        assertEquals("0", param.get("operateStatus"));
        assertEquals("HT-1", param.get("contractNo"));
        // Any recorded broadcast with the count change action satisfies the check; where it falls
        // among the other broadcasts is not checked.
        boolean counted = false;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            counted |= BaseActivity.ACTION_CONTRACT_COUNT_CHANGE.equals(broadcast.getAction());
        }
        assertTrue(counted);
    }
}
