/*
 * Tests the second-level menu screen that a non-leaf workbench cell or the message button opens.
 * It lists child menus with pending counts from the backend, and each row tap starts its target
 * screen or stores a choice in Hawk. One test rebuilds the screen to check that the list survives.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.Backend;

/** The second-level menu list a non-leaf workbench cell or the message button opens, with its counts. */
@RunWith(RobolectricTestRunner.class)
public class MenuCommonActTest {

    /**
     * The main tab activity from the latest launch; the helpers below set it and the tests read
     * started screens from it.
     */
    private Activity main;

    /**
     * Launches into the main tabs with a stored login, waits for the workbench grid to have more
     * than four cells, and lets the main looper run 1100 ms before tapping the named cell.
     */
    private void tapOnWorkbench(String cell) {
        Shell.storeLogin();
        main = Shell.follow(Shell.launch());
        RecyclerView grid = main.findViewById(R.id.common_recyclerview);
        Shell.await(() -> grid.getAdapter().getItemCount() > 4);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Shell.clickRow(grid, cell);
    }

    /**
     * Returns the list on the menu screen that the tapped cell started, built through
     * Shell.follow.
     */
    private RecyclerView openFromWorkbench(String cell) {
        tapOnWorkbench(cell);
        return Shell.follow(main).findViewById(R.id.common_recyclerview);
    }

    @Test
    public void contractMenuShowsPendingCountsAndOpensThePendingList() {
        Backend.start("src/test/resources/shell/menus");
        // A stored contract year must be cleared once a contract menu row is opened.
        Hawk.put("ContractYear", "2020");
        RecyclerView list = openFromWorkbench("合同管理");
        Activity menus = (Activity) list.getContext();
        assertEquals("合同管理", Shell.text(menus, R.id.toolbar_title));
        // Waits for the pending count "2" from the backend to appear in the list's layout.
        Shell.await(() -> Shell.withText(Shell.layout(list), "2") != null);

        Shell.clickRow(list, "年度自营合同");
        Shell.started(menus, "com.wm.wmcommon.ui.contract.ContractPendingAct");
        // Each contract row stores its type, "1" or "2", before its target screen opens.
        assertEquals("1", Hawk.get("choose_contract_type"));
        assertNull(Hawk.get("ContractYear"));
        Shell.clickRow(list, "年度联营合同");
        Shell.started(menus, "com.wm.wmcommon.ui.contract.ContractAllAct");
        assertEquals("2", Hawk.get("choose_contract_type"));
    }

    @Test
    public void messagesShowTheirCountsAndTheGiftCellGivesOneRow() {
        Backend backend = Backend.start("src/test/resources/shell/menus");
        Shell.storeLogin();
        main = Shell.follow(Shell.launch());
        Shell.await(() -> main.findViewById(R.id.iv_msg).isShown());
        main.findViewById(R.id.iv_msg).performClick();
        Activity messages = Shell.follow(main);
        RecyclerView list = messages.findViewById(R.id.common_recyclerview);
        // The message list shows the counts 5 and 3, one of them from the gift arrival count
        // request checked next.
        Shell.await(() -> Shell.withText(Shell.layout(list), "5") != null && Shell.withText(list, "3") != null);
        assertNotNull(backend.last("/wmapp-server/gift/alerts/count/arrive"));
        Shell.clickRow(list, "赠品提醒");
        Shell.started(messages, "com.renronix.whelper.ui.comp.CompRemindAct");
        Shell.clickRow(list, "费用合并");
        Shell.started(messages, "com.renronix.whelper.ui.free.FreeIndexAct");

        // Finishes the message list before launching again for the gift cell.
        messages.finish();
        ViewGroup gift = openFromWorkbench("赠品到店");
        Activity comp = (Activity) gift.getContext();
        // The gift cell gives a single row, "到店确认", which opens the shop confirm screen.
        Shell.await(() -> Shell.withText(Shell.layout(gift), "到店确认") != null);
        Shell.clickRow(gift, "到店确认");
        Shell.started(comp, "com.renronix.whelper.ui.comp.CompShopAct");
    }

    /** A menu list rebuilt by the system (e.g. on rotation) still lists its child menus. */
    @Test
    public void rebuiltMenuStillListsItsChildMenus() {
        Backend.start("src/test/resources/shell/menus");
        tapOnWorkbench("合同管理");
        // Takes the intent the workbench started so the same menu can be built under a controller
        // and recreated.
        Intent menu = Shell.started(main, MenuCommonAct.class.getName());
        ActivityController<MenuCommonAct> controller = Robolectric.buildActivity(MenuCommonAct.class, menu).setup();

        // Recreating rebuilds the activity as a rotation would, so the child menus must come back
        // from the intent or saved state.
        controller.recreate();
        RecyclerView list = controller.get().findViewById(R.id.common_recyclerview);
        Shell.await(() -> Shell.withText(Shell.layout(list), "年度自营合同") != null);
    }
}
