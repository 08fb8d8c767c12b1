/*
 * Shows a contact list in a RecyclerView, with an optional header row at position 0, rows for
 * either an organisation or a user, an optional footer after the last entry, and an empty-state
 * row when there are no entries. getItemCount and getItemViewType together decide what each
 * position holds, and getDataPosition maps an adapter position back to an index in items by
 * subtracting the header. setItems and appendItems fill items and send the change notices.
 * onBindViewHolder fills the text, loads user head images through ImageLoader2, and reports taps
 * to the ItemClickListener with the data index and row type. setHeaderView sends no change notice,
 * so the header is best set before data arrives.
 */
package com.renronix.whelper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.contact.ContactInfoBean;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.widgets.RoundImageView;

import java.util.ArrayList;

/**
 * 通讯录列表适配器
 */
public class ContactInfoAdapter extends RecyclerView.Adapter<ContactInfoAdapter.ContactViewHolder>
{
    /**
     * Entries in display order; the row at adapter position p shows items.get(p -
     * getHeaderCount()).
     */
    private ArrayList<ContactInfoBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * While true, getItemViewType gives no empty row even when items is empty.
     */
    private boolean loading;
    /**
     * Size of the last batch given to appendItems, set to 0 when that batch was null or empty.
     */
    private int lastLoadCount;
    /**
     * Header, footer and empty row are each a single view instance, wrapped in a new holder
     * whenever onCreateViewHolder is asked for that type.
     */
    private View headerView;
    private View footerView;
    private EmptyView emptyView;
    private ItemClickListener itemClickListener;
    /**
     * Size for the empty row, worked out once in showEmptyState and then kept.
     */
    private RelativeLayout.LayoutParams emptyLayoutParams;
    
