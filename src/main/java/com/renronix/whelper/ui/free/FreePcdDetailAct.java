/*
 * Shows a PCD document's detail page in the inherited web view, plus an approve/reject bar when
 * the entry is a pending approval item. Either button opens FeedbackAct to collect an opinion and
 * submit the audit. On an OK result the bar is hidden, the page is reloaded and a broadcast is
 * sent so list screens refresh.
 */
package com.renronix.whelper.ui.free;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.ui.common.CommonWebViewAct;
import com.renronix.whelper.ui.common.FeedbackAct;

import java.util.Collections;
import java.util.Map;

/**
 * PCD单据详情
 */
public class FreePcdDetailAct extends CommonWebViewAct {

    private String invoiceNo;//单号
    private int todoItem;//是否审批项
    private View bottomView;
    private TextView mViewReject, mViewApproved;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_free_pcd_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mViewReject = $(R.id.view_reject);
        mViewApproved = $(R.id.view_approved);
        bottomView = $(R.id.view_app_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("PCD单据详情");
        // A missing extra leaves invoiceNo null, which string concatenation turns into the text
        // "null" in the page address.
        invoiceNo = getIntent().getStringExtra("invoiceNo");
        todoItem = getIntent().getIntExtra("todoItem", 0);
        if (bottomView != null) {
            bottomView.setVisibility(todoItem == 1 ? View.VISIBLE : View.GONE);
        }
        if (AppUtil.alwaysTrue()) {
            mWebView.loadUrl("http://pcd.example/html/#full/pcdPages/invoicesDetailMobile:invoiceNo=" + invoiceNo);
        } else {
            mWebView.loadUrl("http://qa-cxindex.example/#full/pcdPages/invoicesDetailMobile:invoiceNo=" + invoiceNo);
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mViewReject, mViewApproved);
    }

    @Override
    protected void onClick(View v, int resId) {
        super.onClick(v, resId);
        Map<String, Object> params = new ArrayMap<>();
        // The reject button sends isAgree 2; any other click that reaches here, such as approve,
        // sends 1.
        int appr = (resId == R.id.view_reject ? 2 : 1);
        params.put("isAgree", appr);
        params.put("userName", Hawk.get("LOGIN_USER_NAME", ""));
        // The document number is wrapped in a one-element set because bizNos is sent as a
        // collection.
        params.put("bizNos", Collections.singleton(invoiceNo));
        FeedbackAct.startFeedbackAct(this,
                "审批意见", "https://wmapp.example/wmapp-server/fee/pcd/audit", "opinion", appr, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The item is no longer treated as pending, and hiding the bar stops the same document
            // from being submitted a second time.
            todoItem = 0;
            // FreeIndexAct listens for this action and reloads its counts.
            sendBroadcast(new Intent("https://wmapp.example/wmapp-server/fee/pcd/list"));
            if (bottomView != null) {
                bottomView.setVisibility(View.GONE);
                mWebView.reload();
            }
        }
    }
}
