/*
 * Each test starts from the fresh activity set up in setUp, whose content is a bare RecyclerView.
 * The test swaps in an adapter or layout manager and runs layout so rows are bound. It then checks
 * positions, view types, span sizes, bound text and click logs. The paging test calls the
 * delegate's callbacks by hand.
 */
package com.renronix.lib.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.R;
import com.renronix.lib.common.BGARefreshDelegate;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.widget.EmptyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** LBaseAdapter rows with header, footer and empty view, its paging delegate, and the multi-type adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LBaseAdapterTest {

    private Activity activity;
    private RecyclerView recycler;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recycler);
    }

    private void layout() {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Must run again after data changes before any row is read, so the new rows get views.
        recycler.layout(0, 0, 480, 4000);
    }

    private String rowText(int position) {
        View row = recycler.getLayoutManager().findViewByPosition(position);
        TextView text = row.findViewById(R.id.tvFooter);
        // Rows without tvFooter, such as the empty view, report their class name, giving
        // "EmptyView".
        return text == null ? row.getClass().getSimpleName() : text.getText().toString();
    }

    @Test
    public void rowsSitBetweenHeaderAndFooterAndTheEmptyViewStandsInForNoData() {
        LBaseAdapter<String> adapter = new LBaseAdapter<String>(R.layout.footer_def) {
            @Override
            public void onBindItem(BaseHolder holder, int position, String item) {
                holder.setText(R.id.tvFooter, position + ":" + item);
            }

            @Override
            protected void onItemClick(String item, int position) {
                clicks.add(item + "@" + position);
            }
        };
        recycler.setAdapter(adapter);
        EmptyView emptyView = new EmptyView(activity).setMessageStr("暂无数据");
        adapter.setEmptyView(emptyView);
        adapter.addHeaderView(new View(activity));
        layout();
        // With no data, the header and the empty view are the only rows; the empty view sits at
        // position 1 and its type is expected to be 1365.
        assertEquals(2, adapter.getItemCount());
        assertEquals(1365, adapter.getItemViewType(1));
        assertEquals("EmptyView", rowText(1));

        adapter.addItems(Arrays.asList("a", "b"));
        // false appends, so the data is a, b, c. The count of 4 (the header plus three items)
        // shows the empty view is gone.
        adapter.addItems(Arrays.asList("c"), false);
        layout();
        assertEquals(4, adapter.getItemCount());
        // Adapter position 3 binds "2:c", so onBindItem gets the data index, one less than the
        // position because of the header.
        assertEquals("2:c", rowText(3));
        // The size of the last batch added (1), not the size of all the data.
        assertEquals(1, adapter.getLastDataSize());
        recycler.getLayoutManager().findViewByPosition(2).performClick();
        assertEquals("[b@1]", clicks.toString());

        // true replaces the data, so only x is left. With the header and the new footer there are
        // three rows, and the footer at position 2 has type 819.
        adapter.addItems(Arrays.asList("x"), true);
        adapter.addFooterView(new View(activity));
        layout();
        assertEquals(Arrays.asList("x"), adapter.getDatas());
        assertEquals(3, adapter.getItemCount());
        assertEquals(819, adapter.getItemViewType(2));

        // in a grid the header and footer take the whole row
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        recycler.setLayoutManager(grid);
        recycler.setAdapter(adapter);
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(2));
    }

    @Test
    public void pagingAdvancesOnLoadMoreAndStopsAfterAShortPage() {
        final List<Boolean> loads = new ArrayList<>();
        // The arguments true and 4 are expected to give the recycler a grid of 4 spans.
        BGARefreshDelegate delegate = new BGARefreshDelegate(null, new BGARefreshDelegate.BGARefreshListener() {
            @Override
            public void onBGARefresh(boolean isDown2Refresh) {
                loads.add(isDown2Refresh);
            }
        }, recycler, true, 4);
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        delegate.setPageSize(2);
        // A refresh starts at page 1 and calls the listener with true.
        delegate.onBGARefreshLayoutBeginRefreshing(null);
        assertEquals(1, delegate.getCurrentPageNo());
        // With true and 2 rows, a full page of 2, load-more is allowed; it moves to page 2 and
        // calls the listener with false.
        delegate.stopRefresh(true, 2);
        assertTrue(delegate.onBGARefreshLayoutBeginLoadingMore(null));
        assertEquals(2, delegate.getCurrentPageNo());
        // With false and 0 rows the page number drops back to 1.
        delegate.stopRefresh(false, 0);
        assertEquals(1, delegate.getCurrentPageNo());
        assertTrue(delegate.onBGARefreshLayoutBeginLoadingMore(null));
        // One row, fewer than the page size, ends paging. The next load-more is refused and calls
        // no listener, so the listener heard three loads.
        delegate.stopRefresh(true, 1);
        assertFalse(delegate.onBGARefreshLayoutBeginLoadingMore(null));
        assertEquals("[true, false, false]", loads.toString());
    }

    /**
     * Minimal LMultiItem whose type picks the layout registered with addItmeType.
     */
    static class Row implements LMultiItem {
        final int type;
        final String text;

        Row(int type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    @Test
    public void multiItemRowsTakeTheLayoutOfTheirTypeAndTitlesSpanTheGrid() {
        LBaseMultiItemAdapter<Row> adapter = new LBaseMultiItemAdapter<Row>() {
            @Override
            protected void addMultiItem() {
                addItmeType(1092, R.layout.footer_def);
                addItmeType(12, R.layout.group_title_def);
            }

            @Override
            protected void onBindHeaderItem(BaseHolder holder, int position, LMultiItem item) {
                holder.setText(R.id.tvFooter, "title " + ((Row) item).text);
            }

            @Override
            protected void onBindNormalItem(BaseHolder holder, int position, LMultiItem item) {
                holder.setVisible(R.id.ivOpen, false);
            }
        };
        GridLayoutManager grid = new GridLayoutManager(activity, 4);
        recycler.setLayoutManager(grid);
        recycler.setAdapter(adapter);
        // Rows of type 1092 are expected to be bound through onBindHeaderItem and to span all 4
        // grid columns. Rows of type 12 go through onBindNormalItem and take one column.
        adapter.addItems(Arrays.asList(new Row(1092, "常用"), new Row(12, "a"), new Row(12, "b")), true);
        layout();
        assertEquals(1092, adapter.getItemViewType(0));
        assertEquals(12, adapter.getItemViewType(2));
        assertEquals("title 常用", rowText(0));
        // setVisible with false is expected to leave ivOpen GONE.
        assertEquals(View.GONE, recycler.getLayoutManager().findViewByPosition(1).findViewById(R.id.ivOpen).getVisibility());
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
    }
}
