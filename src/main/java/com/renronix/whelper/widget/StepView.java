/*
 * Draws a horizontal step bar in which each title gets an equal-width cell holding a dot, a
 * connecting line to the next dot, and the title text below. The first completeStep dots use the
 * done color, and a line is in the done color only when the dots on both of its ends are done. The
 * setters redraw the view, and the height is worked out from density and the text size, not from
 * the titles.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向步骤条：每步一个圆点和标题，前 completeStep 步用完成色绘制
 */
public class StepView extends View {

    private List<String> stepTitles = new ArrayList<>();
    /**
     * Count of finished steps, starting from the first; 0 means no dot is done, and values at or
     * above the title count make every dot done.
     */
    private int completeStep;
    private int doneColor = Color.parseColor("#3D88ED");
    private int undoneColor = Color.parseColor("#CCCCCC");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached once so that all dp values in measuring and drawing use the same scale.
     */
    private final float density;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is 11sp, so it follows the user's font scale through scaledDensity.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStepTitles(List<String> titles) {
        // A null list is turned into an empty one, so onDraw can always call size() on it.
        stepTitles = titles == null ? new ArrayList<String>() : titles;
        requestLayout();
        invalidate();
    }

    public void setCompleteStep(int completeStep) {
        this.completeStep = completeStep;
        invalidate();
    }

    public void setDoneColor(int doneColor) {
        this.doneColor = doneColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the dot area (20dp) plus one line of text and the vertical padding; at
        // density 2 this is 40px plus the font spacing plus padding, and resolveSize then applies
        // the parent's limits.
        int height = (int) (20 * density + paint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = stepTitles.size();
        if (count == 0) {
            return;
        }
        // Each step gets an equal share of the inner width; with 300px inside and 3 titles each
        // cell is 100px wide.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float radius = 5 * density;
        // Every dot center sits 8dp below the top padding, which leaves room above for the 5dp
        // radius.
        float cy = getPaddingTop() + 8 * density;
        for (int i = 0; i < count; i++) {
            // Dot i is centered in its cell, so with 100px cells and no padding the centers are at
            // 50, 150 and 250.
            float cx = getPaddingLeft() + cell * i + cell / 2;
            int color = i < completeStep ? doneColor : undoneColor;
            paint.setColor(i < completeStep && i + 1 < completeStep ? doneColor : undoneColor);
            paint.setStrokeWidth(2 * density);
            // The last dot has no next dot, so no line is drawn after it.
            if (i + 1 < count) {
                // The line runs from the right edge of this dot to the left edge of the next one,
                // whose center is one cell to the right.
                canvas.drawLine(cx + radius, cy, cx + cell - radius, cy, paint);
            }
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radius, paint);
            // ascent() is negative, so subtracting it moves the baseline down far enough that the
            // top of the text sits 4dp below the bottom of the dot.
            canvas.drawText(stepTitles.get(i), cx, cy + radius + 4 * density - paint.ascent(), paint);
        }
    }
}
