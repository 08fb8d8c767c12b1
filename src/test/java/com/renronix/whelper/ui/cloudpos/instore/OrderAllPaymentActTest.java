/*
 * Drives the in-store checkout end to end. A cart is built from scanned codes and submitted to the
 * payment screen, amounts are typed on the cash keyboard, and completion is checked in what
 * reaches the backend and the local caches. Each test opens a till through Pos.open with its own
 * data directory and sale id, then reads the request bodies the backend recorded. An uploaded sale
 * is JSON whose recordList holds tables, which tables() turns into a map keyed by table name. The
 * queue of failed uploads is compared by its size before and after completion, so rows left in it
 * by earlier tests do not matter.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.crypto.MD5Coded;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.PutSaleTemp;
import com.renronix.whelper.ui.cloudpos.dao.PutSaleTempCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleCache;
import com.renronix.widgets.ThreeParagraphView;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

/** Checkout — cash with change, member wallet, change recharge; completion stores and sends the sale. */
@RunWith(RobolectricTestRunner.class)
public class OrderAllPaymentActTest {

    @Test
    public void cashWithChangeCompletesAndSendsTheSale() throws Exception {
        // With sale id 101, the completed sale is numbered 000102 and the next one 000103; both
        // are asserted at the end.
        Backend backend = Pos.open("src/test/resources/cloudpos/payment", "101");
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        Pos.scan(cart, "6901234567892");
        cart.findViewById(R.id.btn_sumbit).performClick();
        OrderAllPaymentAct pay = Pos.next(cart, OrderAllPaymentAct.class);
        assertEquals("3.50", amount(pay, R.id.ttv_payable_price));

        // Paying 5 on a payable 3.50 leaves 1.50 change, which the next two asserts read from the
        // screen.
        cash(pay, "5");
        assertEquals("5.00", amount(pay, R.id.ttv_paid_price));
        assertEquals("1.50", amount(pay, R.id.ttv_change_price));
        pay.findViewById(R.id.btn_pay_complete).performClick();
        // The upload finishes asynchronously, so the test waits until a dialog shows a message
        // before reading it.
        Pos.await(() -> Pos.shownMessage() != null);
        assertEquals("订单上传成功", Pos.shownMessage());

        Map<String, JSONArray> tables = tables(backend.last("/pos/putsale").body);
        // The payment rows are keyed by ps_id, so each amount is checked whatever order the rows
        // come in.
        Map<Integer, Double> payments = new HashMap<>();
        for (int i = 0; i < tables.get("payment").length(); i++) {
            JSONObject row = tables.get("payment").getJSONObject(i);
            payments.put(row.getInt("ps_id"), row.getDouble("payment_amt"));
        }
        // The change goes out as its own row with ps_id 14 and a negative amount: cash 5.00 plus
        // change −1.50 equals the 3.50 total.
        assertEquals(5.0, payments.get(1), 0.001);
        assertEquals(-1.5, payments.get(14), 0.001);
        assertEquals(3.5, tables.get("sale").getJSONObject(0).getDouble("total_amt"), 0.001);
        // The sale item carries the sku 100200, not the scanned barcode.
        assertEquals("100200", tables.get("sale_item").getJSONObject(0).getString("sku"));
        assertEquals("000102", Hawk.get("LAST_ORDER_ID"));
        // the cart starts the next sale
        assertEquals(0, Pos.rows(cart, R.id.goods_recycler));
        assertEquals("000103", WmHelperAplication.saleOrderID);
    }

    /** The payment screen of a cart where member D12345678901234567 takes goods 6901234567892. */
    private static OrderAllPaymentAct memberPays() {
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        // The member code is scanned first, so the cart carries that member into the payment
        // screen.
        Pos.scan(cart, "D12345678901234567");
        Pos.scan(cart, "6901234567892");
        cart.findViewById(R.id.btn_sumbit).performClick();
        OrderAllPaymentAct pay = Pos.next(cart, OrderAllPaymentAct.class);
        return pay;
    }

