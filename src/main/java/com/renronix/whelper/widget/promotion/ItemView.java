/*
 * A RelativeLayout that places coloured one-line text bars on a seven-column grid, with each
 * column one seventh of the screen width. addChild rebuilds the bars from a list. Each bar's
 * column offset and width set its left margin and width, and its row sets a top margin in 18dp
 * steps, capped at row 5. Down and move events record the touch x. On release the listener
 * receives the column under the last recorded x.
 */
package com.renronix.whelper.widget.promotion;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.entity.promotion.ItemViewData;

import java.util.List;

/**
 * 开窗事件自定义
 */
public class ItemView extends RelativeLayout {
    private OnItemViewClickListener mItemViewClickListener;
    /**
     * itemWitdh is the column width in px, lastX the last touch x, and defTop the row height in
     * px.
     */
    private int itemWitdh, lastX, defTop;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, 1080px / 7 = 154px per column.
        itemWitdh = CommonUtil.getDisplayMetrics(context).widthPixels / 7;
        defTop = (int) CommonUtil.dp2px(context, 18);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The RelativeLayout pass runs first. The loop below then recomputes the size for
        // non-exact modes by wrapping children into lines.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxWidth = 0;
        int maxHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The cast holds because RelativeLayout.LayoutParams extends MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child that does not fit closes the current line. With width 1080 and children 600
            // and 600 wide, the second starts a new line, and maxWidth becomes 600.
            if (lineWidth + childWidth > width) {
                maxWidth = Math.max(maxWidth, lineWidth);
                maxHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The open line is only added after the last child. With no children, both totals stay
            // 0.
            if (i == childCount - 1) {
                maxWidth = Math.max(maxWidth, lineWidth);
                maxHeight += lineHeight;
            }
        }
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : maxWidth, heightMode == MeasureSpec.EXACTLY ? height : maxHeight);
    }

    public void addChild(List<ItemViewData> bars) {
        // Clearing first makes each call replace the bars. A null or empty list leaves the view
        // empty.
        removeAllViews();
        if (ArrayUtil.isNotEmpty(bars)) {
            for (ItemViewData bar : bars) {
                addView(createTextView(bar));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps this view receiving the rest of the gesture.
        if (MotionEvent.ACTION_MOVE == event.getAction() || MotionEvent.ACTION_DOWN == event.getAction()) {
            lastX = (int) event.getX();
            return true;
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            if (null != mItemViewClickListener) {
                // The position is the column under the last recorded x: 400 / 154 = column 2.
                mItemViewClickListener.onClick(lastX / itemWitdh);
            }
            lastX = 0;
            return true;
        }
        return super.onTouchEvent(event);
    }

    private TextView createTextView(ItemViewData data) {
        TextView tv = new TextView(getContext());
        tv.setText(data.getTxt());
        tv.setTextColor(Color.WHITE);
        tv.setMaxLines(1);
        tv.setTextSize(12f);
        tv.setBackgroundColor(data.getColor());
        // Width is a column count, so a value of 3 gives 3 × 154 = 462px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWitdh * data.getWitdh(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.leftMargin = data.getLeft() * itemWitdh;
        //Top处理
        layoutParams.topMargin = (data.getTop() <= 5 ? data.getTop() : 5) * defTop;
        tv.setLayoutParams(layoutParams);
        return tv;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ItemView setItemViewClickListener(OnItemViewClickListener itemViewClickListener) {
        this.mItemViewClickListener = itemViewClickListener;
        return this;
    }

    public interface OnItemViewClickListener {
        void onClick(int position);
    }
}
