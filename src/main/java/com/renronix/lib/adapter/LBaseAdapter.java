/*
 * Base RecyclerView adapter that lays out an optional header, then the data rows or an empty view,
 * then an optional footer. It maps adapter positions to data indexes by subtracting the header
 * count. Subclasses supply the row layout and onBindItem. getItemViewType assigns reserved types
 * to the extra views, onCreateViewHolder wraps the stored views, and for grids
 * onAttachedToRecyclerView makes the extra views span the row. Every data change calls
 * notifyDataSetChanged, so no finer-grained animations occur.
 */
package com.renronix.lib.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView适配器：最多一个头部、一个底部和一个空布局，顺序为头部、数据（或空布局）、底部。
 * 空布局只在没有数据且没有底部时显示。getDefItemViewType、onBindItem、onItemClick、getItem
 * 使用数据下标（不含头部）。
 */
public abstract class LBaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    /**
     * Reserved view types: getDefItemViewType must not return these values, or a data row would be
     * built from the header, footer or empty view.
     */
    private static final int HEADER_VIEW = 273;
    private static final int FOOTER_VIEW = 819;
    private static final int EMPTY_VIEW = 1365;

    /**
     * Keeps the list passed to the constructor itself, not a copy; outside changes show only after
     * a notify.
     */
    protected List<T> mDatas;
    protected int mLayoutResId;
    protected View mHeaderView;
    protected View mFooterView;
    protected boolean mShowFooterView;
    private EmptyView mEmptyView;
    private int mLastDataSize;
    private OnRecyclerItemChildClickListener mOnRecyclerItemChildClickListener;

    public LBaseAdapter() {
        this(0);
    }

    public LBaseAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public LBaseAdapter(@LayoutRes int layoutResId, List<T> datas) {
        mLayoutResId = layoutResId;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void onBindItem(BaseHolder holder, int position, T t);

    /**
     * 数据行点击
     */
    protected void onItemClick(T t, int position) {
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected BaseHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @Override
    public int getItemCount() {
        // For example, a header with no data, no footer and an empty view gives 1 + 1 = 2. With a
        // shown footer the count is 2, which is not equal to the header count, so no empty slot is
        // added. With 3 items, a header and a footer, the count is 5.
        int count = mDatas.size() + getHeaderViewsCount() + getFooterViewsCount();
        // The empty view takes the place of the data when there is nothing but an optional header.
        if (count == getHeaderViewsCount()) {
            count += getmEmptyViewCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            return HEADER_VIEW;
        }
        if (isBottomView(position)) {
            return FOOTER_VIEW;
        }
        // Reached only by positions that are neither header nor footer; with no data, the single
        // remaining slot is the empty view.
        if (mDatas.isEmpty() && mEmptyView != null) {
            return EMPTY_VIEW;
        }
        // For example, with a header, adapter position 1 asks for the type of data index 0.
        return getDefItemViewType(position - getHeaderViewsCount());
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseHolder(mHeaderView);
            case FOOTER_VIEW:
                return new BaseHolder(mFooterView);
            case EMPTY_VIEW:
                return new BaseHolder(mEmptyView);
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case EMPTY_VIEW:
                // Binding the empty slot calls showEmptyView on every bind, so its state is
                // refreshed each time the slot is redrawn.
                showEmptyView();
                break;
            default:
                int realPosition = position - getHeaderViewsCount();
                onBindItem(holder, realPosition, getItem(realPosition));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if the grid manager is already set when the adapter
        // attaches; a layout manager set afterwards gets no lookup.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getSpanCount(position, gridManager.getSpanCount());
                }
            });
        }
    }

    /**
     * 网格中每个位置占的列数：头部、底部和空布局占满一行
     */
    protected int getSpanCount(int position, int spanCount) {
        // With no data, every position takes the full width.
        return isHeaderView(position) || isBottomView(position) || mDatas.isEmpty() ? spanCount : 1;
    }

    public View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView does the
        // attaching itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * 数据行的Holder，点击整行回调 onItemClick
     */
    protected BaseHolder createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        final BaseHolder holder = new BaseHolder(getItemView(layoutResId, parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is computed at click time, so rows moved since binding report their
                // current index. Clicks whose index falls outside the data range are ignored.
                int position = getRealPosition(holder);
                if (position >= 0 && position < mDatas.size()) {
                    onItemClick(getItem(position), position);
                }
            }
        });
        return holder;
    }

    /**
     * Holder对应的数据下标
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // For example, with a header, layout position 3 gives data index 2.
        return holder.getLayoutPosition() - getHeaderViewsCount();
    }

    public int getHeaderViewsCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public int getFooterViewsCount() {
        return mFooterView != null && mShowFooterView ? 1 : 0;
    }

    public int getmEmptyViewCount() {
        return mEmptyView == null ? 0 : 1;
    }

    public boolean isHeaderView(int position) {
        return getHeaderViewsCount() == 1 && position == 0;
    }

    public boolean isBottomView(int position) {
        // Depends on getItemCount, so the footer is always the last position.
        return getFooterViewsCount() == 1 && position == getItemCount() - 1;
    }

    /**
     * 是否为最后一条数据
     */
    public boolean isLast(int position) {
        // Takes a data index, not an adapter position.
        return position == mDatas.size() - 1;
    }

    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public int getDataSize() {
        return mDatas.size();
    }

    /**
     * 最近一次 addItems 加入的条数
     */
    public int getLastDataSize() {
        return mLastDataSize;
    }

    /**
     * 追加数据
     */
    public void addItems(List<T> items) {
        // A null list adds nothing but still records 0 and notifies.
        mLastDataSize = items == null ? 0 : items.size();
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * @param refresh true 时先清空原数据
     */
    public void addItems(List<T> items, boolean refresh) {
        // Clearing first makes this a replace, and getLastDataSize then equals the new list's
        // size.
        if (refresh) {
            mDatas.clear();
        }
        mLastDataSize = items == null ? 0 : items.size();
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    public void addFirstItem(T item) {
        mDatas.add(0, item);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mDatas.clear();
        mLastDataSize = 0;
        notifyDataSetChanged();
    }

    public void setEmptyView(EmptyView emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public EmptyView getEmptyView() {
        return mEmptyView;
    }

    public void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.showEmptyView();
        }
    }

    /**
     * @param headerView null 时去掉头部
     */
    public void addHeaderView(View headerView) {
        // Passing null removes the header, shifting every data position up by one.
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        addFooterView(footerView, true);
    }

    public void addFooterView(View footerView, boolean showFooterView) {
        mFooterView = footerView;
        // With false the view is kept but hidden until setShowFooterView(true).
        mShowFooterView = showFooterView;
        notifyDataSetChanged();
    }

    public void setShowFooterView(boolean showFooterView) {
        mShowFooterView = showFooterView;
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemChildClickListener(OnRecyclerItemChildClickListener listener) {
        mOnRecyclerItemChildClickListener = listener;
    }

    public interface OnRecyclerItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    /**
     * 交给 BaseHolder.setOnItemChildClickListener：点击子View时以所在行的数据下标回调
     * OnRecyclerItemChildClickListener
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        /**
         * Set by BaseHolder.setOnItemChildClickListener; until then it is null and clicks are
         * ignored.
         */
        BaseHolder mHolder;

        @Override
        public void onClick(View v) {
            if (mOnRecyclerItemChildClickListener != null && mHolder != null) {
                // The data index is read at click time from the holder's layout position, minus
                // the header.
                mOnRecyclerItemChildClickListener.onItemChildClick(v, getRealPosition(mHolder));
            }
        }
    }
}