    @Test
    public void memberPaysByWalletRechargesTheChangeAndAFailedUploadIsQueued() throws Exception {
        // Sale id 111 makes this sale 000112, the id looked up in SaleCache below.
        Backend backend = Pos.open("src/test/resources/cloudpos/payment-member", "111");
        OrderAllPaymentAct pay = memberPays();
        assertEquals("3.30", amount(pay, R.id.ttv_payable_price));

        // the wallet holds 2.00 of the 3.30
        pay.findViewById(R.id.btn_pay_package).performClick();
        // The wallet payment is asynchronous, so the wait ends once 2.00 shows as paid.
        Pos.await(() -> "2.00".equals(amount(pay, R.id.ttv_paid_price)));
        assertSigned(backend.last("/pos/reduceBalance"));
        // The fee is sent in fen as the first field of the signed form, so 2.00 goes out as
        // fee=200.
        assertTrue(URLDecoder.decode(backend.last("/pos/reduceBalance").body, "UTF-8").startsWith("fee=200&"));
        // then the member's balance is asked again
        Pos.await(() -> backend.requests().stream().filter(r -> r.path.endsWith("/queryBalance")).count() == 2);
        // The repeat balance query carries only orgNo, posId and userId, in that order.
        assertEquals("orgNo=1001&posId=9&userId=M77", URLDecoder.decode(backend.last("/pos/queryBalance").body, "UTF-8"));

        // Cash 5 plus the 2.00 from the wallet, against 3.30 payable, gives 5 + 2.00 − 3.30 = 3.70
        // change.
        cash(pay, "5");
        assertEquals("3.70", amount(pay, R.id.ttv_change_price));
        pay.findViewById(R.id.btn_pay_complete).performClick();
        // For a member with change, completion first asks whether to recharge the change;
        // Pos.confirm answers yes and returns the message it showed.
        assertEquals("是否找零充值？\n3.70元", Pos.confirm());
        // Once the change is recharged it drops to 0.00, so the next press can complete the sale.
        Pos.await(() -> "0.00".equals(amount(pay, R.id.ttv_change_price)));
        Backend.Request recharge = backend.last("/pos/increaseBalance");
        assertSigned(recharge);
        // 3.70 becomes fee=370. The raw body is the assert message, so a failure shows what was
        // sent.
        assertTrue(recharge.body, URLDecoder.decode(recharge.body, "UTF-8").startsWith("fee=370&"));

        // The queue may hold rows from earlier tests, so only growth past this count is checked,
        // and the new row is read at index queued.
        int queued = PutSaleTempCache.getInstance().findAll().size();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        pay.findViewById(R.id.btn_pay_complete).performClick();
        Pos.await(() -> PutSaleTempCache.getInstance().findAll().size() > queued);
        // the external platform refused the member sale, so it goes straight to putsale, which fails: kept for the upload service
        assertEquals("0", SaleCache.getInstance().findBySaleId("000112").get(0).getEorderStatus());
        // The queued row holds exactly the body sent to putsale, payment_item table included, so
        // it can be resent unchanged.
        PutSaleTemp kept = PutSaleTempCache.getInstance().findAll().get(queued);
        assertEquals(backend.last("/pos/putsale").body, kept.getSaleData());
        assertTrue(tables(kept.getSaleData()).containsKey("payment_item"));
    }

