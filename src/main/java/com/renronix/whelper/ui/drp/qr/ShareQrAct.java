/*
 * Shows a swipeable pager of task cards, one CommonFragment per task, starting at the task that
 * was passed in. initData reads the task, the user and a grouped task list from the launching
 * Intent, flattens the groups into one ordered list, builds the pager, and then selects the page
 * whose taskId matches the passed task. Each fragment is created up front and receives its user
 * and task when the adapter asks for it. A text indicator shows the current page number out of the
 * total after each page change.
 */
package com.renronix.whelper.ui.drp.qr;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskListVO;
import com.renronix.whelper.entity.drp.TaskTimeVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.drp.qr.page.CommonFragment;
import com.renronix.whelper.ui.drp.qr.page.CustPagerTransformer;

import java.util.ArrayList;
import java.util.List;

public class ShareQrAct extends BaseActivity {

    private ViewPager viewPager;
    private TextView indicatorTv;

    private TaskListVO<TaskTimeVO<TaskVO>> mTaskListVO;
    private UserAddrBean mUserAddrBean;
    private TaskVO mTaskVO;
    private List<TaskVO> mTaskList;//根据TaskListVO产生

    /**
     * Filled in fillViewPager with one entry per element of mTaskList, so index i of both lists
     * refers to the same task.
     */
    private List<CommonFragment> fragments = new ArrayList<>();

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        return R.layout.act_share_qr;
    }

    @Override
    protected void initViews() {
        setTitleStr("面销二维码");
        indicatorTv = (TextView) findViewById(R.id.indicator_tv);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        // The Intent must carry the taskList and taskVO extras. Without taskList, mTaskListVO
        // stays null and the flattening below fails; the page search compares every task against
        // mTaskVO.
        Intent intent = getIntent();
        if(intent != null) {
            mTaskVO = (TaskVO) intent.getSerializableExtra("taskVO");
            mUserAddrBean = (UserAddrBean) intent.getSerializableExtra("userAddr");
            mTaskListVO = (TaskListVO<TaskTimeVO<TaskVO>>) intent.getSerializableExtra("taskList");
        }

        List<TaskVO> tempList = new ArrayList<>();
        List<TaskTimeVO<TaskVO>> taskVOList = mTaskListVO.getTaskList();
        // Groups are concatenated in order: groups of 2 and 3 tasks give a list of 5, where
        // indexes 2 to 4 belong to the second group.
        for(TaskTimeVO<TaskVO> taskTimeVO : taskVOList) {
            tempList.addAll(taskTimeVO.getRecords());
        }
        mTaskList = getTaskList(tempList);
        fillViewPager();
        // Indexes here match pager positions because mTaskList is an in-order copy of tempList. If
        // no task matches, the pager stays on page 0; if several match, the last one wins.
        for(int i = 0; i < tempList.size(); i++) {
            TaskVO taskVO = tempList.get(i);
            if(taskVO.getTaskId().equals(mTaskVO.getTaskId())) {
                viewPager.setCurrentItem(i, true);
            }
        }
    }

    /**
     * Returns a new list with the same elements in the same order.
     */
    private List<TaskVO> getTaskList(List<TaskVO> taskVOList) {
        List<TaskVO> list = new ArrayList<>();
        for(TaskVO taskVO : taskVOList) {
            list.add(taskVO);
        }
        return list;
    }

    private void fillViewPager() {
        viewPager.setPageTransformer(false, new CustPagerTransformer(this));
        // One fragment per task, so no two live pages share a fragment.
        for(int i = 0; i < mTaskList.size(); i++) {
            CommonFragment commonFragment = new CommonFragment();
            fragments.add(commonFragment);
        }
        // Keeps every page alive so all prebuilt fragments stay attached. With one task the value
        // is 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(mTaskList.size() - 1);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Reuses the prebuilt fragment and sets its data on each call, so a page the
                // adapter recreates gets the same task again.
                CommonFragment der = fragments.get(position);
                der.setUserAndTask(mUserAddrBean, mTaskList.get(position));
                return der;
            }

            @Override
            public int getCount() {
                return mTaskList.size();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicatorTv();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called once directly, because onPageSelected does not fire for the initial page.
        updateIndicatorTv();
    }

    private void updateIndicatorTv() {
        // Example: on the third of five pages the text shows 3 in blue, followed by / 5.
        int totalSize = viewPager.getAdapter().getCount();
        int currentPos = viewPager.getCurrentItem() + 1;
        String tempStr = "<font color='#368EEF' font-size='20sp'>" + currentPos + "</font>  /  " + totalSize;
        indicatorTv.setText(Html.fromHtml(tempStr));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The task data and fragments are released after super.onDestroy, so this activity no
        // longer holds them.
        mTaskList = null;
        mTaskListVO = null;
        mUserAddrBean = null;
        fragments.clear();
        fragments = null;
        mTaskList = null;
        viewPager.removeAllViews();
    }
}
