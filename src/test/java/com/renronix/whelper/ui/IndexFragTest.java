/*
 * Runs the workbench tab against a Backend started on the workbench resource folder, after Shell
 * stores a login and launches the app. open waits until the grid holds more than ten items and the
 * fee count request has been made. Only then do the tests check the header texts, what the menu
 * load leaves in Hawk, and which activity each tapped cell starts, along with the extras it
 * carries.
 */
package com.renronix.whelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.entity.user.UserAccount;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The workbench tab: KPI card, banner, menu from api/comm/v1/main grouped 4 to a row, badges, cell routing. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragTest {

    private Activity main;
    /**
     * The tab's RecyclerView; its parent is used as the tab root when looking up texts.
     */
    private RecyclerView grid;

    private Backend open() {
        Backend backend = Backend.start("src/test/resources/shell/workbench");
        Shell.storeLogin();
        main = Shell.follow(Shell.launch());
        grid = main.findViewById(R.id.common_recyclerview);
        // The wait is on both conditions, so later assertions don't run before either the menu or
        // the fee count request has been handled.
        Shell.await(() -> grid.getAdapter().getItemCount() > 10 && backend.last("/app-server/fee/merge/count") != null);
        return backend;
    }

    private void tap(String cell) {
        // Moves the main looper's clock forward 1100 ms, running whatever falls due, before
        // clicking the row whose text is cell.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Shell.clickRow(grid, cell);
    }

    @Test
    public void showsTheMenuKpiAndBannerAndRoutesCells() {
        Backend backend = open();
        View tab = (View) grid.getParent();
        assertEquals("多云 18~25℃", Shell.text(main, R.id.tv_worktop_weather));
        assertEquals("12,345.60", Shell.text(Shell.withText(tab, "12,345.60")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_banner).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_scanlogin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_msg).getVisibility());
        // header, 2 group titles, 5 + 3 filler and 4 cells: 4 to a row
        assertEquals(1 + 2 + 8 + 4, grid.getAdapter().getItemCount());
        assertNotNull(Shell.withText(tab, "门店作业"));
        // Loading the menu also caches results in Hawk: the OA entries under menu_param_oa and the
        // user's account under MENU_CACHE.
        List<MenuInfoBean> oa = Hawk.get("menu_param_oa");
        assertEquals("请假申请", oa.get(0).getMenuName());
        UserAccount cache = Hawk.get("MENU_CACHE");
        assertEquals("310", cache.getUserInfo().getMandt());
        // The sales KPI request sends clientNo 300 in its JSON body.
        assertTrue(backend.last("/api/reports/v1/getMyRtSale").body.contains("\"clientNo\":\"300\""));
        // The badge count 4 shows up in the laid-out grid only once it has been fetched, so it is
        // waited for separately.
        Shell.await(() -> Shell.withText(Shell.layout(grid), "4") != null);

        // The OA cell opens the second-level OA menu and passes its MenuInfoBean, id 50, as the
        // MenuItem extra.
        tap("OA应用");
        Intent oaGrid = Shell.started(main, "com.renronix.whelper.ui.common.OASecMenuAct");
        assertEquals("50", ((MenuInfoBean) oaGrid.getSerializableExtra("MenuItem")).getId());
        // This cell opens the common list with menu_type 23 and leaves a one-item list under
        // menu_param.
        tap("订单管理");
        Intent list = Shell.started(main, "com.renronix.whelper.ui.common.MenuCommonAct");
        assertEquals("23", list.getStringExtra("menu_type"));
        assertEquals(1, Hawk.<List<?>>get("menu_param").size());
        // A web cell opens the web view with its menu's URL as tag_url.
        tap("巡店报告");
        Intent web = Shell.started(main, "com.renronix.whelper.ui.common.CommonWebViewAct");
        assertEquals("https://mobile.retail.example/patrol/index.html", web.getStringExtra("tag_url"));
    }

    @Test
    public void specialCells() {
        Backend backend = open();
        // Before the promotion screen opens, the cell stores a list of ids in Hawk that includes
        // both 44 and 52.
        tap("促销活动");
        Shell.started(main, "com.renronix.whelper.ui.promotion.PromotionAct");
        List<String> ids = Hawk.get("Constants.PURCHASE_Ocde");
        assertTrue(ids.toString(), ids.contains("44") && ids.contains("52"));

        // Without the store Wifi the cell opens nothing and only shows a toast asking to connect.
        tap("门店管理");
        assertEquals("请连接门店Wifi", ShadowToast.getTextOfLatestToast());

        // Spare ordering first requests the spare list, page 1 with a page size of 100, and starts
        // AddGoodsAct only after that; hence the two waits.
        tap("备品订货");
        Shell.await(() -> backend.last("/app-server/spare/order/spare/list") != null);
        assertEquals("pageNo=1&pageSize=100", backend.last("/app-server/spare/order/spare/list").query);
        Shell.await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Shell.started(main, "com.renronix.whelper.ui.order2.spare.AddGoodsAct");

        // The chain reports screen is also started asynchronously, so the test waits for it.
        tap("供应链报表");
        Shell.await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Shell.started(main, "com.renronix.whelper.ui.chainreports.ChainReportsAct");

        // The goods query cell opens the scan screen and passes its MenuInfoBean, id 6, as
        // MenuItem.
        tap("商品查询");
        Intent scan = Shell.started(main, "com.renronix.whelper.ui.store.goods.GoodsScanAct");
        assertEquals("6", ((MenuInfoBean) scan.getSerializableExtra("MenuItem")).getId());
    }
}
