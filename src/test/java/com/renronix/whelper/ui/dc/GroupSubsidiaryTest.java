/*
 * Covers module 26's receiving-note screen on a first visit. The screen starts SelectGroupAct for
 * a result; the test runs the picker, and only after the picker finishes does the notes list load.
 * Along the way it checks the picker's guard against saving nothing, and how select-all,
 * select-only and a single checkbox combine into the saved selection. It also checks what the save
 * request carries and which extras a tapped note passes to ClassGroupInfoAct.
 */
package com.renronix.whelper.ui.dc;

import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Module 26 picks the user's class groups (first visit) and lists their receiving notes. */
@RunWith(RobolectricTestRunner.class)
public class GroupSubsidiaryTest {

    @Test
    public void firstVisitPicksGroupsThenListsNotesAndOpensOne() throws Exception {
        Backend backend = Backend.start("src/test/resources/dc/receive");
        signedIn();
        MenuInfoBean menu = new Gson().fromJson("{\"id\":\"26\",\"menuName\":\"DC收货\"}", MenuInfoBean.class);
        GroupSubsidiaryAct notes = start(GroupSubsidiaryAct.class, new Intent().putExtra("MenuItem", menu));
        Intent pick = shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(SelectGroupAct.class.getName(), pick.getComponent().getClassName());

        SelectGroupAct select = start(SelectGroupAct.class, pick);
        // The picker asks getUserOper for the signed-in user's groups as soon as it is created,
        // and the fixture returns three of them.
        assertEquals("100235", sent(backend, "/getUserOper").getString("userNo"));
        RecyclerView groups = select.findViewById(R.id.chek_recyclerview);
        waitFor(() -> groups.getAdapter().getItemCount() == 3);
        // Saving with nothing checked only shows the toast and sends no saveUserOper request, so
        // an empty selection never reaches the backend.
        select.findViewById(R.id.btn_save).performClick();
        assertEquals("请至少选择一个课组", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("/saveUserOper"));
        // The clicks below run check_all, check_only, the A02 checkbox, then check_only twice. The
        // saved request must end up holding A02 alone, which pins down how these controls
        // interact.
        select.findViewById(R.id.check_all).performClick();
        select.findViewById(R.id.check_only).performClick();
        // The layout pass gives the RecyclerView child rows to read; getChildAt(1) is the second
        // laid-out row.
        Shell.layout(groups);
        CheckBox second = Shell.find(groups.getChildAt(1), CheckBox.class);
        assertEquals("A02零食", second.getText().toString());
        second.performClick();
        select.findViewById(R.id.check_only).performClick();
        select.findViewById(R.id.check_only).performClick();
        select.findViewById(R.id.btn_save).performClick();
        JSONObject saved = sent(backend, "/saveUserOper");
        // The row label "A02零食" is sent split in two: the code goes under oper and the description
        // under operDesc, alongside kunnr.
        assertEquals("7001", saved.getString("kunnr"));
        JSONArray chosen = saved.getJSONArray("operNotes");
        assertEquals(1, chosen.length());
        assertEquals("A02", chosen.getJSONObject(0).getString("oper"));
        assertEquals("零食", chosen.getJSONObject(0).getString("operDesc"));
        waitFor(select::isFinishing);
        // The picker finishes with result code 32048 and stores the user number followed by the
        // user name under isFirst. This marks module 26's first visit as done.
        assertEquals(32048, shadowOf(select).getResultCode());
        assertEquals("100235张伟", Hawk.get("isFirst"));

        // Feeding that result back to the notes activity starts the notes request, and the fixture
        // yields three rows.
        shadowOf(notes).receiveResult(pick, 32048, null);
        RecyclerView list = notes.findViewById(R.id.rv_sub);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        Shell.layout(list);
        assertEquals("饮料", Shell.text(Shell.withText(list, "饮料")));
        assertEquals("2024-05-11", Shell.text(Shell.withText(list, "2024-05-11")));
        // The tapped note passes its identifiers as extras. The note number goes under exti2, the
        // group under oper, and kunnr as an int. The creation date is passed in compact form,
        // while the list shows it with dashes, and the DC number is passed as well.
        Shell.clickRow(list, "TU0002");
        Intent info = next(notes);
        assertEquals(ClassGroupInfoAct.class.getName(), info.getComponent().getClassName());
        assertEquals("TU0002", info.getStringExtra("exti2"));
        assertEquals("A01", info.getStringExtra("oper"));
        assertEquals(7001, info.getIntExtra("kunnr", 0));
        assertEquals("20240511", info.getStringExtra("erdat"));
        assertEquals("DC01", info.getStringExtra("dcNo"));
    }
}
