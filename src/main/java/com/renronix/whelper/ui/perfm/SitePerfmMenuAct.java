/*
 * Lists the store performance menus grouped by area and opens the report screen that matches a
 * tapped menu id. onBGARefresh loads the area list and, on the first load, picks the current
 * mandt. It then loads the secondary menus for that mandt. Both results go to mHandler with codes
 * 0 and 1 for BaseMenuActivity to show. The chosen mandt is saved in Hawk under CUR__MANT and
 * passed on to each report screen.
 */
package com.renronix.whelper.ui.perfm;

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
 * 门店业绩
 */

public class SitePerfmMenuAct extends BaseMenuActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("门店业绩");
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new GroupLBaseAdapter(R.layout.item_report_menu_normal, R.layout.menu_group) {
            @Override
            protected void convert(BaseHolder holder, int position, Object t) {
                bindItem(holder, position, (AreaInfo) t);
            }

            @Override
            protected void onItemClick(Object t, int position) {
                openSecMenu((AreaInfo) t, position);
            }

            protected void bindItem(BaseHolder holder, int position, AreaInfo info) {
                // Id "0" and any other non-empty id both show the name; only an empty id hides the
                // text, and INVISIBLE keeps the row's size.
                if ("0".equals(info.getId())) {
                    holder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item, info.getName());
                } else if (StrUtil.isNotEmpty(info.getId())) {
                    holder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item, info.getName());
                } else {
                    holder.getView(R.id.tv_item).setVisibility(View.INVISIBLE);
                }
            }

            protected void openSecMenu(AreaInfo info, int position) {
                // Items with an empty id open nothing.
                if (StrUtil.isNotEmpty(info.getId())) {
                    Class<?> clazz = null;
                    // Ids are matched against pipe-separated lists. For example, 42100 opens the
                    // S107 screen, 40400 opens the S107HR screen, and an id in none of the lists
                    // falls through to the top-10 screen.
                    if (isMatchMenuID("|40000|42000|44000|46000|", info.getId()))
                        clazz = SitePerfmS101Act.class;
                    else if (isMatchMenuID("|40100|42100|44100|46100|", info.getId()))
                        clazz = SitePerfmS107Act.class;
                    else if (isMatchMenuID("|40300|42300|44300|46300|", info.getId()))
                        clazz = SitePerfmS108Act.class;
                    else if (isMatchMenuID("|40400|", info.getId()))
                        clazz = SitePerfmS107HRAct.class;
                    else
                        clazz = SitePerfmTop10Act.class;

                    Intent intent = new Intent(SitePerfmMenuAct.this, clazz);
                    intent.putExtra("secMenuId", info.getId());
                    // The report screen gets the tapped menu id and the currently chosen mandt.
                    intent.putExtra("mandt", mandt);
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    public void onBGARefresh(boolean mandtChanged) {
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                // Runs off the UI thread; when the area reply is empty, nothing further happens.
                areaJson = loadMenuData("4", Hawk.get("USER_PHONE", ""), "3", "WMApp");
                if (StrUtil.isNotEmpty(areaJson)) {
                    areaArray = gson.fromJson(areaJson, SecMenus.class).getData();
                    // The mandt is only chosen while secMenus is still null, that is, before the
                    // first menu load, so later refreshes keep the current mandt.
                    if (secMenus == null && ArrayUtil.isNotEmpty(areaArray)) {
                        // Example: with nothing stored and areas [A, B], mandt becomes A and is
                        // saved to Hawk. A current mandt of "310" also switches to A but is not
                        // saved. Otherwise the stored value wins, with A as its default.
                        if (StrUtil.isEmpty(Hawk.get("CUR__MANT", ""))) {
                            mandt = areaArray.get(0).getId();
                            Hawk.put("CUR__MANT", mandt);
                        } else if ("310".equals(mandt)) {
                            mandt = areaArray.get(0).getId();
                        } else {
                            mandt = Hawk.get("CUR__MANT", areaArray.get(0).getId());
                        }
                        if (mHandler != null) {
                            mHandler.sendMessage(mHandler.obtainMessage(0, areaArray));
                        }
                    }
                    // On every refresh with a non-empty area reply, the secondary menus are
                    // requested for the mandt just settled.
                    menuJson = loadSecMenuData("2", Hawk.get("USER_PHONE", ""), "3", mandt, "WMApp");
                    secMenus = gson.fromJson(menuJson, SecMenus.class);
                    if (secMenus != null && mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(1, secMenus));
                    }
                }
            }
        });
    }

}
