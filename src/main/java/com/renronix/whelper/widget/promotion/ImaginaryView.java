/*
 * Draws six dashed vertical lines over the view's full height, dividing the screen width into
 * seven equal columns. The spacing comes from the display width, not the view's own width, so the
 * view lines up only when it spans the screen.
 */
package com.renronix.whelper.widget.promotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;

/**
 * 虚线竖组件
 */
public class ImaginaryView extends View {
    Paint paint = new Paint();
    /**
     * The dash pattern is 6px on, 4 off, 4 on, 4 off, starting 1px into the pattern.
     */
    PathEffect effects = new DashPathEffect(new float[]{6, 4, 4, 4}, 1);

    public ImaginaryView(Context context) {
        this(context, null);
    }

    public ImaginaryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context, R.color.light_grey));
        paint.setStrokeWidth(CommonUtil.dp2px(getContext(), 0.5f));
        paint.setPathEffect(effects);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: at 1080px wide the step is 154, giving lines at 154, 308 … 924.
        int step = CommonUtil.getDisplayMetrics(getContext()).widthPixels / 7;
        for (int i = 1; i < 7; i++) {
            Path path = new Path();
            path.moveTo(step * i, 0f);
            path.lineTo(step * i, getHeight());
            canvas.drawPath(path, paint);
        }
    }
}
