/*
 * Drives the app's UpdateDialog, NumberButton, CalendarDialog and DropDownMenu under Robolectric
 * through their setters and by clicking their views, then checks texts, visibility and listener
 * calls. Dialog views are read back through ShadowDialog or the fragment's view; calendar day
 * cells are found by dayOf, which picks a month page by its tag and a cell by exact text. Region
 * is a minimal DropDownMenu.Item that keeps its own selected flag, which the menu toggles.
 */
package com.renronix.whelper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.widget.worktop.calendar.month.MonthCalendarView;
import com.renronix.whelper.widget.worktop.calendar.month.OnCalendarClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J17: the app's dialogs and widgets as their hosts use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsAndWidgetsTest {

    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void updateDialogShowsTheNewVersionAndRunsTheUpdate() {
        final boolean[] updated = {false};
        // as LoginAct shows a forced update: no cancel, no close
        UpdateDialog dialog = new UpdateDialog(activity).setVersion("V2.3.0").setContent("修复已知问题")
                .setShowCancelBtn(false).setShowFork(false).setCancelable(false)
                .setUpdateClickListener(v -> updated[0] = true);
        dialog.show();
        // The dialog shown last; its views are looked up through it by id.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V2.3.0", ((TextView) shown.findViewById(R.id.tv_app_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) shown.findViewById(R.id.tv_new_content)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.tv_cancel_update).getVisibility());
        // Clicking the update view runs the listener set above.
        shown.findViewById(R.id.tv_update_app).performClick();
        assertTrue(updated[0]);
    }

    @Test
    public void numberButtonCountsWithinOneAndItsLimits() {
        // With a buy limit of 3 and stock of 5 the count tops out at 3: from 1, two taps reach 3
        // and the third is refused with one warning.
        NumberButton button = new NumberButton(activity).setBuyMax(3).setInventory(5);
        final int[] warnings = {0};
        button.setOnWarnListener(() -> warnings[0]++);
        TextView count = button.getmCount();
        // Zero is raised to the floor of 1.
        assertEquals("1", button.setCurrentNumber(0).getmCount().getText().toString());
        for (int i = 0; i < 3; i++) {
            button.findViewById(R.id.button_add).performClick();
        }
        assertEquals("3", count.getText().toString());
        assertEquals(1, warnings[0]);
        // Four taps down from 3 stop at 1 rather than going lower.
        for (int i = 0; i < 4; i++) {
            button.findViewById(R.id.button_sub).performClick();
        }
        assertEquals("1", count.getText().toString());
        // Ten is clamped to the buy limit of 3.
        assertEquals("3", button.setCurrentNumber(10).getmCount().getText().toString());
    }

    /**
     * Scans the calendar's children for the month view tagged with the page index;
     * findViewsWithText matches substrings, so "1" also finds 10 or 21, hence the exact
     * contentEquals check. Throws when the page or day is absent.
     */
    private static View dayOf(MonthCalendarView calendar, int page, String day) {
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View month = calendar.getChildAt(i);
            if (Integer.valueOf(page).equals(month.getTag())) {
                ArrayList<View> found = new ArrayList<>();
                month.findViewsWithText(found, day, View.FIND_VIEWS_WITH_TEXT);
                for (View v : found) {
                    if (day.contentEquals(((TextView) v).getText())) {
                        return v;
                    }
                }
            }
        }
        throw new AssertionError("no day " + day + " on page " + page);
    }

    @Test
    public void calendarDialogPassesOnlyPastDatesToItsHost() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompat views need an AppCompat theme, so it is set on the activity before setup()
        // creates it.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        final List<String> picked = new ArrayList<>();
        CalendarDialog dialog = new CalendarDialog();
        dialog.setOnCalendarClickListener(new OnCalendarClickListener() {
            public void onClickDate(int year, int month, int day, String holiday) {
                picked.add(year + "-" + month + "-" + day);
            }

            public void onPageChange(int year, int month, int day, String holiday) {
            }
        });
        dialog.show(host.getSupportFragmentManager(), "calendar");
        // Lets the fragment transaction run so the dialog's view exists; before that getView()
        // gives null.
        ShadowLooper.idleMainLooper();
        MonthCalendarView calendar = dialog.getView().findViewById(R.id.mcvCalendar);
        TextView title = dialog.getView().findViewById(R.id.titleCalendar);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);

        // The first of the current month is not in the future, so the host receives it as
        // year-month-day.
        dayOf(calendar, calendar.getCurrentItem(), "1").performClick();
        Calendar today = Calendar.getInstance();
        assertEquals(Arrays.asList(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-1"), picked);
        // The first of next month is in the future: the host is not told, yet the title still
        // switches to that date.
        dayOf(calendar, calendar.getCurrentItem() + 1, "1").performClick();
        assertEquals(1, picked.size());
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月1日", title.getText().toString());
    }

    /** a region of BaseMenuActivity's menu */
    static class Region implements DropDownMenu.Item {
        /**
         * Shown as the row text.
         */
        final String name;
        boolean selected;

        Region(String name) {
            this.name = name;
        }

        public String getText() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean flag) {
            selected = flag;
        }
    }

    @Test
    public void dropDownMenuPicksOneRegionAndDropsItOnASecondTap() {
        final List<Region> picked = new ArrayList<>();
        // Overrides popItemClick to record which region the menu reports.
        DropDownMenu<Region> menu = new DropDownMenu<Region>(activity) {
            @Override
            protected void popItemClick(Region region) {
                picked.add(region);
            }
        };
        List<Region> regions = Arrays.asList(new Region("华北"), new Region("华东"));
        menu.bindData(regions);
        View anchor = new View(activity);
        // The anchor is put into the window because the popup is shown against it.
        activity.setContentView(anchor);
        menu.show(anchor);
        assertTrue(menu.isShowing());
        RecyclerView rows = menu.getContentView().findViewById(R.id.drop_pop_rec_view);
        // No layout pass runs on its own here, so the list is measured and laid out by hand at 480
        // by 400 to create its row views.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 400);
        // Tapping the second row reports that region, marks it selected and closes the menu.
        rows.getChildAt(1).performClick();
        assertEquals(Arrays.asList(regions.get(1)), picked);
        assertTrue(regions.get(1).isSelected());
        assertFalse(menu.isShowing());

        // Reopened; tapping the already selected region clears its flag and reports nothing.
        menu.show(anchor);
        rows.getChildAt(1).performClick();
        assertEquals(1, picked.size());
        assertFalse(regions.get(1).isSelected());
    }
}
