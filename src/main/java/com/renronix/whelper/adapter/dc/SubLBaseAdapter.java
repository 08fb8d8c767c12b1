/*
 * Generic RecyclerView adapter that puts an optional header at position 0, the data items next, an
 * optional footer after them, and an optional empty view when there are no items. Positions are
 * shifted by the header count throughout: getItemCount adds the extra rows, getItemViewType maps a
 * position to the header, empty, footer or data type, and bindHolder subtracts the header to index
 * items. Each bound data row stores its data index as its view tag, which the listener from
 * createClickableHolder reads back to call onItemClick. Subclasses supply bindItem and may
 * override createDataHolder, getBaseItemViewType and getSpanSizeFor.
 */
package com.renronix.whelper.adapter.dc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器
 * Package: com.renronix.whelper.adapter.dc
 */
public abstract class SubLBaseAdapter<T> extends RecyclerView.Adapter {

    /**
     * Reserved view types; a subclass's getBaseItemViewType must not return these values, or its
     * rows would be built as header, footer or empty holders.
     */
    protected static final int BASE_VIEWTYPE_HEADER = 0x111;
    protected static final int BASE_VIEWTYPE_FOOTER = 0x333;
    protected static final int BASE_VIEWTYPE_EMPTY = 0x555;
    private boolean animateEnabled;
    private Interpolator interpolator;
    private int animDuration;
    private int lastAnimatedPosition;
    private int lastAddedCount;
    protected LayoutInflater inflater;
    protected boolean emptyHidden;
    /**
     * The list given to the constructor is stored as is and changed in place by appendItems,
     * resetItems and removeItem; getItems returns that same list.
     */
    protected List<T> items;
    protected int layoutId;
    protected boolean loadEnabled;
    private EmptyView emptyView;
    /**
     * Computed by showEmpty the first time the empty row is bound with a header attached, then
     * reused, so the empty view keeps the height measured at that moment.
     */
    protected RelativeLayout.LayoutParams emptyLayoutParams;
    protected View headerView;
    protected View footerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public SubLBaseAdapter() {
        this(0);
    }

    public SubLBaseAdapter(int layoutId) {
        this(layoutId, new ArrayList<T>());
    }

    /**
     * Starts with no header, footer or empty view; those come only from setEmptyView and the
     * protected headerView and footerView fields.
     */
    public SubLBaseAdapter(int layoutId, List<T> items) {
        this.animateEnabled = true;
        this.interpolator = new LinearInterpolator();
        this.animDuration = 300;
        this.lastAnimatedPosition = -1;
        this.loadEnabled = true;
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * 追加列表数据
     */
    public void appendItems(List<T> items) {
        // When the incoming list is empty by ArrayUtil.isEmpty, lastAddedCount becomes 0 and no
        // change notice is sent.
        if (ArrayUtil.isEmpty(items)) {
            lastAddedCount = 0;
        } else {
            lastAddedCount = items.size();
            int oldPosition = this.items.size();
            this.items.addAll(items);
            // Going from no items to some needs a full refresh because an empty row may disappear;
            // otherwise only the new range is inserted, offset by the header. Example: header, 5
            // items, 3 appended gives notifyItemRangeInserted(6, 3).
            if (oldPosition == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(oldPosition + getHeaderCount(), items.size());
            }
        }
    }

    /**
     * 刷新时先清空列表，再追加数据
     */
    public void resetItems(List<T> items, boolean isRefresh) {
        // After the clear, appendItems sees an empty list and sends a second full refresh; with
        // isRefresh false the call is a plain append.
        if (isRefresh) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
        appendItems(items);
    }

    public int getHeaderCount() {
        return (this.headerView == null) ? 0 : 1;
    }

    public int getFooterCount() {
        return (this.footerView == null) ? 0 : 1;
    }

    public int getEmptyCount() {
        return (this.emptyView == null) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: header, no items and no footer give count 1, so with an empty view the result
        // is 2; no header, no footer and no items give 0 plus the empty count. Header and footer
        // with no items give 2, with no empty row added.
        int count = this.items.size() + getHeaderCount() + getFooterCount();
        if (getHeaderCount() == 1 && count == 1) {
            return count + getEmptyCount();
        } else {
            if (count == 0) {
                return count + getEmptyCount();
            } else {
                return count;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return BASE_VIEWTYPE_HEADER;
        } else if (emptyView != null && items.size() == 0 && !emptyHidden) {
            return BASE_VIEWTYPE_EMPTY;
        } else {
            // The footer sits right after the last data row: with a header and 3 items it is
            // position 4.
            if (position == items.size() + getHeaderCount()) {
                return BASE_VIEWTYPE_FOOTER;
            } else {
                return getBaseItemViewType(position);
            }
        }
    }

    protected int getBaseItemViewType(int position) {
        // RecyclerView.Adapter's default returns 0 for every position, so all data rows share one
        // type unless this is overridden.
        return super.getItemViewType(position);
    }

    public BaseHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case BASE_VIEWTYPE_HEADER:
                return new BaseHolder(headerView);
            case BASE_VIEWTYPE_FOOTER:
                return new BaseHolder(footerView);
            case BASE_VIEWTYPE_EMPTY:
                return new BaseHolder(emptyView);
            default:
                return createDataHolder(parent, viewType);
        }
    }

