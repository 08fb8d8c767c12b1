/*
 * Paints list items centred in the view, with the item at mCurrentPosition on the middle row in
 * the selected colour, and turns vertical drags into steps of that position. The choice can be set
 * in code with no callback. The listener hears only of touch gestures that end on a different
 * index. Row height starts at twice the font spacing and is recomputed from the laid-out height.
 */
package com.wm.wmcommon.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the middle row is the chosen one; dragging moves the rows, and on release
 * the listener gets the item that stopped in the middle.
 */
public class WheelPicker extends View {

    private static final int VISIBLE_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List mData = new ArrayList();
    private boolean mCyclic;
    private int mCurrentPosition;
    private int mItemTextColor = Color.GRAY;
    private int mSelectedTextColor = Color.BLACK;
    private String mMaximumWidthText;
    /**
     * Pixel height of one row; also the drag distance for one step.
     */
    private int mItemHeight;
    /**
     * Pixel shift of all rows from rest, changed while dragging and zeroed on release or on new
     * data.
     */
    private float mOffset;
    private float mLastY;
    /**
     * Index at touch down, compared on release to decide whether the listener is told.
     */
    private int mDownPosition;
    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mItemHeight = (int) (mPaint.getFontSpacing() * 2);
    }

    public void setData(List data) {
        // A null list becomes empty. A chosen index past the end moves to the last item, or to 0
        // when the list is empty.
        mData = data == null ? new ArrayList() : data;
        if (mCurrentPosition >= mData.size()) {
            mCurrentPosition = Math.max(0, mData.size() - 1);
        }
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    protected void setCurrentItemPosition(int position) {
        // With no data the index is left as it is; otherwise it is clamped into range, so -1 gives
        // 0. No listener is called.
        if (mData.isEmpty()) {
            return;
        }
        mCurrentPosition = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    protected Object getCurrentItem() {
        return mData.isEmpty() ? null : mData.get(mCurrentPosition);
    }

    public void setMaximumWidthText(String text) {
        mMaximumWidthText = text;
        requestLayout();
    }

    public void setItemTextColor(int color) {
        mItemTextColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * The number in an item's text, without its suffix: "2020年" with "年" gives 2020.
     */
    public int getDataInt(Object data, String suffix) {
        String text = String.valueOf(data);
        if (suffix != null) {
            // Removes every occurrence of the suffix. Text that is not then a plain integer, such
            // as "05日" with "月", makes parseInt throw.
            text = text.replace(suffix, "");
        }
        return Integer.parseInt(text.trim());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        if (mMaximumWidthText != null) {
            textWidth = mPaint.measureText(mMaximumWidthText);
        } else {
            for (Object item : mData) {
                textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
            }
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        // Five rows, at first of twice the font spacing each; onSizeChanged later divides whatever
        // height the layout gives.
        int height = mItemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rows share the height the layout gives the wheel.
        int rowsHeight = h - getPaddingTop() - getPaddingBottom();
        if (rowsHeight > 0) {
            mItemHeight = rowsHeight / VISIBLE_COUNT;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // ascent is negative, so this is the offset from the baseline to the text's vertical
        // centre; subtracting it centres each line on its row.
        float baseline = (mPaint.descent() + mPaint.ascent()) / 2f;
        // Three rows each side of the middle, one more than the five visible, so a row sliding in
        // during a drag is already painted.
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = mCurrentPosition + i;
            if (mCyclic) {
                // Wraps indexes past either end: with 12 items, -1 maps to 11 and 12 to 0.
                position = ((position % mData.size()) + mData.size()) % mData.size();
            } else if (position < 0 || position >= mData.size()) {
                continue;
            }
            mPaint.setColor(i == 0 ? mSelectedTextColor : mItemTextColor);
            canvas.drawText(String.valueOf(mData.get(position)), centerX, centerY + i * mItemHeight + mOffset - baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDownPosition = mCurrentPosition;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Each half row of downward drag steps to the previous item and gives back a full
                // row of offset. With rows of 100, an offset of 130 becomes index minus 1 and an
                // offset of 30. Without cyclic mode the steps stop at the ends and the offset
                // keeps growing.
                while (mOffset > mItemHeight / 2f && (mCyclic || mCurrentPosition > 0)) {
                    mCurrentPosition = (mCurrentPosition - 1 + mData.size()) % mData.size();
                    mOffset -= mItemHeight;
                }
                while (mOffset < -mItemHeight / 2f && (mCyclic || mCurrentPosition < mData.size() - 1)) {
                    mCurrentPosition = (mCurrentPosition + 1) % mData.size();
                    mOffset += mItemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the offset snaps the chosen item into the middle row.
                mOffset = 0;
                invalidate();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                // A cancelled gesture also reports, as long as the index changed since touch down.
                if (mDownPosition != mCurrentPosition && mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(this, mData.get(mCurrentPosition), mCurrentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
