/*
 * Tests the generic web page screen from two entry points. One is the workbench KPI card, which
 * logs an operation and loads the reports URL. The other opens the screen directly to use its
 * image picker. Each JS bridge call is fired through Shell.js, and its effect is checked on the
 * host activities, Hawk, started intents, a downloaded file or the backend's recorded requests.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.Screens;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The generic H5 page, as the workbench's KPI card opens it (my reports), and the calls of its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActTest {

    @Test
    public void reportPageAndItsBridge() throws Exception {
        Backend backend = Backend.start("src/test/resources/shell/web");
        Shell.storeLogin();
        Activity main = Shell.follow(Shell.launch());
        // The KPI area only becomes visible once the main tabs have loaded, so the click waits for
        // it.
        Shell.await(() -> main.findViewById(R.id.ll_info).isShown());
        main.findViewById(R.id.ll_info).performClick();
        Intent opened = Shell.started(main, "com.renronix.whelper.ui.common.CommonWebViewAct");
        Shell.await(() -> backend.last("/api/comm/v1/addOperLog") != null);
        // Opening the card logs operation funcId 30 to the backend before the page is checked.
        assertTrue(backend.last("/api/comm/v1/addOperLog").body.contains("\"funcId\":\"30\""));
        // The started intent is rebuilt into a live activity by its class name, because
        // Robolectric doesn't launch the started screen itself.
        Activity page = org.robolectric.Robolectric.buildActivity(Shell.screen(opened.getComponent().getClassName()), opened).setup().get();
        WebView web = Shell.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals("https://mobile.retail.example/reports/my/index.html", shadowOf(web).getLastLoadedUrl());
        // The native toolbar is hidden on this page, so the page draws its own header.
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());

        // tabbarState with type 0 hides the main screen's bottom bar. The "我的" tab comes back only
        // after the page returns a result to main.
        Shell.js(web, "tabbarState", "{\"type\":0}");
        assertNull(Shell.withText(main.findViewById(R.id.navigationBar), "我的"));
        shadowOf(main).receiveResult(opened, Activity.RESULT_CANCELED, null);
        Shell.await(() -> Shell.withText(main.findViewById(R.id.navigationBar), "我的") != null);

        // setSharedPreferences writes the key and value straight into Hawk.
        Shell.js(web, "setSharedPreferences", "{\"key\":\"h5_store\",\"value\":\"2001\"}");
        assertEquals("2001", Hawk.get("h5_store"));
        // openPhone turns the number into a tel: URI for the dialer.
        Shell.js(web, "openPhone", "\"13800138000\"");
        assertEquals("tel:13800138000", shadowOf(page).getNextStartedActivity().getDataString());
        Shell.js(web, "pushToRegulat", "null");
        Shell.started(page, "com.renronix.whelper.ui.housesystem.StoreHouseMainAct");
        // The report is saved as the file name plus ".xlsx" under the external Download folder.
        // The wait ends at 15 bytes, the length of "PK-sales-report".
        Shell.js(web, "downLoadExcelReport", "{\"excelReportUrl\":\"https://mobile.retail.example/reports/sale.xlsx\",\"fileName\":\"销售日报\"}");
        File report = new File(new File(Environment.getExternalStorageDirectory(), "Download"), "销售日报.xlsx");
        Shell.await(() -> report.length() == 15);
        assertEquals("PK-sales-report", new String(Files.readAllBytes(report.toPath()), "UTF-8"));
        Shell.js(web, "closeBPMScan", "null");
        // closeBPMScan finishes the page with result code 3033.
        assertEquals(3033, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        // Confirms the file bytes were fetched from the backend and not produced locally.
        assertNotNull(backend.last("/reports/sale.xlsx"));
    }

    /** The page's imagePicker: the pictures picked in the album are uploaded one by one and their addresses handed back. */
    @Test
    public void pickedPicturesAreUploadedForThePage() throws Exception {
        Backend backend = Backend.start("src/test/resources/shell/web");
        Shell.storeLogin();
        // the permissions the app asks for at its start, granted (else their request is the next started screen)
        Screens.init();
        Activity page = org.robolectric.Robolectric.buildActivity(CommonWebViewAct.class, new Intent()
                .putExtra("tag_url", "https://mobile.retail.example/reports/my/index.html")).setup().get();
        WebView web = Shell.find(page.getWindow().getDecorView(), WebView.class);
        // Asks for up to two gallery images; the album screen it starts is answered below with a
        // made-up selection.
        Shell.js(web, "imagePicker", "{\"length\":2,\"cameraType\":\"Gallery\",\"menuType\":\"Image\"}");
        Intent album = shadowOf(page).getNextStartedActivity();
        assertNotNull(album);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Two small temp files stand in for the chosen pictures, because the upload needs real
        // files on disk.
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("shelf", ".jpg");
            Files.write(picture.toPath(), new byte[] {1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setMimeType("image/jpeg");
            picked.add(media);
        }
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // The page is called back through evaluated JavaScript naming returnImageUrls once every
        // upload is done.
        Shell.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("returnImageUrls"));
        // Each picture is uploaded in its own request to the bucket path, so two pictures give two
        // requests.
        assertEquals(2, backend.requests().stream().filter(r -> r.path.equals("/YOUR_UPYUN_BUCKET")).count());
        // Unescapes JSON-escaped slashes so that the address can be matched as plain text.
        String handedBack = shadowOf(web).getLastEvaluatedJavascript().replace("\\/", "/");
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of times the address occurs. Both uploads got the same reply, so it occurs twice.
        assertEquals(handedBack, 2, handedBack.split("http://upload.example/20240301/a1b2.jpg", -1).length - 1);
    }
}