    @Test
    public void changeRechargeSendsTheChangeInWholeFen() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/payment-member", "181");
        OrderAllPaymentAct pay = memberPays();
        // No wallet payment here: 4.45 − 3.30 = 1.15 change, and those cents must reach the server
        // exactly.
        cash(pay, "4.45");
        assertEquals("1.15", amount(pay, R.id.ttv_change_price));
        pay.findViewById(R.id.btn_pay_complete).performClick();
        assertEquals("是否找零充值？\n1.15元", Pos.confirm());
        Pos.await(() -> backend.last("/pos/increaseBalance") != null);
        Backend.Request recharge = backend.last("/pos/increaseBalance");
        // 1.15 must go out as the whole number of fen, fee=115.
        assertTrue(recharge.body, URLDecoder.decode(recharge.body, "UTF-8").startsWith("fee=115&"));
    }

    @Test
    public void memberWhoDeclinesTheChangeRechargeCompletesOnTheNextPress() throws Exception {
        Pos.open("src/test/resources/cloudpos/payment-member", "191");
        OrderAllPaymentAct pay = memberPays();
        cash(pay, "5");
        pay.findViewById(R.id.btn_pay_complete).performClick();
        // The recharge question is only read, not answered, so the dialog stays up for the decline
        // below.
        assertEquals("是否找零充值？\n1.70元", Pos.shownMessage());
        // Declining keeps the 1.70 as change; the sale is then completed by the next press.
        ShadowDialog.getLatestDialog().findViewById(R.id.wu_alert_negative).performClick();

        int queued = PutSaleTempCache.getInstance().findAll().size();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        pay.findViewById(R.id.btn_pay_complete).performClick();
        Pos.await(() -> PutSaleTempCache.getInstance().findAll().size() > queued);
        // The completing press adds exactly one row, so the sale is not queued twice.
        assertEquals(queued + 1, PutSaleTempCache.getInstance().findAll().size());
        JSONArray payment = tables(PutSaleTempCache.getInstance().findAll().get(queued).getSaleData()).get("payment");
        Map<Integer, Double> payments = new HashMap<>();
        for (int i = 0; i < payment.length(); i++) {
            payments.put(payment.getJSONObject(i).getInt("ps_id"), payment.getJSONObject(i).getDouble("payment_amt"));
        }
        // Without the recharge the change is still paid out: 5 − 3.30 leaves a ps_id 14 row of
        // −1.70.
        assertEquals(-1.7, payments.get(14), 0.001);
    }

    /**
     * Enters a cash amount on the on-screen keyboard of the cash input fragment, one key press at
     * a time, as a cashier would.
     */
    private static void cash(OrderAllPaymentAct pay, String amount) {
        pay.findViewById(R.id.btn_pay_cash).performClick();
        Pos.await(() -> pay.getSupportFragmentManager().findFragmentByTag("CashInputFragment") != null);
        KeyboardView keyboard = pay.getSupportFragmentManager().findFragmentByTag("CashInputFragment").getView()
                .findViewById(R.id.keyboard_view);
        // The listener getter of KeyboardView is not public, hence the reflective call; keys are
        // then fed straight to the listener.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        // Four deletes clear up to four characters already in the field before the amount is
        // typed.
        for (int i = 0; i < 4; i++) {
            keys.onKey(Keyboard.KEYCODE_DELETE, null);
        }
        // Each character is passed as its own key code, so '5' and '.' arrive as their char
        // values.
        for (char c : amount.toCharArray()) {
            keys.onKey(c, null);
        }
        keys.onKey(Keyboard.KEYCODE_DONE, null);
        // The supplier is already true, so the wait loop is skipped and the main looper is idled
        // once, running whatever DONE posted.
        Pos.await(() -> true);
    }

    /**
     * Reads the right-hand text of a ThreeParagraphView row, where the screen shows the amount.
     */
    private static String amount(OrderAllPaymentAct pay, int id) {
        return ((ThreeParagraphView) pay.findViewById(id)).mTextRight.getText().toString();
    }

    /** The signature covers exactly the fields sent, in their order, after the secret. */
    private static void assertSigned(Backend.Request request) throws Exception {
        // S1 is the member-signing secret that Pos.open sets. The body is URL-decoded so the hash
        // covers the plain form, e.g. signSecret=S1&fee=200&….
        assertEquals(MD5Coded.encode("signSecret=S1&" + URLDecoder.decode(request.body, "UTF-8")), request.header("signature"));
    }

    /**
     * Maps each recordList entry's tableName to its rowList; if a table name repeats, only its
     * last rows are kept.
     */
    private static Map<String, JSONArray> tables(String body) throws Exception {
        Map<String, JSONArray> tables = new HashMap<>();
        JSONArray list = new JSONObject(body).getJSONArray("recordList");
        for (int i = 0; i < list.length(); i++) {
            tables.put(list.getJSONObject(i).getString("tableName"), list.getJSONObject(i).getJSONArray("rowList"));
        }
        return tables;
    }
}
