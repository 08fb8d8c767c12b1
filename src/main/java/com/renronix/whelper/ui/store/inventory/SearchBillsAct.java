/*
 * Manual code entry: focuses the search field, shows the soft keyboard shortly afterwards, and on
 * a button press checks the typed code. A code of 6, 9 or 13 characters opens a screen chosen by
 * the TITLEFLAGE extra, and any other length shows a toast.
 */
package com.renronix.whelper.ui.store.inventory;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;
import com.renronix.widgets.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @desc(描述) : 手动输入列表（查询）
 */
public class SearchBillsAct extends BaseActivity {

    private ClearEditText mGenSearchEdit;
    private TextView mGenSearchBtn;
    /**
     * Defaults to 0 when the extra is absent, and 0 routes to ScanBarCodeAct in checkInputCode.
     */
    private int titleFlage = 0;
    @Override
    protected void initViews() {
        mGenSearchEdit = (ClearEditText) this.$(R.id.gen_search_edit);
        mGenSearchBtn = (TextView) this.$(R.id.gen_search_btn);
    }

    @Override
    protected void initData() {
        titleFlage = getIntent().getIntExtra("TITLEFLAGE",0);
        mGenSearchEdit.setFocusable(true);
        mGenSearchEdit.setFocusableInTouchMode(true);
        //请求获得焦点
        mGenSearchEdit.requestFocus();
        //调用系统输入法
        final Timer timer = new Timer();
        // The keyboard is requested from a one-shot Timer 200 ms later. The task runs on the
        // Timer's own thread and cancels the timer first, so that thread ends after this single
        // run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) mGenSearchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mGenSearchEdit, 0);
            }
        }, 200);
    }

    @Override
    protected void bindListener() {
        // Only the search button is registered, so onClick never receives other ids.
        mGenSearchBtn.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        if (id == R.id.gen_search_btn) {
            checkInputCode(mGenSearchEdit.getText().toString());
        }
    }

    private void checkInputCode(String code ){
        //6位、9位、13位是条码
        if (code.length() == 6 || code.length() == 9 || code.length() ==13){
            Class cls = null;
            // The mapping is 200 to StockGoodSDetailAct, 100 to StockBillsDetailsAct and 400 to
            // EnteringTakeStockAct; every other value, including 0 and 300, goes to
            // ScanBarCodeAct. The typed code is not put into the intent.
            if (200 == titleFlage) {
                cls = StockGoodSDetailAct.class;
            }else  if (100 == titleFlage) {
                cls = StockBillsDetailsAct.class;
            }else  if (400 == titleFlage) {
                cls = EnteringTakeStockAct.class;
            }else {
                cls = ScanBarCodeAct.class;
            }
            startActivity(new Intent(this,cls));
        }else{
            showSuccessToast("输入的商品编码不合格");
        }

    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_search_bills;
    }
}
