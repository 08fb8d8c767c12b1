/*
 * A LinearLayout that paints translucent dark half-discs on its left and right edges, 41dp from
 * the top, like the notches of a ticket. The notches are drawn in dispatchDraw after the children,
 * so they overlay the content. The dp-based sizes are converted to pixels on the first draw and
 * kept. The right notch uses the width saved in onSizeChanged.
 */
package com.renronix.whelper.widget.order;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * 背景实现类
 */
public class CouponBgView extends LinearLayout {
    private float mGapSize = 8.5f;
    private float mRadius = 5f;
    private Paint mPaint = new Paint();
    private int mWidth;
    // dp values are converted to px only once
    private boolean mDimensionsConverted;

    public CouponBgView(Context context) {
        this(context, null);
    }

    public CouponBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#99000000"));
        // Clears the will-not-draw flag a ViewGroup has by default.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached so the right notch can be centred on the right edge.
        mWidth = w;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the notches appear above them.
        super.dispatchDraw(canvas);
        drawVerticalCircle(canvas);
    }

    /**
     * 画两边的缺口
     */
    private void drawVerticalCircle(Canvas canvas) {
        RectF rectF = new RectF();
        // The fields are overwritten with pixel values. Without the flag, each draw would scale
        // them again: at density 2, 5dp becomes 10px, then 20px, and so on.
        if (!mDimensionsConverted) {
            mGapSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mGapSize, getResources().getDisplayMetrics());
            mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mRadius, getResources().getDisplayMetrics());
            mDimensionsConverted = true;
        }
        float topHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41f, getResources().getDisplayMetrics());
        // The rect is centred on x=0. The arc from -90° sweeping 180° is its right half, the only
        // part inside the view. At density 2 the rect is (-10, 82, 10, 102).
        rectF.left = -mRadius;
        rectF.top = topHeight;
        rectF.right = mRadius;
        rectF.bottom = rectF.top + mRadius * 2;
        canvas.drawArc(rectF, -90f, 180f, false, mPaint);
        // The rect is centred on x=mWidth. Sweeping from 90° to 270° gives its left half, which
        // lies inside the view.
        rectF.left = mWidth - mRadius;
        rectF.top = topHeight;
        rectF.right = rectF.left + mRadius * 2;
        rectF.bottom = rectF.top + mRadius * 2;
        canvas.drawArc(rectF, 90f, 180f, false, mPaint);
    }
}
