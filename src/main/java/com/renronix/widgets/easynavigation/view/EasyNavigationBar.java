/*
 * Stacks a swipeable page area over a fixed-height row of tabs and keeps the two in step. The
 * fluent setters only store settings; build() turns them into tab views and a pager adapter, so it
 * must come after them. Tab taps move the pager, and the pager's page-change callback recolours
 * the tabs, so taps and swipes both end in selectTab. Hint dots and message counts are set by
 * index on the tab views that build() created.
 */
package com.renronix.widgets.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renronix.widgets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen frame: the pages (fragments) above, a bottom bar of tabs (icon and title) below.
 * Configured fluently and then build(); a tab can carry a red hint point or a message count.
 */
public class EasyNavigationBar extends LinearLayout {

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private boolean smoothScroll;
    private boolean canScroll;
    private OnTabClickListener onTabClickListener;

    private final NavViewPager mViewPager;
    private final LinearLayout mTabLayout;
    private final List<Tab> mTabs = new ArrayList<>();

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mViewPager = new NavViewPager(context);
        // The pager needs an id because FragmentPagerAdapter builds its fragment tags from the
        // container's id.
        mViewPager.setId(View.generateViewId());
        // A height of 0 with weight 1 lets the pager fill whatever the 50dp tab row leaves.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        mTabLayout.setBackgroundColor(0xFFFFFFFF);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
        // Swipes and setCurrentItem both arrive here, so the tab highlight follows whichever page
        // is shown.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Mode 0 (icon above title) is the one tab form this bar draws.
     */
    public EasyNavigationBar mode(int mode) {
        return this;
    }

    /**
     * The pages always end above the bar (padding on), as the app asks.
     */
    public EasyNavigationBar hasPadding(boolean hasPadding) {
        return this;
    }

    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    /**
     * The listener may return true to keep the current tab.
     */
    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public EasyNavigationBar build() {
        mTabLayout.removeAllViews();
        mTabs.clear();
        // The number of tabs comes from titleItems alone; icons are set only for the indexes the
        // icon arrays cover.
        for (int i = 0; i < titleItems.length; i++) {
            // A final copy of the index lets each tab's click handler keep its own position.
            final int position = i;
            Tab tab = new Tab(getContext());
            tab.title.setText(titleItems[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null && onTabClickListener.onTabClickEvent(v, position)) {
                        return;
                    }
                    mViewPager.setCurrentItem(position, smoothScroll);
                }
            });
            mTabs.add(tab);
            mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The bar's canScroll starts false, so swiping stays off unless canScroll(true) was called
        // before build().
        mViewPager.canScroll = canScroll;
        // Keeping every page alive off screen means switching tabs does not tear down fragment
        // views. Math.max keeps the limit at 1 for an empty list.
        mViewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches the resumed
        // state; the other pages stay started.
        mViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList == null ? 0 : fragmentList.size();
            }
        });
        // Page 0 is shown first, so tab 0 is highlighted to match.
        selectTab(0);
        return this;
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            boolean selected = i == position;
            // The selected tab takes the select icon and a blue title, the others the normal icon
            // and a gray title. An index past the end of an icon array keeps its current image.
            int[] icons = selected ? selectIconItems : normalIconItems;
            if (i < icons.length) tab.icon.setImageResource(icons[i]);
            tab.title.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.blue : R.color.widgets_gray));
        }
    }

    public void showNavigationBar(boolean show) {
        mTabLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setHintPoint(int position, boolean show) {
        // Out-of-range positions are ignored, which includes every call made before build().
        if (position < 0 || position >= mTabs.size()) return;
        mTabs.get(position).point.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the count on the tab ("99+" above 99); 0 or less hides it.
     */
    public void setMsgPointCount(int position, int count) {
        if (position < 0 || position >= mTabs.size()) return;
        TextView msg = mTabs.get(position).msg;
        // For example, 5 shows "5", 120 shows "99+", and 0 hides the badge while still writing "0"
        // into it.
        msg.setText(count > 99 ? "99+" : String.valueOf(count));
        msg.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void clearAllHintPoint() {
        for (Tab tab : mTabs) tab.point.setVisibility(GONE);
    }

    public void clearAllMsgPoint() {
        for (Tab tab : mTabs) tab.msg.setVisibility(GONE);
    }

    private int dp(float v) {
        // Converts dp to pixels with the screen density and truncates. 50dp at density 2.75 gives
        // 137.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public interface OnTabClickListener {
        boolean onTabClickEvent(View view, int position);
    }

    /**
     * One tab cell: icon and title sit centred in a column. A small dot and a count badge are
     * layered at the top centre, and their left margins push them right so they sit by the icon's
     * upper corner.
     */
    private class Tab extends FrameLayout {
        final ImageView icon;
        final TextView title;
        final View point;
        final TextView msg;

        Tab(Context context) {
            super(context);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(VERTICAL);
            box.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            box.addView(icon, new LayoutParams(dp(24), dp(24)));
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            box.addView(title);
            addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            point = new View(context);
            point.setBackgroundResource(R.drawable.circle_red);
            point.setVisibility(GONE);
            FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            plp.leftMargin = dp(14);
            plp.topMargin = dp(4);
            addView(point, plp);
            msg = new TextView(context);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            msg.setTextColor(0xFFFFFFFF);
            msg.setGravity(Gravity.CENTER);
            msg.setMinWidth(dp(16));
            msg.setBackgroundResource(R.drawable.circle_red);
            msg.setVisibility(GONE);
            FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            mlp.leftMargin = dp(20);
            mlp.topMargin = dp(2);
            addView(msg, mlp);
        }
    }

    /**
     * ViewPager whose swiping can be turned off (canScroll).
     */
    private static class NavViewPager extends ViewPager {
        boolean canScroll = true;

        NavViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When canScroll is false the pager neither intercepts nor consumes touches, so
            // children still get taps and swipes do nothing. setCurrentItem still changes pages.
            return canScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll && super.onTouchEvent(ev);
        }
    }
}
