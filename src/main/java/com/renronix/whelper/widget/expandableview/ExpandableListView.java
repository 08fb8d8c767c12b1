/*
 * Shows the groups of a CollectionView.Inventory as a RecyclerView, one header row per group in
 * ordinal order, and shows child rows only under the one expanded group. Expanding shows any items
 * already stored right away and then asks the callbacks to load the group; onFinishLoadingGroup
 * replaces the items and inserts them under the header if that group is still expanded. Positions
 * are never cached: headerPosition and viewTypeAt walk the sorted groups each time, so
 * expandedGroupOrdinal must be updated at the right moment relative to each notify call. The
 * adapter creates and binds rows through the callbacks, which must be set before the list lays out
 * any rows.
 */
package com.renronix.whelper.widget.expandableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * 可展开列表：按序号列出各组组头，同一时间只展开一组。展开时回调 onStartLoadingGroup，
 * 子项由 onFinishLoadingGroup 交回后显示在组头下方。
 */
public class ExpandableListView<T1, T2> extends RecyclerView {

    private CollectionView.Inventory<T1, T2> inventory = CollectionView.Inventory.newInstance();
    private ExpandableListViewCallback<T1, T2> callbacks;
    /**
     * -1 means no group is expanded; the position helpers count child rows only for the ordinal
     * stored here.
     */
    private int expandedGroupOrdinal = -1;

