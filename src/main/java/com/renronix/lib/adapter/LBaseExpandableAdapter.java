/*
 * Flattens parent items and, for expanded parents, their sub items into the single mDatas list of
 * a list adapter, with parent rows typed EXPANDABLE_PARENT_VIEW and each expanded parent's
 * children placed directly after it. The constructor calls addMultiItem, where subclasses map each
 * item type to a layout through addItmeType; onCreateDefViewHolder reads that map. A click on a
 * parent row goes from the listener set in onBindItem to onExpandableParentClick and then
 * doExpandableOpen. That toggle inserts or removes the parent's sub items after it and, in
 * accordion mode, collapses the parent that was expanded before. Methods taking a parent index
 * count parent rows only and find the matching mDatas index by scanning.
 */
package com.renronix.lib.adapter;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.renronix.lib.helper.LExpandable;
import com.renronix.lib.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @param <P> 返回ParentItemEntity对象
 * @param <C> 返回ChildItemEntity对象
 * @className LBaseExpandableAdapter
 * @description 适配器-通用-展开收缩
 */
public abstract class LBaseExpandableAdapter<P extends LExpandable, C extends LExpandable> extends LBaseAdapter<P> {

    /**
     * Marks parent rows; onBindItem and onItemClick treat any other item type as a child.
     */
    public static final int EXPANDABLE_PARENT_VIEW = 0x1444; // 展开父类类型
    /**
     * Milliseconds passed to the arrow's ViewPropertyAnimator.
     */
    private static final int ARROW_ROTATION_DURATION = 130; // 展开折叠动画时间
    /**
     * Item type to layout resource; stays null until addItmeType is first called.
     */
    private SparseIntArray mLayouts; // 数据布局

    /**
     * Degrees applied to the arrow view of an expanded parent; collapsed parents get 0.
     */
    private int mRotation = 90; 				// 图标旋转角度
    /**
     * When true, doExpandableOpen also collapses whichever parent was expanded before the click.
     */
    private boolean mIsAccordion = true; 		// 是否为手风琴模式

    /**
     * View id looked up in parent rows for the arrow; the no-argument constructor passes -1.
     */
    private int mArrowViewId; // ArrowView id

    /**
     * 构造一个 LBaseExpandableAdapter
     */
    public LBaseExpandableAdapter() {
        this(-1);
    }

    /**
     * 构造一个 LBaseExpandableAdapter
     *
     * @param id id
     */
    public LBaseExpandableAdapter(@IdRes int id) {
        // Runs before mArrowViewId is assigned and, by Java construction order, before a
        // subclass's field initializers, so an override must rely on neither.
        addMultiItem();
        mArrowViewId = id;
    }

    /**
     * 添加多布局 {@link #addItmeType(int type, int layoutResId)}
     */
    protected abstract void addMultiItem();

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getDefItemViewType(final int position) {
        // position is an mDatas index; the type comes from the data item itself.
        return mDatas.get(position).getItemType();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected BaseHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // SparseIntArray.get returns 0 for a type that addItmeType never registered.
        return createBaseViewHolder(parent, mLayouts.get(viewType));
    }

