/*
 * Stores calendar switches in Hawk with BK turned off and opens ScheduleCalendarAct. It picks a
 * month by writing the toolbar title and tapping the reload view, then checks the request for that
 * month and which schedules the list shows. The month request is built from the title text. The
 * list is measured and laid out by hand so its rows exist.
 */
package com.renronix.whelper.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.promotion.CalendarSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** Job: the schedule calendar (module 32) of a month with the BL/BS/BK switches of CalendarSetAct. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCalendarActTest {

    @Test
    public void monthShowsSchedulesTheSwitchesLeaveOn() {
        Backend backend = Backend.start("src/test/resources/promotion/calendar");
        Shell.storeLogin();
        // The other switches keep the defaults of a new CalendarSet; the results show BL and BS
        // staying on.
        CalendarSet set = new CalendarSet();
        set.setAcsBk(false);
        Hawk.put("act_calendar_set", set);
        ScheduleCalendarAct act = Robolectric.buildActivity(ScheduleCalendarAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleCalendarAct.class)).setup().get();
        // the month chosen in the title picker, then the reload tap
        ((TextView) act.findViewById(R.id.toolbar_title)).setText("2026年03月");
        act.findViewById(R.id.asc_nodata).performClick();
        RecyclerView list = act.findViewById(R.id.common_recyclerview);
        // Any item means the month's reply has been bound to the list.
        Shell.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("/wmapp-server/pmschedule/calendar/202603", backend.last("/wmapp-server/pmschedule/calendar/202603").path);

        // A tall fixed size lays out enough rows for every expected entry to be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // the BK switch is off: its schedule is left out, BL and BS stay
        assertNotNull(Shell.withText(list, "BL01春季促销"));
        assertNotNull(Shell.withText(list, "BS02必售"));
        // A row without a BL, BS or BK prefix shows as well.
        assertNotNull(Shell.withText(list, "龙抬头"));
        assertNull(Shell.withText(list, "BK03备考"));
    }

}
