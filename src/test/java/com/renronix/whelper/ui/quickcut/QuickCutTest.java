/*
 * Drives QuickCutAct, which collects scanned work orders and member codes, by calling its scan
 * callback directly. open starts the screen with menu id 21 and waits until the counts reply is
 * shown. counts tallies the count requests, so a reload after a sent scan can be detected. dialog
 * gathers the texts of the dialogs still showing. The second test checks that codes outside the
 * accepted forms get a notice and are never sent, and that a refusal from the server is shown in a
 * dialog.
 */
package com.renronix.whelper.ui.quickcut;

import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.ui.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** Collecting work orders and member codes by scanning, with the day's and months' counts. */
@RunWith(RobolectricTestRunner.class)
public class QuickCutTest {

    @Before
    public void setUp() {
        // Every test needs the stored login before the screen starts.
        signedIn();
    }

    private static QuickCutAct open() {
        QuickCutAct scan = start(QuickCutAct.class, new Intent().putExtra("MenuItem", new Gson().fromJson("{\"id\":\"21\"}", MenuInfoBean.class)));
        // "57" appears once the counts reply has been bound, so the screen is ready for scans.
        waitFor(() -> "57".equals(text(scan, R.id.stv_last_num)));
        return scan;
    }

    private static long counts(Backend backend) {
        // Every countBillInfo request so far is counted, the first load included.
        return backend.requests().stream().filter(r -> r.path.endsWith("/countBillInfo")).count();
    }

    /** The texts of the dialogs shown (the scan notice; the loading view shows none). */
    private static String dialog() {
        StringBuilder texts = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs that are still showing are read, so a dismissed notice does not count.
            if (d.isShowing()) texts.append(Screens.texts(d.getWindow().getDecorView()));
        }
        return texts.toString();
    }

    @Test
    public void aScannedWorkOrderIsSentAndTheCountsReload() throws Exception {
        Backend backend = Backend.start("src/test/resources/quickcut/ok");
        QuickCutAct scan = open();
        assertEquals("3", text(scan, R.id.stv_today_num));
        assertEquals("41", text(scan, R.id.stv_mouth_num));
        // The count request carries the signed-in user's number.
        assertEquals("100235", sent(backend, "/countBillInfo").getString("userNo"));
        scan.onScanQRCodeSuccess("D202403010001");
        JSONObject bill = sent(backend, "/inputBillInfo");
        assertEquals("D202403010001", bill.getString("billNo"));
        assertEquals("100235", bill.getString("userNo"));
        // A second count request shows that the counts reload after the bill is sent.
        waitFor(() -> counts(backend) == 2);
    }

    @Test
    public void onlyTheWorkOrderAndMemberCodeFormsAreTakenAndARefusalShowsTheServersReason() throws Exception {
        Backend backend = Backend.start("src/test/resources/quickcut/refused");
        QuickCutAct scan = open();
        // These codes differ in length from the accepted ones used below: D with 11 or 13 digits
        // against D with 17, and 12 or 15 digits against 14.
        for (String code : new String[]{"D20240301000", "D2024030100012", "690123456789", "690123456789012"}) {
            scan.onScanQRCodeSuccess(code);
            assertTrue(code, dialog().contains("请扫描工单条码或多点会员码"));
        }
        // None of the refused codes reached the bill endpoint.
        assertNull(backend.last("/inputBillInfo"));
        // A work order of the accepted form is sent, even though this reply refuses it.
        scan.onScanQRCodeSuccess("D20240301000100012");
        assertEquals("D20240301000100012", sent(backend, "/inputBillInfo").getString("billNo"));
        waitFor(() -> dialog().contains("该工单今天已采集"));
        // Both texts come from the dialog shown for the refused reply.
        assertTrue(dialog(), dialog().contains("重复采集"));
        scan.onScanQRCodeSuccess("69012345678901");
        // A 14-digit code is accepted and sent; waiting on its body text picks out the later
        // request.
        waitFor(() -> backend.last("/inputBillInfo").body.contains("\"69012345678901\""));
    }
}
