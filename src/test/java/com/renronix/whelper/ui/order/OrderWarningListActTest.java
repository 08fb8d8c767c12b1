/*
 * Opens the unconfirmed-order warning screen against a Backend serving the data under
 * src/test/resources/order/warning. It waits until the list request is recorded and the order
 * number is on screen, then checks the supplier, remaining-time and overdue texts. Finally it
 * advances the main looper by one second and expects the remaining time to drop from 01:02:05 to
 * 01:02:04.
 */
package com.renronix.whelper.ui.order;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import standin.Backend;

/** J6 unconfirmed-order warnings: suppliers with their orders and a one-second countdown. */
@RunWith(RobolectricTestRunner.class)
public class OrderWarningListActTest {

    @Test
    public void warningsCountDownEverySecond() throws Exception {
        Backend backend = Screens.start("src/test/resources/order/warning");
        OrderWarningListAct act = Robolectric.buildActivity(OrderWarningListAct.class, new Intent()).setup().get();
        // Both conditions are needed: the recorded request shows the list was asked for, and the
        // order number shows its answer has been bound to views on the main looper.
        Screens.until(() -> backend.last("/cxOrder/findUnConfirmedOrderList") != null && Screens.texts(act).contains("4500012"));
        List<String> shown = Screens.texts(act);
        assertTrue(shown.contains("(S01)绿源蔬菜"));
        assertTrue(shown.contains("剩余时间：01:02:05"));
        assertTrue(shown.contains("超出时间：1天"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Screens.texts(act).contains("剩余时间：01:02:04"));
    }
}