    public ContactInfoAdapter(Context context)
    {
        this.context = context;
        this.items = new ArrayList<>();
    }
    
    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        ContactViewHolder holder;
        // Header, empty and footer holders wrap the stored views instead of inflating. An unknown
        // type gets the organisation layout, but its holder looks up no child views, so
        // onBindViewHolder leaves it blank.
        switch (viewType)
        {
            case HEADER:
                holder = new ContactViewHolder(headerView, HEADER);
                break;
            case EMPTY:
                holder = new ContactViewHolder(emptyView, EMPTY);
                break;
            case FOOTER:
                holder = new ContactViewHolder(footerView, FOOTER);
                break;
            case TYPE_ORG:
                View orgView = inflate(R.layout.item_contact_org, parent);
                holder = new ContactViewHolder(orgView, TYPE_ORG);
                break;
            case TYPE_USER:
                View userView = inflate(R.layout.item_contact_user, parent);
                holder = new ContactViewHolder(userView, TYPE_USER);
                break;
            default:
                View defaultView = inflate(R.layout.item_contact_org, parent);
                holder = new ContactViewHolder(defaultView, viewType);
                break;
        }
        return holder;
    }
    
    @Override
    public void onBindViewHolder(@NonNull final ContactViewHolder holder, int position)
    {
        if (holder.viewType == TYPE_ORG)
        {
            // Index into items, not the adapter position: with a header, position 3 maps to items
            // index 2.
            int dataPosition = getDataPosition(holder);
            holder.orgName.setText(items.get(dataPosition).getOrgName());
            // The listener reads the holder's position again at click time, so a row that moved
            // after binding still reports its current index.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(v, getDataPosition(holder), holder.getItemViewType());
                    }
                }
            });
        }
        else if (holder.viewType == TYPE_USER)
        {
            int dataPosition = getDataPosition(holder);
            holder.userName.setText(items.get(dataPosition).getUserName());
            holder.postName.setText(items.get(dataPosition).getPostName());
            loadHeadImage(holder.headImage, dataPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(v, getDataPosition(holder), holder.getItemViewType());
                    }
                }
            });
        }
        else if (holder.viewType == EMPTY)
        {
            // The empty row is re-sized and its state re-chosen each time it is bound.
            showEmptyState();
        }
    }
    
    public void showEmptyState()
    {
        // Sizing is kept once it has been done. If the header is not yet inside a RecyclerView,
        // the params stay null and the next bind tries again.
        if (emptyLayoutParams == null)
        {
            if (headerView != null && headerView.getParent() instanceof RecyclerView)
            {
                RecyclerView parent = (RecyclerView) headerView.getParent();
                // The empty row fills the space below the header: a 1000 px list with a 300 px
                // header gives a 700 px empty row. Heights read before layout are 0.
                int emptyHeight = parent.getHeight() - headerView.getHeight();
                emptyLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight);
                emptyView.setLayoutParams(emptyLayoutParams);
            }
        }
        // With a network connection the empty state shows as no data, otherwise as a network
        // error.
        if (CommonUtil.isNetworkAvailable(emptyView.getContext()))
        {
            emptyView.showEmptyView();
        }
        else
        {
            emptyView.showNetWorkError();
        }
    }
    
    private void loadHeadImage(final RoundImageView headImage, int position)
    {
        if (headImage == null)
        {
            return;
        }
        try
        {
            // Glide target that writes straight into the view, so a failed load shows the error
            // drawable Glide passes in, which may be null.
            CustomViewTarget target = new CustomViewTarget<RoundImageView, Drawable>(headImage)
            {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable)
                {
                    headImage.setImageDrawable(errorDrawable);
                }
    
                // Nothing is reset when the request is cleared, so the view keeps its last image
                // until the next load sets one.
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder)
                {
        
                }
    
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition)
                {
                    headImage.setImageDrawable(resource);
                }
            };
            // The position passed in is already a data index, not an adapter position.
            ImageLoader2.loadIntoTarget(context,items.get(position).getHeadImgUrl(), target);
        }
        catch (Throwable e)
        {
            // A failure while starting the load is only printed, and the row keeps whatever image
            // it had.
            e.printStackTrace();
        }
    }
    
    public int getDataPosition(RecyclerView.ViewHolder holder)
    {
        // A header row maps to -1, and empty or footer rows map outside the data, so only entry
        // rows can use the result as an index.
        return holder.getLayoutPosition() - getHeaderCount();
    }
    
    /**
     * 设置 ViewType
     */
    @Override
    public int getItemViewType(int position)
    {
        // The order matters: the header is checked first, then the empty and footer rows, then the
        // entry type.
        if (headerView != null && position == 0)
        {
            return HEADER;
        }
        // The empty check ignores position: with a header, position 0 is still HEADER, and any
        // other position is EMPTY while items is empty and nothing is loading.
        if (emptyView != null && items.size() == 0 && !loading)
        {
            return EMPTY;
        }
        // The footer sits just past the last entry: a header plus 4 items puts it at position 5.
        if (position == items.size() + getHeaderCount() && footerView != null)
        {
            return FOOTER;
        }
        // A non-empty user number makes the row a user; an empty or null one makes it an
        // organisation.
        if (!TextUtils.isEmpty(items.get(position - getHeaderCount()).getUserNo()))
        {
            return TYPE_USER;
        }
        return TYPE_ORG;
    }
    
    private View inflate(@LayoutRes int layoutRes, ViewGroup parent)
    {
        // The inflater is made once from the first parent's context and reused.
        if (inflater == null)
        {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the row view itself.
        return inflater.inflate(layoutRes, parent, false);
    }
    
    public int getHeaderCount()
    {
        return headerView == null ? 0 : 1;
    }
    
    public int getFooterCount()
    {
        return footerView == null ? 0 : 1;
    }
    
    public int getEmptyCount()
    {
        return emptyView == null ? 0 : 1;
    }
    
    @Override
    public int getItemCount()
    {
        // Worked cases: a header with no items or footer gives 1, plus 1 for the empty row, so 2.
        // A header and footer with no items give 2 and no empty row. No header, footer or items
        // give 0, plus the empty row if one is set.
        int count = items.size() + getHeaderCount() + getFooterCount();
        boolean isShowEmptyView = (getHeaderCount() == 1 && count == HEADER_COUNT) || count == 0;
        if (isShowEmptyView)
        {
            count += getEmptyCount();
        }
        return count;
    }
    
    public void setHeaderView(View headerView)
    {
        
        // A null header is rejected with a RuntimeException. A new header is stored without a
        // change notice.
        if (headerView == null)
        {
            throw new RuntimeException("header is null");
        }
        this.headerView = headerView;
    }
    
    /**
     * 设置列表数据
     *
     * @param value   数据
     * @param refresh 是否刷新
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<ContactInfoBean> value, boolean refresh)
    {
        // Refresh clears old entries only when there are any. The new batch then goes through
        // appendItems, which sends its own notice.
        if (refresh && ArrayUtil.isNotEmpty(items))
        {
            items.clear();
            notifyDataSetChanged();
        }
        appendItems(value);
    }
    
    /**
     * 追加数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void appendItems(ArrayList<ContactInfoBean> object)
    {
        // Null or empty input records 0 and sends no notice.
        if (ArrayUtil.isEmpty(object))
        {
            lastLoadCount = 0;
            return;
        }
        lastLoadCount = object.size();
        int oldSize = items.size();
        items.addAll(object);
        // The first batch redraws everything because the empty row, if any, gives way to entries.
        // Later batches are inserted after the existing ones: with a header and 10 items, 5 new
        // ones go in at position 11.
        if (oldSize == 0)
        {
            notifyDataSetChanged();
        }
        else
        {
            notifyItemRangeInserted(oldSize + getHeaderCount(), object.size());
        }
    }
    
    @SuppressLint("NotifyDataSetChanged")
    public void clear()
    {
        if (!ArrayUtil.isEmpty(items))
        {
            items.clear();
            notifyDataSetChanged();
        }
    }
    
    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }
    
    public interface ItemClickListener
    {
        /**
         * position is the data index from getDataPosition; holderType is the row's view type,
         * TYPE_ORG or TYPE_USER, since only those rows get a listener.
         */
        void onItemClick(View view, int position, int holderType);
    }
    
    class ContactViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * The type given at creation; onBindViewHolder chooses how to fill the row from this
         * field.
         */
        int viewType;
        TextView orgName;
        TextView userName;
        TextView postName;
        RoundImageView headImage;
        
        ContactViewHolder(@NonNull View itemView, int viewType)
        {
            super(itemView);
            this.viewType = viewType;
            // Only organisation and user rows look up child views. Other types leave all four view
            // fields null.
            if (this.viewType == TYPE_ORG)
            {
                orgName = itemView.findViewById(R.id.tv_contact_org);
            }
            else if (this.viewType == TYPE_USER)
            {
                userName = itemView.findViewById(R.id.tv_contact_user);
                postName = itemView.findViewById(R.id.tv_contact_post);
                headImage = itemView.findViewById(R.id.riv_contact_user);
            }
        }
    }
    
    /**
     * Header, footer and empty types are distinct from the entry types 0 and 1, so getItemViewType
     * results never collide.
     */
    private static final int HEADER = 0X111;
    private static final int FOOTER = 0X333;
    private static final int TYPE_ORG = 0;
    private static final int TYPE_USER = 1;
    private static final int EMPTY = 0X555;
    /**
     * The item count that means only the header is present; getItemCount adds the empty row when
     * it sees it.
     */
    private static final int HEADER_COUNT = 0x001;
}
