/*
 * Checks the contract home screen: it asks the backend for the pending counts with an empty body,
 * shows them as badges on three cells, and chooses which list the promotion cell opens.
 */
package com.wm.wmcommon.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wm.wmcommon.R;
import com.wm.wmcommon.WmTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ContractIndexActTest {

    /** The three pending counts as badges; the promotion cell opens the full list when nothing waits. */
    @Test
    public void showsTheCountsAndPicksTheList() {
        Backend backend = WmTests.start("index");
        ContractIndexAct act = Robolectric.buildActivity(ContractIndexAct.class).setup().get();
        TextView annual = act.findViewById(R.id.coni_nnum);
        // The badge layout turning visible marks that the count reply has been applied.
        WmTests.waitUntil(() -> act.findViewById(R.id.coni_nnum_lay).getVisibility() == View.VISIBLE);

        assertEquals("{}", backend.last("/app-server/cxContract/getContractAuthAndCount").body);
        assertEquals("3", annual.getText().toString());
        assertEquals(View.VISIBLE, annual.getVisibility());
        // A count over 99 is expected to show as "99+", while coni_cnum, whose list has nothing
        // waiting, is expected to be hidden.
        assertEquals("99+", ((TextView) act.findViewById(R.id.coni_joincnum)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.coni_cnum).getVisibility());

        // With no promotion contract waiting, the cell is expected to open ContractListAct as type
        // 1, the full list, rather than type 0, the pending one.
        act.toContract(null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ContractListAct.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(ContractListAct.ACT_TYPE, -1));
    }
}
