/*
 * Drives NetWorkChangeBroadcastReceiver by hand with faked connectivity and reads the connected
 * state the receiver stores in Hawk under " NetWork". The test expects no toast while connected
 * and a single toast across two disconnected broadcasts in a row.
 */
package com.renronix.lib.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The receiver every screen registers: a toast once when the connection drops, nothing while it stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorkChangeBroadcastReceiverTest {

    @Test
    public void losingTheConnectionIsToldOnceAndRegainingItIsRemembered() {
        Application app = RuntimeEnvironment.getApplication();
        // Hawk is initialised before onReceive because the receiver's state is read back from it.
        Hawk.init(app).build();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetWorkChangeBroadcastReceiver receiver = new NetWorkChangeBroadcastReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, change);
        // The default passed to Hawk.get is the opposite of the expected value, so the assertion
        // passes only if the receiver wrote true; the same trick reads false below.
        assertTrue(Hawk.get(" NetWork", false));
        assertEquals(0, ShadowToast.shownToastCount());

        // A null active network is how the shadow reports that there is no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);
        // The second broadcast while still offline must not toast again, hence the count of 1
        // below.
        receiver.onReceive(app, change);
        assertFalse(Hawk.get(" NetWork", true));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("网络连接已断开，请检查！", ShadowToast.getTextOfLatestToast());
    }
}
