/*
 * Checks what the scan screen does with each kind of code. Member codes fetch the member and
 * balance through signed form requests, and goods codes fetch the merchandise. Weighed and bundle
 * codes get their quantity and total from the code itself. Each test scans into a fresh cart, then
 * reads the recorded requests and the cart's texts, laying the list out first so its rows are
 * bound.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.crypto.MD5Coded;
import com.renronix.whelper.R;
import com.renronix.whelper.ui.cloudpos.config.PosConfig;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The scan screen tells member codes from goods codes; weighed and bundle codes are priced from the code. */
@RunWith(RobolectricTestRunner.class)
public class ScanInStoreGoodActTest {

    @Test
    public void memberCodeBringsTheMemberAndBalanceToTheCart() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/member", "71");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        Pos.scan(cart, "D12345678901234567");
        Backend.Request member = backend.last("/pos/queryMember");
        String form = URLDecoder.decode(member.body, "UTF-8");
        // orgNo is the store number 1001 and posId is 9, both set by Pos.open; the fields must
        // appear in this order.
        assertEquals("appDynamicCode=D12345678901234567&orgNo=1001&posId=9", form);
        assertEquals("K1", member.header("signKey"));
        // The signature is MD5 over the secret S1 followed by the exact decoded form, sent
        // alongside signKey K1.
        assertEquals(MD5Coded.encode("signSecret=S1&" + form), member.header("signature"));
        // The balance query repeats the member query's fields and adds userId M77, the id also
        // left in PosConfig.tradeNo.
        assertEquals("appDynamicCode=D12345678901234567&orgNo=1001&posId=9&userId=M77",
                URLDecoder.decode(backend.last("/pos/queryBalance").body, "UTF-8"));
        assertEquals("M77", PosConfig.tradeNo);
        assertEquals("金卡: 138****5678", Pos.text(cart, R.id.tv_vip_phone));
        assertEquals("￥ 123.45", Pos.text(cart, R.id.ttv_jifen));
        assertEquals("￥ 20.50", Pos.text(cart, R.id.tv_purse));
    }

    @Test
    public void weighedCodeIsPricedFromTheAmountInItAndAWrongCheckDigitIsRefused() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/weighed", "81");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        cart.findViewById(R.id.img_jxsm).performClick();
        ScanInStoreGoodAct scanner = Pos.next(cart, ScanInStoreGoodAct.class);
        // By the EAN-13 rule, the check digit of 200000101234 is 5: the odd places sum to 7, the
        // even places give 6 × 3 = 18, and the total is 25. A code ending in 0 is therefore
        // refused.
        scanner.handleResult("2000001012340");
        Pos.await(() -> Pos.shownMessage() != null);
        assertEquals("商品码校验位错误", Pos.shownMessage());
        // A code that fails its check digit never reaches the merchandise lookup.
        assertNull(backend.last("/pos/getmerch"));

        scanner.handleResult("2000001012345");
        Pos.await(scanner::isFinishing);
        // The whole weighed code is sent as the PLU.
        assertEquals("2000001012345", new JSONObject(backend.last("/pos/getmerch").body).getJSONArray("pluList").get(0));
        layout(cart);
        // 12.34 printed in the code, at 5.00 a unit
        assertEquals("2.468", Pos.text(cart, R.id.tv_weight));
        assertEquals("合计￥12.34", Pos.two(cart, R.id.ttv_money));
    }

    @Test
    public void bundleCodeAsksForTheWareAndPricesTheCount() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/bundle", "91");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        Pos.scan(cart, "100010020000033");
        // For a bundle code, the lookup sends the ware's PLU 100200 rather than the scanned code.
        assertEquals("100200", new JSONObject(backend.last("/pos/getmerch").body).getJSONArray("pluList").get(0));
        layout(cart);
        assertEquals("100200-3X矿泉水", Pos.text(cart, R.id.tv_goods));
        // A count of 3 totalling 10.50 means 3.50 each.
        assertEquals("合计￥10.50", Pos.two(cart, R.id.ttv_money));
    }

    /**
     * Measures and lays out the cart list so its rows are bound and their views can be found.
     */
    private static void layout(GoodsListMainAct cart) {
        RecyclerView list = cart.findViewById(R.id.goods_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}
