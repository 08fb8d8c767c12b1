/*
 * Draws a divider line at the top, bottom or both edges of a View, with color, stroke width and
 * edge taken from XML attributes read once in the constructor.
 */
package com.renronix.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renronix.lib.R;

/**
 * @Description: 自定义列表分割线
 */
public class SpaceView extends View {
    private Paint mPaint;
    /**
     * 1 draws the top line, 2 the bottom, 3 both; any other value draws none.
     */
    private int mType;

    public SpaceView(Context context) {
        this(context, null);
    }

    public SpaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpaceView);
        int color = array.getColor(R.styleable.SpaceView_SpaceViewColor, ContextCompat.getColor(context, R.color.COLOR_BORDER_LINE));
        // Without the attribute the type is 2, a bottom line only.
        mType = array.getInt(R.styleable.SpaceView_SpaceViewType, 2);
        float width = array.getFloat(R.styleable.SpaceView_SpaceViewStrokeWidth, 1f);
        array.recycle();
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(width);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mType == 1 || mType == 3) {
            //画上面的线
            canvas.drawLine(0, 1, this.getWidth(), 1, mPaint);
        }
        // Lines sit one pixel inside the edges, so a height of 20 draws the bottom line at y = 19.
        if (mType == 2 || mType == 3) {
            //画下面的线
            canvas.drawLine(0, this.getHeight() - 1, this.getWidth(), this.getHeight() - 1, mPaint);
        }
    }
}
