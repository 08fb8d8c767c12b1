/*
 * Shows a four-column grid of menu entries read from Hawk storage and routes each tap to an OA web
 * page, a general web page, or a native screen. onBGARefresh pulls the list only on a load-more
 * call, pads it with blank entries so the last row is full, and hands it to the base adapter; a
 * plain refresh only stops the indicator. The adapter draws named entries with their icon and
 * blanks out padding entries. On a tap it checks isOa, then isJumpWeb, then the route table, and
 * falls back to the menu URL.
 */
package com.renronix.whelper.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.ModuleRouteTable;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.entity.MenuInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * OASecMenuAct - OA 菜单列表页面
 */
public class OASecMenuAct extends BaseRecyclerActivity<MenuInfoBean> {

    /**
     * Hawk key whose stored list of MenuInfoBean is the only data source for this screen.
     */
    public static final String MENU_PARAM = "menu_param_oa";

    @Override
    protected void initData() {
        setTitleStr("申请单");
        // Four items per row; the padding in onBGARefresh takes the list size modulo this value,
        // so it must stay above zero.
        mColumn = 4;
        super.initData();
    }

    @Override
    public void onBGARefresh(boolean isLoadMore) {
        if (isLoadMore) {
            List<MenuInfoBean> menuList = Hawk.get(MENU_PARAM, new ArrayList<>());
            // 为了对齐，填充一些隐藏项
            if (ArrayUtil.isNotEmpty(menuList)) {
                // Example: 6 items with 4 columns gives mod 2 and more 2, so two blank beans are
                // added for 8 items in all; 8 items give mod 0 and nothing is added.
                int mod = menuList.size() % mColumn;
                if (mod != 0) {
                    int more = mColumn - mod;
                    for (int i = 0; i < more % mColumn; ++i) {
                        menuList.add(new MenuInfoBean());
                    }
                }
            }
            addItems(menuList, true);
        }
        stopRefreshing();
    }

    @Override
    protected LBaseAdapter<MenuInfoBean> getLBaseAdapter() {
        return new LBaseAdapter<MenuInfoBean>(R.layout.item_main) {
            @Override
            public void onBindItem(BaseHolder holder, int position, MenuInfoBean item) {
                bindMenuItem(holder, position, item);
            }

            @Override
            protected void onItemClick(MenuInfoBean item, int position) {
                onMenuItemClick(item, position);
            }

            public void bindMenuItem(BaseHolder holder, int position, MenuInfoBean menuItem) {
                // A blank entry has neither name nor icon and is cleared to empty text and no
                // image; an entry with an icon but no name matches neither branch and keeps what
                // the view already showed.
                if (!TextUtils.isEmpty(menuItem.getMenuName())) {
                    holder.setText(R.id.tv_item, menuItem.getMenuName());
                    ImageLoader2.loadImage(OASecMenuAct.this,
                            holder.getView(R.id.iv_item, ImageView.class), menuItem.getMenuIcon());
                } else if (TextUtils.isEmpty(menuItem.getMenuName())
                        && TextUtils.isEmpty(menuItem.getMenuIcon())) {
                    holder.setText(R.id.tv_item, "").setImageBitmap(R.id.iv_item, null);
                }
                // 顶部角标图标
                ImageView iv = holder.getView(R.id.iv_item_top, ImageView.class);
                if (StrUtil.isNotEmpty(menuItem.getTlmenuIcon())) {
                    ImageLoader2.loadImageDirect(OASecMenuAct.this, iv, menuItem.getTlmenuIcon());
                } else {
                    iv.setImageBitmap(null);
                }
            }

            // isOa wins over isJumpWeb when both are "1"; the entry is routed by id only when
            // neither is "1".
            protected void onMenuItemClick(MenuInfoBean menuItem, int position) {
                if ("1".equals(menuItem.getIsOa())) {
                    OACommonAct.startCommonWebViewAct(OASecMenuAct.this, menuItem.getMenuUrl(), menuItem.getMenuName(),
                            null, menuItem.getCookieDomain(), menuItem.getIsAppTitle());
                } else if ("1".equals(menuItem.getIsJumpWeb())) {
                    CommonWebViewAct.startCommonWebViewAct(OASecMenuAct.this,
                            menuItem.getMenuUrl(), menuItem.getMenuName(),
                            null, menuItem.getCookieDomain(), menuItem.getIsAppTitle());
                } else {
                    String menuId = menuItem.getId();
                    // An empty id or a pid of "0" ends the tap with no action.
                    if (StrUtil.isEmpty(menuId) || "0".equals(menuItem.getPid())) return;
                    // If no native screen is registered for the id, the tap falls back to the menu
                    // URL in a web view, and a failure toast is shown when there is no URL either.
                    Class clazz = ModuleRouteTable.moduleActivityMap.get(menuId);
                    if (clazz == null) {
                        if (StrUtil.isNotEmpty(menuItem.getMenuUrl())) {
                            CommonWebViewAct.startCommonWebViewAct(OASecMenuAct.this,
                                    menuItem.getMenuUrl(), menuItem.getMenuName(), null,
                                    menuItem.getCookieDomain(), menuItem.getIsAppTitle());
                        } else {
                            showFailToast("无此菜单项，请与管理员联系！");
                        }
                    } else {
                        // The whole item goes along as the "MenuItem" extra for the target screen
                        // to read.
                        startActivity(new Intent(OASecMenuAct.this, clazz).putExtra("MenuItem", menuItem));
                    }
                }
            }
        };
    }

}
