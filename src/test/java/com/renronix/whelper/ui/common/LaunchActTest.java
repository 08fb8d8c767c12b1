package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.format.DateFormat;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.Shell;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher routes after the permissions and one second, through its LaunchEvent (posted on EventBus and
 * received by its @Subscribe handler): to login without a stored login, to the main tabs with one. The start shows no analytics init-failure toast.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActTest {

    @Test
    public void withoutLoginOpensLoginAndClearsTheOldVersionsCache() {
        Hawk.put("MENU_CACHE", "menu of the version before");
        Activity launch = Shell.launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Shell.started(launch, "com.renronix.whelper.ui.common.LoginAct");
        assertTrue(launch.isFinishing());
        assertNull(Hawk.get("MENU_CACHE"));
        assertEquals(1L, Hawk.<Number>get("CLEAR_CACHE_VERSION").longValue());
        assertEquals(DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString(), Hawk.get("LOOK_EXCEPTION").toString());
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }

    @Test
    public void storedLoginOpensTheMainTabs() {
        Shell.storeLogin();
        Activity launch = Shell.launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Shell.started(launch, "com.renronix.whelper.ui.MainAct");
    }
}
