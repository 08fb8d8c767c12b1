/*
 * Takes a goods barcode from typing, a keyboard action or a burst of inserted text, and opens
 * either the goods detail page or the tag printing screen for it. Every path ends in
 * scanQRCodeSuccess, which rejects an empty code and otherwise calls onGetMerchComplete. That
 * method clears the goods values left in Hawk by the previous item and stores the new code under
 * CurMangSiteMerchCode for the next screen to read. It then empties the field for the next code.
 * When the intent extra TagPrint equals "TagPrint", the target becomes TagPrintAct and the
 * favourites button is hidden.
 */
package com.renronix.whelper.ui.store.goods;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.ui.store.TagPrintAct;
import com.renronix.widgets.ClearEditText;

/**
 * 商品查询
 */
public class GoodsScanAct extends BaseScanCodeActivity implements TextView.OnEditorActionListener {

    private LinearLayout id_collect_btn; // 收藏记录
    private ClearEditText merchCodeCT;

    /**
     * Set while an insertion of several characters lands after existing text, and reset before the
     * watcher returns.
     */
    private boolean isCover = false;
    /**
     * Value of the "TagPrint" extra, or null when the screen is launched without it.
     */
    private String tag;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_scan_goods;
    }

    @Override
    protected void initViews() {
        super.initViews();
        id_collect_btn = $(R.id.id_collect_btn);
        merchCodeCT = $(R.id.ct_merch_code);
        merchCodeCT.requestFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("商品查询");
        tag = getIntent().getStringExtra("TagPrint");
        if ("TagPrint".equals(tag)) {
            id_collect_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // The anonymous listener set further down replaces this one, so that listener is the one
        // that takes effect.
        id_collect_btn.setOnClickListener(this);
        merchCodeCT.setOnEditorActionListener(this);

        //编辑框的监听
        merchCodeCT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an insertion of four or more characters at once, as from a scanner or a
                // paste, starts a lookup; typing one key at a time never does.
                if (count >= 4) {
                    if (start == 0) {
                        isCover = false;
                    } else {
                        isCover = true;
                    }
                    if (isCover) {
                        // Keeps only the inserted characters: with "12" in the field and "6901234"
                        // inserted at start 2, content is "6901234" and the old "12" is dropped.
                        String content = s.subSequence(start, start + count).toString();
                        // setText re-enters this watcher with start 0 and the new length as count,
                        // and that pass handles the code (and may clear the field).
                        merchCodeCT.setText(content);
                        merchCodeCT.setSelection(merchCodeCT.length());
                        isCover = false;
                        return;
                    }
                    // Reached only for an insertion at the start of the field, which includes the
                    // re-entry caused by setText above.
                    scanQRCodeSuccess(merchCodeCT.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // A lone "." that makes up the whole text is removed.
                if (s.length() == 1 && str.contains(".")) {
                    s.delete(0, 1);
                }
            }
        });

        id_collect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GoodsScanAct.this, GoodsCollectAct.class));
            }
        });
    }

    // 条码输入、扫描成功事件
    @Override
    protected void scanQRCodeSuccess(String result) {
        // This empty check also covers codes that arrive through the text watcher.
        if (StrUtil.isEmpty(result)) {
            notifyDialog("条码不能为空，请重新扫描或输入", "提示");
            return;
        }
        onGetMerchComplete(result);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restartScan();
    }

    // 条码输入完成事件
    public void onGetMerchComplete(String result) {
        cleanOldMerchData();
        Hawk.put("CurMangSiteMerchCode", result);
        // Stored as an empty string, so no goods ID from the previous item is left behind.
        Hawk.put("CurMangSiteMerchID", "");
        if ("TagPrint".equals(tag)) {
            startActivity(new Intent(GoodsScanAct.this, TagPrintAct.class));
        } else {
            startActivity(new Intent(GoodsScanAct.this, GoodsDetailsAct.class));
        }
        // Clearing the field re-enters the watcher with a count of 0, which does nothing, so the
        // field is ready for the next code.
        merchCodeCT.setText("");
    }

    // 清除存储的数据
    private void cleanOldMerchData() {
        Hawk.delete("CurMangSiteMerchID");
        Hawk.delete("CurMangSiteMerchBarCode");
        Hawk.delete("SKU");
        Hawk.delete("CurMangSiteMerchName");
        Hawk.delete("CurMangSiteMerch");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Search, Send and Next all submit the code.
        switch (actionId) {
        case EditorInfo.IME_ACTION_DONE:
        case EditorInfo.IME_ACTION_SEARCH:
        case EditorInfo.IME_ACTION_SEND:
        case EditorInfo.IME_ACTION_NEXT:
            return sendMyselfOnEditorActionOpTwo(v);
        default:
            // A hardware Enter arrives as IME_NULL with a key event; only its key-down submits, so
            // one press does not submit twice.
            if (actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return sendMyselfOnEditorActionOpTwo(v);
                }
            }
            break;
        }
        return false;
    }

    private boolean sendMyselfOnEditorActionOpTwo(TextView v) {
        if (StrUtil.isEmpty(merchCodeCT.getText().toString())) {
            notifyDialog("条码不能为空，请重新扫描或输入", "提示");
            // Returning false on an empty field leaves the action unconsumed.
            return false;
        } else {
            scanQRCodeSuccess(merchCodeCT.getText().toString());
            return true;
        }
    }
}
