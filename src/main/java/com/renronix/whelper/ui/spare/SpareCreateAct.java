/*
 * Builds a new transfer bill from the items gathered on the scan screen, which live in the shared
 * static list ScanSpareAct.mSpareDatas. initData starts an asynchronous store lookup by Wi-Fi IP,
 * sets up a swipe list with a right-side delete menu, and shows the item count and cost total.
 * Deleting a row, or coming back from the scan screen through onRestart, recomputes the totals
 * from the shared list. toSubmit posts the list, totals and looked-up site to the server, and the
 * success dialog and the home button both open SpareListAct and clear the shared list.
 * initSwipRecy must run before setSwipRecycle, because it creates the adapter that setSwipRecycle
 * fills.
 */
package com.renronix.whelper.ui.spare;

import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoHttpHeaders;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.goods.SiteInfoBean;
import com.renronix.widgets.MySpaceItemDecoration;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 转移单生成
 *
 */
public class SpareCreateAct extends BaseActivity {
    private static final String TAG = SpareCreateAct.class.getSimpleName();
    private SwipeRecyclerView swipeRecyclerView;
    private SpareGoodsAdapter baseAdapter;
    private TextView tvTotalCount;
    private TextView tvTotalMoney;
    /**
     * Holds the last total as formatted by countTotalInfo, without the unit, and is sent as
     * applyTotalCost; it stays "0.0" only until the first count in initData.
     */
    private String totalMoney = "0.0";
    /**
     * Always prints two decimals and at least one integer digit, e.g. 12.5 becomes "12.50" and
     * 0.456 becomes "0.46".
     */
    private DecimalFormat dFormat = new DecimalFormat("#0.00");
    /**
     * Set only when the IP lookup returns a non-empty site number; until then it is null and
     * toSubmit sends it as is.
     */
    private String siteNO;
    private String siteName;

    @Override
    protected int loadLayoutId() {
        //状态栏系统字体颜色改变
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        return R.layout.act_spare_create;
    }

    @Override
    protected void initViews() {
        swipeRecyclerView = $(R.id.spare_create_swiprv);
        tvTotalCount = $(R.id.spare_create_totalcount);
        tvTotalMoney = $(R.id.spare_create_totalmoney);
    }

    @Override
    protected void initData() {
        // The lookup answers asynchronously, so the list and totals below are shown before siteNO
        // is known.
        checkStoreLogin();    //转移单根据ip获取siteNo
        setTitleStr("创建转移单");
        //初始化列表
        initSwipRecy();
        // Must follow initSwipRecy, since the adapter it fills is created there and would still be
        // null otherwise.
        setSwipRecycle();
        countTotalInfo();
    }

    /**
     * 统计计算合计金额
     */
    private void countTotalInfo() {
        // Sums each item's applyCost string parsed as a double, e.g. items "3.5" and "10" give
        // 13.5, shown as "2品" and "13.50元"; an empty list shows "0品" and "0.00元".
        double total = 0;
        for (int i = 0; i < ScanSpareAct.mSpareDatas.size(); i++) {
            total = total + Double.parseDouble(ScanSpareAct.mSpareDatas.get(i).getApplyCost());
        }
        tvTotalCount.setText("" + ScanSpareAct.mSpareDatas.size() + "品");
        tvTotalMoney.setText(dFormat.format(total) + "元");
        totalMoney = dFormat.format(total);
    }

    /**
     * 设置菜单的创建器
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // 90 dp converted to pixels for the menu button width.
            int width = (int) CommonUtil.dp2px(SpareCreateAct.this, 90);
            // One delete button per row, full row height, on the right; as the only right-menu
            // item it sits at menu position 0, which the click handler checks.
            SwipeMenuItem deleteItem = new SwipeMenuItem(SpareCreateAct.this)
                    .setBackground(R.color.color_ff4C4B)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            /** 添加右边菜单项 **/
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * 初始化左右滑动
     */
    private void initSwipRecy() {
        // 禁止拖拽
        swipeRecyclerView.setLongPressDragEnabled(false);
        // 禁止滑动
        swipeRecyclerView.setItemViewSwipeEnabled(false);
        /** 设置菜单的创建器 **/
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        /** 设置行间距 **/
        int space = (int) CommonUtil.dp2px(this, 10);
        // 10 dp converted to pixels as the gap between rows.
        swipeRecyclerView.addItemDecoration(new MySpaceItemDecoration(space));
        /** 设置菜单的点击事件 **/
        swipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Keeps an existing adapter if this runs again, so only one adapter is ever created here.
        if (baseAdapter == null) {
            baseAdapter = new SpareGoodsAdapter(this, swipeRecyclerView);
        }
    }

    /**
     * 设置填充列表数据
     */
    private void setSwipRecycle() {
        // The adapter is given the shared scan list, while countTotalInfo reads
        // ScanSpareAct.mSpareDatas directly.
        baseAdapter.setItems(ScanSpareAct.mSpareDatas);
        swipeRecyclerView.setAdapter(baseAdapter);
    }

