/*
 * Switches one ViewPager between week pages and a single month page, both built from the shared
 * static CellConfig. It writes cell size and backgrounds into statics that every cell reads. Week
 * grids are created lazily per row and cached in weekViews until showWeeks clears the cache.
 * expand swaps in a fresh MonthView, and shrink drops it and rebuilds the week adapter. onMeasure
 * reads CellConfig.ifMonth and rowNum to size the pager, so each switch requests a new layout.
 */
package com.renronix.widget.cale.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renronix.widget.cale.R;
import com.renronix.widget.cale.adapter.CaleExpBaseAdapter;
import com.renronix.widget.cale.listeners.OnDateClickListener;
import com.renronix.widget.cale.listeners.OnExpDateClickListener;
import com.renronix.widget.cale.utils.CaleExpStyle;
import com.renronix.widget.cale.utils.CalendarUtil;
import com.renronix.widget.cale.utils.CellConfig;
import com.renronix.widget.cale.vo.CaleInfoExtra;
import com.renronix.widget.cale.vo.DayData;

import java.util.ArrayList;
import java.util.List;

/**
 * Order calendar over the range of CellConfig. Folded (CellConfig.ifMonth false) it pages one week
 * row at a time, page n = row n + 1 (CellConfig.currentLine); expanded it shows the whole range as
 * one MonthView, rowNum rows high. The caller sets CellConfig (range, ifMonth, checkPostion)
 * before expand() and shrink().
 */
public class ExpCalePagerView extends ViewPager {

    private int rowNum = 1;
    private final List<GridView> weekViews = new ArrayList<>();
    private MonthView monthView;

    public ExpCalePagerView(Context context) {
        this(context, null);
    }

    public ExpCalePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These static sizes are used by every grid: a seventh of the screen width per column and
        // 56dp per row, which is 168 px at density 3.
        CellConfig.cellWidth = getResources().getDisplayMetrics().widthPixels / 7f;
        CellConfig.cellHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        CaleExpStyle.choose = ContextCompat.getDrawable(context, R.drawable.cale_choose);
        CaleExpStyle.today = ContextCompat.getDrawable(context, R.drawable.cale_today);
        // Starts folded; a week grid is built only when the pager asks for its page.
        showWeeks();
    }

    public void setOnDateClickListener(OnExpDateClickListener listener) {
        // The listener lives in a static slot, and existing adapters are notified so cells already
        // on screen redraw.
        OnDateClickListener.instance = listener;
        notifyGrids();
    }

    /**
     * Rows shown while expanded.
     */
    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
        requestLayout();
    }

    public void expand() {
        monthView = new MonthView(getContext());
        // Page position 0, since the month view is the only page of its adapter.
        monthView.initMonthAdapter(0, R.layout.item_calendar);
        // Scrolls the grid to the row of the checked day.
        monthView.showDay(CellConfig.checkPostion);
        setAdapter(new ViewsAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            View getView(int position) {
                return monthView;
            }
        });
        requestLayout();
    }

    public void shrink() {
        // showWeeks clears the grid cache, so folding back builds new week grids.
        monthView = null;
        showWeeks();
        requestLayout();
    }

    /**
     * Order marks for the rows shown: the whole range when expanded, else the current week row.
     */
    public void bindExtraDatas(List<CaleInfoExtra> caleInfoList) {
        if (CellConfig.ifMonth) {
            if (monthView != null) monthView.bindExtraDatas(caleInfoList);
            return;
        }
        int line = CellConfig.currentLine - 1;
        if (line >= 0 && line < weekViews.size()) {
            GridView grid = weekViews.get(line);
            // Builds and caches the grid if the pager has not asked for that row yet, so the marks
            // are kept when the row appears.
            if (grid == null) grid = weekGrid(line);
            CaleExpBaseAdapter adapter = (CaleExpBaseAdapter) grid.getAdapter();
            adapter.setExtraDate(caleInfoList);
            adapter.notifyDataSetChanged();
        }
    }

    private void showWeeks() {
        weekViews.clear();
        // Null placeholders, one per week row, fix the page count before any grid exists.
        for (int i = 0; i < CellConfig.rangeLines; i++) weekViews.add(null);
        setAdapter(new ViewsAdapter() {
            @Override
            public int getCount() {
                return weekViews.size();
            }

            @Override
            View getView(int position) {
                GridView grid = weekViews.get(position);
                return grid != null ? grid : weekGrid(position);
            }
        });
        // Page n-1 shows row n; with currentLine 0, no page is chosen here.
        if (CellConfig.currentLine > 0) setCurrentItem(CellConfig.currentLine - 1, false);
    }

    private GridView weekGrid(int line) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(7);
        grid.setStretchMode(GridView.NO_STRETCH);
        // A fixed column width of one cell with NO_STRETCH makes seven columns span the screen
        // width.
        grid.setColumnWidth((int) CellConfig.cellWidth);
        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        grid.setVerticalScrollBarEnabled(false);
        ArrayList<DayData> days = CalendarUtil.getWeekDatedata(line, new ArrayList<DayData>());
        grid.setAdapter(new CaleExpBaseAdapter(getContext(), days).setCellView(R.layout.item_calendar).setRelPos(line));
        // Cached so that later page requests, bindExtraDatas and notifyGrids reuse the same grid.
        weekViews.set(line, grid);
        return grid;
    }

    private void notifyGrids() {
        for (GridView grid : weekViews) {
            if (grid != null) ((CaleExpBaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        }
        if (monthView != null && monthView.getAdapter() != null) {
            ((CaleExpBaseAdapter) monthView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expanded with rowNum 5 and 168 px cells, the pager is 840 px high; folded, it is 168 px,
        // whatever the parent offers.
        int rows = CellConfig.ifMonth ? rowNum : 1;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (CellConfig.cellHeight * rows), MeasureSpec.EXACTLY));
    }

    private abstract static class ViewsAdapter extends PagerAdapter {

        abstract View getView(int position);

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = getView(position);
            // A cached grid may still be attached when its page is instantiated again, and adding
            // a view that already has a parent throws, so it is added only when free.
            if (view.getParent() == null) container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The grid leaves the pager but stays in weekViews for reuse.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
