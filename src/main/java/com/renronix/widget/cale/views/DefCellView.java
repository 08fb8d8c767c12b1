/*
 * Builds one calendar day cell: it sizes itself from CellConfig's cell width and height, inflates
 * item_calendar into itself, and keeps references to the day text, promotion text, current-month
 * text, bottom line and order mark. The style methods set the day text colour, the two background
 * areas and the promotion checked state. Each style method does nothing unless every view it
 * touches was found. changTopAreaVisible shows the top row and hides the bottom line, or the
 * reverse.
 */
package com.renronix.widget.cale.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renronix.widget.cale.R;
import com.renronix.widget.cale.listeners.OnDateClickListener;
import com.renronix.widget.cale.utils.CaleExpStyle;
import com.renronix.widget.cale.utils.CellConfig;
import com.renronix.widget.cale.vo.DayData;

/**
 * 自定义单元格布局
 */
public class DefCellView extends BaseCellView {
    /**
     * cellLayout takes the chosen background and cellLayoutTop takes the today background; the
     * previous-day, normal and clean styles clear both.
     */
    private View cellLayout, cellLayoutTop;//单元格
    public ImageView ivOrderGoods, tvBottomLine;//叹号、底线
    public TextView tvDay, tvCurMonth;//天、当前月
    private CheckedTextView tvPromotion;//促销信息
    /**
     * The int casts drop any fraction of the configured size, so a width of 45.7 becomes 45.
     */
    private AbsListView.LayoutParams matchParentParams;//单元格尺寸

    public DefCellView(Context context) {
        this(context, null);
    }

    public DefCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the view fields during construction, so later setters find them; a field stays null
        // only if the layout has no view with that id.
        initLayout(context);
    }

    /**
     * 初始化布局
     */
    private void initLayout(Context context) {
        // 设置父布局LayoutParams(宽度和高度)
        matchParentParams = new AbsListView.LayoutParams((int) CellConfig.cellWidth, (int) CellConfig.cellHeight);
        // The size is set before inflating, so the cell has its fixed CellConfig size from
        // construction on.
        setLayoutParams(matchParentParams);
        // 导入布局
        LayoutInflater.from(context).inflate(R.layout.item_calendar, this, true);
        tvDay = (TextView) findViewById(R.id.tv_cale);
        tvPromotion = (CheckedTextView) findViewById(R.id.tvPromotion);
        tvCurMonth = (TextView) findViewById(R.id.tvCurMonth);
        tvBottomLine = (ImageView) findViewById(R.id.tvBottomLine);
        ivOrderGoods = (ImageView) findViewById(R.id.ivOrderGoods);
        cellLayout = findViewById(R.id.cell_layout);
        cellLayoutTop = findViewById(R.id.cell_layout_top);
    }

    // 自定义布局单击监听器
    @Override
    public BaseCellView setOnDateClickListener(final OnDateClickListener dateClickListener) {
        // The day text is marked selected whenever a listener is set, even a null one.
        if (tvDay != null) tvDay.setSelected(true);
        return super.setOnDateClickListener(dateClickListener);
    }

    // 自定义布局显示内容
    @Override
    public void setDisplayText(DayData day) {
        // 显示日期
        if (tvDay != null) tvDay.setText(day.getDay());
    }

    // 自定义布局尺寸丈量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPreDayStyle() {
        // The whole style is skipped if any of the four views is missing, so it is never applied
        // halfway.
        if (null != tvDay && null != cellLayout && null != tvPromotion && null != cellLayoutTop) {
            tvDay.setTextColor(Color.parseColor("#999999"));
            cellLayout.setBackgroundDrawable(null);
            tvPromotion.setChecked(false);
            cellLayoutTop.setBackgroundDrawable(null);
        }
    }

    public void setDateChooseStyle() {
        if (null != tvDay && null != cellLayout && null != tvPromotion) {
            // 0xFFFFFFFF is opaque white, drawn over the chosen background.
            tvDay.setTextColor(0xFFFFFFFF);
            cellLayout.setBackgroundDrawable(CaleExpStyle.choose);
            tvPromotion.setChecked(true);
        }
    }

    /**
     * Unlike setDateNormalStyle, this leaves the day text colour as it was.
     */
    public void cleanStyle() {
        if (null != tvPromotion && null != cellLayout && null != cellLayoutTop) {
            cellLayout.setBackgroundDrawable(null);
            tvPromotion.setChecked(false);
            cellLayoutTop.setBackgroundDrawable(null);
        }
    }

    public void setDateTodayStyle() {
        // Only the text colour and the top background change here. If setDateChooseStyle was
        // called first, the chosen background and checked promotion stay, but the text turns from
        // white to #222222.
        if (null != tvDay && null != cellLayoutTop) {
            tvDay.setTextColor(Color.parseColor("#222222"));
            cellLayoutTop.setBackgroundDrawable(CaleExpStyle.today);
        }
    }

    public void setDateNormalStyle() {
        if (null != tvDay && null != cellLayout && null != tvPromotion && null != cellLayoutTop) {
            tvDay.setTextColor(Color.parseColor("#222222"));
            cellLayout.setBackgroundDrawable(null);
            tvPromotion.setChecked(false);
            cellLayoutTop.setBackgroundDrawable(null);
        }
    }

    public void setDayStr(String dayStr) {
        if (tvDay != null) tvDay.setText(dayStr);
    }

    public String getDayStr() {
        // Returns an empty string when there is no day view, so callers never get null.
        return null != tvDay ? tvDay.getText().toString() : "";
    }

    public void setPromotionStr(String promotion) {
        if (tvPromotion != null) tvPromotion.setText(promotion);
    }

    public void orderGoodsVisible(int visible) {
        // This changes only the order mark; setExtraMarkInvisible also changes the promotion text.
        ivOrderGoods.setVisibility(visible);
    }

    public void tvDayVisible(int visible) {
        tvDay.setVisibility(visible);
    }


    public void tvBottomLineVisible(int visible) {
        if (tvBottomLine != null) tvBottomLine.setVisibility(visible);
    }

    public void setCurMonthTxt(String text) {
        if (null != tvCurMonth) tvCurMonth.setText(text);
    }

    /**
     * Whatever visibility is passed is applied, to both the order mark and the promotion text, and
     * only when both views exist.
     */
    public void setExtraMarkInvisible(int visible) {

        if (null != ivOrderGoods && null != tvPromotion) {

            ivOrderGoods.setVisibility(visible);
            tvPromotion.setVisibility(visible);
        }
    }

    public void setOrderCountBackgroundResource(int resourceId) {
        if (null != ivOrderGoods) {
            ivOrderGoods.setBackgroundResource(resourceId);
        }
    }

    /**
     * 切换顶行区域显示，底线与之相反
     * @param visible 顶行区域是否可见
     */
    public void changTopAreaVisible(boolean visible){
        // With visible false, the day text and the marks become INVISIBLE and keep their space,
        // while the bottom line becomes VISIBLE; true gives the opposite.
        if (null!=tvDay) tvDay.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        setExtraMarkInvisible(visible?View.VISIBLE:View.INVISIBLE);
        tvBottomLineVisible(visible?View.INVISIBLE:View.VISIBLE);
    }
}
