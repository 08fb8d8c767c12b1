/*
 * Shows the spare-part lines of an order being committed, one row per SpareInfoBean, and lets the
 * user change each quantity. setData keeps the caller's list by reference, and every bind reads
 * straight from it. A row's quantity field writes the parsed number back into the same bean, then
 * asks CommitOrderAct to recount totals. Each row's arrow rotates, and only when the rotation ends
 * does it show or hide the extra detail layout. release empties the list and drops the activity,
 * list and RecyclerView references, so the adapter must not be bound afterwards.
 */
package com.renronix.whelper.adapter.order;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.order.spare.SpareInfoBean;
import com.renronix.whelper.ui.order2.spare.CommitOrderAct;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.widget.NumberButton;
import com.renronix.widgets.ThreeParagraphView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

public class SpareOrderAdapter extends RecyclerView.Adapter {
    private CommitOrderAct activity;
    /**
     * The caller's own list, not a copy. Row edits change the caller's beans, and release clears
     * the list for the caller too.
     */
    private ArrayList<SpareInfoBean> data;
    /**
     * Used only to tell whether a text change comes from layout rather than from the user.
     */
    private SwipeRecyclerView recyclerView;

    public SpareOrderAdapter(CommitOrderAct activityI, SwipeRecyclerView recyclerViewI) {
        activity = activityI;
        recyclerView = recyclerViewI;
    }

    public void setData(ArrayList<SpareInfoBean> dataI) {
        data = dataI;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public SpareViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes from the item XML are not
        // applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_order_spare_commit, null, false);
        SpareViewHolder holder = new SpareViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((SpareViewHolder) holder, position);
    }

    /**
     * The second argument is the adapter position, whatever its name; all three steps index data
     * with it.
     */
    public void bindHolder(@NonNull SpareViewHolder holder, int activityI) {
        bindToggleListener(holder, activityI);
        bindTexts(holder, activityI);
        bindNumberInput(holder, activityI);
    }


    private void bindToggleListener(@NonNull SpareViewHolder holder, int position) {
        // Holders are recycled, so each bind starts the row collapsed with the arrow at 0 degrees.
        // This matches the fresh listener below, whose expanded flag starts false.
        holder.hideLayout.setVisibility(View.GONE);
        holder.arrowIcon.setRotation(0f);
        holder.arrowIcon.setOnClickListener(new View.OnClickListener() {
            // The toggle state lives in this listener, and a new listener is made on every bind,
            // so it resets together with the view.
            private boolean expanded;
            private boolean animating = false;


            @Override
            public void onClick(View view) {
                // Taps during the turn are dropped, so expanded cannot fall out of step with the
                // arrow's angle.
                if (animating) {
                    return;
                }

                float from = expanded ? 180f : 0f;
                float to = expanded ? 0f : 180f;
                ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(holder.arrowIcon, "rotation", from, to);
                rotateAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The flag flips and the layout changes only when the rotation ends. The
                        // first tap turns the arrow 0→180 and then shows the layout; the second
                        // turns it 180→0 and then hides it.
                        expanded = !expanded;
                        holder.hideLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
                        animating = false;
                    }
                });

                animating = true;
                rotateAnimator.start();
            }


        });
    }

    private void bindTexts(@NonNull SpareViewHolder holder, int position) {
        SpareInfoBean item = data.get(position);
        holder.nameText.setText(item.getGoodsName());
        holder.unitText.setText(item.getUnit());
        holder.skuText.setText(item.getGoodsNo());
        holder.modelView.setCenterTxt(item.getSpecs());
        // The price becomes text by concatenation; for example, 12.5 shows as "12.5".
        holder.costView.setCenterTxt(item.getPrice() + "");
        holder.vendorView.setCenterTxt(item.getSupplier());
        holder.remarkView.setCenterTxt(item.getRemark());
    }

    private void bindNumberInput(@NonNull SpareViewHolder holder, int position) {
        SpareInfoBean bean2 = data.get(position);
        holder.numberButton.setCurrentNumber(bean2.getNumber());
        EditText editText = holder.numberButton.getmCount();
        // The position is kept in the tag, so the watcher finds its bean through the field's tag
        // rather than a captured index.
        editText.setTag(position);
        // The field starts unfocusable, so a tap reaches the click listener below. The first tap
        // enables focus, requests it and opens the keyboard; later taps do nothing here.
        editText.setFocusable(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!editText.isFocusable()) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    CommonUtil.showKeyBoard(activity);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // ignore text set while the list is being laid out
                if (recyclerView.isComputingLayout()) {
                    return;
                }
                String str = editable.toString();
                // 0 is the value passed to parseIntOr for text it cannot read as a number.
                int num = AppUtil.parseIntOr(str,0);
                // Reads back the position stored in the tag at bind time.
                int pos = Integer.parseInt(editText.getTag().toString());
                data.get(pos).setNumber(num);
                // The activity recomputes totals after every accepted change, so its figures
                // follow each keystroke.
                activity.calcNumberAndMoney();
            }
        });
    }

    public ArrayList<SpareInfoBean> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        // Reports no rows when ArrayUtil.isEmpty says the list is empty.
        return ArrayUtil.isEmpty(data) ? 0 : data.size();
    }

    public void release() {
        if (data != null) {
            // This also empties the list the caller passed to setData, since it is the same
            // object.
            data.clear();
        }
        data = null;
        recyclerView = null;
        activity = null;
    }

    /**
     * Holds a row's views, looked up once per inflated row; hideLayout is the part the arrow
     * toggles.
     */
    class SpareViewHolder extends RecyclerView.ViewHolder {
        ImageView arrowIcon;
        TextView nameText;
        TextView unitText;
        TextView skuText;
        ThreeParagraphView modelView;
        ThreeParagraphView costView;
        ThreeParagraphView vendorView;
        ThreeParagraphView remarkView;
        NumberButton numberButton;
        RelativeLayout hideLayout;

        SpareViewHolder(View itemView) {
            super(itemView);
            hideLayout = itemView.findViewById(R.id.rl_order_spare_hide);
            arrowIcon = itemView.findViewById(R.id.iogr_data_change);
            nameText = itemView.findViewById(R.id.tv_order_spare_add_name);
            unitText = itemView.findViewById(R.id.tv_order_spare_add_unit);
            skuText = itemView.findViewById(R.id.tv_order_spare_add_sku);
            modelView = itemView.findViewById(R.id.tp_order_spare_add_model);
            costView = itemView.findViewById(R.id.tp_order_spare_add_cost);
            vendorView = itemView.findViewById(R.id.tp_order_spare_add_vendor);
            remarkView = itemView.findViewById(R.id.tp_order_spare_add_zhu);
            numberButton = itemView.findViewById(R.id.btn_order_spare_add_num);
        }

    }
}
