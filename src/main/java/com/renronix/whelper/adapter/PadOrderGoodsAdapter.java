/*
 * Lists order goods in one of two row layouts chosen by setDetailMode. The detail layout shows
 * stock and sales figures, an editable quantity and a foldable seven-day sales history; the order
 * layout shows the order code and a coloured status. In the detail layout, tapping the quantity
 * opens a number keyboard whose result runs through updateQuantity, which updates the goods, the
 * activity's local data and the selected set, then recomputes the total. updateSummary reports the
 * count and value of the selected set to the SummaryListener. setDetailMode should run before rows
 * bind, because it picks the item type and builds the dates or status colours the binds read.
 */
package com.renronix.whelper.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.util.ArithmeticUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.ordergoods.OrderGoodsInfo;
import com.renronix.whelper.entity.padorder.OrderGoodsEx;
import com.renronix.whelper.ui.pad.PadOrderGoodsAct;
import com.renronix.whelper.widget.KeyboardNumberDialog;
import com.renronix.widgets.TwoTextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 商品适配器
 */
public class PadOrderGoodsAdapter extends LBaseMultiItemAdapter {

    private SummaryListener summaryListener;
    private boolean editable, useDetailLayout;
    private int defaultItemType;
    /**
     * Goods whose edited quantity is above zero; updateSummary counts and totals this set.
     */
    private Set<OrderGoodsEx> selectedGoods = new HashSet<>();
    /**
     * Latest keyboard dialog, kept as a field so the over-limit cancel button can call del() on
     * it.
     */
    private KeyboardNumberDialog numberDialog;
    private PadOrderGoodsAct activity;
    /**
     * Seven date labels running from seven days ago through yesterday, shared as the data of every
     * history list.
     */
    private List<String> dates;
    /**
     * Maps status text to a resolved colour int; built only in order mode.
     */
    private Map<String, Integer> colorMap;

    public PadOrderGoodsAdapter(boolean editable, PadOrderGoodsAct activity) {
        this.activity = activity;
        this.editable = editable;
    }

