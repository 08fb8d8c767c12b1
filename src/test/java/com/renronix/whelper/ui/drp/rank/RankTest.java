/*
 * Tests the three ranking screens against a backend served from the rank resource directory after
 * Drp.login, reading shown texts through Drp.texts. RankAct loads the period selector and the
 * performance figures, and reloads the figures when a period is picked from a popup. LastRankAct
 * shows day, month and task history tabs whose task rows open DrpRankAct. DrpRankAct requests a
 * personal summary plus three ranking lists for one task, all with the same period type, and
 * re-sends them when the date choice changes.
 */
package com.renronix.whelper.ui.drp.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.RankRecordVO;
import com.renronix.whelper.ui.drp.Drp;
import com.renronix.whelper.ui.drp.DrpInvalidAct;
import com.renronix.whelper.ui.drp.rank.last.LastRankAct;
import com.renronix.whelper.ui.drp.rank.task.DrpRankAct;
import com.renronix.whelper.ui.drp.rank.today.RankAct;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Backend;

/** Rankings — today and a past period (RankAct), history by day, month and task (LastRankAct), one task's rankings (DrpRankAct). */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    /**
     * Picks a row in the date popup by clicking the view the list's own adapter builds for that
     * row, with the row as both position and id. It must run after the date chooser has opened its
     * popup, because it reads the latest popup window.
     */
    private static void pick(int row) {
        ListView dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_date);
        dates.performItemClick(dates.getAdapter().getView(row, null, dates), row, row);
    }

    private static List<String> texts(View view) {
        return Drp.texts(view);
    }

    @Test
    public void todayAndPastPeriod() throws Exception {
        Backend backend = Backend.start("src/test/resources/drp/rank");
        Drp.login();
        RankAct act = Robolectric.buildActivity(RankAct.class, new Intent(RuntimeEnvironment.getApplication(), RankAct.class)).setup().get();
        // Both lists on the page fill asynchronously, so the test waits for each to hold the last
        // row's topic.
        Drp.await(() -> texts(act.findViewById(R.id.rv_rank_last)).contains("商品2") && texts(act.findViewById(R.id.rv_rank)).contains("商品2"));

        assertEquals("¥ 12.50", ((TextView) act.findViewById(R.id.tv_sum_rank)).getText().toString());
        // Each ranking row gives three texts: topic, count and amount, with the amount at two
        // decimals.
        assertEquals(Arrays.asList("商品1", "3", "4.50", "商品2", "2.5", "8.00"), texts(act.findViewById(R.id.rv_rank)));
        assertEquals("8001", backend.last("/statStaff/getStatSelector").header("userNo"));
        // The first performance request carries the period value d1, before any pick.
        assertEquals("{\"value\":\"d1\"}", backend.last("/statStaff/performanceStat").body);

        act.findViewById(R.id.ll_choose_date).performClick();
        // Row 1 of the popup is labelled 上月 and leads to a request with value m1. Across the whole
        // run, exactly one request carried an empty value.
        pick(1);
        assertEquals("上月", ((TextView) act.findViewById(R.id.tv_date_text)).getText().toString());
        Drp.await(() -> "{\"value\":\"m1\"}".equals(backend.last("/statStaff/performanceStat").body));
        assertEquals(1, backend.requests().stream().filter(r -> r.body.equals("{\"value\":\"\"}")).count());

        // goLastRank is called directly with a null View, as from a layout click handler, and it
        // must start LastRankAct.
        act.goLastRank(null);
        assertEquals(LastRankAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyByDayMonthAndTask() throws Exception {
        Backend backend = Backend.start("src/test/resources/drp/rank");
        Drp.login();
        LastRankAct act = Robolectric.buildActivity(LastRankAct.class, new Intent(RuntimeEnvironment.getApplication(), LastRankAct.class)).setup().get();
        // The three history tabs load separately, so the test waits until texts from the day,
        // month and task pages are all present.
        Drp.await(() -> texts(act.findViewById(R.id.common_view_pager)).containsAll(Arrays.asList("收入：¥12.50", "收入：¥120.00", "三月活动")));

        TabLayout tabs = act.findViewById(R.id.common_tab_layout);
        assertEquals("按日 按月 按活动", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // The day history asks for 5 rows per page, and the task history sends type 1 inside its
        // entity.
        assertTrue(backend.last("/statStaff/statHistoryDay").body.contains("\"pageSize\":5"));
        assertTrue(backend.last("/statStaff/statHistoryTask").body.contains("\"entity\":{\"type\":1}"));
        assertTrue(texts(act.findViewById(R.id.common_view_pager)).containsAll(Arrays.asList("2024-05-30", "收入：¥12.50", "商品1", "¥4.50",
                "2024-05", "收入：¥120.00", "商品2", "¥60.00", "三月活动", "总排名 3", "截止时间 2024.03.31", "查看失效活动～")));

        RecyclerView tasks = act.findViewById(R.id.common_recyclerview);
        // The first task row opens DrpRankAct with the row's RankRecordVO, whose taskId is 7. The
        // second row's Intent must carry TAB_TYPE 3, and the 0 default makes a missing extra fail.
        tasks.getChildAt(0).performClick();
        Intent rank = shadowOf(act).getNextStartedActivity();
        assertEquals(DrpRankAct.class.getName(), rank.getComponent().getClassName());
        assertEquals(7, ((RankRecordVO) rank.getSerializableExtra("rankRecordVO")).getTaskId());
        tasks.getChildAt(1).performClick();
        assertEquals(3, shadowOf(act).getNextStartedActivity().getIntExtra("TAB_TYPE", 0));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void taskRankingsWithDateChoice() throws Exception {
        Backend backend = Backend.start("src/test/resources/drp/rank");
        Drp.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrpRankAct.class)
                .putExtra("rankRecordVO", new Gson().fromJson("{\"taskId\":7,\"topic\":\"三月活动\"}", RankRecordVO.class));
        DrpRankAct act = Robolectric.buildActivity(DrpRankAct.class, intent).setup().get();
        TextView reward = act.findViewById(R.id.tv_rewardDesc);
        RecyclerView staff = act.findViewById(R.id.common_recyclerview);
        // The summary, the store tab and the staff list arrive from separate requests, so the test
        // waits for all three.
        Drp.await(() -> reward.getText().length() > 0 && texts(act.findViewById(R.id.common_view_pager)).containsAll(Arrays.asList("赵敏", "东城店"))
                && texts(staff).contains("李雷"));

        // The summary request sends type 1 with the task's id. The three ranking requests below
        // wrap the same pair in an "entity" object.
        assertEquals("{\"type\":1,\"taskId\":7}", backend.last("/ranking/personalHome").body);
        assertEquals("任务奖金 2元/EA", reward.getText().toString());
        // Amounts are shown with two decimals and a spaced 元 suffix, while the scan count is a
        // bare number.
        assertEquals("36.00 元", ((TextView) act.findViewById(R.id.tv_rewardTotal)).getText().toString());
        assertEquals("40", ((TextView) act.findViewById(R.id.tv_scanTimes)).getText().toString());
        assertEquals("1280.50 元", ((TextView) act.findViewById(R.id.tv_saleAmountTotal)).getText().toString());
        TabLayout tabs = act.findViewById(R.id.common_tab_layout);
        assertEquals("TOP20", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.title)).getText().toString());
        for (String path : new String[]{"/ranking/storePersonal", "/ranking/store", "/ranking/top20"}) {
            assertTrue(path, backend.last(path).body.contains("\"entity\":{\"type\":1,\"taskId\":7}"));
        }
        // The column headers sit two levels above the staff list, so they are read from its
        // grandparent.
        assertEquals(Arrays.asList("排名", "员工姓名", "有效销售量", "累计奖金"), texts((View) staff.getParent().getParent()).subList(0, 4));
        // Each staff row gives name, sales volume and bonus. The first three rows have no
        // rank-number text, while the fourth starts with 4. Row 0 shows image_icon instead of a
        // number.
        assertEquals(Arrays.asList("李雷", "30", "60.00元", "王芳", "18", "36.00元", "张伟", "9.5", "19.00元", "4", "赵敏", "2", "4.00元"), texts(staff));
        assertEquals(View.VISIBLE, staff.getChildAt(0).findViewById(R.id.image_icon).getVisibility());

        act.findViewById(R.id.tv_choose_date).performClick();
        // Popup row 2 is labelled 最近7天 and switches every request to type 3. The store-personal
        // list starts again from page 1.
        pick(2);
        assertEquals("最近7天", ((TextView) act.findViewById(R.id.tv_choose_date)).getText().toString());
        Drp.await(() -> backend.last("/ranking/top20").body.contains("\"type\":3")
                && "{\"type\":3,\"taskId\":7}".equals(backend.last("/ranking/personalHome").body));
        Drp.await(() -> backend.last("/ranking/storePersonal").body.contains("\"type\":3"));
        assertTrue(backend.last("/ranking/storePersonal").body.contains("\"pageNo\":1"));
    }
}
