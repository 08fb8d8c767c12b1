/*
 * Drives module 27's claim history screen against the Backend serving the dc/history fixtures.
 * Opening the activity with menu id 27 at once starts SelectGroupAct for a result. The test runs
 * that picker itself, checks every group and saves, then hands the picker's result back to the
 * history activity. Only after that result are the claims requested and listed, and one claim is
 * then expanded to show its line detail.
 */
package com.renronix.whelper.ui.dc;

import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Module 27: on the first visit the user picks class groups (kept apart from module 26's), then the claims list, one opened. */
@RunWith(RobolectricTestRunner.class)
public class CompensationHistoryTest {

    @Test
    public void listsTheUsersClaimsAndOpensOne() throws Exception {
        Backend backend = Backend.start("src/test/resources/dc/history");
        signedIn();
        MenuInfoBean menu = new Gson().fromJson("{\"id\":\"27\",\"menuName\":\"申偿记录\"}", MenuInfoBean.class);
        CompensationHistoryAct act = start(CompensationHistoryAct.class, new Intent().putExtra("MenuItem", menu));
        // The picker is started for a result, not shown in place, so the test takes its intent
        // from the shadow and launches it by hand. The is_flag extra set to true is what marks
        // this run as module 27's rather than module 26's.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("is_flag", false));
        SelectGroupAct select = start(SelectGroupAct.class, pick);
        waitFor(() -> ((RecyclerView) select.findViewById(R.id.chek_recyclerview)).getAdapter().getItemCount() == 1);
        select.findViewById(R.id.check_all).performClick();
        select.findViewById(R.id.btn_save).performClick();
        waitFor(select::isFinishing);
        // The saved choice is recorded under isFirst2 as the user number followed by the user
        // name, and isFirst stays null. This shows that module 27 keeps its first-visit mark apart
        // from module 26's, which GroupSubsidiaryTest checks under isFirst.
        assertEquals("100235张伟", Hawk.get("isFirst2"));
        assertNull(Hawk.get("isFirst"));
        // Delivering result code 32048 to the history activity is what triggers the claims
        // request; until then nothing is listed.
        shadowOf(act).receiveResult(pick, 32048, null);
        assertEquals("100235", sent(backend, "/getCompensationHistory").getString("userNo"));
        // The first history request carries the signed-in user's number. The list is read only
        // after a second history request has been made.
        waitFor(() -> backend.requests().stream().filter(r -> r.path.endsWith("/getCompensationHistory")).count() == 2);
        RecyclerView list = act.findViewById(R.id.dc_history_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(Shell.withText(Shell.layout(list), "TU0001"));
        assertNotNull(Shell.withText(list, "已审核"));
        // The row is found through ClassGroupInfoTest.row. Tapping its drop arrow expands it in
        // place, so the adapter count goes from 1 to 2. The layout pass that follows is needed
        // before the new row's texts can be searched.
        ClassGroupInfoTest.row(list, "饮料").findViewById(R.id.id_iv_drop).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        Shell.layout(list);
        assertNotNull(Shell.withText(list, "苹果汁1L"));
        assertNotNull(Shell.withText(list, "质量问题"));
        assertNotNull(Shell.withText(list, "处理人：王强"));
    }
}
