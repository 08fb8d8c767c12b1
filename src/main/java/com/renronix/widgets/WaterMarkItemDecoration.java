/*
 * Paints a tinted background and a staggered grid of rotated text labels behind a RecyclerView's
 * items. The decoration builds one WaterMarkDrawable holding the label paint and measures the
 * label width once. onDraw then moves that drawable's bounds and draws it at each position. The
 * vertical offset comes from setScrollY, so the owner must supply the list's scroll position for
 * the marks to move with the content.
 */
package com.renronix.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.recyclerview.widget.RecyclerView;

public class WaterMarkItemDecoration extends RecyclerView.ItemDecoration {

    private RecyclerView.Adapter adapter;
    private int dataBgColor;
    private int emptyDataBgColor;
    private WaterMarkDrawable drawable;
    private int mScrollY;
    private int labelWidth;

    public WaterMarkItemDecoration(Context context, RecyclerView.Adapter adapter, String label, int degress, int textSize) {
        this.adapter = adapter;
        dataBgColor = Color.parseColor("#40F3F5F9");
        emptyDataBgColor = Color.parseColor("#40F3F5F9");
        drawable = new WaterMarkDrawable(context, label, degress, textSize);
        // Width of the label's tight text bounds, used to centre each mark on its column.
        labelWidth = drawable.textRect.right - drawable.textRect.left;
    }

    /**
     * Colour strings go through Color.parseColor, which throws IllegalArgumentException for text
     * it cannot parse.
     */
    public void setDataBgColor(@Size(min = 1) String colorStr) {
        dataBgColor = Color.parseColor(colorStr);
    }

    public void setEmptyDataBgColor(@Size(min = 1) String colorStr) {
        emptyDataBgColor = Color.parseColor(colorStr);
    }

    public void setPaintColor(@Size(min = 1) String colorStr) {
        drawable.setPaintColor(colorStr);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (adapter == null) return;
        // With one item or none, only the empty-data background is drawn.
        if (adapter.getItemCount() <= 1) {
            //没有数据
            c.drawColor(emptyDataBgColor);
        } else {
            c.drawColor(dataBgColor);
            //有数据
            int top = (int) dp2px(parent.getContext(), 20) - mScrollY;
            int n = parent.getAdapter().getItemCount();
            // One row per adapter item; each row sits 40dp plus the drawable height below the one
            // before.
            for (int i = 0; i < n; i++) {
                int left;
                int lineLeft = parent.getWidth() / 4 - labelWidth / 2;
                int lineRight = parent.getWidth() / 2 - labelWidth / 2;
                // Even rows draw at a quarter and at three quarters of the width, odd rows at the
                // centre. A width of 1080 and a label of 200 give x 170 and 710, then 440.
                left = (i % 2) == 0 ? lineLeft : lineRight ;
                // Only the left and bottom of the bounds matter to draw.
                drawable.setBounds(left, top, parent.getMeasuredWidth(), top + drawable.getIntrinsicHeight());
                drawable.draw(c);
                if (left==lineLeft) {
                    drawable.setBounds(left+parent.getWidth()/2, top, parent.getWidth(),top+drawable.getIntrinsicHeight());
                    drawable.draw(c);
                }
                top += (int) dp2px(parent.getContext(), 40) + drawable.getIntrinsicHeight();
            }
        }
    }

    private class WaterMarkDrawable extends Drawable {

        private Paint paint = new Paint();
        private String label;
        private int degress;
        private Rect textRect;
        private int paintColor;

        WaterMarkDrawable(Context context, String label, int degress, int textSize) {
            textRect = new Rect();
            this.label = label;
            this.degress = degress;
            paintColor = Color.parseColor("#50AEAEAE");
            paint.setColor(paintColor);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(dp2px(context, textSize));
            paint.getTextBounds(label.toCharArray(), 0, label.length(), textRect);
        }

        void setPaintColor(@Size(min = 1) String colorStr) {
            paintColor = Color.parseColor(colorStr);
            paint.setColor(paintColor);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            canvas.save();
            // Rotates about the text's start point on the baseline, so each label tilts around
            // where it begins.
            canvas.rotate(degress, bounds.left, bounds.bottom);
            // bounds.bottom serves as the text baseline.
            canvas.drawText(label, bounds.left, bounds.bottom, paint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int i) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return 0;
        }

        @Override
        public int getIntrinsicWidth() {
            // Measured from a fixed sample string rather than the label, so row spacing does not
            // depend on the label text.
            return (int) (paint.measureText("DecorationDraw") + 0.5f);
        }

        @Override
        public int getIntrinsicHeight() {
            // Width times √3/3, the tangent of 30 degrees, rounded: a width of 300 gives 173.
            return (int) (Math.sqrt(3) / 3 * getIntrinsicWidth() + 0.5);
        }
    }

    /**
     * Offset subtracted from every row's top in onDraw; it changes only through this setter.
     */
    public void setScrollY(int mScrollY) {
        this.mScrollY = mScrollY;
    }

    public float dp2px(Context context, float density) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, density, context.getResources().getDisplayMetrics());
    }

}
