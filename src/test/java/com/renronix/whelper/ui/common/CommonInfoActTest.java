/*
 * Tests that the shared info screen opened with STATE_KEY 2 shows the scan-error title and the
 * reservation-not-found message.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scan error page, as the reservation scanner opens it when no reservation is found (STATE_KEY 2). */
@RunWith(RobolectricTestRunner.class)
public class CommonInfoActTest {

    @Test
    public void showsTheNotFoundMessage() {
        // STATE_KEY picks which title and message the screen shows; 2 is the value the reservation
        // scanner passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonInfoAct.class).putExtra("STATE_KEY", 2);
        CommonInfoAct act = Robolectric.buildActivity(CommonInfoAct.class, intent).setup().get();
        assertEquals("扫描错误", Shell.text(act, R.id.toolbar_title));
        assertEquals("未能查到该预约单", Shell.text(act, R.id.tv_info));
    }
}
