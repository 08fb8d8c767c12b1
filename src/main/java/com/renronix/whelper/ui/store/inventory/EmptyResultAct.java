/*
 * Shown when a barcode lookup finds nothing; its toolbar button, which initData gives the scan
 * icon, opens the inventory scan screen with TITLEFLAGE 300.
 */
package com.renronix.whelper.ui.store.inventory;

import android.content.Intent;
import android.view.View;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;

/**
 * 查询条码无结果的界面
 */
public class EmptyResultAct extends BaseActivity {

    @Override
    protected int loadLayoutId() {
        return R.layout.act_empty_result;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setTitleStr("无查询结果");
        setMoreBg(R.drawable.saoma);
    }

    @Override
    protected void bindListener() {
        bindClickListener(mMore);
    }

    @Override
    protected void onClick(View view, int id) {
        switch (id) {
        case R.id.toolbar_more:
            startActivity(new Intent(EmptyResultAct.this, ScanInventoryListCodeAct.class)
                    .putExtra("TITLEFLAGE", 300));
            // Finishing keeps this screen out of the back stack, so going back from the scan
            // screen skips it.
            finish();
            break;
        default:
            break;
        }
    }
}
