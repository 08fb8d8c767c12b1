/*
 * Hosts a TabLayout tied to a ViewPager whose pages come from mFragmentAdapter.
 */
package com.wm.wmcommon.base;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wm.wmcommon.R;
import com.renronix.lib.adapter.LBaseFragmentAdapter;

public class BaseTabLayoutActivity extends BaseActivity {
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    protected CharSequence[] mTitles;

    @Override
    protected int loadLayoutId() {
        return R.layout.common_tablayout;
    }

    @Override
    protected void initViews() {
        mTabLayout = $(R.id.common_tab_layout);
        mViewPager = $(R.id.common_view_pager);
    }

    protected LBaseFragmentAdapter mFragmentAdapter;

    @Override
    protected void initData() {
        // mFragmentAdapter is never assigned in this class, so a subclass must set it before
        // initData; setupWithViewPager then builds the tabs from that adapter's pages.
        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        // All references are dropped before the base class destroys the activity.
        mTabLayout = null;
        mViewPager = null;
        mTitles = null;
        mFragmentAdapter = null;
        super.onDestroy();
    }
}
