/*
 * Builds a horizontal pair of TextViews in code, with no layout file, and styles them from XML
 * attributes. The attributes cover text, size, colour, bold, the gap between the two views and an
 * optional drawable at the left of the first. Sizes are read in pixels and applied in pixels, so
 * they are not scaled twice.
 */
package com.renronix.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class TwoTextView extends LinearLayout {

    private TextView mLeft, mRight;

    public TwoTextView(Context context) {
        this(context, null);
    }

    public TwoTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Default size is 14dp in pixels; at a density of 3 that is 42.
        int s = (int) dp2px(context, 14);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TwoTextView);
        int leftTextSize = array.getDimensionPixelSize(R.styleable.TwoTextView_vtt_leftTextSize, s);
        int rightTextSize = array.getDimensionPixelSize(R.styleable.TwoTextView_vtt_rightTextSize, s);

        boolean leftBold = array.getBoolean(R.styleable.TwoTextView_vtt_leftTextBold, false);
        boolean rightBold = array.getBoolean(R.styleable.TwoTextView_vtt_rightTextBold, false);


        int leftTextColor = array.getColor(R.styleable.TwoTextView_vtt_leftTextColor, ContextCompat.getColor(context, R.color.widgets_gray));
        // The right text defaults to opaque black; the left one defaults to the gray colour
        // resource.
        int rightTextColor = array.getColor(R.styleable.TwoTextView_vtt_rightTextColor, 0xff000000);

        String left = array.getString(R.styleable.TwoTextView_vtt_leftText);
        String right = array.getString(R.styleable.TwoTextView_vtt_rightText);
        // Right padding on the left view forms the gap between the two texts.
        int padding = array.getDimensionPixelSize(R.styleable.TwoTextView_vtt_leftRightPadding, 0);
        Drawable leftDrawable = array.getDrawable(R.styleable.TwoTextView_vtt_drawable_left);


        array.recycle();

        mLeft = new TextView(context);
        mRight = new TextView(context);
        mLeft.setPadding(0, 0, padding, 0);
        // The order of addView makes the left view the first child.
        addView(mLeft);
        addView(mRight);

        bold(mLeft, leftBold);
        bold(mRight, rightBold);

        setLeftText(left);
        setRightText(right);
        mLeft.setTextColor(leftTextColor);
        mRight.setTextColor(rightTextColor);
        // COMPLEX_UNIT_PX is used because the sizes are already pixel values from
        // getDimensionPixelSize.
        mLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        mRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);


        if (leftDrawable != null) {
            mLeft.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            // Puts a 5dp gap between the drawable and the left text.
            mLeft.setCompoundDrawablePadding((int) dp2px(getContext(), 5));
        }
    }

    private void bold(TextView mLeft, boolean bold) {
        if (bold) {
            TextPaint paint = mLeft.getPaint();
            paint.setFakeBoldText(true);
        }
    }

    public TwoTextView setLeftText(CharSequence text) {
        if (mLeft != null) {
            mLeft.setText(text);
        }
        return this;
    }

    /**
     * Unlike the constructor, this takes a colour resource id and resolves it through
     * ContextCompat.
     */
    public TwoTextView setLeftTextColor(int colorId) {
        if (mLeft != null) {
            mLeft.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
        return this;
    }

    public TwoTextView setRightTextColor(int colorId) {
        if (mLeft != null) {
            mRight.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
        return this;
    }

    public TwoTextView setRightText(CharSequence text) {
        if (mRight != null) {
            mRight.setText(text);
        }
        return this;
    }

    /**
     * Converts a dp value to pixels using the display metrics; the second parameter holds the dp
     * value.
     */
    public float dp2px(Context context, float density) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, density, context.getResources().getDisplayMetrics());
    }
}
