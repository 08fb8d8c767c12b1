/*
 * Collects a rejection reason of up to 200 characters and submits it after a confirmation dialog.
 * NameLengthFilter enforces the limit and keeps the counter label current, and the text listener
 * enables submit only while text is present. httpRejectedContract builds parameters either from
 * ContractUtils.contractParam() or from the stored Hawk map, chooses the endpoint, and leaves the
 * response to ConHttpCallBack. A CLOSE_MessageAct broadcast finishes the screen.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.wm.wmcommon.util.ConHttpCallBack;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.widgets.ClearEditText;

import java.util.Map;

/**
 * 合同 - 驳回理由
 */
public class ContractRejectAct extends BaseActivity {

    private ClearEditText mTejectContent;
    private TextView mTejectContentHit;
    private View mTejectSubmitBtn;

    public static void startContractRejectAct(Activity activity) {
        activity.startActivity(new Intent(activity, ContractRejectAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_reject;
    }

    @Override
    protected void initViews() {
        mTejectContent = $(R.id.teject_content);
        mTejectContentHit = $(R.id.teject_content_hit);
        mTejectSubmitBtn = $(R.id.teject_submit_btn);
    }

    @Override
    protected void initData() {
        setTitleStr("驳回理由");
        // The 200 limit is also written into the counter format and the toast text.
        InputFilter[] contentFilters = {new NameLengthFilter(200)};
        mTejectContent.setFilters(contentFilters);
    }

    @Override
    protected void bindListener() {
        mTejectContent.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Submit stays enabled only while the content is non-empty.
                mTejectSubmitBtn.setEnabled(s.length() > 0);
            }
        });
        bindClickListener(mTejectSubmitBtn);
    }

    @Override
    protected void registerMessageReceiver(IntentFilter mFilter) {
        mFilter.addAction(ContractMessageAct.CLOSE_MessageAct);
        super.registerMessageReceiver(mFilter);
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        if (TextUtils.equals(ContractMessageAct.CLOSE_MessageAct, intent.getAction())) {
            finish();
            return;
        }
        super.disposeReceiver(intent);
    }

    @Override
    public void onClick(View v) {
        new WuAlertDialog(this).setMsg("确认驳回本合同？").setNegativeButton(R.color.widgets_gray).setPositiveButton("确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        httpRejectedContract();
                    }
                }).builder().show();
    }

    private void httpRejectedContract() {
        Map<String, Object> param = ContractUtils.contractParam();
        // Without contractStatus, the parameters come from the stored CONTRACT_param map (an empty
        // map if absent), plus the stored modify date, defaulting to an empty string.
        if (!param.containsKey("contractStatus")) {
            param = Hawk.get("CONTRACT_param", new ArrayMap<String, Object>());
            param.put("modifyDate", Hawk.get("CONTRACT_MODIFY_DATE", ""));
        }
        param.put("reason", mTejectContent.getText().toString());
        // The fallback branch always adds modifyDate, so it goes to VC_REJECTED_CONTRACT; the
        // contractParam path uses VC_YEAER_REJECTED_CON unless that map already holds modifyDate.
        String url = param.containsKey("modifyDate") ? URL.VC_REJECTED_CONTRACT : URL.VC_YEAER_REJECTED_CON;
        HttpUtil.http(url, param, new ConHttpCallBack(this));
    }


    private class NameLengthFilter implements InputFilter {

        int MAX_EN;

        private NameLengthFilter(int maxLength) {
            MAX_EN = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //得到原先以及删除文本和添加文本后的文本长度
            int destLen = dest.length() - (dend - dstart);
            // Example: with dest "abc", replacing one character (dend - dstart = 1) with "xy"
            // gives destLen 2, sourceLen 2 and totalCou 4.
            int sourceLen = source.length();
            int totalCou = destLen + sourceLen;
            // Deleting from a one-character field forces the counter to 0.
            if (dest.length() == 1 && source.length() == 0) {//删除到null
                totalCou = 0;
            }
            // When the edit is rejected the counter shows the kept length. Example: with 199
            // characters, pasting 5 gives 204, so the label reads 199/200.
            mTejectContentHit.setText(String.format("%d/200", totalCou > MAX_EN ? destLen : totalCou));
            if (totalCou > MAX_EN) {
                showFailToast("只能输入200个字");
                // Returning an empty string drops the whole insertion rather than truncating it to
                // fit.
                return "";
            }
            return source;
        }
    }
}
