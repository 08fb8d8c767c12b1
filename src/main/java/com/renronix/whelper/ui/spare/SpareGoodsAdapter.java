/*
 * Shows the goods rows of a spare bill in a SwipeRecyclerView, with a SpareCreateAct as owner. The
 * owner sets the list through setItems and can read the same list back through getItems.
 * onCreateViewHolder inflates a row and keeps its three text views in a SpareGoodsHolder.
 * onBindViewHolder passes through bindItemHolder and fillItemView to write SKU, barcode, name,
 * quantity and cost for that position.
 */
package com.renronix.whelper.ui.spare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.spare.SpareGoodsInfoBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes", "unused"})
class SpareGoodsAdapter extends RecyclerView.Adapter {
    // Shared by reference with whoever called setItems; edits made through either side reach the
    // same list.
    private List<SpareGoodsInfoBean> items;
    private SwipeRecyclerView recyclerView;
    private SpareCreateAct createAct;

    // The SpareCreateAct serves as the inflation context; the SwipeRecyclerView is only stored.
    public SpareGoodsAdapter(SpareCreateAct createAct, SwipeRecyclerView recyclerView) {
        super();
        this.createAct = createAct;
        this.recyclerView = recyclerView;
    }
    public void setItems(List<SpareGoodsInfoBean> item){
        this.items = item;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SpareGoodsHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is given, so the row is left unattached for the RecyclerView to add.
        final View view = LayoutInflater.from(createAct).inflate(R.layout.item_create_spare_goods, null, false);
        SpareGoodsHolder holder = new SpareGoodsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        bindItemHolder((SpareGoodsHolder) holder, position);
    }

    public void bindItemHolder(@NonNull final SpareGoodsHolder holder, final int position) {
        fillItemView(holder, position);
    }

    private void fillItemView(@NonNull final SpareGoodsHolder holder, int position) {
        SpareGoodsInfoBean itemBean = items.get(position);
        // Example: sku "B2", barcode "123" and name "Tape" render as "B2/123Tape", since no
        // separator goes between barcode and name.
        holder.skuNameView.setText(itemBean.getSku() + "/" + itemBean.getBarCode() + itemBean.getSkuName());
        holder.countView.setText("转移量：" + itemBean.getApplyQty());
        holder.moneyView.setText("转移金额：" + itemBean.getApplyCost());
    }

    class SpareGoodsHolder extends RecyclerView.ViewHolder {
        TextView skuNameView;
        TextView countView;
        TextView moneyView;

        SpareGoodsHolder(View itemView) {
            super(itemView);
            skuNameView = itemView.findViewById(R.id.item_spare_skuname);
            countView = itemView.findViewById(R.id.item_spare_count);
            moneyView = itemView.findViewById(R.id.item_spare_money);
        }
    }

    // Returns the very list passed to setItems, not a copy, so the owner can read the rows it
    // supplied.
    public List<SpareGoodsInfoBean> getItems(){
        return items;
    }

    @Override
    public int getItemCount() {
        // A list that ArrayUtil.isEmpty counts as empty gives zero rows, so items.get is never
        // reached in that case.
        return ArrayUtil.isEmpty(items) ? 0 : items.size();
    }
}
