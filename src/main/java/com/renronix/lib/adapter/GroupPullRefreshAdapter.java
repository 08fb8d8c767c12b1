/*
 * Adapts grouped data to a RecyclerView in which each section can be collapsed to a fixed number
 * of items, and adds a header, an empty view, a footer and a paging row after the last item. Item
 * counts and view types both place the paging row directly after the items and the footer after
 * that. When the paging row is bound, the adapter asks the listener for more data. The adapter
 * then blocks further requests until addItems resets the flag.
 */
package com.renronix.lib.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.R;
import com.renronix.lib.util.ArrayUtil;

import java.util.List;

/**
 * 分组式下拉刷新适配器
 */

@SuppressWarnings("all")
public abstract class GroupPullRefreshAdapter<T> extends SectionedRecyclerViewAdapter<T> {

    protected View mLoadingView;
    //分页加载大小
    private final int PAGE_SIZE_DEF = 20;
    /**
     * Stored and returned through getPageSize and setPageSize; no paging step in this adapter
     * reads it.
     */
    private int pageSize = PAGE_SIZE_DEF;
    //每组展示数量
    private int itemCount = 6;
    //自动展开
    private boolean isExpand = true;
    //是否正在分页数据
    private boolean mLoadingMoreEnable = false;
    //可以分页
    private boolean mNextLoadEnable = false;
    //显示加载ui
    private boolean mShowLoadingView = true;
    //分页时加载的view类型
    protected static final int LOADING_VIEW = 0x444;

    public GroupPullRefreshAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public int getItemCount() {
        // Adds the items, the header views, one footer row when shown, and one paging row only
        // when paging applies and items exist. Example: 10 items, 1 header, footer shown and
        // paging shown gives 10+1+1+1=13.
        int count = this.count + getHeaderViewsCount() + (mShowFooterView ? 1 : 0) + (isShowLoadingView() && this.count > 0 ? 1 : 0);
        // The empty view is added when only a header is counted, or when there are no items and no
        // page is loading.
        return getHeaderViewsCount() == 1 && count == 1
                ? count + getmEmptyViewCount()
                : this.count == 0 && !mLoadingMoreEnable
                ? count + getmEmptyViewCount() : count;
    }

    @Override
    protected int getSectionCount() {
        return ArrayUtil.isEmpty(mDatas) ? 0 : mDatas.size();
    }

    /**
     * @return 真实的数据量
     */
    protected abstract int getRealItemCountForSection(T item);

    @Override
    protected int getItemCountForSection(int section) {
        // New sections start expanded when isExpand is set. Entries that already exist keep the
        // state toggled by the header arrow.
        if (isExpand && mBooleanMap.indexOfKey(section) < 0) mBooleanMap.put(section, true);
        int realItemCount = getRealItemCountForSection(mDatas.get(section));
        // With 10 real items and itemCount 6, a collapsed section yields 6 and an expanded one
        // yields 10. A section with only 4 items yields 4 in both states.
        return realItemCount >= itemCount && !mBooleanMap.get(section) ? itemCount : realItemCount;
    }

    @Override
    protected boolean hasSectionFooter(int section) {
        return false;
    }

