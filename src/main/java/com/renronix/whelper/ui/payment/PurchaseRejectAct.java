/*
 * Collects a rejection reason or an optional approval comment for one payment form and submits it.
 * The caller passes the clicked view's id as "id": R.id.api_reject, or no id at all, selects
 * reject mode, and any other id selects approve mode. LengthLimitFilter caps the text at 200
 * characters and updates the counter. The submit button is enabled while text is present, and
 * always in approve mode. A successful request returns RESULT_OK to the caller's request code 1
 * and closes the screen.
 */
package com.renronix.whelper.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.widgets.ClearEditText;

import java.util.Map;

/**
 * 采购预付款单 驳回理由 / 审批通过
 */
public class PurchaseRejectAct extends BaseActivity {

    private ClearEditText mTejectContent;
    private TextView mTejectContentHit;
    private View mTejectSubmitBtn;
    /**
     * True in reject mode; decides the title, hint, button state, endpoint and whether empty text
     * may be sent.
     */
    private boolean isReject;

    /**
     * resId is a view id compared against R.id.api_reject, not a string resource; the caller
     * receives the result under request code 1.
     */
    public static void startPurchaseRejectAct(Activity activity, String id, int resId) {
        activity.startActivityForResult(new Intent(activity,
                PurchaseRejectAct.class).putExtra("paymentId", id)
                .putExtra("id", resId), 1);
    }

    @Override
    protected void initViews() {
        mTejectContent = $(R.id.teject_content);
        mTejectContentHit = $(R.id.teject_content_hit);
        mTejectSubmitBtn = $(R.id.teject_submit_btn);
    }

    @Override
    protected void initData() {
        InputFilter[] filterArray = {new LengthLimitFilter(200)};
        mTejectContent.setFilters(filterArray);
        // A missing "id" extra defaults to R.id.api_reject, so reject mode is the fallback.
        isReject = getIntent().getIntExtra("id", R.id.api_reject) == R.id.api_reject;
        setTitleStr(isReject ? "驳回理由" : "审批通过");
        if (!isReject) {
            // The comment is optional when approving, so the button is usable before anything is
            // typed.
            mTejectSubmitBtn.setEnabled(true);
            mTejectContent.setHint("请输入审批意见,非必填");
        }
    }

    @Override
    protected void bindListener() {
        mTejectContent.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // In approve mode this is always true, so clearing the text never disables the
                // button.
                mTejectSubmitBtn.setEnabled(s.length() > 0 || !isReject);
            }
        });
        bindClickListener(mTejectSubmitBtn);
    }

    @Override
    public void onClick(View v) {
        // Checked again on click so a reject with empty text is never sent, whatever state the
        // button is in.
        if (isReject && StrUtil.isEmpty(mTejectContent.getText())) {
            showFailToast("请输入驳回理由！");
            return;
        }
        httpRejectedContract();
    }

    private void httpRejectedContract() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("paymentId", getIntent().getStringExtra("paymentId"));
        // In approve mode an empty string is sent when no comment was typed.
        map.put("reason", mTejectContent.getText().toString());
        HttpUtil.http(isReject ? "https://app.example/app-server/cxAccount/rejectedPurchaseAdvancePayment"
                : "https://app.example/app-server/cxAccount/approvePurchaseAdvancePayment", map, new HttpCallBack<Void>(this) {
            @Override
            protected void onSuccessWithNull(Void obj) {
                onRejectSucceeded(obj);
            }

            protected void onRejectSucceeded(Void data) {
                // RESULT_OK lets the caller know the form changed state.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private class LengthLimitFilter implements InputFilter {
        /**
         * Upper bound on total characters; the counter text and toast also use 200.
         */
        int maxLength;

        private LengthLimitFilter(int max) {
            maxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The counter shows current length minus replaced text plus incoming text, e.g. 10
            // chars plus 1 typed shows 11.
            int len = dest.length() - (dend - dstart) + (end - start);
            // Forces the counter to 0 when a one-character field receives empty input, even if no
            // range is being replaced.
            if (dest.length() == 1 && source.length() == 0) {
                len = 0;
            }
            // When the input would exceed the limit, the counter shows the length without it: 195
            // chars plus a 10-char paste gives len 205, so 195 is shown.
            mTejectContentHit.setText(StrUtil.strDefFormat("%d/200", len > maxLength ? dest.length() - (dend - dstart) : len));
            if (len > maxLength) {
                showFailToast("只能输入200个字");
                // Returning an empty string drops the whole insertion instead of trimming it to
                // fit.
                source = "";
            }
            return source;
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_reject;
    }
}
