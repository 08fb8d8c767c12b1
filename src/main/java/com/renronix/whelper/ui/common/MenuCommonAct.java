/*
 * Shows one level of a cached menu as a list and routes each tap to a target screen chosen by the
 * menu type and the item id. The static starter puts the title and type in the Intent and the
 * child items in Hawk under MENU_PARAM; each refresh reads that list back into the adapter. For
 * message and contract menus, refreshing also requests badge counts over HTTP and writes them into
 * the matching items through an id-to-position map filled during binding. Refreshing stops once
 * enough count requests have finished. Contract menus also reload through a weak-referenced
 * Handler when a notification broadcast arrives.
 */
package com.renronix.whelper.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.entity.contract.ContractCount;
import com.wm.wmcommon.ui.contract.ContractAllAct;
import com.wm.wmcommon.ui.contract.ContractListAct;
import com.wm.wmcommon.ui.contract.ContractPendingAct;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.entity.free.FeeMergeCount;
import com.renronix.whelper.entity.message.ConMessage;
import com.renronix.whelper.entity.message.ScheduleMessage;
import com.renronix.whelper.entity.payment.PurchaseMsg;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.whelper.ui.comp.CompRemindAct;
import com.renronix.whelper.ui.comp.CompShopAct;
import com.renronix.whelper.ui.free.FreeIndexAct;
import com.renronix.whelper.ui.order.OrderCaleAct;
import com.renronix.whelper.ui.order.OrderMissingAuditAct;
import com.renronix.whelper.ui.order.OrderSalesAct;
import com.renronix.whelper.ui.order.OrderSelectAct;
import com.renronix.whelper.ui.order.OrderWarningListAct;
import com.renronix.whelper.ui.payment.PurchasePaymentAct;
import com.renronix.whelper.ui.promotion.ScheduleReminderAct;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 通用菜单界面
 */

public class MenuCommonAct extends BaseRecyclerActivity<MenuInfoBean> {

    private static final String MENU_TITLE = "menu_title";
    private static final String MENU_TYPE = "menu_type";
    private static final String MENU_PARAM = "menu_param";
    private String mMenuType;
    private boolean mIsComp;
    private boolean mIsMessage;
    private boolean mIsPurchase;
    private String mCompType;
    private boolean mIsContract;
    private int mHttpCount;
    private Map<String, Integer> mCountMap;
    private MenuHandler mHandler = new MenuHandler(this);

