/*
 * Each test builds an adapter from an anonymous subclass and feeds it data. The first two tests
 * lay the adapter out in a RecyclerView inside a Robolectric activity, so rows get bound and can
 * be clicked. Assertions read the adapter's data list, view types and a log of bind and click
 * callbacks. The fragment test queries its adapter directly, with no view.
 */
package com.renronix.lib.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.R;
import com.renronix.lib.helper.LExpandable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The adapters already in the tree, on top of LBaseAdapter: expandable, sectioned and fragment pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupedAdaptersTest {

    /**
     * Tree node for the expandable adapter. toString gives the name, so the adapter's data list
     * prints as names, such as "[A, B, b1]". A node given no children holds null rather than an
     * empty list.
     */
    static class Node implements LExpandable<Node> {
        final String name;
        final int type;
        List<Node> children;
        boolean expanded;

        Node(String name, int type, Node... children) {
            this.name = name;
            this.type = type;
            this.children = children.length == 0 ? null : new ArrayList<>(Arrays.asList(children));
        }

        public void setSubItems(List<Node> subItems) { children = subItems; }
        public List<Node> getSubItems() { return children; }
        public void setExpanded(boolean flag) { expanded = flag; }
        public boolean isExpanded() { return expanded; }
        public int getItemType() { return type; }
        public String toString() { return name; }
    }

    private static RecyclerView laidOut(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // An exact 480 by 4000 pixel measure and layout gives every row in these tests a view, so
        // findViewByPosition finds each of them without scrolling.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        return recycler;
    }

    @Test
    public void tappingAParentOpensItsChildrenAndClosesTheOtherOne() {
        int parent = LBaseExpandableAdapter.EXPANDABLE_PARENT_VIEW;
        LBaseExpandableAdapter<Node, Node> adapter = new LBaseExpandableAdapter<Node, Node>(R.id.ivOpen) {
            @Override
            protected void addMultiItem() {
                addItmeType(LBaseExpandableAdapter.EXPANDABLE_PARENT_VIEW, R.layout.group_title_def);
                addItmeType(0, R.layout.footer_def);
            }

            @Override
            protected void onBindParentItem(BaseHolder holder, int position, Node t) {
            }

            @Override
            protected void onBindChildItem(BaseHolder holder, int position, Node t) {
                holder.setText(R.id.tvFooter, t.name);
            }
        };
        // Parents use the parent type and children use type 0, matching the two layouts registered
        // in addMultiItem.
        adapter.addItems(Arrays.asList(new Node("A", parent, new Node("a1", 0), new Node("a2", 0)),
                new Node("B", parent, new Node("b1", 0))));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = laidOut(activity, adapter);

        // Position 1 is parent B. After the click the test expects only B to be open, with b1
        // inserted right after it at index 2.
        recycler.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("[A, B, b1]", adapter.getDatas().toString());
        assertEquals(0, adapter.getItemViewType(2));
        // The child at index 2 reports index 1, the row of its parent B.
        assertEquals(1, adapter.obtainChildParentIndex(2));
        // Opening A is expected to close B, removing b1, and to insert a1 and a2 after A.
        adapter.doExpandableOpen(null, 0);
        assertEquals("[A, a1, a2, B]", adapter.getDatas().toString());
        adapter.expandAll();
        assertEquals("[A, a1, a2, B, b1]", adapter.getDatas().toString());
    }

    @Test
    public void sectionsGetAHeaderRowAndItemsKnowTheirSectionAndIndex() {
        final List<String> bound = new ArrayList<>();
        // The middle section is empty; the expected count of 5 (H0, x, y, H2, z) shows that it
        // gets no header row.
        final List<List<String>> sections = Arrays.asList(Arrays.asList("x", "y"), new ArrayList<String>(), Arrays.asList("z"));
        LBaseSectionedAdapter<List<String>> adapter = new LBaseSectionedAdapter<List<String>>(R.layout.group_title_def, R.layout.footer_def) {
            @Override
            public void onBindHeaderItem(BaseHolder holder, int section, List<String> items) {
                bound.add("H" + section);
            }

            @Override
            public void onBindNormalItem(BaseHolder holder, int section, int item, int relative) {
                // Logs each bind with its section and item index, so the bind order can be
                // compared as one string.
                bound.add(sections.get(section).get(item) + "@" + section + "," + item);
            }

            @Override
            public int getItemCount(int section) {
                return mDatas.get(section).size();
            }

            @Override
            protected void onNormalItemClick(int section, int item, int relative) {
                bound.add("click " + section + "," + item);
            }
        };
        adapter.addItems(sections, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = laidOut(activity, adapter);
        assertEquals(5, adapter.getItemCount());
        assertTrue(adapter.isHeader(3));
        assertEquals("[H0, x@0,0, y@0,1, H2, z@2,0]", bound.toString());
        // Row 4 is z. Five entries are bound before the click, so its log entry lands at index 5,
        // with section 2 and item 0.
        recycler.getLayoutManager().findViewByPosition(4).performClick();
        assertEquals("click 2,0", bound.get(5));
    }

    @Test
    public void fragmentPagesCarryTheirTitles() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment first = new Fragment(), second = new Fragment();
        LBaseFragmentAdapter adapter = new LBaseFragmentAdapter(activity.getSupportFragmentManager(),
                new Fragment[]{first, second}, "年度合同", "促销合同");
        assertEquals(2, adapter.getCount());
        assertEquals(second, adapter.getItem(1));
        assertEquals("促销合同", adapter.getPageTitle(1));
        // The cast picks the list constructor; a null list is expected to give no pages.
        assertEquals(0, new LBaseFragmentAdapter(activity.getSupportFragmentManager(), (List<Fragment>) null).getCount());
    }
}
