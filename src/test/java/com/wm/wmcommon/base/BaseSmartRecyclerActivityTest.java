package com.wm.wmcommon.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.wm.wmcommon.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paging of the SmartRefresh lists: a page shorter than the page size is the last one, on load-more too. */
@RunWith(RobolectricTestRunner.class)
public class BaseSmartRecyclerActivityTest {

    /** A list screen whose server has 25 items, 20 a page. */
    public static class Pages extends BaseSmartRecyclerActivity {
        final List<Integer> requested = new ArrayList<>();

        @Override
        public void initData() {
            setIsLoadMore(true);
            super.initData();
        }

        @Override
        protected void loadAdapterData() {
            int pageNo = (Integer) getPageMap().get("pageNo");
            requested.add(pageNo);
            addItems(Collections.nCopies(pageNo == 1 ? 20 : 5, "row"));
            stopRefresh(true);
        }

        @Override
        protected LBaseAdapter getLBaseAdapter() {
            return new LBaseAdapter<String>(R.layout.item_hint_popupwindow) {
                @Override
                public void onBindItem(BaseHolder holder, int position, String item) {
                }
            };
        }
    }

    @Test
    public void aShortPageEndsLoadMore() {
        Pages act = Robolectric.buildActivity(Pages.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        act.mRefreshAndLoadMoreListener.onLoadMore(act.mRefreshLayout);
        assertEquals("[1, 2]", act.requested.toString());
        assertEquals(25, act.mSimplicityAdapter.getDataSize());
        // the last page came: the next page number is not advanced past it
        assertEquals(2, act.mPageDelegate.getPageNo());
    }
}