    /**
     * Sets a white status bar with dark icons, then keeps the base layout.
     */
    @Override
    protected int loadLayoutId() {
        // 设置状态栏颜色和深色模式
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), false);
        StatusBarUtil.setDarkMode(this);
        return super.loadLayoutId();
    }

    /***
     * 启动界面
     *
     * @param context
     * @param menuInfoBean
     */
    public static void startMenuCommonAct(Context context, MenuInfoBean menuInfoBean) {
        // The child list goes into Hawk rather than the Intent, under one shared key, so every
        // instance reads whatever list the most recent call stored.
        context.startActivity(new Intent(context, MenuCommonAct.class)
                .putExtra(MENU_TITLE, menuInfoBean.getMenuName())
                .putExtra(MENU_TYPE, menuInfoBean.getId())
        );
        Hawk.put(MENU_PARAM, menuInfoBean.getCid());
    }

    /**
     * Menu type "22" marks contract mode, "29" purchase, "202" message and "45" comp. The flags
     * are set before super.initData() so hooks the base class calls from there already see them.
     */
    @Override
    protected void initData() {
        setTitleStr(getIntent().getStringExtra(MENU_TITLE));
        mMenuType = getIntent().getStringExtra(MENU_TYPE);
        mIsContract = TextUtils.equals("22", mMenuType);
        mIsPurchase = TextUtils.equals("29", mMenuType);
        mIsMessage = TextUtils.equals("202", mMenuType);
        mIsComp = TextUtils.equals("45", mMenuType);
        super.initData();
        mCountMap = new ArrayMap<>();
    }

    @Override
    protected void registerMessageReceiver(IntentFilter myIntentFilter) {
        // Only contract menus listen for the notification action; other types keep the base filter
        // unchanged.
        if (mIsContract) {
            myIntentFilter.addAction(ACTION_NOTIFICATION_RECEIVED);
        }
        super.registerMessageReceiver(myIntentFilter);
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        if (mIsContract && TextUtils.equals(ACTION_NOTIFICATION_RECEIVED, intent.getAction())) {
            // A notification is turned into an empty message on the Handler, whose handleMessage
            // calls processLogic() through a weak reference.
            mHandler.sendEmptyMessage(0);
        } else {
            super.disposeReceiver(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 消息页关闭后再刷新消息
        if (mIsMessage && Hawk.get(ContractMessageAct.CLOSE_MessageAct, null) != null) {
            Hawk.delete(ContractMessageAct.CLOSE_MessageAct);
            processLogic();
        }else if (mIsContract && Hawk.get("DO_RE", false)) {
            processLogic();
            Hawk.put("DO_RE",false);
        }
    }

    @Override
    protected LBaseAdapter<MenuInfoBean> getLBaseAdapter() {
        // Each row uses item_menu_common; binding and taps are forwarded to the two helpers below
        // so they can read the activity's flags.
        return new LBaseAdapter<MenuInfoBean>(R.layout.item_menu_common) {

            @Override
            public void onBindItem(BaseHolder holder, int position, MenuInfoBean item) {
                bindMenuItem(holder, position, item);
            }

            @Override
            protected void onItemClick(MenuInfoBean item, final int position) {
                dispatchItemClick(item, position);
            }

            public void bindMenuItem(BaseHolder holder, final int position, final MenuInfoBean item) {
                // 到店确认
                if (mIsComp) {
                    holder.setText(R.id.menu_title, "到店确认").setImageResource(R.id.menu_icon, R.drawable.zonghe);
                    return;
                }
                // Records which row shows this id so setItemNum can update its badge later; a
                // rebind overwrites the position stored under the same id.
                mCountMap.put(item.getId(), position);
                // 加载图标
                ImageLoader2.loadImage(MenuCommonAct.this, holder.getView(R.id.menu_icon, ImageView.class),
                        item.getMenuIcon());
                // 消息条数
                ContractUtils.textViewNum(holder.getView(R.id.menu_message_num, TextView.class), item.getMessageCount());
                holder.setText(R.id.menu_title, item.getMenuName());
            }

            protected void dispatchItemClick(MenuInfoBean item, int position) {
                // While a refresh is running, taps are refused with a toast, so contract routing,
                // which depends on badge counts, is not chosen from counts that are still loading.
                if (mBGARefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                    showFailToast("正在加载数据，请稍候");
                    return;
                }
                if (mIsMessage) {
                    doMessageLogic(item);
                } else if (TextUtils.equals("23", mMenuType)) {
                    doOrderLogic(item);
                } else if (mIsContract) {
                    doContractLogic(item);
                } else if (mIsPurchase) {
                    doPurchaseLogic(item);
                } else if (mIsComp) {
                    CompShopAct.startCompShopAct(MenuCommonAct.this);
                }
            }

        };
    }

    /***
     * 采购付款
     *
     * @param item
     */
    private void doPurchaseLogic(MenuInfoBean item) {
        // The item is not used; the payment screen is opened with an empty id, unlike message
        // items "2004" and "2005", which pass their own id.
        PurchasePaymentAct.startPurchasePaymentAct(this, "");
    }

    /***
     * 跳转合同模块
     *
     * @param item
     */
    private void doContractLogic(MenuInfoBean item) {
        // Ids "1003" and "1006" store contract type "1" or "2" and clear the saved year. Then a
        // positive badge opens the pending screen, otherwise the full list. Any other id opens the
        // list with 0 when its badge is positive and 1 otherwise, e.g. a count of 3 passes 0.
        if (TextUtils.equals("1003", item.getId())
                || TextUtils.equals("1006", item.getId())) {
            // 合同类型标识放到缓存
            Hawk.put("choose_contract_type", TextUtils.equals("1003",
                    item.getId()) ? "1" : "2");
            // 清除之前保存的合同年份
            Hawk.delete("ContractYear");
            if (item.getMessageCount() > 0) {
                ContractPendingAct.startContractPendingAct(this);
            } else {
                ContractAllAct.startContractAllAct(this);
            }
        } else {
            ContractListAct.startContractListAct(this, item.getMessageCount() > 0 ? 0 : 1);
        }
    }

    /**
     * Ids other than "1001", "1005" and "1006" all open OrderCaleAct.
     */
    private void doOrderLogic(MenuInfoBean item) {
        if (TextUtils.equals("1001", item.getId())) {
            OrderMissingAuditAct.startOrderMissingAuditAct(this);
        } else if (TextUtils.equals("1005", item.getId())) {
            OrderSelectAct.startOrderSelectAct(this);
        } else if (TextUtils.equals("1006", item.getId())) {
            OrderSalesAct.startOrderSalesAct(this);
        } else {
            startActivity(new Intent(this, OrderCaleAct.class));
        }
    }

    /**
     * Routing goes by item id: "2001" and "2002" open the message screen with 2 and 1, and any id
     * not listed, including "2003", falls through to the order warning list.
     */
    private void doMessageLogic(MenuInfoBean item) {
        if (TextUtils.equals("2001", item.getId())) {
            ContractMessageAct.startContractMessageAct(this, 2);// 年度协议审批
        } else if (TextUtils.equals("2002", item.getId())) {
            ContractMessageAct.startContractMessageAct(this, 1);// 审批驳回
        } else if (TextUtils.equals("2005", item.getId()) || TextUtils.equals("2004", item.getId())) {
            PurchasePaymentAct.startPurchasePaymentAct(this, item.getId());
        } else if (TextUtils.equals("2006", item.getId())) {
            ScheduleReminderAct.startScheduleReminderAct(this);
        } else if (TextUtils.equals("2007", item.getId())) {
            String menUrl = item.getMenuUrl();
            // For "2007", a "{0}" placeholder in the menu URL is replaced with the user number. A
            // blank UserInfoBean stands in when no user is loaded, so the call to getUserNo() is
            // never made on null.
            if (StrUtil.isNotEmpty(menUrl) && menUrl.contains("{0}")) {
                UserInfoBean mUserInfo = WmHelperAplication.getInstance().getUserInfoBean();
                if (mUserInfo == null) {
                    mUserInfo = new UserInfoBean();
                }
                menUrl = menUrl.replace("{0}", mUserInfo.getUserNo());
            }
            OACommonAct.startCommonWebViewAct(this, menUrl, item.getMenuName(), null, item.getCookieDomain(), "1");
        } else if (TextUtils.equals("2008", item.getId())) {
            // mCompType is only assigned in httpMessageCount, so it is null here until a message
            // refresh has derived it from the "2008" children.
            CompRemindAct.startCompRemindAct(this, mCompType);// 赠品提醒
        } else if (TextUtils.equals("2009", item.getId())) {
            startActivity(new Intent(this, FreeIndexAct.class));// 费用合并
        } else {
            startActivity(new Intent(this, OrderWarningListAct.class));// 订单预警
        }
    }

    /**
     * Rows come from the list cached by startMenuCommonAct, or an empty list if none is stored.
     * Only message and contract menus fetch counts; the others stop the refresh indicator at once.
     */
    @Override
    public void onBGARefresh(boolean isNew) {
        if (mIsComp) {
            addItems(Collections.singletonList(new MenuInfoBean()), true);
        } else {
            final List<MenuInfoBean> menuList = Hawk.get(MENU_PARAM, new ArrayList<MenuInfoBean>());
            addItems(menuList, true);
        }
        // 加载消息数量
        if (mIsMessage) {
            httpMessageCount();
        } else if (mIsContract) {
            httpContractCount();
        } else {
            stopRefreshing();
        }
    }

    /***
     * 获取合同条数
     */
    private void httpContractCount() {
        // One request fills the badges of items "1003", "1004" and "1006"; the refresh indicator
        // is stopped in onFinish.
        HttpUtil.http(URL.VC_CONTRACT_AUTHCOUNT, new HttpCallBack<ContractCount>(this, false) {

            @Override
            protected void onSuccess(ContractCount object) {
                applyContractCount(object);
            }

            protected void applyContractCount(ContractCount object) {
                setItemNum("1003", object.getAnnualContractUnapproveCount());
                setItemNum("1004", object.getPromotionContractUnapproveCount());
                setItemNum("1006", object.getAnnualJointContractUnconfirmCount());
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }

        });
    }

    /***
     * 设置菜单项数量
     *
     * @param key 菜单ID
     * @param num 数量
     */
    private void setItemNum(String key, int num) {
        // Only rows already bound have a position in mCountMap; an id that was never bound, or a
        // missing adapter, leaves the counts untouched.
        if (ArrayUtil.mapNotEmpty(mCountMap) && mCountMap.get(key) != null && mBaseAdapter != null) {
            Integer position = mCountMap.get(key);
            mBaseAdapter.getItem(position).setMessageCount(num);
            mBaseAdapter.notifyItemChanged(position);
        }
    }

    private void httpMessageCount() {
        // The finished-request counter restarts for each refresh so countStop can tell when enough
        // replies have come in.
        mHttpCount = 0;
        // 年度协议审批数量/驳回数量
        HttpUtil.http(URL.VC_CONTRACT_AUTHCOUNT, new HttpCallBack<ConMessage>(this, false) {
            @Override
            protected void onSuccess(ConMessage object) {
                applyYearMessageCount(object);
            }

            protected void applyYearMessageCount(ConMessage object) {
                setItemNum("2001", object.getYearCount());
                setItemNum("2002", object.getRejectCount());
            }

            @Override
            public void onFinish() {
                countStop();
            }
        });
        // 未确认订单数量
        HttpUtil.http("https://mobile-server.example/wmapp-server/cxOrder/findUnConfirmedOrderCount", new HttpCallBack<ConMessage>(this, false) {
            @Override
            protected void onSuccess(ConMessage object) {
                applyOrderCount(object);
            }

            protected void applyOrderCount(ConMessage object) {
                setItemNum("2003", object.getOrderCount());
            }

            @Override
            public void onFinish() {
                countStop();
            }
        });
        // 采购预付款 驳回 / 待审批
        HttpUtil.http("https://mobile-server.example/wmapp-server/cxAccount/getPurchaseAdvancePaymentCount", new HttpCallBack<PurchaseMsg>(
                this, false) {

            @Override
            protected void onSuccess(PurchaseMsg object) {
                applyPurchaseMsg(object);
            }

            protected void applyPurchaseMsg(PurchaseMsg object) {
                setItemNum("2005", object.getRejectedCount());
                setItemNum("2004", object.getUnapproveCount());
            }

            @Override
            public void onFinish() {
                countStop();
            }
        });
        // 排班提醒
        HttpUtil.http("https://mobile-server.example/wmapp-server/pmschedule/pmnotice", new HttpCallBack<ScheduleMessage>(
                this, false) {

            @Override
            protected void onSuccess(ScheduleMessage object) {
                applyScheduleMessage(object);
            }

            protected void applyScheduleMessage(ScheduleMessage object) {
                setItemNum("2006", object.getMessageCount());
            }

            @Override
            public void onFinish() {
                countStop();
            }
        });
        // 赠品提醒
        final List<MenuInfoBean> menuList = Hawk.get(MENU_PARAM, new ArrayList<MenuInfoBean>());
        // The gift request's path segment is built from the ids of item "2008"'s children,
        // concatenated in order.
        String param = "";
        for (MenuInfoBean bean : menuList) {
            if (TextUtils.equals("2008", bean.getId())) {
                StringBuilder builder = new StringBuilder();
                if (ArrayUtil.isEmpty(bean.getCid())) {
                    // This return leaves the whole method, so neither the gift-alert nor the
                    // fee-merge request is sent when item "2008" has no children.
                    return;
                }
                for (MenuInfoBean cid : bean.getCid()) {
                    builder.append(cid.getId());
                }
                param = builder.toString();
            }
        }
        if (StrUtil.isEmpty(param)) {
            return;
        }
        // Checks are by substring. For example, children "1" and "2" give "12", which contains
        // both, so the type becomes "both"; children "1" alone give "arrive". If neither digit
        // appears, mCompType keeps its earlier value.
        boolean isArrive = param.contains("1");
        if (isArrive) {
            mCompType = "arrive";
        }
        boolean isAttach = param.contains("2");
        if (isAttach) {
            mCompType = "attach";
        }
        if (isAttach && isArrive) {
            mCompType = "both";
        }
        // mCompType is formatted into the last path segment of the gift-alert count request.
        HttpUtil.httpGet(String.format("https://mobile-server.example/wmapp-server/gift/alerts/count/%s", mCompType), new HttpCallBack<Integer>(this, false) {
            @Override
            protected void onSuccess(Integer object) {
                applyAlertCount(object);
            }

            protected void applyAlertCount(Integer object) {
                // A null body is treated as 0, so the badge is reset rather than left unchanged.
                if (object == null) {
                    object = 0;
                }
                setItemNum("2008", object);
            }

            @Override
            public void onFinish() {
                countStop();
            }
        });
        // 费用合并数量
        HttpUtil.httpGet("https://mobile-server.example/wmapp-server/fee/merge/count", new HttpCallBack<FeeMergeCount>(this, false, false) {
            @Override
            protected void onSuccess(FeeMergeCount object) {
                applyFeeMergeCount(object);
            }

            protected void applyFeeMergeCount(FeeMergeCount object) {
                // The fee-merge count fills the badge of item "2009".
                setItemNum("2009", object.getCount());
            }

            @Override
            public void onFinish() {
                countStop();
            }
        });
    }

    /**
     * Every count callback calls this from onFinish, and refreshing stops on the fourth one,
     * whichever request it is. For example, when "2008" has no children, exactly four requests are
     * sent and the last one to finish ends the refresh.
     */
    private void countStop() {
        mHttpCount++;
        if (mHttpCount > 3) {
            stopRefreshing();
        }
    }

    @Override
    protected void onRestart() {
        // Coming back to this screen reruns the full refresh, so the list and badges are reloaded
        // from the cache and the network.
        super.onRestart();
        // 重返页面是刷新角标
        onBGARefresh(true);
    }

    @Override
    protected void onDestroy() {
        // Clears the cached child menu and the message-page close flag, unless the screen is
        // rebuilt.
        if (isFinishing()) { Hawk.delete(MENU_PARAM); Hawk.delete(ContractMessageAct.CLOSE_MessageAct); }
        // Queued notification messages are dropped, so processLogic() is not called on this
        // instance after it is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        super.onDestroy();
    }

    //------------------------------------内存优化------------------------------------------------//

    private static class MenuHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding the activity in memory.
         */
        private WeakReference<MenuCommonAct> activityRef;

        MenuHandler(MenuCommonAct activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are ignored.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().processLogic();
            }
        }
    }

}
