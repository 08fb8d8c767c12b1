/*
 * Shows the breakfast-helper report menu in landscape and routes taps to report screens.
 * onBGARefresh loads the first-level menu and then the second-level menu for the current mandt on
 * a background executor, and hands them to mHandler as message 0 and message 1. The adapter draws
 * each AreaInfo row and sends a tap to HQPromoH111Act for id 1100 or to BreakfastReportsAct
 * otherwise, passing the id as secMenuId.
 */
package com.renronix.whelper.ui.breakfast;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.adapter.GroupLBaseAdapter;
import com.renronix.whelper.base.BaseMenuActivity;
import com.renronix.whelper.entity.reports.AreaInfo;
import com.renronix.whelper.entity.reports.SecMenus;

/**
 * 早餐助手菜单页面
 */

public class BreakfastMenuAct extends BaseMenuActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("业绩报表");
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The requested value is ignored and landscape is always passed on, so any call, from this
        // class or the base, can only lock the screen to landscape.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 自定义Adapter
     */
    @Override
    protected LBaseAdapter getLBaseAdapter() {
        // bindData is cast to AreaInfo in both callbacks, so any other item type in the list would
        // throw ClassCastException.
        return new GroupLBaseAdapter(R.layout.item_report_menu_normal, R.layout.menu_group) {
            @Override
            protected void bindItem(BaseHolder holder, int position, Object bindData) {
                bindAreaItem(holder, position, (AreaInfo) bindData);
            }

            @Override
            protected void onItemClick(Object bindData, int position) {
                onAreaClick((AreaInfo) bindData, position);
            }

            /**
             * 绑定菜单项数据
             */
            protected void bindAreaItem(BaseHolder holder, int position, AreaInfo salesAreaInfo) {
                // Id "0" and any other non-empty id are shown the same way. Only an id StrUtil
                // treats as empty hides the text, and INVISIBLE keeps the row's space.
                if ("0".equals(salesAreaInfo.getId())) {
                    holder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item, salesAreaInfo.getName());
                } else if (StrUtil.isNotEmpty(salesAreaInfo.getId())) {
                    holder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item, salesAreaInfo.getName());
                } else {
                    holder.getView(R.id.tv_item).setVisibility(View.INVISIBLE);
                }
            }

            protected void onAreaClick(AreaInfo salesAreaInfo, int position) {
                // A row whose id StrUtil treats as empty ignores taps, which matches the hidden
                // text in bindAreaItem.
                if (StrUtil.isNotEmpty(salesAreaInfo.getId())) {
                    Intent intent;
                    // HQ促销陈列1100，独立处理
                    if ("1100".equals(salesAreaInfo.getId())) {
                        intent = new Intent(BreakfastMenuAct.this, HQPromoH111Act.class);
                        // Only the 1100 screen is given mandt, the value picked in onBGARefresh
                        // from CUR__MANT or from the first menu item.
                        intent.putExtra("mandt", mandt);
                    } else {
                        intent = new Intent(BreakfastMenuAct.this, BreakfastReportsAct.class);
                    }
                    intent.putExtra("secMenuId", salesAreaInfo.getId());
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * 刷新
     */
    @Override
    public void onBGARefresh(final boolean showLoadingView) {
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                areaJson = loadMenuData("4", Hawk.get("USER_PHONE", ""), "1", "WMApp");//一级菜单
                if (StrUtil.isNotEmpty(areaJson)) {
                    areaArray = gson.fromJson(areaJson, SecMenus.class).getData();
                    // secMenus is null only before the first second-level load. So mandt is chosen
                    // and message 0 is sent on the first refresh only, and later refreshes reuse
                    // that mandt.
                    if (secMenus == null && ArrayUtil.isNotEmpty(areaArray)) {
                        // 获取当前所属mandt，首次默认第一个
                        if (StrUtil.isEmpty(Hawk.get("CUR__MANT", ""))) {
                            // With no saved mandt, the first menu item's id becomes the current
                            // one and is saved under CUR__MANT, so the next launch restores it.
                            mandt = areaArray.get(0).getId();
                            Hawk.put("CUR__MANT", mandt);
                        } else {
                            // A saved non-empty value exists on this branch, so that value is what
                            // Hawk returns, and the first id is only a fallback.
                            mandt = Hawk.get("CUR__MANT", areaArray.get(0).getId());
                        }
                        if (mHandler != null) {
                            mHandler.sendMessage(mHandler.obtainMessage(0, areaArray));
                        }
                    }
                    // This runs on every refresh, even when the first-level list was empty, using
                    // whatever mandt holds at that moment.
                    menuJson = loadSecMenuData("2", Hawk.get("USER_PHONE", ""), "1", mandt, "WMApp");//二级菜单
                    // Gson yields null for empty text, and the next check guards against that
                    // before message 1 is sent.
                    secMenus = gson.fromJson(menuJson, SecMenus.class);
                    if (secMenus != null && mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(1, secMenus));
                    }
                }
            }
        });
    }
}
