/*
 * Drives the store-performance menu and its S101, S107, S107HR and S108 reports, checking the
 * parameters each report sends for a function id through call and the store it keeps in Hawk. A
 * report is started from a menu-style intent. search clicks its search button and starts the
 * search screen from the intent the report asked a result for. commit presses that screen's commit
 * button and delivers its result back to the report. search must run before commit, because commit
 * resends the intent that search stored in the static opened field.
 */
package com.renronix.whelper.ui.perfm;

import static com.renronix.whelper.ui.ReportKit.call;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.ReportKit;
import com.renronix.whelper.ui.breakfast.HQPromoH111SearchAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Store performance: the menu, the S101, S107 and S108 reports with their searches. */
@RunWith(RobolectricTestRunner.class)
public class SitePerfmTest {

    private Backend backend;
    /**
     * Static and shared by search and commit; each search overwrites it, so commit can deliver
     * only the latest search's result.
     */
    private static Intent opened;

    @Before
    public void setUp() {
        ReportKit.signedIn();
        // Each test starts with the report data set; the menu test swaps in its own set and then
        // starts this one again.
        backend = Backend.start("src/test/resources/perfm/report");
    }

    /** The report opened from its menu cell, once its first request went out. */
    private static <A extends Activity> A report(Class<A> cls, String menuId, Backend backend, String funcId) {
        // secMenuId picks the report's menu entry and mandt is "300", the same extras the menu
        // puts on a routed intent.
        A report = start(cls, new Intent().putExtra("secMenuId", menuId).putExtra("mandt", "300"));
        // Returns once the first request for funcId is recorded, so callers can read its
        // parameters right away.
        waitFor(() -> call(backend, funcId) != null);
        return report;
    }

