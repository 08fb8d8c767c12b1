/*
 * A reusable row widget that inflates a fixed layout holding a left text, a right text, an
 * optional extra view and a background container. The three-argument constructor reads the row's
 * XML attributes, recycles them, binds the child views and then applies the values through the
 * same chainable setters that code can call later.
 */
package com.wm.wmcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wm.wmcommon.R;

public class ContractDetailItem extends LinearLayout {

    private TextView mCdiLeft;
    private TextView mCdiRight;
    private View mView;
    private LinearLayout mRelativeLayout;

    private void assignViews() {
        mCdiLeft = (TextView) findViewById(R.id.cdi_common_title);
        mCdiRight = (TextView) findViewById(R.id.cdi_common_date);
        mView = findViewById(R.id.cdi_common_view);
        mRelativeLayout = (LinearLayout) findViewById(R.id.cdi_common_lay);
    }

    public ContractDetailItem(Context context) {
        this(context, null);
    }

    public ContractDetailItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContractDetailItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation has to happen before assignViews, because findViewById only finds the children
        // once they are attached to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_contract_detail_item, this, true);
        // When attrs is null (the one-argument constructor), obtainStyledAttributes supplies no
        // values, so every read below falls back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContractDetailItem);
        String indiTitle = typedArray.getString(R.styleable.ContractDetailItem_CdiLeftText);
        String indiDate = typedArray.getString(R.styleable.ContractDetailItem_CdiRightText);
        Drawable drawable = typedArray.getDrawable(R.styleable.ContractDetailItem_CdiBgd);
        int _leftDefaultColor = ContextCompat.getColor(context,R.color.black);//默认字体颜色
        int _rightDefaultColor = ContextCompat.getColor(context,R.color.widgets_gray);//默认右边字体颜色
        int  leftTextColor = typedArray.getColor(R.styleable.ContractDetailItem_CdiLeftColor, _leftDefaultColor);//左边颜色
        // The sizes are read as plain ints, and setTextSize(float) treats them as sp. Without the
        // attributes the left text is 15sp and the right text is 14sp.
        int  leftTextSize = typedArray.getInt(R.styleable.ContractDetailItem_CdiLeftSize, 15);//左边字体大小
        int  rightTextSize = typedArray.getInt(R.styleable.ContractDetailItem_CdiRightSize, 14);//右边字体大小
        int  rightTextColor = typedArray.getColor(R.styleable.ContractDetailItem_CdiRightColor, _rightDefaultColor);//右边颜色
        // The extra view stays hidden unless CdiShowView is set to true.
        boolean viewVisible = typedArray.getBoolean(R.styleable.ContractDetailItem_CdiShowView, false);
        // All values are copied into locals first, because the TypedArray must not be read after
        // recycle.
        typedArray.recycle();
        assignViews();
        showView(viewVisible);
        if (mCdiLeft != null){
            mCdiLeft.setTextSize(leftTextSize);
            mCdiLeft.setTextColor(leftTextColor);
        }
        if (mCdiRight != null){
            mCdiRight.setTextSize(rightTextSize);
            mCdiRight.setTextColor(rightTextColor);
        }

        // This runs after the sizes and colours are applied. The setters return this, so callers
        // can chain them later, for example item.setLeftText(a).setRightText(b).
        setLeftText(indiTitle);
        setRightText(indiDate);
        setBg(drawable);
    }

    public ContractDetailItem setLeftText(String title) {
        if (mCdiLeft != null)
            mCdiLeft.setText(title);
        return this;
    }

    public ContractDetailItem showView(boolean isShow) {
        if (mView != null)
            mView.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public ContractDetailItem setBg(Drawable drawable) {
        // A null drawable is ignored, so the layout's own background is kept when CdiBgd is
        // absent.
        if(drawable != null)
            mRelativeLayout.setBackgroundDrawable(drawable);
        return this;
    }

    public ContractDetailItem setRightText(String str) {
        if (mCdiRight != null)
            mCdiRight.setText(str);
        return this;
    }
}
