/*
 * Shows the order-submission screen from act_commitorder. It looks up the order number, three
 * amount and three unit text views plus two buttons, sets the title, and wires the back button. It
 * is reached from the confirm dialog in ReceivingListAct and from the save button in
 * ReceivedListAct.
 */
package com.renronix.whelper.ui.store.receipt;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;

/**
 * 订单提交
 */
public class CommitOrderAct extends BaseActivity {

    private TextView orderNoTv;
    private TextView money1Tv;
    private TextView money2Tv;
    private TextView money3Tv;
    private TextView unit1Tv;
    private TextView unit2Tv;
    private TextView unit3Tv;
    private TextView commitBtn;
    private TextView backBtn;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_commitorder;
    }

    @Override
    protected void initViews() {
        // All nine views must exist in act_commitorder, since bindListener uses the two buttons
        // directly.
        orderNoTv = $(R.id.id_orderNo_tv);
        money1Tv = $(R.id.id_money1_tv);
        money2Tv = $(R.id.id_money2_tv);
        money3Tv = $(R.id.id_money3_tv);

        unit1Tv = $(R.id.id_unit1_tv);
        unit2Tv = $(R.id.id_unit2_tv);
        unit3Tv = $(R.id.id_unit3_tv);

        commitBtn = $(R.id.commit_btn);
        backBtn = $(R.id.back_btn);
    }

    @Override
    protected void initData() {
        // Only the title is set here; the amount and unit views keep what the layout supplies.
        setTitleStr("提交订单");


    }

    @Override
    protected void bindListener() {
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Brings up ReceivedListAct (reusing one already in the stack) and finishes this screen, so Back lands on the received
        // list, not on the screen that opened this one.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommitOrderAct.this,ReceivedListAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
}
