/*
 * Lays out image cells in a fixed-column grid where each cell is one column wide and four thirds
 * as tall. A caller hands in URL strings with setGridData. setGridAdapter then builds the inner
 * adapter, and refreshView inflates one cell per URL, padding the last row with blank placeholder
 * cells. onLayout sizes and places every child itself. Click listeners attach only to the children
 * present at the time of the call, so they must be set after the cells are built.
 */
package com.renronix.whelper.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renronix.whelper.R;
import com.renronix.whelper.util.ImageLoader2;

import java.util.List;

public class ImgGridLayout extends ViewGroup {

    /**
     * Spacing between cells in raw pixels; these field defaults apply only when no attribute set
     * is given.
     */
    private int cellMargin = 2;
    private int columnsNum = 2;

    // 单元格数量
    private int cellCount = 0;

    private GridAdatper adapter;
    private List<String> imgUrlList;

    private LayoutInflater layoutInflater;

    @SuppressLint("Recycle")
    public ImgGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImgGridLayout);
            // When attributes are present, a missing column count or margin falls back to 1, not
            // to the field defaults.
            columnsNum = a.getInteger(1, 1);
            cellMargin = a.getInteger(0, 1);
            a.recycle();
        }
    }

    public ImgGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgGridLayout(Context context) {
        this(context, null);
    }

    /**
     * Existing children are not rebuilt here; the new count takes effect on the next refreshView
     * or layout pass.
     */
    public void setColumnsNum(int num) {
        this.columnsNum = num;

    }

    public void setGridData(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取子视图个数
        cellCount = getChildCount();
        if (cellCount == 0) {
            // No cells: only the minimum height set by the host is taken.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            return;
        }
        // Children are first measured unconstrained; their exact cell size is applied later in
        // onLayout.
        for (int i = 0; i < cellCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE)
                childView.measure(0, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 得到总的宽度
        int width = r - l;
        // 计算行数
        int rowsNum;
        // Ceiling division: 5 cells in 2 columns give 3 rows.
        if (cellCount % columnsNum == 0) {
            rowsNum = cellCount / columnsNum;
        } else {
            rowsNum = cellCount / columnsNum + 1;
        }
        if (cellCount == 0) {
            return;
        }
        // Margins sit only between columns: width 300, 2 columns and margin 2 give (300 - 2) / 2 =
        // 149px per cell.
        int cellWidth = (width - cellMargin * (columnsNum - 1)) / columnsNum;

        double heith = cellWidth * 4 / 3.0;
        // Rounded up, so 149 * 4 / 3 = 198.67 becomes 199px.
        int cellHeight = (int) Math.ceil(heith);

        // 设置TOP参数
        int top = cellMargin;
        for (int row = 0; row < rowsNum; row++) {
            for (int col = 0; col < columnsNum; col++) {
                // 以列宽为宽、列宽的4/3为高放置单元格
                View cellView = getChildAt(row * columnsNum + col);
                // Layout stops at the first index with no child, which can happen in a partial
                // last row.
                if (cellView == null) {
                    return;
                }
                // 列的左右边界
                int left = col * cellWidth + cellMargin * col;
                int right_ = left + cellWidth;
                // Re-measures only when the cached size differs, so a repeat layout at the same
                // width skips the measure pass.
                if (cellWidth != cellView.getMeasuredWidth()
                        || cellHeight != cellView.getMeasuredHeight()) {
                    int widthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
                    int heightSpec = MeasureSpec.makeMeasureSpec(cellHeight,
                            MeasureSpec.EXACTLY);
                    cellView.measure(widthSpec, heightSpec);
                }
                cellView.layout(left, top, right_, top + cellHeight);
            }
            top += cellMargin + cellHeight;
        }
        setMeasuredDimension(width, cellHeight * rowsNum);
    }

    /**
     * setGridData must come first, because refreshView reads the URL list through the adapter.
     */
    public void setGridAdapter(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
        adapter = new GridAdatper();
        refreshView();
    }

    /**
     * Estimates the height without margins. With width 300, 2 columns and 3 URLs, items are 150
     * wide and 200 tall over 2 rows, giving 400.
     */
    public int getImgGridHeight(int width) {
        int count = adapter.getCount();
        if (count == 0) {
            return 0;
        }
        int rowsNum = (count % columnsNum == 0) ? (count / columnsNum)
                : (count / columnsNum + 1);
        int itemWidth = width / columnsNum;
        double heith = itemWidth * 4 / 3.0;
        int itemHeight = (int) Math.ceil(heith);
        return itemHeight * rowsNum;
    }

    public void refreshView() {
        // All previous cells, and any click listeners on them, are dropped before rebuilding.
        this.removeAllViews();
        int count = adapter.getCount();
        int columnsNum = this.columnsNum;
        count = (count % columnsNum == 0) ? (count / columnsNum)
                : (count / columnsNum + 1);
        // Rounds the cell count up to whole rows: 5 URLs with 3 columns yield 6 cells, the last
        // one blank.
        count = columnsNum * count;
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i);
            this.addView(view);
        }

    }

    public class GridAdatper {

        public View getView(int position) {
            // Inflated without a parent, so the item root's XML layout params are ignored and
            // onLayout sizes the cell instead.
            View item = layoutInflater.inflate(R.layout.imggrid_menu_item, null);
            ImageView img = item.findViewById(R.id.iv);
            // Positions past the URL list are padding cells and show the blank background instead
            // of loading an image.
            if (position < imgUrlList.size()) {
                ImageLoader2.loadImage(getContext(), img, imgUrlList.get(position));

            } else {
                img.setImageResource(R.drawable.tablegrid_blank_bg);
            }
            return item;
        }

        public int getCount() {
            return imgUrlList.size();
        }
    }

    public void setOnItemClickListener(final OnItemClickListener click) {
        if (adapter == null) {
            return;
        }
        // Only the first getCount children, the ones backed by URLs, get listeners, so padding
        // cells stay unclickable. The loop index is copied into a final local so each listener
        // reports its own position.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            View view = getChildAt(i);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    click.onItemClick(v, index);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
