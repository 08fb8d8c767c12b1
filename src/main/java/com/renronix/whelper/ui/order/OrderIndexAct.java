/*
 * Order management menu screen that sets its title and starts one of three order screens:
 * calendar, missing audit or order selection.
 */
package com.renronix.whelper.ui.order;

import android.content.Intent;
import android.view.View;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;

/**
 * Function: 订单管理
 */
public class OrderIndexAct extends BaseActivity {

    @Override
    protected void initData() {
        setTitleStr("订单管理");
    }

    /**
     * Each handler takes a View, the signature a layout onClick attribute requires.
     */
    public void toOrderCalendarAct(View view) {
        startActivity(new Intent(OrderIndexAct.this, OrderCaleAct.class));
    }

    public void toOrderMissingAuditAct(View view) {
        OrderMissingAuditAct.startOrderMissingAuditAct(this);

    }

    public void toOrderSelectAct(View view) {
        OrderSelectAct.startOrderSelectAct(this);
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_order_index;
    }
}
