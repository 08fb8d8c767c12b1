/*
 * Tests the fee bill screens against a backend served from the free/bills resource directory,
 * after a store login and a stored user name. An index opened from a menu item shows counters;
 * tapping a row opens FreeAct with tabbed lists, whose rows open FreeDetailAct or
 * FreePcdDetailAct. An approve or reject opens FeedbackAct for a result, and the test delivers
 * that result back by hand. The filter screens open a single filtered FreeAct page. The helpers
 * hold the shared steps: opening, following started activities, picking from pickers, and reading
 * the recorded requests.
 */
package com.renronix.whelper.ui.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.ui.common.FeedbackAct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.Backend;

/** J1 fee bills from module 52 / message 2009: index counters, tabbed lists, filters, detail, audits, PCD web page. */
@RunWith(RobolectricTestRunner.class)
public class FreeBillsTest {

    /**
     * Set in setUp for each test. distributionLoadsTheFollowingPages replaces it with a backend
     * from another directory.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start("src/test/resources/free/bills");
        Shell.storeLogin();
        // This stored name is the userName that audit requests must send.
        Hawk.put("LOGIN_USER_NAME", "张伟");
    }

    /** FreeIndexAct as ModuleRouteTable opens module 52. */
    private FreeIndexAct index() {
        // The menu cell with id 52 is the only extra the index gets here.
        MenuInfoBean cell = new Gson().fromJson("{\"id\":\"52\",\"menuName\":\"费单管理\"}", MenuInfoBean.class);
        return index(new Intent(RuntimeEnvironment.getApplication(), FreeIndexAct.class).putExtra("MenuItem", cell));
    }

    /** As MenuCommonAct's message 2009 (费用合并) or ModuleRouteTable's module 52 opens it. */
    private FreeIndexAct index(Intent intent) {
        FreeIndexAct index = Robolectric.buildActivity(FreeIndexAct.class, intent).setup().get();
        // The counters come from a request, so index() returns only once the first counter is
        // shown.
        Shell.await(() -> index.findViewById(R.id.iv_num1).isShown());
        return index;
    }

    private static Activity tap(Activity act, String label) {
        ((View) Shell.withText(act.getWindow().getDecorView(), label).getParent()).performClick();
        return Shell.follow(act);
    }

