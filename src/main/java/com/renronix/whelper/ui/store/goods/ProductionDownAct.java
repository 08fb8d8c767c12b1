/*
 * Shows a refreshable list for one of six promotion views, chosen by the titleFlag extra. Flags
 * 10001 to 10006 each set a title, and chageAdapter maps them in pairs to three adapters. All
 * three adapters inflate item_promotion_new but bind it differently. Each refresh hands addItems
 * the three entries of list. Every row shows the same fixed texts and ignores its item and
 * position.
 */
package com.renronix.whelper.ui.store.goods;

import android.view.View;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.widget.EmptyView;
import com.renronix.lib.widget.GridItemDecoration;
import com.renronix.whelper.R;

import java.util.ArrayList;
import java.util.List;

/**降价、条件促销及优惠券
 */
public class ProductionDownAct extends BaseRecyclerActivity {
    // 降促类型
    private int titleFlag;
    /**
     * Holds three entries added in initData; only their count matters, because every binder
     * ignores the item value.
     */
    private   List<String>  list = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // When the extra is missing the flag is 0, so no title is set and chageAdapter installs
        // nothing.
        titleFlag = getIntent().getIntExtra("titleFlag", 0);
        if (10001 == titleFlag) {
            setTitleStr("降价促销（今）");
            getLBaseAdapter();
        } else if (10002 == titleFlag) {
            setTitleStr("降价促销（明）");
            getLBaseAdapter();
        } else if (10003 == titleFlag) {
            setTitleStr("条件促销（今）");
        } else if (10004 == titleFlag) {
            setTitleStr("条件促销（明）");
        } else if (10005 == titleFlag) {
            setTitleStr("优惠券（今）");
        } else if (10006 == titleFlag) {
            setTitleStr("优惠券（明）");
        }
        // Three entries, so each refresh passes three rows to addItems.
        list .add("1");
        list .add("1");
        list .add("1");
        chageAdapter();
    }

   private void chageAdapter(){
       // Flags 10001/10002 use getLBaseAdapter with every field filled, 10003/10004 use
       // getLBaseAdapter1, which leaves the price unset, and 10005/10006 use getLBaseAdapter2,
       // which hides the price and purchase lines.
       if (10001 == titleFlag||10002 == titleFlag) {
           if (mRecyclerView != null) {
               mBaseAdapter = getLBaseAdapter();
               if (mBaseAdapter != null) {
                   mRecyclerView.setAdapter(mBaseAdapter);
               }
               // The grid decoration is added only when the inherited column count is positive.
               if (mColumn > 0) {
                   mRecyclerView.addItemDecoration(new GridItemDecoration(this));
               }
           }
           if (mBaseAdapter != null) {
               // The new adapter replaces mBaseAdapter, so the EmptyView is attached to the
               // adapter now shown.
               mEmptyView = new EmptyView(this);
               mBaseAdapter.setEmptyView(mEmptyView);
           }
       } else if (10003 == titleFlag||10004 == titleFlag) {
           if (mRecyclerView != null) {
               mBaseAdapter = getLBaseAdapter1();
               if (mBaseAdapter != null) {
                   mRecyclerView.setAdapter(mBaseAdapter);
               }
               if (mColumn > 0) {
                   mRecyclerView.addItemDecoration(new GridItemDecoration(this));
               }
           }
           if (mBaseAdapter != null) {
               mEmptyView = new EmptyView(this);
               mBaseAdapter.setEmptyView(mEmptyView);
           }
       } else if (10005 == titleFlag||10006 == titleFlag) {
           if (mRecyclerView != null) {
               mBaseAdapter = getLBaseAdapter2();
               if (mBaseAdapter != null) {
                   mRecyclerView.setAdapter(mBaseAdapter);
               }
               if (mColumn > 0) {
                   mRecyclerView.addItemDecoration(new GridItemDecoration(this));
               }
           }
           if (mBaseAdapter != null) {
               mEmptyView = new EmptyView(this);
               mBaseAdapter.setEmptyView(mEmptyView);
           }
       }}


    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_promotion_new) {
            @Override
            public void onBindItem(BaseHolder holder, int i, Object object) {
                fillPromotionItem(holder, i, (String) object);
            }
        };
    }

    /**
     * Every row gets identical text regardless of position or item.
     */
    public void fillPromotionItem(BaseHolder holder, int position, String item) {
        holder.setText(R.id.id_text_number, "BL6041");
        holder.setText(R.id.id_text_date, " 10239928");
        holder.setText(R.id.id_text_tight_date, "04 01 - 04 13");
        holder.setText(R.id.text_money, "¥8000");
        holder.setText(R.id.id_text_time, "03 07 12:41");
        holder.setText(R.id.id_text_purchasing,"第二件五折");
    }
    protected LBaseAdapter getLBaseAdapter2() {
        return new LBaseAdapter(R.layout.item_promotion_new) {
            @Override
            public void onBindItem(BaseHolder holder, int i, Object object) {
                fillHiddenMoneyItem(holder, i, (String) object);
            }
        };
    }

    public void fillHiddenMoneyItem(BaseHolder holder, int position, String item) {
        holder.setText(R.id.id_text_number, "BL6041");
        holder.setText(R.id.id_text_date, " 10239928");
        holder.setText(R.id.id_text_tight_date, "04 01 - 04 13");
        TextView textMoney = (TextView) holder.getView(R.id.text_money);
        // These views are set to GONE and never back to VISIBLE; this holds because one screen
        // uses only one binder for all recycled rows.
        textMoney.setVisibility(View.GONE);
        holder.setText(R.id.id_text_time, "03 07 12:41");
        TextView idTextPurchasing = (TextView) holder.getView(R.id.id_text_purchasing);
        idTextPurchasing.setVisibility(View.GONE);

    }
    protected LBaseAdapter getLBaseAdapter1() {
        return new LBaseAdapter(R.layout.item_promotion_new) {
            @Override
            public void onBindItem(BaseHolder holder, int i, Object object) {
                fillPlainItem(holder, i, (String) object);
            }
        };
    }

    /**
     * text_money is not set here, so it shows whatever the layout defines.
     */
    public void fillPlainItem(BaseHolder holder, int position, String item) {
        holder.setText(R.id.id_text_number, "BL6041");
        holder.setText(R.id.id_text_date, " 10239928");
        holder.setText(R.id.id_text_tight_date, "04 01 - 04 13");
        holder.setText(R.id.id_text_time, "03 07 12:41");
        holder.setText(R.id.id_text_purchasing,"第二件五折");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mBGARefreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        // The same list object is handed over on every refresh.
        addItems(list);
        stopRefreshing();
    }

}