    /**
     * 添加父级数据,已展开的父级同时添加其子集数据
     *
     * @param item 需要添加的项
     */
    @Override
    public void addItems(List<P> item) {
        if(ArrayUtil.isEmpty(item)) return;
        // Raw list so parents of type P and their children of type C can share it.
        List expandableList = new ArrayList<>();
        for(P obj : item) {
            // Only parent items are kept; input items of other types are dropped, and children
            // enter only through a parent's sub items.
            if(obj.getItemType() == EXPANDABLE_PARENT_VIEW) {
                expandableList.add(obj);
                // 添加展开层级下子集数据
                if(ArrayUtil.isNotEmpty(obj.getSubItems()) && obj.isExpanded()) {
                    // Children go right after their parent, the layout toggleExpandedItems and
                    // addChildItems rely on.
                    expandableList.addAll(obj.getSubItems());
                }
            }
        }
        super.addItems(expandableList);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindItem(final BaseHolder baseHolder, final int position, final LExpandable t) {
        if(baseHolder.getItemViewType() == EXPANDABLE_PARENT_VIEW) {
            // Looked up at bind time and captured by the click listener, so the click animates
            // this holder's own arrow.
            final View mArrowView = baseHolder.getView(mArrowViewId);
            if(mArrowView != null) {
                // Set without animation to match the current state, since a reused holder can
                // carry the rotation of the item it showed before.
                mArrowView.setRotation(((LExpandable) getItem(position)).isExpanded() ? mRotation : 0);
            }
            baseHolder.itemView.setOnClickListener(v -> {
                // 判断该位置的数据使用此适配器
                final int bindingAdapterPosition = getRealPosition(baseHolder);// 取位置
                // The parent index counts only parent rows before this one.
                onExpandableParentClick(mArrowView, getItem(bindingAdapterPosition), getRealParentPosition(bindingAdapterPosition), bindingAdapterPosition);
            });
            onBindParentItem(baseHolder, position, (P) t);
        } else {
            onBindChildItem(baseHolder, position, (C) t);
        }
    }

    /**
     * 获取当前已展开的父级下标,没有则返回-1
     */
    private int getOldParentClickIndex() {
        // 父类数据集合
        for(int i = 0; i < mDatas.size(); i++) {
            // Returns the first expanded parent in list order.
            if(mDatas.get(i).getItemType() == EXPANDABLE_PARENT_VIEW && mDatas.get(i).isExpanded()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取对应展开折叠列表的真实位置
     *
     * @param position 位置
     * @return 真实位置
     */
    public int getRealParentPosition(int position) {
        // Counts parent rows before position. For [P0, c, c, P1] and position 3 the result is 1;
        // if position is not a parent row, every parent in the list is counted.
        int parentPosition = 0;
        if(ArrayUtil.isNotEmpty(mDatas)) {
            // 数据集合
            for(int i = 0; i < mDatas.size(); i++) {
                if(mDatas.get(i).getItemType() == EXPANDABLE_PARENT_VIEW) {
                    if(i == position) {
                        break;
                    }
                    parentPosition++;
                }
            }
        }
        return parentPosition;
    }

    /**
     * Expands or collapses the Expandable item at the given index. Will return the new expansion state of the item
     *
     * @param position Index to toggle
     * @return 布尔值
     */
    private boolean toggleExpandedItems(int position) {
        // Sub items are read before the flag flips; the same list is used to insert or remove.
        List c = mDatas.get(position).getSubItems();
        // The flag flips first, and the value returned reflects the new state.
        mDatas.get(position).setExpanded(!mDatas.get(position).isExpanded());
        // 无子级的情况
        if(ArrayUtil.isEmpty(c)) {
            // With no children only the flag changes; the list is not touched and no notify is
            // sent.
            return ((LExpandable) getItem(position)).isExpanded();
        }
        if(((LExpandable) getItem(position)).isExpanded()) {
            // Children are inserted directly after the parent row.
            mDatas.addAll(position + 1, c);
            notifyDataSetChanged();
            return true;
        } else {
            // removeAll matches by element equality, not by position.
            mDatas.removeAll(c);
            notifyDataSetChanged();
            return false;
        }
    }

    /**
     * 处理子项点击
     *
     * @param t
     * @param position
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onItemClick(LExpandable t, int position) {
        // 不为父级扩展
        if(t.getItemType() != EXPANDABLE_PARENT_VIEW) {
            // Parent clicks are handled by the listener set in onBindItem, so only child clicks
            // are forwarded here.
            onExpandableChildClick((C) t, position);
        }
    }

    /**
     * 父类的点击事件处理
     *
     * @param arrowView   图标View
     * @param t           数据模型
     * @param parentIndex 父类的下标
     * @param position    下标
     */
    protected void onExpandableParentClick(View arrowView, P t, int parentIndex, int position) {
        // The default toggles the parent; an override can replace or extend this.
        doExpandableOpen(arrowView, position);
    }

    /**
     * 子项点击
     *
     * @param t        数据模型
     * @param position 位置
     */
    protected void onExpandableChildClick(C t, int position) {
    }

    /**
     * 处理Expandable条目点击声明事件
     *
     * @param arrowView 图标View
     * @param position  下标
     */
    public void doExpandableOpen(View arrowView, int position) {
        // Stays 0 when accordion mode is off, but then the collapse branch below is skipped
        // anyway.
        int oldParentIndex = 0;
        if(mIsAccordion) {
            // Read before toggling, so it is the parent that was expanded before this click.
            oldParentIndex = getOldParentClickIndex();
        }
        final boolean isExpanded = toggleExpandedItems(position);
        // 使用动画旋转展开收缩图标
        if(arrowView != null) {
            View animatedView = arrowView;
            // Animates from the arrow's current rotation to the target angle.
            animatedView.animate().setDuration(ARROW_ROTATION_DURATION).rotation(isExpanded ? mRotation : 0);
        }
        // 手风琴模式中,当当前行不等于上次记录行时,收缩上次展开的父类
        if(mIsAccordion && oldParentIndex != -1 && position != oldParentIndex) {
            // Expanding a parent above the old one shifts the old one down by the new parent's
            // child count: old at 5, clicked at 2 with 3 sub items, so the old parent is now at 8.
            // A clicked parent below the old one inserts after it, leaving its index unchanged.
            position = position < oldParentIndex && ((LExpandable) getItem(position)).getSubItems() != null ? oldParentIndex + ((LExpandable) getItem(position)).getSubItems().size() : oldParentIndex;
            // Flips the old parent, collapsing it and removing its children.
            toggleExpandedItems(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取子级对应父类index
     *
     * @param index 子级index
     * @return 父类index
     */
    public int obtainChildParentIndex(int index) {
        // 过滤非子级部分的相对index
        int childRelIndex = 0;
        int position = index;
        if(ArrayUtil.isNotEmpty(mDatas)) {
            // The index is an mDatas index, like the position getDefItemViewType takes. Row 1 is
            // the lowest row checked. In accordion mode this returns the mDatas index of the
            // nearest parent at or above index.
            for(int i = position; i > 0; i--) {
                // Without accordion mode, every child row from index down to row 1 is counted, and
                // the result is the number of parent rows above. For [P0, c, c, P1, c] and index
                // 4, three children are counted, giving 4 - 3 = 1.
                if(getDefItemViewType(i) == EXPANDABLE_PARENT_VIEW) {
                    if(mIsAccordion) {
                        return i;
                    }
                } else {
                    childRelIndex++;
                }
            }
            return position - childRelIndex;
        }
        // Empty data gives 0.
        return childRelIndex;
    }

    /**
     * 全部展开
     */
    public void expandAll() {
        changeDataStatus(true);
    }

    /**
     * 全部收缩
     */
    public void collapseAll() {
        changeDataStatus(false);
    }

    /**
     * 设置数据改变状态
     */
    private void changeDataStatus(boolean isExpanded) {
        // The flat list is rebuilt from the parents alone; current child rows are dropped and
        // re-added from sub items when expanding.
        List objects = new ArrayList<>();
        // 全部展开
        for(LExpandable obj : mDatas) {
            if(obj.getItemType() == EXPANDABLE_PARENT_VIEW) {
                obj.setExpanded(isExpanded);
                objects.add(obj);
                if(isExpanded && ArrayUtil.isNotEmpty(obj.getSubItems())) {
                    objects.addAll(obj.getSubItems());
                }
            }
        }
        // Calls the base two-argument addItems, not the one-argument override above, so the
        // rebuilt list is not filtered again.
        addItems(objects, true);
    }

    /**
     * 设置图标旋转角度(默认90°)
     *
     * @param rotation 角度
     */
    public void setRotation(int rotation) {
        // Takes effect at the next bind or parent click.
        mRotation = rotation;
    }

    /**
     * 添加多布局
     *
     * @param type     多布局类型
     * @param layoutId 布局
     */
    protected void addItmeType(int type, @LayoutRes int layoutId) {
        // Created lazily on the first registration.
        if(mLayouts == null) {
            mLayouts = new SparseIntArray();
        }
        mLayouts.put(type, layoutId);
    }

    /**
     * 添加子集数据
     *
     * @param parentIndex 上级索引
     * @param add         产品
     */
    public void addChildItem(int parentIndex, C add) {
        if(add != null) {
            // A null child is ignored rather than added.
            addChildItems(parentIndex, Arrays.asList(add));
        }
    }

    /**
     * 添加子集数据
     *
     * @param parentIndex 上级索引
     * @param all         产品集合
     */
    public void addChildItems(int parentIndex, List all) {
        if(ArrayUtil.isEmpty(all)) return;
        // parentIndex counts parent rows, not positions in mDatas.
        int parentCount = 0;
        // 总循环
        for(int i = 0; i < mDatas.size(); i++) {
            // 判断父级添加子集数据
            if(mDatas.get(i).getItemType() == EXPANDABLE_PARENT_VIEW) {
                if(parentCount == parentIndex) {
                    // 起操作添加
                    if(mDatas.get(i).getSubItems() == null) {
                        mDatas.get(i).setSubItems(new ArrayList<>());
                    }
                    // New children go after the existing ones, so the old child count gives the
                    // offset.
                    int childPosition = mDatas.get(i).getSubItems().size();
                    mDatas.get(i).getSubItems().addAll(all);
                    if(mDatas.get(i).isExpanded()) {
                        // Valid because an expanded parent's children sit directly after it. For a
                        // parent at 4 with 2 children, the new rows start at 4 + 2 + 1 = 7.
                        mDatas.addAll(i + childPosition + 1, all);
                        // Header view count is added because adapter positions include header rows
                        // ahead of mDatas.
                        notifyItemRangeInserted(i + childPosition + 1 + getHeaderViewsCount(), all.size());
                    }
                    break;
                }
                parentCount++;
            }
        }
    }

    /**
     * 修改子集数据内容
     *
     * @param parentIndex 上级索引
     * @param all         产品集合
     */
    public void changeChildItems(int parentIndex, List all) {
        if(ArrayUtil.isEmpty(all)) return;
        int parentCount = 0;
        // 总循环
        for(int i = 0; i < mDatas.size(); i++) {
            // 判断父级添加子集数据
            if(mDatas.get(i).getItemType() == EXPANDABLE_PARENT_VIEW) {
                if(parentCount == parentIndex) {
                    // 起操作添加
                    if(ArrayUtil.isNotEmpty(mDatas.get(i).getSubItems()) && mDatas.get(i).isExpanded()) {
                        // Old child rows are removed only if they are currently shown.
                        mDatas.removeAll(mDatas.get(i).getSubItems());
                        // Still the old list's size, since setSubItems runs after this.
                        notifyItemRangeRemoved(i + 1 + getHeaderViewsCount(), mDatas.get(i).getSubItems().size());
                    }
                    mDatas.get(i).setSubItems(all);
                    if(mDatas.get(i).isExpanded()) {
                        // New children are inserted directly after the parent; a collapsed parent
                        // only stores them.
                        mDatas.addAll(i + 1, all);
                        notifyItemRangeInserted(i + 1 + getHeaderViewsCount(), all.size());
                    }
                    break;
                }
                parentCount++;
            }
        }
    }

    /**
     * 绑定父子类条目
     *
     * @param viewHolder 基类
     * @param position   下标
     * @param t          泛型
     */
    protected abstract void onBindParentItem(BaseHolder viewHolder, int position, P t);

    /**
     * 绑定子类条目
     */
    protected abstract void onBindChildItem(BaseHolder baseHolder, int position, C t);

    /**
     * 设置为手风琴模式
     *
     * @param isAccordion 是否为手风琴
     */
    public void setAccordion(boolean isAccordion) {
        // Affects later doExpandableOpen calls; parents already expanded stay as they are.
        mIsAccordion = isAccordion;
    }
}
