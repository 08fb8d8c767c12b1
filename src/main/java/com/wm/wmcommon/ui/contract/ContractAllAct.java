/*
 * Shows three tabs of contract lists (draft, in approval, to execute), backed by ContractYearFra
 * pages with types "1" to "3", each tab label carrying a count. processLogic fetches the counts
 * and rewrites the tab labels kept in mTextViews. The same counts feed a popup shown when the
 * third tab is reselected, and choosing a popup item relabels that tab and posts a page-type map
 * on EventBus. A contract-count-change broadcast posts an event and sets a flag in Hawk rather
 * than reloading here.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.wm.wmcommon.entity.contract.ContractCount;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.wm.wmcommon.widget.hintpop.HintPopModel;
import com.wm.wmcommon.widget.hintpop.HintPopupWindow;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContractAllAct extends BaseTabLayoutActivity {
    private HintPopupWindow mPopupWindow;
    private ContractCount mContractCount;
    /**
     * Holds the tab title views in tab order, filled by getTabView. They are updated by index, and
     * only when exactly three are present.
     */
    private List<TextView> mTextViews;

    public static void startContractAllAct(Activity activity) {
        activity.startActivity(new Intent(activity, ContractAllAct.class));
    }

    @Override
    protected void initData() {
        setTitleStr(ContractUtils.getContractTitle());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ContractYearFra.newInstance("1"));
        fragments.add(ContractYearFra.newInstance("2"));
        fragments.add(ContractYearFra.newInstance("3"));
        // Labels start at zero counts and are replaced once the count request succeeds.
        mTitles = new CharSequence[]{"草稿(0)", "审批中(0)", "待执行(0)"};
        mTextViews = new ArrayList<>();
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        setMoreBg(R.drawable.shanxuan_01);
        // Custom views are set after setupWithViewPager has created the tabs from the adapter.
        // Index i must match the pos that getTabView uses for mTitles and for the order of
        // mTextViews.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        mViewPager.setCurrentItem(0);
    }

    public View getTabView(int pos) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_contract_tab, null);
        ImageView tabImg = (ImageView) $(view, R.id.tab_img);
        TextView tabTitle = (TextView) $(view, R.id.tab_title);
        // Only the third tab shows the image, matching the tab whose reselect opens the status
        // popup.
        tabImg.setVisibility(pos == 2 ? View.VISIBLE : View.GONE);
        tabTitle.setText(mTitles[pos]);
        mTextViews.add(tabTitle);
        return view;
    }

    @Override
    protected void registerMessageReceiver(IntentFilter intentFilter) {
        intentFilter.addAction(ACTION_CONTRACT_COUNT_CHANGE);
        super.registerMessageReceiver(intentFilter);
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        // On a count change, posts the string event "sendMessage" and stores "DO_RE" as true in
        // Hawk. The screen closes only if the Hawk flag "httpError" is true; other actions go to
        // the base handler.
        if (TextUtils.equals(ACTION_CONTRACT_COUNT_CHANGE, intent.getAction())) {
            EventBus.getDefault().post("sendMessage");
            Hawk.put("DO_RE", true);
            if (Hawk.get("httpError", false)) {
                finish();
            }
        } else
            super.disposeReceiver(intent);
    }

    @Override
    protected void bindListener() {
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mViewPager != null)
                    mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the third tab (index 2) opens the status popup, while a first
                // selection only switches pages.
                if (tab.getPosition() == 2) {
                    showHintPop();
                }
            }
        });
        mMore.setOnClickListener(this);//筛选
    }

    @Override
    protected void onClick(View v, int id) {
        ContractYearFilterAct.startContractYearFilterAct(this);
    }

    private void showHintPop() {
        // If the count request has not succeeded yet, a newly constructed ContractCount supplies
        // the counts so the popup can still be built.
        if (mContractCount == null)
            mContractCount = new ContractCount();
        final List<HintPopModel> hintPopModels = new ArrayList<>();
        hintPopModels.add(new HintPopModel(StrUtil.strDefFormat("待执行  (%d)", mContractCount.getUnexecuteContractCount()), R.drawable.daizhixing));
        hintPopModels.add(new HintPopModel(StrUtil.strDefFormat("执行中  (%d)", mContractCount.getExecutingContractCount()), R.drawable.zhixingzhong));
        hintPopModels.add(new HintPopModel(StrUtil.strDefFormat("已结束  (%d)", mContractCount.getCompletedContractCount()), R.drawable.con_search));
        mPopupWindow = new HintPopupWindow(this).bindData(hintPopModels).bindCallBack(new HintPopupWindow.OnHintPopItemClick() {
            @Override
            public void onClick(View view, int position) {
                Map params = new ArrayMap();
                // Popup positions 0, 1 and 2 become page types "3", "4" and "5", following the tab
                // types "1" to "3". The current tab index is sent along with them.
                params.put("pageType", String.valueOf(position + 3));
                params.put("currentItem", String.valueOf(mViewPager.getCurrentItem()));
                if (ArrayUtil.isNotEmpty(mTextViews) && mTextViews.size() == 3) {
                    // The chosen label replaces the third tab's text with all spaces removed, so
                    // "待执行  (4)" becomes "待执行(4)".
                    mTextViews.get(2).setText(hintPopModels.get(position).getMessage().replaceAll(" ", ""));
                }
                EventBus.getDefault().post(params);
            }
        });
        mPopupWindow.showPopupWindow(mTabLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void processLogic() {
        Map params = new ArrayMap();
        // The stored contract type filter is sent as jointFlag, or as an empty string when none
        // was chosen.
        params.put("jointFlag", Hawk.get("choose_contract_type", ""));
        HttpUtil.http(URL.VC_YEAER_CONTRACT_COUNT, params, new HttpCallBack<ContractCount>(this, false) {
            @Override
            protected void onSuccess(ContractCount data) {
                mContractCount = data;
                // Labels are rewritten only once all three tab views exist, but the counts are
                // kept in mContractCount either way for the popup.
                if (ArrayUtil.isNotEmpty(mTextViews) && mTextViews.size() == 3) {
                    mTextViews.get(0).setText(StrUtil.strDefFormat("草稿(%d)", data.getDraftContractCount()));
                    mTextViews.get(1).setText(StrUtil.strDefFormat("审批中(%d)", data.getApproveContractCount()));
                    mTextViews.get(2).setText(StrUtil.strDefFormat("待执行(%d)", data.getUnexecuteContractCount()));
                }
            }
        });
    }
}
