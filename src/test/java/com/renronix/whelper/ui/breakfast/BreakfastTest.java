/*
 * Covers the performance report menu and two reports it opens, with ReportKit's signed-in user of
 * tenant 300 set before each test. The menu test reads which FuncIDs went out and with what
 * fields. It then switches region through the toolbar popup and checks the stored tenant and the
 * cleared filter, and opens a report to check its request and the HTML given to its web view. The
 * HQ promo test follows the menu into the promo report and feeds it a picker result. The last test
 * checks that an unanswered refresh ends the loading dialog.
 */
package com.renronix.whelper.ui.breakfast;

import static com.renronix.whelper.ui.ReportKit.call;
import static com.renronix.whelper.ui.ReportKit.page;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.ReportKit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** The performance report menu, a report, the HQ promo display report and its picker. */
@RunWith(RobolectricTestRunner.class)
public class BreakfastTest {

    @Before
    public void setUp() {
        // Puts the phone, name and account of tenant 300 into Hawk and grants the screens'
        // permissions before every test.
        ReportKit.signedIn();
    }

    @Test
    public void aMenuCellOpensItsReportInTheRegionOfTheUser() throws Exception {
        Backend menus = Backend.start("src/test/resources/reports/menu");
        BreakfastMenuAct menu = start(BreakfastMenuAct.class, new Intent());
        RecyclerView grid = menu.findViewById(R.id.common_recyclerview);
        // More than two cells means the menu replies are in, so the calls read below have all been
        // sent.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        // call returns the last call with that FuncID. The menu call (4) carries parent menu 1 and
        // the phone stored by signedIn as UserCode.
        assertEquals("1", call(menus, "4").getString("PMenuID"));
        assertEquals("13800138000", call(menus, "4").getString("UserCode"));
        assertEquals("300", call(menus, "2").getString("Mandt"));
        // After loading, CUR__MANT holds the tenant of the signed-in user.
        assertEquals("300", Hawk.get("CUR__MANT"));

        // another region: its menus, and the report filters of the old one forgotten
        Hawk.put("S101SITEVALUE", "1021");
        // The toolbar's more button opens a popup; the region row is picked from its list.
        menu.findViewById(R.id.toolbar_more).performClick();
        Shell.clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.drop_pop_rec_view), "华北区");
        // call returns the latest FuncID 2 call, which carried 300 before, so waiting for 305
        // proves a new request went out for the picked region.
        waitFor(() -> "305".equals(call(menus, "2").optString("Mandt")));
        assertEquals("305", Hawk.get("CUR__MANT"));
        // The "1021" seeded just above is replaced by an empty string.
        assertEquals("", Hawk.get("S101SITEVALUE"));

        // The tap only records the intent; next reads it so the report can be built from it.
        Shell.clickRow(grid, "早餐销售");
        Intent open = next(menu);
        assertEquals(BreakfastReportsAct.class.getName(), open.getComponent().getClassName());
        assertEquals("1010", open.getStringExtra("secMenuId"));

        // A new backend with the report replies; call reads only the requests recorded by the
        // backend it is given.
        Backend backend = Backend.start("src/test/resources/reports/report");
        BreakfastReportsAct report = start(BreakfastReportsAct.class, open);
        waitFor(() -> page(report).contains("早餐日报"));
        // The report asks for its submenus (3) under the secMenuId from the intent, then loads
        // menu 1011 with FuncID 100.
        assertEquals("1010", call(backend, "3").getString("PMenuID"));
        JSONObject sent = call(backend, "100");
        assertEquals("1011", sent.getString("MenuID"));
        assertEquals("300", sent.getString("Mandt"));
        // entities decoded once: a table, the text "&" and "<"
        assertTrue(page(report), page(report).contains("showWatermark(\"张伟\")"));
        // The table tags arrive as real markup while the cell text keeps &amp; and &lt;; a second
        // decoding would leave a bare & and <.
        assertTrue(page(report), page(report).contains("<table id=\"ReportTable\"><tr><td>豆浆 &amp; 油条 &lt;2元</td></tr></table>"));
    }

    @Test
    public void theHqPromoReportOpensOnTheFirstActivityAndReloadsOnThePickedOne() throws Exception {
        Backend.start("src/test/resources/reports/menu");
        BreakfastMenuAct menu = start(BreakfastMenuAct.class, new Intent());
        RecyclerView grid = menu.findViewById(R.id.common_recyclerview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        Shell.clickRow(grid, "HQ促销陈列");
        Intent open = next(menu);
        assertEquals(HQPromoH111Act.class.getName(), open.getComponent().getClassName());
        // The menu passes the tenant to the promo report as the mandt extra.
        assertEquals("300", open.getStringExtra("mandt"));

        Backend backend = Backend.start("src/test/resources/reports/hq");
        HQPromoH111Act report = start(HQPromoH111Act.class, open);
        // Both the activity call (500) and the page title are awaited, since one may arrive before
        // the other.
        waitFor(() -> call(backend, "500") != null && page(report).contains("HQ促销陈列"));
        assertEquals("300", call(backend, "13").getString("Mandt"));
        // With nothing picked, the report asks for the first activity, A2401, from the list reply.
        assertEquals("A2401", call(backend, "500").getString("Aktnr"));

        report.findViewById(R.id.search_dialog_btn).performClick();
        // The search button starts the picker for a result; only the intent is recorded here.
        Intent search = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(HQPromoH111SearchAct.class.getName(), search.getComponent().getClassName());
        // Hands the report result code 111 with PID A2402, as the picker returns it on commit.
        shadowOf(report).receiveResult(search, 111, new Intent().putExtra("PID", "A2402"));
        // The latest FuncID 500 call must switch to the picked code.
        waitFor(() -> "A2402".equals(call(backend, "500").optString("Aktnr")));
    }

    /** The performance and HQ promo reports, refreshed while the web service answers nothing, take their loading dialog down again. */
    @Test
    public void anUnansweredRefreshEndsTheLoading() {
        Backend.start("src/test/resources/reports/report");
        // shown waits for the title and for the loading dialog to be gone, so the refresh starts
        // from an idle screen.
        BreakfastReportsAct report = ReportKit.shown(BreakfastReportsAct.class, "1010", "早餐日报");
        // 100 is the FuncID the performance report's refresh sends.
        assertTrue("performance report", ReportKit.refreshUnanswered(report, "100"));

        Backend.start("src/test/resources/reports/hq");
        // The HQ promo report uses the same secMenuId; its refresh sends FuncID 500.
        HQPromoH111Act promo = ReportKit.shown(HQPromoH111Act.class, "1010", "HQ促销陈列");
        assertTrue("HQ promo report", ReportKit.refreshUnanswered(promo, "500"));
    }
}
