/*
 * Tests fresh-food ordering from the menu screen with the default time zone set to UTC before each
 * test and put back after. The menu entries' time windows are therefore judged the same way on any
 * machine. One test taps a closed window, then an open one, and follows the goods screen through
 * category switching, a keypad quantity, saving to Hawk and submitting. The other tests check that
 * a saved quantity is restored on reopening and that a recreated goods screen keeps its title and
 * reloads its list.
 */
package com.renronix.whelper.ui.order2.fresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.ordergoods.OrderGoodsInfo;
import com.renronix.whelper.ui.order.Screens;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TimeZone;

import standin.Backend;

/** J8 fresh-food ordering: menus in their time windows, goods by category, keypad quantities, draft, submit. */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsMenuActTest {

    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void utc() {
        // the windows in the data are times of day in UTC: 早市 00:00-23:59 is open, 晚市 never
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void orderFreshGoodsInsideTheWindow() throws Exception {
        Backend backend = Screens.start("src/test/resources/order2/fresh");
        OrderGoodsMenuAct menus = Robolectric.buildActivity(OrderGoodsMenuAct.class).setup().get();
        // Menu entries show two lines, "window\ncategory", and the store shows "code\nname"; both
        // must be on screen before tapping.
        Screens.until(() -> Screens.texts(menus).contains("晚市\n水果") && Screens.texts(menus).contains("S001\n一号店"));

        Screens.click(menus, "晚市\n水果");
        Screens.until(() -> "该品类没有订货记录".equals(ShadowToast.getTextOfLatestToast()));
        // A closed window only shows a toast; started returns null because no screen was launched.
        assertEquals(null, Screens.started(menus));

        Screens.click(menus, "早市\n蔬菜");
        OrderGoodsAct goods = Screens.next(menus, OrderGoodsAct.class);
        RadioGroup categories = goods.findViewById(R.id.aga_radio_group);
        Screens.until(() -> categories.getChildCount() == 3 && Screens.texts(goods).contains("土豆"));
        // The list request carries the menu's two ids in its path and the store code S001 as its
        // query.
        assertEquals("shopCode=S001", backend.last("/fresh/order/list/F1/L1").query);
        // No wait follows the switch, so the category's goods must be shown as soon as the main
        // looper has idled after the click.
        Screens.click(goods, "叶菜");
        assertTrue(Screens.texts(goods).contains("菠菜"));
        assertTrue(!Screens.texts(goods).contains("土豆"));

        goods.findViewById(R.id.iogr_num).performClick();
        View keyboard = Screens.keypad(goods);
        // The keypad's keys are found by tags holding their digit, so tapping "4" sets the
        // quantity to 4.
        keyboard.findViewWithTag("4").performClick();
        assertEquals("1/2", ((TextView) goods.findViewById(R.id.aga_count)).getText().toString());
        assertEquals("10.00元", ((TextView) goods.findViewById(R.id.aga_money)).getText().toString());

        goods.findViewById(R.id.aga_save).performClick();
        // The save stores a Set under the key "F1L1", the two ids from the list path joined; with
        // one entry, the iterator's first item is the saved line.
        Set<OrderGoodsInfo> draft = Hawk.get("F1L1");
        assertEquals(4, (int) draft.iterator().next().getQuantity());

        goods.findViewById(R.id.aga_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wu_alert_positive).performClick();
        // The submit is found as the first POST among the recorded requests, not by its path.
        Screens.until(() -> backend.requests().stream().anyMatch(r -> "POST".equals(r.method)));
        JSONArray sent = new JSONArray(backend.requests().stream().filter(r -> "POST".equals(r.method)).findFirst().get().body);
        assertEquals(1, sent.length());
        assertEquals("100001", sent.getJSONObject(0).getString("goodsCode"));
        assertEquals(4, sent.getJSONObject(0).getInt("quantity"));
    }

    @Test
    public void savedDraftComesBackWhenTheListIsOpenedAgain() throws Exception {
        Screens.start("src/test/resources/order2/fresh");
        OrderGoodsMenuAct menus = Robolectric.buildActivity(OrderGoodsMenuAct.class).setup().get();
        Screens.until(() -> Screens.texts(menus).contains("早市\n蔬菜") && Screens.texts(menus).contains("S001\n一号店"));
        Screens.click(menus, "早市\n蔬菜");
        OrderGoodsAct goods = Screens.next(menus, OrderGoodsAct.class);
        Screens.until(() -> Screens.texts(goods).contains("菠菜"));
        goods.findViewById(R.id.iogr_num).performClick();
        Screens.keypad(goods).findViewWithTag("7").performClick();
        goods.findViewById(R.id.aga_save).performClick();
        // Finishing this screen and tapping the menu again builds a new goods screen, which must
        // restore the saved quantity 7 and the count 1/2.
        goods.finish();

        Screens.click(menus, "早市\n蔬菜");
        OrderGoodsAct again = Screens.next(menus, OrderGoodsAct.class);
        Screens.until(() -> Screens.texts(again).contains("菠菜"));
        assertEquals("1/2", ((TextView) again.findViewById(R.id.aga_count)).getText().toString());
        assertEquals("7", ((TextView) again.findViewById(R.id.iogr_num)).getText().toString());
    }

    /** A goods screen rebuilt by the system (e.g. on rotation) keeps its menu: same title and the same list is loaded. */
    @Test
    public void aRebuiltGoodsScreenKeepsItsMenu() throws Exception {
        Screens.start("src/test/resources/order2/fresh");
        OrderGoodsMenuAct menus = Robolectric.buildActivity(OrderGoodsMenuAct.class).setup().get();
        Screens.until(() -> Screens.texts(menus).contains("早市\n蔬菜") && Screens.texts(menus).contains("S001\n一号店"));
        Screens.click(menus, "早市\n蔬菜");
        // The controller is kept instead of just the activity, so that recreate() can rebuild the
        // screen from the same Intent and saved state.
        ActivityController<OrderGoodsAct> goods = Robolectric.buildActivity(OrderGoodsAct.class, Screens.started(menus)).setup();
        Screens.until(() -> Screens.texts(goods.get()).contains("土豆"));

        // After the rebuild, the title "早市-蔬菜" joins the menu's window and category, and the list
        // must load again.
        goods.recreate();
        assertEquals("早市-蔬菜", ((TextView) goods.get().findViewById(R.id.toolbar_title)).getText().toString());
        Screens.until(() -> Screens.texts(goods.get()).contains("土豆"));
    }
}
