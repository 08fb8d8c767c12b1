/*
 * Shows the logged-in user's stock-adjustment records, grouped by date in a list whose rows each
 * hold a nested list, and gates the button that opens the barcode scan screen. The record list is
 * fetched in processLogic and fetched again on every onRestart. Clicking the button first consults
 * a switch cached in Hawk along with the time it was saved. If the cache is missing or older than
 * its expire value in minutes, the switch is fetched again and re-cached. A switch of "0" goes
 * straight to the camera permission and then ScanStoreHouseAct. A switch of "1" also requires
 * Wi-Fi whose IP address resolves to a store.
 */
package com.renronix.whelper.ui.housesystem;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.goods.SiteInfoBean;
import com.renronix.whelper.entity.housesystem.HouseMainBean;
import com.renronix.whelper.entity.housesystem.HouseMainItemBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.entity.worktop.WorkSwitchBean;
import com.renronix.whelper.ui.worktop.PLBaseAdapter;
import com.renronix.widgets.DrawableCenterTextView;
import com.renronix.widgets.ThreeParagraphView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 库存调整系统主界面
 */
public class StoreHouseMainAct extends BaseActivity {

    private static final String TAG = "StoreHouseMainAct";
    /**
     * Hawk key holding System.currentTimeMillis() from the moment the switch was last fetched; 0
     * means it has never been saved.
     */
    private static final String ADJUST_TIME = "AdjustInSiteTime";
    /**
     * Hawk key holding the data part of the last switch response; its expire, onOff and hint
     * fields drive the gating.
     */
    private static final String ADJUST_DATA = "AdjustInSiteFlag";

    /**
     * Outer list with one row per date. Each row builds its own inner list of records.
     */
    private RecyclerView storeListRcy;     //    库调单据的列表控件
    private PLBaseAdapter<HouseMainItemBean> mStockAdapter;

    private DrawableCenterTextView newBuildBtn; //新建库调单据
    private EmptyView emptyView;    //空布局

    private UserAccount userAccount;

    private String siteNo;// 门店编号
    private String siteName; // 门店

    @Override
    protected int loadLayoutId() {
        return R.layout.act_storehouse_main;
    }

    @Override
    protected void initViews() {
        storeListRcy = $(R.id.rv_store_list);
        newBuildBtn = $(R.id.btn_newBuild);
    }

    @Override
    protected void initData() {
        setTitleStr("库调");
        userAccount = Hawk.get("MENU_CACHE");
        siteNo = getIntent().getStringExtra("SiteNo");
        siteName = getIntent().getStringExtra("SiteName");
        // The header is blank only when both extras are missing; otherwise it reads "name-number",
        // for example "Main-001".
        if (StrUtil.isEmpty(siteNo) && StrUtil.isEmpty(siteName)) {
            setMoreStr("");
        } else {
            setMoreStr(siteName + "-" + siteNo);
        }
        initLBaseAdapter();
    }

