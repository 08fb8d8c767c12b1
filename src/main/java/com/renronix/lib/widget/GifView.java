/*
 * An image view that starts or stops its drawable, when the drawable is Animatable, according to a
 * paused flag. Attaching to a window starts playback unless paused, detaching always stops it, and
 * setPaused applies the new state at once. Drawables that are not Animatable are left alone.
 */
package com.renronix.lib.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 动画图片：src 为帧动画等可播放的图片时，显示即播放，setPaused 暂停或继续
 */
public class GifView extends AppCompatImageView {

    private boolean mPaused;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void setPaused(boolean paused) {
        mPaused = paused;
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animation is stopped before the super call, so it does not keep running for a view
        // that has left the window.
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        super.onDetachedFromWindow();
    }

    private void updateAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            if (mPaused) {
                ((Animatable) drawable).stop();
            } else {
                ((Animatable) drawable).start();
            }
        }
    }
}
