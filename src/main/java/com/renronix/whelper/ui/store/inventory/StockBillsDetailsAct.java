/*
 * Shows the details of an inventory count sheet as a vertical RecyclerView backed by an
 * LBaseAdapter. Its rows bind fixed sample text and ignore their items. initData builds the
 * adapter first and then adds nine empty strings, so nine identical rows appear. The stock_num and
 * merch_name header views are looked up but not filled in this class.
 */
package com.renronix.whelper.ui.store.inventory;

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
 * @desc(描述)  盘点单详情
 */

public class StockBillsDetailsAct extends BaseActivity {

    private RecyclerView goodsRecyler;
    private ThreeParagraphView stock_num,merch_name;
    /**
     * Assigned only in initmGoodsLBaseAdapter when goodsRecyler exists. initData calls addItems on
     * it right after, so the layout must contain goodsRecyler.
     */
    private LBaseAdapter mLBaseAdapter;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_stock_bills_details;
    }

    @Override
    protected void initViews() {
        stock_num = $(R.id.stock_num);
        merch_name = $(R.id.merch_name);
        goodsRecyler = $(R.id.goodsRecyler);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initData() {
        setTitleStr("盘点单详情");
        initmGoodsLBaseAdapter();
        // Only the number of entries matters, since bindItemView never reads the item; nine
        // entries give nine rows.
        List<String> mList = new ArrayList<>();
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mLBaseAdapter.addItems(mList, true);
    }




    private void initmGoodsLBaseAdapter() {
        if (goodsRecyler != null) {
            goodsRecyler.setLayoutManager(new LinearLayoutManager(goodsRecyler.getContext(), LinearLayoutManager.VERTICAL, false));
            mLBaseAdapter = getLBaseAdapter();
            if (mLBaseAdapter != null) {
                // The empty view is attached before the adapter is set on the list.
                EmptyView emptyView = new EmptyView(this);
                mLBaseAdapter.setEmptyView(emptyView);
                goodsRecyler.setAdapter(mLBaseAdapter);
            }
        }
    }

    /**
     * Each call returns a new anonymous adapter, so calling it again would not reuse the one held
     * in mLBaseAdapter.
     */
    public LBaseAdapter getLBaseAdapter(){
        return new LBaseAdapter(R.layout.item_stock_bills_detail) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                // Items are cast to String, so adding any other type would throw
                // ClassCastException at bind time.
                bindItemView(holder, position, (String) item);
            }

            /**
             * 对控件填设数据
             */
            public void bindItemView(BaseHolder helper, int position, String data) {
                // Position and data are unused, so every row shows the same name, code, location
                // and count.
                helper.setText(R.id.text_merch_name,"金鱼洗涤灵500ML");
                helper.setText(R.id.text_merch_code,"100410");
                helper.setText(R.id.text_merch_add,"01层01列");
                // The count cell is a ThreeParagraphView, and only its center text is set.
                ThreeParagraphView mergenNumView = helper.getView(R.id.text_merch_num);
                mergenNumView.setCenterTxt("12");
            }
        };
    }


}
