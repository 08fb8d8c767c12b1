/*
 * Drawable that fills its bounds with a background color and then draws a grid of text blocks,
 * each block stacking the labels one per line, with the grid rotated about the center of the
 * bounds. Text color and size live in the paint. setAlpha and setColorFilter change that paint, so
 * they affect the text and leave the background color alone.
 */
package com.renronix.lib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印背景：在底色上平铺旋转过的文字，每组文字一行一条
 */
public class WaterMark extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A null list becomes empty, so draw paints only the background. A null element is drawn as
     * the text "null" through String.valueOf.
     */
    private final List<String> mLabels;
    private final int mDegrees;
    private int mBackgroundColor = Color.TRANSPARENT;

    /**
     * @param degrees    旋转角度
     * @param fontSizeSp 字号
     */
    public WaterMark(Context context, List<String> labels, int degrees, int fontSizeSp) {
        mLabels = labels == null ? new ArrayList<String>() : labels;
        mDegrees = degrees;
        // One fixed color for all the text, whose alpha a later setAlpha replaces.
        mPaint.setColor(Color.parseColor("#50AEAEAE"));
        // Converts sp to pixels with the display metrics, so the text follows the user's font
        // scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSizeSp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * @param color #RRGGBB 或 #AARRGGBB
     */
    public void setBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // invalidateSelf asks for a redraw.
        mBackgroundColor = Color.parseColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawColor(mBackgroundColor);
        // Line spacing is 1.2 times the text size; for example, 40 px text gives 48 px lines.
        float lineHeight = mPaint.getTextSize() * 1.2f;
        // The background is already drawn at this point, so an empty label list still paints the
        // color.
        if (mLabels.isEmpty() || lineHeight <= 0) return;
        float labelWidth = 0;
        for (String label : mLabels) {
            labelWidth = Math.max(labelWidth, mPaint.measureText(String.valueOf(label)));
        }
        // Example: a widest label of 200 px and 48 px lines give stepX 344, and with 2 labels
        // stepY is 48 × 5 = 240.
        float stepX = labelWidth + lineHeight * 3;
        float stepY = lineHeight * (mLabels.size() + 3);
        // Tiles a square around the bounds wide enough to cover them at any rotation.
        float half = (float) Math.hypot(bounds.width(), bounds.height());
        canvas.save();
        // Clipping keeps the rotated text inside the bounds.
        canvas.clipRect(bounds);
        canvas.rotate(mDegrees, bounds.exactCenterX(), bounds.exactCenterY());
        for (float y = bounds.exactCenterY() - half; y < bounds.exactCenterY() + half; y += stepY) {
            for (float x = bounds.exactCenterX() - half; x < bounds.exactCenterX() + half; x += stepX) {
                for (int i = 0; i < mLabels.size(); i++) {
                    // y is the baseline of the first label, and each later label sits one
                    // lineHeight lower.
                    canvas.drawText(String.valueOf(mLabels.get(i)), x, y + i * lineHeight, mPaint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the default background is transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
