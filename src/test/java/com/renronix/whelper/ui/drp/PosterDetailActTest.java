/*
 * Opens PosterDetailAct with a poster id against a backend served from the poster resource
 * directory, and checks the detail request, the shown text, copying, saving and the share sheet.
 * Picking a share channel must still send a share record to /poster/share, with the channel as a
 * string and the login's userNo and authInfo headers. The steps run in order: the copy, save and
 * share actions need the detail loaded, and the final poster dialog is opened from the same sheet
 * after a pause.
 */
package com.renronix.whelper.ui.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** A poster opened from its row: detail, copy, save, share with the share record sent, the poster dialog. */
@RunWith(RobolectricTestRunner.class)
public class PosterDetailActTest {

    @Test
    public void posterDetailCopySaveShare() throws Exception {
        // The backend object is kept so the requests it recorded can be read back by path.
        Backend backend = Backend.start("src/test/resources/drp/poster");
        Drp.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterDetailAct.class).putExtra("id", "32");
        PosterDetailAct act = Robolectric.buildActivity(PosterDetailAct.class, intent).setup().get();
        // poster_image may be absent until the detail response arrives, so the wait checks for the
        // view before its drawable.
        Drp.await(() -> act.findViewById(R.id.poster_image) != null && ((ImageView) act.findViewById(R.id.poster_image)).getDrawable() != null);

        Backend.Request detail = backend.last("/poster/detail");
        assertEquals("id=32", detail.query);
        // userNo 8001 comes from Drp.login, so the header shows the request ran as the logged-in
        // user.
        assertEquals("8001", detail.header("userNo"));
        // The shown text is a hint line, a blank line, the activity copy, a blank line and the
        // link label. Only the copy and the link reach the clipboard, as the next assert shows.
        assertEquals("点此区域复制活动文案\n\n年中大促\n\n领券链接：https://m.example/p/32",
                ((TextView) act.findViewById(R.id.poster_content)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.poster_bottom_ll).getVisibility());

        act.findViewById(R.id.poster_content).performClick();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("年中大促\n领券链接：https://m.example/p/32", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        act.findViewById(R.id.poster_left_btn).performClick();
        // As on the task share screen, the file is share_ plus the id, here share_32.png.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share_32.png");
        Drp.await(() -> saved.length() > 0);

        act.findViewById(R.id.poster_right_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView items = sheet.findViewById(R.id.content_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 here, unlike item 1 on the task screen, leads to the "not installed" toast. The
        // share record is sent anyway, so it is awaited after the toast.
        items.getChildAt(2).performClick();
        assertEquals("微信未安装！", ShadowToast.getTextOfLatestToast());
        Drp.await(() -> backend.last("/poster/share") != null);
        Backend.Request share = backend.last("/poster/share");
        // Both fields are strings in the JSON body: the id as passed in the Intent and the channel
        // of the tapped item.
        assertEquals("{\"id\":\"32\",\"channel\":\"2\"}", share.body);
        assertEquals("8001", share.header("userNo"));
        assertTrue(share.header("authInfo").contains("\"userId\":7"));
        // The sheet closes asynchronously after a channel is picked, so the test waits instead of
        // asserting at once.
        Drp.await(() -> !sheet.isShowing());

        Thread.sleep(1100);
        items.getChildAt(0).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof PosterDialog);
        assertEquals("618海报", ((TextView) poster.findViewById(R.id.dialog_topic)).getText().toString());
        // A poster has no price, so the poster dialog hides task_price.
        assertEquals(View.GONE, poster.findViewById(R.id.task_price).getVisibility());
    }
}
