/*
 * Checks how DosAct hosts the module 28 web app in DosWebView. The URL it loads carries the
 * signed-in user's number as the account parameter. The native back button shows only while the
 * menu list page is on display. A file chosen through the system picker is handed back to the
 * page's pending file input. The web view's client callbacks are called directly, so no page is
 * actually fetched.
 */
package com.renronix.whelper.ui.dos;

import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.widget.DosWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DOS web app of module 28 (the page itself is the web server's; the app opens it and serves its file inputs). */
@RunWith(RobolectricTestRunner.class)
public class DosActTest {

    @Test
    public void theDosAppOpensForTheUserWithBackOnlyOnTheMenuListAndChosenFilesGoToThePage() {
        signedIn();
        MenuInfoBean cell = new Gson().fromJson("{\"id\":\"28\",\"menuName\":\"DOS\",\"isLeaf\":1}", MenuInfoBean.class);
        DosAct dos = start(DosAct.class, new Intent().putExtra("MenuItem", cell));
        DosWebView web = dos.findViewById(R.id.dosWebView);
        // Only the account query parameter depends on the user; it holds the number that signedIn
        // put in place.
        assertEquals("http://qa.devplat.example/index?account=100235", shadowOf(web).getLastLoadedUrl());

        View back = dos.findViewById(R.id.id_back_button);
        // onPageFinished is called by hand to simulate navigation. The menu list path shows the
        // back button, and another path, here detail, hides it.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://qa.devplat.example/menu/list");
        assertEquals(View.VISIBLE, back.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://qa.devplat.example/menu/detail");
        assertEquals(View.GONE, back.getVisibility());

        Uri[][] chosen = new Uri[1][];
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // The callback stores whatever URI array the app returns. createIntent returns pick so
        // that the later result can be matched to this request.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return pick; }
        });
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Returning RESULT_OK with the photo as data makes the activity hand a one-element array
        // to the page's callback.
        shadowOf(dos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen[0]);

        // The list page is reported again so that the back button is visible. Clicking it then
        // finishes the activity instead of navigating the web view.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://qa.devplat.example/menu/list");
        back.performClick();
        assertTrue(dos.isFinishing());
    }
}
