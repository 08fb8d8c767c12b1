/*
 * Covers the schedule calendar: a day tapped in the month grid opens its details with to-dos, the
 * comparable day and its schedules, a schedule opens its activities, and the reminder settings
 * save a chosen time to the backend and show it. march signs in, opens the calendar, sets the
 * title to March 2026, clicks asc_nodata and waits for the month's rows, so the requests that
 * follow are for that month. The default time zone is changed in one test and put back after each
 * test.
 */
package com.renronix.whelper.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.Screens;
import com.renronix.whelper.widget.promotion.ItemView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import standin.Backend;

/** Job: the schedule calendar's day (to-dos, comparable data, handover schedules, their activities) and its reminder settings. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDayAndSettingsTest {

    /**
     * Captured when the test instance is built, before any test changes it, so restore can put it
     * back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    private static ScheduleCalendarAct march(Backend backend) {
        Shell.storeLogin();
        ScheduleCalendarAct act = Robolectric.buildActivity(ScheduleCalendarAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleCalendarAct.class)).setup().get();
        ((TextView) act.findViewById(R.id.toolbar_title)).setText("2026年03月");
        act.findViewById(R.id.asc_nodata).performClick();
        androidx.recyclerview.widget.RecyclerView list = act.findViewById(R.id.common_recyclerview);
        Shell.await(() -> list.getAdapter().getItemCount() > 0);
        Shell.layout(list);
        return act;
    }

    @Test
    public void aDayOpensItsToDosComparableDataAndScheduleActivities() {
        // A fixed zone makes the dates the grid derives land on the expected days whatever zone
        // the machine uses.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Backend backend = Backend.start("src/test/resources/promotion/calendar");
        ScheduleCalendarAct act = march(backend);
        // the weeks start on Monday: the second week's schedule row (position 15), tapped under its first column (2 March)
        androidx.recyclerview.widget.RecyclerView days = act.findViewById(R.id.common_recyclerview);
        ItemView row = (ItemView) days.getChildAt(15).findViewById(R.id.im_item);
        long t = SystemClock.uptimeMillis();
        // A down and an up at (5, 5) form a tap in the row's first column, Monday 2 March.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent opened = shadowOf(act).getNextStartedActivity();
        // the screen's runtime permission request comes first
        while (opened != null && opened.getComponent() == null) opened = shadowOf(act).getNextStartedActivity();
        assertEquals(CalendarInfoAct.class.getName(), opened.getComponent().getClassName());
        CalendarInfoAct day = Robolectric.buildActivity(CalendarInfoAct.class, opened).setup().get();
        ViewGroup sections = day.findViewById(R.id.common_recyclerview);
        Shell.await(() -> Shell.withText(Shell.layout(sections), "BS02/商品提报") != null);
        // The comparable data is fetched for the tapped day in yyyyMMdd form.
        assertNotNull(backend.last("/app-server/pmschedule/comparable/20260302"));
        String shown = Screens.texts(sections);
        // The comparable day, 2025-03-02, is the same date a year earlier.
        for (String text : new String[]{"可比|", "可比日|2025-03-02|", "12.5万|", "晴|", "可比档期|BL00/去年春促|", "档期|BL01/春季促销|", "待办|BS02/商品提报|2天后截止|"}) {
            assertTrue(shown, shown.contains(text));
        }

        Shell.clickRow(sections, "BL01/春季促销");
        ScheduleAct activities = Robolectric.buildActivity(ScheduleAct.class,
                Shell.started(day, ScheduleAct.class.getName())).setup().get();
        Shell.await(() -> Screens.texts(Shell.layout(activities.findViewById(R.id.common_recyclerview))).contains("满100减20"));
        // The lookup by the path's end finds the request whose full path carries the /app-server
        // prefix.
        assertEquals("/app-server/pmschedule/activities/BL01", backend.last("/pmschedule/activities/BL01").path);
        assertTrue(Shell.text(activities, R.id.as_reminder).startsWith("BL01/春季促销时间(2026.03.02至"));
    }

    @Test
    public void aReminderTimeIsSavedAndShownInTheSettings() throws Exception {
        Backend backend = Backend.start("src/test/resources/promotion/calendar");
        ScheduleCalendarAct act = march(backend);
        act.findViewById(R.id.toolbar_more).performClick();
        CalendarSetAct set = Robolectric.buildActivity(CalendarSetAct.class,
                Shell.started(act, CalendarSetAct.class.getName())).setup().get();
        Shell.await(() -> "当天(9:00)".equals(Shell.text(set, R.id.acs_zb)));
        assertEquals("1天前(14:00)", Shell.text(set, R.id.acs_cx));
        assertEquals("无", Shell.text(set, R.id.acs_xp));

        ((android.view.View) set.findViewById(R.id.acs_xp).getParent()).performClick();
        Intent asked = Shell.started(set, CalendarRemindAct.class.getName());
        CalendarRemindAct remind = Robolectric.buildActivity(CalendarRemindAct.class, asked).setup().get();
        Shell.withText(remind.getWindow().getDecorView(), "1天前(9:00)").performClick();
        Shell.await(remind::isFinishing);
        // The picked option "1天前(9:00)" is sent as dateType 1 with setDate "9:00" for the
        // select_goods setting.
        JSONObject sent = new JSONObject(backend.last("/pmschedule/setting/save").body);
        assertEquals("select_goods", sent.getString("setType"));
        assertEquals(1, sent.getInt("dateType"));
        assertEquals("9:00", sent.getString("setDate"));
        // The remind screen's result is delivered to the settings by hand, after which the row
        // shows the picked option.
        shadowOf(set).receiveResult(asked, Activity.RESULT_OK, shadowOf(remind).getResultIntent());
        assertEquals("1天前(9:00)", Shell.text(set, R.id.acs_xp));
    }
}