    /**
     * 设置菜单的点击事件
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        // Created on the first delete and reused afterwards; its message and buttons are set again
        // on every click so the buttons act on the current bridge and row position.
        private WuAlertDialog confirmDialog;

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            showDeleteConfirm(menuBridge, position);
        }

        /**
         * 删除数据
         */
        private void showDeleteConfirm(SwipeMenuBridge menuBridge, final int position) {
            if (confirmDialog == null) {
                confirmDialog = new WuAlertDialog(SpareCreateAct.this);
            }
            confirmDialog.setMsg("确认删除此条转移单品？").setCancelable(false).setNegativeButton(R.color.gray)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling only closes the swipe menu and leaves the row in place.
                            menuBridge.closeMenu();
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        menuBridge.closeMenu();
                        int direction = menuBridge.getDirection();
                        int menuPosition = menuBridge.getPosition();
                        // Only the first menu item in direction -1 removes the row; any other menu
                        // item just closes the menu.
                        if (direction == -1 && menuPosition == 0) {
                            // Removes the row at the position captured when the menu was clicked,
                            // redraws the whole list, then refreshes count and total.
                            baseAdapter.getItems().remove(position);
                            baseAdapter.notifyDataSetChanged();
                            countTotalInfo();
                        }
                    } catch (Exception e) {
                        // A failed removal is only logged; the menu has already been closed.
                        LogManager.e(TAG, e.toString());
                    }
                }
            }).builder();
            // Guards against showing the reused dialog a second time when it is already open.
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        }
    };

    /**
     * 返回到主界面-清空缓存
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button opens the list screen, empties the shared scan list so the next
        // bill starts empty, and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(SpareCreateAct.this, SpareListAct.class));
            //清理缓存
            ScanSpareAct.mSpareDatas.clear();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Title clicks go to onClick, which only passes them to the base class.
        mTitle.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        super.onClick(v, id);
    }

    /**
     * 跳转扫码界面
     *
     * @param view
     */
    public void toScanGoods(View view) {
        // Items scanned there join the shared list; onRestart refreshes this screen when the user
        // comes back.
        startActivity(new Intent(SpareCreateAct.this, ScanSpareAct.class)); // 跳转扫码界面
    }

    public void toSubmit(View view) {
        try {
            // skuCnt is the number of items, applyTotalCost the last total from countTotalInfo,
            // and itemList the shared list itself.
            Map<String, Object> map = new HashMap<>();
            map.put("siteNo", siteNO);  //需请求ip
            map.put("siteName", siteName);
            map.put("skuCnt", ScanSpareAct.mSpareDatas.size());  //条数
            //购物车全部金额
            map.put("applyTotalCost", totalMoney);
            map.put("itemList", ScanSpareAct.mSpareDatas);
            //取出xxid,xxname设置header
            OkGoHttpHeaders okgoHeaders = new OkGoHttpHeaders();
            // The user number and URL-encoded user name go in headers, so non-ASCII names travel
            // as percent escapes.
            okgoHeaders.put("currentUserAccount", WmHelperAplication.getInstance().getUserInfoBean().getUserNo() + "");
            String realName = URLEncoder.encode(WmHelperAplication.getInstance().getUserInfoBean().getUserName());
            okgoHeaders.put("currentUserName", realName);
            OkGoUtil.httpJson("http://oper-plat.example/spare/create", okgoHeaders, map, new OkGoCallback(SpareCreateAct.this, false, true) {
                @Override
                public void onSuccessCallback(Object o) {
                    // The success response is cast to a String before the confirmation dialog is
                    // shown.
                    showSuccessDialog((String) o);
                }

                @Override
                public void onErrorCallback(String code, String msg, String detail) {
                }

                public void showSuccessDialog(String sbb) {
                    //手动显示弹窗Dialog
                    new WuAlertDialog(SpareCreateAct.this).setMsg("转移单已生成！").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //界面跳转
                            Intent intent = new Intent(SpareCreateAct.this, SpareListAct.class);
                            // Confirming opens the list screen and empties the shared list; this
                            // screen is not finished here.
                            startActivity(intent);
                            //清理缓存
                            ScanSpareAct.mSpareDatas.clear();
                        }
                    }).builder().show();
                }
            });
        } catch (Exception e) {
            // Any exception while building the request is only logged, and nothing is sent.
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 根据ip查询所连接的门店
     */
    private void checkStoreLogin() {
        //判断网络状态
        if (NetworkUtil.isWifi(this)) {
            // Runs only on Wi-Fi; the device's IP is the only request field, and the server
            // answers with the store it belongs to.
            Map<String, String> map = new HashMap<>();
            String ip = NetworkUtil.getIPAddress(this);
            map.put("ip", ip);
            OkGoUtil.httpJson("http://mchain.example/api/comm/siteInfo/getSiteInfoByIP", map, 5L, 0, new OkGoCallback<SiteInfoBean>(this, false, false) {
                @Override
                public void onSuccessCallback(SiteInfoBean o) {
                    saveSiteInfo(o);
                }

                @Override
                public void onErrorCallback(String code, String msg, String detail) {
                    // A failed request and a reply without a site number give the same toast
                    // naming the IP.
                    showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                }

                private void saveSiteInfo(SiteInfoBean bean) {
                    try {
                        // A null reply or an empty site number counts as not found, and siteNO and
                        // siteName stay unset.
                        if (null == bean || StrUtil.isEmpty(bean.getSiteNo())) {
                            showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                        } else {
                            siteName = bean.getSiteName();
                            siteNO = bean.getSiteNo();
                            // Shows the store name through setMoreStr and persists the site number
                            // in Hawk under "saleSiteNo".
                            setMoreStr(siteName);
                            //保存门店
                            Hawk.put("saleSiteNo", siteNO);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Without Wi-Fi no lookup is made, so siteNO stays null for any submit.
            showFailToast("请连接门店Wifi");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //返回本界面时刷新列表和合计
        baseAdapter.notifyDataSetChanged();
        // Runs on return from the scan screen, where the shared list may have grown, so rows and
        // totals are redrawn.
        countTotalInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
