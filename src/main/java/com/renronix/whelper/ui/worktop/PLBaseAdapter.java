/*
 * A RecyclerView adapter over a list of T, with an optional header, footer and empty view. The
 * header, footer and empty view each take one extra slot with its own fixed view-type code.
 * getItemCount, getItemViewType and getDataPosition map adapter positions to list indexes by
 * subtracting the header slot. Subclasses provide bindItem. They can override onItemClick,
 * getItemType or createDataHolder. Data rows store their list index in the item view's tag, which
 * the click listener reads back. In a GridLayoutManager, the header, the footer and the empty
 * state each span the full row.
 */
package com.renronix.whelper.ui.worktop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public abstract class PLBaseAdapter<T> extends RecyclerView.Adapter {
    /**
     * Backing list, which addItems changes in place. The no-argument constructors start with a new
     * ArrayList.
     */
    protected List<T> items;
    protected int itemLayoutId;
    protected View headerView;
    protected View footerView;
    protected EmptyView emptyView;
    protected boolean emptyEnabled;
    protected LayoutInflater inflater;
    protected RelativeLayout.LayoutParams emptyLayoutParams;
    private int selectedIndex = -1;
    public abstract void bindItem(BaseHolder holder, int position, T item);
    /**
     * Size of the last addItems batch, or 0 when that batch was empty or null.
     */
    private int lastAddCount;

    public PLBaseAdapter() {
        this(0);
    }

    protected void onItemClick(T item, int position) {
    }

    /**
     * @param itemLayoutId item的布局文件id
     */
    public PLBaseAdapter(int itemLayoutId) {
        this(itemLayoutId, new ArrayList<T>());
    }

    /**
     * @param items        数据源
     * @param itemLayoutId item的布局文件id
     */
    public PLBaseAdapter(int itemLayoutId, List<T> items) {
        this.items = items;
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * 添加数据
     * @param items
     */
    public void addItems(final List<T> items) {
        // An empty or null batch changes nothing but records lastAddCount as 0.
        if (ArrayUtil.isEmpty(items)) {
            lastAddCount = 0;
            return;
        }
        lastAddCount = items.size();
        final int previousDataSize = this.items.size();
        this.items.addAll(items);
        // An empty list gets a full refresh, which also removes the empty slot. Otherwise the
        // insert is offset by the header: with a header and 5 rows, adding 3 inserts 3 items at
        // position 6.
        if (previousDataSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(previousDataSize + getHeaderCount(), items.size());
        }
    }

    /**
     * 替换数据
     * @param items
     * @param dataNeedClear 是否需要先清除数据
     */
    public void replaceItems(final List<T> items, final boolean dataNeedClear) {
        // Clearing notifies a full change before new rows are added, so both signals are sent when
        // clearing.
        if (dataNeedClear) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
        addItems(items);
    }

    /**
     * header的项数
     * @return 不是null则为1，否则0
     */
    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    /**
     * footer的项数
     * @return 不是null则为1，否则0
     */
    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    public int getEmptyCount() {
        return emptyView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        final int headerAndFooterCount = getHeaderCount() + getFooterCount();
        int itemCount = this.items.size() + headerAndFooterCount;
        // && binds tighter than ||: the empty slot is added for a lone header, or when nothing
        // else exists. Example: a header with no rows gives 1 + 1 = 2.
        if (getHeaderCount() == 1 && itemCount == 1 || itemCount == 0) {
            /* 如果加载空布局或是加载空布局但有添加表头布局时 */
            itemCount += getEmptyCount();
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            // header
            return 273;
        }
        // With no rows and emptyEnabled false, every non-header position reports the empty type.
        if (emptyView != null && items.size() == 0 && !emptyEnabled) {
            // 空布局
            return 1365;
        }
        // The footer sits just after the last row: with a header and 4 rows, that is position 5.
        if (position == this.items.size() + getHeaderCount() && footerView != null) {
            // footer
            return 819;
        }
        return getItemType(position);
    }

    protected int getItemType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 273:
                return new BaseHolder(headerView);
            case 819:
                return new BaseHolder(footerView);
            case 1365:
                return new BaseHolder(emptyView);
            default:
                return createDataHolder(parent, viewType);
        }
    }

    public void bindHolder(BaseHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        // The header and footer are passed in fully built, so they are not bound here.
        if (viewType == 273 || viewType == 819) {
            return;
        }
        if (viewType == 1365) {
            showEmpty(false);
        } else {
            // The list index comes from the layout position minus the header. It is stored as the
            // tag for the click listener.
            position = getDataPosition(holder);
            holder.itemView.setTag(position);
            final T item = this.items.get(position);
            bindItem(holder, position, item);
        }
    }

    public void showEmpty(boolean isNetworkError) {
        // The first time, the empty view is sized to fill the RecyclerView height below the
        // header. The result is cached in emptyLayoutParams.
        if (emptyLayoutParams == null && headerView != null && headerView.getParent() instanceof RecyclerView) {
            final RecyclerView parent = (RecyclerView) headerView.getParent();
            emptyLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, parent.getHeight() - headerView.getHeight());
            emptyView.setLayoutParams(emptyLayoutParams);
        }
        // The network-error state shows only when the caller flags a network error and no network
        // is available. Otherwise the plain empty state is shown.
        if (!CommonUtil.isNetworkAvailable(emptyView.getContext()) && isNetworkError) {
            emptyView.showNetWorkError();
        } else {
            emptyView.showEmptyView();
        }
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition() - getHeaderCount();
    }

    protected BaseHolder createDataHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, itemLayoutId);
    }

    protected BaseHolder createItemHolder(ViewGroup parent, int itemResId) {
        final BaseHolder holder = new BaseHolder(inflateItemView(itemResId, parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // The tag is set only for data rows, in bindHolder, so clicks before binding are
                // ignored.
                if (tag != null && tag instanceof Integer) {
                    int position = Integer.valueOf(tag.toString());
                    onItemClick(items.get(position), position);
                }
            }

        });
        return holder;
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    protected View inflateItemView(int itemResId, ViewGroup parent) {
        // The inflater is created from the first parent's context and then reused for later item
        // views.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return inflater.inflate(itemResId, parent, false);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // A span lookup is installed only for grid layouts, and the grid's span count is read on
        // each call.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return getItemSpan(position, gridManager.getSpanCount());
                }

            });
        }
    }

    protected int getItemSpan(int position, int spanCount) {
        // The header, the footer and any position while the list is empty take the full row. Each
        // data row takes one span.
        if (isHeaderPosition(position) || isFooterPosition(position) || ArrayUtil.isEmpty(items)) {
            return spanCount;
        }
        return 1;
    }

    public boolean isHeaderPosition(int position) {
        return getHeaderCount() != 0 && position < getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        // Every position from the header count plus the row count onward counts as footer, and
        // only when a footer exists.
        return getFooterCount() != 0 && position >= getHeaderCount() + items.size();
    }

    public boolean isDataEmpty() {
        return ArrayUtil.isEmpty(items);
    }

    public void clearItems() {
        if (!isDataEmpty()) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int index) {
        // The ID is just the adapter position, so it does not stay with an item when rows move.
        return index;
    }

}