    public ExpandableListView(Context context) {
        this(context, null);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 新建空的适配器，收起所有组
     */
    public void initAdapter() {
        // An existing layout manager is kept; a vertical LinearLayoutManager is only added when
        // none is set.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        inventory = CollectionView.Inventory.newInstance();
        expandedGroupOrdinal = -1;
        // A new empty inventory and a new adapter reset the list, so any earlier groups and
        // expansion are dropped.
        setAdapter(new GroupAdapter());
    }

    public void setCallbacks(ExpandableListViewCallback<T1, T2> callbacks) {
        this.callbacks = callbacks;
    }

    public void updateInventory(CollectionView.Inventory<T1, T2> inventory) {
        this.inventory = inventory;
        // If the expanded group is no longer present in the new inventory, expansion is reset so
        // the helpers never look up a missing group.
        if (inventory.findGroup(expandedGroupOrdinal) == null) {
            expandedGroupOrdinal = -1;
        }
        if (getAdapter() != null) {
            // A full refresh is used because the new inventory can differ in any way from the old
            // one.
            getAdapter().notifyDataSetChanged();
        }
    }

    public int getExpandedGroupOrdinal() {
        return expandedGroupOrdinal;
    }

    /**
     * 点击组头：已展开则收起，否则收起原展开组并展开该组
     */
    public void onGroupClicked(int groupOrdinal) {
        // Clicking the open group's header closes it.
        if (groupOrdinal == expandedGroupOrdinal) {
            collapseGroup(groupOrdinal);
            return;
        }
        // The old group is closed first, so the positions worked out below no longer count its
        // child rows.
        if (expandedGroupOrdinal != -1) {
            collapseGroup(expandedGroupOrdinal);
        }
        if (inventory.findGroup(groupOrdinal) == null) {
            return;
        }
        // This must be set before headerPosition and shownItems run, because shownItems counts
        // items only for the expanded group.
        expandedGroupOrdinal = groupOrdinal;
        int header = headerPosition(groupOrdinal);
        // The header is rebound so it can show its expanded state through
        // OnGroupStateChangeListener.
        getAdapter().notifyItemChanged(header);
        // Items kept from an earlier load appear at once; for example a header at position 2 with
        // 3 stored items inserts rows 3 to 5.
        int stored = shownItems(groupOrdinal);
        if (stored > 0) {
            getAdapter().notifyItemRangeInserted(header + 1, stored);
        }
        if (callbacks != null) {
            // Loading is requested on every expand, even when items are already shown, and the
            // result arrives later through onFinishLoadingGroup.
            callbacks.onStartLoadingGroup(groupOrdinal);
        }
    }

    public void collapseGroup(int groupOrdinal) {
        // Only the expanded group can be closed; any other ordinal is ignored.
        if (groupOrdinal != expandedGroupOrdinal) {
            return;
        }
        int header = headerPosition(groupOrdinal);
        // The count is read from the group before expandedGroupOrdinal is reset, because after
        // that shownItems would return 0.
        int count = inventory.findGroup(groupOrdinal).getItems().size();
        // The state changes before the notify calls so that getItemCount already leaves out the
        // removed rows. For example, with groups 0, 1 and 2 and group 1 open with 3 items, the
        // header is at 1 and rows 2 to 4 are removed.
        expandedGroupOrdinal = -1;
        getAdapter().notifyItemChanged(header);
        if (count > 0) {
            getAdapter().notifyItemRangeRemoved(header + 1, count);
        }
    }

    /**
     * 组的子项加载完成，展开中的组随即显示
     */
    public void onFinishLoadingGroup(int groupOrdinal, T2 item) {
        CollectionView.InventoryGroup<T1, T2> group = inventory.findGroup(groupOrdinal);
        if (group == null) {
            return;
        }
        // Whether the group is shown is decided before its items change, and the header position
        // does not depend on its own items.
        boolean shown = groupOrdinal == expandedGroupOrdinal;
        int header = headerPosition(groupOrdinal);
        int old = group.getItems().size();
        // Whatever was stored before is replaced by exactly one item.
        group.getItems().clear();
        group.getItems().add(item);
        if (shown) {
            if (old > 0) {
                // The old rows are removed and the new row inserted in two steps, so the adapter's
                // count moves from old to 0 to 1 in step with the notifications.
                getAdapter().notifyItemRangeRemoved(header + 1, old);
            }
            getAdapter().notifyItemInserted(header + 1);
        }
    }

    /**
     * Counts one row for each earlier header plus the shown items of an earlier expanded group; if
     * the ordinal is not present it returns the total row count.
     */
    private int headerPosition(int groupOrdinal) {
        int position = 0;
        for (Map.Entry<Integer, CollectionView.InventoryGroup<T1, T2>> entry : inventory.getGroups().entrySet()) {
            // The Integer key is unboxed here because groupOrdinal is an int, so this compares
            // values, not references.
            if (entry.getKey() == groupOrdinal) {
                return position;
            }
            position += 1 + shownItems(entry.getKey());
        }
        return position;
    }

    private int shownItems(int groupOrdinal) {
        // Only the expanded group contributes child rows; every other group counts as 0.
        return groupOrdinal == expandedGroupOrdinal ? inventory.findGroup(groupOrdinal).getItems().size() : 0;
    }

    /**
     * 组头位置的 viewType 为 序号*2，子项为 序号*2+1
     */
    private int viewTypeAt(int position) {
        for (Map.Entry<Integer, CollectionView.InventoryGroup<T1, T2>> entry : inventory.getGroups().entrySet()) {
            if (position == 0) {
                return entry.getKey() * 2;
            }
            int items = shownItems(entry.getKey());
            if (position <= items) {
                return entry.getKey() * 2 + 1;
            }
            position -= 1 + items;
        }
        // -1 is returned for a position past the last row.
        return -1;
    }

    private class GroupAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            // One row per group, plus the items of the expanded group.
            int count = inventory.getGroupCount();
            if (expandedGroupOrdinal != -1) {
                count += shownItems(expandedGroupOrdinal);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypeAt(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The group ordinal is decoded from the view type, and the parity says whether the row
            // is a header or an item.
            int groupOrdinal = viewType / 2;
            if (viewType % 2 == 0) {
                // The callbacks are used without a null check, so setCallbacks must be called
                // before rows are created.
                return callbacks.newCollectionHeaderView(getContext(), groupOrdinal, parent);
            }
            return callbacks.newCollectionItemView(getContext(), groupOrdinal, parent,
                    inventory.findGroup(groupOrdinal).getHeaderItem());
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int viewType = viewTypeAt(position);
            int groupOrdinal = viewType / 2;
            CollectionView.InventoryGroup<T1, T2> group = inventory.findGroup(groupOrdinal);
            if (viewType % 2 == 0) {
                callbacks.bindCollectionHeaderView(getContext(), holder, groupOrdinal, group.getHeaderItem());
                // Only holders that implement the listener are told whether their group is open;
                // other holders get just the bind call.
                if (holder instanceof OnGroupStateChangeListener) {
                    if (groupOrdinal == expandedGroupOrdinal) {
                        ((OnGroupStateChangeListener) holder).onGroupExpanded();
                    } else {
                        ((OnGroupStateChangeListener) holder).onGroupCollapsed();
                    }
                }
            } else {
                // The item index is the distance from the group's header, less one for the header
                // row itself.
                int itemIndex = position - headerPosition(groupOrdinal) - 1;
                callbacks.bindCollectionItemView(getContext(), holder, groupOrdinal,
                        group.getItems().get(itemIndex), group.getHeaderItem());
            }
        }
    }

    public interface OnGroupStateChangeListener {
        void onGroupExpanded();

        void onGroupCollapsed();
    }
}
