/*
 * Lists the fresh order menus in a two-column grid and decides how each menu opens. A refresh
 * fetches the user's shop code and the menu list as two independent requests. On a click, a stale
 * local draft is dropped first. Inside the menu's time window the order screen opens editable;
 * outside it, the server is asked whether the list was submitted, and the screen opens read-only
 * only if it was. shopCode is shared by these paths and is fetched on demand when a click comes
 * before it is known.
 */
package com.renronix.whelper.ui.order2.fresh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.DateUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.ordergoods.ErpUserOrgPostVo;
import com.renronix.whelper.entity.ordergoods.OrderGoods;
import com.renronix.whelper.entity.ordergoods.OrderGoodsMenu;
import com.renronix.whelper.util.AppUtil;

import java.util.List;

/**
 * 菜单列表
 */

public class OrderGoodsMenuAct extends BaseRecyclerActivity<OrderGoodsMenu> {

    /**
     * Empty until the user info request succeeds; jump copies it onto each menu it opens.
     */
    private String shopCode;

    public static void startOrderGoodsMenuAct(Activity activity) {
        activity.startActivity(new Intent(activity, OrderGoodsMenuAct.class));
    }

    @Override
    protected void initData() {
        setTitleStr("生鲜订货");
        // Two columns and no divider lines, set before super.initData, which builds the list.
        mColumn = 2;
        mAddLine = false;
        super.initData();
        mRecyclerView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected LBaseAdapter<OrderGoodsMenu> getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_order_goods_menu) {

            @Override
            public void onBindItem(BaseHolder baseHolder, int position, Object data) {
                bindMenu(baseHolder, position, (OrderGoodsMenu) data);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                onMenuClick((OrderGoodsMenu) item, position);
            }

            public void bindMenu(BaseHolder baseHolder, int position, OrderGoodsMenu menu) {
                baseHolder.setText(R.id.iogm_title, StrUtil.strFormat("%s\n%s", "", menu.getListingName(), menu.getCategoryName()))
                        .setText(R.id.iogm_time, String.format("订货时间:\n%s-%s", AppUtil.formatTime(menu.getStartTime(), "HH:mm"), AppUtil.formatTime(menu.getEndTime(), "HH:mm")));
                TextView viewById = (TextView) baseHolder.getView(R.id.iogm_title);
                // Menus outside their ordering window get a light grey title.
                viewById.setTextColor(AppUtil.isInTimeRange(menu.getStartTime(), menu.getEndTime()) ?
                        Color.parseColor("#ff131f36") : Color.LTGRAY);
            }

            protected void onMenuClick(OrderGoodsMenu item2, int position) {
                super.onItemClick(item2, position);
                // 是否能订货
                String cacheKey = item2.getCategory() + item2.getListCode();
                boolean isAdd = AppUtil.isInTimeRange(item2.getStartTime(), item2.getEndTime());
                if (!isAdd) {
                    Hawk.delete(cacheKey);
                } else {
                    // The date key repeats the list code, so with the example above it is
                    // "A77date". A stored value different from the current time string drops the
                    // draft, and the current value is then written back.
                    String dateKey = cacheKey + item2.getListCode() + "date";
                    String date = Hawk.get(dateKey, "");
                    CharSequence currentTime = DateUtil.obtainCurrentTime();
                    if (StrUtil.isNotEmpty(date) && !currentTime.equals(date)) {
                        Hawk.delete(cacheKey);
                    }
                    Hawk.put(dateKey, currentTime);
                }
                // Outside the window, the list opens read-only, and only if it was already
                // submitted. Inside it opens editable. Either way the shop code is fetched first
                // when it is not yet known.
                if (!isAdd) {
                    if (StrUtil.isEmpty(shopCode)) {
                        httpGetShopCode(item2, cacheKey, false);
                    } else {
                        verification(item2, cacheKey);
                    }
                } else {
                    if (StrUtil.isEmpty(shopCode)) {
                        httpGetShopCode(item2, cacheKey, true);
                    } else {
                        jump(item2, cacheKey, true);
                    }
                }
            }
        };
    }

    private void jump(OrderGoodsMenu item2, String cacheKey, boolean isAdd) {
        // Stamps the shop code, draft key and edit flag onto the menu before it is stored for
        // OrderGoodsAct.
        item2.setShopCode(shopCode);
        item2.setCacheDataKey(cacheKey);
        item2.setShowEdit(isAdd);
        OrderGoodsAct.startOrderGoodsAct(this, item2);
    }

    private void httpGetShopCode(final OrderGoodsMenu item2, final String cacheKey, final boolean isAdd) {
        HttpUtil.httpGet("https://api.example/app-server/fresh/order/user", new HttpCallBack<ErpUserOrgPostVo>(this, false) {

            @Override
            protected void onSuccess(ErpUserOrgPostVo o) {
                handleUserOrg(o);
            }

            protected void handleUserOrg(ErpUserOrgPostVo vo) {
                // When called from a refresh, item2 is null, so only shopCode and the toolbar text
                // are updated.
                shopCode = vo.getShopCode();
                setMoreStr(StrUtil.strFormat("%s\n%s", "", vo.getShopCode(), vo.getShopName()));
                if (item2 != null) {
                    if (isAdd) {
                        jump(item2, cacheKey, isAdd);
                    } else {
                        verification(item2, cacheKey);
                    }
                }
            }
        });
    }

    private void verification(final OrderGoodsMenu item, final String cacheKey) {
        // 已提交订货-校验
        HttpUtil.httpGet(String.format("https://api.example/app-server/fresh/order/list/%s/%s?shopCode=%s", item.getCategory(), item.getListCode(), shopCode), new HttpCallBack<OrderGoods>(this) {

            @Override
            protected void onSuccess(OrderGoods o) {
                handleVerification(o);
            }

            protected void handleVerification(OrderGoods moduleMap) {
                if (moduleMap.isSubmitted()) {
                    jump(item, cacheKey, false);
                } else {
                    showFailToast("该品类没有订货记录");
                }
            }
        });
    }

    @Override
    public void onBGARefresh(boolean isUp) {
        // 用户信息
        httpGetShopCode(null, null, false);
        // 订货信息
        HttpUtil.httpGet("https://api.example/app-server/fresh/order/list", new HttpCallBack<List<OrderGoodsMenu>>(this, false) {

            @Override
            protected void onSuccess(List<OrderGoodsMenu> o) {
                handleMenus(o);
            }

            protected void handleMenus(List<OrderGoodsMenu> list) {
                addItems(list, true);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }
}
