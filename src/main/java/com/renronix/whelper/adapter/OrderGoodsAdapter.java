/*
 * Binds order-goods rows in one of two layouts, filters them by goods code on worker threads, and
 * keeps a running count and amount for the goods the user has given quantities. addItems feeds
 * both the displayed rows and allGoods, the list the filter searches; published filter results
 * replace the displayed rows. In the editable layout each bind attaches a QuantityClickListener,
 * which opens a shared numeric keyboard dialog. Its callback decides whether to apply the quantity
 * directly or after an amount confirmation, and schedules delayed limit and rounding hints.
 * applyQuantity updates the goods and selectedGoods, and updateSummary then reports to the
 * SummaryListener, using orderGoods for the denominator.
 */
package com.renronix.whelper.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArithmeticUtil;
import com.renronix.lib.util.DLog;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.ordergoods.OrderGoodsInfo;
import com.renronix.whelper.widget.KeyboardNumberDialog;
import com.renronix.widgets.TwoTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OrderGoodsAdapter extends LBaseAdapter implements Filterable {

    /**
     * Source list for the filter; addItems either replaces it or extends it, and an empty keyword
     * publishes this same list object as the rows.
     */
    private List<OrderGoodsInfo> allGoods = new ArrayList<>();
    /**
     * Written by the filter's worker threads during performFiltering, then rebuilt in allGoods
     * order before being published.
     */
    private List<OrderGoodsInfo> filteredGoods;
    /**
     * Goods whose code is listed here are removed from the selection by applyQuantity rather than
     * added; the size of this list is the summary's denominator.
     */
    private List<OrderGoodsInfo> orderGoods = new ArrayList<>();
    /**
     * Hash-based, so membership follows OrderGoodsInfo's equals and hashCode; setSelectedGoods
     * swaps in the caller's set, and getSelectedGoods hands out the live set.
     */
    private Set<OrderGoodsInfo> selectedGoods = new HashSet<>();
    private boolean editable;
    private boolean rightStyle;
    private SummaryListener listener;
    /**
     * Created only for the non-right style; getStatusColor falls back to gray whenever it is null.
     */
    private Map<String, Integer> colorMap;
    /**
     * One keyboard dialog is shared by all rows; opening it on another row releases the previous
     * one first.
     */
    private KeyboardNumberDialog keyboardDialog;
    private AppCompatActivity activity;

    private Filter goodsFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String keyword = charSequence.toString();
            filteredGoods = new ArrayList<>();
            try {
                if (keyword.isEmpty()) {
                    filteredGoods = allGoods;
                } else {
                    // The latch is sized to the item count and each item taken below counts it
                    // down once matched, so await returns after every item has been checked.
                    final CountDownLatch latch = new CountDownLatch(allGoods.size());
                    // Capacity equals the item count, so addAll fits exactly; with no goods, a
                    // zero capacity makes the constructor throw IllegalArgumentException, and the
                    // outer catch turns that into an empty result.
                    final BlockingQueue<OrderGoodsInfo> queue = new ArrayBlockingQueue<>(allGoods.size());
                    queue.addAll(allGoods);
                    // Three workers drain the same queue concurrently, each polling until nothing
                    // is left.
                    ExecutorService executor = Executors.newFixedThreadPool(3);
                    // 创建三个工作线程
                    for (int i = 0; i < 3; i++) {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    while (true) {
                                        if (queue.isEmpty()) {
                                            break;
                                        }
                                        // 取出数据
                                        OrderGoodsInfo order = queue.poll();
                                        // Another worker can take the last item between the
                                        // isEmpty check and poll, so a null poll also ends the
                                        // loop.
                                        if (order == null) {
                                            break;
                                        }
                                        try {
                                            // Plain case-sensitive substring test on the goods
                                            // code; a null code throws, the catch logs it, and the
                                            // finally still counts down so await cannot hang on
                                            // that item.
                                            boolean match = order.getGoodsCode().contains(keyword);
                                            if (match) {
                                                // All workers append to the same list, so additions
                                                // are serialised on the latch object.
                                                synchronized (latch) {
                                                    filteredGoods.add(order);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            latch.countDown();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    try {
                        // shutdown only stops new submissions, and the three workers still run to
                        // completion; await blocks the filtering thread until every item has been
                        // counted down.
                        executor.shutdown();
                        latch.await();
                        // Workers add matches in arbitrary order, so the list is rebuilt by
                        // walking allGoods, and matches are kept in source order. Example:
                        // allGoods [A, B, C] with matches arriving as C, A becomes [A, C]. The
                        // identity set keeps distinct objects apart even when equals treats them
                        // as equal.
                        Set<OrderGoodsInfo> matched = Collections.newSetFromMap(new IdentityHashMap<OrderGoodsInfo, Boolean>());
                        matched.addAll(filteredGoods);
                        filteredGoods = new ArrayList<>();
                        for (OrderGoodsInfo g : allGoods) {
                            if (matched.contains(g)) {
                                filteredGoods.add(g);
                            }
                        }
                    } catch (InterruptedException e) {
                        DLog.d(e);
                    }
                }
            } catch (Exception e) {
                // Any other failure publishes an empty list rather than a stale one.
                filteredGoods = new ArrayList<>();
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredGoods;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            if (filterResults != null && filterResults.values != null) {
                // Swaps the parent's row list directly; null results show an empty list.
                mDatas = (List<OrderGoodsInfo>) filterResults.values;
            } else {
                mDatas = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    };

    public OrderGoodsAdapter(boolean isRightStyle, boolean editable, AppCompatActivity activity) {
        // The right style is the ordering layout with stock and sales details; the other style
        // shows the order number and a coloured status.
        super(isRightStyle ? R.layout.item_order_goods_right : R.layout.item_order_goods_right2);
        this.rightStyle = isRightStyle;
        this.activity = activity;
        this.editable = editable;
        // Status texts map to resource colours, resolved once against the activity; any other text
        // is shown in gray.
        if (!rightStyle) {
            colorMap = new ArrayMap<>();
            putColor("订货成功", R.color.oca_tv_title_green);
            putColor("门店商品参数错误", R.color.orig_color);
            putColor("订单下发中", R.color.oca_red);
        }
    }

    private void putColor(String text, int color) {
        colorMap.put(text, ContextCompat.getColor(activity, color));
    }

    private Integer getStatusColor(String text) {
        return (colorMap != null && colorMap.containsKey(text)) ? colorMap.get(text) : ContextCompat.getColor(activity, R.color.gray);
    }

    public void setListener(SummaryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindItem(BaseHolder holder, int position, Object object) {
        bindGoods(holder, position, (OrderGoodsInfo) object);
    }

    public void bindGoods(BaseHolder holder, final int position, final OrderGoodsInfo item) {
        if (item == null) return;
        // Weighed goods are those whose unit contains H or S; the flag drives the checked state of
        // the unit view.
        boolean isWeighed = StrUtil.isNotEmpty(item.getUnit())
                && (item.getUnit().contains("H") || item.getUnit().contains("S"));
        // Unedited goods with no quantity, or a quantity of zero, are prefilled with the
        // auto-replenish quantity. Example: quantity null and auto-replenish 12 shows 12 and, in
        // the right style, selects the item.
        if ((item.getQuantity() == null || item.getQuantity() == 0) && !item.isEdit()) {
            item.setQuantity(item.getAutoRepleQuantity());
        }
        holder.setText(R.id.iogr_name, item.getGoodsName())
                .setText(R.id.iogr_code, item.getGoodsCode())
                .setText(R.id.iogr_num, item.getQuantity() == null ? "" : (item.getQuantity() + ""))
                .setChecked(isWeighed, R.id.iogr_unit)
                .setText(R.id.iogr_unit, item.getUnit());
        if (rightStyle) {
            // Binding has side effects: any positive quantity marks the item edited, adds it to
            // the selection and recomputes the summary on every bind. The set makes repeated binds
            // harmless to membership.
            if (item.getQuantity() != null && item.getQuantity() > 0) {
                item.setEdit(true);
                selectedGoods.add(item);
                updateSummary();
            }
            // A new listener per bind serves both the quantity field and the expand toggle,
            // sharing one goods item and one detail panel.
            holder.setVisible(R.id.iogr_sort, item.isNewGds() ? View.VISIBLE : View.INVISIBLE)
                    .setText(R.id.iogr_schedule_no, item.getPromotionSchedNo())
                    .setClickListener(new QuantityClickListener(item, holder.getView(R.id.iogr_data_info)),
                            position, R.id.iogr_num, R.id.iogr_data_change);
            ((TwoTextView) holder.getView(R.id.iogr_stock)).setRightText(item.getStock());
            ((TwoTextView) holder.getView(R.id.iogr_yesterday_sales)).setRightText(item.getYesterdaySales());
            // A rounded value of 0 means no order multiple applies, so that row is hidden.
            if (item.getRoundedValue() == 0) {
                ((TwoTextView) holder.getView(R.id.iogr_numInit)).setVisibility(View.GONE);
            } else {
                ((TwoTextView) holder.getView(R.id.iogr_numInit)).setVisibility(View.VISIBLE);
                ((TwoTextView) holder.getView(R.id.iogr_numInit)).setRightText(item.getRoundedValue() + "");
            }
            ((TwoTextView) holder.getView(R.id.iogr_today)).setRightText(item.getTodaySales());
            ((TwoTextView) holder.getView(R.id.iogr_on_the_way)).setRightText(item.getConfirmMessae());
            ((TwoTextView) holder.getView(R.id.iogr_yesterday_order)).setRightText(item.getYesterdayOrder());
            ((TwoTextView) holder.getView(R.id.iogr_normalAvg)).setRightText(item.getNormalAvg());
            ((TwoTextView) holder.getView(R.id.iogr_promoAvg)).setRightText(item.getPromoAvg());
        } else {
            ((TwoTextView) holder.getView(R.id.iogr_order_code)).setRightText(item.getPoNo());
            TextView statusView = (TextView) holder.getView(R.id.iogr_order_status);
            statusView.setText(item.getStatus());
            // Colour is looked up by the exact status text.
            statusView.setTextColor(getStatusColor(item.getStatus()));
        }
    }

    public Set<OrderGoodsInfo> getSelectedGoods() {
        return selectedGoods;
    }

    @Override
    public void addItems(List items, boolean append) {
        // The flag is LBaseAdapter's refresh flag: true replaces the rows, false appends them.
        List<OrderGoodsInfo> source = items;
        if (!append) {
            // The old source is copied before appending, so the list object held in allGoods
            // (possibly also the displayed rows) is not mutated in place.
            source = new ArrayList<>(allGoods);
            source.addAll(items);
        }
        super.addItems(items, append);
        // A refresh makes the list passed here the filter source; appending adds it to the
        // earlier source, so later filtering searches all loaded goods.
        allGoods = source;
    }

    /**
     * Should be set before quantities are entered, since applyQuantity and updateSummary read it.
     */
    public void setOrderGoods(List<OrderGoodsInfo> goods) {
        this.orderGoods = goods;
    }

    public void setSelectedGoods(Set<OrderGoodsInfo> goods) {
        this.selectedGoods = goods;
    }

    @Override
    public Filter getFilter() {
        return goodsFilter;
    }

    /**
     * Per-row click handling: the expand/collapse state, plus debounced hint runnables posted to a
     * Handler created on the thread that binds the row.
     */
    private class QuantityClickListener implements View.OnClickListener {
        private OrderGoodsInfo goods;
        private String goodsCode;
        private View detailView;
        private boolean expanded;
        private boolean animating;
        private ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#03a9f4"));
        private ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff0000"));
        private Handler handler = new Handler();
        private LimitHintRunnable limitHint = new LimitHintRunnable();
        private RoundingHintRunnable roundingHint = new RoundingHintRunnable();

        QuantityClickListener(OrderGoodsInfo goods, View detailView) {
            this.goods = goods;
            this.detailView = detailView;
            // Starting from the panel's current visibility keeps the arrow and panel in step when
            // a row view is rebound.
            this.expanded = detailView.getVisibility() == View.VISIBLE;
            // Captured once and compared with orderGoods entries in applyQuantity.
            this.goodsCode = goods.shopGoodsCodeNum();
        }


        private void showLimitDialog(){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reached only when limitFlag was set, which requires a non-null suggestion. A
                    // suggestion of zero or less shows a fixed message; otherwise the suggested
                    // number is shown in blue, followed by the unit in red.
                    if (goods.getSuggestLimitQuantity().intValue() <= 0) {
                        new WuAlertDialog(activity).setMsg("建议先消耗库存\n再订货").setCancelable(false)
                                .setNegativeButton(R.color.gray).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).builder().show();
                    } else {
                        SpannableString ss1 = new SpannableString(String.valueOf(goods.getSuggestLimitQuantity().intValue()));
                        ss1.setSpan(blueSpan, 0, String.valueOf(goods.getSuggestLimitQuantity().intValue()).length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // A null unit becomes an empty string, so its span has zero length.
                        String unit = goods.getUnit() == null ? "" : goods.getUnit();
                        SpannableString ss2 = new SpannableString(unit);
                        ss2.setSpan(redSpan, 0, unit.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        SpannableStringBuilder SpanString = new SpannableStringBuilder("建议订货量：");
                        SpanString.append(ss1);
                        SpanString.append(ss2);//得到要显示的字符串
                        new WuAlertDialog(activity).setMsg(SpanString).setCancelable(false)
                                .setNegativeButton(R.color.gray).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).builder().show();
                    }
                }
            });
        }

        private void showRoundingHint(final TextView textView2) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The condition is rechecked when the delayed hint runs, so the dialog is
                    // skipped if the quantity has become a multiple in the meantime. Example: a
                    // rounded value of 6 and a quantity of 10 leaves 4, so the hint shows.
                    if (goods.getRoundedValue() != 0 && goods.getQuantity() % goods.getRoundedValue() != 0) {
                        SpannableStringBuilder SpanString = new SpannableStringBuilder("订货数为 ");
                        SpannableString ss = new SpannableString(goods.getRoundedValue() + "");
                        ss.setSpan(redSpan, 0, (goods.getRoundedValue() + "").length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        SpanString.append(ss);
                        SpanString.append(" 倍数");//得到要显示的字符串
                        new WuAlertDialog(activity).setMsg(SpanString).setCancelable(false)
                                .setNegativeButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Confirming resets the field and the quantity to the
                                        // auto-replenish value, or to empty text when there is
                                        // none, through the same applyQuantity path.
                                        if (textView2 != null) {
                                            String autoRepleQuantity = "";
                                            if (goods.getAutoRepleQuantity() != null) {
                                                autoRepleQuantity += goods.getAutoRepleQuantity();
                                            }
                                            applyQuantity(textView2, autoRepleQuantity);
                                        }
                                    }
                                }).builder().show();
                    }
                }
            });
        }

        private void postLimitHint() {
            // Removing any pending copy before reposting debounces the hint: keystrokes less than
            // 800 ms apart lead to one dialog after the last of them.
            if (limitHint != null) {
                handler.removeCallbacks(limitHint);
            }
            handler.postDelayed(limitHint, 800);
        }

        private void postRoundingHint(TextView textView2) {
            if (roundingHint != null) {
                handler.removeCallbacks(roundingHint);
                // The runnable keeps only the most recent text view, so the rounding dialog edits
                // the field that posted last.
                roundingHint.setTextView2(textView2);
            }
            handler.postDelayed(roundingHint, 800);
        }

        @Override
        public void onClick(View view) {
            // The toggle view rotates and expands; every other registered view (the quantity
            // field) opens the keyboard, but only when the adapter is editable.
            if (view.getId() == R.id.iogr_data_change) {
                // The state flips only in onAnimationEnd, so taps during the animation are ignored
                // to keep the arrow and panel in step.
                if (animating) return;
                // Rotates 0 to 180 when expanding and 180 back to 0 when collapsing.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation",
                        expanded ? 180 : 0, expanded ? 0 : 180);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        expanded = !expanded;
                        detailView.setVisibility(expanded ? View.VISIBLE : View.GONE);
                        animating = false;
                    }
                });
                animating = true;
                animator.start();
            } else if (editable) {
                if (keyboardDialog != null) {
                    keyboardDialog.release();
                    keyboardDialog = null;
                }
                keyboardDialog = new KeyboardNumberDialog().setTextView((TextView) view)
                        .setData(goods).setNumberKeyboardBack(new KeyboardNumberDialog.NumberKeyboardBack() {
                            @Override
                            public void clickNum(final String text, boolean mIsFocus) {
                                // Unparseable text is treated as 0 for the checks below.
                                int num = AppUtil.parseIntOr(text, 0);
                                boolean limitFlag = false;
                                boolean roundingFlag = false;
                                // A null suggestion disables the limit check; a non-positive
                                // suggestion always flags. Example: suggestion 20 and num 25
                                // flags.
                                if (goods.getSuggestLimitQuantity() != null
                                        && (goods.getSuggestLimitQuantity().intValue() <= 0
                                        || num > goods.getSuggestLimitQuantity().intValue())) {
                                    limitFlag = true;
                                }
                                // Example: rounded value 6 and num 14 leaves 2, so the rounding
                                // hint is scheduled.
                                if (goods.getRoundedValue() != 0 && num % goods.getRoundedValue() != 0) {
                                    roundingFlag = true;
                                }
                                // Without a price the amount check cannot apply, so the quantity
                                // is taken straight away.
                                if(goods.getPurchasePrice() == 0){
                                    applyQuantity(view, text);
                                    if (roundingFlag){
                                        postRoundingHint((TextView)view);
                                    }
                                    if (limitFlag){
                                        postLimitHint();
                                    }
                                    return;
                                }
                                // Final copies so the confirmation dialog's listener can capture
                                // the flags.
                                final boolean limitFlag1 = limitFlag;
                                final boolean roundingFlag1 = roundingFlag;
                                // 订货金额超过5000元时需确认
                                if (ArithmeticUtil.sub(5000, num * goods.getPurchasePrice()) > 0 || mIsFocus) {
                                    applyQuantity(view, text);
                                    if (roundingFlag){
                                        postRoundingHint((TextView)view);
                                    }
                                    if (limitFlag){
                                        postLimitHint();
                                    }
                                } else {
                                    // Pending hints are dropped so they cannot pop up over the
                                    // confirmation; they are reposted only if the user confirms.
                                    if (limitHint != null){
                                        handler.removeCallbacks(limitHint);
                                    }
                                    if (roundingHint != null){
                                        handler.removeCallbacks(roundingHint);
                                    }
                                    new WuAlertDialog(activity).setMsg("订货金额已超过5000元？")
                                            .setCancelable(false).setNegativeButton(R.color.gray)
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Reads the shared field at click time, so it acts
                                                    // on whichever keyboard dialog is current then.
                                                    keyboardDialog.del();
                                                }
                                            }).setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirmation replays the same apply-then-hint
                                            // sequence as the direct path.
                                            applyQuantity(view, text);
                                            if (roundingFlag1){
                                                postRoundingHint((TextView)view);
                                            }
                                            if (limitFlag1){
                                                postLimitHint();
                                            }
                                        }
                                    }).builder().show();
                                }
                            }
                        });
                keyboardDialog.showDialog(activity.getSupportFragmentManager());
            }
        }

        @SuppressLint("DefaultLocale")
        private void applyQuantity(View view, String text) {
            ((TextView) view).setText(text);
            // The goods object is updated even when the text is not a number, which stores 0.
            goods.setQuantity(AppUtil.parseIntOr(text, 0));
            boolean added = true;
            // Scans the whole of orderGoods; a code match anywhere marks the goods as already
            // ordered.
            for (OrderGoodsInfo g : orderGoods) {
                if (g.shopGoodsCodeNum().equals(goodsCode)) {
                    added = false;
                }
            }
            // New goods are marked edited and selected, even at quantity 0, which updateSummary
            // then leaves out of the count; goods already in orderGoods are removed from the
            // selection.
            if (added) {
                goods.setEdit(true);
                selectedGoods.add(goods);
            } else {
                selectedGoods.remove(goods);
            }
            updateSummary();
        }

        class RoundingHintRunnable implements Runnable {
            /**
             * Set by postRoundingHint just before each post and read when the delayed run fires.
             */
            private TextView textView;
            public void setTextView2(TextView textview){
                this.textView = textview;
            }
            @Override
            public void run() {
                showRoundingHint(textView);
            }
        }

        class LimitHintRunnable implements Runnable {
            @Override
            public void run() {
                showLimitDialog();
            }
        }
    }

    /**
     * Counts selected goods with a non-zero quantity over the orderGoods size, and sums quantity
     * times price for priced goods through ArithmeticUtil. Example: A with 3 at 2.5 and B with 0
     * gives "1/N" and "7.50元".
     */
    private void updateSummary() {
        int num = 0;
        double amount = 0;
        for (OrderGoodsInfo g : selectedGoods) {
            if (g.getPurchasePrice() != 0 && g.getQuantity() != null && g.getQuantity() != 0) {
                amount = ArithmeticUtil.add(amount, g.getQuantity() * g.getPurchasePrice());
            }
            if (g.getQuantity() != null && g.getQuantity() != 0) {
                num += 1;
            }
        }
        if (listener != null) {
            // Skipped entirely when no listener has been set.
            listener.onSummaryChanged(num + "/" + orderGoods.size(),
                    String.format("%.2f元", amount));
        }
    }

    /**
     * Receives the count text such as "1/5" and the amount formatted to two decimals with the
     * currency suffix.
     */
    public interface SummaryListener {
        void onSummaryChanged(String summary, String amount);
    }
}
