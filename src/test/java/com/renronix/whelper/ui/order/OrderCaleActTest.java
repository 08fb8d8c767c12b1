/*
 * Walks the order calendar from the order menu through the day counts, an order's status dialog,
 * the order detail and the filter screen, all against the calendar fixture backend. Each step
 * checks both what is shown and the JSON body the backend last received for the relevant endpoint,
 * read through backend.last. pickLast picks the last row of a filter wheel dialog by a simulated
 * drag, then confirms it.
 */
package com.renronix.whelper.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.renronix.whelper.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import standin.Backend;

/** J6 order calendar: counts per day, the day's orders, their status steps and detail, the filter. */
@RunWith(RobolectricTestRunner.class)
public class OrderCaleActTest {

    @Test
    public void calendarCountsOrdersDetailAndFilter() throws Exception {
        Backend backend = Screens.start("src/test/resources/order/calendar");
        OrderIndexAct index = Robolectric.buildActivity(OrderIndexAct.class).setup().get();
        Screens.click(index, "订单日历");
        OrderCaleAct cale = Screens.next(index, OrderCaleAct.class);
        TabLayout tabs = cale.findViewById(R.id.common_tab_layout);
        // Both must be present before anything is asserted: the order number shows the list has
        // loaded, and the parenthesis shows the tab title carries a count.
        Screens.until(() -> Screens.texts(cale).contains("4500012") && tabs.getTabAt(0).getText().toString().contains("("));
        // counts of the chosen day (today's column of the week row)
        int column = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so column is 0 to 6. The expected
        // titles are 10 plus column orders and column returns; on a Wednesday, for example, column
        // is 3, giving 13 and 3.
        assertEquals("订货单(" + (10 + column) + ")", tabs.getTabAt(0).getText().toString());
        assertEquals("退货单(" + column + ")", tabs.getTabAt(1).getText().toString());
        Calendar today = Calendar.getInstance();
        // The month is shifted from Calendar's zero base and nothing is zero-padded: month index 2
        // becomes 3, and day 5 stays 5 rather than 05. The list request must carry today in
        // exactly this form.
        String day = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE);
        assertEquals(day, new JSONObject(backend.last("/cxOrder/findOrderList").body).getString("deliveryDate"));

        // status steps of an order
        cale.findViewById(R.id.mStepView).performClick();
        ShadowLooper.idleMainLooper();
        Dialog steps = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(steps.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("下单", "确认", "送货")));
        steps.dismiss();

        // Opening the order by its number must send the area A1 in the detail request.
        Screens.click(cale, "4500012");
        OrderDetailAct detail = Screens.next(cale, OrderDetailAct.class);
        Screens.until(() -> Screens.texts(detail).contains("纯牛奶"));
        assertEquals("A1", new JSONObject(backend.last("/cxOrder/findOrderDetail").body).getString("areaNo"));
        assertTrue(Screens.texts(detail).containsAll(java.util.Arrays.asList("[P01]生鲜", "订货地：一号店", "收货地：一号仓")));

        // filter: department, unit, supplier card and store
        cale.findViewById(R.id.toolbar_more).performClick();
        OrderScreenAct screen = Screens.next(cale, OrderScreenAct.class);
        // the wheels are filled once the tree's answer is in (its loading dialog goes)
        Screens.until(() -> backend.last("/baseBusiness/findPurchaseDeptUnitTree") != null && !ShadowDialog.getLatestDialog().isShowing());
        // Department comes before unit, and each wheel is confirmed before the next opens, because
        // pickLast takes the newest fragment.
        screen.findViewById(R.id.con_contract_dept).performClick();
        pickLast(screen);
        screen.findViewById(R.id.con_contract_uk).performClick();
        pickLast(screen);
        ((EditText) screen.findViewById(R.id.con_contract_cardNo)).setText("S01");
        ((EditText) screen.findViewById(R.id.store)).setText("1001");
        screen.findViewById(R.id.toolbar_more).performClick();
        // The filter must reach both the calendar request and the list request; waiting on both
        // avoids reading a body sent before the filter was applied.
        Screens.until(() -> backend.last("/cxOrder/findCalendar").body.contains("S01")
                && backend.last("/cxOrder/findOrderList").body.contains("S01"));
        JSONObject sent = new JSONObject(backend.last("/cxOrder/findOrderList").body);
        // The unit's last wheel row is expected to go out as U12, the only purchase unit, and the
        // store field is sent as siteNo to both endpoints.
        assertEquals("[\"U12\"]", sent.getJSONArray("purchaseUnits").toString());
        assertEquals("1001", sent.getString("siteNo"));
        assertEquals("1001", new JSONObject(backend.last("/cxOrder/findCalendar").body).getString("siteNo"));
    }

    /** drags the open wheel to its last row and confirms */
    private static void pickLast(OrderScreenAct screen) {
        // Idling first lets the picker dialog fragment attach; the last fragment in the manager is
        // taken as the open wheel.
        ShadowLooper.idleMainLooper();
        View dialog = screen.getSupportFragmentManager().getFragments().get(screen.getSupportFragmentManager().getFragments().size() - 1).getView();
        View wheel = dialog.findViewById(R.id.single_wheel_view);
        long t = SystemClock.uptimeMillis();
        // A down, move and up at one timestamp drags the wheel 1000 pixels upward, which the
        // helper relies on to reach the last row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 0, 0));
        // Confirms the choice, then idles again so the result reaches the screen before the next
        // click.
        dialog.findViewById(R.id.choose_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }
}
