package com.wm.wmcommon.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.widgets.ClearEditText;
import com.wm.wmcommon.R;
import com.wm.wmcommon.WmTests;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.ui.common.CommonWebViewAct;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.wm.wmcommon.util.ConHttpCallBack;
import com.wm.wmcommon.util.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** A yearly contract picked from a list: its annexes, bills, log, approval and rejection. */
@RunWith(RobolectricTestRunner.class)
public class ContractAnnexTest {

    /**
     * Looks the id up under the given root, so it works for a single row's view as well as a whole
     * window; the cast fails if the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns -1 while the list has no adapter yet, so a wait on a row count keeps looping instead
     * of failing on null; the cast assumes every list here uses an LBaseAdapter.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((LBaseAdapter<?>) list.getAdapter()).getDataSize();
    }

    /** The contract a list row leaves in Hawk (ContractYearFra, ContractMessageFra). */
    private static Backend pick(String dataDir) {
        // The backend is started before the contract is stored, so the screen opened next reaches
        // it from its very first request.
        Backend backend = WmTests.start(dataDir);
        ContractPending pending = new ContractPending();
        pending.setContractId("C1");
        pending.setContractNo("NC-001");
        // Id, number and this status are what the detail query asserted in the first test is
        // expected to carry; operateStatus is not part of it.
        pending.setContractStatus("2");
        pending.setOperateStatus("1");
        // The screens under test read the picked contract from this Hawk key, which is why open
        // can pass a null intent.
        Hawk.put(ContractYearFra.CONTRACT_YEAR, pending);
        return backend;
    }

    /**
     * setup takes the screen through create, start and resume, so its first requests are already
     * sent when this returns; a null intent gives a default launch.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Each call takes one started intent off the shadow's queue, so calling it right after each
     * click pairs that click with the screen it opened; it returns null once the queue is empty.
     */
    private static Intent next(Activity act) {
        return shadowOf(act).getNextStartedActivity();
    }

