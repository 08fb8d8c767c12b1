/*
 * Drives the worktop day board and its task screens under Robolectric against a Backend serving
 * src/test/resources/worktop, plus one plain check of PLBaseAdapter's insert notices. Setup puts a
 * UserAccount with userNo U01 under MENU_CACHE, and the screens send it as loginUser. day builds
 * the effectTime fragment the board sends for a date counted from the real clock. count tallies
 * requests by path ending, to prove a call was not repeated. dayCell finds a day number on the
 * calendar page shown.
 */
package com.renronix.whelper.ui.worktop;

import static com.renronix.whelper.ui.Screens.await;
import static com.renronix.whelper.ui.Screens.follow;
import static com.renronix.whelper.ui.Screens.row;
import static com.renronix.whelper.ui.Screens.start;
import static com.renronix.whelper.ui.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.ui.Screens;
import com.renronix.whelper.ui.housesystem.StoreHouseMainAct;
import com.renronix.whelper.ui.order2.fresh.OrderGoodsMenuAct;
import com.renronix.whelper.widget.worktop.banner.BannerLayout;
import com.renronix.whelper.widget.worktop.calendar.month.MonthCalendarView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** Worktop day board (module 48), against src/test/resources/worktop. */
@RunWith(RobolectricTestRunner.class)
public class WorktopTest {
    private Backend backend;

    @Before
    public void setUp() {
        Screens.init();
        // Gson builds the account from minimal JSON, so only userInfo.userNo is set.
        Hawk.put("MENU_CACHE", new Gson().fromJson("{\"userInfo\":{\"userNo\":\"U01\"}}", UserAccount.class));
        backend = Backend.start("src/test/resources/worktop");
    }

    private long count(String path) {
        // Every request the backend received is counted, not only the last, and endsWith lets the
        // short API path match whatever prefix was sent.
        return backend.requests().stream().filter(r -> r.path.endsWith(path)).count();
    }

    private static String day(int offset) {
        // Uses the real clock, so the expected text moves with the run date. Calendar months start
        // at zero, hence the +1, and there is no zero padding: 5 March 2024 gives 2024-3-5.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return "\"effectTime\":\"" + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + "\"";
    }

