/*
 * Inflates a two-text row layout into itself and fills a left and a right TextView from XML
 * attributes, then offers setters that change them later. The constructor reads every attribute,
 * recycles the TypedArray, and only then looks up the child views, so all XML styling is applied
 * once at inflation. Each text and color setter returns this, so calls can be chained.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renronix.whelper.R;

/**
 * 描述: 自定义两端文字布局
 */

public class GeneralView extends RelativeLayout {

    private TextView mItemgenLeft;
    private TextView mItemgenRight;
    private RelativeLayout mItemgenParent;

    public GeneralView(Context context) {
        this(context, null);
    }

    public GeneralView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.item_general_history, this, true);
        // Attributes are read by position in the R.styleable.GeneralView array, so each index
        // below must stay in step with that array's order.
        TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.GeneralView);
        //获取xml中的属性值
        Drawable background = ty.getDrawable(0);
        // Sizes are read as plain integers and later passed to setTextSize(float), which treats
        // them as sp; with no attribute the right text is 15sp and the left 14sp.
        float rightSize = ty.getInt(8, 15);
        float leftSize = ty.getInt(5, 14);
        int leftColor = ty.getColor(4, Color.BLACK);
        int rightColor = ty.getColor(7, ContextCompat.getColor(context, R.color.blue));
        // When a color state list is given, it wins over both single colors and is applied to the
        // left and right text alike.
        ColorStateList leftColors = ty.getColorStateList(1);
        String leftTxt = ty.getString(6);
        String rightTxt = ty.getString(9);
        Drawable rightDrawable = ty.getDrawable(2);
        // The row height defaults to 40dp converted to pixels for the screen density, e.g. 120px
        // at density 3.0.
        int mdHeight = (int) ty.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        ty.recycle();
        //初始化
        mItemgenParent = (RelativeLayout) findViewById(R.id.itemgen_parent);
        mItemgenLeft = (TextView) findViewById(R.id.itemgen_left);
        mItemgenRight = (TextView) findViewById(R.id.itemgen_right);
        //设置值
        mItemgenRight.setTextSize(rightSize);
        mItemgenLeft.setTextSize(leftSize);
        setLeftTxt(leftTxt);
        setRightTxt(rightTxt);
        if (leftColors != null) {
            mItemgenLeft.setTextColor(leftColors);
            mItemgenRight.setTextColor(leftColors);
        } else {
            mItemgenLeft.setTextColor(leftColor);
            mItemgenRight.setTextColor(rightColor);
        }
        // A null drawable here leaves the right text with no end icon.
        mItemgenRight.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        //设置高度
        ViewGroup.LayoutParams params = mItemgenParent.getLayoutParams();
        params.height = mdHeight;
        mItemgenParent.setLayoutParams(params);
        // Without a background attribute, the inflated layout's own background is kept.
        if (background == null) return;
        // setBackground exists from API 16; older devices use the deprecated setBackgroundDrawable
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            mItemgenParent.setBackground(background);
        else mItemgenParent.setBackgroundDrawable(background);
    }

    //改变右侧文字
    public GeneralView setRightTxt(CharSequence txt) {
        if (mItemgenRight != null) {
            mItemgenRight.setText(txt);
        }
        return this;
    }

    //改变右侧文字颜色
    public GeneralView setRightColor(int resID) {
        if (mItemgenRight != null) {
            // Takes a color resource id, not a color value, and resolves it through ContextCompat.
            mItemgenRight.setTextColor(ContextCompat.getColor(getContext(), resID));
        }
        return this;
    }

    //设置右侧混合文字
    public GeneralView setRightTxt(String txt1, String txt2) {
        // If either part is null, nothing changes and the previous right text stays in place.
        if (mItemgenRight == null || txt1 == null || txt2 == null) return this;
        int len = txt1.length();
        Spannable spannable = new SpannableString(txt1 + txt2);
        int len1 = spannable.length();
        // Only the second part is styled. For "12" and "kg" the spans cover indices 2 to 4, drawn
        // gray at 0.6 of the base size, while "12" keeps the view's own color and size.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray)),
                len, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.6f), len, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mItemgenRight.setText(spannable);
        return this;
    }


    //设置左侧文字
    public GeneralView setLeftTxt(CharSequence txt) {
        if (mItemgenLeft != null) {
            mItemgenLeft.setText(txt);
        }
        return this;
    }

    //获取左侧文字
    public String getLeftTxt() {
        // Returns an empty string instead of null when the left view is missing.
        return mItemgenLeft != null ? mItemgenLeft.getText().toString() : "";
    }

    //清空图片
    public void clearDrawables() {
        if (mItemgenRight != null) {
            // Removes all four compound drawables, including the right icon set from XML.
            mItemgenRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
