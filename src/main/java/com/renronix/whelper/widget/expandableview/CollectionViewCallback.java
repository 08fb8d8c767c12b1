/*
 * Callback contract for creating and binding header and item view holders in a grouped
 * RecyclerView, with T1 as header data and T2 as item data.
 */
package com.renronix.whelper.widget.expandableview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface CollectionViewCallback<T1, T2> {

    RecyclerView.ViewHolder newCollectionHeaderView(Context context, int viewType, ViewGroup parent);

    /**
     * Item creation and binding also receive their group's header data, so holders can differ by
     * group.
     */
    RecyclerView.ViewHolder newCollectionItemView(Context context, int viewType, ViewGroup parent, T1 headerData);


    void bindCollectionHeaderView(Context context, RecyclerView.ViewHolder holder, int headerPos, T1 headerData);

    void bindCollectionItemView(Context context, RecyclerView.ViewHolder holder, int itemPos, T2 itemData, T1 headerData);
}