    @Override
    protected void bindListener() {

        //新建库调单（跳转至店里wifi判断）
        newBuildBtn.setOnClickListener(new View.OnClickListener() {
            // Every click re-reads both cache entries, so a switch saved by
            // isStockAdjustRestrictInsite takes effect on the next click without extra state.
            @Override
            public void onClick(View v) {
                // 上次保存开关的时间
                long beginTime = Hawk.get(ADJUST_TIME, 0L);
                // 获取开关
                WorkSwitchBean lastSwitch = Hawk.get(ADJUST_DATA, new WorkSwitchBean());
                // beginTime != 0L 且距上一次有效命令的时间未超过有效期时，为true
                boolean tag = beginTime != 0L &&
                        !StrUtil.isEmpty(lastSwitch.getExpire()) &&
                        !StrUtil.isEmpty(lastSwitch.getOnOff()) &&
                        (System.currentTimeMillis() - beginTime) / 1000 / 60 < AppUtil.parseIntOr(lastSwitch.getExpire(), 0);
                // Example: the switch was saved 10 minutes ago with expire "30", so 10 < 30 and
                // the cache is used. Integer division floors the minutes, so 29 minutes 59 seconds
                // still counts as 29. An expire that does not parse becomes 0, which can never be
                // exceeded, so the server is asked again.
                if (tag) {
                    // "1" means adjustments are limited to in-store use, so the store Wi-Fi check
                    // runs before scanning.
                    if ("1".equals(lastSwitch.getOnOff())) {
                        checkStoreLogin();
                    } else if ("0".equals(lastSwitch.getOnOff())) {
                        // "0" means no in-store restriction; only camera permission is needed
                        // before the scan screen opens.
                        PermissionUtil.getInstance().requestPermission(StoreHouseMainAct.this, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions) {
                                Intent intent = new Intent(StoreHouseMainAct.this, ScanStoreHouseAct.class);
                                intent.putExtra("SiteNo", siteNo);
                                intent.putExtra("SiteName", siteName);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                            }
                        }, Manifest.permission.CAMERA);
                    } else {
                        // 没有缓存或者缓存不符合条件，则接口验证
                        isStockAdjustRestrictInsite();
                    }
                } else {
                    // 没有缓存或者缓存不符合条件，则接口验证
                    isStockAdjustRestrictInsite();
                }
            }
        });
    }

    //0、加载列表数据
    public void initLBaseAdapter() {
        // Returns silently if the list view has not been bound yet, leaving mStockAdapter null.
        if (storeListRcy == null) {
            return;
        }
        // 初始化列表
        storeListRcy.setLayoutManager(new LinearLayoutManager(storeListRcy.getContext(), RecyclerView.VERTICAL, false));
        // 获取适配器
        mStockAdapter = getStockBaseAdapter();
        if (mStockAdapter == null) {
            return;
        }
        // The empty view is attached before any data arrives, so the list starts out showing the
        // no-data state.
        emptyView = new EmptyView(this);
        // 为空
        emptyView.setImageResId(R.drawable.no_data_copy_2);
        emptyView.setMessageStr("库调列表无数据");
        mStockAdapter.setEmptyView(emptyView);
        storeListRcy.setAdapter(mStockAdapter);
        //数据重置
        mStockAdapter.clearItems();
        // Starts from an empty list. processLogic fills it later.
        mStockAdapter.showEmpty(false);
    }

    //1、加载库调单列表
    @Override
    protected void processLogic() {
        // 获取列表
        RequestParams params = new RequestParams("http://worktop.store.example/api/stockAdjust/getMyStockAdjustList");
        HashMap<String, Object> map = new HashMap<>();
        // Expects a cached UserAccount with user info, since its user number is read with no null
        // check.
        map.put("loginUser", userAccount.getUserInfo().getUserNo());
        // 30-second connect timeout and no retry, the same as the other requests on these screens.
        params.setConnectTimeout(30000);
        params.setMaxRetryCount(0);
        params.setBodyContent(new Gson().toJson(map));
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                try {
                    HouseMainBean bean = new Gson().fromJson(result, HouseMainBean.class);
                    if (bean == null)
                        return;
                    if (ArrayUtil.isNotEmpty(bean.getData())) {
                        // The whole list is replaced with the date-grouped records from the
                        // server.
                        mStockAdapter.replaceItems(bean.getData(), true);
                    } else {
                        // An empty or missing data list clears any records still shown from an
                        // earlier load.
                        mStockAdapter.clearItems();
                        mStockAdapter.showEmpty(false);
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorResult(String s, String s1) {
                //数据重置
                mStockAdapter.clearItems();
                mStockAdapter.showEmpty(false);
            }

            @Override
            public void onError(Throwable e, boolean arg1) {
                //数据重置
                mStockAdapter.clearItems();
                mStockAdapter.showEmpty(false);
            }
        });
    }


    /**
     * 验证是否门店内操作
     */
    private void isStockAdjustRestrictInsite() {
        // Fetches the switch from the server whenever the click handler finds no valid cache.
        showLoadingView();

        RequestParams params = new RequestParams("http://worktop.store.example/api/switch/isStockAdjRestrictInSite");
        Map<String, Object> map = new HashMap<>();
        map.put("loginUser", userAccount.getUserInfo().getUserNo());
        params.setConnectTimeout(30000);
        params.setMaxRetryCount(0);
        params.setBodyContent(new Gson().toJson(map));
        x.http().post(params, new ApiCallback<String>(this, "0000", "-1", true) {
            @Override
            public void onSuccessResult(String result) {
                try {
                    WorkSwitchBean bean = new Gson().fromJson(result, WorkSwitchBean.class);
                    if (bean == null || bean.getData() == null) {
                        // With no switch data nothing is cached and nothing opens. The next click
                        // fetches again.
                        return;
                    }
                    // 保存当前有效时间
                    Hawk.put(ADJUST_TIME, System.currentTimeMillis());
                    Hawk.put(ADJUST_DATA, bean.getData());
                    // An onOff value other than "1" or "0" is cached but opens nothing, and later
                    // clicks within the expiry period fetch again.
                    if ("1".equals(bean.getData().getOnOff())) {
                        checkStoreLogin();
                    } else if ("0".equals(bean.getData().getOnOff())) {
                        PermissionUtil.getInstance().requestPermission(StoreHouseMainAct.this, new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions) {
                                Intent intent = new Intent(StoreHouseMainAct.this, ScanStoreHouseAct.class);
                                intent.putExtra("SiteNo", siteNo);
                                intent.putExtra("SiteName", siteName);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                            }
                        }, Manifest.permission.CAMERA);
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorResult(String s, String s1) {
                // "404" is reported as a network problem. Other codes show the hint from whatever
                // switch was cached earlier, or nothing if it has no hint.
                if ("404".equals(s)) {
                    showFailToast("网络异常，请稍后重试");
                } else {
                    WorkSwitchBean lastSwitch = Hawk.get(ADJUST_DATA, new WorkSwitchBean());
                    if (StrUtil.isNotEmpty(lastSwitch.getHint())) {
                        showFailToast(lastSwitch.getHint());
                    }
                }
            }
        });
    }

    //2、验证是否在店里登陆
    private void checkStoreLogin() {
        // 获取开关
        WorkSwitchBean lastSwitch = Hawk.get(ADJUST_DATA, new WorkSwitchBean());

        // Reads the cached switch once. Its hint is the preferred failure message on every path
        // below, and the callbacks capture this same value.
        if (NetworkUtil.isWifi(StoreHouseMainAct.this)) { // 有wifi网络
            Map<String, Object> map = new HashMap<>();
            // Only the device's Wi-Fi IP address is sent. The server decides which store, if any,
            // that address belongs to.
            final String ip = NetworkUtil.getIPAddress(StoreHouseMainAct.this);
            map.put("ip", ip);
            OkGoUtil.httpJson("http://mchain.store.example/api/comm/siteInfo/getSiteInfoByIP", map, 5L, 0, new OkGoCallback<SiteInfoBean>(StoreHouseMainAct.this, true, true) {
                @Override
                public void onSuccessCallback(SiteInfoBean entity) {
                    handleSiteInfo(entity);
                }

                public void handleSiteInfo(SiteInfoBean siteInfoBean) {
                    try {
                        // A null result or an empty store number means the IP matched no store.
                        // The cached hint is shown if present, otherwise a message that includes
                        // the IP.
                        if (siteInfoBean == null || StrUtil.isEmpty(siteInfoBean.getSiteNo())) {
                            if (StrUtil.isNotEmpty(lastSwitch.getHint())) {
                                showFailToast(lastSwitch.getHint());
                            } else {
                                showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                            }
                        } else {
                            // The looked-up store number only has to be present. The extras passed
                            // on are this screen's own siteNo and siteName.
                            PermissionUtil.getInstance().requestPermission(StoreHouseMainAct.this, new PermissionUtil.PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions) {
                                    Intent intent = new Intent(StoreHouseMainAct.this, ScanStoreHouseAct.class);
                                    intent.putExtra("SiteNo", siteNo);
                                    intent.putExtra("SiteName", siteName);
                                    startActivity(intent);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                                }
                            }, Manifest.permission.CAMERA);
                        }
                    } catch (Exception e) {
                        LogManager.e(TAG, e.toString());
                    }
                }

                @Override
                public void onErrorCallback(final String code, final String error, final String url) {
                    // As in isStockAdjustRestrictInsite, "404" is reported as a network problem,
                    // and other errors fall back to the hint or the IP message.
                    if ("404".equals(code)) {
                        showFailToast("网络异常，请稍后重试");
                    } else {
                        if (StrUtil.isNotEmpty(lastSwitch.getHint())) {
                            showFailToast(lastSwitch.getHint());
                        } else {
                            showFailToast("该IP：" + ip + "找不到\n对应门店，请检查设置确认\n连接到门店Wifi");
                        }
                    }
                }
            });
        } else {
            // Without Wi-Fi the IP check is skipped, and the user sees the hint or a prompt to
            // join the store Wi-Fi.
            if (StrUtil.isNotEmpty(lastSwitch.getHint())) {
                showFailToast(lastSwitch.getHint());
            } else {
                showFailToast("请连接门店Wifi");
            }
        }
    }


    //3、装载一级数据
    private PLBaseAdapter<HouseMainItemBean> getStockBaseAdapter() {
        // Each outer row binds a date and builds a new inner list from that date's records.
        return new PLBaseAdapter<HouseMainItemBean>(R.layout.item_storehouse_date) {
            @Override
            public void bindItem(BaseHolder holder, int position, final HouseMainItemBean item) {
                //日期
                holder.setText(R.id.tv_date, item.getDateString());
                // 该日期下面的商品单据
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_stock);
                // 初始化列表
                recyclerView.setLayoutManager(new LinearLayoutManager(StoreHouseMainAct.this, RecyclerView.VERTICAL, false));
                // 获取适配器
                final PLBaseAdapter<HouseMainItemBean> sBaseAdapter = getLBaseAdapter();
                if (sBaseAdapter == null) {
                    return;
                }
                // The inner rows use the same HouseMainItemBean type as the outer rows, filled
                // from getAdjustList().
                sBaseAdapter.replaceItems(item.getAdjustList(), true);
                recyclerView.setAdapter(sBaseAdapter);
            }
        };
    }

    //4、装载二级数据
    private PLBaseAdapter<HouseMainItemBean> getLBaseAdapter() {
        // Binds one adjustment record: product, status badge, quantities before and after with
        // their unit, reason, creation time, cost and the adjusted quantity.
        return new PLBaseAdapter<HouseMainItemBean>(R.layout.item_storehouse_list) {
            @Override
            public void bindItem(BaseHolder holder, int position, HouseMainItemBean item) {
                //商品名
                holder.setText(R.id.text_merch, item.getGoodsNo() + "-" + item.getGoodsName());
                //状态
                TextView tv_state = (TextView) holder.getView(R.id.tv_state);     //状态
                RelativeLayout tv_flag = (RelativeLayout) holder.getView(R.id.iv_read_flag); //图形标记

                // Status codes map to labels and badges: 0 pending review, 1 rejected, 2
                // completed, 3 failed, 4 processing. Codes 1 and 3 share the same drawable.
                if (item.getAdjustStatus() == 0) {
                    tv_state.setText("待审核");
                    tv_flag.setVisibility(View.VISIBLE);
                    tv_flag.setBackgroundResource(R.drawable.house_adjust1);
                } else if (item.getAdjustStatus() == 1) {
                    tv_state.setText("已驳回");
                    tv_flag.setVisibility(View.VISIBLE);
                    tv_flag.setBackgroundResource(R.drawable.house_adjust2);
                } else if (item.getAdjustStatus() == 2) {
                    tv_state.setText("已完成");
                    tv_flag.setVisibility(View.VISIBLE);
                    tv_flag.setBackgroundResource(R.drawable.house_adjust3);
                } else if (item.getAdjustStatus() == 3) {
                    tv_state.setText("失败");
                    tv_flag.setVisibility(View.VISIBLE);
                    tv_flag.setBackgroundResource(R.drawable.house_adjust2);
                } else if (item.getAdjustStatus() == 4) {
                    tv_state.setText("处理中");
                    tv_flag.setVisibility(View.VISIBLE);
                    tv_flag.setBackgroundResource(R.drawable.house_adjust4);
                } else {
                    tv_state.setText("");
                    // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows
                    // with an unknown status stay aligned.
                    tv_flag.setVisibility(View.INVISIBLE);
                }
                //调整前的数量
                holder.setText(R.id.text_stockNumOld, AppUtil.trimTrailingZero(item.getSysRepeAmount() + ""));
                //调整前的单位
                holder.setText(R.id.text_stockunit, item.getGoodsUnit());
                //调整后的数量
                holder.setText(R.id.text_stockNumNew, AppUtil.trimTrailingZero(item.getRealRepeAmount() + ""));
                //调整后的单位
                holder.setText(R.id.text_stockunitNew, item.getGoodsUnit());
                //调整原因
                ThreeParagraphView tpv = (ThreeParagraphView) holder.getView(R.id.text_reson);
                tpv.setCenterTxt(item.getAdjustReasonDesc());

                //创建时间
                holder.setText(R.id.text_creatTime, item.getCreatedTimeString());

                //调整总成本
                ThreeParagraphView tpv2 = (ThreeParagraphView) holder.getView(R.id.text_adjustCost);
                tpv2.setCenterTxt(item.getAdjustCost() + "");
                tpv2.setLeftTxt("成本:");
                //调整总数量
                ThreeParagraphView tpv3 = (ThreeParagraphView) holder.getView(R.id.text_adjustTypeDesc);
                tpv3.setCenterTxt(item.getAdjustQty() + "");
                // The label is the record's adjustment-type description followed by a colon, so
                // its wording comes from the server.
                tpv3.setLeftTxt(item.getAdjustTypeDesc() + ":");
            }
        };
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list each time the screen comes back to the foreground, for example after
        // returning from the scan or adjustment screens, so new records appear.
        processLogic();
    }
}