    /** 39: today's tasks; a swipe to the left page asks for the day before, a calendar pick for that day; fresh-order gate; storehouse. */
    @Test
    public void dayBoard() throws Exception {
        OpWorktopAct act = start(OpWorktopAct.class);
        await(() -> texts(act.findViewById(R.id.banner_layout)).contains("负库存处理"));
        String shown = texts(act.findViewById(R.id.banner_layout));
        assertTrue(shown, shown.contains("2024-05-01") && shown.contains("1/|3") && shown.contains("09:30完成"));
        String body = backend.last("/api/task/main").body;
        assertTrue(body, body.contains(day(0)) && body.contains("\"loginUser\":\"U01\"") && body.contains("工作台-首页"));

        BannerLayout banner = act.findViewById(R.id.banner_layout);
        // Jumping to page 0 without animation shows the left page, which asks for the day before,
        // day(-1).
        banner.setCurrentItem(0, false);
        await(() -> backend.last("/api/task/main").body.contains(day(-1)));

        // The date is sent with its numbers as given, so the month argument 3 appears as 3 and the
        // body holds 2024-3-9.
        act.onClickDate(2024, 3, 9, "");
        await(() -> backend.last("/api/task/main").body.contains("\"effectTime\":\"2024-3-9\""));

        // fresh ordering is open: asked once, then the answer is kept for its 30 minutes
        act.findViewById(R.id.btn_raw_dinghuo).performClick();
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(OrderGoodsMenuAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The second click starts the order screen with no await, and the count stays at one
        // request, which shows the first answer was kept.
        act.findViewById(R.id.btn_raw_dinghuo).performClick();
        assertEquals(OrderGoodsMenuAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, count("/api/switch/canUseFreshOrder"));

        act.findViewById(R.id.btn_kutiao).performClick();
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent house = shadowOf(act).getNextStartedActivity();
        assertEquals(StoreHouseMainAct.class.getName(), house.getComponent().getClassName());
        // The storehouse screen gets the site number and name as extras.
        assertEquals("S001", house.getStringExtra("SiteNo"));
        assertEquals("一号店", house.getStringExtra("SiteName"));
    }

    /** 39: a day picked on the calendar (previous month) loads that day; a day after today loads nothing. */
    @Test
    public void calendarPick() throws Exception {
        OpWorktopAct act = start(OpWorktopAct.class);
        await(() -> texts(act.findViewById(R.id.banner_layout)).contains("负库存处理"));
        act.findViewById(R.id.btn_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("calendar")).getView();
        MonthCalendarView months = dialog.findViewById(R.id.mcvCalendar);
        Calendar today = Calendar.getInstance();
        // Skipped on the last day of a month, as tomorrow then lies on the next page. Otherwise a
        // click on tomorrow's number must add no request.
        if (today.get(Calendar.DAY_OF_MONTH) < today.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            long asked = count("/api/task/main");
            dayCell(months, String.valueOf(today.get(Calendar.DAY_OF_MONTH) + 1)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(asked, count("/api/task/main"));
        }
        // iv_left moves the calendar back a month. The expected date moves today back a month too:
        // on 31 March 2024 that gives 29 February, so the body must hold 2024-2-9.
        dialog.findViewById(R.id.iv_left).performClick();
        dayCell(months, "9").performClick();
        today.add(Calendar.MONTH, -1);
        String day = "\"effectTime\":\"" + today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-9\"";
        await(() -> backend.last("/api/task/main").body.contains(day));
    }

    private static View dayCell(MonthCalendarView months, String day) {
        for (int i = 0; i < months.getChildCount(); i++) {
            View page = months.getChildAt(i);
            // Each month page is tagged with its page index; the one equal to the current item is
            // the month shown, searched for the day's text. null is returned if no page matches.
            if ((Integer) page.getTag() == months.getCurrentItem()) return Shell.withText(page, day);
        }
        return null;
    }

    /** 40: a task opens its sub-task list, a sub-task its detail. */
    @Test
    public void taskToDetail() throws Exception {
        OpWorktopAct act = start(OpWorktopAct.class);
        await(() -> texts(act.findViewById(R.id.banner_layout)).contains("负库存处理"));
        TaskFragment day = null;
        // The last TaskFragment in the manager's list is kept, and its first task row is tapped.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (f instanceof TaskFragment) day = (TaskFragment) f;
        row((RecyclerView) day.getView().findViewById(R.id.rcyc_tasks), 0).performClick();
        WorktopTaskListAct list = follow(act, WorktopTaskListAct.class);
        // The title passed on joins the task name and its date.
        assertEquals("负库存 2024-05-01", list.getIntent().getStringExtra("TitleFlag"));
        RecyclerView subs = list.findViewById(R.id.rcyc_tasks);
        await(() -> texts(subs).contains("调整库存"));
        assertTrue(texts(subs).contains("123|-5|EA|待处理"));
        assertTrue(texts(list.findViewById(android.R.id.content)).contains("待办任务项（1）"));
        String body = backend.last("/api/task/list").body;
        // The sub-task list asks with the tapped task's id, 7, and the signed-in user.
        assertTrue(body, body.contains("\"taskId\":7") && body.contains("\"loginUser\":\"U01\""));

        row(subs, 0).performClick();
        WorktopTaskDetailAct detail = follow(list, WorktopTaskDetailAct.class);
        await(() -> texts(detail.findViewById(android.R.id.content)).contains("调整库存-123"));
        String shown = texts(detail.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("10") && shown.contains("25.5") && shown.contains("核对系统库存") && shown.contains("任务下发"));
        body = backend.last("/api/task/details").body;
        // The detail is asked for by sub-task id, 71, with taskType 0.
        assertTrue(body, body.contains("\"taskSubId\":71") && body.contains("\"taskType\":0"));
    }

    /** Rows appended to a list that shows some already are announced as inserted after them and the header. */
    @Test
    public void appendedRowsAreInserted() {
        // The instance initializer sets the inherited headerView, so the adapter counts one header
        // row before its data.
        PLBaseAdapter<String> adapter = new PLBaseAdapter<String>(0) {
            {
                headerView = new View(RuntimeEnvironment.getApplication());
            }

            @Override
            public void bindItem(BaseHolder holder, int position, String item) {
            }
        };
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        adapter.addItems(Arrays.asList("a", "b"));
        adapter.addItems(Arrays.asList("c"));
        // After a and b, the header sits at 0 and the rows at 1 and 2. Appending c is therefore
        // announced at position 3 with count 1, after the header and both rows.
        assertArrayEquals(new int[]{3, 1}, inserted);
    }
}
