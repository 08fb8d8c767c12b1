/*
 * Menu screen that lists the display-standard submenus for an area and routes a click to the input
 * or the search flow. onBGARefresh loads areas and menus on the executor, clears the cached query
 * conditions for mandt and posts messages 0 and 1 to mHandler for the base class. clickItem saves
 * CurSuperMenuID and gets naviWhere through getNaviWhere. If the conditions are not yet loaded,
 * searchNaviWhere fetches them, stores them in Hawk and sends WHAT_SEARCH_COMPLETE, which
 * handleMessage uses to open the matching screen; otherwise the screen opens at once.
 */
package com.renronix.whelper.ui.stand;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.adapter.GroupLBaseAdapter;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.base.BaseMenuActivity;
import com.renronix.whelper.entity.reports.AreaInfo;
import com.renronix.whelper.entity.reports.SecMenus;
import com.renronix.whelper.entity.stand.CommPcdNaviBean;
import com.renronix.whelper.entity.stand.PcdNaviBean;

/**
 * 陈列标准菜单
 */
public class PCDStandMenuAct extends BaseMenuActivity {

    protected static final int WHAT_SEARCH_COMPLETE = 100;//请求结束

    private boolean isFirstBlank;// 查询条件是否以空白项开头
    private String curMenuId;// 当前功能菜单ID
    protected CommPcdNaviBean naviWhere;// 查询条件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        ISLANDSCAPE = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("陈列标准");
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new GroupLBaseAdapter(R.layout.item_report_menu_normal, R.layout.menu_group) {
            @Override
            protected void bindData(BaseHolder holder, int position, Object data) {
                bindItem(holder, position, (AreaInfo) data);
            }

            @Override
            protected void onItemClick(Object data, int position) {
                clickItem((AreaInfo) data, position);
            }

            protected void bindItem(BaseHolder holder, int position, AreaInfo item) {
                // Id "0" and any other non-empty id both show the name. An empty or null id hides
                // the text with INVISIBLE, so the row keeps its space.
                if ("0".equals(item.getId())) {
                    holder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item, item.getName());
                } else if (StrUtil.isNotEmpty(item.getId())) {
                    holder.getView(R.id.tv_item).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item, item.getName());
                } else {
                    holder.getView(R.id.tv_item).setVisibility(View.INVISIBLE);
                }
            }

            protected void clickItem(final AreaInfo secondItem, int position) {
                //记录菜单
                if (StrUtil.isNotEmpty(secondItem.getId())) {
                    curMenuId = secondItem.getId();
                    Hawk.put("CurSuperMenuID", curMenuId);
                    // Whole-id test on "|id|". For example "61000" gives "|61000|", which matches,
                    // but "1000" gives "|1000|", which does not.
                    if ("|60000|61000|".contains("|" + curMenuId + "|")) {
                        Hawk.put("JumpFromType", "FromInput");
                        // false selects the "CurPcdNaviWhereNoBlank" cache key and sends
                        // IsFirstBlank "0".
                        isFirstBlank = false;
                        naviWhere = getNaviWhere(isFirstBlank);
                        // Copied to finals so the background task uses this click's values even if
                        // a later click replaces the fields.
                        final String menuId = curMenuId;
                        final CommPcdNaviBean where = naviWhere;
                        //获取查询条件列表
                        if (!naviWhere.isInited()) {
                            WmHelperAplication.getExecutorService().execute(new Thread() {
                                @Override
                                public void run() {
                                    searchNaviWhere(false, menuId, where);
                                }
                            });
                        } else {
                            openActivity(PCDStandInputNaviAct.class);
                        }
                    } else if ("|60100|61100|".contains("|" + curMenuId + "|")) {
                        Hawk.put("JumpFromType", "FromSearch");
                        // true selects the "CurPcdNaviWhereBlank" cache key and sends IsFirstBlank
                        // "1".
                        isFirstBlank = true;
                        naviWhere = getNaviWhere(isFirstBlank);
                        final String menuId = curMenuId;
                        final CommPcdNaviBean where = naviWhere;
                        //获取查询条件列表
                        if (!naviWhere.isInited()) {
                            WmHelperAplication.getExecutorService().execute(new Thread() {
                                @Override
                                public void run() {
                                    searchNaviWhere(true, menuId, where);
                                }
                            });
                        } else {
                            openActivity(PCDStandSearchNaviAct.class);
                        }
                    } else {
                        // Any other menu id only shows the "coming soon" toast.
                        showFailToast("开发中，敬请期待");
                    }
                }

            }

        };
    }

    @Override
    public void onBGARefresh(boolean isPullDown) {
        //确保Handler已创建
        if (mHandler == null) {
            // Created only if the base class has not already set mHandler.
            mHandler = new Handler();
        }
        //启动线程加载数据列表
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                //查询区域
                areaJson = loadMenuData("4", Hawk.get("USER_PHONE", ""), "4", "WMApp");
                if (StrUtil.isNotEmpty(areaJson)) {
                    areaArray = gson.fromJson(areaJson, SecMenus.class).getData();
                    //首次加载时发送区域数据
                    if (secMenus == null && ArrayUtil.isNotEmpty(areaArray)) {
                        mandt = areaArray.get(0).getId();
                        mHandler.sendMessage(mHandler.obtainMessage(0, areaArray));
                    }
                    //清除之前记录的查询条件
                    Hawk.delete("CurPcdNaviWhereNoBlank" + mandt);
                    Hawk.delete("CurPcdNaviWhereBlank" + mandt);
                    //查询系列菜单(陈列标准)
                    menuJson = loadSecMenuData("2", Hawk.get("USER_PHONE", ""), "4", mandt, "WMApp");
                    secMenus = gson.fromJson(menuJson, SecMenus.class);
                    if (secMenus != null && mHandler != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(1, secMenus));
                    }
                }
            }
        });
    }


    //Handler回调
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_SEARCH_COMPLETE:
                // Routes by the curMenuId field as it is when the message arrives, using the same
                // id sets as clickItem.
                if ("|60000|61000|".contains("|" + curMenuId + "|")) {
                    openActivity(PCDStandInputNaviAct.class);
                } else if ("|60100|61100|".contains("|" + curMenuId + "|")) {
                    openActivity(PCDStandSearchNaviAct.class);
                }
                break;
        }
        // Other message codes, such as 0 and 1 from onBGARefresh, are handled by the base class.
        return super.handleMessage(msg);
    }

    // 查询陈列标准编号、陈列标准员、货盘单元列表
    private void searchNaviWhere(boolean isFirstBlank, String curMenuId, CommPcdNaviBean naviWhere) {
        //请求参数
        String[] paramValues = {Hawk.get("USER_PHONE", ""), curMenuId, isFirstBlank ? "1" : "0", "WMApp"};
        String[] paramNames = {"CurLoginUserNo", "FuncMenuID", "IsFirstBlank", "AuthKey"};
        try {
            //请求结果
            PcdNaviBean response = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(paramValues, paramNames), PcdNaviBean.class);
            // Only flag 0 stores the lists and signals completion. Any other flag or an exception
            // sends nothing, so no screen opens.
            if (response.getResultFlag() == 0) {
                naviWhere.setAktnrList(response.getAktnrList());
                naviWhere.setOperList(response.getOperList());
                naviWhere.setPuunitList(response.getPuunitList());
                // Marks the bean as loaded, so later clicks that find it in Hawk open the screen
                // without a request.
                naviWhere.setInited(true);
                // 记录查询条件
                if (isFirstBlank) {
                    // The key choice matches getNaviWhere, so the next lookup with the same
                    // isFirstBlank finds this bean.
                    Hawk.put("CurPcdNaviWhereBlank" + mandt, naviWhere);
                } else {
                    Hawk.put("CurPcdNaviWhereNoBlank" + mandt, naviWhere);
                }
                Message msg = new Message();
                msg.what = WHAT_SEARCH_COMPLETE;
                mHandler.sendMessage(msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 获取查询条件
    protected CommPcdNaviBean getNaviWhere(boolean isFirstBlank) {
        // Returns the cached bean for mandt, or a new one when none is stored. For example, with
        // isFirstBlank true and mandt "100" it reads "CurPcdNaviWhereBlank100". "Mant" is written
        // only when a new bean is made, and PCDStandInputNaviAct reads it to build its cache key.
        CommPcdNaviBean naviWhere;
        if (isFirstBlank) {
            naviWhere = Hawk.get("CurPcdNaviWhereBlank" + mandt, null);
            if (naviWhere == null) {
                naviWhere = new CommPcdNaviBean(isFirstBlank);
                Hawk.put("Mant", mandt);
            }
        } else {
            naviWhere = Hawk.get("CurPcdNaviWhereNoBlank" + mandt, null);
            if (naviWhere == null) {
                naviWhere = new CommPcdNaviBean(isFirstBlank);
                Hawk.put("Mant", mandt);
            }
        }
        return naviWhere;
    }
}