    @Override
    protected BaseHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new BaseHolder(getItemView(R.layout.group_title_def, parent));
    }

    @Override
    protected BaseHolder onCreateSectionItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseHolder(getItemView(mLayoutResId == 0 ? R.layout.group_menber_def : mLayoutResId, parent));
    }

    @Override
    protected BaseHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindSectionFooterViewHolder(BaseHolder holder, int section, T one) {
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final BaseHolder holder, final int section, T one) {
        // The header needs an ImageView with id ivOpen, or the listener call fails.
        final ImageView openView = holder.getView(R.id.ivOpen);
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored state; true means expanded. Collapsing shows arrow_adown. The
                // full refresh recomputes every section count.
                boolean isRel = mBooleanMap.get(section);
                mBooleanMap.put(section, !isRel);
                openView.setImageResource(isRel ? R.drawable.arrow_adown : R.drawable.arrow);
                notifyDataSetChanged();
            }
        });
        openView.setImageResource(mBooleanMap.get(section) ? R.drawable.arrow : R.drawable.arrow_adown);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so the header slot wins over the empty view at position 0. The
        // paging row sits at count plus header count, and the footer sits one place later when
        // paging is shown. Example: 10 items and 1 header put paging at 11 and the footer at 12.
        if (mHeaderView != null && position == 0) return 273;
        else if (position == 0 && getEmptyView() != null && mDatas.size() == 0) return 1365;
        else if (position > 0 && position == count + getHeaderViewsCount() && isShowLoadingView() && count > 0) return LOADING_VIEW;
        else if (position > 0 && position == count + getHeaderViewsCount() + (isShowLoadingView() && count > 0 ? 1 : 0) && mShowFooterView) return 819;
        // Remaining positions are shifted past the header before the section lookup.
        return super.getDefItemViewType(position - getHeaderViewsCount());
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LOADING_VIEW:
                return getLoadingViewHolder(parent);
            case 819:
                return getFooterViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    private BaseHolder getLoadingViewHolder(ViewGroup parent) {
        // Uses the view supplied through addLoadingView, or else inflates the default layout.
        return mLoadingView == null ? new BaseHolder(getItemView(R.layout.loading_def, parent)) : new BaseHolder(mLoadingView);
    }

    private BaseHolder getFooterViewHolder(ViewGroup parent) {
        return mFooterView == null ? new BaseHolder(getItemView(R.layout.footer_def, parent)) : new BaseHolder(mFooterView);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 273:
            case 819:
                break;
            case LOADING_VIEW:
                // Binding the paging row means the list has scrolled to its end, and that is what
                // triggers the next page request.
                addLoadMore();
                break;
            case 1365:
                super.showEmptyView();
                break;
            default:
                int adapterPosition = getRealPosition(holder);
                // Maps the position to its section so the bind receives that section's data. The
                // position is also stored as the view tag.
                int section = sectionForPosition[adapterPosition];
                holder.itemView.setTag(adapterPosition);
                super.onBindItem(holder, adapterPosition, mDatas.get(section));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager)
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //分区内条目之外（分区头尾、头部、底部、加载、空布局）占满整行
                    return ArrayUtil.isEmpty(mDatas) || getItemViewType(position) != TYPE_SECTION_ITEM ? ((GridLayoutManager) manager).getSpanCount() : 1;
                }
            });
    }

    /**
     * 组收起时展示的数量
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * 组默认展开
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * @return 数据是否为空
     */
    @Override
    public boolean isEmpty() {
        return ArrayUtil.isEmpty(mDatas);
    }

    /**
     * 触发加载更多
     */
    protected void addLoadMore() {
        // The flag stops repeated binds of the paging row from requesting the same page twice.
        // Only addItems clears it.
        if (isLoadMore() && !mLoadingMoreEnable) {
            mLoadingMoreEnable = true;
            loadMoreListener.onLoadMore();
        }
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && loadMoreListener != null;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 追加数据源
     *
     * @param list          新数据
     * @param nextLoadEable 还可以下拉加载
     */
    @Override
    public void addItems(List<T> list, boolean nextLoadEable) {
        // Accepting a page re-enables paging requests. nextLoadEable decides whether the paging
        // row and further loads stay active.
        mLoadingMoreEnable = false;
        mNextLoadEnable = nextLoadEable;
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * @return 下拉加载pageSize
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * @param pageSize 设置下拉一次加载数量
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return 分页提示ui (非待分页切没有显示ui=空白)
     */
    public boolean isShowLoadingView() {
        return mNextLoadEnable && mShowLoadingView;
    }

    /**
     * @param loadingView 分页提示ui
     */
    public void addLoadingView(View loadingView) {
        // With this overload the paging row stays hidden, although loads are still requested when
        // it would be bound.
        addLoadingView(loadingView, false);
    }

    /**
     * @param loadingView 分页提示ui
     * @param isShow      是否显示ui
     */
    public void addLoadingView(View loadingView, boolean isShow) {
        mLoadingView = loadingView;
        mShowLoadingView = isShow;
        notifyDataSetChanged();
    }

    /**
     * @param isShow 是否显示ui
     */
    public void setShowLoadingView(boolean isShow) {
        mShowLoadingView = isShow;
    }

    /**
     * 重置footer header数据
     */
    @Override
    public void clearDatas() {
        // Also drops the per-section expand states, so sections are seeded again from isExpand
        // when they are next counted.
        setShowFooterView(false);
        mHeaderView = null;
        mBooleanMap.clear();
        super.clearDatas();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;

    /**
     * Holds the expanded state per section index, filled lazily in getItemCountForSection and
     * toggled by the header arrow.
     */
    private SparseBooleanArray mBooleanMap = new SparseBooleanArray();
}
