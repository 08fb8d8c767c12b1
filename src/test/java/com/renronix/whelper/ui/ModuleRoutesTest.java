package com.renronix.whelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.Backend;

/** From the start to every module: launcher, main tabs, a workbench cell per module, the module's entry screen opened with its menu item. */
@RunWith(RobolectricTestRunner.class)
public class ModuleRoutesTest {

    /**
     * Each row is {cell label, expected MenuInfoBean id, activity class}. A class starting with
     * "ui." is relative to com.renronix.whelper; any other class is a full name. A new module
     * needs a row whose label the grid actually shows.
     */
    private static final String[][] ROUTES = {
            {"计划管理", "1", "ui.plan.PlanAct"},
            {"仓库", "2", "ui.warehouse.WarehouseIndexAct"},
            {"PCD商品统计", "3", "ui.pcd.PcdAct"},
            {"门店预约", "7", "ui.site.SiteScanCodeAct"},
            {"门店管理", "14", "ui.store.StoreLoginAct"},
            {"快切工单", "21", "ui.quickcut.QuickCutAct"},
            {"合同审批", "22", "com.wm.wmcommon.ui.contract.ContractIndexAct"},
            {"班组收货", "26", "ui.dc.GroupSubsidiaryAct"},
            {"补偿记录", "27", "ui.dc.CompensationHistoryAct"},
            {"DOS", "28", "ui.dos.DosAct"},
            {"档期日历", "32", "ui.promotion.ScheduleCalendarAct"},
            {"商户", "34", "ui.merchant.MerchantAct"},
            {"OA审批", "36", "ui.common.OACommonAct"},
            {"促销活动", "44", "ui.promotion.PromotionAct"},
            {"卖场补货", "46", "ui.restock.SaleRestockMangerAct"},
            {"促销查询", "47", "ui.commodity.CommodityScanGoodsAct"},
            {"工作台看板", "48", "ui.worktop.OpWorktopAct"},
            {"PAD订货", "51", "ui.pad.PadOrderGoodsAct"},
            {"费用单", "52", "ui.free.FreeIndexAct"},
            {"库存调整", "61", "ui.housesystem.StoreHouseMainAct"},
            {"生鲜订货", "62", "ui.order2.fresh.OrderGoodsMenuAct"},
            {"分销", "69", "ui.drp.DrpMainAct"},
            {"备品调拨", "73", "ui.spare.SpareListAct"},
    };

    @Test
    public void everyModuleCellOpensItsEntryScreen() throws Exception {
        Backend.start("src/test/resources/shell/modules");
        Shell.storeLogin();
        // Marks the active network as connected Wi-Fi with this address before the main screen is
        // reached.
        ShopFloorKit.wifi("10.0.2.15");
        Activity main = Shell.follow(Shell.launch());
        RecyclerView grid = main.findViewById(R.id.common_recyclerview);
        // Waits until the grid holds more items than ROUTES has rows: with 23 rows, at least 24
        // cells.
        Shell.await(() -> grid.getAdapter().getItemCount() > ROUTES.length);
        for (String[] route : ROUTES) {
            // Moves the main looper clock 1.1 s forward before every tap, so each tap comes over a
            // second after the previous one and any work posted within that time runs first.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            Shell.clickRow(Shell.layout(grid), route[0]);
            // For example, "ui.plan.PlanAct" becomes "com.renronix.whelper.ui.plan.PlanAct", while
            // the contract row already names its full class and is used as is.
            String cls = route[2].startsWith("ui.") ? "com.renronix.whelper." + route[2] : route[2];
            Intent intent = Shell.started(main, cls);
            // The id is compared as a string, so "1" must match getId() exactly.
            assertEquals(route[1], ((MenuInfoBean) intent.getSerializableExtra("MenuItem")).getId());
            // The tap only recorded the intent, so the screen is built here from that intent to
            // run its setup.
            Activity screen = Robolectric.buildActivity(Shell.screen(cls), intent).setup().get();
            // The label is the message, so a failure names the module.
            assertFalse(route[0], screen.isFinishing());
        }
    }
}
