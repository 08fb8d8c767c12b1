/*
 * Draws a filled circle centred in the view, with optional centred text. setPaintColorAndText
 * changes both and redraws. By default the circle is grey and the text is white at 12sp.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 实心圆点，圆心处可写一段白字
 */
public class CircleView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param color 如 "#03A9F5"，无法解析时保持原色
     */
    public void setPaintColorAndText(String color, String text) {
        try {
            // Color.parseColor throws on a bad or missing value, and catching it leaves the
            // previous colour in place.
            circlePaint.setColor(Color.parseColor(color));
        } catch (RuntimeException ignored) {
        }
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side, so a 100x60 view gets a circle of radius 30 centred
        // at (50, 30).
        canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
        if (!TextUtils.isEmpty(text)) {
            // ascent is negative, so shifting by half of ascent plus descent centres the glyphs
            // vertically: ascent -11 and descent 3 put the baseline 4px below cy.
            canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
