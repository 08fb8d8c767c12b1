/*
 * Lists the item lines of one spare bill in a RecyclerView. The caller passes a list in through
 * setItems. onCreateViewHolder inflates one row and keeps its three text views in a
 * SpareDetailHolder. onBindViewHolder then passes through bindItemHolder and fillItemView to write
 * the item's SKU, barcode, name, quantity and cost for that position. getItemCount reports zero
 * until a non-empty list has been set.
 */
package com.renronix.whelper.ui.spare;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.spare.SpareDetailBean;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes", "unused"})
class SpareDetailAdapter extends RecyclerView.Adapter {
    // Only setItems assigns this field, and it keeps the caller's list reference, so later changes
    // to that list show up here only after the adapter is notified.
    private List<SpareDetailBean.ItemListBean> items;
    private RecyclerView recyclerView;
    private Activity activity;

    // The RecyclerView is only stored; the Activity is the context used to inflate rows.
    public SpareDetailAdapter(Activity act, RecyclerView recyclerView) {
        super();
        this.activity = act;
        this.recyclerView = recyclerView;
    }
    public void setItems(List<SpareDetailBean.ItemListBean> item){
        this.items = item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SpareDetailHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with no parent and no attachment; RecyclerView attaches the returned row itself
        // when laying it out.
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_spare_detail, null, false);
        SpareDetailHolder holder = new SpareDetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindItemHolder((SpareDetailHolder) holder, position);
    }

    public void bindItemHolder(@NonNull final SpareDetailHolder holder, final int position) {
        fillItemView(holder, position);
    }

    private void fillItemView(@NonNull final SpareDetailHolder holder, int position) {
        SpareDetailBean.ItemListBean itemBean = items.get(position);
        // Example: sku "A1", barcode "690" and name "Soap" give "A1/690Soap", with a slash only
        // between SKU and barcode.
        holder.skuNameView.setText(itemBean.getSku() + "/" + itemBean.getBarCode() + itemBean.getSkuName());
        holder.countView.setText("转移量：" + itemBean.getApplyQty());
        holder.moneyView.setText("转移金额：" + itemBean.getApplyCost());
    }

    class SpareDetailHolder extends RecyclerView.ViewHolder {
        TextView skuNameView;
        TextView countView;
        TextView moneyView;

        SpareDetailHolder(View itemView) {
            super(itemView);
            skuNameView = itemView.findViewById(R.id.item_spare_skuname);
            countView = itemView.findViewById(R.id.item_spare_count);
            moneyView = itemView.findViewById(R.id.item_spare_money);
        }
    }

    @Override
    public int getItemCount() {
        // When ArrayUtil.isEmpty reports the list empty the count is zero, so fillItemView is
        // never asked for a position.
        return ArrayUtil.isEmpty(items) ? 0 : items.size();
    }
}
