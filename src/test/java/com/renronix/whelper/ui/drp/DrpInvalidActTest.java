/*
 * Opens DrpInvalidAct for each of its three tab flags against the drp/invalid fixtures. open goes
 * through DrpInvalidAct.startActivity from a plain activity, so the test starts the screen from
 * the intent that method builds. It then waits until a given text is visible. Each test checks the
 * request's entity type, the toolbar title, the row texts in display order, and where tapping a
 * row leads.
 */
package com.renronix.whelper.ui.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.RankRecordVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.ui.drp.rank.task.DrpRankAct;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Expired tasks, expired posters and past activities, as the dashboard tabs and TaskRankFrag open them. */
@RunWith(RobolectricTestRunner.class)
public class DrpInvalidActTest {

    /**
     * Assigned by open, so each test reads the requests of the backend it started itself.
     */
    private Backend backend;

    /**
     * shown must be a text that appears only once the list reply is rendered. Waiting on it keeps
     * the row checks from running against an empty list.
     */
    private DrpInvalidAct open(int tab, String shown) throws Exception {
        backend = Backend.start("src/test/resources/drp/invalid");
        Drp.login();
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        DrpInvalidAct.startActivity(from, tab);
        Intent intent = shadowOf(from).getNextStartedActivity();
        DrpInvalidAct act = Robolectric.buildActivity(DrpInvalidAct.class, intent).setup().get();
        Drp.await(() -> Drp.texts(act.getWindow().getDecorView()).contains(shown));
        return act;
    }

    private String title(DrpInvalidAct act) {
        return ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private java.util.List<String> rows(DrpInvalidAct act) {
        return Drp.texts(act.findViewById(R.id.refresh_recycler_view));
    }

    /**
     * row is a child index of the RecyclerView, so it counts only rows that have been laid out.
     */
    private void tapRow(DrpInvalidAct act, int row) {
        ((RecyclerView) act.findViewById(R.id.refresh_recycler_view)).getChildAt(row).performClick();
    }

    @Test
    public void expiredTasks() throws Exception {
        DrpInvalidAct act = open(DrpInvalidAct.FLAG_TAB_SHOP, "过期活动");
        // All three flags request entity type 2, whereas the active lists in DrpMainActTest ask
        // for type 1.
        assertTrue(backend.last("/task").body.contains("\"entity\":{\"type\":2}"));
        assertEquals("已失效商品", title(act));
        // Only the first five texts are compared. Tapping child 1 opens DrpShareAct with the task
        // whose topic is 过期活动.
        assertEquals(Arrays.asList("旧活动", "累计销售 88.00", "截止时间 2024.05.30", "赚¥2.00/EA", "过期活动"), rows(act).subList(0, 5));
        tapRow(act, 1);
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(DrpShareAct.class.getName(), share.getComponent().getClassName());
        assertEquals("过期活动", ((TaskVO) share.getSerializableExtra("taskVO")).getTopic());
    }

    @Test
    public void expiredPosters() throws Exception {
        DrpInvalidAct act = open(DrpInvalidAct.FLAG_TAB_POSTER, "春节海报");
        assertTrue(backend.last("/poster/list").body.contains("\"entity\":{\"type\":2}"));
        assertEquals("已失效海报", title(act));
        assertEquals(Arrays.asList("春节海报", "未完成", "截止时间 2024.05.30"), rows(act));
        tapRow(act, 0);
        // A poster row opens its detail with the poster id passed as a string extra.
        assertEquals("40", shadowOf(act).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void pastActivitiesOpenTheirRanking() throws Exception {
        DrpInvalidAct act = open(DrpInvalidAct.FLAG_TAB_InvalidSHOP, "二月活动");
        assertTrue(backend.last("/statStaff/statHistoryTask").body.contains("\"entity\":{\"type\":2}"));
        assertEquals("已失效商品", title(act));
        // This flag queries statStaff/statHistoryTask instead of task but keeps the
        // expired-products title. Only the first row shows a rank line, and tapping it opens
        // DrpRankAct with taskId 7 in the RankRecordVO.
        assertEquals(Arrays.asList("三月活动", "总排名 3", "截止时间 2024.03.31", "二月活动", "截止时间 2024.02.29"), rows(act));
        tapRow(act, 0);
        Intent rank = shadowOf(act).getNextStartedActivity();
        assertEquals(DrpRankAct.class.getName(), rank.getComponent().getClassName());
        assertEquals(7, ((RankRecordVO) rank.getSerializableExtra("rankRecordVO")).getTaskId());
    }
}
