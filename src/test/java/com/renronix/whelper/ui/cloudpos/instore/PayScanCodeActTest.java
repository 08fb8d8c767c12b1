/*
 * Exercises scan-code payment from the payment screen. A customer code handed to PayScanCodeAct
 * leads to a confirm request, then to status queries until the payment is settled, or to a cancel
 * when it is refused. Each test starts from payScreen, which stores a pay-code rule and presses
 * the scan-pay button on a one-item sale. The recorded request bodies are parsed as JSON to check
 * the ids sent. The pending case reads the activity's private handler to see that the next query
 * is scheduled for later rather than sent at once.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.entity.cloudpos.init.KeyBean;
import com.renronix.whelper.ui.cloudpos.config.SaleDataHelper;
import com.renronix.widgets.ThreeParagraphView;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.Backend;

/** Scan-code payment — sign in the till, confirm, poll while paying, cancel when refused. */
@RunWith(RobolectricTestRunner.class)
public class PayScanCodeActTest {

    /**
     * The code is 28 followed by 16 digits, matching the rule payScreen saves for psId 6.
     */
    private static final String CODE = "281234567890123456";

    @Test
    public void customerCodePaysAfterPolling() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/scanpay", "121");
        OrderAllPaymentAct pay = payScreen();
        PayScanCodeAct scanPay = Pos.next(pay, PayScanCodeAct.class);
        // handleResult takes the code as if the camera had read it.
        scanPay.handleResult(CODE);
        Pos.await(scanPay::isFinishing);

        // The confirm carries the till's work id, the psId the code matched and the amount due.
        JSONObject confirm = new JSONObject(backend.last("/transClient/confirm").body);
        assertEquals("W1", confirm.getString("workGuid"));
        assertEquals("6", confirm.getString("posPSID"));
        assertEquals("3.50", confirm.getString("payAmt"));
        assertEquals(CODE, new JSONObject(backend.last("/transClient/query").body).getString("dynamicID"));
        // Hands the finished screen's result back to the payment screen, which then counts 3.50 as
        // paid.
        Pos.back(pay, scanPay);
        assertEquals("3.50", ((ThreeParagraphView) pay.findViewById(R.id.ttv_paid_price)).mTextRight.getText().toString());
        RecyclerView details = pay.findViewById(R.id.rv_pay_detail);
        // Under the test runner the list has no size, and so no rows, until it is measured and
        // laid out.
        details.measure(0, 0);
        details.layout(0, 0, 1080, 1920);
        // The detail row starts with the description of pay type 6 from Pos.open, followed by the
        // customer code.
        assertEquals("微信-" + CODE + "/T1-P1", ((android.widget.TextView) details.findViewById(R.id.tv_order_type)).getText().toString());
    }

    @Test
    public void refusedPaymentIsCancelledForTheSameSale() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/scanpay-cancel", "131");
        PayScanCodeAct scanPay = Pos.next(payScreen(), PayScanCodeAct.class);
        scanPay.handleResult(CODE);
        // The refused payment ends with a cancellation message rather than a query.
        Pos.await(() -> "支付已取消".equals(Pos.shownMessage()));
        JSONObject cancel = new JSONObject(backend.last("/transClient/cancel").body);
        // The cancel names the same saleID the confirm used, so that payment is the one undone.
        assertEquals(new JSONObject(backend.last("/transClient/confirm").body).getString("saleID"), cancel.getString("saleID"));
        assertEquals("W1", cancel.getString("workGuid"));
        assertEquals("CC1", cancel.getString("clientCode"));
        // A refused confirm is never followed by a status query.
        assertNull(backend.last("/transClient/query"));
    }

    @Test
    public void aPendingPaymentIsAskedAgainASecondLater() throws Exception {
        Backend backend = Pos.open("src/test/resources/cloudpos/scanpay-pending", "141");
        PayScanCodeAct scanPay = Pos.next(payScreen(), PayScanCodeAct.class);
        scanPay.handleResult(CODE);
        // The activity's private handler is read so the test can see a query scheduled for later.
        Field field = PayScanCodeAct.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler loop = (Handler) field.get(scanPay);
        // the customer is still confirming: the next query waits, not all five at once and then the give-up dialog
        Pos.await(() -> loop.hasMessages(21) || "放弃支付？".equals(Pos.shownMessage()));
        // Only one query may have gone out by now; the second waits on the delayed message.
        assertEquals(1, queries(backend));
        // Advancing the main looper by one second releases the delayed message, and with it the
        // second query.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Pos.await(() -> queries(backend) == 2);
        assertEquals(2, queries(backend));
    }

    /**
     * Counts the status queries the backend has recorded so far.
     */
    private static long queries(Backend backend) {
        return backend.requests().stream().filter(r -> r.path.endsWith("/transClient/query")).count();
    }

    /** A one-item sale at the payment screen, its scan-pay button pressed. */
    private static OrderAllPaymentAct payScreen() {
        // the pay-code rule the till keeps: codes of 28 and 16 digits are psId 6
        SaleDataHelper.saveKeyBeans(Collections.singletonList(new KeyBean("6", "28\\d{16}")));
        GoodsListMainAct cart = Robolectric.buildActivity(GoodsListMainAct.class).setup().get();
        Pos.scan(cart, "6901234567892");
        cart.findViewById(R.id.btn_sumbit).performClick();
        OrderAllPaymentAct pay = Pos.next(cart, OrderAllPaymentAct.class);
        // Pressing scan-pay starts PayScanCodeAct, which each test then picks up with Pos.next.
        pay.findViewById(R.id.btn_pay_scan).performClick();
        return pay;
    }
}