    private void initDates() {
        // 最近7天的日期
        dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Starting eight days back and adding one day before each format yields seven days ending
        // yesterday; if today is day 10, the labels cover days 3 to 9.
        calendar.add(Calendar.DATE, -8);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日(EEEE)", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DATE, 1);
            // Weekday names are shortened by replacing 星期 with 周, which only changes the output in
            // locales that use that word.
            dates.add(sdf.format(calendar.getTime()).replace("星期", "周"));
        }
    }

    private void putColor(String status, int colorRes) {
        colorMap.put(status, ContextCompat.getColor(activity, colorRes));
    }

    private Integer getStatusColor(String key) {
        if (colorMap != null && colorMap.containsKey(key)) {
            return colorMap.get(key);
        }
        // Statuses missing from the map, or every status while the map is not yet built, fall back
        // to gray.
        return ContextCompat.getColor(activity, R.color.gray);
    }

    public void setSummaryListener(SummaryListener summaryListener) {
        this.summaryListener = summaryListener;
    }

    @Override
    public void onBindItem(BaseHolder holder, int position, LMultiItem item) {
        bindGoodsItem(holder, position, (OrderGoodsEx) item);
    }

    @Override
    public void onBindItem(BaseHolder holder, int position, Object item) {
        bindGoodsItem(holder, position, (OrderGoodsEx) item);
    }

    public void bindGoodsItem(BaseHolder holder, int position, OrderGoodsEx data) {
        // A unit containing H or S sets the unit view's checked state, in both layouts.
        boolean flag = data != null && StrUtil.isNotEmpty(data.getUnit()) && (data.getUnit().contains("H") || data.getUnit().contains("S"));
        if (useDetailLayout) {
            // data layout
            holder.setText(R.id.ipogr_name, data.getGoodsName())
                    .setText(R.id.ipogr_code, data.getGoodsCode())
                    .setText(R.id.ipogr_num, data.getQuantity() + "")
                    .setChecked(flag, R.id.ipogr_unit)
                    .setVisible(R.id.ipogr_data_info, data.isShowDetail())
                    .setText(R.id.ipogr_unit, data.getUnit());
            // One listener serves both the quantity view and the history view; onClick tells them
            // apart by view id.
            holder.setClickListener(new QuantityClickListener(data, holder.getView(R.id.ipogr_data_info)),
                    position, R.id.ipogr_num, R.id.ipogr_history);

            // 库存
            ((TwoTextView) holder.getView(R.id.ipogr_stock)).setRightText(data.getStock());
            // 昨日销量
            ((TwoTextView) holder.getView(R.id.ipogr_yesterday_sales)).setRightText(data.getYesterdaySales());
            // 档期
            ((TwoTextView) holder.getView(R.id.ipogr_schedule)).setRightText(data.getPromotionSchedNo());
            // 进价
            ((TwoTextView) holder.getView(R.id.ipogr_purchase_price)).setRightText(data.getPurchasePrice() + "");
            // 待收货
            ((TwoTextView) holder.getView(R.id.ipogr_received)).setRightText(data.getReady4Receive());
            // 成本
            ((TwoTextView) holder.getView(R.id.ipogr_cost)).setRightText(data.getMap());
            // The detail layout stops here and leaves the order-layout views untouched.
            return;
        }
        // order layout
        holder.setText(R.id.iogr_name, data.getGoodsName())
                .setText(R.id.iogr_code, data.getGoodsCode())
                .setText(R.id.iogr_num, data.getQuantity() + "")
                .setChecked(flag, R.id.iogr_unit)
                .setText(R.id.iogr_unit, data.getUnit());

        ((TwoTextView) holder.getView(R.id.iogr_order_code)).setRightText(data.getPoNo());

        TextView tvStatus = (TextView) holder.getView(R.id.iogr_order_status);
        tvStatus.setText(data.getStatus());
        tvStatus.setTextColor(getStatusColor(data.getStatus()));
    }

    @Override
    protected void addMultiItem() {
        // Type 0 is the detail layout and type 1 the order layout; setDetailMode picks between
        // them.
        addItmeType(0, R.layout.item_pad_order_goods_right);
        addItmeType(1, R.layout.item_pad_order_goods_right2);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every row uses the same type, so switching mode changes all rows at once.
        return defaultItemType;
    }

    public Set<OrderGoodsEx> getSelectedGoods() {
        // Returns the adapter's own set, not a copy.
        return selectedGoods;
    }

    public void addSelectedGoods(OrderGoodsEx orderGoods) {
        if (!selectedGoods.contains(orderGoods)) {
            selectedGoods.add(orderGoods);
        }
    }

    public void setDetailMode(boolean mode) {
        useDetailLayout = mode;
        defaultItemType = !mode ? 1 : 0;
        // In order mode the colour map is filled on the first call only; in every other case the
        // dates are built once if still missing, and the history lists need them.
        if (!mode && colorMap == null) {
            colorMap = new ArrayMap<>();
            putColor("订货成功", R.color.oca_tv_title_green);
            putColor("门店商品参数错误", R.color.orig_color);
            putColor("订单下发中", R.color.oca_red);
        } else if (dates == null) {
            initDates();
        }
    }

    /**
     * *****************
     * 数量点击事件监听
     * ****************
     */
    private class QuantityClickListener implements View.OnClickListener {

        private RecyclerView historyList;
        private OrderGoodsEx goods;

        QuantityClickListener(OrderGoodsEx goods, View view) {
            this.historyList = (RecyclerView) view;
            this.goods = goods;
            // Each bind gives the history list an adapter for this row's goods, so a recycled row
            // that is open (setVisible in bindGoodsItem) never shows another goods' figures.
            historyList.setAdapter(new LBaseAdapter(R.layout.item_pad_order_goods_history, dates) {
                @Override
                public void onBindItem(BaseHolder holder, int position, Object item) {
                    bindHistoryItem(holder, position, (String) item);
                }

                public void bindHistoryItem(BaseHolder holder, int position, String item) {
                    holder.setText(R.id.ipogh_date, item);
                    // 历史销量
                    if (!ArrayUtil.isEmpty(goods.getPast7DaysSalesDetail())
                            && goods.getPast7DaysSalesDetail().size() == 7) {
                        // Sales detail is read newest first: position 0, the oldest date, reads
                        // index 6, and position 6, yesterday, reads index 0. Lists whose size is
                        // not 7 leave the volume text as it was.
                        BigDecimal decimal = goods.getPast7DaysSalesDetail().get((6 - position) % 7);
                        String str = decimal != null ? decimal.toString() : "0";
                        ((TwoTextView) holder.getView(R.id.ipogh_volume)).setRightText(str);
                    }
                }
            });
        }

        @Override
        public void onClick(final View v) {
            // The history toggle works even when the adapter is not editable. The flag is stored
            // on the goods, so a rebind restores the open state.
            if (v.getId() == R.id.ipogr_history) {
                goods.setShowDetail(!goods.isShowDetail());
                historyList.setVisibility(goods.isShowDetail() ? View.VISIBLE : View.GONE);
                return;
            }
            // Read-only adapters ignore quantity taps.
            if (!editable) {
                return;
            }
            numberDialog = new KeyboardNumberDialog()
                    .setTextView((TextView) v).setData(goods)
                    .setNumberKeyboardBack(new KeyboardNumberDialog.NumberKeyboardBack() {
                        @Override
                        public void clickNum(final String num, boolean existSer) {
                            // 无进价时直接更新数量
                            if (goods.getPurchasePrice() == 0) {
                                updateQuantity(v, num);
                                return;
                            }
                            // 订货金额达到5000元时弹窗确认，点击取消则删除输入
                            Integer quantity = Integer.valueOf(num);
                            // Asks for confirmation when quantity times price reaches 5000 and
                            // existSer is false. With price 12.5, quantity 400 gives exactly 5000,
                            // so sub returns 0 and the dialog opens; 399 gives 4987.5 and updates
                            // straight away.
                            if (ArithmeticUtil.sub(5000.0, quantity * goods.getPurchasePrice()) <= 0 && !existSer) {
                                new WuAlertDialog(activity).setMsg(String.format("当前订货数量:%s%s\n订货金额已超过5000元？", quantity, goods.getUnit()))
                                        .setCancelable(false).setNegativeButton(R.color.gray)
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Cancel only calls del() on the keyboard dialog;
                                                // updateQuantity is not called, so the goods keeps
                                                // its old quantity.
                                                numberDialog.del();
                                            }
                                        }).setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        updateQuantity(v, num);
                                    }
                                }).builder().show();
                            } else {
                                updateQuantity(v, num);
                            }
                        }
                    });
            numberDialog.showDialog(activity.getSupportFragmentManager());
        }

        @SuppressLint("DefaultLocale")
        private void updateQuantity(View v, String num) {
            // 设置数量
            ((TextView) v).setText(num);
            goods.setQuantity(Integer.valueOf(num));
            //从本地商品列表去除
            boolean isRemoved = false;
            // Goods found in the activity's local data are taken out and, if the new quantity is
            // above zero, added back. A zero quantity drops the goods from both the local data and
            // the selected set.
            if (activity.getLocalData().contains(goods)) {
                isRemoved = true;
                activity.getLocalData().remove(goods);
            }
            // Remove then re-add, so the set matches the new quantity whether it went up, down or
            // to zero.
            selectedGoods.remove(goods);
            // 加选已选商品
            if (goods.getQuantity() > 0) {
                selectedGoods.add(goods);
                if(isRemoved){
                    activity.getLocalData().add(goods);
                }
            }
            // 更新汇总
            updateSummary();
        }
    }

    public void updateSummary() {
        // Example: selected goods 3 at 2.5 and 10 at 1.2 give 7.5 + 12 = 19.5, reported as count
        // "2" and "19.50元".
        double sum = 0;
        for (OrderGoodsInfo goods : selectedGoods) {
            if (goods.getPurchasePrice() != 0) {
                sum = ArithmeticUtil.add(sum, goods.getQuantity() * goods.getPurchasePrice());
            }
        }
        if (summaryListener != null) {
            // The count includes zero-price goods even though they add nothing to the sum.
            summaryListener.onSummaryChanged(selectedGoods.size() + "", String.format("%.2f元", sum));
        }
    }

    public interface SummaryListener {
        void onSummaryChanged(String qty, String sum);
    }
}
