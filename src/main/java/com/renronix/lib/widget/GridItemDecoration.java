/*
 * Draws 1px grid lines between RecyclerView items in the border color. getItemOffsets reserves
 * space on the right and bottom of every item, and also on the left of the first column and the
 * top of the first row when includeEdge is set. onDraw fills exactly those strips beside each
 * visible child. Both use spanCount, which treats any layout manager other than GridLayoutManager
 * as a single column.
 */
package com.renronix.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.R;

/**
 * 网格分割线：每格右边与下边各一条1px线；includeEdge 时第一行上边与第一列左边也画线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE = 1;
    private final Paint mPaint = new Paint();
    private final boolean mIncludeEdge;

    public GridItemDecoration(Context context) {
        this(context, false);
    }

    public GridItemDecoration(Context context, boolean includeEdge) {
        mIncludeEdge = includeEdge;
        mPaint.setColor(ContextCompat.getColor(context, R.color.COLOR_BORDER_LINE));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        // The column is found from the position alone, which assumes each item takes one span.
        // With a span count of 3, positions 0, 3 and 6 get a left line and position 1 does not.
        int left = mIncludeEdge && position % spanCount == 0 ? LINE : 0;
        // position >= 0 excludes NO_POSITION (-1), which items being removed can report.
        int top = mIncludeEdge && position >= 0 && position < spanCount ? LINE : 0;
        outRect.set(left, top, LINE, LINE);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // The right strip extends one pixel below the cell, so it meets the bottom strip at
            // the corner.
            c.drawRect(r, t, r + LINE, b + LINE, mPaint);
            c.drawRect(l, b, r + LINE, b + LINE, mPaint);
            if (mIncludeEdge && position % spanCount == 0) {
                c.drawRect(l - LINE, t - LINE, l, b + LINE, mPaint);
            }
            if (mIncludeEdge && position >= 0 && position < spanCount) {
                c.drawRect(l - LINE, t - LINE, r + LINE, t, mPaint);
            }
        }
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }
}