    /** The list of the first page (fee or PCD fragment) of FreeAct. */
    private static RecyclerView list(FragmentActivity act) {
        // Returns the list of the first fragment that has a view and a class package ending in
        // "free". Fails if no such page exists yet.
        for (Fragment page : act.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && page.getClass().getPackage().getName().endsWith("free")) {
                return page.getView().findViewById(R.id.common_recyclerview);
            }
        }
        throw new AssertionError("no list page");
    }

    /** The FeedbackAct the screen opened for its result (the permission requests left aside). */
    private static Intent feedbackRequest(Activity act) {
        // Skips queued start-for-result Intents that are not for FeedbackAct, including ones with
        // no component. If none is for FeedbackAct, the queue runs out and the call fails.
        Intent intent;
        do {
            intent = shadowOf(act).getNextStartedActivityForResult().intent;
        } while (intent.getComponent() == null || !FeedbackAct.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Picks the first item of the picker the field opens (tapped again until its options have arrived). */
    private static void choose(FragmentActivity act, int id, String tag) {
        // Options load asynchronously, so the field is clicked again while no picker with that tag
        // exists, idling after each click. Then the picker's confirm is pressed.
        Shell.await(() -> {
            if (act.getSupportFragmentManager().findFragmentByTag(tag) == null) act.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
            return act.getSupportFragmentManager().findFragmentByTag(tag) != null;
        });
        act.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.choose_confirm).performClick();
    }

    private JSONObject sent(String path) throws Exception {
        return new JSONObject(backend.last(path).body);
    }

    /**
     * Counts recorded requests by path suffix, so reloads can be told apart from the first load.
     */
    private long count(String path) {
        return backend.requests().stream().filter(r -> r.path.endsWith(path)).count();
    }

    /**
     * Fills in the opinion, submits and waits for the form to finish. The form is returned so its
     * Intent can be sent back as the result.
     */
    private static FeedbackAct feedback(Intent opened, String opinion) {
        FeedbackAct form = Robolectric.buildActivity(FeedbackAct.class, opened).setup().get();
        ((EditText) form.findViewById(R.id.teject_content)).setText(opinion);
        form.findViewById(R.id.teject_submit_btn).performClick();
        Shell.await(form::isFinishing);
        return form;
    }

    @Test
    public void indexCountersOpenTheTabbedFeeList() {
        FreeIndexAct index = index();
        // The first counter is 3, the second is hidden, and the third is capped at 99+.
        assertEquals("3", Shell.text(index, R.id.iv_num1));
        assertFalse(index.findViewById(R.id.iv_num2).isShown());
        assertEquals("99+", Shell.text(index, R.id.iv_num3));

        // The screen title is the tapped row's label with 管理 appended.
        FreeAct bills = (FreeAct) tap(index, "采购-招商费单");
        assertEquals("采购-招商费单管理", Shell.text(bills, R.id.toolbar_title));
        RecyclerView list = list(bills);
        Shell.await(() -> Shell.withText(Shell.layout(list), "鲜丰食品-V1001") != null);
        View decor = bills.getWindow().getDecorView();
        assertNotNull(Shell.withText(decor, "待审批(4)"));
        assertNotNull(Shell.withText(decor, "已生效"));
        assertNotNull(Shell.withText(list, "进场费(华东)"));
        assertNotNull(Shell.withText(list, "2020.06.01"));
        assertNotNull(Shell.withText(list, "￥1234.50"));
        // The first load of this list asks for tab type 1, merchants 1 and page 1.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("/fee/list")
                && r.query.contains("tabType=1") && r.query.contains("merchants=1") && r.query.contains("pageNo=1")));

        Shell.clickRow(list, "鲜丰食品-V1001");
        // A row click starts FreeDetailAct with the bill id as an int extra (12).
        assertEquals(12, Shell.started(bills, FreeDetailAct.class.getName()).getIntExtra("id", 0));
    }

    @Test
    public void filterOpensOneFilteredPage() {
        FreeAct bills = (FreeAct) tap(index(), "采购-日常费单");
        bills.findViewById(R.id.toolbar_more).performClick();
        FreeFilterAct filter = (FreeFilterAct) Shell.follow(bills);
        // Both option lists must have been requested before the pickers can show choices.
        Shell.await(() -> backend.last("/wmapp-server/fee/options") != null && backend.last("/wmapp-server/fee/puunits") != null);
        choose(filter, R.id.aff_fee_type, "feeTypes");
        assertEquals("进场费", Shell.text(filter, R.id.aff_fee_type));
        choose(filter, R.id.aff_fee_pu, "pu");
        choose(filter, R.id.aff_fee_uk, "puunit");
        // The pu pick comes before the puunit pick, and the field then shows the first unit.
        assertEquals("乳品课", Shell.text(filter, R.id.aff_fee_uk));
        ((EditText) filter.findViewById(R.id.aff_card_no)).setText("V1001");
        filter.findViewById(R.id.view_select).performClick();

        FreeAct found = (FreeAct) Shell.follow(filter);
        assertFalse(found.findViewById(R.id.common_tab_layout).isShown());
        Shell.await(() -> Shell.withText(Shell.layout(list(found)), "鲜丰食品-V1001") != null);
        String query = backend.last("/wmapp-server/fee/list").query;
        // The filter sends one feeType instead of a feeTypes list, the picked codes, and the card
        // number as supplierCode. merchants=2 for this list, against 1 for the first list.
        assertTrue(query, query.contains("feeType=F01") && !query.contains("feeTypes") && query.contains("pu=P1")
                && query.contains("puunit=U11") && query.contains("supplierCode=V1001") && query.contains("merchants=2"));
        // The filtered page hides the tabs and gives toolbar_more no listener, so a filter cannot
        // be opened from a filtered page.
        assertFalse(found.findViewById(R.id.toolbar_more).hasOnClickListeners());
    }

    @Test
    public void detailShowsTheBillApprovesAndListsTheShops() throws Exception {
        FreeDetailAct detail = Robolectric.buildActivity(FreeDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeDetailAct.class).putExtra("id", 12)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.common_recyclerview);
        // Both the row content and the approval bar arrive asynchronously, so the test waits for
        // each.
        Shell.await(() -> Shell.withText(Shell.layout(rows), "基本信息") != null && detail.findViewById(R.id.view_app_layout).isShown());
        // The date is the second child of the tfdt_date group.
        assertEquals("2020.06.01", Shell.text(((ViewGroup) rows.getChildAt(1).findViewById(R.id.tfdt_date)).getChildAt(1)));
        assertNotNull(Shell.withText(rows, "1234.50"));
        assertNotNull(Shell.withText(rows, "待审批"));

        detail.findViewById(R.id.view_approved).performClick();
        Intent opened = feedbackRequest(detail);
        FeedbackAct form = feedback(opened, "同意");
        // Approving sends isAgree 1, the stored user name, the bill id in ids and the typed
        // opinion.
        JSONObject body = sent("/app-server/fee/audit");
        assertEquals(1, body.getInt("isAgree"));
        assertEquals("张伟", body.getString("userName"));
        assertEquals(12, body.getJSONArray("ids").getInt(0));
        assertEquals("同意", body.getString("opinion"));
        shadowOf(detail).receiveResult(opened, Activity.RESULT_OK, form.getIntent());
        // An OK result makes the detail load the bill again, so its detail path is requested
        // twice.
        Shell.await(() -> count("/app-server/fee/12") == 2);

        Shell.clickRow(rows, "门店商品分配明细");
        // The shop distribution row opens FreeDistributionAct, which loads its goods list.
        FreeDistributionAct shops = (FreeDistributionAct) Shell.follow(detail);
        RecyclerView goods = shops.findViewById(R.id.common_recyclerview);
        Shell.await(() -> Shell.withText(Shell.layout(goods), "徐汇店(S01)") != null);
        assertNotNull(Shell.withText(goods, "纯牛奶"));
        assertNotNull(Shell.withText(goods, "200.00"));
    }

    /** Every page a WebView is asked to load (the base screen's later loadUrl(null) is a no-op on devices, not in ShadowWebView). */
    @Implements(WebView.class)
    public static class Loads extends ShadowWebView {
        /**
         * Records every URL passed to loadUrl, in order, then calls the default shadow behaviour
         * so the WebView acts as it normally would.
         */
        static final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            super.loadUrl(url);
        }
    }

    @Test
    @Config(shadows = Loads.class)
    public void pcdBillOpensTheWebPageAndRejectNeedsAReason() throws Exception {
        FreeAct bills = (FreeAct) tap(index(), "PCD费单");
        RecyclerView list = list(bills);
        // The tab titles carry their counts, and the list rows arrive after them.
        Shell.await(() -> Shell.withText(bills.getWindow().getDecorView(), "已生效(5)") != null
                && Shell.withText(Shell.layout(list), "PCD分类:促销位(华东)") != null);
        assertNotNull(Shell.withText(bills.getWindow().getDecorView(), "待审批(2)"));
        assertNotNull(Shell.withText(list, "全年固定"));
        // The PCD list pages with pagedParam.pageNum instead of the pageNo used by the fee list.
        assertTrue(backend.last("/app-server/fee/pcd/list").query.contains("pagedParam.pageNum=1"));

        Shell.clickRow(list, "PCD分类:促销位(华东)");
        FreePcdDetailAct page = (FreePcdDetailAct) Shell.follow(bills);
        // The detail page loads a URL built from the tapped row's invoice number, PCD-88.
        assertTrue(Loads.urls.contains("http://pcd.example/html/#full/pcdPages/invoicesDetailMobile:invoiceNo=PCD-88"));
        assertTrue(page.findViewById(R.id.view_app_layout).isShown());

        page.findViewById(R.id.view_reject).performClick();
        Intent opened = feedbackRequest(page);
        FeedbackAct form = Robolectric.buildActivity(FeedbackAct.class, opened).setup().get();
        // Submit stays disabled until a reason is typed, so a reject cannot be sent empty.
        assertFalse(form.findViewById(R.id.teject_submit_btn).isEnabled());
        ((EditText) form.findViewById(R.id.teject_content)).setText("金额有误");
        assertTrue(form.findViewById(R.id.teject_submit_btn).isEnabled());
        form.findViewById(R.id.teject_submit_btn).performClick();
        Shell.await(form::isFinishing);
        JSONObject body = sent("/wmapp-server/fee/pcd/audit");
        // Rejecting sends isAgree 2 and the invoice number in bizNos.
        assertEquals(2, body.getInt("isAgree"));
        assertEquals("PCD-88", body.getJSONArray("bizNos").getString(0));
        assertEquals("金额有误", body.getString("opinion"));
        shadowOf(page).receiveResult(opened, Activity.RESULT_OK, form.getIntent());
        // After an OK result the PCD page hides its approval bar.
        assertFalse(page.findViewById(R.id.view_app_layout).isShown());
    }

    /** An audit, of a fee bill or of a PCD bill, refreshes the index counters and the open list (one action each). */
    @Test
    public void auditsRefreshTheIndexAndTheOpenLists() {
        // Opened with no MenuItem extra, as the message route does.
        FreeIndexAct index = index(new Intent(RuntimeEnvironment.getApplication(), FreeIndexAct.class));
        FreeAct bills = (FreeAct) tap(index, "采购-招商费单");
        // Opening the list issues three list requests. Each audit below must add three more (6,
        // then 9) and one merge-count request (2, then 3).
        Shell.await(() -> count("/wmapp-server/fee/list") == 3);
        FreeDetailAct detail = Robolectric.buildActivity(FreeDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeDetailAct.class).putExtra("id", 12)).setup().get();
        Shell.await(() -> detail.findViewById(R.id.view_app_layout).isShown());
        detail.findViewById(R.id.view_approved).performClick();
        // An empty OK result is enough: no form is submitted and no audit request is sent, yet the
        // index and the open list still refresh.
        shadowOf(detail).receiveResult(feedbackRequest(detail), Activity.RESULT_OK, new Intent());
        Shell.await(() -> count("/fee/merge/count") == 2 && count("/wmapp-server/fee/list") == 6);

        FreePcdDetailAct page = Robolectric.buildActivity(FreePcdDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), FreePcdDetailAct.class).putExtra("invoiceNo", "PCD-88")).setup().get();
        page.findViewById(R.id.view_reject).performClick();
        shadowOf(page).receiveResult(feedbackRequest(page), Activity.RESULT_OK, new Intent());
        Shell.await(() -> count("/fee/merge/count") == 3 && count("/wmapp-server/fee/list") == 9);
        // The tabbed list opened first is still showing its tabs after both refreshes.
        assertTrue(bills.findViewById(R.id.common_tab_layout).isShown());
    }

    /** PCD filter: the subtype waits for a PCD type, a new type clears it; the result is one PCD page. */
    @Test
    public void pcdFilterAsksForTheTypeBeforeTheSubtype() {
        FreeAct bills = (FreeAct) tap(index(), "PCD费单");
        bills.findViewById(R.id.toolbar_more).performClick();
        FreePcdFilterAct filter = (FreePcdFilterAct) Shell.follow(bills);
        filter.findViewById(R.id.affp_invoice_type).performClick();
        // The subtype field refuses to open before a PCD type is picked, and shows this toast
        // instead.
        assertEquals("请先选择PCD类型", ShadowToast.getTextOfLatestToast());
        choose(filter, R.id.affp_pcd_type, "pcdType");
        choose(filter, R.id.affp_invoice_type, "subType");
        assertEquals("全年协议", Shell.text(filter, R.id.affp_invoice_type));
        choose(filter, R.id.affp_pcd_type, "pcdType");
        // Picking the type again clears the chosen subtype, so the field shows an empty text.
        assertEquals("", Shell.text(filter, R.id.affp_invoice_type));
        ((EditText) filter.findViewById(R.id.affp_no)).setText("PCD-88");
        filter.findViewById(R.id.view_select).performClick();

        FreeAct found = (FreeAct) Shell.follow(filter);
        Shell.await(() -> Shell.withText(Shell.layout(list(found)), "PCD分类:促销位(华东)") != null);
        String query = backend.last("/app-server/fee/pcd/list").query;
        // The filtered PCD request carries the type and invoice number, with no subtype and no tab
        // parameter.
        assertTrue(query, query.contains("pcdType=1") && !query.contains("subType") && query.contains("invoiceNo=PCD-88")
                && !query.contains("tab=tab_"));
    }

    /** Shop distribution pages on: after page 2 the next load (the list's end reached, or pulled) asks for page 3. */
    @Test
    public void distributionLoadsTheFollowingPages() {
        backend = Backend.start("src/test/resources/free/pages");
        FreeDistributionAct shops = Robolectric.buildActivity(FreeDistributionAct.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeDistributionAct.class).putExtra("feeNo", "FN2020001")).setup().get();
        BGARefreshLayout refresh = shops.findViewById(R.id.common_recyclerview_refresh);
        // Each round idles the main looper for 100 ms, then starts a load-more unless one is
        // running. It stops once a request for page 3 is seen.
        Shell.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (!refresh.isLoadingMore()) refresh.beginLoadingMore();
            return backend.requests().stream().anyMatch(r -> r.query.contains("pageNo=3"));
        });
    }
}
