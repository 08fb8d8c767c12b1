/*
 * Dialog that shows two optional explanation messages, each under its own hint label. bindData
 * stores the strings, and it must be called before the dialog builds its views because initData
 * reads them there. An empty message hides both its hint and its text view.
 */
package com.wm.wmcommon.ui.contract;

import android.view.View;
import android.widget.TextView;

import com.wm.wmcommon.R;
import com.renronix.lib.base.BaseDialog;
import com.renronix.lib.util.StrUtil;

public class ContractDialog extends BaseDialog {

    private TextView mCaiHit, mCaiMessage, mGongHit, mGongMessage;
    private String mCaiMessageStr, mGongMessageStr;

    @Override
    protected int loadLayoutId() {
        return R.layout.view_contract_dialog;
    }

    @Override
    protected void initViews() {
        mCaiHit = $(R.id.explain_cai_hit);
        mCaiMessage = $(R.id.explain_cai_message);
        mGongHit = $(R.id.explain_gong_hit);
        mGongMessage = $(R.id.explain_gong_message);
    }

    @Override
    protected void initData() {
        setTitleStr("合同说明");
        if (StrUtil.isEmpty(mCaiMessageStr)) {
            mCaiHit.setVisibility(View.GONE);
            mCaiMessage.setVisibility(View.GONE);
        } else {
            mCaiMessage.setText(mCaiMessageStr);
        }
        if (StrUtil.isEmpty(mGongMessageStr)) {
            mGongHit.setVisibility(View.GONE);
            mGongMessage.setVisibility(View.GONE);
        } else {
            mGongMessage.setText(mGongMessageStr);
        }
    }

    /**
     * Returns this so the caller can chain show, as ContractDetailAct does; null or empty values
     * hide that section.
     */
    public ContractDialog bindData(final String caiMsg, final String gongMsg) {
        mCaiMessageStr = caiMsg;
        mGongMessageStr = gongMsg;
        return this;
    }
}
