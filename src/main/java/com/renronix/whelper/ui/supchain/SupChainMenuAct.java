/*
 * Shows the supply-chain report menu and opens the report screen for a tapped entry. The adapter
 * casts every list item to AreaInfo and passes a tapped item's id to SupChainReportsAct as
 * "secMenuId". On refresh, a background task first loads the area list, then loads the
 * second-level menus for the area held in mandt. Each result goes back through mHandler as message
 * 0 (areas) or message 1 (menus).
 */
package com.renronix.whelper.ui.supchain;

import android.content.Intent;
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

public class SupChainMenuAct extends BaseMenuActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("供应链报表");
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        // Both callbacks cast items to AreaInfo, so the list must hold only AreaInfo objects or a
        // ClassCastException is thrown.
        return new GroupLBaseAdapter(R.layout.item_report_menu_normal, R.layout.menu_group) {

            @Override
            protected void convert(BaseHolder holder, int pos, Object itemObj) {
                convert(holder, pos, (AreaInfo) itemObj);
            }

            @Override
            protected void onItemClick(Object data, int position) {
                openReport((AreaInfo) data, position);
            }

            protected void convert(BaseHolder holder, int pos, final AreaInfo area) {
                // Any id StrUtil reports non-empty, "0" included, shows the name. An empty id
                // hides the text with INVISIBLE, which keeps the row's space in the layout.
                if ("0".equals(area.getId())) {
                    holder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item, area.getName());
                } else if (StrUtil.isNotEmpty(area.getId())) {
                    holder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item, area.getName());
                } else {
                    holder.getView(R.id.tv_item).setVisibility(View.INVISIBLE);
                }
            }

            protected void openReport(AreaInfo area, int pos) {
                // Items with an empty id open nothing.
                if (StrUtil.isNotEmpty(area.getId())) {
                    Intent t = new Intent(SupChainMenuAct.this, SupChainReportsAct.class);
                    t.putExtra("secMenuId", area.getId());
                    SupChainMenuAct.this.startActivity(t);

                }
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean isShowLoadingView) {
        // The network loads run on the shared executor, off the UI thread, and results reach the
        // UI only through mHandler. The Thread object serves only as a Runnable.
        WmHelperAplication.getExecutorService().execute(new Thread() {

            @Override
            public void run() {
                // The phone number comes from Hawk under USER_PHONE, or "" if none is stored.
                areaJson = loadMenuData("4", Hawk.<String>get("USER_PHONE",""),"8", "WMApp");
                if (StrUtil.isNotEmpty(areaJson)) {
                    areaArray = gson.fromJson(areaJson, SecMenus.class).getData();
                    // The first entry is picked only while secMenus is still null, that is, before
                    // any menus have parsed. Later refreshes reuse whatever mandt already holds.
                    if (secMenus == null && ArrayUtil.isNotEmpty(areaArray)) {
                        mandt = areaArray.get(0).getId();
                        mHandler.sendMessage(mHandler.obtainMessage(0, areaArray));
                    }
                    // This request depends on mandt, so it must come after the area step above.
                    menuJson = loadSecMenuData("2", Hawk.<String>get("USER_PHONE",""), "8", mandt,"WMApp");
                    secMenus = gson.fromJson(menuJson, SecMenus.class);
                    if (secMenus != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(1, secMenus));
                    }
                }

            }

        });
    }
}
