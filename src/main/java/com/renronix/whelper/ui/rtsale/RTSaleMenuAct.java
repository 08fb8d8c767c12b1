/*
 * Lists real-time sales menus in landscape, grouped by GroupLBaseAdapter. onBGARefresh loads the
 * tenant list and, on the first load, picks mandt and posts the list as message 0. It then loads
 * the second-level menus for mandt and posts them as message 1. Tapping an item with a non-empty
 * id opens the report screen chosen by that id.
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
 * 实时销售业绩
 */
public class RTSaleMenuAct extends BaseMenuActivity {
    @Override
    protected void initData() {
        super.initData();
        setTitleStr("实时业绩");
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any requested orientation is replaced by landscape.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    //***************业务处理方法***begin**********//
    @Override
    protected void processLogic() {
        super.processLogic();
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

            // Id 20800 opens RTKeyReportsAct, 22500 opens EastChinaRTKeyReportsAct and any other
            // id opens the general report; only the first two also receive mandt.
            protected void openMenuItem(AreaInfo areaInfo, int position) {
                if (StrUtil.isNotEmpty(areaInfo.getId())) {
                    Class<?> cls;
                    if ("20800".equals(areaInfo.getId())) {
                        cls = RTKeyReportsAct.class;
                    } else if ("22500".equals(areaInfo.getId())) {
                        cls = EastChinaRTKeyReportsAct.class;
                    } else {
                        cls = BaseRTSaleReportsAct.class;
                    }
                    Intent intent = new Intent(RTSaleMenuAct.this, cls);
                    intent.putExtra("secMenuId", areaInfo.getId());
                    if (RTKeyReportsAct.class == cls || EastChinaRTKeyReportsAct.class == cls) {
                        intent.putExtra("mandt", mandt);
                    }
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isNotify) {
        // Runs on the shared executor; both steps need a non-empty areaJson, and without one no
        // message is sent.
        WmHelperAplication.getExecutorService().execute(new Thread() {
            public void run() {
                areaJson = loadMenuData("4", Hawk.get("USER_PHONE", ""), "2", "WMApp");
                //转化数据为实体
                if (StrUtil.isNotEmpty(areaJson)) {
                    areaArray = gson.fromJson(areaJson, SecMenus.class).getData();
                    // The tenant is chosen only while secMenus is still null, that is before any
                    // menu set has been parsed. With nothing saved under CUR__MANT the first
                    // tenant is taken and saved. If mandt is currently 310 it resets to the first
                    // tenant without saving. Otherwise the saved tenant wins, so a saved 305 gives
                    // 305.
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
                    // Once this parses to a non-null value, later refreshes skip the tenant choice
                    // and keep mandt.
                    secMenus = gson.fromJson(menuJson, SecMenus.class);
                    if (secMenus != null && mHandler != null)
                        mHandler.sendMessage(mHandler.obtainMessage(1, secMenus));
                }
            }
        });
    }
//***************业务处理方法***end**********//
}
