/*
 * Shows ItemInfo share options as icon-and-title rows and reports taps, by position, to an
 * optional ItemClickListener. The list given to the constructor is kept and read on every bind and
 * count, so it must not be null. Changes to that list appear only after the adapter is notified.
 */
package com.renronix.whelper.ui.drp.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {

    private List<ItemInfo> items;
    private ItemClickListener itemClickListener;

    public ShareAdapter(List<ItemInfo> items) {
        this.items = items;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move with items whenever the list changes.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout parameters on the root of item_share are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, null);
        return new ShareViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ShareViewHolder viewHolder = (ShareViewHolder) holder;
        viewHolder.getIcon().setImageResource(items.get(position).getIconRes());
        viewHolder.getTitle().setText(items.get(position).getTitle());
        // The listener is attached at bind time: one set after rows are bound reaches only rows
        // bound later. The position captured here is the one at bind time.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;

        public ShareViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
            title = itemView.findViewById(R.id.item_title);
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getTitle() {
            return title;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }
}
