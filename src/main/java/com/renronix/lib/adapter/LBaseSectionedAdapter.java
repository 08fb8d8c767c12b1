/*
 * Shows each non-empty section as a header row followed by its items, with mDatas holding one
 * entry per section. getItemCount rebuilds mHeaderLocationMap, which maps row positions to section
 * indices, on every call; isHeader, getSectionIndexAndRelativePosition and onBindViewHolder read
 * it. A bound row stores its section in the view tag and "item>offset" in its content description.
 * The click listener from createSectionedHolder parses these back to call onItemClick for headers
 * or onNormalItemClick for items.
 */
package com.renronix.lib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.collection.ArrayMap;

import com.renronix.lib.util.ArrayUtil;

/**
 * @Description: 分区适配器
 */
public abstract class LBaseSectionedAdapter<T> extends LBaseAdapter<T> {

    /**
     * View type of item rows; header rows use 1092.
     */
    protected static final int SECTION_NORMAL = 0x10000444; // 正常布局

    /**
     * Layout used for header rows; item rows use the base mLayoutResId.
     */
    private int mSectionId; 												// 分区ID
    /**
     * Header row position to section index. ArrayMap orders entries by hash, and an Integer's hash
     * is its value, so keys iterate in ascending order, which the section lookup relies on.
     */
    private final ArrayMap<Integer, Integer> mHeaderLocationMap; 			// 头位置Map

    public LBaseSectionedAdapter(@LayoutRes int sectionId, @LayoutRes int itemId) {
        super(itemId);
        mSectionId = sectionId;
        mHeaderLocationMap = new ArrayMap<>();
    }

