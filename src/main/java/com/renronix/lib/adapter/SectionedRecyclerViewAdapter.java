/*
 * Maps each adapter position to a section header, item or footer through parallel arrays built in
 * advance. setupIndices counts rows as one header, the section's items and an optional footer per
 * section, allocates the arrays to that count, then fills them in order. It runs when the adapter
 * is attached, on a full data change seen by its own observer, and lazily when a type query finds
 * the arrays unset. getDefItemViewType, onCreateDefViewHolder and onBindItem read the arrays and
 * send each row to the matching abstract create or bind method.
 */
package com.renronix.lib.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description: 集于封装的分区适配器
 */
public abstract class SectionedRecyclerViewAdapter<T> extends LBaseAdapter<T> {

    /**
     * 	RecyclerView 根据分区为每个item类型params参数处理Header/Footer
     */
    protected static final int TYPE_SECTION_HEADER = -1; 			// header-类型
    /**
     * getDefItemViewType returns one of these three types, and onCreateDefViewHolder switches on
     * them.
     */
    protected static final int TYPE_SECTION_FOOTER = -2; 			// footer -类型
    protected static final int TYPE_SECTION_ITEM = -3; 				// item -类型

    /**
     * Indexed by adapter position; all four arrays have length count.
     */
    protected int[] sectionForPosition; 							// 各个位置的section-ID
    /**
     * Index of the item within its section; header and footer rows hold 0.
     */
    private int[] positionWithinSection; 							// 各个位置的exact-position
    private boolean[] isSectionHeader; 								// 各个位置是否为头
    private boolean[] isSectionFooter; 								// 各个位置是否为尾
    /**
     * Total rows from countItems, set by each setupIndices call.
     */
    protected int count; 											// 所有位置数

    /***
     * 常规构造适配器
     * @param layoutRes 全局默认布局xml
     */
    public SectionedRecyclerViewAdapter(int layoutRes) {
        // Only onChanged is overridden, so notifyDataSetChanged rebuilds the indices but range
        // notifications do not.
        super(layoutRes);
        // 使用Observer设置分区item指针
        registerAdapterDataObserver(new SectionDataObserver());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Indices are rebuilt each time the adapter is attached.
        setupIndices();
    }

    /**
     * 分区个数
     */
    protected abstract int getSectionCount();

    /**
     * 通过分区下标获取分区内的Item数量
     */
    protected abstract int getItemCountForSection(int section);

    /**
     * 是否需要为指定分区创建动态footer
     *
     * @param section 分区
     */
    protected abstract boolean hasSectionFooter(int section);

    /**
     * 绑定通用布局View
     */
    protected abstract BaseHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract BaseHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract BaseHolder onCreateSectionItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定View
     */
    protected abstract void onBindSectionHeaderViewHolder(BaseHolder viewHolder, int section, T t);

    protected abstract void onBindSectionFooterViewHolder(BaseHolder viewHolder, int section, T t);

    protected abstract void onBindSectionItemViewHolder(BaseHolder viewHolder, int section, int position, T t);

    /**
     * 设置分区下标
     */
    private void setupIndices() {
        // Order matters: the arrays must be sized by count before precomputeIndices writes into
        // them.
        count = countItems();
        allocateAuxiliaryArrays(count);
        precomputeIndices();
    }

    private int countItems() {
        int count = 0;
        final int sectionCount = getSectionCount();
        // 	每个分区: 头部 + 分区内Item数 + 可选的尾部
        for(int i = 0; i < sectionCount; i++) {
            // Two sections with 2 and 0 items, and a footer only on the first, give (1 + 2 + 1) +
            // (1 + 0 + 0) = 5 rows.
            count += 1 + getItemCountForSection(i) + (hasSectionFooter(i) ? 1 : 0);
        }
        return count;
    }

    /**
     * 数组初始化位置
     */
    private void precomputeIndices() {
        // 初始化布局
        int index = 0;
        int sectionCount = getSectionCount();
        for(int i = 0; i < sectionCount; i++) {
            // 该位置是Header
            setPrecomputedItem(index++, true, false, i, 0);
            int itemsInSectionCount = getItemCountForSection(i);
            // 赋予位置
            for(int j = 0; j < itemsInSectionCount; j++) {
                // j is the item's index within its section.
                setPrecomputedItem(index++, false, false, i, j);
            }
            if(hasSectionFooter(i)) {
                // 设置footer
                setPrecomputedItem(index++, false, true, i, 0);
            }
        }
    }

    private void allocateAuxiliaryArrays(int count) {
        // Fresh arrays replace the old ones on each rebuild.
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isSectionHeader = new boolean[count];
        isSectionFooter = new boolean[count];
    }

    private void setPrecomputedItem(int index, boolean isHeader, boolean isFooter, int section, int position) {
        // 在分区中设置各个item
        isSectionHeader[index] = isHeader;
        isSectionFooter[index] = isFooter;
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
    }

    /**
     * 默认逻辑每个位置的view的type
     *
     * @param position 位置
     */
    @Override
    protected int getDefItemViewType(int position) {
        // Builds the indices lazily if a type is requested before attach or the first change.
        if(sectionForPosition == null) {
            setupIndices();
        }
        if(isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        } else if(isSectionFooterPosition(position)) {
            return TYPE_SECTION_FOOTER;
        } else {
            return TYPE_SECTION_ITEM;
        }
    }

    /**
     * 创建ViewHolder
     *
     * @param parent     父组件
     * @param viewType   哪个View
     * @return 对应类型的ViewHolder
     */
    @Override
    protected BaseHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if(viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        } else {
            return onCreateSectionItemViewHolder(parent, viewType);
        }
    }

    /**
     * 该位置是否为分区头部
     *
     * @param position position 该位置
     *
     * @return 是否为分区头部
     */
    public boolean isSectionHeaderPosition(int position) {
        if(isSectionHeader == null) {
            setupIndices();
        }
        // position must be below count, otherwise array access throws.
        return isSectionHeader[position];
    }

    /**
     * 该位置是否为分区尾部
     *
     * @param position position 该位置
     *
     * @return 是否为分区尾部
     */
    public boolean isSectionFooterPosition(int position) {
        if(isSectionFooter == null) {
            setupIndices();
        }
        return isSectionFooter[position];
    }

    /**
     * 获得分区position
     *
     * @param position 位置
     * @return 分区内下标
     */
    public int getItemPosition(int position) {
        // Requires setupIndices to have run already, since this does not build the arrays.
        return positionWithinSection[position];
    }

    /**
     * 	绑定分区头、尾及分区内条目
     */
    @Override
    public void onBindItem(BaseHolder viewHolder, int position, T t) {
        // Section and offset are read straight from the precomputed arrays for this position.
        int sectionIndex = sectionForPosition[position];
        int sectionOffSet = positionWithinSection[position];
        if(isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder(viewHolder, sectionIndex, t);
        } else if(isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder(viewHolder, sectionIndex, t);
        } else {
            onBindSectionItemViewHolder(viewHolder, sectionIndex, sectionOffSet, t);
        }
    }

    /**
     * 内部分区观察
     */
    class SectionDataObserver extends RecyclerView.AdapterDataObserver {

        /**
         * A full data change recomputes the count and all four arrays.
         */
        @Override
        public void onChanged() {
            setupIndices();
        }
    }
}
