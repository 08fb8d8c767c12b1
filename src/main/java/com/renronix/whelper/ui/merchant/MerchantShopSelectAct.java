/*
 * Lets the user narrow shops by province, then city, then district through three filter tabs, and
 * lists the shops of the chosen district. Each tap on a tab loads the area list for that level
 * over HTTP, using the parent level's area code, and shows it in a drop-down menu. Picking an area
 * stores it in mSparseArray, clears lower levels and the shop list, and a district pick starts a
 * refresh that fetches shops for its area code. lastView tracks the tab whose menu is open, and
 * its arrow swaps between nav_up and nav_down. Tapping a shop opens its detail page.
 */
package com.renronix.whelper.ui.merchant;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.merchant.Shop;
import com.renronix.whelper.entity.merchant.ShopArea;
import com.renronix.whelper.widget.CircleView;
import com.renronix.whelper.widget.DropDownMenu;
import com.renronix.widgets.DrawableCenterTextView;

import java.util.List;

/**
 * 门店查询
 */
public class MerchantShopSelectAct extends BaseRecyclerActivity<Shop> implements DropDownMenu.OnDropMenuDismissListener {
    private DrawableCenterTextView mShopProvince;
    private DrawableCenterTextView mShopCity;
    private DrawableCenterTextView mShopArea;
    // 当前选中的筛选项
    private DrawableCenterTextView lastView;
    /**
     * Chosen area per level, keyed by the tab's view id; a level is present only after it is
     * chosen, and choosing a higher level removes the lower ones.
     */
    private SparseArray<ShopArea> mSparseArray;
    /**
     * Arrow shown on the tab whose menu is open; nav_down is shown once it closes.
     */
    private Drawable nav_up;
    private Drawable nav_down;
    /**
     * Province menu kept after its first load so later province taps reopen it without a request;
     * city and district menus are rebuilt on every tap.
     */
    private DropDownMenu<ShopArea> mDropDownMenu;

