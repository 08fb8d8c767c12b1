/*
 * Holds grouped data for the expandable list: groups kept sorted by an integer ordinal, each with
 * one header value and a list of child items. ExpandableListView reads the group map and the item
 * lists directly through the package-private getters and changes those lists itself.
 */
package com.renronix.whelper.widget.expandableview;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 分组数据：组按序号排列，每组一个组头和若干子项。
 */
public class CollectionView {

    public static class Inventory<H, I> {

        /**
         * The TreeMap keeps groups in ascending ordinal order, which is the order the list shows
         * them in, whatever order they were added.
         */
        private final TreeMap<Integer, InventoryGroup<H, I>> groups = new TreeMap<>();

        public static <H, I> Inventory<H, I> newInstance() {
            return new Inventory<>();
        }

        /**
         * 新建序号为 groupOrdinal 的组，已有的同序号组被替换
         */
        public InventoryGroup<H, I> newGroup(int groupOrdinal) {
            InventoryGroup<H, I> group = new InventoryGroup<>();
            // put replaces any group already at this ordinal, including its header and items.
            groups.put(groupOrdinal, group);
            return group;
        }

        public InventoryGroup<H, I> findGroup(int groupOrdinal) {
            return groups.get(groupOrdinal);
        }

        public void deleteGroup(int groupOrdinal) {
            groups.remove(groupOrdinal);
        }

        public int getGroupCount() {
            return groups.size();
        }

        /**
         * Package-private; the list view walks this live map to work out positions, so changes
         * made here show on the next layout.
         */
        TreeMap<Integer, InventoryGroup<H, I>> getGroups() {
            return groups;
        }
    }

    public static class InventoryGroup<H, I> {

        private H headerItem;
        /**
         * Starts empty and is filled by ExpandableListView when loading finishes; the getter
         * returns this same list, not a copy.
         */
        private final List<I> items = new ArrayList<>();

        public InventoryGroup<H, I> setHeaderItem(H headerItem) {
            this.headerItem = headerItem;
            return this;
        }

        public H getHeaderItem() {
            return headerItem;
        }

        List<I> getItems() {
            return items;
        }
    }
}
