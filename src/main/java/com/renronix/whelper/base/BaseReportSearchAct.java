/*
 * Base for landscape, full-screen report search screens that show DropDownBean lists ten items at
 * a time. initData supplies a vertical LinearLayoutManager for subclasses. initAdapterData fills
 * an adapter with the first page, and loadMore appends the next page once the last shown item is
 * reached.
 */
package com.renronix.whelper.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.WindowManager;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.entity.plan.DropDownBean;

import java.util.ArrayList;

/**
 * 报表查询 (基类)
 *
 */
public abstract class BaseReportSearchAct extends BaseActivity {

    protected LinearLayoutManager mLayoutManager;// RecyclerView布局管理器
    
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Ignores the argument and always locks the screen to landscape.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 初始化Adapter数据
     */
    protected void initAdapterData(int max, LBaseAdapter mBaseAdapter, ArrayList<DropDownBean> mList) {
        mBaseAdapter.clearDatas();
        // max only decides whether to cap at 10 and is not used as a count, so mList needs at
        // least 10 items when max is above 10.
        if (max > 10) {
            for (int i = 0; i < 10; i++) {
                mBaseAdapter.addItem(mList.get(i));
            }
        } else {
            mBaseAdapter.addItems(mList);
        }
    }
    
    /**
     * 加载更多
     */
    protected void loadMore(int pageNo, int mPersonCurPostion, int sum, ArrayList<DropDownBean> mList, LBaseAdapter mBaseAdapter) {
        // Acts only on the first page when the current position is the last of the sum items
        // shown. For example, a 25-item list at position 9 leaves max 15, so items 10 to 19 are
        // added; at position 19, max is 5 and items 20 to 24 are added.
        if (pageNo == 0 && mPersonCurPostion + 1 == sum //第一页，且是最后一项
            && ArrayUtil.isNotEmpty(mList)) {
            int max = mList.size() - (mPersonCurPostion + 1);
            if (max > 10) {
                for (int i = 0; i < 10; i++) {
                    mBaseAdapter.addItem(mList.get(i + mPersonCurPostion + 1));
                }
            } else {
                for (int i = 0; i < max; i++) {
                    mBaseAdapter.addItem(mList.get(i + mPersonCurPostion + 1));
                }
            }
        }
    }
}
