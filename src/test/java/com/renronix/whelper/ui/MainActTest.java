/*
 * Launches the app with a stored login against a Backend started on the main resource folder. It
 * checks the four bottom tabs, the operation log sent when the tab changes, and how
 * TabbarStateEvent and TabbarBadgeEvent posted on EventBus change the bar. It then checks that the
 * user exit broadcast ends the session. Each post or broadcast is followed by idling the main
 * looper, so main-thread handlers have run before the bar or the started activity is read.
 */
package com.renronix.whelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.eventbus.TabbarBadgeEvent;
import com.renronix.whelper.entity.eventbus.TabbarStateEvent;
import com.wm.wmcommon.base.BaseActivity;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The main tab shell after a stored login: four tabs, tab log, bar and badge events, logout back to login. */
@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    @Test
    public void tabsEventsAndLogout() {
        Backend backend = Backend.start("src/test/resources/shell/main");
        Shell.storeLogin();
        Activity main = Shell.follow(Shell.launch());
        View nav = main.findViewById(R.id.navigationBar);
        for (String title : new String[]{"工作台", "待办", "通讯录", "我的"}) {
            assertNotNull(title, Shell.withText(nav, title));
        }

        Shell.tab(main, "我的");
        Shell.await(() -> backend.last("/api/comm/v1/addOperLog") != null);
        String log = backend.last("/api/comm/v1/addOperLog").body;
        // Switching to 我的 logs the tab name, an empty funcId and the stored user's number.
        assertTrue(log, log.contains("\"funcName\":\"我的\"") && log.contains("\"funcId\":\"\"") && log.contains("\"userNo\":\"100235\""));

        // State 0 leaves no 我的 label to find in the bar, and state 1 restores it.
        EventBus.getDefault().post(new TabbarStateEvent(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Shell.withText(nav, "我的"));
        EventBus.getDefault().post(new TabbarStateEvent(1));
        // A badge event for tab index 1 with count 5; the count then appears as text in the bar.
        EventBus.getDefault().post(new TabbarBadgeEvent(1, 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Shell.withText(nav, "5"));

        // A user exit broadcast with CHANGE_MOBILE true passes its message on to the login screen.
        // It also clears the app's user, stops JPush and finishes the main activity.
        main.sendBroadcast(new Intent(BaseActivity.MESSAGE_USER_EXIT_ACTION).putExtra("CHANGE_MOBILE", true)
                .putExtra("CHANGE_MOBILE_MSG", "手机号已变更，请重新登录"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = Shell.started(main, "com.renronix.whelper.ui.common.LoginAct");
        assertEquals("手机号已变更，请重新登录", login.getStringExtra("CHANGE_MOBILE_MSG"));
        assertNull(WmHelperAplication.getInstance().getUserInfoBean());
        assertTrue(JPushInterface.isPushStopped(main));
        assertTrue(main.isFinishing());
    }
}
