/*
 * Serves a fixed list of fragments to a FragmentStatePagerAdapter, with optional page titles.
 */
package com.renronix.lib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renronix.lib.util.ArrayUtil;

import java.util.Arrays;
import java.util.List;

/**
 * @className LBaseFragmentAdapter
 * @description Fragment-Adapter
 */
public class LBaseFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments; 				// 集合
    private CharSequence[] mTitles; 				// 标题

    public LBaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, CharSequence[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    public LBaseFragmentAdapter(FragmentManager fm, Fragment[] fragments, CharSequence... titles) {
        super(fm);
        // Arrays.asList gives a fixed-size list backed by the array.
        mFragments = Arrays.asList(fragments);
        mTitles = titles;
    }

    /**
     * No titles, so getPageTitle falls back to the superclass.
     */
    public LBaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        // A null or empty list gives 0 pages.
        return ArrayUtil.isEmpty(mFragments) ? 0 : mFragments.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are given, there must be one for each page position.
        return ArrayUtil.arrayEmpty(mTitles) ? super.getPageTitle(position) : mTitles[position];
    }
}
