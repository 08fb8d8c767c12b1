/*
 * A search screen for receipt order numbers that hands the typed text to ReceivingListAct. The
 * input field takes focus as soon as the screen sets up, and a one-shot timer raises the keyboard
 * 200 ms later. The button beside the field is both cancel and search. Its label follows whether
 * the field is empty, and a tap reads that label to decide whether to close the screen or run the
 * search.
 */
package com.renronix.whelper.ui.store.receipt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.widgets.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索收货单
 */
public class SearchOrderNoAct extends BaseActivity {

    private ClearEditText mGenSearchEdit;
    private TextView mGenSearchBtn;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_search_orderno;
    }

    @Override
    protected void initViews() {
        mGenSearchEdit = $(R.id.gen_search_edit);
        mGenSearchBtn = $(R.id.gen_search_btn);
    }

    @Override
    protected void initData() {
        // Makes the field focusable and focuses it, so the keyboard opened below has a target.
        mGenSearchEdit.setFocusable(true);
        mGenSearchEdit.setFocusableInTouchMode(true);
        mGenSearchEdit.requestFocus();
        // The keyboard request is deferred by 200 ms so it runs after the field has taken focus.
        // The timer cancels itself after its single run, which ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mGenSearchEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mGenSearchEdit, 0);
                timer.cancel();
            }
        }, 200);
    }

    @Override
    protected void bindListener() {
        mGenSearchBtn.setOnClickListener(this);
        mGenSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same search as the button. Returning true
                // consumes that action, and any other action is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        mGenSearchEdit.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text sets the label to "取消" (cancel), and any text sets it to "搜索"
                // (search). onClick relies on this label.
                mGenSearchBtn.setText(StrUtil.isEmpty(s) ? "取消" : "搜索");
            }
        });
    }

    private void doSearch() {
        // Sends the field's current text as typed, with no trimming or empty check.
        ReceivingListAct.startReceivingListAct(this, mGenSearchEdit.getText().toString());
    }

    public static void startSearchOrderNo(Activity activity) {
        activity.startActivity(new Intent(activity, SearchOrderNoAct.class));
    }

    @Override
    protected void onClick(View view, int id) {
        super.onClick(view, id);
        // The label decides the action. With an empty field the label is "取消" and a tap closes the
        // screen. After typing, for example "A12", the label is "搜索" and a tap searches for "A12".
        if (TextUtils.equals("取消", mGenSearchBtn.getText())) {
            finish();
        } else {
            doSearch();
        }
    }
}
