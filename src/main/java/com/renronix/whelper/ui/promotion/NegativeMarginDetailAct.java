/*
 * Processing screen for negative-margin recovery, shown as a horizontal list that snaps to one
 * card per swipe. onBGARefresh fills it with eight fixed string items, and tapping a child view in
 * any card opens a wheel dialog of twenty generated reason entries. The layout manager and snap
 * helper are attached after the base initialisation.
 */
package com.renronix.whelper.ui.promotion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.entity.contract.UkBean;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 负毛利追收处理页
 */
public class NegativeMarginDetailAct extends BaseRecyclerActivity<String> {


    /**
     * 打开负毛利AC
     */
    public static void startNegativeMarginDetailAct(Activity activiity) {
        activiity.startActivity(new Intent(activiity, NegativeMarginDetailAct.class));
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initData() {
        super.initData();
        setTitleStr("负毛利追收处理");
        // A horizontal LinearLayoutManager combined with PagerSnapHelper makes each swipe settle
        // on exactly one card.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected LBaseAdapter<String> getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_negative_margin_detail) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object obj) {
                bindItem(holder, position, (String) obj);
            }

            public void bindItem(BaseHolder holer, int position, String str) {

            }
        };
    }

    /**
     * 初始化监听
     */
    @Override
    protected void bindListener() {
        super.bindListener();
        mBaseAdapter.setOnRecyclerItemChildClickListener(new LBaseAdapter.OnRecyclerItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Twenty entries are rebuilt at each tap, with ids "0" to "19" and labels "item0"
                // to "item19". The same list appears whichever card or child was tapped.
                List<UkBean> datas = new ArrayList<>();
                for (int i = 0; i < 20; i++) {
                    datas.add(new UkBean("" + i, "item" + i));
                }
                WheelChooseDialog<UkBean> dialog = new WheelChooseDialog<UkBean>();
                // setCyclic(true) lets the wheel wrap from the last entry back to the first. The
                // chosen item is cast to UkBean, which holds because only UkBean data is bound.
                dialog.setTitle("负毛利原因").setCyclic(true).bindData(datas).bindChooseListener(new WheelChooseDialog.OnChooseListener() {
                    @Override
                    public void onChoose(WheelChooseDialog.SingleWheelChooseItem wheelChooseItem) {
                        onReasonChosen((UkBean) wheelChooseItem);
                    }

                    public void onReasonChosen(UkBean ukBean) {

                    }
                }).showDialog(getSupportFragmentManager(), "WheelChooseDialog");
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    public void onBGARefresh(boolean isRefresh) {
        // Eight identical entries are added. isRefresh is not read, so every refresh makes the
        // same addItems call.
        addItems(Arrays.asList(new String[]{"1", "1", "1", "1", "1", "1", "1", "1"}));
        // No request is made, so the refresh indicator is stopped straight after the items are
        // added.
        stopRefreshing();
    }
}
