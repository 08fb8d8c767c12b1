/*
 * Hosts a ViewPager of fragments that settles back on the middle page after each swipe. A swipe to
 * a side page reports its direction and index through ChangeViewCallback. Once scrolling stops,
 * the pager jumps back to the middle without animation. That jump selects the middle page again,
 * so the callback also fires for the middle page after each swipe. start builds the adapter
 * straight from the list, so setFragments must come first. With scrolling right turned off,
 * leftward drags are filtered out before the pager handles them.
 */
package com.renronix.whelper.widget.worktop.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 左右滑动切换的页面（如 前一天 / 当天 / 后一天）：滑到两侧的页后回调页码，滑动停下后回到中间页；
 * setCanScrollRight(false) 时不能滑向后面的页。
 */
public class BannerLayout extends FrameLayout {
    private final BannerPager mPager;
    private List<Fragment> mFragments;
    private ChangeViewCallback mCallback;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new BannerPager(context);
        // FragmentPagerAdapter adds its fragments into the pager by view id, so a pager created in
        // code needs one.
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mCallback != null) {
                    // With three fragments the centre is 1: page 0 gives (true, false), page 2
                    // gives (false, true) and page 1 gives (false, false).
                    mCallback.changeView(position < getCenter(), position > getCenter());
                    mCallback.getCurrentPageIndex(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Waiting for idle lets the swipe animation finish before the instant jump back to
                // the centre.
                if (state == ViewPager.SCROLL_STATE_IDLE && mPager.getCurrentItem() != getCenter()) {
                    mPager.setCurrentItem(getCenter(), false);
                }
            }
        });
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }

    public void start(FragmentManager fm) {
        mPager.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // A limit as large as the list keeps every page attached, so the side pages are not
        // rebuilt after each jump back.
        mPager.setOffscreenPageLimit(mFragments.size());
        mPager.setCurrentItem(getCenter(), false);
    }

    public void setCanScrollRight(boolean canScrollRight) {
        mPager.canScrollRight = canScrollRight;
    }

    public void setChangeViewCallback(ChangeViewCallback callback) {
        mCallback = callback;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        mPager.setCurrentItem(item, smoothScroll);
    }

    public int getCenter() {
        // Half the size, rounded down: 3 or 4 fragments give 1 or 2, and the result is 0 before
        // setFragments.
        return mFragments == null ? 0 : mFragments.size() / 2;
    }

    public interface ChangeViewCallback {
        void changeView(boolean isLeft, boolean isRight);

        void getCurrentPageIndex(int index);
    }

    private static class BannerPager extends ViewPager {
        boolean canScrollRight = true;
        private float mDownX;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Interception and touch handling both ask blocked, so a blocked move neither starts
            // nor continues a drag.
            return !blocked(ev) && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return !blocked(ev) && super.onTouchEvent(ev);
        }

        // 不能向后滑时，拦下向左拖动（去往后面的页）的手势
        private boolean blocked(MotionEvent ev) {
            // Each down event records its start X, so every new gesture is judged from its own
            // start.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) mDownX = ev.getX();
            // When scrolling right is off, a down at x=300 followed by a move to 280 is blocked,
            // while a move to 320 passes.
            return !canScrollRight && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getX() < mDownX;
        }
    }
}
