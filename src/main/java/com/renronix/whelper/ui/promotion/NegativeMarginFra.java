/*
 * List page used for each tab of NegativeMarginAct. On refresh it adds four fixed string items,
 * and tapping any row opens NegativeMarginDetailAct.
 */
package com.renronix.whelper.ui.promotion;

import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;

import java.util.Arrays;

/**
 * 负毛利子类Fra
 */
public class NegativeMarginFra extends BaseRecyclerFragment<String> {


    /**
     * 获取适配器
     */
    @Override
    protected LBaseAdapter<String> getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_negative_margin) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object obj) {
                bindItem(holder, position, (String) obj);
            }

            @Override
            protected void onItemClick(Object obj, int position) {
                openDetail((String) obj, position);
            }

            protected void openDetail(String str, int position) {
                // The tapped item and its position are not passed on, so every row on every tab
                // opens the same detail screen.
                NegativeMarginDetailAct.startNegativeMarginDetailAct(NegativeMarginFra.this.baseActivity);
            }

            public void bindItem(BaseHolder holer, int position, String str) {

            }
        };
    }

    /**
     * 加载数据
     */
    @Override
    public void onBGARefresh(boolean isRefresh) {
        // isRefresh is not read; each refresh adds the same four entries.
        addItems(Arrays.asList(new String[]{"1", "1", "1", "1"}));
        stopRefreshing();
    }

}
