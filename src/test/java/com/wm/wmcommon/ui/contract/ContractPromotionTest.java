package com.wm.wmcommon.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.LBaseAdapter;
import com.wm.wmcommon.R;
import com.wm.wmcommon.WmTests;
import com.wm.wmcommon.widget.datepicker.WheelPicker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** The promotion/stock contracts: the list, its filter and a contract's detail. */
@RunWith(RobolectricTestRunner.class)
public class ContractPromotionTest {

    /**
     * Looks the id up under the given root and fails with a cast error if the view is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the window's decor view, so any view of the screen can be found, the toolbar
     * title included.
     */
    private static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /**
     * Returns -1 until an adapter is set, so a wait on a row count keeps polling instead of
     * failing on null.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((LBaseAdapter<?>) list.getAdapter()).getDataSize();
    }

    /** Opens the wheel dialog behind the view, turns the wheel and confirms. */
    private static void choose(ContractFilterAct act, int viewId, String tag, int rows) {
        // The click shows a wheel dialog fragment under the given tag; the show is committed on
        // the looper, so the wait idles until the fragment manager holds it.
        act.findViewById(viewId).performClick();
        WmTests.waitUntil(() -> act.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View dialog = act.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // Moves the selection up by the given number of rows, each one fifth of the wheel's
        // height.
        WmTests.dragWheel((WheelPicker) dialog.findViewById(R.id.single_wheel_view), rows);
        dialog.findViewById(R.id.choose_confirm).performClick();
        // Runs the dialog's pending removal before the caller reads the chosen text.
        act.getSupportFragmentManager().executePendingTransactions();
    }

    /** The contracts awaiting confirmation (auditStatus 3); rejected ones marked; a row opens the detail. */
    @Test
    public void pendingPromotionContracts() throws Exception {
        Backend backend = WmTests.start("promotion");
        // ACT_TYPE 0 is the pending list, which queries auditStatus 3 from page 1 and carries the
        // pending title.
        ContractListAct act = Robolectric.buildActivity(ContractListAct.class,
                new Intent().putExtra(ContractListAct.ACT_TYPE, 0)).setup().get();
        RecyclerView list = act.findViewById(R.id.common_recyclerview);
        WmTests.waitUntil(() -> rows(list) == 2);
        JSONObject query = new JSONObject(backend.last("/cxContract/findPromotionContractList").body);
        assertEquals(3, query.getInt("auditStatus"));
        assertEquals(1, query.getInt("pageNo"));
        assertEquals("待审批促销合同", text(act, R.id.toolbar_title));

        // The click forces a layout so both rows are bound; row 1 is the rejected contract whose
        // status mark is checked.
        WmTests.clickRow(list, 0);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("促销销补协议", text(first, R.id.contitem_title));
        assertFalse(((CheckedTextView) first.findViewById(R.id.contitem_status)).isChecked());
        assertTrue(((CheckedTextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contitem_status)).isChecked());
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(ContractDetailAct.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the contract type in its extra and the contract itself from Hawk.
        assertEquals(1, detail.getIntExtra(ContractDetailAct.CONTRACT_TYPE, -1));
        Map<String, Object> param = Hawk.get(ContractDetailAct.CONTRACT_PARAM);
        assertEquals("P1", param.get("contractId"));
        // operateStatus is stored as a string, "1".
        assertEquals("1", param.get("operateStatus"));

        // On the pending list the toolbar's more button opens the full list, type 1.
        act.findViewById(R.id.toolbar_more).performClick();
        assertEquals(1, shadowOf(act).getNextStartedActivity().getIntExtra(ContractListAct.ACT_TYPE, -1));
    }

    /** Area, department (its units) and protocol type picked on wheels become the list's filter. */
    @Test
    public void filterPromotionContracts() throws Exception {
        Backend backend = WmTests.start("promotion");
        ContractFilterAct act = Robolectric.buildActivity(ContractFilterAct.class).setup().get();
        // One row down on each of the first two wheels; the area wheel then shows the asserted
        // area.
        choose(act, R.id.cons_area, "showAreaDialog", 1);
        assertEquals("华东", text(act, R.id.cons_area));
        choose(act, R.id.cons_contract_dept, "DeptDialog", 1);
        // Choosing a department first loads the department tree for the picked area, 01, so the
        // area has to be chosen before it.
        assertEquals("{\"areaNo\":\"01\"}", backend.last("/baseBusiness/findPurchaseDeptUnitTree").body);
        assertEquals("食品部", text(act, R.id.cons_contract_dept));
        // Four rows down on the protocol wheel reaches the asserted type.
        choose(act, R.id.cons_contract_xieyi, "XieyiDialog", 4);
        assertEquals("待确认", text(act, R.id.cons_contract_xieyi));

        act.findViewById(R.id.toolbar_more).performClick();
        Intent results = shadowOf(act).getNextStartedActivity();
        // The filter opens the list as type 2, filter results.
        assertEquals(2, results.getIntExtra(ContractListAct.ACT_TYPE, -1));
        ContractListAct list = Robolectric.buildActivity(ContractListAct.class, results).setup().get();
        // The results list sends its query on create; the wait lets that request reach the backend
        // before it is read.
        WmTests.waitUntil(() -> backend.last("/cxContract/findPromotionContractList") != null);
        JSONObject query = new JSONObject(backend.last("/cxContract/findPromotionContractList").body);
        assertEquals("01", query.getString("areaNo"));
        assertEquals("3", query.getString("auditStatus"));
        // The picked department's units are sent as purchaseUnitList, and auditStatus goes out as
        // the string "3" here, while the pending list sends it as a number.
        assertEquals("[\"U1\",\"U2\"]", query.getJSONArray("purchaseUnitList").toString());
        assertEquals("筛选结果", text(list, R.id.toolbar_title));
        // The filter results screen is expected to leave "http_put_error" set in Hawk.
        assertTrue(Hawk.get("http_put_error", false));
        // On the results list the toolbar's more button finishes it instead of opening another
        // list.
        list.findViewById(R.id.toolbar_more).performClick();
        assertTrue(list.isFinishing());
    }

    /** The promotion contract's rows, its explanation dialog, and the confirmation with its modify date. */
    @Test
    public void promotionContractDetailAndConfirm() throws Exception {
        Backend backend = WmTests.start("promotion");
        // Filled as a list row would fill it; with operateStatus 1 the bottom bar with the confirm
        // button is expected to show.
        Map<String, Object> param = new HashMap<>();
        param.put("contractId", "P1");
        param.put("contractNo", "PC-001");
        param.put("protoType", "2");
        param.put("operateStatus", "1");
        Hawk.put(ContractDetailAct.CONTRACT_PARAM, param);
        ContractDetailAct act = Robolectric.buildActivity(ContractDetailAct.class,
                new Intent().putExtra(ContractDetailAct.CONTRACT_TYPE, 1)).setup().get();
        RecyclerView list = act.findViewById(R.id.codl_recycler_view);
        // Four rows in the "promotion" detail reply.
        WmTests.waitUntil(() -> rows(list) == 4);
        assertEquals(View.VISIBLE, act.findViewById(R.id.codl_bottom_lay).getVisibility());

        // The click forces a layout, so the head row and row 2 are bound before they are read.
        WmTests.clickRow(list, 0);
        View head = list.findViewHolderForAdapterPosition(0).itemView;
        // Head fields are compound rows whose value sits in their cdi_common_date text; the shop
        // numbers come back joined with ", ".
        assertEquals("PC-001", text(head.findViewById(R.id.cx_contract_no), R.id.cdi_common_date));
        assertEquals("S01, S02", text(head.findViewById(R.id.cx_shop_no), R.id.cdi_common_date));
        // The out-shop field is expected to be hidden for this contract.
        assertEquals(View.GONE, head.findViewById(R.id.cx_out_shop).getVisibility());
        // Row 2 shows its value with two decimals.
        assertEquals("1.50", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.vtp_text_center));
        // Tapping the head row's common layout opens the explanation dialog;
        // executePendingTransactions commits it so it can be found by its tag.
        head.findViewById(R.id.cdi_common_layout).performClick();
        act.getSupportFragmentManager().executePendingTransactions();
        Fragment dialog = act.getSupportFragmentManager().findFragmentByTag("ContractDialog");
        assertEquals("采销说明文字", text(dialog.getView(), R.id.explain_cai_message));
        // explain_cai_message holds the text here while explain_gong_message is hidden.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.explain_gong_message).getVisibility());

        // Confirming asks first; only the positive button sends the approval.
        act.findViewById(R.id.codl_queren).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.renronix.lib.R.id.wu_alert_positive).performClick();
        WmTests.waitUntil(act::isFinishing);
        JSONObject sent = new JSONObject(backend.last("/cxContract/approvePromotionContract").body);
        assertEquals("P1", sent.getString("contractId"));
        // The approval carries the modify date from the detail reply in the data dir.
        assertEquals("2024-05-02 10:00:00", sent.getString("modifyDate"));
    }

    /** A contract's detail rebuilt by the system (e.g. on rotation) asks again for the same contract. */
    @Test
    public void rebuiltContractDetailAsksForTheSameContract() throws Exception {
        WmTests.start("promotion");
        Map<String, Object> param = new HashMap<>();
        param.put("contractId", "P1");
        Hawk.put(ContractDetailAct.CONTRACT_PARAM, param);
        ActivityController<ContractDetailAct> controller = Robolectric.buildActivity(ContractDetailAct.class,
                new Intent().putExtra(ContractDetailAct.CONTRACT_TYPE, 1)).setup();
        WmTests.waitUntil(() -> rows(controller.get().findViewById(R.id.codl_recycler_view)) == 4);

        // A fresh backend is started before the rebuild, so last() on it can only see a request
        // sent by the rebuilt screen.
        Backend backend = WmTests.start("promotion");
        controller.recreate();
        WmTests.waitUntil(() -> backend.last("/cxContract/findPromotionContractDetail") != null);
        // The rebuilt screen asks again with only the contract id stored in Hawk.
        assertEquals("{\"contractId\":\"P1\"}", backend.last("/cxContract/findPromotionContractDetail").body);
    }
}
