/*
 * Opens a tab screen with three TaskFra pages titled pending, processed and completed, each
 * showing a zero count. initData builds the pages and titles and stores them in mTitles and
 * mFragmentAdapter before calling super.initData(), so the base class already has them.
 * bindListener makes this activity the click listener of the more button.
 */
package com.renronix.whelper.ui.promotion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.whelper.R;

import java.util.ArrayList;
import java.util.List;

public class TaskAct extends BaseTabLayoutActivity {

    public static void startTaskAct(Activity context) {
        context.startActivity(new Intent(context, TaskAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_task;
    }

    @Override
    protected void initData() {
        setTitleStr("任务列表");
        setMoreBg(R.drawable.f_rili);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TaskFra());
        fragments.add(new TaskFra());
        fragments.add(new TaskFra());
        mTitles = new CharSequence[]{"待处理(0)", "已处理(0)", "已完成(0)"};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        super.initData();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mMore.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int resId) {

    }
}
