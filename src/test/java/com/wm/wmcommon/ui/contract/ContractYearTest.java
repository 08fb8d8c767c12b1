/*
 * Drives the yearly contract screens against the "year" data dir: the list awaiting approval, the
 * all-contracts tabs with their counts, and the filter that feeds filter results. The contract
 * kind comes from Hawk's "choose_contract_type", which is sent as jointFlag, and filter criteria
 * travel through Hawk under ContractPendingAct.IS_RESULT. When that key is set, the pending screen
 * is expected to show filter results with their own title and no pageTag instead of the plain
 * list. Tests check each screen's query by parsing the backend's latest request body for the path.
 */
package com.wm.wmcommon.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.LBaseAdapter;
import com.wm.wmcommon.R;
import com.wm.wmcommon.WmTests;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.wm.wmcommon.widget.datepicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.Backend;

/** The yearly contracts: awaiting my approval, all of them in tabs, and the filter. */
@RunWith(RobolectricTestRunner.class)
public class ContractYearTest {

    /**
     * Looks the id up under the given root and fails with a cast error if the view is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the window's decor view, so the toolbar title can be found too.
     */
    private static String text(android.app.Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /**
     * Returns -1 until an adapter is set, so a wait on a row count keeps polling.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((LBaseAdapter<?>) list.getAdapter()).getDataSize();
    }

    /** The self-run contracts awaiting approval (page tag 2, approveFlag 1); a row opens its annexes. */
    @Test
    public void pendingContractsOpenTheirAnnexes() throws Exception {
        Backend backend = WmTests.start("year");
        // Type "1" is sent as jointFlag "1" and picks the self-run title asserted below.
        Hawk.put("choose_contract_type", "1");
        ContractPendingAct act = Robolectric.buildActivity(ContractPendingAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.common_recyclerview);
        WmTests.waitUntil(() -> rows(list) == 2);

        JSONObject query = new JSONObject(backend.last("/cxContract/findAnnualContractList").body);
        // The plain pending list sends pageTag "2" and approveFlag "1" as strings, and its page
        // number as a number.
        assertEquals("2", query.getString("pageTag"));
        assertEquals("1", query.getString("approveFlag"));
        assertEquals("1", query.getString("jointFlag"));
        assertEquals(1, query.getInt("pageNo"));
        assertEquals("待您审批的年度自营合同", text(act, R.id.toolbar_title));
        // Tapping row 1 is expected to store that row's contract, C2, under CONTRACT_YEAR for the
        // annex screen, then open it.
        WmTests.clickRow(list, 1);
        assertEquals("供应商乙", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.conp_company));
        assertEquals("C2", Hawk.<ContractPending>get(ContractYearFra.CONTRACT_YEAR).getContractId());
        assertEquals(ContractAnnexAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** After an approval from filter results the screen reopens as the plain pending list, and that one stays. */
    @Test
    public void filterResultsRestartAsThePendingList() {
        WmTests.start("year");
        Hawk.put("choose_contract_type", "1");
        // An empty criteria map is enough for the screen to open as filter results.
        Hawk.put(ContractPendingAct.IS_RESULT, new HashMap<String, Object>());
        ContractPendingAct results = Robolectric.buildActivity(ContractPendingAct.class).setup().get();
        // Set before the count-change broadcast an approval sends; the results screen is then
        // expected to finish and start itself again.
        Hawk.put("httpError", true);
        results.sendBroadcast(new Intent(BaseActivity.ACTION_CONTRACT_COUNT_CHANGE));
        WmTests.waitUntil(results::isFinishing);

        Intent restart = shadowOf(results).getNextStartedActivity();
        // Built from the restart intent, the new screen is expected to stay open with the plain
        // pending title.
        ContractPendingAct fresh = Robolectric.buildActivity(ContractPendingAct.class, restart).setup().get();
        assertFalse(fresh.isFinishing());
        assertEquals("待您审批的年度自营合同", text(fresh, R.id.toolbar_title));
    }

    /** The three tabs carry the counts; reselecting the third offers its sub-states and reloads it. */
    @Test
    public void allContractsInTabsWithTheStatusPopup() {
        Backend backend = WmTests.start("year");
        Hawk.put("choose_contract_type", "2");
        ContractAllAct act = Robolectric.buildActivity(ContractAllAct.class).setup().get();
        TabLayout tabs = act.findViewById(R.id.common_tab_layout);
        // Waits until the first tab shows the draft count, which marks that the count reply has
        // arrived.
        WmTests.waitUntil(() -> "草稿(1)".equals(text(tabs.getTabAt(0).getCustomView(), R.id.tab_title)));
        // The count query carries only jointFlag, here "2" from the stored type.
        assertEquals("{\"jointFlag\":\"2\"}", backend.last("/cxContract/findAnnualContractCount").body);
        assertEquals("审批中(2)", text(tabs.getTabAt(1).getCustomView(), R.id.tab_title));
        assertEquals("年度联营合同", text(act, R.id.toolbar_title));

        // The first select loads tab 2; the wait lasts until no refresh layout under the window is
        // refreshing, since a list ignores a new query while one is in flight.
        tabs.getTabAt(2).select();
        WmTests.waitUntil(() -> WmTests.settled(act.getWindow().getDecorView()));
        // Selecting the already selected tab is expected to open the sub-state popup instead of
        // switching.
        tabs.getTabAt(2).select();
        // A condition that is already true makes waitUntil idle the main looper once, which lets
        // the popup window attach.
        WmTests.waitUntil(() -> true);
        // The popup is its own window, taken as the last view the shadow window manager holds.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(act.getWindowManager())).getViews();
        ViewGroup popup = windows.get(windows.size() - 1).findViewById(R.id.linearLayout);
        // Three sub-states are offered; picking the second is expected to query pageTag 4 and
        // update the tab's count to 5.
        assertEquals(3, popup.getChildCount());
        popup.getChildAt(1).performClick();
        // All requests are searched rather than only the last, since other lists may query in
        // between.
        WmTests.waitUntil(() -> backend.requests().stream().anyMatch(r -> r.body != null && r.body.contains("\"pageTag\":\"4\"")));
        assertEquals("执行中(5)", text(tabs.getTabAt(2).getCustomView(), R.id.tab_title));

        // The toolbar's more button opens the yearly filter screen.
        act.findViewById(R.id.toolbar_more).performClick();
        assertEquals(ContractYearFilterAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /** The chosen criteria go to Hawk IS_RESULT and the pending screen shows them as filter results. */
    @Test
    public void filterYearlyContracts() throws Exception {
        Backend backend = WmTests.start("year");
        Hawk.put("choose_contract_type", "1");
        ContractYearFilterAct act = Robolectric.buildActivity(ContractYearFilterAct.class).setup().get();
        ((EditText) act.findViewById(R.id.cyear_contract)).setText("NC-9");
        ((CheckBox) act.findViewById(R.id.cyear_newadd)).setChecked(true);
        // Two rows down on the status wheel gives the status shown next, sent as contractStatus
        // "2".
        act.findViewById(R.id.cyear_status).performClick();
        WmTests.waitUntil(() -> act.getSupportFragmentManager().findFragmentByTag("ConDialog") != null);
        View dialog = ((WheelChooseDialog<?>) act.getSupportFragmentManager().findFragmentByTag("ConDialog")).getView();
        WmTests.dragWheel((WheelPicker) dialog.findViewById(R.id.single_wheel_view), 2);
        dialog.findViewById(R.id.choose_confirm).performClick();
        assertEquals("审批中", text(act, R.id.cyear_status));
        // The date dialog confirmed without turning its wheels is expected to give today's date in
        // yyyy/MM/dd.
        act.findViewById(R.id.cyear_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_confirm).performClick();
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals(today, text(act, R.id.cyear_start));

        // Saving puts the criteria in Hawk under IS_RESULT and opens the pending screen.
        act.findViewById(R.id.toolbar_more).performClick();
        Map<String, Object> filter = Hawk.get(ContractPendingAct.IS_RESULT);
        assertEquals("NC-9", filter.get("contractNo"));
        assertEquals("2", filter.get("contractStatus"));
        // The checked new-added box becomes createFlag "1"; updateFlag, never set, is an empty
        // string.
        assertEquals("1", filter.get("createFlag"));
        assertEquals("", filter.get("updateFlag"));
        assertEquals(today, filter.get("validateStart"));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ContractPendingAct.class.getName(), next.getComponent().getClassName());

        ContractPendingAct results = Robolectric.buildActivity(ContractPendingAct.class, next).setup().get();
        // The results screen sends its query on create; the wait lets it reach the backend.
        WmTests.waitUntil(() -> backend.last("/cxContract/findAnnualContractList") != null);
        JSONObject query = new JSONObject(backend.last("/cxContract/findAnnualContractList").body);
        assertEquals("NC-9", query.getString("contractNo"));
        // Filter results send the criteria without the pageTag the plain list uses.
        assertFalse(query.has("pageTag"));
        assertEquals("筛选结果", text(results, R.id.toolbar_title));
        // On the results screen the toolbar's more button finishes it.
        results.findViewById(R.id.toolbar_more).performClick();
        assertTrue(results.isFinishing());
    }

    /** Filter results rebuilt by the system (e.g. on rotation) stay filter results and ask again with the criteria. */
    @Test
    public void rebuiltFilterResultsKeepTheirCriteria() throws Exception {
        WmTests.start("year");
        Hawk.put("choose_contract_type", "1");
        Map<String, Object> filter = new HashMap<>();
        filter.put("contractNo", "NC-9");
        Hawk.put(ContractPendingAct.IS_RESULT, filter);
        ActivityController<ContractPendingAct> controller = Robolectric.buildActivity(ContractPendingAct.class).setup();
        // Waits until no list is still refreshing, so the first query's reply is done before the
        // screen is rebuilt.
        WmTests.waitUntil(() -> WmTests.settled(controller.get().getWindow().getDecorView()));

        // A fresh backend is started so last() on it sees only the rebuilt screen's query.
        Backend backend = WmTests.start("year");
        controller.recreate();
        // Checked right after recreate, before any reply, so the title comes from the criteria
        // still in Hawk.
        assertEquals("筛选结果", text(controller.get(), R.id.toolbar_title));
        WmTests.waitUntil(() -> backend.last("/cxContract/findAnnualContractList") != null);
        // optString yields an empty string when the key is missing, so a query without the
        // criteria fails here instead of throwing.
        assertEquals("NC-9", new JSONObject(backend.last("/cxContract/findAnnualContractList").body).optString("contractNo"));
    }
}
