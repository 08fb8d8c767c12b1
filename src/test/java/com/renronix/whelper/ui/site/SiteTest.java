/*
 * Checks the reservation-code path: SiteScanCodeAct sends a scanned code to /scanBarCode and opens
 * either the order detail or the common error page, OrderDetailAct shows the answer and opens the
 * plate screen, and InputCarNoAct checks the plate format before posting /bindCarNum. Each screen
 * is started from the Intent its predecessor launched, so the reservation number travels from the
 * scan to formNo in the bind request.
 */
package com.renronix.whelper.ui.site;

import static com.renronix.whelper.ui.ShopFloorKit.dialogView;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.ui.common.CommonInfoAct;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Scanning a reservation, its detail and binding its car plate. */
@RunWith(RobolectricTestRunner.class)
public class SiteTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start("src/test/resources/site");
        signedIn();
    }

    @Test
    public void aScannedReservationShowsItsDetailAndAValidPlateIsBound() throws Exception {
        // The menu item carries only id 7.
        SiteScanCodeAct scan = start(SiteScanCodeAct.class, new Intent().putExtra("MenuItem", new Gson().fromJson("{\"id\":\"7\"}", MenuInfoBean.class)));
        // Called directly with the text a camera scan would deliver.
        scan.onScanQRCodeSuccess("YY20240301008");
        assertEquals("YY20240301008", sent(backend, "/scanBarCode").getString("barCode"));
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        OrderDetailAct detail = start(OrderDetailAct.class, next(scan));
        assertEquals("YY20240301008", text(detail, R.id.tv_barCode));
        RelativeLayout realState = detail.findViewById(R.id.realState);
        // The second child of realState shows the answer's ratio, 12/36.
        assertEquals("12/36", ((TextView) realState.getChildAt(1)).getText().toString());
        // The order numbers are joined one per line.
        assertEquals("PO1001\nPO1002", text(detail, R.id.tv_order));
        RecyclerView vendors = detail.findViewById(R.id.common_recyclerview);
        assertEquals(2, vendors.getAdapter().getItemCount());

        // The click handler is called directly; it does not read its view argument.
        detail.inputCarNo(null);
        Intent plate = next(detail);
        assertEquals("YY20240301008", plate.getStringExtra("formNo"));
        InputCarNoAct bind = start(InputCarNoAct.class, plate);
        EditText carNo = bind.findViewById(R.id.et_carNo);
        // A12345 lacks the leading province character, so the dialog refuses it with an example
        // plate.
        carNo.setText("A12345");
        bind.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入有效的车牌号！\n如：京ALL875", ((TextView) dialogView(R.id.wu_alert_msg)).getText().toString());
        // The refused plate never reaches the backend.
        assertNull(backend.last("/bindCarNum"));

        carNo.setText("京A12345");
        bind.findViewById(R.id.btn_sure).performClick();
        JSONObject sent = sent(backend, "/bindCarNum");
        assertEquals("YY20240301008", sent.getString("formNo"));
        assertEquals("京A12345", sent.getString("carNum"));
        waitFor(bind::isFinishing);
        assertEquals("车牌号绑定成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownBarcodeOpensTheErrorPage() {
        // This folder's answer carries no reservation for the code.
        Backend.start("src/test/resources/site/none");
        SiteScanCodeAct scan = start(SiteScanCodeAct.class, new Intent());
        scan.onScanQRCodeSuccess("YY00000000000");
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent error = next(scan);
        assertEquals(CommonInfoAct.class.getName(), error.getComponent().getClassName());
        // STATE_KEY 2 picks the error state; the default 0 tells an absent extra apart.
        assertEquals(2, error.getIntExtra("STATE_KEY", 0));
    }
}
