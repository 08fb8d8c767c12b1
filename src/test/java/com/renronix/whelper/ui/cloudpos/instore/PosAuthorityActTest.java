/*
 * Checks that removing a cart item and cancelling the whole order wait for a supervisor code
 * scanned on PosAuthorityAct. The first test walks both paths with one supervisor. It checks the
 * login request, the cancel records kept and uploaded, and how the order id moves on. The second
 * test shows that a code without the whole-order permission is refused and its screen stays open.
 * Results reach the cart through Pos.back, as a screen started for a result would return them.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.ui.cloudpos.dao.CancelSaleItemCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** A supervisor's scanned code authorizes deleting an item (2005) or cancelling the whole order (2012). */
@RunWith(RobolectricTestRunner.class)
public class PosAuthorityActTest {

    @Test
    public void supervisorDeletesAnItemThenCancelsTheOrder() throws Exception {
        // Sale id 51 makes this sale 000052, the id the cancelled item is filed under.
        Backend backend = Pos.open("src/test/resources/cloudpos/authority", "51");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.goods_recycler);
        Pos.scan(cart, "6901234567892");
        // Laying out the list creates its row, so the row's minus button can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.button_sub).performClick();
        assertEquals("确认取消商品?", Pos.confirm());
        PosAuthorityAct auth = Pos.next(cart, PosAuthorityAct.class);
        auth.handleResult("SUP01");
        Pos.await(auth::isFinishing);
        // The scanned code is checked by a login with that user number.
        assertEquals("SUP01", new JSONObject(backend.last("/pos/login").body).getString("userNO"));
        Pos.back(cart, auth);
        assertEquals(0, Pos.rows(cart, R.id.goods_recycler));
        // The removed item is kept in CancelSaleItemCache together with who authorized it.
        assertEquals("U9-店长", CancelSaleItemCache.getInstance().findBySaleId("000052").get(0).getAuthorizePersion());

        Pos.scan(cart, "6901234567892");
        cart.findViewById(R.id.toolbar_more).performClick();
        assertEquals("确认整单取消？", Pos.confirm());
        auth = Pos.next(cart, PosAuthorityAct.class);
        auth.handleResult("SUP01");
        Pos.await(auth::isFinishing);
        Pos.back(cart, auth);
        // Cancelling the whole order still uploads a putsale, carrying the operation record and
        // the cancelled items.
        Pos.await(() -> backend.last("/pos/putsale") != null);
        String cancelled = backend.last("/pos/putsale").body;
        assertTrue(cancelled, cancelled.contains("\"operate_record\"") && cancelled.contains("\"cancel_sale_item\""));
        assertEquals(0, Pos.rows(cart, R.id.goods_recycler));
        // the cancelled sale's id is used up: the next sale takes the one after it
        assertEquals("000052", Hawk.get("LAST_ORDER_ID"));
        assertEquals("000053", WmHelperAplication.saleOrderID);
    }

    @Test
    public void anotherPermissionDoesNotAuthorizeTheWholeOrder() {
        Pos.open("src/test/resources/cloudpos/authority-one", "61");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        Pos.scan(cart, "6901234567892");
        cart.findViewById(R.id.toolbar_more).performClick();
        Pos.confirm();
        PosAuthorityAct auth = Pos.next(cart, PosAuthorityAct.class);
        auth.handleResult("LEAD02");
        // The message names the missing whole-order cancel permission, and the authority screen
        // stays open for another code.
        Pos.await(() -> Pos.shownMessage() != null);
        assertEquals("没有整单取消权限", Pos.shownMessage());
        assertFalse(auth.isFinishing());
    }
}
