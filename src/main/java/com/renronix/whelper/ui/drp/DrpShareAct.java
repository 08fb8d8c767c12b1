/*
 * Shows a task's sharing content in two tabs, share pictures and product details, both built from
 * the TaskVO passed in the "taskVO" intent extra. initData reads the task, shows its reward text
 * and greys the label when the task status is not 2. Then it builds the fragment adapter before
 * calling the base initData.
 */
package com.renronix.whelper.ui.drp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务分享商品图文内容
 */

public class DrpShareAct extends BaseTabLayoutActivity {

    private TextView tvStatus;
    private TaskVO mTaskVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar padding is checked and applied before super.onCreate runs.
        if (StatusBarHelper.needsPadding(this)) {
            StatusBarHelper.applyPadding(findViewById(android.R.id.content));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_drp_share;
    }

    @Override
    protected void initViews() {
        super.initViews();
        $(R.id.back).setOnClickListener(view -> finish());
        tvStatus = $(R.id.tv_status);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
    }

    @Override
    protected void onClick(View view, int id) {
        super.onClick(view, id);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mTaskVO = (TaskVO) intent.getSerializableExtra("taskVO");
        }
        tvStatus.setText("任务奖金 " + mTaskVO.getRewardDesc());

        // Any status other than 2 turns the label grey on a light background, while status 2 keeps
        // the layout's colours.
        if (mTaskVO.getStatus() != 2) {
            tvStatus.setTextColor(Color.GRAY);
            tvStatus.setBackgroundColor(Color.parseColor("#fff8f8f8"));
        }

        List<Fragment> fragments = new ArrayList<>();
        // Both tabs get the same TaskVO instance, and the titles follow the same order as the
        // fragments.
        fragments.add(SharePicFrag.newInstance(mTaskVO));
        fragments.add(DetailFrag.newInstance(mTaskVO));
        mTitles = new String[]{"分享图文", "商品详情"};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTaskVO = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tab padding of 40 on each side is applied through post, so it runs after onStart
        // returns.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                ImageUtil2.setTabPadding(mTabLayout, 40, 40);
            }
        });
    }
}
