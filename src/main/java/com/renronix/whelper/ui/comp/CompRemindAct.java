/*
 * Opens one or two CompShopFragment lists in a tab layout, chosen by the "type" extra. "arrive" or
 * "attach" gives a single list with the tab bar hidden; any other non-empty value gives both lists
 * with the tabs shown. The fragments list and mTitles keep the same order, so the pager index
 * picks the matching fragment when a result comes back.
 */
package com.renronix.whelper.ui.comp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class CompRemindAct extends BaseTabLayoutActivity {

    private List<Fragment> fragments = new ArrayList<>();

    public static void startCompRemindAct(Context context, String type) {
        context.startActivity(new Intent(context, CompRemindAct.class).putExtra("type", type));
    }

    @Override
    protected void initData() {
        mTabLayout.setVisibility(View.GONE);
        String type = getIntent().getStringExtra("type");
        // An empty or missing type returns before the adapter is set and before super.initData
        // runs.
        if (StrUtil.isEmpty(type)) return;
        String[] titles = new String[]{"到店提醒", "搭赠提醒"};
        if (TextUtils.equals("arrive", type)) {
            setTitleStr(titles[0]);
            mTitles = new String[]{titles[0]};
            fragments.add(CompShopFragment.newInstance("arrive"));
        } else if (TextUtils.equals("attach", type)) {
            setTitleStr(titles[1]);
            mTitles = new String[]{titles[1]};
            fragments.add(CompShopFragment.newInstance("attach"));
        } else {
            setTitleStr("赠品到店搭赠提醒");
            mTitles = titles;
            fragments.add(CompShopFragment.newInstance("arrive"));
            fragments.add(CompShopFragment.newInstance("attach"));
            mTabLayout.setVisibility(View.VISIBLE);
        }
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads, and only the fragment on the current page; the cast holds
        // because every entry added to fragments is a CompShopFragment.
        if (resultCode != Activity.RESULT_OK) return;
        ((CompShopFragment) fragments.get(mViewPager.getCurrentItem())).refreshShopList();
    }

}
