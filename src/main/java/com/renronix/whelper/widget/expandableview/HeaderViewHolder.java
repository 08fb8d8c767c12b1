/*
 * Abstract base that only passes the row view to RecyclerView.ViewHolder, leaving every
 * group-state callback for subclasses to implement.
 */
package com.renronix.whelper.widget.expandableview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 针对展开OR关闭状态实现Header对应的UI变化
 */
public abstract class HeaderViewHolder extends RecyclerView.ViewHolder implements ExpandableListView.OnGroupStateChangeListener {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
