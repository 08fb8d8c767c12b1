/*
 * Screen base for the general query flow, built on a shared broadcast and on values kept in Hawk.
 * It adds GENERAL_MESSAGE to its receiver filter, sends that broadcast when the toolbar's more
 * button is tapped, and closes itself when one arrives, unless the IS_GOODS flag is set.
 * Subclasses read the stored scan message through getParam.
 */
package com.renronix.whelper.ui.general;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;
import com.renronix.whelper.widget.GeneralView;

public abstract class GeneralBaseAct extends BaseActivity {

    public static final String GENERAL_MESSAGE = "GENERAL_MESSAGE";
    protected GeneralView mCgenTitle, mGenBottom;

    @Override
    protected void registerMessageReceiver(IntentFilter intentFilter) {
        // The action is added before the base call, so it is already in the filter that the base
        // is given.
        intentFilter.addAction(GENERAL_MESSAGE);
        super.registerMessageReceiver(intentFilter);
    }

    @Override
    protected void initViews() {
        mCgenTitle = $(R.id.cgen_title);
        mGenBottom = $(R.id.gen_bottom);
    }

    @Override
    protected void initData() {
        setTitleStr("商品属性");
        setMoreBg(R.drawable.saoma);
    }

    @Override
    public void onClick(View v) {
        // Subclass screens pick this broadcast up in disposeReceiver.
        if (v.getId() == R.id.toolbar_more) sendBroadcast(new Intent(GENERAL_MESSAGE));
        super.onClick(v);
    }

    @Override
    protected void bindListener() {
        bindClickListener(mMore);
    }

    @Override
    protected void disposeReceiver(Intent bean) {
        // Closes only for a GENERAL_MESSAGE intent while goods mode is off. A GeneralHistoryAct
        // closes on any intent passed here, even a null one.
        if ((bean != null && TextUtils.equals(GENERAL_MESSAGE, bean.getAction()) && !Hawk.get(GeneralScanAct.IS_GOODS, false))
                || this instanceof GeneralHistoryAct) finish();
        super.disposeReceiver(bean);
    }

    /**
     * 获取扫码信息
     */
    protected String getParam() {
        // Yields an empty string when nothing is stored under GENERAL_MESSAGE.
        return Hawk.get(GENERAL_MESSAGE, "");
    }

    @Override
    protected void onDestroy() {
        mCgenTitle = null;
        mGenBottom = null;
        super.onDestroy();
    }
}
