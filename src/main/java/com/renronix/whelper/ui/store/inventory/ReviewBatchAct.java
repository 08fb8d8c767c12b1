/*
 * Batch selection list for stock taking, built on BaseRecyclerActivity. A pull-down refresh adds
 * three empty string rows, which bind with no visible content. Tapping any row opens
 * ScanInventoryListCodeAct with TITLEFLAGE 300, whichever row it is.
 */
package com.renronix.whelper.ui.store.inventory;

import android.content.Intent;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 请选择盘点批次
 */
public class ReviewBatchAct extends BaseRecyclerActivity {

    @Override
    protected int loadLayoutId() {
        return R.layout.act_review_batch;
    }

    @Override
    protected void initData() {
        setTitleStr("请选择盘点批次");
        super.initData();
    }

    // 通过适配器渲染content数据
    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_reviewbatch) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindBatchItem(holder, position, (String) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                openBatchScan((String) item, position);
            }

            // 绑定批次条目内容
            public void bindBatchItem(BaseHolder holder, int position, String item) {
            }

            // 打开批次扫描
            protected void openBatchScan(String item, int position) {
                // Neither the row item nor its position is passed on, so every row opens the same
                // scan screen.
                startActivity(new Intent(ReviewBatchAct.this, ScanInventoryListCodeAct.class).putExtra("TITLEFLAGE", 300));
            }
        };
    }

    // 更新列表
    @Override
    public void onBGARefresh(boolean isDown) {
        // Only a pull-down refresh adds rows and calls stopRefreshing.
        if (isDown) {
            List<String> datas = new ArrayList<>();
            datas.add("");
            datas.add("");
            datas.add("");
            addItems(datas);
            stopRefreshing();
        }
    }
}
