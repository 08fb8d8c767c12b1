/*
 * Builds an order query from an order number, goods number, store code, salesperson card number
 * and two date ranges: order date and delivery (lead) date. Each of the four date fields has its
 * own wheel date dialog, created on first use and reused after that. Each dialog sends the picked
 * yyyy-MM-dd date and the other end of its range to AppUtil.setDateRange. A click on the toolbar
 * confirm button gathers all eight fields into a parameter map and opens OrderSelectResultAct with
 * it, and aosRest clears every field.
 */
package com.renronix.whelper.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.widgets.ClearEditText;

import java.util.Map;

/**
 * 订单查询
 */
public class OrderSelectAct extends BaseActivity {

    /**
     * 订单编码
     */
    private ClearEditText mAosOrderno;
    /**
     * 货号
     */
    private ClearEditText mAosGoodsno;
    /**
     * 门店编码
     */
    private ClearEditText mAosSiteno;
    /**
     * 营业员编码
     */
    private ClearEditText mAosSupplierCardno;
    /**
     * 下单日期(s)
     */
    private TextView mAosOrderStart;
    /**
     * 下单日期(e)
     */
    private TextView mAosOrderEnd;
    /**
     * 交货日期(s)
     */
    private TextView mAosLeadStart;
    /**
     * 交货日期(e)
     */
    private TextView mAosLeadEnd;

    /**
     * One dialog per date field, each created lazily by its show method so its listener is
     * registered only once.
     */
    private WheelDateDialog mStartTimeDialog;
    private WheelDateDialog mEndTimeDialog;
    private WheelDateDialog mUpStartTimeDialog;
    private WheelDateDialog mUpEndTimeDialog;
    /**
     * Starts the query form from any Context.
     */
    public static void startOrderSelectAct(Context context){
        context.startActivity(new Intent(context,OrderSelectAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_order_select;
    }

    @Override
    protected void initViews() {
        this.mAosOrderno = (ClearEditText) this.$(R.id.aos_orderno);
        this.mAosGoodsno = (ClearEditText) this.$(R.id.aos_goodsno);
        this.mAosSiteno = (ClearEditText) this.$(R.id.aos_siteno);
        this.mAosSupplierCardno = (ClearEditText) this.$(R.id.aos_supplier_cardno);
        this.mAosOrderStart = this.$(R.id.aos_order_start);
        this.mAosOrderEnd = this.$(R.id.aos_order_end);
        this.mAosLeadStart = this.$( R.id.aos_lead_start);
        this.mAosLeadEnd = this.$(R.id.aos_lead_end);
    }
    @Override
    protected void initData() {
        setTitleStr("订单查询");
        setBlueMoreStr("确认");
    }

    /**
     * 重置
     * @param view
     */
    public void aosRest(View view) {
        // Empties the eight fields shown here; no query is sent until confirm is clicked.
        mAosOrderno.setText("");
        mAosGoodsno.setText("");
        mAosSiteno.setText("");
        mAosSupplierCardno.setText("");
        mAosOrderStart.setText("");
        mAosOrderEnd.setText("");
        mAosLeadStart.setText("");
        mAosLeadEnd.setText("");
    }

    /**
     * 显示选择日历控件
     */
    public void showEndTimeDialog(View view) {
        if (mEndTimeDialog == null) {
            mEndTimeDialog = new WheelDateDialog(this);
            mEndTimeDialog.setFormart("yyyy-MM-dd").setDateDailogListener(new  WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String arg) {
                    // The end dialog passes the current start text and the picked date with false;
                    // the start dialog below passes the picked date and the current end text with
                    // true.
                    AppUtil.setDateRange(mAosOrderEnd, mAosOrderStart.getText(), arg, false);
                }
            });
        }
        mEndTimeDialog.show();
    }

    public void showStartTimeDialog(View view) {
        if (mStartTimeDialog == null) {
            mStartTimeDialog = new WheelDateDialog(this);
            mStartTimeDialog.setFormart("yyyy-MM-dd").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String arg) {
                    AppUtil.setDateRange(mAosOrderStart, arg, mAosOrderEnd.getText(), true);
                }
            });
        }
        mStartTimeDialog.show();
    }

    public void showUpEndTimeDialog(View view) {
        if (mUpEndTimeDialog == null) {
            mUpEndTimeDialog = new WheelDateDialog(this);
            mUpEndTimeDialog.setFormart("yyyy-MM-dd").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String arg) {
                    // Same pattern as the order-date pair, applied to the delivery-date fields.
                    AppUtil.setDateRange(mAosLeadEnd, mAosLeadStart.getText(), arg, false);
                }
            });
        }
        mUpEndTimeDialog.show();
    }

    public void showUpStartTimeDialog(View view) {
        if (mUpStartTimeDialog == null) {
            mUpStartTimeDialog = new WheelDateDialog(this);
            mUpStartTimeDialog.setFormart("yyyy-MM-dd").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String arg) {
                    AppUtil.setDateRange(mAosLeadStart, arg, mAosLeadEnd.getText(), true);
                }
            });
        }
        mUpStartTimeDialog.show();
    }

    @Override
    protected void onClick(View view, int viewId) {
        // viewId is not checked, so every click that reaches this handler starts a query. Empty
        // fields are still sent as empty strings, not left out.
        Map<String, String> params = new ArrayMap<>();
        params.put("orderNo", mAosOrderno.getText().toString());
        params.put("goodsNo", mAosGoodsno.getText().toString());
        params.put("siteNo", mAosSiteno.getText().toString());
        params.put("supplierCardNo", mAosSupplierCardno.getText().toString());
        params.put("orderStart", mAosOrderStart.getText().toString());
        params.put("orderEnd", mAosOrderEnd.getText().toString());
        params.put("leadStart", mAosLeadStart.getText().toString());
        params.put("leadEnd", mAosLeadEnd.getText().toString());
        // The result screen receives the map through Hawk, not through Intent extras.
        OrderSelectResultAct.startOrderSelectResultAct(this, params);
    }
    @Override
    protected void onDestroy() {
        // Drops the cached dialogs, which were created with this activity as their context.
        mStartTimeDialog = null;
        mEndTimeDialog = null;
        mUpStartTimeDialog = null;
        mUpEndTimeDialog = null;
        super.onDestroy();
    }

    @Override
    protected void bindListener() {
        // Sends clicks on the toolbar confirm button to onClick before the base class binds its
        // own listeners.
        this.mMore.setOnClickListener(this);
        super.bindListener();
    }
}