    /**
     * 该位置是否为Header
     *
     * @param location 位置
     */
    public final boolean isHeader(int location) {
        // Also requires the section to exist in mDatas, so entries left over after the data
        // shrinks are not treated as headers.
        return mHeaderLocationMap.get(location) != null && mHeaderLocationMap.get(location) < mDatas.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected BaseHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only SECTION_NORMAL gets the item layout; any other type gets the header layout.
        return createSectionedHolder(parent, SECTION_NORMAL == viewType ? mLayoutResId : mSectionId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getDefItemViewType(int position) {
        // 1092: 分区Header类型
        return isHeader(position) ? 1092 : SECTION_NORMAL;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(BaseHolder viewHolder, int position) {
        int itemViewType = viewHolder.getItemViewType();
        // 273/819/1365: 头部、底部、空布局类型
        if(itemViewType != 273 && itemViewType != 819 && itemViewType != 1365) {
            // getRealPosition gives the position used as a key in mHeaderLocationMap.
            int relativePosition = getRealPosition(viewHolder);
            if(isHeader(relativePosition)) {
                Integer section = mHeaderLocationMap.get(relativePosition);
                // The tag holds the section index, and a null content description marks the row as
                // a header for the click listener.
                viewHolder.itemView.setTag(section);
                // 分区Header-通过Tag不设置
                viewHolder.itemView.setContentDescription(null);
                // The section index also serves as the mDatas index.
                onBindHeaderItem(viewHolder, section, getItem(section));
            } else {
                // 返回分区与位置
                int[] obtain = getSectionIndexAndRelativePosition(relativePosition);
                // Subtracts one header per non-empty section up to this one. E.g. sections of 2 and 3 items
                // put headers at 0 and 3, and position 5 gives section 1, item 1, offset 3. Empty
                // sections get no header but still count in the section index.
                int offset = relativePosition - (mHeaderLocationMap.indexOfKey(relativePosition - obtain[1] - 1) + 1);
                // The tag holds the section, and the description encodes the item index and offset
                // as "item>offset" for the click listener to split.
                viewHolder.itemView.setTag(obtain[0]);
                viewHolder.itemView.setContentDescription(obtain[1] + ">" + offset);
                onBindNormalItem(viewHolder, obtain[0], obtain[1], offset);
            }
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }

    /**
     * 通过传入位置获取该分区索引和相对偏移量
     *
     * @param location 位置
     * @return position[0]对应分区Index, position[1]对应位置
     */
    private int[] getSectionIndexAndRelativePosition(int location) {
        synchronized(mHeaderLocationMap) {
            // The loop keeps the largest header position below location. With headers at 0 and 3,
            // location 5 gives lastPosition 3, section 1, item 5 - 3 - 1 = 1.
            Integer lastPosition = -1;
            // 循环分区位置
            for(Integer position : mHeaderLocationMap.keySet()) {
                if(location <= position) {
                    break;
                }
                lastPosition = position;
            }
            return new int[]{
                    mHeaderLocationMap.get(lastPosition),
                    location - lastPosition - 1
            };
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getItemCount() {
        // Rebuilt on every count request, so the map follows the current mDatas and
        // getItemCount(int).
        mHeaderLocationMap.clear();
        int relativePosition = 0;
        // 计算当前总共的item数
        for(int i = 0; i < mDatas.size(); i++) {
            int sectionItemCount = getItemCount(i);
            // Empty sections get neither a header nor rows.
            if(sectionItemCount > 0) {
                mHeaderLocationMap.put(relativePosition, i);
                // One header row plus the section's items.
                relativePosition += sectionItemCount + 1;
            }
        }
        // Adds the base adapter's rows beyond mDatas. Sections of 2 and 3 items give 7 rows before
        // those extras.
        return relativePosition + (super.getItemCount() - mDatas.size());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getSpanCount(int position, int spanCount) {
        // Item rows take one span; section headers, base header and bottom views, and rows shown
        // when mDatas is empty take the full span count.
        return getItemViewType(position) != 1092 && !isHeaderView(position) && !isBottomView(position) && !ArrayUtil.isEmpty(mDatas) ? 1 : spanCount;
    }

    /**
     * 绑定分区Header
     *
     * @param baseHolder    基类ViewHolder
     * @param sectionPosition 分区下标
     * @param t             数据对象
     */
    public abstract void onBindHeaderItem(BaseHolder baseHolder, int sectionPosition, T t);

    /**
     * 绑定分区内数据
     *
     * @param baseHolder     基类ViewHolder
     * @param sectionPosition  分区下标
     * @param itemPosition     数据在分区内的下标
     * @param relativePosition 相对下标
     */
    public abstract void onBindNormalItem(BaseHolder baseHolder, int sectionPosition, int itemPosition, int relativePosition);

    /**
     * 分区内Item点击事件处理
     *
     * @param position  分区下标
     * @param realPos   数据在分区内的下标
     * @param sectionId 相对下标
     */
    protected void onNormalItemClick(int position, int realPos, int sectionId) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindItem(BaseHolder viewHolder, int position, T t) {
    }

    /**
     * 获取对应的section的数据数
     *
     * @param sectionPosition 分区Position
     * @return 数据总数
     */
    public abstract int getItemCount(int sectionPosition);

    /**
     * 创建分区Holder
     *
     * @param parent  父组件
     * @param viewType 布局
     * @return 封装holder
     */
    private BaseHolder createSectionedHolder(ViewGroup parent, int viewType) {
        BaseHolder viewHolder = new BaseHolder(getItemView(viewType, parent));
        viewHolder.itemView.setOnClickListener(v -> {
            // The tag is set during onBindViewHolder.
            Object tag = v.getTag();
            if(tag != null && tag instanceof Integer) {
                final int position = Integer.valueOf(tag.toString());
                // 区分Header点击事件
                if(v.getContentDescription() == null) {
                    // For headers the tag is the section index, used directly in mDatas.
                    onItemClick(mDatas.get(position), position);
                } else {
                    // 分区内点击事件
                    final String relativePostion = v.getContentDescription().toString();
                    if(relativePostion.contains(">")) {
                        String[] obtainKey = relativePostion.split(">");
                        // Arguments are the section, the item index within the section, and the
                        // offset, in that order.
                        onNormalItemClick(Integer.valueOf(tag.toString()), Integer.valueOf(obtainKey[0]), Integer.valueOf(obtainKey[1]));
                    }
                }
            }
        });
        return viewHolder;
    }
}
