/*
 * Opens the to-do tab of the main screen and checks the URL its web view was given, which carries
 * the user's account and name, the function name and version fields. It then calls the page's
 * bridge by name with a JSON argument. The test checks the badge number shown in the navigation
 * bar and the intents recorded for the native screens the bridge opens.
 */
package com.renronix.whelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The to-do tab is an H5 page for the logged-in user; its bridge sets the tab's badge and opens native screens. */
@RunWith(RobolectricTestRunner.class)
public class TaskFragTest {

    @Test
    public void loadsTheUsersToDoPageAndAnswersItsBridge() {
        Backend.start("src/test/resources/shell/main");
        Shell.storeLogin();
        Activity main = Shell.follow(Shell.launch());
        Shell.tab(main, "待办");
        WebView web = Shell.find(main.getWindow().getDecorView(), WebView.class);
        // The shadow only records the URL; no page is fetched.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://mworkweb.retail.example/home/proxy?currentUserAccount=100235&currentUserName=张伟&"));
        assertTrue(url, url.contains("&funName=待办&verNo=1.0.0&verTime=2021-06-01 09:30&mobileType=1"));

        // Each call names a bridge function and passes its JSON argument; the number 7 must then
        // appear as a text in the navigation bar.
        Shell.js(web, "tabbarBadge", "{\"number\":7}");
        assertNotNull(Shell.withText(main.findViewById(R.id.navigationBar), "7"));
        Shell.js(web, "routerToNative", "{\"id\":\"P-88\"}");
        // The id from the JSON argument is passed on as the "id" extra of the screen started.
        assertEquals("P-88", Shell.started(main, "com.renronix.whelper.ui.drp.PosterDetailAct").getStringExtra("id"));
        // bossOpen takes no argument and opens the web screen with its address in tag_url.
        Shell.js(web, "bossOpen", "null");
        Intent boss = Shell.started(main, "com.renronix.whelper.ui.common.CommonWebViewAct");
        assertEquals("http://boss-reports.retail.example", boss.getStringExtra("tag_url"));
    }
}
