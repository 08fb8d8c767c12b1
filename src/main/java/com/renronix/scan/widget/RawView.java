/*
 * An image view that, on each draw, reports its own rectangle to an attached FinderView and can
 * run a looping vertical grow animation. Callers attach the finder with setScanFinderView, and the
 * rectangle is pushed before every draw. The start and stop methods toggle visibility and create
 * or drop one animation object.
 */
package com.renronix.scan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class RawView extends ImageView {
    private FinderView finderView;
    private ScaleAnimation animation;

    public RawView(Context context) {
        this(context, null);
    }

    public RawView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanFinderView(FinderView view) {
        this.finderView = view;
    }

    /**
     * Reports the rectangle before drawing itself, so the finder always holds the bounds of the
     * latest frame.
     */
    @Override
    public void draw(Canvas canvas) {
        //获取扫描区域，并将扫描区域设置每个rect中
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        if (finderView != null) {
            int location2[] = new int[2];
            finderView.getLocationInWindow(location2);
            // Only the vertical offset is shifted by the finder's window position. For example, a
            // screen y of 400 and a finder window y of 100 give a top of 300 and a bottom of 300
            // plus this view's height.
            location[1] -= location2[1];
            finderView.setTargetLocation(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        }
        super.draw(canvas);
    }

    public void startScaleAnimation() {
        this.setVisibility(View.VISIBLE);
        // A second start while the animation exists only makes the view visible again, without
        // restarting it.
        if (animation == null) {
            // The x scale stays at 1 while the y scale grows from 0 to 1 about the top-left pivot,
            // so the image unrolls downward over 3 seconds and then repeats.
            animation = new ScaleAnimation(1, 1, 0, 1);
            animation.setDuration(3000);
            animation.setFillAfter(true);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            this.startAnimation(animation);
        }
    }

    public void stopScaleAnimation() {
        this.setVisibility(INVISIBLE);
        if (animation != null) {
            this.clearAnimation();
            // Clearing the field lets the next start build and run a fresh animation.
            animation = null;
        }
    }

}
