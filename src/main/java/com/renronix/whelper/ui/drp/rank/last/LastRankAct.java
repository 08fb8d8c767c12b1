/*
 * Hosts three history-ranking tabs in a ViewPager linked to the base class's TabLayout: by day, by
 * month and by activity. initData reads the TaskVO and UserAddrBean extras and falls back to empty
 * objects. Only the activity tab receives these extras. The pager is built before super.initData
 * runs, and tab padding is applied in onStart after layout.
 */
package com.renronix.whelper.ui.drp.rank.last;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.drp.ImageUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史明细排名
 *
 */
public class LastRankAct extends BaseTabLayoutActivity {

    private UserAddrBean mUserAddrBean;

    private TaskVO mTaskVo;

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_last_rank;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The back icon simply closes this screen.
        $(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        // Missing extras are replaced by empty objects, so TaskRankFrag is never given null.
        mTaskVo = (TaskVO) intent.getSerializableExtra("taskVO");
        if (mTaskVo == null) {
            mTaskVo = new TaskVO();
        }
        mUserAddrBean = (UserAddrBean) intent.getSerializableExtra("userAddr");
        if (mUserAddrBean == null) {
            mUserAddrBean = new UserAddrBean();
        }
        // Fragments, titles and adapter must exist before the base initData runs.
        initViewPager();
        super.initData();
    }

    private void initViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(DayRankFrag.newInstance());
        fragments.add(MonthRankFrag.newInstance());
        fragments.add(TaskRankFrag.newInstance(mTaskVo, mUserAddrBean));

        // Titles are matched to fragments by index, so this order must match the fragments list:
        // day, month, activity.
        mTitles = new String[]{"按日", "按月", "按活动"};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(),
                fragments, mTitles);
        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // 所有页面保留在内存中
        mViewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Builds a custom tab view for index i; mTitles must already be set by initViewPager, and i
     * must be 0 to 2.
     */
    public View getTabView(int i) {
        final View view = LayoutInflater.from(this).inflate(
                R.layout.item_drp_rank_tab, null);
        final TextView tv_custom_Tab = (TextView) $(view, R.id.title);
        tv_custom_Tab.setText(mTitles[i]);
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted so the padding of 30 on each side is applied after the TabLayout has laid out its
        // tabs.
        mTabLayout.post(() -> ImageUtil2.setTabPadding(mTabLayout, 30, 30));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // References are dropped once the activity is destroyed.
        mTaskVo = null;
        mUserAddrBean = null;
    }
}
