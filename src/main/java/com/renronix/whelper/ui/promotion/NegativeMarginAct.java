/*
 * Tabbed screen of negative-margin recovery tasks with three NegativeMarginFra pages: pending,
 * processed and completed, each titled with a count of zero. initData fills the fragment list and
 * the titles before calling super.initData(), which builds the tabs from mFragmentAdapter.
 */
package com.renronix.whelper.ui.promotion;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 负毛利追收任务列表页
 */
public class NegativeMarginAct extends BaseTabLayoutActivity {

    /**
     * 打开负毛利AC
     */
    public static void startNegativeMarginAct(Context context) {
        // Only a Context is needed, so the screen can be opened from any activity or context.
        context.startActivity(new Intent(context, NegativeMarginAct.class));
    }

    @Override
    protected void initData() {
        setTitleStr("负毛利追收任务");
        List<Fragment> fraList = new ArrayList<>();
        fraList.add(new NegativeMarginFra());
        fraList.add(new NegativeMarginFra());
        fraList.add(new NegativeMarginFra());
        mTitles = new CharSequence[]{"待处理(0)", "已处理(0)", "已完成(0)",};
        // Fragments and titles are matched by index, so both lists must keep the same length and
        // order.
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fraList, mTitles);
        super.initData();
    }
}
