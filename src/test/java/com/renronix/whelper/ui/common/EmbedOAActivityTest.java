/*
 * Tests that the embedded office page sets its toolbar title, loads the office URL into its
 * WebView and finishes when its toolbar button is tapped.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The embedded OA page (nothing in the tree starts it; the manifest joins it); its home button closes it. */
@RunWith(RobolectricTestRunner.class)
public class EmbedOAActivityTest {

    @Test
    public void loadsTheOfficePageAndClosesFromHome() {
        // Built without extras, because the screen needs none to choose its page.
        EmbedOAActivity act = Robolectric.buildActivity(EmbedOAActivity.class).setup().get();
        assertEquals("OA移动办公", Shell.text(act, R.id.toolbar_title));
        assertEquals("http://mobile-office.example", shadowOf((WebView) act.findViewById(R.id.oaWebView)).getLastLoadedUrl());
        // The toolbar_more view serves as the home button here, and tapping it finishes the
        // screen.
        act.findViewById(R.id.toolbar_more).performClick();
        assertTrue(act.isFinishing());
    }
}
