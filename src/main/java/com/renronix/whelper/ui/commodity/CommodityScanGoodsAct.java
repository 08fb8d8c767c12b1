/*
 * Takes a product barcode, either from the base class's camera scan callback or typed or pasted
 * into the input field, and checks its length. A valid code opens CommodityResultAct with the code
 * as the "merchCode" extra, then this screen finishes. Keyboard actions and bulk text insertions
 * both go through scanQRCodeSuccess, so empty input and length checks are handled in one place.
 * The text watcher also treats an insertion of four or more characters as a finished scan.
 */
package com.renronix.whelper.ui.commodity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.widgets.ClearEditText;

public class CommodityScanGoodsAct extends BaseScanCodeActivity implements TextView.OnEditorActionListener {

    private ClearEditText barCodeCt;
    /**
     * Set and reset inside each onTextChanged call only, so no value carries from one call to the
     * next.
     */
    private boolean isCover = false;

    @Override
    protected void initViews() {
        super.initViews();
        barCodeCt = $(R.id.ct_query_obd);
    }

    @Override
    protected void scanQRCodeSuccess(String result) {
        // Entry point for camera scans, the editor action and the text watcher alike; empty input
        // is rejected here before the length check.
        if (StrUtil.isEmpty(result)) {
            notifyDialog("条码不能为空，请重新扫描或输入", "提示");
            return;
        }
        doIsQualified(result);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("请扫描或输入商品码");
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        //扫码
        barCodeCt.setOnEditorActionListener(this);
        barCodeCt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four or more characters inserted in one change are treated as a scanner or paste
                // delivering a whole code; ordinary typing adds one character at a time and never
                // reaches this branch.
                if (count >= 4) {
                    // An insertion at position 0 is the whole field; anything later means new text
                    // was appended after an earlier code.
                    if (start == 0) {
                        isCover = false;
                    } else {
                        isCover = true;
                    }
                    if (isCover) {
                        // Keeps only the newly inserted run: with "1234" in the field and
                        // "6901234567890" inserted at start 4, the field becomes "6901234567890".
                        // The follow-up callback then has start 0 and count 13 and submits it.
                        String rs = s.subSequence(start, start + count).toString();
                        // setText 会再次触发本监听，由那次回调处理条码
                        barCodeCt.setText(rs);
                        barCodeCt.setSelection(barCodeCt.getText().length());
                        isCover = false;
                        return;
                    }
                    scanQRCodeSuccess(barCodeCt.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int len = s.toString().length();
                // A lone "." typed as the first character is removed at once.
                if (len == 1 && text.contains(".")) {
                    s.delete(0, 1);
                }
            }
        });
    }

    /**
     * 判断是否合格
     */
    public void doIsQualified(final String result) {
        // Accepted lengths are 6 and 8 through 14; 7, 5 or 15 characters all show the format
        // error.
        if (!(result.length() == 6 || result.length() == 8 ||
                result.length() == 9 || result.length() == 10 ||
                result.length() == 11 || result.length() == 12 ||
                result.length() == 13 || result.length() == 14)) {
            notifyDialog("商品条码格式不正确，请重新输入", "提示");
        } else {
            // Clearing the field fires onTextChanged with count 0, which submits nothing.
            barCodeCt.setText("");
            startActivity(new Intent(this, CommodityResultAct.class)
                    .putExtra("merchCode", result)
            );
            // Finishing removes the scan screen, so going back from the result screen skips it.
            finish();
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_commodity_scan;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, search, next and send actions, or a hardware Enter key press, submit the current
        // field text; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEND
                || (actionId == EditorInfo.IME_NULL
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            scanQRCodeSuccess(barCodeCt.getText().toString());
            return true;
        }
        return false;
    }
}
