/*
 * Drives the OA web page activity with a MenuInfoBean parsed from JSON and passed as the MenuItem
 * extra. It then calls the page's JavaScript bridge through Shell.js. On open, the WebView loads
 * the bean's menuUrl and the toolbar is gone. The showTopView call makes the toolbar visible once
 * the looper runs, and goPreviousWindow finishes the activity.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An OA web page as ModuleRouteTable opens it for modules 36-42 (the menu cell alone), and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class OACommonActTest {

    @Test
    public void opensTheCellsPageAndClosesFromThePage() {
        // The cell has isAppTitle 0, and the test expects the toolbar to be gone when the page
        // opens.
        MenuInfoBean cell = new Gson().fromJson("{\"id\":\"37\",\"pid\":\"303\",\"menuName\":\"请假申请\",\"isLeaf\":1,"
                + "\"menuUrl\":\"http://oa.retail.example/mobile/leave.nsf?openform\",\"isAppTitle\":\"0\"}", MenuInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OACommonAct.class).putExtra("MenuItem", cell);
        OACommonAct act = Robolectric.buildActivity(OACommonAct.class, intent).setup().get();

        WebView web = act.findViewById(R.id.common_web_view);
        assertEquals("http://oa.retail.example/mobile/leave.nsf?openform", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, act.findViewById(R.id.toolbar).getVisibility());

        Shell.js(web, "showTopView", "null");
        // The visibility change is awaited rather than asserted at once, because the bridge call
        // only takes effect after the looper has run it.
        Shell.await(() -> act.findViewById(R.id.toolbar).getVisibility() == View.VISIBLE);
        Shell.js(web, "goPreviousWindow", "null");
        assertTrue(act.isFinishing());
    }
}