    public void bindHolder(BaseHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            default:
                // The data index is the layout position minus the header; it is stored as the tag
                // so a later click looks up the same item.
                int dataPosition = getDataPosition(holder);
                holder.itemView.setTag(dataPosition);
                bindItem(holder, dataPosition, items.get(dataPosition));
                break;
            case BASE_VIEWTYPE_HEADER:
            case BASE_VIEWTYPE_FOOTER:
                break;
            case BASE_VIEWTYPE_EMPTY:
                showEmpty();
                break;
        }
    }

    protected void showEmpty() {
        // Sizing happens only when the header is attached to a RecyclerView: the empty view then
        // fills the height left below the header, e.g. a 1200 px list with a 200 px header gives
        // 1000 px.
        if (emptyLayoutParams == null && headerView != null && headerView.getParent() instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) headerView.getParent();
            emptyLayoutParams = new RelativeLayout.LayoutParams
                    (
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            recyclerView.getHeight() - headerView.getHeight()
                    );
            emptyView.setLayoutParams(emptyLayoutParams);
        }
        // Chooses between the empty message and the network error each time the empty row is
        // bound.
        if (CommonUtil.isNetworkAvailable(emptyView.getContext())) {
            emptyView.showEmptyView();
        } else {
            emptyView.showNetWorkError();
        }
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        // With a header at position 0, the first data row at layout position 1 maps to index 0.
        return holder.getLayoutPosition() - getHeaderCount();
    }

    public abstract void bindItem(BaseHolder holder, int position, T item);

    protected void onItemClick(T item, int position) {
    }

    protected BaseHolder createDataHolder(ViewGroup parent, int viewType) {
        return createClickableHolder(parent, layoutId);
    }

    protected BaseHolder createClickableHolder(ViewGroup parent, int layoutId) {
        BaseHolder holder = new BaseHolder(inflateItem(layoutId, parent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object obj = view.getTag();
                // Only data rows get this listener, and only bindHolder sets an Integer tag, so
                // the tag is the data index from the row's last bind.
                if (obj != null && obj instanceof Integer) {
                    int tag = Integer.valueOf(obj.toString());
                    onItemClick(items.get(tag), tag);
                }
            }
        });
        return holder;
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    protected View inflateItem(int layoutId, ViewGroup parent) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup; other layout managers are left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int postion) {
                    return getSpanSizeFor(postion, manager.getSpanCount());
                }
            });
        }
    }

    protected int getSpanSizeFor(int position, int spanCount) {
        // Header and footer take the full width and data rows one span; when items is empty every
        // position takes the full width, so the empty view spans the grid. Example with 3 spans:
        // header 3, each item 1.
        if (!isHeaderPosition(position) && !isFooterPosition(position) && !ArrayUtil.isEmpty(items)) {
            return 1;
        } else {
            return spanCount;
        }
    }

    public boolean isHeaderPosition(int position) {
        // With a header present, only position 0 qualifies.
        return (getHeaderCount() != 0) && position < getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        return getFooterCount() != 0 && position >= getHeaderCount() + items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 删除指定位置对象
     */
    public void removeItem(int pos) {
        if (ArrayUtil.isNotEmpty(items)) {
            // pos is a data index, not an adapter position; a value outside 0 to size minus 1
            // makes List.remove throw IndexOutOfBoundsException. The whole list is then refreshed.
            items.remove(pos);
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return items;
    }
}
