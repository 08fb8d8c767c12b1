/*
 * Tests the order item query screen and its result list against the select fixtures. It checks
 * that each field reaches the list request, that a start date after the end is refused, and that a
 * rebuilt result screen queries again. Fields are typed into the query screen, dates are set by
 * confirming the wheel dialog at its default, and the request body is read from the backend's last
 * recorded call.
 */
package com.renronix.whelper.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.renronix.whelper.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.Backend;

/** J6 order item query: eight fields from the query screen go to the result list. */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectActTest {

    @Test
    public void queryFieldsReachTheResultList() throws Exception {
        Backend backend = Screens.start("src/test/resources/order/select");
        OrderIndexAct index = Robolectric.buildActivity(OrderIndexAct.class).setup().get();
        Screens.click(index, "订单查询");
        OrderSelectAct select = Screens.next(index, OrderSelectAct.class);
        ((EditText) select.findViewById(R.id.aos_orderno)).setText("4500012");
        ((EditText) select.findViewById(R.id.aos_goodsno)).setText("600123");
        ((EditText) select.findViewById(R.id.aos_siteno)).setText("1001");
        ((EditText) select.findViewById(R.id.aos_supplier_cardno)).setText("S01");
        // Each date field opens a wheel dialog; confirming it without moving leaves today, so all
        // four dates are expected to be sent as today.
        for (int id : new int[]{R.id.aos_order_start, R.id.aos_order_end, R.id.aos_lead_start, R.id.aos_lead_end}) {
            select.findViewById(id).performClick();
            Dialog wheel = ShadowDialog.getLatestDialog();
            wheel.findViewById(R.id.choose_confirm).performClick();
        }
        select.findViewById(R.id.toolbar_more).performClick();

        OrderSelectResultAct result = Screens.next(select, OrderSelectResultAct.class);
        Screens.until(() -> Screens.texts(result).contains("纯牛奶"));
        JSONObject sent = new JSONObject(backend.last("/cxOrder/findOrderItemList").body);
        // yyyy-MM-dd pads month and day, unlike the calendar tests' date strings.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("4500012", sent.getString("orderNo"));
        assertEquals("600123", sent.getString("goodsNo"));
        assertEquals("1001", sent.getString("siteNo"));
        assertEquals("S01", sent.getString("supplierCardNo"));
        for (String date : new String[]{"orderStart", "orderEnd", "leadStart", "leadEnd"}) {
            assertEquals(today, sent.getString(date));
        }
        // The first page is requested as 1.
        assertEquals("1", sent.getString("pageNo"));
        List<String> shown = Screens.texts(result);
        // Result rows show the delivery number, the store name with its number, and the
        // distribution quantity with its unit as labelled text.
        assertTrue(shown.contains("送货单号：暂无"));
        assertTrue(shown.contains("门店：一号店 1001"));
        assertTrue(shown.contains("配送订货：18箱"));
    }

    @Test
    public void aStartAfterTheEndIsRefused() {
        Screens.start("src/test/resources/order/select");
        OrderSelectAct select = Robolectric.buildActivity(OrderSelectAct.class).setup().get();
        ((android.widget.TextView) select.findViewById(R.id.aos_order_end)).setText("2024-01-01");
        select.findViewById(R.id.aos_order_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_confirm).performClick();
        assertEquals("", ((android.widget.TextView) select.findViewById(R.id.aos_order_start)).getText().toString());
        assertEquals("结束时间应该大于开始时间，请重新选择！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A result screen rebuilt by the system (e.g. on rotation) still loads the list for the entered query. */
    @Test
    public void aRebuiltResultScreenKeepsTheQuery() throws Exception {
        Backend backend = Screens.start("src/test/resources/order/select");
        OrderSelectAct select = Robolectric.buildActivity(OrderSelectAct.class).setup().get();
        ((EditText) select.findViewById(R.id.aos_orderno)).setText("4500012");
        select.findViewById(R.id.toolbar_more).performClick();
        // The result screen is built from the intent the query screen started.
        ActivityController<OrderSelectResultAct> result = Robolectric.buildActivity(OrderSelectResultAct.class, Screens.started(select)).setup();
        Screens.until(() -> Screens.texts(result.get()).contains("纯牛奶"));

        // After the rebuild, a second list request carrying the same order number shows that the
        // query survived.
        result.recreate();
        Screens.until(() -> backend.requests().stream().filter(r -> r.path.endsWith("/cxOrder/findOrderItemList")).count() == 2);
        assertEquals("4500012", new JSONObject(backend.last("/cxOrder/findOrderItemList").body).optString("orderNo"));
    }
}
