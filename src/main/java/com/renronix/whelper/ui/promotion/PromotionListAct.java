/*
 * Lists leader-assigned tasks in two tabs, pending and finished, each a LeadersAssignedFragment2,
 * with push-date and finish-date filters. It opens on the tab passed as "postion". Picking or
 * clearing a date makes every tab reload. getPushDate and getFinshDate return the current filters
 * as text.
 */
package com.renronix.whelper.ui.promotion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.wm.wmcommon.widget.ContractDetailItem;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.whelper.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 领导交办列表
 */
public class PromotionListAct extends BaseTabLayoutActivity {

    private ContractDetailItem mAplPush;
    private ContractDetailItem mAplFinsh;
    /**
     * Clear buttons for each date filter, made visible once a date is picked.
     */
    private View mAplPushD;
    private View mAplFinshD;
    private List<Fragment> fragments;
    private TextView mFinsh;
    private TextView mPush;


    @Override
    protected void initViews() {
        super.initViews();
        mAplPush = $(R.id.apl_push);
        mAplFinsh = $(R.id.apl_finsh);
        mAplPushD = $(R.id.apl_push_d);
        mAplFinshD = $(R.id.apl_finsh_d);
    }

    @Override
    protected void initData() {
        setTitleStr("领导交办列表");
        fragments = new ArrayList<>();
        fragments.add(LeadersAssignedFragment2.newInstance(0));
        fragments.add(LeadersAssignedFragment2.newInstance(1));
        mTitles = new String[]{"待处理", "已完成"};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        super.initData();
        // Takes the third child of each ContractDetailItem's first child layout as its date text,
        // so this depends on that widget's view order.
        mFinsh = (TextView) ((LinearLayout) mAplFinsh.getChildAt(0)).getChildAt(2);
        mPush = (TextView) ((LinearLayout) mAplPush.getChildAt(0)).getChildAt(2);
        mFinsh.setHint("选择日期");
        mPush.setHint("选择日期");
        mViewPager.setCurrentItem(getIntent().getIntExtra("postion",0));
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mAplPush, mAplFinsh, mAplPushD, mAplFinshD);

    }



    public void bindText(int position, int count) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            // Adds the count to the fixed title, so "待处理" with 3 becomes "待处理(3)". A missing tab
            // is skipped.
            tab.setText(String.format("%s(%s)", mTitles[position], count));
        }
    }

    @Override
    protected void onClick(View v, int position) {
        if (v == mAplPushD || v == mAplFinshD) {
            ((v == mAplFinshD) ? mFinsh : mPush).setText("");
            v.setVisibility(View.GONE);
            reload();
        } else {
            // Years start at 1990. The picked date makes that field's clear button visible before
            // the pages reload.
            new WheelDateDialog(this).setMinYear(1990).setFormart("yyyy-MM-dd").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String date) {
                    (v == mAplPush ? mAplPushD : mAplFinshD).setVisibility(View.VISIBLE);
                    ((ContractDetailItem) v).setRightText(date);
                    reload();
                }
            }).show();

        }
    }

    private void reload() {
        // Every page must be a LeadersAssignedFragment2 or this cast fails.
        for (Fragment fragment : fragments) {
            ((LeadersAssignedFragment2) fragment).reload();
        }
    }

    public String getPushDate() {
        return mPush.getText().toString();
    }

    public String getFinshDate() {
        return mFinsh.getText().toString();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_promotion_list;
    }
}
