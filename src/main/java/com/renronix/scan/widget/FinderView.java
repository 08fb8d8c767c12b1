/*
 * Draws the scan finder overlay. The area outside the target rectangle is shaded by four
 * translucent bands, and each corner of the rectangle gets an L-shaped marker of two thin bars.
 * Nothing is drawn until setTargetLocation gives a non-empty rectangle, and each real change of
 * that rectangle triggers a redraw.
 */
package com.renronix.scan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Darkens the preview outside the scan window and marks the window's corners.
 */
public class FinderView extends View {

    /**
     * Starts empty, so onDraw draws nothing until a location is set.
     */
    private final Rect target = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;

    public FinderView(Context context) {
        this(context, null);
    }

    public FinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Semi-transparent black for the shaded area outside the window; the corner paint below is
        // opaque.
        maskPaint.setColor(0x99000000);
        cornerPaint.setColor(0xFF3D88ED);
        cornerLength = dp(18);
        cornerWidth = dp(3);
    }

    /**
     * The scan window in this view's coordinates.
     */
    public void setTargetLocation(int left, int top, int right, int bottom) {
        // Skips invalidate() when the rectangle is unchanged, so repeated layout calls don't cause
        // extra redraws.
        if (target.left == left && target.top == top && target.right == right && target.bottom == bottom) return;
        target.set(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rect.isEmpty() is true when the width or height is zero or negative, so an unset or
        // inverted window draws no mask at all.
        if (target.isEmpty()) return;
        int w = getWidth(), h = getHeight();
        // The bands are full width above and below the window, and window height on its left and
        // right, so none of them overlap.
        canvas.drawRect(0, 0, w, target.top, maskPaint);
        canvas.drawRect(0, target.top, target.left, target.bottom, maskPaint);
        canvas.drawRect(target.right, target.top, w, target.bottom, maskPaint);
        canvas.drawRect(0, target.bottom, w, h, maskPaint);
        int l = target.left, t = target.top, r = target.right, b = target.bottom;
        // Each corner has a horizontal bar cornerLength wide and cornerWidth tall, plus a vertical
        // bar of the same size turned. At density 2 the bars are 36 x 6 px.
        canvas.drawRect(l, t, l + cornerLength, t + cornerWidth, cornerPaint);
        canvas.drawRect(l, t, l + cornerWidth, t + cornerLength, cornerPaint);
        canvas.drawRect(r - cornerLength, t, r, t + cornerWidth, cornerPaint);
        canvas.drawRect(r - cornerWidth, t, r, t + cornerLength, cornerPaint);
        canvas.drawRect(l, b - cornerWidth, l + cornerLength, b, cornerPaint);
        canvas.drawRect(l, b - cornerLength, l + cornerWidth, b, cornerPaint);
        canvas.drawRect(r - cornerLength, b - cornerWidth, r, b, cornerPaint);
        canvas.drawRect(r - cornerWidth, b - cornerLength, r, b, cornerPaint);
    }

    private int dp(float v) {
        // The int cast truncates, so 18 dp at density 2.625 (47.25 px) becomes 47 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
