/*
 * Maps each item's type to a registered layout. The constructor calls addMultiItem, whose
 * addItmeType calls fill a type-to-layout table. getDefItemViewType reads the type from the item,
 * and onCreateDefViewHolder inflates the layout registered for that type. onBindItem sends holders
 * of the header type and all other holders to separate bind hooks, and in a grid a header row
 * takes the full span.
 */
package com.renronix.lib.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.renronix.lib.helper.LMultiItem;

/**
 * 多布局适配器：每条数据的 getItemType 决定布局。类型 0x444 的数据为标题行，交给
 * onBindHeaderItem 并在网格中占满一行，其余交给 onBindNormalItem。
 */
public abstract class LBaseMultiItemAdapter<T extends LMultiItem> extends LBaseAdapter<T> {

    private static final int HEADER_ITEM = 0x444;
    /**
     * Filled only through addItmeType and stays null until the first call, so addMultiItem must
     * register at least one type before any view holder is created.
     */
    private SparseIntArray mLayouts;

    public LBaseMultiItemAdapter() {
        // Runs before subclass field initializers: addMultiItem should only call addItmeType.
        addMultiItem();
    }

    /**
     * 通过 {@link #addItmeType(int, int)} 注册各类型的布局
     */
    protected abstract void addMultiItem();

    protected void addItmeType(int type, @LayoutRes int layoutResId) {
        if (mLayouts == null) {
            mLayouts = new SparseIntArray();
        }
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    protected BaseHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // SparseIntArray.get returns 0 for a type that was never registered, so
        // createBaseViewHolder then receives layout id 0.
        return createBaseViewHolder(parent, mLayouts.get(viewType));
    }

    @Override
    public void onBindItem(BaseHolder holder, int position, T item) {
        // The holder's view type is the value getDefItemViewType returned for that position, which
        // is the item's getItemType.
        if (holder.getItemViewType() == HEADER_ITEM) {
            onBindHeaderItem(holder, position, item);
        } else {
            onBindNormalItem(holder, position, item);
        }
    }

    protected void onBindHeaderItem(BaseHolder holder, int position, LMultiItem item) {
    }

    protected void onBindNormalItem(BaseHolder holder, int position, LMultiItem item) {
    }

    @Override
    protected int getSpanCount(int position, int spanCount) {
        // Example: in a 3-column grid a header position returns 3 and fills the row, while every
        // other position gets the base class's span.
        return getItemViewType(position) == HEADER_ITEM ? spanCount : super.getSpanCount(position, spanCount);
    }
}