    /** Starts the search the report opened, lets the test act on it, and hands its result back. */
    private static <S extends Activity> S search(Activity report, Class<S> cls) {
        report.findViewById(R.id.search_dialog_btn).performClick();
        // The report starts its search for a result; the intent is kept so commit can answer that
        // same request.
        opened = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), opened.getComponent().getClassName());
        return start(cls, opened);
    }

    private static void commit(Activity report, Activity search) {
        search.findViewById(R.id.commitBtn).performClick();
        // Robolectric does not pass a finished activity's result to its caller, so the search's
        // result code and intent are handed to the report by hand.
        shadowOf(report).receiveResult(opened, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void theMenuRoutesEachCellAndTheSalesTrackingGoesByTheSearchedStoreAndDept() {
        Backend menuData = Backend.start("src/test/resources/perfm/menu");
        SitePerfmMenuAct menu = start(SitePerfmMenuAct.class, new Intent());
        RecyclerView grid = menu.findViewById(R.id.common_recyclerview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 5);
        assertEquals("3", call(menuData, "4").optString("PMenuID"));
        String[][] routes = {{"报损率分析", "SitePerfmS107Act"}, {"毛利分析", "SitePerfmS108Act"}, {"人力报损", "SitePerfmS107HRAct"},
                {"TOP10", "SitePerfmTop10Act"}, {"销售跟踪", "SitePerfmS101Act"}};
        Intent open = null;
        for (String[] route : routes) {
            Shell.clickRow(grid, route[0]);
            open = next(menu);
            // The regex drops everything up to the last dot, e.g. ".ui.perfm.SitePerfmS107Act"
            // becomes "SitePerfmS107Act".
            assertEquals(route[1], open.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        // After the loop, open holds the intent of the last route, sales tracking, which then
        // starts the S101 report.
        assertEquals("40000", open.getStringExtra("secMenuId"));
        assertEquals("300", open.getStringExtra("mandt"));

        backend = Backend.start("src/test/resources/perfm/report");
        SitePerfmS101Act report = start(SitePerfmS101Act.class, open);
        waitFor(() -> call(backend, "302") != null);
        // Besides its data request 302, the report has sent function 11 with DataType Tree.
        assertEquals("Tree", call(backend, "11").optString("DataType"));
        assertEquals("1021", call(backend, "302").optString("SiteNo"));
        assertEquals("中山路店", call(backend, "302").optString("DeptName"));

        SiteS101SearchAct search = search(report, SiteS101SearchAct.class);
        RecyclerView stores = search.findViewById(R.id.mandtList);
        RecyclerView depts = search.findViewById(R.id.deptList);
        waitFor(() -> depts.getAdapter().getItemCount() == 2);
        // Picking a store sends function 11 again for that store, which the next wait checks
        // before the department is picked.
        Shell.clickRow(stores, "1022-解放路店");
        waitFor(() -> "1022".equals(call(backend, "11").optString("SiteNo")));
        Shell.clickRow(depts, "1022-解放路店");
        commit(report, search);
        // The report reloads with the committed department; DeptCode 1022 shows the choice reached
        // request 302.
        waitFor(() -> "1022".equals(call(backend, "302").optString("DeptCode")));
        assertEquals("1022", call(backend, "302").optString("SiteNo"));
        assertEquals("1022", Hawk.get("S101SITEVALUE"));
    }

    @Test
    public void theLossRateReportGoesByTheStorePickedFromTheCachedStores() {
        SitePerfmS107Act report = report(SitePerfmS107Act.class, "40100", backend, "303");
        assertEquals("1021", call(backend, "303").optString("SiteNo"));
        // The loss-rate report's search is a store picker from the breakfast package, whose rows
        // are store names.
        HQPromoH111SearchAct picker = search(report, HQPromoH111SearchAct.class);
        Shell.clickRow(picker.findViewById(R.id.drop_pop_rec_view), "解放路店");
        commit(report, picker);
        // After the commit the report repeats 303 for the picked store 1022 and keeps it under
        // S107MANTID.
        waitFor(() -> "1022".equals(call(backend, "303").optString("SiteNo")));
        assertEquals("1022", Hawk.get("S107MANTID"));
    }

    @Test
    public void theGrossProfitReportComparesTheSearchedStoreWithItsPeers() {
        SitePerfmS108Act report = report(SitePerfmS108Act.class, "40300", backend, "305");
        // The gross-profit request 305 compares three stores, A, B and C; the report's own store
        // 1021 sits in B.
        assertEquals("1001|1021|1003", call(backend, "305").optString("SiteNoA") + "|" + call(backend, "305").optString("SiteNoB")
                + "|" + call(backend, "305").optString("SiteNoC"));
        SiteS108SearchAct search = search(report, SiteS108SearchAct.class);
        ((EditText) search.findViewById(R.id.editB)).setText("解放");
        waitFor(() -> "1022".equals(call(backend, "306").optString("SiteNo")));
        waitFor(() -> ((RecyclerView) search.findViewById(R.id.mandtList)).getAdapter().getItemCount() == 1);
        commit(report, search);
        // Only B follows the searched store; A keeps 1001, and B's store is kept under S108SiteB.
        waitFor(() -> "1022".equals(call(backend, "305").optString("SiteNoB")));
        assertEquals("1001", call(backend, "305").optString("SiteNoA"));
        assertEquals("1022", Hawk.get("S108SiteB"));
    }

    /** Each store report, refreshed while the web service answers nothing, takes its loading dialog down again. */
    @Test
    public void anUnansweredRefreshEndsTheLoadingOfEachReport() {
        // Each row holds the report class, the menu id it opens with and the function id of its
        // refresh request.
        Object[][] reports = {{SitePerfmS101Act.class, "40000", "302"}, {SitePerfmS107Act.class, "40100", "303"},
                {SitePerfmS107HRAct.class, "40200", "307"}, {SitePerfmS108Act.class, "40300", "305"}};
        for (Object[] r : reports) {
            Backend.start("src/test/resources/perfm/report");
            Activity report = ReportKit.shown((Class<? extends Activity>) r[0], (String) r[1], "门店业绩");
            // The class name is the failure message, so a failing row names its report.
            assertTrue(((Class<?>) r[0]).getSimpleName(), ReportKit.refreshUnanswered(report, (String) r[2]));
        }
    }
}
