/*
 * Provides a reusable title bar: a left title, a right text that defaults to the current date, and
 * an optional bottom view. All of these are set from XML attributes at inflation time and can be
 * changed later through chainable setters. The three-argument constructor inflates
 * ware_common_header into this layout, reads and recycles the styled attributes, finds the child
 * views, and then applies visibility, text size and colour, title text, right text and background
 * in that order. The finding step must come before any setter, because each setter skips its work
 * while its view reference is null.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;

/**
 * 自定义Header标题
 */
public class WareCommonHeader extends RelativeLayout {
    /**
     * 标题和时间
     */
    private TextView wareCommonTitle, wareCommonDate;
    /**
     * The bottom view whose visibility showView toggles. Hidden unless the XML attribute turns it
     * on.
     */
    private View mView;
    /**
     * The date pattern used when the right text is empty. It comes from XML and is replaced by the
     * "yyyy年MM月dd日" default only when the date is shown.
     */
    private String dateFormat;

    /**
     * 初始化组件
     */
    private void assignViews() {
        // findViewById works here only because the layout was inflated with attachToRoot true,
        // which makes these views children of this header.
        wareCommonTitle = findViewById(R.id.ware_common_title);
        wareCommonDate = findViewById(R.id.ware_common_date);
        mView = findViewById(R.id.ware_common_view);
    }

    /**
     * Delegates with a null AttributeSet, so every attribute falls back to the defaults read in
     * the three-argument constructor.
     */
    public WareCommonHeader(Context context) {
        this(context, null);
    }

    public WareCommonHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WareCommonHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attributes are read by fixed positions in R.styleable.WareCommonHeader, so those
        // numbers must stay in step with the generated styleable array.
        LayoutInflater.from(getContext()).inflate(R.layout.ware_common_header, this, true);
        // 获取属性和默认值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WareCommonHeader);
        String leftText = typedArray.getString(5);
        String rightText = typedArray.getString(9);
        String preRightText = typedArray.getString(7);
        dateFormat = typedArray.getString(1);
        boolean isShowDate = typedArray.getBoolean(2, true);
        Drawable drawableBg = typedArray.getDrawable(0);
        int blackColor = ContextCompat.getColor(context, R.color.black);
        int hitColor = ContextCompat.getColor(context, R.color.hit_color);
        int leftTextColor = typedArray.getColor(3, blackColor);
        // The sizes are plain ints passed to TextView.setTextSize, which reads them as scaled
        // pixels (sp). Without attributes the title is 15 sp and the right text 12 sp.
        int leftTextSize = typedArray.getInt(4, 15);
        int rightTextSize = typedArray.getInt(8, 12);
        int rightTextColor = typedArray.getColor(6, hitColor);
        boolean isShowView = typedArray.getBoolean(10, false);
        // The TypedArray is recycled only after every value has been copied into locals, since
        // reading it after recycle() fails.
        typedArray.recycle();
        //初始化组件对象
        assignViews();
        //是否显示底部View
        showView(isShowView);
        //设置字体和字体大小
        if (wareCommonTitle != null) {
            wareCommonTitle.setTextSize(leftTextSize);
            wareCommonTitle.setTextColor(leftTextColor);
        }
        if (wareCommonDate != null) {
            wareCommonDate.setTextSize(rightTextSize);
            wareCommonDate.setTextColor(rightTextColor);
        }
        //左侧设置文字
        setLeftText(leftText);
        //右侧是否设置时间
        if (isShowDate) {
            // The empty check also covers a missing attribute. Calling setRightText with empty
            // strings here shows the prefix, if any, followed by the formatted current date.
            dateFormat = StrUtil.isEmpty(dateFormat) ? "yyyy年MM月dd日" : dateFormat;
            setRightText(preRightText, rightText);
        }
        //设置背景
        setBg(drawableBg);
    }

    /**
     * 设置标题内容
     *
     * @param leftText 文字
     * @return WareCommonHeader
     */
    public WareCommonHeader setLeftText(String leftText) {
        if (wareCommonTitle != null) {
            wareCommonTitle.setText(leftText);
        }
        return this;
    }

    /**
     * 设置是否显示View
     *
     * @param isShowView boolean
     * @return WareCommonHeader
     */
    public WareCommonHeader showView(boolean isShowView) {
        if (mView != null) {
            mView.setVisibility(isShowView ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * 设置右侧显示时间
     *
     * @param rightText 右侧显示
     * @return WareCommonHeader
     */
    public WareCommonHeader setRightText(String rightText) {
        // An empty prefix is dropped by the two-argument overload, so this shows just rightText,
        // or the current date when rightText is empty.
        return setRightText("", rightText);
    }

    /**
     * Unlike setRightText, this writes the string as given, with no prefix and no fallback to the
     * date.
     */
    public void setRightStr(String str) {
        if (wareCommonDate != null) {
            wareCommonDate.setText(str);
        }
    }

    /**
     * 设置背景
     *
     * @param drawable 背景
     * @return WareCommonHeader
     */
    public WareCommonHeader setBg(Drawable drawable) {
        this.setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * 设置右侧显示时间
     *
     * @param preRightText 显示右侧 第一个文字
     * @param rightText    显示右侧 后面文字
     * @return WareCommonHeader
     */
    public WareCommonHeader setRightText(String preRightText, String rightText) {
        // Builds prefix plus body. With preRightText "A" and rightText "B" the view shows "AB".
        // With preRightText "A" and rightText empty it shows "A" followed by
        // AppUtil.formatNow(dateFormat).
        if (wareCommonDate != null) {
            StringBuilder builder = new StringBuilder();
            if (StrUtil.isNotEmpty(preRightText)) {
                builder.append(preRightText);
            }
            builder.append(StrUtil.isEmpty(rightText) ? AppUtil.formatNow(dateFormat).toString() :
                    rightText);
            wareCommonDate.setText(builder);
        }
        return this;
    }

}
