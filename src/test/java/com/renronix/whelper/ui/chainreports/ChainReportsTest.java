/*
 * Tests the supply-chain report menu and a report it opens, for ReportKit's user of tenant 300.
 * The menu's calls must carry parent menu 8 and the tenant. Tapping a cell records an intent with
 * the secMenuId, from which the report is built against the report replies, and the report call
 * goes out as FuncID 3000. A second test checks that an unanswered refresh takes the loading
 * dialog down.
 */
package com.renronix.whelper.ui.chainreports;

import static com.renronix.whelper.ui.ReportKit.call;
import static com.renronix.whelper.ui.ReportKit.page;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.ReportKit;
import com.renronix.whelper.ui.supchain.SupChainReportsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The supply-chain reports the home menu (24) opens: their menu, then a report. */
@RunWith(RobolectricTestRunner.class)
public class ChainReportsTest {

    @Test
    public void theSupplyChainMenuOpensAReport() {
        ReportKit.signedIn();
        Backend backend = Backend.start("src/test/resources/reports/supchain");
        ChainReportsAct menu = start(ChainReportsAct.class, new Intent());
        assertEquals("供应链报表", text(menu, R.id.toolbar_title));
        RecyclerView grid = menu.findViewById(R.id.common_recyclerview);
        // More than two cells means the menu replies are in before the calls are read.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 2);
        // The menu call (4) asks under parent menu 8, and the call with FuncID 2 carries tenant
        // 300 from signedIn.
        assertEquals("8", call(backend, "4").optString("PMenuID"));
        assertEquals("300", call(backend, "2").optString("Mandt"));
        Shell.clickRow(grid, "到货率");
        // The tap only records the intent; next reads it for building the report.
        Intent open = next(menu);
        assertEquals(SupChainReportsAct.class.getName(), open.getComponent().getClassName());
        assertEquals("3010", open.getStringExtra("secMenuId"));

        // Uses the same report replies as BreakfastTest, so the same title shows.
        backend = Backend.start("src/test/resources/reports/report");
        SupChainReportsAct report = start(SupChainReportsAct.class, open);
        waitFor(() -> page(report).contains("早餐日报"));
        // The supply-chain report loads menu 1011 with FuncID 3000 rather than the 100 of the
        // performance report.
        assertEquals("1011", call(backend, "3000").optString("MenuID"));
    }

    /** A supply-chain report refreshed while the web service answers nothing takes its loading dialog down again. */
    @Test
    public void anUnansweredRefreshEndsTheLoading() {
        ReportKit.signedIn();
        Backend.start("src/test/resources/reports/report");
        SupChainReportsAct report = ReportKit.shown(SupChainReportsAct.class, "3010", "早餐日报");
        // 3000 is the FuncID this report's refresh sends.
        assertTrue("supply-chain report", ReportKit.refreshUnanswered(report, "3000"));
    }
}
