/*
 * Opens the negative-margin recovery and task list screens straight from their intents after
 * signing in. The first test waits for the list inside the NegativeMarginFra fragment, taps the
 * task row and builds the detail screen from the intent it started. The second checks the task
 * list's tab titles and that selecting a tab moves the view pager to it.
 */
package com.renronix.whelper.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs: negative-margin recovery and the task list, screens nothing in the tree starts (opened by Intent). */
@RunWith(RobolectricTestRunner.class)
public class NegativeMarginAndTaskTest {

    @Test
    public void negativeMarginTaskOpensItsDetailPages() {
        Shell.storeLogin();
        NegativeMarginAct act = Robolectric.buildActivity(NegativeMarginAct.class,
                new Intent(RuntimeEnvironment.getApplication(), NegativeMarginAct.class)).setup().get();
        assertEquals("负毛利追收任务", Shell.text(act, R.id.toolbar_title));
        TabLayout tabs = act.findViewById(R.id.common_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("已处理(0)", tabs.getTabAt(1).getText().toString());
        // The first attached NegativeMarginFra is used; get() fails the test if none is attached.
        RecyclerView list = act.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NegativeMarginFra)
                .findFirst().get().getView().findViewById(R.id.common_recyclerview);
        Shell.await(() -> list.getAdapter().getItemCount() == 4);

        Shell.clickRow(list, "负毛利追收任务");
        // The row click starts the detail screen, whose intent is taken to build it.
        Intent next = shadowOf(act).getNextStartedActivity();
        NegativeMarginDetailAct detail = Robolectric.buildActivity(NegativeMarginDetailAct.class, next).setup().get();
        RecyclerView pages = detail.findViewById(R.id.common_recyclerview);
        // The detail screen's eight pages arrive after loading, so the test waits for them before
        // checking its title.
        Shell.await(() -> pages.getAdapter().getItemCount() == 8);
        assertEquals("负毛利追收处理", Shell.text(detail, R.id.toolbar_title));
    }

    @Test
    public void taskListHasItsThreeTabs() {
        Shell.storeLogin();
        TaskAct act = Robolectric.buildActivity(TaskAct.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskAct.class)).setup().get();
        assertEquals("任务列表", Shell.text(act, R.id.toolbar_title));
        TabLayout tabs = act.findViewById(R.id.common_tab_layout);
        assertEquals("待处理(0)", tabs.getTabAt(0).getText().toString());
        assertEquals("已完成(0)", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // Selecting tab 2 moves the pager to page 2, so tabs and pager are linked.
        assertEquals(2, ((ViewPager) act.findViewById(R.id.common_view_pager)).getCurrentItem());
    }
}
