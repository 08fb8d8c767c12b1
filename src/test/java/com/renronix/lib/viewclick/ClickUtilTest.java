/*
 * Checks ClickUtil's per-view double-tap guard with Robolectric's fake clock: one listener on two
 * views, a 1000 ms skip interval, and taps at chosen times.
 */
package com.renronix.lib.viewclick;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The double-tap guard the payment screens put on their buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickUtilTest {

    @Test
    public void aSecondTapWithinTheIntervalIsSkippedPerView() {
        List<String> taps = new ArrayList<>();
        View pay = new View(RuntimeEnvironment.getApplication());
        View cart = new View(RuntimeEnvironment.getApplication());
        // One listener is attached to both views, yet the interval is tracked for each view
        // separately.
        new ClickUtil.Builder().setSkipDuration(1000).setTimeUnit(TimeUnit.MILLISECONDS).build()
                .click(v -> taps.add(v == pay ? "pay" : "cart"), pay, cart);
        pay.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        // This tap comes 600 ms after the first, inside the 1000 ms window, so it is dropped; cart
        // has no earlier tap and goes through.
        pay.performClick();
        cart.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        // Now 1000 ms after the first pay tap, so it counts: the dropped tap did not restart the
        // window, and a gap equal to the interval is not skipped.
        pay.performClick();
        assertEquals("[pay, cart, pay]", taps.toString());
    }
}
