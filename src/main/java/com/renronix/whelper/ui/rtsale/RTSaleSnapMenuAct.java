/*
 * Lists time-point snapshot menus in landscape, with the same tenant loading as the real-time
 * menu. onBGARefresh fetches the tenant list, picks mandt on the first load and posts the list as
 * message 0. It then fetches the second-level menus for mandt, filters them by tenant and posts
 * them as message 1. Tapping an item with a non-empty id opens RTSaleSnapReportAct with that id as
 * secMenuId.
 */
package com.renronix.whelper.ui.rtsale;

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
 * 时点快报
 */

public class RTSaleSnapMenuAct extends BaseMenuActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("时点快报");
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any requested orientation is replaced by landscape.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new GroupLBaseAdapter(R.layout.item_report_menu_normal, R.layout.menu_group) {
            @Override
            protected void bindItem(BaseHolder baseHolder, int groupPosition, Object entity) {
                fillHolder(baseHolder, groupPosition, (AreaInfo) entity);
            }

            @Override
            protected void onItemClick(Object entity, int position) {
                openMenuItem((AreaInfo) entity, position);
            }

            // Id "0" and any other non-empty id both show the name; an empty id hides the text but
            // keeps its space, as INVISIBLE does.
            protected void fillHolder(BaseHolder baseHolder, int groupPosition, AreaInfo areaInfo) {
                if ("0".equals(areaInfo.getId())) {
                    baseHolder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    baseHolder.setText(R.id.tv_item, areaInfo.getName());
                } else if (StrUtil.isNotEmpty(areaInfo.getId())) {
                    baseHolder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    baseHolder.setText(R.id.tv_item, areaInfo.getName());
                } else {
                    baseHolder.getView(R.id.tv_item).setVisibility(View.INVISIBLE);
                }
            }

            // Every item opens the same snapshot report screen, and no mandt is passed.
            protected void openMenuItem(AreaInfo areaInfo, int position) {
                if (StrUtil.isNotEmpty(areaInfo.getId())) {
                    Intent intent = new Intent(RTSaleSnapMenuAct.this, RTSaleSnapReportAct.class);
                    intent.putExtra("secMenuId", areaInfo.getId());
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isNotify) {
        // Runs on the shared executor; with an empty areaJson nothing else happens and no message
        // is sent.
        WmHelperAplication.getExecutorService().execute(new Thread() {
            public void run() {
                areaJson = loadMenuData("4", Hawk.get("USER_PHONE", ""), "2", "WMApp");
                //转化数据为实体
                if (StrUtil.isNotEmpty(areaJson)) {
                    areaArray = gson.fromJson(areaJson, SecMenus.class).getData();
                    // The tenant is chosen only while secMenus is still null, before any menu set
                    // has been parsed. With nothing saved under CUR__MANT the first tenant is
                    // taken and saved. If mandt is 310 it resets to the first tenant without
                    // saving. Otherwise the saved tenant is used, so a saved 300 gives 300.
                    if (secMenus == null && ArrayUtil.isNotEmpty(areaArray)) {
                        if (StrUtil.isEmpty(Hawk.get("CUR__MANT", ""))) {
                            mandt = areaArray.get(0).getId();//默认取第一个存放的
                            Hawk.put("CUR__MANT", mandt);
                        } else {
                            if("310".equals(mandt)){
                                mandt = areaArray.get(0).getId();//重置为第一个
                            }else {
                                mandt = Hawk.get("CUR__MANT", areaArray.get(0).getId());//取已保存的租户
                            }
                        }
                        if (mHandler != null)
                            mHandler.sendMessage(mHandler.obtainMessage(0, areaArray));
                    }

                    menuJson = loadSecMenuData("2", Hawk.get("USER_PHONE", ""), "2", mandt, "WMApp");
                    secMenus = gson.fromJson(menuJson, SecMenus.class);
                    //租户300去掉20800菜单，租户305去掉22500菜单
                    if ("300".equals(mandt)) {
                        // Only the first group's menus are filtered, and only when secMenus and
                        // its data are present; other groups keep these ids. The removal happens
                        // before message 1 is sent, so the adapter gets the already filtered list.
                        if(secMenus != null && ArrayUtil.isNotEmpty(secMenus.getData()))
                            for (int j = 0; j < secMenus.getData().get(0).getMenus().size(); j++) {
                                if ("20800".equals(secMenus.getData().get(0).getMenus().get(j).getId()))
                                    secMenus.getData().get(0).getMenus().remove(j);
                            }
                    } else if ("305".equals(mandt)) {
                        if(secMenus != null && ArrayUtil.isNotEmpty(secMenus.getData()))
                            for (int j = 0; j < secMenus.getData().get(0).getMenus().size(); j++) {
                                if ("22500".equals(secMenus.getData().get(0).getMenus().get(j).getId()))
                                    secMenus.getData().get(0).getMenus().remove(j);
                            }
                    }

                    // A null secMenus, such as one parsed from an empty menu reply, sends no
                    // message 1.
                    if (secMenus != null && mHandler != null)
                        mHandler.sendMessage(mHandler.obtainMessage(1, secMenus));
                }
            }
        });
    }
}
