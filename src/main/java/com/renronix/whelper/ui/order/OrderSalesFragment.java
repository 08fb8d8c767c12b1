/*
 * Shows one goods tag's sales for the date held by OrderSalesAct as a table: a header row, the
 * rows returned by the server, and a footer with per-area totals. Each load sends a GET whose path
 * holds the date in milliseconds and whose query carries goodsTag from the fragment arguments. The
 * fragment registers on EventBus in initData and unregisters in onDestroy, and every Date event
 * reloads the list.
 */
package com.renronix.whelper.ui.order;

import android.graphics.Color;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.order2.Sales;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @name OrderSalesFragment.java
 * @description 零售业绩Fragment
 */
public class OrderSalesFragment extends BaseRecyclerFragment<Sales> {

    /**
     * Always prints two decimals: 1234.5 becomes "1234.50", and 0.5 becomes "0.50" because "0"
     * keeps a zero integer part.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Query parameters reused on every request; goodsTag is put in once, in initData.
     */
    private Map<String, String> params;

    public OrderSalesFragment() {
        params = new ArrayMap<>();
    }

    public static OrderSalesFragment newInstance(String goodsTag) {
        Bundle args = new Bundle();
        // Stored under "type" and read back in initData as goodsTag.
        args.putString("type", goodsTag);
        OrderSalesFragment fragment = new OrderSalesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LBaseAdapter<Sales> getLBaseAdapter() {
        return new LBaseMultiItemAdapter() {
            @Override
            public void onBindItem(BaseHolder holder, int position, LMultiItem item) {
                Sales sales = (Sales) item;
                bindSales(holder, position, sales);
            }

            @Override
            public void onBindItem(BaseHolder baseHolder, int i, Object sales) {
                bindSales(baseHolder, i, (Sales) sales);
            }

            @Override
            protected void addMultiItem() {
                // Type 0 is the header, 1 a data row and 2 the footer; handleSales builds the
                // header and footer as Sales(0) and Sales(2).
                addItmeType(0, R.layout.item_order_sales_title);
                addItmeType(1, R.layout.item_order_sales);
                addItmeType(2, R.layout.item_order_sales_footer);
            }

            public void bindSales(BaseHolder holder, int position, Sales sales) {
                if (sales.getItemType() == 1) {
                    // Striping follows the adapter position, which counts the header as 0, so the
                    // first data row at position 1 is light grey and the next one white.
                    holder.itemView.setBackgroundColor(position % 2 == 0 ? Color.WHITE : Color.parseColor("#F9F9F9"));
                    holder.setText(R.id.ios_category, sales.getCategory())
                            .setText(R.id.ios_area, sales.getArea())
                            .setText(R.id.ios_category_name, sales.getCategoryName())
                            .setText(R.id.ios_withtax_amount, String.format("￥%s", sales.getWithTaxAmount().toString()))
                            .setText(R.id.ios_pack_quantity, sales.getPackQuantity().toString());
                } else if (sales.getItemType() == 2) {
                    // The footer fields hold the newline-joined columns built in handleSales, one
                    // line per area.
                    holder.setText(R.id.iosf_title2, sales.getArea())
                            .setText(R.id.iof_swithtax_amount, sales.getWithTaxAmountStr())
                            .setText(R.id.iof_spack_quantity, sales.getPackQuantityStr());
                }
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy so Date events reach only live fragments.
        EventBus.getDefault().register(this);
        commonRecycler.addItemDecoration(new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL));
        if (null != getArguments()) {
            params.put("goodsTag", getArguments().getString("type"));
        }
    }

    @Override
    public void onBGARefresh(boolean b) {

        // getActivity is cast to OrderSalesAct, so this fragment only works inside that screen;
        // getTime fills the path and may be 0.
        HttpUtil.httpGet(String.format("https://api.example/app-server/cxOrder/amount/%s", ((OrderSalesAct) getActivity()).getTime()), params, new HttpCallBack<List<Sales>>(mHttpInterface, false) {
            @Override
            protected void onSuccess(List<Sales> response) {
                handleSales(response);
            }

            protected void handleSales(List<Sales> sales) {

                // TreeMap keeps areas in String order, so footer lines come out sorted by area; an
                // item with a null area makes get throw.
                Map<String, Sales> map = new TreeMap<>();
                Sales areaSales;
                for (Sales item : sales) {
                    areaSales = map.get(item.getArea());
                    if (null == areaSales) {
                        // The first item of an area starts that area's running totals.
                        areaSales = new Sales(2);
                        areaSales.setArea(item.getArea());
                        map.put(item.getArea(), areaSales);
                    }
                    // Adds each item's amount and quantity onto its area's totals. Example: rows A
                    // 10.5, B 3, A 2 leave A at 12.5 and B at 3.
                    areaSales.setWithTaxAmount(item.getWithTaxAmount().add(areaSales.getWithTaxAmount()));
                    areaSales.setPackQuantity(item.getPackQuantity().add(areaSales.getPackQuantity()));
                }

                // The header goes in at index 0 only after grouping, so it never reaches the
                // totals loop.
                sales.add(0, new Sales(0));

                StringBuilder one = new StringBuilder();
                StringBuilder three = new StringBuilder();
                StringBuilder two = new StringBuilder();

                for (Map.Entry<String, Sales> entry : map.entrySet()) {
                    one.append(entry.getKey()).append("\n");
                    two.append(entry.getValue().getPackQuantity()).append("\n");
                    // Amounts print with two decimals, so the totals above become ￥12.50 and
                    // ￥3.00; quantities print with their own toString.
                    three.append("￥").append(decimalFormat.format(entry.getValue().getWithTaxAmount())).append("\n");
                }

                // Drops the trailing newline from each column; an empty response skips this and
                // leaves all three strings empty.
                if (one.length() > 0) {

                    one.setLength(one.length() - 1);
                    three.setLength(three.length() - 1);
                    two.setLength(two.length() - 1);
                }


                Sales total = new Sales(2);
                total.setArea(one.toString());
                total.setWithTaxAmountStr(three.toString());
                total.setPackQuantityStr(two.toString());

                // The footer is always appended last, so even an empty response shows a header and
                // a footer.
                sales.add(total);

                // Hands the whole list, header and footer included, to the base class.
                addItems(sales);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Date event) {
        // The Date payload is ignored; OrderSalesAct posts one on every date change, and
        // processLogic is run so each tab picks up the new getTime value.
        processLogic();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
