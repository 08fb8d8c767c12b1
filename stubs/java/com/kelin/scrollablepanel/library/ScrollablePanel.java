// Stand-in for ScrollablePanel's ScrollablePanel: a table whose first row and first column stay fixed while the rest scrolls.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every cell is created and bound once per setPanelAdapter; each column takes the width of its
 * widest cell and each row the height of its tallest, so the fixed parts line up with the body.
 */
public class ScrollablePanel extends FrameLayout {

    private final LinearLayout corner;
    private final LinearLayout header;
    private final LinearLayout fixedColumn;
    private final LinearLayout body;
    private final HorizontalScrollView headerScroll;
    private final HorizontalScrollView bodyScroll;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        corner = new LinearLayout(context);
        top.addView(corner);
        headerScroll = new HorizontalScrollView(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return false;
            }
        };
        headerScroll.setHorizontalScrollBarEnabled(false);
        header = new LinearLayout(context);
        headerScroll.addView(header);
        top.addView(headerScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(top);

        ScrollView vertical = new ScrollView(context);
        LinearLayout rows = new LinearLayout(context);
        fixedColumn = new LinearLayout(context);
        fixedColumn.setOrientation(LinearLayout.VERTICAL);
        rows.addView(fixedColumn);
        bodyScroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                headerScroll.scrollTo(l, 0);
            }
        };
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        bodyScroll.addView(body);
        rows.addView(bodyScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        vertical.addView(rows);
        root.addView(vertical, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        corner.removeAllViews();
        header.removeAllViews();
        fixedColumn.removeAllViews();
        body.removeAllViews();
        int rowCount = adapter.getRowCount();
        int columnCount = adapter.getColumnCount();
        View[][] cells = new View[rowCount][columnCount];
        int[] widths = new int[columnCount];
        int[] heights = new int[rowCount];
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                ViewGroup parent = row == 0 ? (column == 0 ? corner : header) : (column == 0 ? fixedColumn : body);
                // The library lays cells out in RecyclerViews, which reuse holders and bind them
                // again as cells scroll into view. Here no holder is ever reused, so each cell
                // keeps whatever this single bind gave it.
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(row, column));
                adapter.onBindViewHolder(holder, row, column);
                View cell = holder.itemView;
                ViewGroup.LayoutParams lp = cell.getLayoutParams();
                cell.measure(lp != null && lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unspecified,
                        lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified);
                widths[column] = Math.max(widths[column], cell.getMeasuredWidth());
                heights[row] = Math.max(heights[row], cell.getMeasuredHeight());
                cells[row][column] = cell;
            }
        }
        for (int row = 0; row < rowCount; row++) {
            LinearLayout bodyRow = null;
            if (row > 0 && columnCount > 1) {
                bodyRow = new LinearLayout(getContext());
                body.addView(bodyRow);
            }
            for (int column = 0; column < columnCount; column++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widths[column], heights[row]);
                if (row == 0) {
                    (column == 0 ? corner : header).addView(cells[row][column], lp);
                } else if (column == 0) {
                    fixedColumn.addView(cells[row][column], lp);
                } else {
                    bodyRow.addView(cells[row][column], lp);
                }
            }
        }
    }
}
