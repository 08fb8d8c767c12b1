/*
 * Home screen that hosts four tab fragments in a bottom navigation bar and reacts to EventBus
 * events from the rest of the app. initData registers with EventBus and builds the bar. A tab
 * click logs a menu-access record and sets the status bar text colour. Events show or hide the bar
 * and set badges on tabs. The back key first pops the contacts fragment's back stack, then needs a
 * second press within two seconds to finish. A user-exit broadcast clears the login state, opens
 * the login screen and stops push. onDestroy unregisters and drops references to the fragments and
 * the bar.
 */
package com.renronix.whelper.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.eventbus.TabbarBadgeEvent;
import com.renronix.whelper.entity.eventbus.TabbarStateEvent;
import com.renronix.whelper.entity.index.MenuLogBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.whelper.ui.common.LoginAct;
import com.renronix.whelper.ui.contact.ContactFrag;
import com.renronix.widgets.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *  name          :   MainAct
 *  description   :   首页
 * </pre>
 */

public class MainAct extends BaseActivity {

    private static final String TAG = MainAct.class.getSimpleName();

    private EasyNavigationBar navigationBar;
    /**
     * The text, icon and fragment lists share indices: 0 is IndexFrag, 1 is TaskFrag, 2 is
     * ContactFrag and 3 is MineFrag. mainActTabLog and onBackPressed depend on those positions.
     */
    private String[] tabText = {"工作台", "待办", "通讯录", "我的"};
    private int[] normalIcon = {R.drawable.ic_worktop, R.drawable.ic_task, R.drawable.ic_contact, R.drawable.ic_mine};
    private int[] selectIcon = {R.drawable.ic_worktop_select, R.drawable.ic_task_select, R.drawable.ic_contact_select, R.drawable.ic_mine_select};
    private IndexFrag indexFrag;// 首页
    private ContactFrag contactFrag;
    /**
     * The last clicked tab. It starts at 0 and only tab clicks change it.
     */
    private int currentPosition;
    /**
     * Time of the back press that last showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    private List<Fragment> fragments = new ArrayList<>();

    public static void startMainAct(Activity activity) {
        activity.startActivity(new Intent(activity, MainAct.class));
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        return R.layout.act_main;
    }

    @Override
    protected void initViews() {
        navigationBar = (EasyNavigationBar) $(R.id.navigationBar);
    }

    @Override
    protected void initData() {
        // Must come before any event is posted to this screen. onDestroy removes the registration.
        EventBus.getDefault().register(this);

        indexFrag = new IndexFrag();
        fragments.add(indexFrag);
        fragments.add(new TaskFrag());
        contactFrag = new ContactFrag();
        fragments.add(contactFrag);
        fragments.add(new MineFrag());
        // fragmentList receives the fragments in the same order as tabText and both icon arrays,
        // so each title and icon lines up with its fragment.
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .hasPadding(true)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .mode(0)
                .smoothScroll(false)
                .canScroll(false)
                .build();
    }

    @Override
    protected void bindListener() {
        navigationBar.onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
            @Override
            public boolean onTabClickEvent(View view, int position) {
                try {
                    // The access log is written before currentPosition changes. The catch below
                    // means a failure here doesn't break the tab switch.
                    mainActTabLog(position);
                    currentPosition = position;
                    if (position == 0) {
                        // 首页选择加载错误页面时，状态栏为黑色字体，否则为白色字体
                        if (indexFrag.isLoadFailed()) {
                            StatusBarUtil.setDarkMode(MainAct.this);
                        } else {
                            StatusBarUtil.setLightMode(MainAct.this);
                        }
                    } else {
                        StatusBarUtil.setDarkMode(MainAct.this);
                    }
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
                return false;
            }
        });
    }

    /**
     * 上传tab埋点数据
     */
    private void mainActTabLog(int position) {
        try {
            UserInfoBean userInfoBean = WmHelperAplication.getInstance().getUserInfoBean();
            if (userInfoBean == null) {
                userInfoBean = new UserInfoBean();
            }
            String ipAddress = NetworkUtil.getIPAddress(this);
            String menuCode = "";
            String menuName = "";
            switch (position) {
                case 0:
                    menuCode = "7761";
                    menuName = "工作台";
                    break;
                case 1:
                    menuCode = "7762";
                    menuName = "待办";
                    break;
                case 2:
                    menuCode = "7763";
                    menuName = "通讯录";
                    break;
                case 3:
                    menuCode = "7764";
                    menuName = "我的";
                    break;
                default:
            }
            AppUtil.logMenuAccess(new MenuLogBean(this, userInfoBean.getUserNo(), userInfoBean.getUserName(), userInfoBean.getUserMobile(),
                    ipAddress, "", "", menuCode, menuName));
        } catch (Throwable e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 显示或隐藏底部导航栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabbarStateEvent event) {
        try {
            if (event == null) {
                navigationBar.showNavigationBar(true);
                return;
            }
            // Type 0 hides the bar. Every other type, and a null event, shows it.
            if (event.getType() == 0) {
                navigationBar.showNavigationBar(false);
            } else if (event.getType() == 1) {
                navigationBar.showNavigationBar(true);
            } else {
                navigationBar.showNavigationBar(true);
            }
        } catch (Throwable e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /**
     * 消息提示数字、小红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabbarBadgeEvent event) {
        if (event == null) {
            return;
        }
        try {
            // A number of -2 shows a plain dot and -3 removes it. Any other number is shown as a
            // count on that tab.
            if (event.getNumber() == -2) {
                navigationBar.setHintPoint(event.getPosition(), true);
            } else if (event.getNumber() == -3) {
                navigationBar.setHintPoint(event.getPosition(), false);
            } else {
                navigationBar.setMsgPointCount(event.getPosition(), event.getNumber());
            }
        } catch (Throwable e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts type 1, which this activity's own TabbarStateEvent subscriber receives on the main
        // thread and uses to show the bar again.
        if (requestCode == 2099) {
            TabbarStateEvent event = new TabbarStateEvent(1);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The pop happens only while the contacts tab is current. Other tabs go straight to
            // the double-press exit check.
            if (currentPosition == 2 && contactFrag != null && contactFrag.hasBackStack()) {
                contactFrag.popBack();
                return;
            }
            // Example: a press at t shows the toast and sets exitTime to t. A press at t+1500
            // finishes, while a press at t+2500 shows the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showFailToast("再按一次，将退出程序！");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Throwable e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    public void loginOut() {
        loginOut(false, null);
    }

    @Override
    public void loginOut(boolean changeMobile, String changeText) {
        super.loginOut(changeMobile, changeText);
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        if (MESSAGE_USER_EXIT_ACTION.equals(intent.getAction())) {
            // Clearing the auth info also makes JPushReceiver send a typed notification to
            // LoginAct instead of its business screen.
            WmHelperAplication.getInstance().setAuthInfoBean(null);
            WmHelperAplication.getInstance().setUserInfoBean(null);
            Intent loginIntent = new Intent(this, LoginAct.class);
            boolean changeMobile = intent.getBooleanExtra("CHANGE_MOBILE", false);
            loginIntent.putExtra("CHANGE_MOBILE", changeMobile);
            if (changeMobile) {
                // The message is forwarded only when the exit came from a mobile-number change.
                loginIntent.putExtra("CHANGE_MOBILE_MSG", intent.getStringExtra("CHANGE_MOBILE_MSG"));
            }

            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent);
            JPushInterface.stopPush(this);
        }
        // Runs for every action, including the exit handled above.
        super.disposeReceiver(intent);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initData.
        EventBus.getDefault().unregister(this);
        OkGoUtil.cancelTag(this);
        super.onDestroy();
        // References are dropped after super.onDestroy, and the bar's dots and counts are cleared
        // before its fragment list is unset.
        if (fragments != null) {
            fragments.clear();
        }
        fragments = null;
        indexFrag = null;
        contactFrag = null;
        if (navigationBar != null) {
            navigationBar.clearAllHintPoint();
            navigationBar.clearAllMsgPoint();
            navigationBar.fragmentList(null);
        }
        navigationBar = null;
    }

}
