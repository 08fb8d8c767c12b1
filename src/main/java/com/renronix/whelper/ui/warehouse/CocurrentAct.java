/*
 * A tabbed screen for direct-flow receiving with two tabs, "今日" (today) and "明日" (tomorrow). Each
 * tab holds a CocurrentFragment created with the date code "1" or "2", in the same order as the
 * titles. The header's left text comes from the stored "WARE_TITLE" value.
 */
package com.renronix.whelper.ui.warehouse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.widget.WareCommonHeader;

/**
 * 直流收货
 */
public class CocurrentAct extends BaseTabLayoutActivity {

    private WareCommonHeader mCommonHeader;

    public static void startCocurrentAct(Activity activity) {
        activity.startActivity(new Intent(activity, CocurrentAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_cocurrent;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCommonHeader = $(R.id.coc_title);
    }

    @Override
    protected void initData() {
        setTitleStr("直流收货");
        // The titles, and the fragments built below, are all assigned before super.initData() is
        // called. Their positions pair up: title 0 with the fragment for "1", and title 1 with the
        // fragment for "2".
        mTitles = new String[]{"今日", "明日"};
        mCommonHeader.setLeftText(Hawk.get("WARE_TITLE", ""));
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), new Fragment[]{CocurrentFragment.newInstance("1"),
                CocurrentFragment.newInstance("2")}, mTitles);
        super.initData();
    }
}