    /** One row per annex the contract has, each opening its H5 page; the bottom bar approves. */
    @Test
    public void annexesOpenTheirPagesAndTheContractIsConfirmed() throws Exception {
        Backend backend = pick("annex");
        ContractAnnexAct act = open(ContractAnnexAct.class, null);
        RecyclerView list = act.findViewById(R.id.common_recyclerview);
        // Six rows is the annex count in the "annex" data dir's reply; waiting on the count
        // instead of a fixed delay covers replies that arrive on other threads.
        WmTests.waitUntil(() -> rows(list) == 6);
        assertEquals("{\"contractId\":\"C1\",\"contractNo\":\"NC-001\",\"contractStatus\":\"2\"}",
                new JSONObject(backend.last("/cxContract/findAnnualContractDetail").body).toString());
        // The bottom bar with approve and reject is expected to be visible for this contract.
        assertEquals(View.VISIBLE, act.findViewById(R.id.codn_bottom_lay).getVisibility());

        // Row 0 is expected to open the web screen with id C1 put into the annex URL and an empty
        // old id.
        WmTests.clickRow(list, 0);
        Intent page = next(act);
        assertEquals(CommonWebViewAct.class.getName(), page.getComponent().getClassName());
        assertEquals("https://contract.shop.example/cx/phoneContractDetail/index.html#!/BasicCompensation&id=C1&oldId=",
                page.getStringExtra("tag_url"));
        assertEquals("供应商基本信息", page.getStringExtra("tag_title"));
        // Row 4 is the bill row, titled as asserted next, and opens ContractCostAct instead of a
        // web page; row 5 opens the log.
        WmTests.clickRow(list, 4);
        assertEquals("费单", text(list.findViewHolderForAdapterPosition(4).itemView, R.id.cona_title));
        assertEquals(ContractCostAct.class.getName(), next(act).getComponent().getClassName());
        WmTests.clickRow(list, 5);
        assertEquals(ContractLogAct.class.getName(), next(act).getComponent().getClassName());
        // The reject button opens its own screen, where the reason is typed.
        act.findViewById(R.id.codn_reject).performClick();
        assertEquals(ContractRejectAct.class.getName(), next(act).getComponent().getClassName());

        // Approval asks for confirmation first; only the positive button sends the request, and
        // the screen is expected to finish once the reply is in.
        act.findViewById(R.id.codn_queren).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.renronix.lib.R.id.wu_alert_positive).performClick();
        WmTests.waitUntil(act::isFinishing);
        JSONObject sent = new JSONObject(backend.last("/cxContract/approveAnnualContract").body);
        assertEquals("C1", sent.getString("contractId"));
        // Approval sends an empty reason, while rejection sends the typed one.
        assertEquals("", sent.getString("reason"));
    }

    /** The bills of the contract, the date shown once per day; a bill opens its H5 page. */
    @Test
    public void serviceFeeBills() throws Exception {
        Backend backend = pick("annex");
        // The template has two %s slots, which the screen fills with the bill id and the old id;
        // the test builds its expected URL from the same template.
        String url = "https://contract.shop.example/cx/phoneContractDetail/index.html#!/PromotionAgreement&id=%s&oldId=%s";
        ContractCostAct act = open(ContractCostAct.class, new Intent().putExtra("url", url));
        RecyclerView list = act.findViewById(R.id.common_recyclerview);
        // Three bills in the "annex" data dir's reply.
        WmTests.waitUntil(() -> rows(list) == 3);
        JSONObject query = new JSONObject(backend.last("/cxContract/findAnnualContractBillList").body);
        assertEquals("C1", query.getString("contractId"));
        // The bill list's query starts at page 1.
        assertEquals(1, query.getInt("pageNo"));

        // The click also forces a layout pass, so rows 0 to 2 are bound before their views are
        // read below.
        WmTests.clickRow(list, 1);
        // Rows 0 and 2 show a date while row 1 hides it: the date appears only on the first bill
        // of a day, so in this data bills 0 and 1 share a day and bill 2 starts a new one.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.conf_time).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.conf_time).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.conf_time).getVisibility());
        assertEquals("费单金额：¥50.00", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.conf_money));
        Intent page = next(act);
        // Bill b2 has no old id, so the second slot holds an empty string.
        assertEquals(String.format(url, "b2", ""), page.getStringExtra("tag_url"));
        assertEquals("费单详情", page.getStringExtra("tag_title"));
    }

    /** The operation log of the contract. */
    @Test
    public void operationLog() {
        Backend backend = pick("annex");
        ContractLogAct act = open(ContractLogAct.class, null);
        RecyclerView list = act.findViewById(R.id.common_recyclerview);
        WmTests.waitUntil(() -> rows(list) == 2);
        // The click is used here for its layout pass, so the first row's views are bound before
        // they are read.
        WmTests.clickRow(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张三", text(row, R.id.conl_title));
        assertEquals("提交审批", text(row, R.id.conl_content));
        assertEquals("请审批", text(row, R.id.cdi_common_date));
        // Only the contract id is checked, as a substring of the log query, so other fields in
        // that body are left free.
        assertTrue(backend.last("/cxContract/findAnnualContractLogList").body.contains("\"contractId\":\"C1\""));
    }

    /** No reason, no submit; the reason is counted, confirmed and sent with the contract. */
    @Test
    public void rejectWithAReason() throws Exception {
        Backend backend = pick("annex");
        ContractRejectAct act = open(ContractRejectAct.class, null);
        View submit = act.findViewById(R.id.teject_submit_btn);
        ClearEditText reason = act.findViewById(R.id.teject_content);
        // The submit button starts disabled and then follows whether the reason is empty, on every
        // change of the text.
        assertFalse(submit.isEnabled());
        reason.setText("价格有误");
        assertTrue(submit.isEnabled());
        // The counter shows the typed length over a 200 maximum: the four characters typed give
        // "4/200".
        assertEquals("4/200", text(act.getWindow().getDecorView(), R.id.teject_content_hit));
        reason.setText("");
        assertFalse(submit.isEnabled());

        reason.setText("价格有误");
        // Submitting also asks for confirmation; the positive button sends the reason along with
        // the contract number from pick.
        submit.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.renronix.lib.R.id.wu_alert_positive).performClick();
        WmTests.waitUntil(act::isFinishing);
        JSONObject sent = new JSONObject(backend.last("/cxContract/rejectedAnnualContract").body);
        assertEquals("价格有误", sent.getString("reason"));
        assertEquals("NC-001", sent.getString("contractNo"));
    }

    /** After an approval opened from a message list, the lists refresh and the next list opens. */
    @Test
    public void approvalLeadsToTheNextList() {
        pick("annex");
        // The close key holds the yearly-attention URL plus "MESSAGE_KEY2", marking the annexes as
        // opened from a message list; after approval the key is expected to be removed and the
        // pending list opened.
        Hawk.put(ContractMessageAct.CLOSE_MessageAct, URL.VC_ATTENTION_YEAR_CONTRACT + "MESSAGE_KEY2");
        // Set before approving; afterwards the test expects HTTP_ERROR to be true as well.
        Hawk.put(ConHttpCallBack.HTTP_PUT_ERROR, true);
        ContractAnnexAct act = open(ContractAnnexAct.class, null);
        act.findViewById(R.id.codn_queren).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.renronix.lib.R.id.wu_alert_positive).performClick();
        WmTests.waitUntil(act::isFinishing);

        // After approval the test expects the list refresh flag, the error flag, the close key
        // removed and two broadcasts sent.
        assertTrue(Hawk.get(ContractListAct.NEEDS_REFRESHED, false));
        assertTrue(Hawk.get(ConHttpCallBack.HTTP_ERROR, false));
        assertNull(Hawk.get(ContractMessageAct.CLOSE_MessageAct, null));
        Application app = RuntimeEnvironment.getApplication();
        // Broadcasts are read from the application's shadow, which records each intent sent, so
        // the order in which they went out is not checked.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> BaseActivity.ACTION_CONTRACT_COUNT_CHANGE.equals(i.getAction())));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> ContractMessageAct.CLOSE_MessageAct.equals(i.getAction())));
        // The pending list opens because the close key named a message list.
        assertEquals(ContractPendingAct.class.getName(), next(act).getComponent().getClassName());
    }

    /** Code 202 (approved from another account) is shown, then the same follow-up; a non-message key leads nowhere. */
    @Test
    public void approvedElsewhereIsToldThenFollowedUp() {
        // The "annex202" data dir answers the approval with code 202.
        pick("annex202");
        // A plain true instead of a message key, so no list is expected to open after the
        // follow-up.
        Hawk.put(ContractMessageAct.CLOSE_MessageAct, true);
        ContractAnnexAct act = open(ContractAnnexAct.class, null);
        act.findViewById(R.id.codn_queren).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.renronix.lib.R.id.wu_alert_positive).performClick();
        // Polls for the second dialog carrying the 202 message; the screen must still be open at
        // that point.
        WmTests.waitUntil(() -> {
            TextView msg = ShadowDialog.getLatestDialog().findViewById(com.renronix.lib.R.id.wu_alert_msg);
            return msg != null && "该合同已于另一帐号审批".equals(msg.getText().toString());
        });
        assertFalse(act.isFinishing());

        // Dismissing that message with its negative button is expected to run the usual follow-up:
        // the screen finishes and the refresh flag is set.
        ShadowDialog.getLatestDialog().findViewById(com.renronix.lib.R.id.wu_alert_negative).performClick();
        WmTests.waitUntil(act::isFinishing);
        assertTrue(Hawk.get(ContractListAct.NEEDS_REFRESHED, false));
        // Drains every started intent; none may name an explicit screen, as the close key led
        // nowhere.
        for (Intent started = next(act); started != null; started = next(act)) {
            assertNull(started.getComponent());
        }
    }

    /** The annexes rebuilt by the system (e.g. on rotation) still open the picked contract's pages. */
    @Test
    public void rebuiltAnnexesStillOpenTheContractsPages() {
        pick("annex");
        // The controller is kept so the same screen instance can be rebuilt with recreate, as the
        // system does on rotation.
        ActivityController<ContractAnnexAct> controller = Robolectric.buildActivity(ContractAnnexAct.class).setup();
        WmTests.waitUntil(() -> rows(controller.get().findViewById(R.id.common_recyclerview)) == 6);
        // The rebuilt screen also has no intent extras, so its rows and the URL checked below must
        // still resolve contract C1.
        controller.recreate();
        ContractAnnexAct act = controller.get();
        RecyclerView list = act.findViewById(R.id.common_recyclerview);
        // The rebuilt screen loads its rows again, and a row can only be clicked once they are in.
        WmTests.waitUntil(() -> rows(list) == 6);

        WmTests.clickRow(list, 0);
        assertEquals("https://contract.shop.example/cx/phoneContractDetail/index.html#!/BasicCompensation&id=C1&oldId=",
                next(act).getStringExtra("tag_url"));
    }
}
