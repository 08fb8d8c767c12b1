/*
 * Shows the ranking detail for one RankRecordVO: a header with the current user's totals and a
 * three-tab pager of DrpRankFrag pages (store personal ranking, store ranking, top 20). initData
 * fetches the header for date range 1, sets the default selector and builds the pager, then fills
 * the four date-range options with values "1" to "4". Tapping the date label opens a
 * DatePopupWindow over those options. Its callback, clickItem, refetches the header with the
 * chosen range and passes the range to all three fragments, so the pager must already be built
 * before any option can be picked.
 */
package com.renronix.whelper.ui.drp.rank.task;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.drp.PersonRankVO;
import com.renronix.whelper.entity.drp.RankRecordVO;
import com.renronix.whelper.entity.drp.SelectorVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.drp.ImageUtil2;
import com.renronix.whelper.ui.drp.NumberFormatUtil;
import com.renronix.whelper.ui.drp.rank.DatePopupWindow;
import com.renronix.whelper.ui.drp.rank.DateSelectorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrpRankAct extends BaseTabLayoutActivity implements DateSelectorAdapter.ItemClickListener {

    /**
     * Record passed in from the list screen; its task id keys the header request and every tab
     * fragment.
     */
    private RankRecordVO mRankRecordVO;
    private UserAddrBean mUserAddrBean;

    private TextView titleTv;
    private TextView rewardDescTv;
    private TextView rank_dividerTv;
    private TextView rankTitleTv;
    private TextView rankTv;
    private TextView dateTv;

    private DatePopupWindow datePop;
    private SelectorVO selectorVO;
    /**
     * Date-range options shown in the popup; a popup position is used directly as an index into
     * this list in clickItem.
     */
    private List<SelectorVO> seletorList;

    private TextView topicTv;
    private TextView rewardTotalTv;
    private TextView scanTimesTv;
    private TextView saleAmountTotalTv;

    /**
     * Kept as fields so clickItem can push a new date range to each tab without looking them up.
     */
    private DrpRankFrag personFrag;
    private DrpRankFrag storeFrag;
    private DrpRankFrag topFrag;

    @Override
    protected int loadLayoutId() {
        // Status-bar styling is applied here as part of the layout step.
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_drp_rank;
    }

    @Override
    protected void initViews() {
        super.initViews();

        $(R.id.back_iv).setOnClickListener(view -> finish());
        titleTv = ($(R.id.title));
        dateTv = ($(R.id.tv_choose_date));

        rewardDescTv = $(R.id.tv_rewardDesc);
        topicTv = $(R.id.tv_topic);
        rewardTotalTv = $(R.id.tv_rewardTotal);
        scanTimesTv = $(R.id.tv_scanTimes);
        saleAmountTotalTv = $(R.id.tv_saleAmountTotal);
    }

    @Override
    protected void initData() {
        mRankRecordVO = (RankRecordVO) getIntent().getSerializableExtra("rankRecordVO");
        // Falls back to an empty record so getTaskId and the fragment factories are not handed
        // null.
        if (mRankRecordVO == null) {
            mRankRecordVO = new RankRecordVO();
        }

        titleTv.setText("活动排名");

        // Default range "1" (same day), matching the getPersonalHome(1) call below and read by
        // initViewPager when it builds the fragments.
        selectorVO = new SelectorVO();
        selectorVO.setValue("1");
        selectorVO.setDesc("当天");

        //个人
        getPersonalHome(1);

        super.initData();
        initViewPager();

        // Values are index + 1, so "最近7天" at index 2 gets value "3"; the desc of each option
        // becomes the date label when it is picked.
        String[] str = {"当天", "最近三天", "最近7天", "当期"};
        if (seletorList == null) {
            seletorList = new ArrayList<>();
        }

        for (int i = 0; i < str.length; i++) {
            SelectorVO tmp = new SelectorVO();
            tmp.setDesc(str[i]);
            tmp.setValue(String.valueOf(i + 1));
            seletorList.add(tmp);
        }
    }

    /**
     * A new popup is built on each tap. It is 84dp wide and 40dp tall per option, so with four
     * options on a density-2 screen it is 168 × 320 px; it shows one row's height if the list is
     * null.
     */
    private void initPop() {
        datePop = new DatePopupWindow(this, seletorList);

        datePop.setItemClickListener(this);

        datePop.setWidth(dip2px(84));
        datePop.setHeight(dip2px(40) * (seletorList == null ? 1 : seletorList.size()));
        datePop.showAsDropDown(dateTv);
    }

    /**
     * Rounds to the nearest pixel: 84dp at density 2.75 gives 231.0 + 0.5, truncated to 231.
     */
    private int dip2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    @Override
    protected void bindListener() {
        super.bindListener();

        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
            }
        });
    }


    /**
     * 1.当天 2.最近三天 3.最近7天 4.当期
     */
    private void getPersonalHome(int type) {
        // The type value is the date range from the selector (1 to 4, per the comment above).
        Map<String, Object> tmpMap = new HashMap<>();
        tmpMap.put("taskId", mRankRecordVO.getTaskId());
        tmpMap.put("type", type);

        HttpUtil.httpPost("http://drp-gateway.example/ranking/personalHome", tmpMap,//当前登陆人
                new HttpCallBack<PersonRankVO>(DrpRankAct.this, false, true) {
                    @Override
                    protected void onSuccess(PersonRankVO p) {
                        showPersonRank(p);
                    }

                    protected void showPersonRank(PersonRankVO vo) {
                        //设置关联数据
                        rewardDescTv.setText("任务奖金 " + vo.getRewardDesc());
                        topicTv.setText(vo.getTopic());

                        // Money fields are formatted to two decimals with a " 元" suffix.
                        rewardTotalTv.setText(NumberFormatUtil.formatTwoDecimals(vo.getRewardTotal()) + " 元");
                        scanTimesTv.setText(vo.getScanTimes() + "");
                        saleAmountTotalTv.setText(NumberFormatUtil.formatTwoDecimals(vo.getSaleAmountTotal()) + " 元");

                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On failure every header field is overwritten with zeros or empty text,
                        // so values from an earlier range are not left on screen.
                        rewardDescTv.setText("任务奖金 " + 0 + "/EA");
                        topicTv.setText("");
                        rewardTotalTv.setText(0 + " 元");
                        scanTimesTv.setText("0");
                        saleAmountTotalTv.setText(0 + " 元");
                    }
                }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }


    private void initViewPager() {
        List<Fragment> lists = new ArrayList<>();

        // All three tabs start with the same date range, parsed from the selector value (1 by
        // default).
        int type = Integer.parseInt(selectorVO.getValue());

        personFrag = DrpRankFrag.newInstance(mRankRecordVO, 1, type);
        lists.add(personFrag);
        storeFrag = DrpRankFrag.newInstance(mRankRecordVO, 2, type);
        lists.add(storeFrag);
        topFrag = DrpRankFrag.newInstance(mRankRecordVO, 3, type);
        lists.add(topFrag);
        // Titles are in the same order as the fragments, and getTabView indexes this array by tab
        // position.
        mTitles = new CharSequence[]{"门店个人排名", "门店排行", "TOP20"};

        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), lists, mTitles);

        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The offscreen limit equals the number of pages (3), so all tabs are kept loaded at once.
        mViewPager.setOffscreenPageLimit(lists.size());// 设置viewpager的预加载数目

        // setupWithViewPager creates the tabs from the adapter's titles, so the custom views can
        // only replace them after that call.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View view = getTabView(i);
            tab.setCustomView(view);//默认样式是没设置自定义样式的
        }
        mViewPager.setCurrentItem(0);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted so the padding is applied after the tab layout has been laid out; 10 and 10 are
        // passed to setTabPadding.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                ImageUtil2.setTabPadding(mTabLayout, 10, 10);
            }
        });
    }

    //自定义样式
    public View getTabView(int position) {
        // Inflated without a parent; the title comes from mTitles, which has to be set before this
        // is called.
        View view = LayoutInflater.from(this).inflate(R.layout.item_drp_rank_tab, null);
        TextView textView = $(view, R.id.title);
        textView.setText(mTitles[position]);
        return view;
    }

    @Override
    public void clickItem(int pos) {
        // pos indexes seletorList, so the popup's positions have to match this list's order.
        selectorVO = seletorList.get(pos);
        dateTv.setText(selectorVO.getDesc());

        //切换了日期，个人界面重新加载数据
        getPersonalHome(Integer.parseInt(selectorVO.getValue()));

        //其他排名
        personFrag.setDateType(Integer.parseInt(selectorVO.getValue()));
        storeFrag.setDateType(Integer.parseInt(selectorVO.getValue()));
        topFrag.setDateType(Integer.parseInt(selectorVO.getValue()));
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing so its window does not outlive the activity.
        super.onDestroy();
        if (datePop != null && datePop.isShowing()) {
            datePop.dismiss();
        }
    }
}
