/*
 * Drives ScanManager through an activity's lifecycle while the scan service's handInCode hook
 * feeds it codes. Codes flow from handInCode through the manager into the HandleScanResult
 * callback, which fills the codes list. The test checks that the first code is delivered and that
 * later ones are refused until restartScan. It also checks that pausing stops delivery and hides
 * the scan line.
 */
package com.renronix.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl;
import com.renronix.scan.widget.APTextureView;
import com.renronix.scan.widget.ScanView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The camera scan as BaseWmScanCodeActivity runs it: one code per scan until restartScan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanManagerTest {

    /**
     * Filled by the callback in arrival order. A camera error is added as the text "camera error",
     * so it would also show up in the size and order assertions.
     */
    private final List<String> codes = new ArrayList<>();

    @Test
    public void handsTheFirstRecognisedCodeToTheScreenUntilRestarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_tools_capture);
        ScanView topView = activity.findViewById(R.id.top_view);
        ScanManager manager = new ScanManager();
        manager.setHandleScanResult(new HandleScanResult() {
            @Override
            public void handleResult(String desc) {
                codes.add(desc);
            }

            @Override
            public void handleResultError() {
            }

            @Override
            public void handleCameraError() {
                codes.add("camera error");
            }
        });
        // onCreate takes the texture view, the overlay and the activity from the inflated layout.
        // onResume then starts scanning, and idle() runs the queued work before the scan line's
        // visibility is read.
        manager.onCreate(activity.<APTextureView>findViewById(R.id.surfaceView), topView, activity);
        manager.onResume();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scan_raw).getVisibility());

        // handInCode returns whether the code was taken. The first code is accepted, the second is
        // refused while the first is being handled, and so only one reaches codes.
        assertTrue(MPaasScanServiceImpl.handInCode("6901234567892"));
        assertFalse(MPaasScanServiceImpl.handInCode("6900000000001"));
        assertEquals(1, codes.size());
        assertEquals("6901234567892", codes.get(0));

        // restartScan reopens scanning, so the code refused before is now accepted as the second
        // entry.
        manager.restartScan();
        assertTrue(MPaasScanServiceImpl.handInCode("6900000000001"));
        assertEquals("6900000000001", codes.get(1));

        // After onPause and a looper idle, codes are refused and the scan line is INVISIBLE.
        // onDestory, spelled as the class has it, then ends the manager.
        manager.onPause();
        idle();
        assertFalse(MPaasScanServiceImpl.handInCode("6900000000002"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.scan_raw).getVisibility());
        manager.onDestory();
    }

    /**
     * Runs every task queued on the paused main looper, so that work the lifecycle calls leave
     * there is done before views are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
