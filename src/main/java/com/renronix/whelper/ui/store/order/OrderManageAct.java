/*
 * Builds a three-tab order screen for the current site. It pairs each list fragment with its title
 * in one adapter before the base tab setup runs, and startOrderManageAct opens it from another
 * activity.
 */
package com.renronix.whelper.ui.store.order;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;

import java.util.ArrayList;

/**
 * 订单管理-主视图
 */
public class OrderManageAct extends BaseTabLayoutActivity {

    @Override
    protected void initData() {
        setTitleStr("订单管理");
        setMoreStr(Hawk.get("CurMangSiteName", ""));
        // The fragments must follow the order of mTitles index by index: arriving soon, due but
        // not arrived, rush orders.
        ArrayList<Fragment> mList = new ArrayList<>();
        mList.add(new SoonArriveFra());
        mList.add(new NotArriveOrderFra());
        mList.add(new RushOrdersFra());
        mTitles = new String[]{"即将到货", "应到未到", "加急订单"};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), mList, mTitles);
        // Called after mTitles and mFragmentAdapter are assigned, so the base setup finds both
        // set.
        super.initData();
    }

    //------------------------------启动Activity--------------------------------
    public static void startOrderManageAct(Activity thisActivity) {
        Intent intent = new Intent(thisActivity, OrderManageAct.class);
        thisActivity.startActivity(intent);
    }
}
