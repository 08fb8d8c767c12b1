/*
 * Checks the real-time sales report menus and report screens under Robolectric, signing in through
 * ReportKit. call(backend, n) gives the parameters of the latest call to service n, or null before
 * one; menus load from service 2, plain and snapshot reports ask service 3 and then 201 or 202,
 * and key-item reports ask 12 and 203. Each test starts its own Backend, and the menu tests switch
 * to the report folder before opening the report the menu launched. Key-item filters are picked in
 * HQPromoH111SearchAct, whose result is handed back to the report by hand.
 */
package com.renronix.whelper.ui.rtsale;

import static com.renronix.whelper.ui.ReportKit.call;
import static com.renronix.whelper.ui.ReportKit.page;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.ReportKit;
import com.renronix.whelper.ui.Screens;
import com.renronix.whelper.ui.breakfast.HQPromoH111SearchAct;
import com.renronix.whelper.util.db.AreaDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.Backend;

/** The real-time sales menu and its reports, the key-item reports with their filters, the snapshot menu. */
@RunWith(RobolectricTestRunner.class)
public class RTSaleTest {

    @Before
    public void setUp() {
        ReportKit.signedIn();
    }

    /**
     * Waits until the menu has an adapter with more than two rows, enough for the rows the tests
     * click by name.
     */
    private static RecyclerView grid(Activity menu) {
        RecyclerView grid = menu.findViewById(R.id.common_recyclerview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        return grid;
    }

    @Test
    public void theSalesMenuOpensTheKeyItemReportsWithTheRegionAndTheOthersAsPlainReports() {
        Backend backend = Backend.start("src/test/resources/reports/rtmenu");
        RTSaleMenuAct menu = start(RTSaleMenuAct.class, new Intent());
        RecyclerView grid = grid(menu);
        // The menu asks service 2 for the children of parent menu 2.
        assertEquals("2", call(backend, "2").optString("PMenuID"));
        Shell.clickRow(grid, "重点品");
        Intent key = next(menu);
        assertEquals(RTKeyReportsAct.class.getName(), key.getComponent().getClassName());
        // Only the key-item report gets the tenant as mandt; the plain report opens from the same
        // grid with other extras.
        assertEquals("300", key.getStringExtra("mandt"));
        Shell.clickRow(grid, "华东重点品");
        assertEquals(EastChinaRTKeyReportsAct.class.getName(), next(menu).getComponent().getClassName());
        Shell.clickRow(grid, "实时销售");
        Intent plain = next(menu);

        // The Intent from the menu is replayed under a second folder, so the report's requests are
        // read from that backend alone.
        backend = Backend.start("src/test/resources/reports/report");
        Activity report = start(BaseRTSaleReportsAct.class, plain);
        waitFor(() -> page(report).contains("早餐日报"));
        // The report first asks service 3 for its submenus under 20100, then queries service 201
        // with menu 1011.
        assertEquals("20100", call(backend, "3").optString("PMenuID"));
        assertEquals("1011", call(backend, "201").optString("MenuID"));
    }

    @Test
    public void theSnapshotMenuOfTenant300HasNoKeyItemReports() {
        // Written before start because the snapshot menu's rows depend on the tenant.
        Hawk.put("CUR__MANT", "300");
        Backend.start("src/test/resources/reports/rtmenu");
        RTSaleSnapMenuAct menu = start(RTSaleSnapMenuAct.class, new Intent());
        RecyclerView grid = grid(menu);
        String shown = Screens.texts(grid);
        // The pipes around the name match only a row titled exactly 重点品, since 华东重点品 also contains
        // it.
        assertFalse(shown, shown.contains("|重点品|"));
        assertTrue(shown, shown.contains("华东重点品"));
        Shell.clickRow(grid, "实时销售");
        Intent open = next(menu);
        assertEquals(RTSaleSnapReportAct.class.getName(), open.getComponent().getClassName());

        Backend backend = Backend.start("src/test/resources/reports/report");
        Activity report = start(RTSaleSnapReportAct.class, open);
        waitFor(() -> page(report).contains("早餐日报"));
        // The snapshot report queries service 202 where the plain report uses 201.
        assertEquals("1011", call(backend, "202").optString("MenuID"));
    }

    /** The key-item report of the region, once its goods, industries and sites are cached. */
    private static RTKeyReportsAct keyReport(Backend backend) {
        // secMenuId and mandt are the extras the sales menu passes when it opens this report.
        RTKeyReportsAct report = start(RTKeyReportsAct.class, new Intent().putExtra("secMenuId", "20800").putExtra("mandt", "300"));
        // the sites come last
        waitFor(() -> call(backend, "203") != null && new AreaDbHelper().queryDepts("", "").size() == 3);
        return report;
    }

    /** Picks the row in the picker the report opens, and hands the result back. */
    private static void pick(RTKeyReportsAct report, String extra, String row) {
        // The search button starts the picker for a result; idling the main looper lets that start
        // happen before it is read.
        report.findViewById(R.id.search_dialog_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult search = shadowOf(report).getNextStartedActivityForResult();
        // RTKeySearch tells the picker which list to show; a null expected value means the extra
        // is absent.
        assertEquals(extra, search.intent.getStringExtra("RTKeySearch"));
        HQPromoH111SearchAct picker = start(HQPromoH111SearchAct.class, search.intent);
        Shell.clickRow(picker.findViewById(R.id.drop_pop_rec_view), row);
        picker.findViewById(R.id.commitBtn).performClick();
        // Robolectric routes no result between activities started separately, so the picker's code
        // and Intent are passed back to the report by hand.
        shadowOf(report).receiveResult(search.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aKeyItemReportGoesByTheFirstGoodsItemUntilAnotherIsPicked() {
        Backend backend = Backend.start("src/test/resources/reports/rtkey");
        RTKeyReportsAct report = keyReport(backend);
        // Before any pick the report queries with the first goods item, 20801.
        assertEquals("20801", call(backend, "203").optString("MerchCode"));
        assertEquals("300", call(backend, "12").optString("Mandt"));
        assertEquals("300", call(backend, "203").optString("Mandt"));
        pick(report, "RTKeySearchMandt", "门店");
        // Picking the row 门店 changes the goods code to 20804, and the report queries again on its
        // own.
        waitFor(() -> "20804".equals(call(backend, "203").optString("MerchCode")));
    }

    @Test
    public void theSiteAndIndustryMenusFilterByTheirOwnLists() {
        Backend backend = Backend.start("src/test/resources/reports/rtkey");
        RTKeyReportsAct report = keyReport(backend);
        // The next page switches to submenu 20804, which filters by site and starts with the first
        // site, 20801.
        report.findViewById(R.id.next_page_btn).performClick();
        waitFor(() -> "20804".equals(call(backend, "203").optString("MenuID")));
        assertEquals("20801", call(backend, "203").optString("SiteNo"));
        // Picking in the site picker replaces SiteNo with 20805.
        pick(report, "RTKeySearchDept", "行业");
        waitFor(() -> "20805".equals(call(backend, "203").optString("SiteNo")));

        report.findViewById(R.id.next_page_btn).performClick();
        waitFor(() -> "20805".equals(call(backend, "203").optString("MenuID")));
        // the industry menu's picker lists the industries, not another report's list
        pick(report, null, "门店");
        // The industry filter goes out as Indu; the picked row gives 20804.
        waitFor(() -> "20804".equals(call(backend, "203").optString("Indu")));
        // The industry menu sends no goods code at all.
        assertNull(call(backend, "203").opt("MerchCode"));
    }

    /** The key-item, East China key-item and snapshot reports, refreshed while the web service answers nothing, take their loading dialog down again. */
    @Test
    public void anUnansweredRefreshEndsTheLoadingOfEachReport() {
        // Each row holds the report class, its resource folder, menu id, a title to wait for, and
        // the service whose refresh goes unanswered.
        Object[][] reports = {{RTKeyReportsAct.class, "rtkey", "20800", "重点品实时", "203"},
                {EastChinaRTKeyReportsAct.class, "eastkey", "22500", "华东重点品", "203"}, {RTSaleSnapReportAct.class, "report", "20100", "早餐日报", "202"}};
        for (Object[] r : reports) {
            Backend.start("src/test/resources/reports/" + r[1]);
            Activity report = ReportKit.shown((Class<? extends Activity>) r[0], (String) r[2], (String) r[3]);
            // The class name labels the message, so a failure names the report that kept its
            // loading dialog.
            assertTrue(((Class<?>) r[0]).getSimpleName(), ReportKit.refreshUnanswered(report, (String) r[4]));
        }
    }
}
