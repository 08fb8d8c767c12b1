/*
 * Adapter base for lists that mix plain rows with rows carrying nested receiving notes. Each
 * element is checked for a non-null nested notes value: if it has one, the row gets view type 2
 * and a holder inflated from layoutId; otherwise it gets type 0, and holder creation is left to
 * the parent LBaseAdapter. Subclasses fill the two kinds of row by implementing bindItem and
 * bindNotesItem.
 */
package com.renronix.whelper.adapter.dc;

import android.view.ViewGroup;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.entity.dc.ReceivingNotes;

import java.util.ArrayList;
import java.util.List;

public abstract class ReceivingNotesGroupAdapter<T> extends LBaseAdapter<T> {

    private int layoutId;

    /**
     * 构造方法
     */
    public ReceivingNotesGroupAdapter(int includeLayoutExt, int layoutId, List<T> list) {
        super(includeLayoutExt, list);
        this.layoutId = layoutId;
    }

    /**
     * 构造方法
     */
    public ReceivingNotesGroupAdapter(int includeLayoutExt, int layoutId) {
        this(includeLayoutExt, layoutId, new ArrayList<T>());
    }

    /**
     * 构造方法
     */
    public ReceivingNotesGroupAdapter() {
        this(0, 0);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every element is cast to ReceivingNotes, so T must be ReceivingNotes or a subtype, or
        // this throws ClassCastException when the list is laid out.
        ReceivingNotes notes = (ReceivingNotes) mDatas.get(position);
        if (notes.getReceivingNotes() != null){
            return 2;
        }
        return 0;
    }

    @Override
    protected BaseHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new BaseHolder(getItemView(layoutId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindItem(BaseHolder holder, int position, T item) {
        // Type 2 goes to bindNotesItem; every other type, including 0, falls to the default branch
        // and bindItem.
        switch (holder.getItemViewType()) {
            default:
                bindItem(holder, position, item);
                break;
            case 2:
                bindNotesItem(holder,item);
        }
    }

    protected abstract void bindItem(BaseHolder holder, int position, T item);

    protected abstract void bindNotesItem(BaseHolder holder, T item);

}