    public static void startMerchantShopSelectAct(Context context) {
        context.startActivity(new Intent(context, MerchantShopSelectAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_shop_select;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mShopProvince = $(R.id.shop_province);
        mShopCity = $(R.id.shop_city);
        mShopArea = $(R.id.shop_area);
    }

    @Override
    protected void initData() {
        setTitleStr("门店查询");
        super.initData();
        // Created here, before any click or refresh can read it.
        mSparseArray = new SparseArray<>();
        nav_up = getTagDrawable(R.drawable.up);
        nav_down = getTagDrawable(R.drawable.shop_down);
    }

    @Override
    protected void processLogic() {
    }

    /**
     * 设置Drawable的起始宽高
     */
    private Drawable getTagDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        // setCompoundDrawables draws a drawable at its own bounds, so bounds are set once here to
        // its intrinsic minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mShopProvince, mShopCity, mShopArea);
    }

    @Override
    protected LBaseAdapter<Shop> getLBaseAdapter() {
        final String[] colors = getResources().getStringArray(R.array.shop_colors);
        return new LBaseAdapter<Shop>(R.layout.item_shop_select) {
            @Override
            protected void onItemClick(Shop shop, int position) {
                openShopDetail(shop, position);
            }

            @Override
            public void onBindItem(BaseHolder holder, int position, Shop shop) {
                bindShopItem(holder, position, shop);
            }

            //门店名称
            public void bindShopItem(BaseHolder holder, int position, Shop shop) {
                // Circle colour cycles through the colour array by position, so with five colours
                // the item at position 7 uses colors[2].
                holder.setText(R.id.si_name, shop.getSiteName())
                        .getView(R.id.si_image, CircleView.class)
                        .setPaintColorAndText(colors[position % colors.length], shop.getFirst());
            }

            //打开门店
            protected void openShopDetail(Shop shop, int position) {
                // Detail URL is built from the shop's site number, and the site name is passed
                // along with it.
                MerchantShopAct.startMerchantShopAct(MerchantShopSelectAct.this, String
                        .format("https://api.shopchain.example/app-server/shopcheck/shops/%s", shop.getSiteNo()), shop.getSiteName());
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isPullDown) {
        // Refresh is refused until a district is chosen, and the indicator is stopped so the
        // layout does not stay in its refreshing state.
        if (mSparseArray.get(R.id.shop_area) == null) {
            showFailToast("请选择区域");
            stopRefreshing();
        } else {
            // Shops are requested by the chosen district's area code and appended to the adapter
            // on success.
            HttpUtil.httpGet(String.format("https://api.shopchain.example/app-server/shopcheck/stores/%s", mSparseArray.get(R.id.shop_area).getAreaCode()),
                    new HttpCallBack<List<Shop>>(MerchantShopSelectAct.this, false) {

                        @Override
                        public void onFinish() {
                            stopRefreshing();
                        }

                        @Override
                        protected void onSuccess(List<Shop> o) {
                            addShopItems(o);
                        }

                        protected void addShopItems(List<Shop> shopList) {
                            addItems(shopList);
                        }
                    });
        }
    }

    @Override
    protected void onClick(View view, int resId) {
        super.onClick(view, resId);
        // Resets the previously open tab first, so only the tapped tab shows the up arrow and
        // selected state.
        removeLast();
        DrawableCenterTextView currentView = (DrawableCenterTextView) view;
        currentView.setSelected(true);
        currentView.setCompoundDrawables(null, null, nav_up, null);
        lastView = currentView;
        // Level codes are 2, 3 and 4, with parent "0" for provinces. City needs a chosen province
        // and district needs a chosen city; for example, tapping city with no province falls to
        // the last branch, which resets the tab just marked and sends no request.
        if (R.id.shop_province == resId) {
            httpArea(resId, "2", "0");
        } else if (R.id.shop_city == resId && mSparseArray.get(R.id.shop_province) != null) {
            httpArea(resId, "3", mSparseArray.get(R.id.shop_province).getAreaCode());
        } else if (R.id.shop_area == resId && mSparseArray.get(R.id.shop_city) != null) {
            httpArea(resId, "4", mSparseArray.get(R.id.shop_city).getAreaCode());
        } else {
            removeLast();
        }
    }

    /**
     * 展示地区选择菜单
     */
    private void showMenu(final int resId, List<ShopArea> areas) {
        // An empty or absent list shows a toast and resets the tab instead of opening an empty
        // menu.
        if (ArrayUtil.isEmpty(areas)) {
            showFailToast("暂无数据");
            removeLast();
            return;
        }
        DropDownMenu<ShopArea> dropDownMenu = new DropDownMenu<ShopArea>(MerchantShopSelectAct.this) {
            @Override
            protected void popItemClick(DropMenuInterface items) {
                onAreaSelected((ShopArea) items);
            }

            //选择省市区
            protected void onAreaSelected(ShopArea shopArea) {
                // With Guangdong, Shenzhen and a district chosen, a new province pick clears all
                // three entries and resets the city and district text. A city pick drops only the
                // district, and then the picked area is stored under its own tab id.
                lastView.setText(shopArea.getText());
                if (R.id.shop_province == resId) {
                    mSparseArray.clear();
                    mShopCity.setText("请选择");
                    mShopArea.setText("请选择");
                } else if (R.id.shop_city == resId) {
                    mSparseArray.remove(R.id.shop_area);
                    mShopArea.setText("请选择");
                }
                mSparseArray.put(resId, shopArea);
                // Any change empties the shop list; only a district pick starts a refresh, which
                // reaches onBGARefresh and loads the new shops.
                mBaseAdapter.clearDatas();
                if (R.id.shop_area == resId) {
                    mBGARefreshLayout.beginRefreshing();
                }
            }
        };
        dropDownMenu.bindData(areas);
        dropDownMenu.setOnDropMenuDismissListener(MerchantShopSelectAct.this);
        // Only the province menu is cached, because its contents do not depend on another level.
        if (resId == R.id.shop_province) {
            mDropDownMenu = dropDownMenu;
        }
        if (lastView != null) {
            dropDownMenu.show(lastView, 0);
        }
    }

    /**
     * Leaves lastView pointing at the tab, so later calls still know which tab was last open.
     */
    private void removeLast() {
        if (lastView != null) {
            lastView.setCompoundDrawables(null, null, nav_down, null);
            lastView.setSelected(false);
        }
    }

    @Override
    public void onDropMenuDismiss() {
        removeLast();
    }

    /**
     * 请求地区
     *
     * @param type 2 省 3 市 4 区
     * @param pid  上一级地区编码
     */
    private void httpArea(final int resId, String type, String pid) {
        // A cached province menu is reopened directly, skipping the network request.
        if (R.id.shop_province == resId && mDropDownMenu != null) {
            mDropDownMenu.show(lastView, 0);
            return;
        }
        HttpUtil.httpGet(String.format("https://api.shopchain.example/app-server/shopcheck/areas/%s/%s", type, pid),
                new HttpCallBack<List<ShopArea>>(MerchantShopSelectAct.this) {
                    @Override
                    protected void onSuccess(List<ShopArea> areaObj) {
                        showAreaMenu(areaObj);
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        // On failure the open filter goes back to its unselected arrow, and to its
                        // unselected text only while nothing is chosen for it.
                        if (lastView != null && mSparseArray.get(resId) == null) {
                            lastView.setText("请选择");
                        }
                        removeLast();
                    }

                    protected void showAreaMenu(List<ShopArea> shopAreas) {
                        showMenu(resId, shopAreas);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Drops view, drawable and menu references before the base class tears down.
        mShopProvince = null;
        mShopCity = null;
        mShopArea = null;
        nav_up = null;
        nav_down = null;
        mDropDownMenu = null;
        lastView = null;
        super.onDestroy();
    }
}
