/*
 * Exercises the gift screens against recorded backend replies: the store list with its search box,
 * the scan-to-confirm flow and the two-tab reminder screen. setUp starts a fresh Backend for each
 * test, stores the login and clears the static CompShopFragment.compList. The shop list fills that
 * list, and it shrinks after a confirmation. Confirmations go through CompShopInfoAct, which
 * validates the typed count, posts arriveNum and returns RESULT_OK. The tests then count recorded
 * requests to see which lists reload.
 */
package com.renronix.whelper.ui.comp;

import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Confirming a gift's arrival at the store (menu 45), the arrival and attach reminders (message 2008). */
@RunWith(RobolectricTestRunner.class)
public class GiftArrivalTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start("src/test/resources/comp");
        Shell.storeLogin();
        signedIn();
        // compList is static, so without this reset a list left by an earlier test would satisfy
        // the wait in giftsAtStore before this test's own load arrives.
        CompShopFragment.compList = null;
    }

    /**
     * Counts the recorded requests whose path ends with the suffix, so a test can compare the
     * count before and after an action.
     */
    private static int requests(Backend backend, String path) {
        return (int) backend.requests().stream().filter(r -> r.path.endsWith(path)).count();
    }

    /** MenuCommonAct, menu 45: its single row opens CompShopAct.startCompShopAct(context). */
    private static ActivityController<CompShopAct> giftsAtStore() {
        // The wait needs both the two rows and a non-null compList, so after the reset in setUp it
        // holds only once this test's load has filled the static list.
        ActivityController<CompShopAct> shop = Robolectric.buildActivity(CompShopAct.class, new Intent()).setup();
        RecyclerView list = shop.get().findViewById(R.id.common_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && CompShopFragment.compList != null);
        return shop;
    }

    @Test
    public void aScannedGiftIsConfirmedWithAnActualCountNotAbovePlan() throws Exception {
        CompShopAct shop = giftsAtStore().get();
        RecyclerView list = shop.findViewById(R.id.common_recyclerview);
        ((EditText) shop.findViewById(R.id.acs_search)).setText("2002");
        // The digits typed above narrow the list to the single matching gift, and clearing the box
        // restores both rows.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("环保购物袋|", Screens.texts(Screens.row(list, 0)));
        ((EditText) shop.findViewById(R.id.acs_search)).setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        shop.findViewById(R.id.acs_scan).performClick();
        CompScanAct scan = start(CompScanAct.class, next(shop));
        // The scan callback is called directly with a gift code. The info screen that opens shows
        // the plan count and pre-fills the actual count with the same value.
        scan.onScanQRCodeSuccess("ZP1001");
        CompShopInfoAct info = start(CompShopInfoAct.class, next(scan));
        assertEquals("保温杯", text(info, R.id.acsi_content));
        assertEquals("10", text(info, R.id.acsi_plan));
        assertEquals("10", text(info, R.id.acsi_practical));

        ((EditText) info.findViewById(R.id.acsi_practical)).setText("11");
        // 11 is one above the plan of 10, so this submit is refused with a toast; once 8 is typed,
        // the submit opens a confirm dialog instead.
        info.findViewById(R.id.acsi_tj).performClick();
        assertEquals("店确认数量不能大于计划到店数量", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.acsi_practical)).setText("8");
        info.findViewById(R.id.acsi_tj).performClick();
        Shell.clickInDialog("确认");
        waitFor(info::isFinishing);
        // Method and query are joined so that one assert checks both; the count travels as the
        // arriveNum query parameter.
        assertEquals("POST arriveNum=8", backend.last("/server/gift/alert/501").method + " " + backend.last("/server/gift/alert/501").query);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void aConfirmedGiftLeavesTheScanListAndTheStoreListReloadsOnce() throws Exception {
        ActivityController<CompShopAct> shop = giftsAtStore();
        shop.get().findViewById(R.id.acs_scan).performClick();
        ActivityController<CompScanAct> scan = Robolectric.buildActivity(CompScanAct.class, next(shop.get())).setup();
        scan.get().onScanQRCodeSuccess("ZP1001");
        CompShopInfoAct info = start(CompShopInfoAct.class, next(scan.get()));
        ((EditText) info.findViewById(R.id.acsi_practical)).setText("");
        // An empty count is refused with its own toast. The plan value 10 is accepted next, so the
        // check allows a count equal to the plan.
        info.findViewById(R.id.acsi_tj).performClick();
        assertEquals("请输入正确的实际到店数量", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.acsi_practical)).setText("10");
        info.findViewById(R.id.acsi_tj).performClick();
        Shell.clickInDialog("确认");
        waitFor(info::isFinishing);

        // After a pause and resume, the scan screen has dropped the confirmed gift from the static
        // list, leaving only the other gift.
        scan.pause().resume();
        assertEquals(1, CompShopFragment.compList.size());
        assertEquals("ZP2002", CompShopFragment.compList.get(0).getGiftCode());
        // The arrive count is taken before the shop screen is cycled twice, and the wait is for
        // exactly one more request.
        int loads = requests(backend, "/gift/alerts/arrive");
        shop.pause().resume().pause().resume();
        waitFor(() -> requests(backend, "/gift/alerts/arrive") == loads + 1);
    }

    /**
     * Returns the list of the page fragment whose arguments carry this type string, and fails the
     * test if no fragment matches.
     */
    private static RecyclerView page(CompRemindAct remind, String type) {
        for (Fragment page : remind.getSupportFragmentManager().getFragments()) {
            if (type.equals(page.getArguments().getString("type"))) return page.getView().findViewById(R.id.common_recyclerview);
        }
        throw new AssertionError("no page " + type);
    }

    /** MenuCommonAct, message 2008 whose children are 1 and 2: CompRemindAct.startCompRemindAct(context, "both"). */
    @Test
    public void bothRemindersShowInTabsAndAnAttachedGiftIsReadOnly() throws Exception {
        CompRemindAct remind = start(CompRemindAct.class, new Intent().putExtra("type", "both"));
        TabLayout tabs = remind.findViewById(R.id.common_tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertEquals("到店提醒", tabs.getTabAt(0).getText().toString());
        assertEquals("搭赠提醒", tabs.getTabAt(1).getText().toString());
        ((ViewPager) remind.findViewById(R.id.common_view_pager)).setCurrentItem(1);
        // The attach request is awaited before that page is looked up. Its list is then awaited
        // until its single row shows the expected product.
        waitFor(() -> backend.last("/gift/alerts/attach") != null);
        RecyclerView attach = page(remind, "attach");
        waitFor(() -> attach.getAdapter().getItemCount() == 1 && Screens.texts(Screens.row(attach, 0)).contains("湿巾"));
        Screens.row(attach, 0).performClick();

        CompShopInfoAct info = start(CompShopInfoAct.class, next(remind));
        assertEquals("赠品搭赠信息", text(info, R.id.toolbar_title));
        // For an attach reminder the info screen is read-only: the submit button and the count row
        // are hidden, and the plan field shows the original product along with the buy-and-gift
        // condition.
        assertEquals(View.GONE, info.findViewById(R.id.acsi_tj).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.acsi_num_lay).getVisibility());
        assertEquals("原品：", text(info, R.id.acsi_plan_hit));
        assertEquals("洗衣液3kg", text(info, R.id.acsi_plan));
        assertEquals("买2赠1", text(info, R.id.acsi_condition));
    }

    @Test
    public void aConfirmationReloadsTheCurrentTabOnly() throws Exception {
        CompRemindAct remind = start(CompRemindAct.class, new Intent().putExtra("type", "both"));
        waitFor(() -> backend.last("/gift/alerts/arrive") != null && backend.last("/gift/alerts/attach") != null);
        RecyclerView arrivals = page(remind, "arrive");
        waitFor(() -> arrivals.getAdapter().getItemCount() == 2);
        // Both counts are taken after both pages have loaded. The row click starts the info screen
        // for a result, which is then answered by hand.
        int arrive = requests(backend, "/gift/alerts/arrive"), attach = requests(backend, "/gift/alerts/attach");
        Screens.row(arrivals, 0).performClick();
        Intent info = shadowOf(remind).peekNextStartedActivityForResult().intent;
        // The cancelled result comes first; only after RESULT_OK does one more arrive request
        // appear, and the attach count stays as it was.
        shadowOf(remind).receiveResult(info, Activity.RESULT_CANCELED, null);
        shadowOf(remind).receiveResult(info, Activity.RESULT_OK, null);
        waitFor(() -> requests(backend, "/gift/alerts/arrive") == arrive + 1);
        assertEquals(attach, requests(backend, "/gift/alerts/attach"));
    }
}
