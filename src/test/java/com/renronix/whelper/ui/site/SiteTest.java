package com.renronix.whelper.ui.site;

import static com.renronix.whelper.ui.ShopFloorKit.dialogView;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.ReservationFormDetail;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Job 17: a reservation's detail and binding its car plate. */
@RunWith(RobolectricTestRunner.class)
public class SiteTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start("src/test/resources/site");
        signedIn();
    }

    @Test
    public void theReservationShowsItsDetailAndAValidPlateIsBound() throws Exception {
        // what SiteScanCodeAct hands on from the scanBarCode reply
        String reply = new String(Files.readAllBytes(Paths.get("src/test/resources/site/wmapp-server/posmanage/scanBarCode.json")), "UTF-8");
        ReservationFormDetail form = new Gson().fromJson(JsonParser.parseString(reply).getAsJsonObject().get("data"), ReservationFormDetail.class);
        OrderDetailAct detail = start(OrderDetailAct.class, new Intent().putExtra(OrderDetailAct.ORDER_DETAIL_PARAM, form));
        assertEquals("YY20240301008", text(detail, R.id.tv_barCode));
        RelativeLayout realState = detail.findViewById(R.id.realState);
        assertEquals("12/36", ((TextView) realState.getChildAt(1)).getText().toString());
        assertEquals("PO1001\nPO1002", text(detail, R.id.tv_order));
        RecyclerView vendors = detail.findViewById(R.id.common_recyclerview);
        assertEquals(2, vendors.getAdapter().getItemCount());

        detail.inputCarNo(null);
        Intent plate = next(detail);
        assertEquals("YY20240301008", plate.getStringExtra("formNo"));
        InputCarNoAct bind = start(InputCarNoAct.class, plate);
        EditText carNo = bind.findViewById(R.id.et_carNo);
        carNo.setText("A12345");
        bind.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入有效的车牌号！\n如：京ALL875", ((TextView) dialogView(R.id.wu_alert_msg)).getText().toString());
        assertTrue(backend.requests().isEmpty());

        carNo.setText("京A12345");
        bind.findViewById(R.id.btn_sure).performClick();
        JSONObject sent = sent(backend, "/bindCarNum");
        assertEquals("YY20240301008", sent.getString("formNo"));
        assertEquals("京A12345", sent.getString("carNum"));
        waitFor(bind::isFinishing);
        assertEquals("车牌号绑定成功！", ShadowToast.getTextOfLatestToast());
    }
}
