/*
 * Collects empty-shelf goods: each scanned or typed goods code is sent with FID "Add", and the
 * server's reply message is shown as a toast. A code can arrive in three ways: the base class's
 * scan callback scanQRCodeSuccess, an editor action on the input field, or a TextWatcher that
 * treats four or more characters inserted at once as a scanner burst. Each path goes through
 * scanQRCodeSuccess, which rejects empty codes, then through scanMerchCode, which queues the
 * request and clears the field. The collect button opens EmptyGoodsListAct.
 */
package com.renronix.whelper.ui.store.empty;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.goods.SiteMangCommBean;
import com.renronix.whelper.service.wcf.WcfClient;
import com.renronix.widgets.ClearEditText;

/**
 * 空货架采集
 */
public class EmptyGoodsScanAct extends BaseScanCodeActivity implements Handler.Callback, TextView.OnEditorActionListener {
    private static final String TAG = "EmptyGoodsScanAct";
    private LinearLayout id_collect_btn;
    private ClearEditText merchCodeCT;
    private Handler mHandler;
    /**
     * Set only inside onTextChanged; it is true when a burst was inserted after text already in
     * the field.
     */
    private boolean isCover = false;//是否覆盖输入框原有内容

    @Override
    protected int loadLayoutId() {
        return R.layout.act_scan_goods;
    }

    @Override
    protected void initViews() {
        super.initViews();
        id_collect_btn = (LinearLayout) $(R.id.id_collect_btn);
        merchCodeCT = (ClearEditText) $(R.id.ct_merch_code);
        // Keeps the focus here, so that keyboard-style scanner input lands in the field.
        merchCodeCT.requestFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("采集空货架");
        mHandler = new Handler(this);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        id_collect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmptyGoodsScanAct.this, EmptyGoodsListAct.class);
                startActivity(intent);
            }
        });
        merchCodeCT.setOnEditorActionListener(this);
        merchCodeCT.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, with "12" in the field and a scanner inserting "6901234" at start 2
                // with count 7, the field becomes "6901234"; that setText pass has start 0, count
                // 7 and submits the code. Typing one key at a time gives count 1 and never
                // triggers this.
                if (count >= 4) {//一次新增4个及以上字符时按扫码处理
                    if (start == 0) {//重置
                        isCover = false;
                    } else {
                        isCover = true;//覆盖
                    }
                    if (isCover) {//覆盖输入框中的内容
                        String newStr = s.subSequence(start, start + count).toString();
                        // setText re-enters this watcher, and that pass submits the code and clears
                        // the field.
                        merchCodeCT.setText(newStr);
                        merchCodeCT.setSelection(merchCodeCT.length());
                        isCover = false;
                        return;
                    }
                    // The code is submitted only when the burst begins at position 0; clearing the
                    // field afterwards re-enters this watcher with count 0, which is ignored.
                    scanQRCodeSuccess(merchCodeCT.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                // A lone "." as the whole content is deleted; a dot inside longer text stays.
                if (inputText.length() == 1) {
                    if (inputText.contains(".")) {
                        s.delete(0, 1);
                    }
                }
            }
        });
    }

    @Override
    protected void scanQRCodeSuccess(String merchCode) {
        if (StrUtil.isEmpty(merchCode)) {
            notifyDialog("条码不能为空，请重新扫描或输入", "提示");
        } else {
            scanMerchCode(merchCode);
        }
    }

    public void scanMerchCode(String merchCode) {
        doRequest(merchCode);
        // The field is cleared as soon as the request is queued, before any reply arrives.
        merchCodeCT.setText("");
    }

    /**
     * 采集商品
     */
    private void doRequest(final String merchCode) {
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                String[] keys = {"MerchCode", "RID", "FID"};
                String[] value = new String[]{merchCode, "1402", "Add"};
                try {
                    SiteMangCommBean data = WcfClient.callWcfService(Hawk.get("CurMangSiteIP", ""),
                            Hawk.get("CurMangSiteNo", ""), Hawk.get("CurMangSiteUserCode", ""), "10050",
                            WcfClient.buildJsonObject(value, keys));
                    // Only the result message is posted, not the flag, so the same toast is shown
                    // for any reply.
                    Message message = mHandler.obtainMessage(1, data.getResultMesg());
                    mHandler.sendMessage(message);
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }

            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Runs after each reply, so the next scan can start only once the server has
                // answered.
                restartScan();
                showSuccessToast((String) msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    public static void startEmptyGoodsScanAct(Activity activity){
        Intent intent = new Intent(activity, EmptyGoodsScanAct.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Accepts Done, Search, Send or Next, or an unspecified action that comes from an Enter
        // key-down event.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT
                || ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                && (event.getAction() == KeyEvent.ACTION_DOWN))) {
            if (StrUtil.isEmpty(merchCodeCT.getText().toString())) {
                notifyDialog("条码不能为空，请重新扫描或输入", "提示");
            } else {
                scanQRCodeSuccess(merchCodeCT.getText().toString());
                // Returns true only when a code was submitted; for empty input, the dialog is
                // shown and the method falls through to false.
                return true;
            }
        }
        return false;
    }
}
