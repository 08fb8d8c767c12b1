/*
 * Opens PromotionListAct on its first tab ("postion" 0) against the tasks resource folder. It
 * waits for the pending tab title to show a count of 2 and checks that the list was requested with
 * status=0. It then taps a row of the LeadersAssignedFragment2 list and checks that
 * PromotionDetailAct is started with that task's id.
 */
package com.renronix.whelper.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** Job: the leader-assigned tasks of the promotion workbench, pending and finished, to a task's detail. */
@RunWith(RobolectricTestRunner.class)
public class PromotionListActTest {

    @Test
    public void pendingTasksAreCountedAndOpenTheirDetail() {
        Backend backend = Backend.start("src/test/resources/promotion/tasks");
        Shell.storeLogin();
        PromotionListAct act = Robolectric.buildActivity(PromotionListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionListAct.class).putExtra("postion", 0)).setup().get();
        TabLayout tabs = act.findViewById(R.id.common_tab_layout);
        // The tab text may be null while loading; String.valueOf turns it into "null", so the
        // comparison fails and the poll repeats instead of throwing.
        Shell.await(() -> "待处理(2)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/app-server/leader/tasks") && r.query.contains("status=0")));

        RecyclerView list = act.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LeadersAssignedFragment2)
                .findFirst().get().getView().findViewById(R.id.common_recyclerview);
        Shell.clickRow(list, "更换促销价签");
        // The next started intent is read only once, so the row tap must be the first start left
        // on this activity's queue.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PromotionDetailAct.class.getName(), next.getComponent().getClassName());
        // 8 is the id of the tapped task in the reply; the default of 0 makes a missing extra
        // fail.
        assertEquals(8, next.getIntExtra("id", 0));
    }
}
