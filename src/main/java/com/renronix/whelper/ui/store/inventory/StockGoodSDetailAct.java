/*
 * Screen for entering the physical stock of one counted product. Header text views get a fixed
 * sample code, size and price. A vertical list gets four rows that each show the same location and
 * quantity. initData creates the adapter before adding items, which depends on
 * comm_list_recyclerView being in the layout. bar_code and merch_name are looked up but never set
 * in this class.
 */
package com.renronix.whelper.ui.store.inventory;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc(描述)  录入实物库存（盘点单商品详情）
 */

public class StockGoodSDetailAct extends BaseActivity {

    private RecyclerView comm_list_recyclerView;
    private TextView bar_code,merch_name,tv_barCode,tv_ml,tv_price;
    /**
     * Stays null if comm_list_recyclerView is missing, and initData calls addItems on it
     * unconditionally.
     */
    private LBaseAdapter mLBaseAdapter;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_input_actua;
    }

    @Override
    protected void initViews() {
        bar_code = $(R.id.bar_code);
        merch_name = $(R.id.merch_name);
        tv_barCode = $(R.id.tv_barCode);
        tv_ml = $(R.id.tv_ml);
        tv_price = $(R.id.tv_price);
        comm_list_recyclerView = $(R.id.comm_list_recyclerView);
    }

    @Override
    protected void initData() {
        setTitleStr("盘点商品详情");
        initmGoodsLBaseAdapter();
        // Fixed sample values, set regardless of any intent extras.
        tv_barCode.setText("100410");
        tv_ml.setText("100ml");
        tv_price.setText("111");

        // Four entries give four rows; their content is never read by bindItemView.
        List<String> mList = new ArrayList<>();
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mLBaseAdapter.addItems(mList, true);

    }


    /**
     * The layout manager is set before the adapter, and the empty view is attached to the adapter
     * before it goes to the list.
     */
    private void initmGoodsLBaseAdapter() {
        if (comm_list_recyclerView != null) {
            comm_list_recyclerView.setLayoutManager(new LinearLayoutManager(comm_list_recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            mLBaseAdapter = getLBaseAdapter();
            if (mLBaseAdapter != null) {
                EmptyView emptyView = new EmptyView(this);
                mLBaseAdapter.setEmptyView(emptyView);
                comm_list_recyclerView.setAdapter(mLBaseAdapter);
            }
        }
    }

    /**
     * Creates a new anonymous adapter on every call, bound to the row layout item_input_actua.
     */
    private LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_input_actua) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                // Items are cast to String, so only String items can be added without a
                // ClassCastException.
                bindItemView(holder, position, (String) item);
            }

            /**
             * 对控件填设数据
             */
            public void bindItemView(BaseHolder helper, int position, String data) {
                // Position and data are unused, so every row shows the same location text and
                // quantity.
                helper.setText(R.id.text_add, "01层01列");
                ThreeParagraphView centerView = helper.getView(R.id.tv_parentDept);
                centerView.setCenterTxt("100");
            }
        };
    }

}
