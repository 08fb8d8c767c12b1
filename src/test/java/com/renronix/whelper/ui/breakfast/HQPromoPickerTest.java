/*
 * Opens the HQ promo report against a backend with twelve activities, taps its search button and
 * builds the picker from the intent the report recorded for a result. The tests then check that
 * the list shows ten rows first and the last two after a scroll comes to rest. They also check
 * that typed text narrows the list and that commit returns result 111 with the tapped PID and
 * finishes. Each test calls openPicker, which also fills the list field.
 */
package com.renronix.whelper.ui.breakfast;

import static com.renronix.whelper.ui.ReportKit.call;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.ReportKit;
import com.renronix.whelper.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.Backend;

/** Picking a code from the list the HQ promo report cached, filtered as you type; the list shown ten rows at a time. */
@RunWith(RobolectricTestRunner.class)
public class HQPromoPickerTest {

    /**
     * Set by openPicker; each test must call it before using the list.
     */
    private RecyclerView list;

    /** The picker as the HQ promo report opens it, once the report cached its twelve activities. */
    private HQPromoH111SearchAct openPicker() {
        Backend backend = Backend.start("src/test/resources/reports/hqpick");
        HQPromoH111Act report = start(HQPromoH111Act.class, new Intent().putExtra("secMenuId", "1100").putExtra("mandt", "300"));
        // The FuncID 500 call shows the report has loaded its activities; the picker is opened
        // only after that.
        waitFor(() -> call(backend, "500") != null);
        report.findViewById(R.id.search_dialog_btn).performClick();
        // The report never gets the result here; the test reads it from the picker's shadow
        // instead.
        HQPromoH111SearchAct picker = start(HQPromoH111SearchAct.class, shadowOf(report).getNextStartedActivityForResult().intent);
        list = picker.findViewById(R.id.drop_pop_rec_view);
        return picker;
    }

    @Before
    public void setUp() {
        ReportKit.signedIn();
    }

    @Test
    public void typedTextNarrowsTheCachedActivitiesAndTheTappedOneIsReturned() {
        HQPromoH111SearchAct picker = openPicker();
        // Ten of the twelve cached activities show at first.
        assertEquals(10, list.getAdapter().getItemCount());
        ((EditText) picker.findViewById(R.id.editHQ111)).setText("元宵");
        // The filter is awaited through the main looper; exactly one of the twelve names contains
        // the typed text.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Shell.clickRow(list, "元宵档");
        picker.findViewById(R.id.commitBtn).performClick();
        // 111 is the same result code BreakfastTest hands the report for a pick.
        assertEquals(111, shadowOf(picker).getResultCode());
        assertEquals("A2402", shadowOf(picker).getResultIntent().getStringExtra("PID"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void reachingTheEndOfTheFirstTenShowsTheRemainingTwo() {
        openPicker();
        // Lays the list out so its rows are bound before the scroll event arrives.
        Screens.layout(list);
        // Calls RecyclerView's method through reflection to deliver an idle scroll state to its
        // listeners, as when a scroll stops at the end.
        ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrollStateChanged", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        // 10 shown plus the remaining 2 gives 12.
        assertEquals(12, list.getAdapter().getItemCount());
        // Lays out again so the two new rows are bound before texts reads them.
        Screens.layout(list);
        assertTrue(Screens.texts(list).contains("年货档"));
    }
}
