/*
 * Wraps a LinearLayoutManager so the list measures itself to fit its items. onMeasure measures
 * every item through the recycler. It sums their sizes along the scroll axis and takes the
 * cross-axis size from the first item. Each measurement is written into the shared childSize
 * buffer. An EXACTLY spec from the parent replaces the computed size.
 */
package com.renronix.whelper.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class WrappingLinearLayoutManager extends LinearLayoutManager {

    /**
     * Output buffer [width, height], reused across items. When measureChild returns early, the
     * buffer keeps the last values written (zeros before any write), and onMeasure adds those
     * again.
     */
    private int[] childSize = new int[2];

    public WrappingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0, height = 0;

        for (int i = 0; i < getItemCount(); i++) {
            if (getOrientation() == OrientationHelper.HORIZONTAL) {
                // Horizontal items get an UNSPECIFIED width so each reports its natural width.
                // Example: three items 100, 120 and 80 wide and 40 high give width 300 and height
                // 40, the first item's height.
                measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec, childSize);
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize);
                if (i == 0) {
                    width = childSize[0];
                }
                height += childSize[1];
            }
        }

        // Only EXACTLY changes the result. The fall-through into the empty cases does nothing, and
        // AT_MOST does not clamp, so the sum can exceed widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        // With an empty scrap list nothing is measured and measuredDimension is left untouched.
        if (recycler.getScrapList() == null || recycler.getScrapList().size()==0) {
            return;
        }
        View view = recycler.getViewForPosition(position);
        if (view.getVisibility() == View.GONE) {
            measuredDimension[0] = 0;
            measuredDimension[1] = 0;
            return;
        }

        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The final size comes from the second measure below, which uses specs built from the
        // caller's specs minus padding and decoration insets.
        super.measureChildWithMargins(view, 0, 0);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight() + getLeftDecorationWidth(view) + getRightDecorationWidth(view),
                p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom() + getTopDecorationHeight(view) + getBottomDecorationHeight(view),
                p.height);

        view.measure(childWidthSpec, childHeightSpec);
        // Reported sizes include item decorations plus margins.
        measuredDimension[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
        measuredDimension[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;

        // Hands the view back to the recycler so layout can reuse it.
        recycler.recycleView(view);
    }
}
