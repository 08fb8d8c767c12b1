/*
 * Drives spare/consumables ordering through the Screens helpers against a Backend serving
 * src/test/resources/order2/spare, which records each request so paths, queries and bodies can be
 * checked afterwards. The first test goes from the history screen through the mode dialog fragment
 * to the group choice, then adds goods by code, opens the cart and submits. Each step takes its
 * next screen from the Intent the one before started. The second test checks where mode 3 leads:
 * to the cart when the screen has loaded history, or to adding goods from OrderMainAct.
 */
package com.renronix.whelper.ui.order2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.renronix.whelper.R;
import com.renronix.whelper.ui.order.Screens;
import com.renronix.whelper.ui.order2.spare.AddGoodsAct;
import com.renronix.whelper.ui.order2.spare.ChooseOpkeAct;
import com.renronix.whelper.ui.order2.spare.CommitOrderAct;
import com.renronix.whelper.widget.NumberButton;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.Backend;

/** J7 spare/consumables ordering from menu 68: history, mode, class group, goods by code, cart, submit. */
@RunWith(RobolectricTestRunner.class)
public class OrderMainDetailActTest {

    @Test
    public void spareOrderFromHistoryToSubmit() throws Exception {
        Backend backend = Screens.start("src/test/resources/order2/spare");
        OrderMainDetailAct history = Robolectric.buildActivity(OrderMainDetailAct.class).setup().get();
        Screens.until(() -> Screens.texts(history).contains("打印纸"));
        // The mode choice is a DialogFragment found by its tag, so its option views are reached
        // through the fragment's own view.
        DialogFragment modes = (DialogFragment) history.getSupportFragmentManager().findFragmentByTag("chooseModeFrag");
        modes.getView().findViewById(R.id.tv_order_mode1).performClick();
        ChooseOpkeAct groups = Screens.next(history, ChooseOpkeAct.class);
        Screens.click(groups, "水果部");
        groups.findViewById(R.id.tv_order_spare_next).performClick();
        AddGoodsAct add = Screens.next(groups, AddGoodsAct.class);

        EditText code = add.findViewById(R.id.ct_order_spare);
        code.setText("30000");
        // Each text change is followed by a second of main-looper time so that any delayed lookup
        // would have run before the check at the null assertion below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        code.setText("3000012");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Neither "30000" (5 characters) nor "3000012" (7) has led to a goods lookup, so the
        // request log still has nothing for this path.
        assertNull("only a 6-character code is looked up", backend.last("/spare/order/spare/info"));
        code.setText("300001");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.until(() -> Screens.texts(add).contains("保鲜膜"));
        // The lookup sends the typed code as the goodsNo query parameter.
        assertEquals("goodsNo=300001", backend.last("/spare/order/spare/info").query);
        NumberButton number = add.findViewById(R.id.btn_order_spare_add_num);
        // The quantity is written straight into the NumberButton's count text instead of being
        // stepped up with taps.
        number.getmCount().setText("4");
        add.findViewById(R.id.tv_order_spare_add).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The cart badge reads 1 after 4 units were added, so it counts goods lines, not units.
        assertEquals("1", ((TextView) add.findViewById(R.id.tv_cart_num)).getText().toString());

        add.findViewById(R.id.iv_order_spare_cart).performClick();
        CommitOrderAct cart = Screens.next(add, CommitOrderAct.class);
        // The submit button becomes enabled only once the cart has loaded, so waiting on it also
        // waits for the money total.
        Screens.until(() -> cart.findViewById(R.id.aga_submit).isEnabled());
        assertEquals("50.00元", ((TextView) cart.findViewById(R.id.aga_money)).getText().toString());
        cart.findViewById(R.id.aga_submit).performClick();
        // Submitting first shows a confirmation dialog, and only its positive button sends the
        // order.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.wu_alert_positive).performClick();
        // Waiting for the button to be disabled as well as for the request means the answer has
        // been handled, not just sent.
        Screens.until(() -> backend.last("/spare/order/submit") != null && !cart.findViewById(R.id.aga_submit).isEnabled());
        // The submit body is a JSON array with one object per cart line, carrying code, quantity
        // and unit.
        JSONArray sent = new JSONArray(backend.last("/spare/order/submit").body);
        assertEquals(1, sent.length());
        assertEquals("300001", sent.getJSONObject(0).getString("goodsCode"));
        assertEquals(4, sent.getJSONObject(0).getInt("quantity"));
        assertEquals("卷", sent.getJSONObject(0).getString("unit"));
        assertTrue(Screens.texts(cart).contains("已订货"));
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals("订单提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modeThreeGoesToTheCartWithTheHistoryOrToAddingGoods() throws Exception {
        Screens.start("src/test/resources/order2/spare");
        OrderMainDetailAct history = Robolectric.buildActivity(OrderMainDetailAct.class).setup().get();
        Screens.until(() -> Screens.texts(history).contains("打印纸"));
        ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("chooseModeFrag")).getView()
                .findViewById(R.id.tv_order_mode3).performClick();
        // Mode 3 on a history screen that has loaded its list goes straight to the cart, which
        // shows the history goods.
        CommitOrderAct cart = Screens.next(history, CommitOrderAct.class);
        assertTrue(Screens.texts(cart).contains("打印纸"));

        // the order list (started by its Intent) has no history to hand on
        OrderMainAct list = Robolectric.buildActivity(OrderMainAct.class).setup().get();
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("chooseModeFrag")).getView()
                .findViewById(R.id.tv_order_mode3).performClick();
        // Screens.next throws unless the last started Intent names AddGoodsAct, so this line is
        // the assertion.
        Screens.next(list, AddGoodsAct.class);
    }
}
