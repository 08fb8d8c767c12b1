/*
 * Hosts the fee document list screen for one of three business lines, chosen by a stored merchants
 * value of 1, 2 or 3 that startFreeAct puts in Hawk and that initData, onClick and bindData read
 * back. With no stored search parameters it builds three tabbed fragments with custom tab views
 * and a filter button. When a filter result is stored it shows a single untabbed fragment instead.
 * Either list-change broadcast rebuilds the pager through initData, and onDestroy clears both
 * stored search keys so the next entry starts in tab mode.
 */
package com.renronix.whelper.ui.free;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.free.FeeCountBean;
import com.renronix.whelper.util.TwoTextBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用单首页
 */
public class FreeAct extends BaseTabLayoutActivity {

    // 标题显示
    private String[] title = new String[]{"采购-招商费单管理", "采购-日常费单管理", "PCD费单管理"};
    /**
     * Tab title views in tab order, filled by getTabView, so indexes 0..2 match pager positions;
     * bindData rewrites their text.
     */
    private List<TextView> mTextViews;
    /**
     * True only when neither search key is stored; it decides tab mode and whether the filter
     * button gets a listener.
     */
    private boolean showTitle;

    /**
     * 进入
     */
    public static void startFreeAct(Activity activity, int merchants) {
        // The line is kept in Hawk rather than the intent, so every later read in this screen sees
        // the last value put, defaulting to 1.
        Hawk.put("merchants", merchants);
        activity.startActivity(new Intent(activity, FreeAct.class));
    }

    @Override
    protected void initData() {
        int merchants = Hawk.get("merchants", 1);
        // merchants must be 1..3; for example 3 selects title[2], and any other value throws
        // ArrayIndexOutOfBoundsException.
        setTitleStr(title[merchants - 1]);
        // showFee is true when the general search key is absent.
        boolean showFee = Hawk.get("FreeSearchParam") == null;
        showTitle = showFee && Hawk.get("FreePcdSearchParam") == null;
        if (showTitle) {
            setMoreBg(R.drawable.rebate_shaixuan);
            List<Fragment> list = new ArrayList<>();
            if (merchants == 3) {
                list.add(FreePcdFragment.newInstance("tab_wait_approve"));
                list.add(FreePcdFragment.newInstance("tab_approved"));
                list.add(FreePcdFragment.newInstance("tab_reject"));
            } else {
                list.add(FreeFragment.newInstance("1", merchants));
                list.add(FreeFragment.newInstance("2", merchants));
                list.add(FreeFragment.newInstance("3", merchants));
            }
            // Initial labels with zero counts; bindData later replaces all three texts.
            mTitles = new CharSequence[]{"草稿(0)", "审批中(0)", "待执行(0)"};
            // Must be created before the loop below, because getTabView appends to it.
            mTextViews = new ArrayList<>();
            mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), list);
            mViewPager.setAdapter(mFragmentAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < mTitles.length; i++) {
                mTabLayout.getTabAt(i).setCustomView(getTabView(i));
            }
            mViewPager.setCurrentItem(0);
            // Keeps all three pages alive so switching tabs does not rebuild them.
            mViewPager.setOffscreenPageLimit(mTitles.length);
        } else {
            List<Fragment> list = new ArrayList<>();
            // Only one key is stored here: if the general key is absent, the PCD key must be
            // present, so a PCD fragment with an empty tab is shown; otherwise the general
            // fragment is.
            list.add(showFee ? FreePcdFragment.newInstance("") : FreeFragment.newInstance("", merchants));
            mTitles = new CharSequence[]{""};
            mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), list);
            mViewPager.setAdapter(mFragmentAdapter);
            // Single-page mode has no tabs, so mTextViews is not rebuilt and the filter button
            // gets no listener.
            mTabLayout.setVisibility(View.GONE);
        }
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_contract_tab, null);
        TextView tvTitle = $(view, R.id.tab_title);
        tvTitle.setText(mTitles[position]);
        mTextViews.add(tvTitle);
        return view;
    }

    @Override
    protected void registerMessageReceiver(IntentFilter filter) {
        // Both actions are added before super registers the filter.
        filter.addAction("https://wmapp.example/wmapp-server/fee/list");
        filter.addAction("https://wmapp.example/wmapp-server/fee/pcd/list");
        super.registerMessageReceiver(filter);
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        if (TextUtils.equals("https://wmapp.example/wmapp-server/fee/list", intent.getAction()) || TextUtils.equals("https://wmapp.example/wmapp-server/fee/pcd/list", intent.getAction())) {
            // Rebuilds fragments, adapter and tab views from scratch, reading the stored keys
            // again.
            initData();
        } else {
            super.disposeReceiver(intent);
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        if (showTitle) {
            // The filter button only responds in tab mode.
            mMore.setOnClickListener(this);
        }
    }

    @Override
    protected void onClick(View v, int id) {
        int merchants = Hawk.get("merchants", 1);
        Class<?> aClass = merchants == 3 ? FreePcdFilterAct.class : FreeFilterAct.class;
        startActivity(new Intent(this, aClass));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void processLogic() {
        bindData(new FeeCountBean());
    }

    public void bindData(FeeCountBean data) {
        if (data != null && !ArrayUtil.isEmpty(mTextViews)) {
            mTextViews.get(0).setText(StrUtil.strDefFormat("待审批(%d)", data.getTab1()));
            int merchants = Hawk.get("merchants", 1);
            if (merchants == 3) {
                mTextViews.get(1).setText(StrUtil.strDefFormat("已生效(%d)", data.getTab2()));
                mTextViews.get(2).setText(StrUtil.strDefFormat("已驳回(%d)", data.getTab3()));
            } else {
                mTextViews.get(1).setText("已生效");
                mTextViews.get(2).setText("已驳回");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TwoTextBinder.getInstance().release();
        // Clearing both keys means the next initData finds neither and builds tab mode.
        Hawk.delete("FreePcdSearchParam"); Hawk.delete("FreeSearchParam");
    }

}
