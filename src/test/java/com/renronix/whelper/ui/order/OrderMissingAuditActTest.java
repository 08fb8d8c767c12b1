/*
 * Tests the missing-delivery audit list reached from the order menu, together with its reject
 * screen, against the audit fixtures. The first test approves one checked row and waits for the
 * list to reload. It then rejects another row and checks the reason rules and the result code. The
 * second test rebuilds the reject screen before submitting and checks the rows it sends.
 */
package com.renronix.whelper.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.renronix.whelper.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** J6 missing-delivery audit from the order menu: approve checked rows, or reject them with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderMissingAuditActTest {

    @Test
    public void approveAndRejectCheckedRows() throws Exception {
        Backend backend = Screens.start("src/test/resources/order/audit");
        OrderIndexAct index = Robolectric.buildActivity(OrderIndexAct.class).setup().get();
        Screens.click(index, "缺交审核");
        OrderMissingAuditAct audit = Screens.next(index, OrderMissingAuditAct.class);
        Screens.until(() -> Screens.texts(audit).contains("面包"));
        assertTrue(Screens.texts(audit).contains("缺交：5 箱"));
        TextView approve = audit.findViewById(R.id.iomr_order_queren);
        // Approve stays disabled while no row is checked.
        assertFalse(approve.isEnabled());

        // Clicking a row by its goods name checks it; the approval then sends only that row's
        // area, order and item numbers.
        Screens.click(audit, "纯牛奶");
        assertTrue(approve.isEnabled());
        approve.performClick();
        Screens.until(() -> backend.last("/cxOrder/approveLackOrder") != null);
        assertEquals("[{\"areaNo\":\"A1\",\"orderNo\":\"4500012\",\"itemNo\":\"10\"}]",
                new JSONObject(backend.last("/cxOrder/approveLackOrder").body).getJSONArray("lackList").toString());

        // the list reloads after the approval: its rows come back unchecked
        Screens.until(() -> backend.requests().stream().filter(r -> r.path.endsWith("/findLackUnConfirmedList")).count() == 2
                && !((CompoundButton) audit.findViewById(R.id.iomr_order_check)).isChecked());
        // The reload has cleared every check, so clicking this row leaves it as the only checked
        // one, and the rejection sends order 4500013 alone.
        Screens.click(audit, "面包");
        audit.findViewById(R.id.iomr_order_reject).performClick();
        OrderRejectAct reject = Screens.next(audit, OrderRejectAct.class);
        Screens.until(() -> Screens.texts(reject).contains("数量不符"));
        // Submitting with an empty reason shows a toast and sends nothing, which the null last
        // request confirms.
        reject.findViewById(R.id.toolbar_more).performClick();
        assertEquals("请输入审核意见", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("/cxOrder/rejectedLackOrder"));

        // a tag fills the reason; longer text is cut to 12 characters
        Screens.click(reject, "请重新核实缺交原因");
        EditText reason = reject.findViewById(R.id.teject_order);
        assertEquals("请重新核实缺交原因", reason.getText().toString());
        // The 15-character text is cut to its first 12 characters, and the counter then shows
        // 12/12.
        reason.setText("供应商整箱缺货且三天内无法补齐");
        assertEquals("供应商整箱缺货且三天内无", reason.getText().toString());
        assertEquals("12/12", ((TextView) reject.findViewById(R.id.teject_order_hit)).getText().toString());
        reject.findViewById(R.id.toolbar_more).performClick();
        // A successful submit finishes the reject screen with RESULT_OK and sends the cut reason.
        Screens.until(() -> reject.isFinishing());
        JSONObject sent = new JSONObject(backend.last("/cxOrder/rejectedLackOrder").body);
        assertEquals("供应商整箱缺货且三天内无", sent.getString("reason"));
        assertEquals("4500013", sent.getJSONArray("lackList").getJSONObject(0).getString("orderNo"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reject).getResultCode());
    }

    /** The reject screen rebuilt by the system (rotation) before it is submitted still sends the rows chosen on the audit list. */
    @Test
    public void rejectRebuiltKeepsTheChosenRows() throws Exception {
        Backend backend = Screens.start("src/test/resources/order/audit");
        OrderIndexAct index = Robolectric.buildActivity(OrderIndexAct.class).setup().get();
        Screens.click(index, "缺交审核");
        OrderMissingAuditAct audit = Screens.next(index, OrderMissingAuditAct.class);
        Screens.until(() -> Screens.texts(audit).contains("面包"));
        Screens.click(audit, "面包");
        audit.findViewById(R.id.iomr_order_reject).performClick();
        // The reject screen is built from the intent the audit list started, then recreated, so
        // what it sends must not depend on anything kept only in the first instance.
        ActivityController<OrderRejectAct> controller = Robolectric.buildActivity(OrderRejectAct.class, Screens.started(audit)).setup();
        controller.recreate();
        OrderRejectAct reject = controller.get();

        ((EditText) reject.findViewById(R.id.teject_order)).setText("数量不符");
        reject.findViewById(R.id.toolbar_more).performClick();
        Screens.until(() -> reject.isFinishing());
        JSONObject sent = new JSONObject(backend.last("/cxOrder/rejectedLackOrder").body);
        // Only the row checked on the list is sent, with its area, order and item numbers.
        assertEquals("[{\"areaNo\":\"A1\",\"orderNo\":\"4500013\",\"itemNo\":\"20\"}]", sent.getJSONArray("lackList").toString());
    }
}
