/*
 * Shows a grid that mixes group headers and menu cells. An item counts as a group when it is an
 * AreaInfo with a non-empty menu list. Groups get their own view type, are inflated from
 * groupLayoutId, and take the whole row span; all other items keep the base adapter's type, layout
 * and span. Binding runs three empty hooks in a fixed order, so a subclass can override any one of
 * them.
 */
package com.renronix.whelper.adapter;

import android.view.ViewGroup;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.entity.reports.AreaInfo;

/**
 * 分组菜单网格：带子菜单的 AreaInfo 为组标题（占满一行、不响应点击），其余为菜单项。
 * 子类覆盖 bindItem、convert 或 bindData 之一绑定数据。
 */
public abstract class GroupLBaseAdapter extends LBaseAdapter<Object> {

    private static final int TYPE_GROUP = 1;
    private final int groupLayoutId;

    public GroupLBaseAdapter(int itemLayoutId, int groupLayoutId) {
        super(itemLayoutId);
        this.groupLayoutId = groupLayoutId;
    }

    private boolean isGroup(Object item) {
        // An AreaInfo whose menu list is empty counts as a plain item, not a group.
        return item instanceof AreaInfo && ArrayUtil.isNotEmpty(((AreaInfo) item).getMenus());
    }

    @Override
    protected int getDefItemViewType(int position) {
        return isGroup(getItem(position)) ? TYPE_GROUP : super.getDefItemViewType(position);
    }

    @Override
    protected BaseHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return new BaseHolder(getItemView(groupLayoutId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected int getSpanCount(int position, int spanCount) {
        // The position here includes header rows, so the header count is subtracted before the
        // item is looked up.
        int realPosition = position - getHeaderViewsCount();
        // Headers, footers and any position outside the data fail this check and keep the base
        // adapter's span.
        if (realPosition >= 0 && realPosition < getDataSize() && isGroup(getItem(realPosition))) {
            return spanCount;
        }
        return super.getSpanCount(position, spanCount);
    }

    @Override
    public void onBindItem(BaseHolder holder, int position, Object item) {
        // All three hooks run, in this order, for every item, so overriding more than one binds
        // the same view more than once.
        bindItem(holder, position, item);
        convert(holder, position, item);
        bindData(holder, position, item);
    }

    protected void bindItem(BaseHolder holder, int position, Object item) {
    }

    protected void convert(BaseHolder holder, int position, Object item) {
    }

    protected void bindData(BaseHolder holder, int position, Object item) {
    }
}
