/*
 * Draws one step marker: a vertical line through the view and a circle at its top, styled by a
 * type code. The codes are 0 (grey ring), 1 (solid green) and 2 (green with white centre). The
 * line's start and end depend on a separate index. Nothing is drawn until setType supplies a value
 * other than -1. Only setType triggers a redraw, so setIndex should be called first.
 */
package com.renronix.whelper.widget.order;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 订单单子圆点
 */

public class CircleDot extends View {

    private Paint mPaint = new Paint();

    private int mType = -1;
    private int mIndex = -1;

    public CircleDot(Context context) {
        this(context, null);
    }

    public CircleDot(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        // Without an exact size the view collapses to its padding, so it only shows when given
        // fixed dimensions.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = getPaddingLeft() + getPaddingRight();
        } else {
            width = contentWidth;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = getPaddingTop() + getPaddingBottom();
        } else {
            height = contentHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -1 is the default, so an untyped dot draws nothing at all.
        if (mType == -1) {
            return;
        }
        int centerX = getWidth() / 2;
        mPaint.setColor(Color.parseColor(mType == 1 ? "#1ac561" : "#d7d7d7"));
        // For index 0 the canvas shifts down 10px, and the line also starts at local y=10. Its
        // visible top is therefore 20px below the view's top.
        canvas.translate(centerX, mIndex == 0 ? 10 : 0);
        // Indices below 5 run the line to the view's height; index 5 and above stop it at local
        // y=10.
        canvas.drawLine(0, mIndex == 0 ? 10 : 0, 0, mIndex < 5 ? getHeight() : 10, mPaint);
        // Undoes the shift so the circles below use plain view coordinates.
        canvas.translate(-centerX, mIndex == 0 ? -10 : 0);
        if (mType == 1) {
            mPaint.setColor(Color.parseColor("#1ac561"));
            // The centre (centerX, centerX) puts the circle in the top square of the view. For
            // width 40 the centre is (20,20) and the radius is 9.
            canvas.drawCircle(centerX, centerX, (getWidth() - 2) / 2 - 10, mPaint);
        } else if (mType == 2) {
            // Three concentric fills form rings. For width 40 the radii are 19 (light green), 13
            // (green) and 9 (white).
            mPaint.setColor(Color.parseColor("#8ce2b0"));
            canvas.drawCircle(centerX, centerX, (getWidth() - 2) / 2, mPaint);
            mPaint.setColor(Color.parseColor("#1ac561"));
            canvas.drawCircle(centerX, centerX, (getWidth() - 2) / 2 - 6, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerX, (getWidth() - 2) / 2 - 10, mPaint);
        } else if (mType == 0) {
            // A grey disc with a near-white centre. For width 40 the radii are 9 and 3.
            mPaint.setColor(Color.parseColor("#d7d7d7"));
            canvas.drawCircle(centerX, centerX, (getWidth() - 2) / 2 - 10, mPaint);
            mPaint.setColor(Color.parseColor("#f8f8f8"));
            canvas.drawCircle(centerX, centerX, (getWidth() - 2) / 2 - 16, mPaint);
        }
    }

    public void setType(int type) {
        this.mType = type;
        invalidate();
    }

    /**
     * This does not invalidate, so the new index only shows on the next redraw, such as the one
     * setType causes.
     */
    public void setIndex(int index) {
        this.mIndex = index;
    }
}
