/*
 * Pages an in-memory list into an LBaseAdapter ten rows at a time. setItems holds the full list,
 * showFirstPage adds the first page, and the listener from attachLoadMore appends the next slice
 * when scrolling stops at the bottom. Each slice starts at the adapter's current row count, so the
 * adapter must hold exactly the leading rows of the list given to setItems.
 */
package com.renronix.whelper.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.adapter.LBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地分页：整份列表先交给 setItems，列表先显示第一页，滑到底部时再追加下一页
 */
public class PagedListLoader<T> {

    private static final int PAGE_SIZE = 10;

    private List<T> items = new ArrayList<>();

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void showFirstPage(int size, LBaseAdapter<T> adapter, ArrayList<T> list) {
        // size chooses the branch and must not exceed the length of list. When size is over ten,
        // only a copy of the first ten rows is added.
        adapter.addItems(size > PAGE_SIZE ? new ArrayList<>(list.subList(0, PAGE_SIZE)) : list, true);
    }

    public void attachLoadMore(RecyclerView recyclerView, final LBaseAdapter<T> adapter) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || view.canScrollVertically(1)) {
                    return;
                }
                int shown = adapter.getDataSize();
                // With 23 items and 10 shown, rows 10 to 19 are added, then rows 20 to 22. After
                // that the shown count equals the size and nothing more is added.
                if (shown < items.size()) {
                    adapter.addItems(new ArrayList<>(items.subList(shown, Math.min(shown + PAGE_SIZE, items.size()))), false);
                }
            }
        });
    }

    /**
     * 嵌套的 ListView 按全部行的高度展开
     */
    public void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so 3 rows of 48px with a 2px divider give 148px, and an
        // empty adapter gives 0. The ListView must already have layout params.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
