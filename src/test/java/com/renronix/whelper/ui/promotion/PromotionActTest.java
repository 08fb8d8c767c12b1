/*
 * Drives the promotion workbench, PromotionAct, against a Backend started on a resource folder and
 * a stored login, then checks what the screen shows and where its taps lead. The first test stores
 * the purchase menu ids in Hawk before launch. It then checks the counters, the refused calendar
 * tap, the payment screen, and the tile that opens the summary table. The second test moves the
 * view pager to its second page and opens a finished task, which shows read-only. The helper next
 * polls started intents until one for the wanted class turns up, because other intents may be
 * started first.
 */
package com.renronix.whelper.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.entity.promotion.LoactMenu;
import com.renronix.whelper.ui.payment.PurchasePaymentAct;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Job: the promotion workbench (module 44): counters gated by the menu ids the home stored, tiles by area, leader-assigned tasks. */
@RunWith(RobolectricTestRunner.class)
public class PromotionActTest {

    /** The next screen of the class the workbench started (a permission request may come between). */
    private static Intent next(PromotionAct act, Class<?> cls) {
        // A one-slot array lets the lambda given to Shell.await hand out the intent it found,
        // since a captured local must be effectively final.
        Intent[] next = new Intent[1];
        // Each poll takes the next intent off the shadow's queue, so intents for other classes, or
        // with no component, are consumed and passed over until the wanted one appears.
        Shell.await(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null
                && next[0].getComponent() != null && cls.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    @Test
    public void countersFollowTheStoredMenusAndOpenTheirScreens() {
        Backend backend = Backend.start("src/test/resources/promotion/workbench");
        Shell.storeLogin();
        // IndexFrag, cell 44: the purchase menus the user has (no schedule calendar "32")
        Hawk.put("Constants.PURCHASE_Ocde", Arrays.asList("22", "29"));
        // Gson fills only id and menuName from this JSON; every other field of the bean keeps its
        // default.
        MenuInfoBean cell = new Gson().fromJson("{\"id\":\"44\",\"menuName\":\"今日工作\"}", MenuInfoBean.class);
        PromotionAct act = Robolectric.buildActivity(PromotionAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionAct.class).putExtra("MenuItem", cell)).setup().get();
        // All three counters load asynchronously, so the test waits until every awaited text has
        // arrived; the texts come from the replies in the resource folder.
        Shell.await(() -> Shell.text(act, R.id.ap_tv2).endsWith("(99+)") && Shell.text(act, R.id.ap_tv4).equals("领导交办(2)")
                && Shell.text(act, R.id.ap_tv1).equals("合同管理\n待审批(6)"));
        // With "32" missing from the stored ids, the calendar counter stays at zero and its notice
        // endpoint is never requested.
        assertEquals("选品日历\n待办(0)", Shell.text(act, R.id.ap_tv3));
        assertNull(backend.last("/pmschedule/pmnotice"));

        act.findViewById(R.id.ap_tv3).performClick();
        // The calendar counter still reacts to a tap, but only with the no-permission toast.
        assertEquals("对不起，您没有该权限！", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.ap_tv2).performClick();
        // The payment counter opens PurchasePaymentAct at position 0 of the "postion" extra; the
        // default of -1 makes a missing extra fail.
        assertEquals(0, next(act, PurchasePaymentAct.class).getIntExtra("postion", -1));

        Shell.clickRow((ViewGroup) act.findViewById(R.id.common_recyclerview), "畅缺商品");
        next(act, PromotionTableAct.class);
        // Opening a tile first fetches the areas and stores the chosen tile in Hawk as "LoactMenu"
        // with type "cq", which the table screen reads back.
        assertEquals("/wmapp-server/permission/operate/areas", backend.last("/areas").path);
        assertEquals("cq", Hawk.<LoactMenu>get("LoactMenu").getType());
    }

    @Test
    public void aFinishedTaskOpensReadOnly() {
        Backend.start("src/test/resources/promotion/workbench");
        Shell.storeLogin();
        PromotionAct act = Robolectric.buildActivity(PromotionAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionAct.class)).setup().get();
        // The leader counter is awaited so that the first load has finished before the pager is
        // moved.
        Shell.await(() -> Shell.text(act, R.id.ap_tv4).equals("领导交办(2)"));
        ((ViewPager) act.findViewById(R.id.common_view_pager)).setCurrentItem(1);
        // Both pager pages hold a LeadersAssignedFragment; skip(1) takes the second one, matching
        // page 1 selected above.
        Fragment done = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeadersAssignedFragment).skip(1).findFirst().get();
        ViewGroup rows = done.getView().findViewById(R.id.common_recyclerview);
        Shell.await(() -> Shell.withText(Shell.layout(rows), "更换促销价签") != null);
        Shell.clickRow(rows, "更换促销价签");
        Intent detail = next(act, PromotionDetailAct.class);
        // The finished task is passed on with status 1; the default of 0 is the pending status
        // used in the remark test.
        assertEquals(1, detail.getIntExtra("status", 0));
        PromotionDetailAct task = Robolectric.buildActivity(PromotionDetailAct.class, detail).setup().get();
        // Opened with status 1, the detail screen hides its apd_lay layout.
        assertEquals(View.GONE, task.findViewById(R.id.apd_lay).getVisibility());
    }
}
