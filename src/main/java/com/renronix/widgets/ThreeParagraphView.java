/*
 * Builds a row of three TextViews inflated from a layout resource and styles each one from XML
 * attributes: colours, sizes, texts, bold, widths, padding and gravity. The constructor reads
 * every attribute into locals, recycles the TypedArray and looks up the three views. It then
 * applies the values through the same chainable setters that callers use later. The three views
 * are also public fields, so callers can change them directly.
 */
package com.renronix.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ThreeParagraphView extends LinearLayout {

    public TextView mTextLeft;
    public TextView mTextCenter;
    public TextView mTextRight;

    public ThreeParagraphView(Context context) {
        this(context, null);
    }

    public ThreeParagraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeParagraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the children are added to this layout and the
        // returned view is this layout itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_three_paragraph, this, true);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ThreeParagraphView);
        int defColor = ContextCompat.getColor(context, R.color.widgets_gray);
        int leftColor = t.getColor(R.styleable.ThreeParagraphView_textLeftColor, defColor);
        int centerColor = t.getColor(R.styleable.ThreeParagraphView_textCenterColor, defColor);
        int rightColor = t.getColor(R.styleable.ThreeParagraphView_textRightColor, defColor);
        // Null unless a colour state list is set; when present it wins over textCenterColor.
        ColorStateList color = t.getColorStateList(R.styleable.ThreeParagraphView_textCenterColorList);

        // Sizes are plain numbers read with getFloat, 14 by default, and interpreted in the unit
        // from textSizeUnit.
        float leftSize = t.getFloat(R.styleable.ThreeParagraphView_textLeftSize, 14);
        float centerSize = t.getFloat(R.styleable.ThreeParagraphView_textCenterSize, 14);
        float rightSize = t.getFloat(R.styleable.ThreeParagraphView_textRightSize, 14);

        // Dimensions come back in pixels and are truncated to int; 0 means not set.
        int leftCentPadding = (int) t.getDimension(R.styleable.ThreeParagraphView_leftCentPadding, 0);
        int textCenterMin = (int) t.getDimension(R.styleable.ThreeParagraphView_textCenterMin, 0);
        boolean textCenterGravity = t.getBoolean(R.styleable.ThreeParagraphView_textCenterGravity, false);
        int textCenterWidth = (int) t.getDimension(R.styleable.ThreeParagraphView_textCenterWidth, 0);
        boolean centerBold = t.getBoolean(R.styleable.ThreeParagraphView_textCenterBold, false);
        boolean rightBold = t.getBoolean(R.styleable.ThreeParagraphView_textRightBold, false);
        boolean leftGravity = t.getBoolean(R.styleable.ThreeParagraphView_textLeftGravityRight, false);


        // The unit is a TypedValue unit code passed to setTextSize; 2 is COMPLEX_UNIT_SP.
        int unit = t.getInt(R.styleable.ThreeParagraphView_textSizeUnit, 2);//默认SP
        String leftTxt = t.getString(R.styleable.ThreeParagraphView_textLeftTxt);
        String centerTxt = t.getString(R.styleable.ThreeParagraphView_textCenterTxt);
        String rightTxt = t.getString(R.styleable.ThreeParagraphView_textRightTxt);
        t.recycle();

        mTextLeft = (TextView) layout.findViewById(R.id.vtp_text_left);
        mTextCenter = (TextView) layout.findViewById(R.id.vtp_text_center);
        mTextRight = (TextView) layout.findViewById(R.id.vtp_text_right);
        // setWidth fixes both the minimum and the maximum width; a textCenterMin applied next then
        // replaces the minimum.
        if (textCenterWidth != 0) mTextCenter.setWidth(textCenterWidth);
        if (textCenterMin != 0) {
            mTextCenter.setMinWidth(textCenterMin);
            // Gravity is applied only together with a minimum width: true aligns the text to the
            // start, false to the end.
            mTextCenter.setGravity(textCenterGravity ? Gravity.START : Gravity.END);
        }

        if (color != null) {
            setCenterColor(color);
        } else {
            setCenterColor(centerColor);
        }
        // Sizes are set before texts; an unset text attribute is null and leaves that TextView
        // empty.
        setLeftColor(leftColor).setRightColor(rightColor)
                .setLeftSize(unit, leftSize).setCenterSize(unit, centerSize).setRightSize(unit, rightSize)
                .setLeftTxt(leftTxt).setCenterTxt(centerTxt).setRightTxt(rightTxt);

        if (leftCentPadding != 0) {
            // Replaces all four paddings of the centre text, so only the left gap remains.
            mTextCenter.setPadding(leftCentPadding, 0, 0, 0);
        }

        if (rightBold) {
            // Fake bold makes the paint embolden glyphs even for fonts without a bold face.
            mTextRight.getPaint().setFakeBoldText(true);
        }

        if (centerBold) {
            mTextCenter.getPaint().setFakeBoldText(true);
        }
        if (leftGravity){
            // Right-aligns the left text inside its own view when textLeftGravityRight is true.
            mTextLeft.setGravity(Gravity.END);
        }
    }


    /**
     * Takes a colour value, not a resource id. Each setter checks its view for null and returns
     * this so calls can be chained.
     */
    public ThreeParagraphView setLeftColor(int colorId) {
        if (mTextLeft != null) {
            mTextLeft.setTextColor(colorId);
        }
        return this;
    }

    public ThreeParagraphView setCenterColor(int colorId) {
        if (mTextCenter != null) {
            mTextCenter.setTextColor(colorId);
        }
        return this;
    }

    /**
     * Allows state-based colours, such as one colour when pressed and another otherwise.
     */
    public ThreeParagraphView setCenterColor(ColorStateList color) {
        if (mTextCenter != null) {
            mTextCenter.setTextColor(color);
        }
        return this;
    }

    public ThreeParagraphView setRightColor(int colorId) {
        if (mTextRight != null) {
            mTextRight.setTextColor(colorId);
        }
        return this;
    }

    /**
     * unit is a TypedValue unit code, such as COMPLEX_UNIT_SP or COMPLEX_UNIT_PX.
     */
    public ThreeParagraphView setLeftSize(int unit, float size) {
        if (mTextLeft != null) {
            mTextLeft.setTextSize(unit, size);
        }
        return this;
    }

    public ThreeParagraphView setCenterSize(int unit, float size) {
        if (mTextCenter != null) {
            mTextCenter.setTextSize(unit, size);
        }
        return this;
    }

    public ThreeParagraphView setRightSize(int unit, float size) {
        if (mTextRight != null) {
            mTextRight.setTextSize(unit, size);
        }
        return this;
    }

    public ThreeParagraphView setLeftTxt(String txt) {
        if (mTextLeft != null) {
            mTextLeft.setText(txt);
        }
        return this;
    }

    public ThreeParagraphView setCenterTxt(String txt) {
        if (mTextCenter != null) {
            mTextCenter.setText(txt);
        }
        return this;
    }

    public ThreeParagraphView setRightTxt(String txt) {
        if (mTextRight != null) {
            mTextRight.setText(txt);
        }
        return this;
    }

    /**
     * Returns the same view as the public mTextCenter field.
     */
    public TextView getTextCenter() {
        return mTextCenter;
    }

}
