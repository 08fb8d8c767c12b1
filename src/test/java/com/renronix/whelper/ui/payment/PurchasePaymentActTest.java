/*
 * Tests the purchase advance-payment screens with a Backend serving src/test/resources/payment and
 * a login stored by Shell.storeLogin before each screen opens. Each next screen is built by open()
 * from the Intent the previous one started, and Shell.await waits for answers. Tab lists are found
 * by the pageTag argument of their PurchasePaymentFra. The tests cover a 2005 message that selects
 * the rejected tab and rejects with a reason, a filtered query, an approval with an empty reason,
 * and a recreated result screen that queries again with its filter.
 */
package com.renronix.whelper.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** Job: purchase advance payments (message 2004/2005, menu 29): counted tabs, detail, reject with a reason or approve; filter and query. */
@RunWith(RobolectricTestRunner.class)
public class PurchasePaymentActTest {

    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setClass rewrites the given Intent's component to cls and returns it, so Intents taken
        // from started activities can be built directly.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The list of the tab with the page tag ("" on the query result screen). */
    private static ViewGroup list(FragmentActivity act, String pageTag) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // Each list fragment carries a pageTag argument; the result screen's single list uses
            // "".
            if (f instanceof PurchasePaymentFra && pageTag.equals(f.getArguments().getString("pageTag"))) {
                return f.getView().findViewById(R.id.common_recyclerview);
            }
        }
        // Fails the test rather than returning null when no fragment has that tag.
        throw new AssertionError("no list " + pageTag);
    }

    @Test
    public void rejectedMessageOpensItsTabAndThePaymentIsRejectedWithAReason() {
        Backend backend = Backend.start("src/test/resources/payment");
        Shell.storeLogin();
        // MenuCommonAct, message item 2005
        PurchasePaymentAct act = open(PurchasePaymentAct.class, new Intent().putExtra("type", "2005"));
        TabLayout tabs = act.findViewById(R.id.common_tab_layout);
        Shell.await(() -> Screens.texts(tabs).contains("已驳回(1)"));
        // The tab texts are joined with "|", each followed by one, giving three tabs with their
        // counts.
        assertEquals("待审批(3)|已驳回(1)|已审批(120)|", Screens.texts(tabs));
        // Message type 2005 selects the second tab, index 1, "已驳回".
        assertEquals(1, tabs.getSelectedTabPosition());
        Shell.await(() -> backend.last("/cxAccount/findPurchaseAdvancePaymentList") != null);
        // The list request body carries a pageTag key.
        assertTrue(backend.last("/cxAccount/findPurchaseAdvancePaymentList").body.contains("\"pageTag\""));

        // The rows come from the list of the fragment whose pageTag is "2".
        ViewGroup rows = list(act, "2");
        Shell.await(() -> Shell.withText(Shell.layout(rows), "YF20260301") != null);
        Shell.clickRow(rows, "YF20260301");
        // Shell.started gives the Intent the list row started for the detail class; it is reused
        // in the result delivery below.
        Intent detail = Shell.started(act, PurchaseInfoAct.class.getName());
        PurchaseInfoAct info = open(PurchaseInfoAct.class, detail);
        ViewGroup goods = info.findViewById(R.id.common_recyclerview);
        Shell.await(() -> Screens.texts(Shell.layout(goods)).contains("苹果"));
        // The goods rows' texts come as one string, each text followed by "|", so the checks below
        // match whole fields.
        String shown = Screens.texts(goods);
        // stock and gross-profit amount from their own fields, not the quantity
        assertTrue(shown, shown.contains("数量：40|") && shown.contains("系统库存：7|") && shown.contains("预估毛利额：860.5|"));
        assertTrue(shown, shown.contains("SH001|订单|") && shown.contains("王强|提交|"));

        info.findViewById(R.id.api_reject).performClick();
        PurchaseRejectAct reject = open(PurchaseRejectAct.class, Shell.started(info, PurchaseRejectAct.class.getName()));
        // Reject and approve share PurchaseRejectAct; only its title tells which button opened it.
        assertEquals("驳回理由", Shell.text(reject, R.id.toolbar_title));
        ((EditText) reject.findViewById(R.id.teject_content)).setText("价格偏高");
        reject.findViewById(R.id.teject_submit_btn).performClick();
        Shell.await(reject::isFinishing);
        String body = backend.last("/cxAccount/rejectedPurchaseAdvancePayment").body;
        // The reject body carries the detail's paymentId P77 and the typed reason.
        assertTrue(body, body.contains("\"paymentId\":\"P77\"") && body.contains("\"reason\":\"价格偏高\""));
        // The result is delivered by hand with the detail Intent retargeted at PurchaseRejectAct;
        // RESULT_OK must make the detail screen finish.
        shadowOf(info).receiveResult(detail.setClass(info, PurchaseRejectAct.class), Activity.RESULT_OK, null);
        assertTrue(info.isFinishing());
    }

    @Test
    public void filterForAllStatusesQueriesEachStatus() {
        Backend backend = Backend.start("src/test/resources/payment");
        Shell.storeLogin();
        PurchasePaymentAct act = open(PurchasePaymentAct.class, new Intent().putExtra("type", ""));
        // The more button on the list screen starts the filter screen.
        act.findViewById(R.id.toolbar_more).performClick();
        PurchaseFilterAct filter = open(PurchaseFilterAct.class, Shell.started(act, PurchaseFilterAct.class.getName()));
        // the statuses have come when the loading dialog is gone
        Shell.await(() -> backend.last("/cxAccount/getPurchaseAdvancePaymentStatus") != null && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) filter.findViewById(R.id.apf_num)).setText("YF2026");
        // The filter's more button starts the result screen with the entered filter.
        filter.findViewById(R.id.toolbar_more).performClick();

        PurchaseResultAct result = open(PurchaseResultAct.class, Shell.started(filter, PurchaseResultAct.class.getName()));
        ViewGroup rows = list(result, "");
        Shell.await(() -> Shell.withText(Shell.layout(rows), "YF20260301") != null);
        String body = backend.last("/cxAccount/queryPurchaseAdvancePaymentList").body;
        // With no status picked, the query sends both statuses "1" and "2", the typed paymentNo
        // and an empty pageTag.
        assertTrue(body, body.contains("\"paymentNo\":\"YF2026\"") && body.contains("\"paymentStatus\":[\"1\",\"2\"]")
                && body.contains("\"pageTag\":\"\""));
        result.findViewById(R.id.toolbar_more).performClick();
        // The result screen's more button sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
    }

    @Test
    public void aPaymentIsApprovedWithoutAComment() {
        Backend backend = Backend.start("src/test/resources/payment");
        Shell.storeLogin();
        // The detail screen is opened straight from its two extras, with no list before it.
        Intent detail = new Intent().putExtra("paymentId", "P77").putExtra("formType", "1");
        PurchaseInfoAct info = open(PurchaseInfoAct.class, detail);
        // The approve button is enabled only once the detail has loaded.
        Shell.await(() -> info.findViewById(R.id.api_queren).isEnabled());
        info.findViewById(R.id.api_queren).performClick();
        PurchaseRejectAct approve = open(PurchaseRejectAct.class, Shell.started(info, PurchaseRejectAct.class.getName()));
        assertEquals("审批通过", Shell.text(approve, R.id.toolbar_title));
        approve.findViewById(R.id.teject_submit_btn).performClick();
        Shell.await(approve::isFinishing);
        String body = backend.last("/cxAccount/approvePurchaseAdvancePayment").body;
        // Approval sends the same paymentId with an empty reason, and no reject request is made.
        assertTrue(body, body.contains("\"paymentId\":\"P77\"") && body.contains("\"reason\":\"\""));
        assertEquals(null, backend.last("/cxAccount/rejectedPurchaseAdvancePayment"));
    }

    /** A query result screen rebuilt by the system (e.g. on rotation) still queries with the entered filter. */
    @Test
    public void aRebuiltResultScreenKeepsTheFilter() {
        Backend backend = Backend.start("src/test/resources/payment");
        Shell.storeLogin();
        PurchaseFilterAct filter = open(PurchaseFilterAct.class, new Intent());
        Shell.await(() -> backend.last("/cxAccount/getPurchaseAdvancePaymentStatus") != null && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) filter.findViewById(R.id.apf_card)).setText("S01");
        filter.findViewById(R.id.toolbar_more).performClick();
        Intent started = Shell.started(filter, PurchaseResultAct.class.getName());
        ActivityController<PurchaseResultAct> result = Robolectric.buildActivity(PurchaseResultAct.class, started).setup();
        Shell.await(() -> Shell.withText(Shell.layout(list(result.get(), "")), "YF20260301") != null);

        // The request count before recreation lets the skip() below look only at requests sent by
        // the rebuilt screen.
        int before = backend.requests().size();
        result.recreate();
        // endsWith "PurchaseAdvancePaymentList" matches both the find and the query paths, so the
        // next check requires the query path and the card number S01.
        Shell.await(() -> backend.requests().stream().skip(before).anyMatch(r -> r.path.endsWith("PurchaseAdvancePaymentList")));
        Backend.Request sent = backend.requests().stream().skip(before).filter(r -> r.path.endsWith("PurchaseAdvancePaymentList")).findFirst().get();
        assertTrue(sent.path + " " + sent.body, sent.path.endsWith("/queryPurchaseAdvancePaymentList") && sent.body.contains("\"supplierCardNo\":\"S01\""));
    }
}
