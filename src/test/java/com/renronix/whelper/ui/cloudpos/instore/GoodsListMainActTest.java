/*
 * Tests the point-of-sale cart. The first test scans goods, counts them with plus and minus and
 * submits through the promotion, coupon and coupon-use requests, checking each request body and
 * what is stored. The other tests cover cancelling a whole sale with a supervisor's authorization,
 * keeping coupon templates on the sale and stopping checkout when a reply sets a purchase limit.
 * Each test opens its own backend resources through Pos.open before building the cart.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.entity.cloudpos.db.PaymentTemp;
import com.renronix.whelper.ui.cloudpos.config.PosConfig;
import com.renronix.whelper.ui.cloudpos.dao.CancelSaleItemCache;
import com.renronix.whelper.ui.cloudpos.dao.PaymentTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleTempCache;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The cart, filled by scans, counted with +/-, submitted through promotion, coupons and coupon use. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListMainActTest {

    @Test
    public void scannedGoodsAreCountedAndSubmittedThroughPromotionAndCoupons() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/cart", "41");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.goods_recycler);
        Pos.scan(cart, "6901234567892");
        // The same barcode is scanned twice.
        Pos.scan(cart, "6901234567892");
        // the first scan asks getmerch, the second counts the stored item
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("/pos/getmerch")).count());
        // getmerch was asked once, with the barcode in pluList.
        assertEquals("[\"6901234567892\"]", new JSONObject(backend.last("/pos/getmerch").body).get("pluList").toString());
        // measure(0, 0) passes UNSPECIFIED for both sides; the layout then gives the list
        // 1080×1920 px so its row views exist for the button clicks below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two scans of the same item make one row; 7.00 for two means 3.50 each.
        assertEquals(1, Pos.rows(cart, R.id.goods_recycler));
        assertEquals("100200-矿泉水", Pos.text(cart, R.id.tv_goods));
        assertEquals("合计￥7.00", Pos.two(cart, R.id.ttv_money));

        list.findViewById(R.id.button_add).performClick();
        assertEquals("3件", Pos.two(cart, R.id.ttv_jian));
        // After plus, three items: 3 × 3.50 = 10.50.
        assertEquals("合计￥10.50", Pos.two(cart, R.id.ttv_money));
        list.findViewById(R.id.button_sub).performClick();
        assertEquals("合计￥7.00", Pos.two(cart, R.id.ttv_money));
        // Minus brings two back (7.00) and records one cancelled item under sale 000042.
        assertEquals(1, CancelSaleItemCache.getInstance().findBySaleId("000042").size());

        cart.findViewById(R.id.btn_sumbit).performClick();
        Pos.next(cart, OrderAllPaymentAct.class);
        // The promotion request lists the barcode once, with the counted quantity 2.
        JSONObject plu = new JSONObject(backend.last("/pos/getpromo").body).getJSONArray("pluList").getJSONObject(0);
        assertEquals("6901234567892", plu.getString("plu"));
        assertEquals(2, plu.getInt("quantity"));
        // chargeAmtLimit is a static the submit sets from a reply to 6.00.
        assertEquals("6.00", PosConfig.chargeAmtLimit);
        assertEquals("C9", new JSONObject(backend.last("/pos/usecoupon").body).getString("couponId"));
        // The coupon use is stored as a payment of 0.50 under payment id 90 of the current sale.
        PaymentTemp coupons = PaymentTempCache.getInstance().findByPsIdForCurrentSale(90);
        assertEquals(0.5, coupons.getPaymentAmt(), 0.001);
        // The coupon request carries the item code 100200 shown in the row, not the barcode.
        assertTrue(backend.last("/pos/getcoupon").body.contains("\"plu\":\"100200\""));
    }

    @Test
    public void cancellingTheWholeSaleNumbersEachCancelledItem() {
        Pos.open("src/test/resources/cloudpos/weighed", "161");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        Pos.scan(cart, "2000001012345");
        Pos.scan(cart, "2000001012345");
        // Unlike the first test, two scans of this weighed barcode give two rows.
        assertEquals(2, Pos.rows(cart, R.id.goods_recycler));

        // The toolbar's more button asks to cancel the sale; Pos.confirm accepts the dialog, which
        // starts the authorization screen.
        cart.findViewById(R.id.toolbar_more).performClick();
        Pos.confirm();
        PosAuthorityAct auth = Pos.next(cart, PosAuthorityAct.class);
        // A supervisor code is passed in; the screen finishes, and Pos.back returns to the cart.
        auth.handleResult("SUP01");
        Pos.await(auth::isFinishing);
        Pos.back(cart, auth);
        List<Integer> itemIds = CancelSaleItemCache.getInstance().findBySaleId("000162").stream()
                .map(item -> item.getItemId()).sorted().collect(Collectors.toList());
        // Each cancelled row gets its own item id, 1 and 2; they are sorted so the storage order
        // does not matter.
        assertEquals(Arrays.asList(1, 2), itemIds);
    }

    @Test
    public void couponTemplatesOfAllWaresAreKeptOnTheSale() {
        Pos.open("src/test/resources/cloudpos/cart-templates", "171");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        Pos.scan(cart, "6901234567892");
        cart.findViewById(R.id.btn_sumbit).performClick();
        Pos.next(cart, OrderAllPaymentAct.class);
        // The templates of all wares are kept on the sale, joined by a comma.
        assertEquals("T1,T2", SaleTempCache.getInstance().findForCurrentSale().get(0).getCouponTempleNo());
    }

    @Test
    public void purchaseLimitStopsCheckoutOnTheCart() {
        Backend backend = Pos.open("src/test/resources/cloudpos/cart-limit", "201");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        Pos.scan(cart, "6901234567892");
        cart.findViewById(R.id.btn_sumbit).performClick();
        Pos.await(() -> backend.last("/pos/getcoupon") != null);
        assertNull(backend.last("/pos/getcoupon"));
        // The message shown names the item and its limit, and the cart does not go on to payment.
        assertEquals("矿泉水限购1件", Pos.shownMessage());
    }
}
