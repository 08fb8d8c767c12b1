/*
 * Centres a start-side or end-side compound drawable together with its text. Gravity first pushes
 * the drawable and text to the drawable's side. onDraw then shifts the canvas by half the free
 * width, so the pair lands in the middle. The constructor and setCompoundDrawables both set that
 * gravity, so the shift is always measured from the side the content was laid out on.
 */
package com.renronix.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws its left or right drawable together with the text, both centred as one
 * block in the view.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable[] ds = getCompoundDrawables();
        // Index 0 is the left drawable and 2 the right; the top and bottom drawables play no part
        // in the centring.
        alignToDrawable(ds[0], ds[2]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        alignToDrawable(left, right);
    }

    /**
     * The block is laid out from the drawable's side and moved to the centre in onDraw.
     */
    private void alignToDrawable(Drawable left, Drawable right) {
        if (left != null) {
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (right != null) {
            setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] ds = getCompoundDrawables();
        // When both sides are set, the left drawable wins.
        Drawable d = ds[0] != null ? ds[0] : ds[2];
        if (d != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + d.getBounds().width() + getCompoundDrawablePadding();
            // Example: 300 of content width after padding, text 120, drawable 24 and drawable
            // padding 6 give a body of 150 and an offset of 75. A left drawable moves the block
            // right by 75, a right one moves it left by 75.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
            canvas.translate(ds[0] != null ? offset : -offset, 0);
        }
        super.onDraw(canvas);
    }
}
