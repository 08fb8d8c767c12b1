/*
 * Declares the same four create and bind methods as CollectionViewCallback plus a hook for group
 * expansion. It does not extend that interface, so an implementation of one does not satisfy the
 * other.
 */
package com.renronix.whelper.widget.expandableview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ExpandableListViewCallback<T1, T2> {

    RecyclerView.ViewHolder newCollectionHeaderView(Context context, int viewType, ViewGroup parent);

    RecyclerView.ViewHolder newCollectionItemView(Context context, int viewType, ViewGroup parent, T1 headerData);


    void bindCollectionHeaderView(Context context, RecyclerView.ViewHolder holder, int headerPos, T1 headerData);

    void bindCollectionItemView(Context context, RecyclerView.ViewHolder holder, int itemPos, T2 itemData, T1 headerData);

    /**
     * 当组展开时候触发
     *
     * @param groupPosition 展开的组位置
     */
    void onStartLoadingGroup(int groupPosition);

}
