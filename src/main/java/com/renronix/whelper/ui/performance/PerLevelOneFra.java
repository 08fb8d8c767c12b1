/*
 * Builds one tab per unit that the hosting activity returns from getUnitListS. Each page is a
 * PerLevelTwoFra holding that unit's department list, and each tab is titled with the unit name.
 * The host must be a PerformanceAct, because the activity is cast without a check.
 */
package com.renronix.whelper.ui.performance;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wm.wmcommon.base.BaseFragment;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.performance.UnitListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 层级统计一级页面
 */
public class PerLevelOneFra extends BaseFragment {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected LBaseFragmentAdapter pagerAdapter;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_perlevel_one;
    }

    @Override
    protected void initViews() {
        tabLayout = $(R.id.common_tab_layout);
        viewPager = $(R.id.common_view_pager);
    }

    @Override
    protected void initData() {
        // When the fragment is not attached there is no host to read units from, so no pages are
        // built.
        if (getActivity() == null) {
            return;
        }
        List<UnitListBean> listBeans = ((PerformanceAct) getActivity()).getUnitListS();
        if (listBeans != null) {
            // The titles array and the fragment list are filled at the same index, so the i-th tab
            // labels the i-th page.
            String[] titles = new String[listBeans.size()];
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < listBeans.size(); i++) {
                fragments.add(PerLevelTwoFra.newInstance(listBeans.get(i).getDeptList()));
                titles[i] = listBeans.get(i).getUnitName();
            }
            // Uses the child fragment manager, so the pages are nested under this fragment rather
            // than the activity.
            pagerAdapter = new LBaseFragmentAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the view references once the view is destroyed; initViews assigns them again when
        // a new view is created.
        tabLayout = null;
        viewPager = null;
        pagerAdapter = null;
        super.onDestroyView();
    }
}
