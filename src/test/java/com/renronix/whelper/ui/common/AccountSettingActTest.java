/*
 * Tests that the grouped-menu switch on the account settings screen is stored in Hawk, and that
 * confirming logout clears the stored login marker, broadcasts the user-exit action and closes the
 * screen.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.wm.wmcommon.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account settings (joined by the manifest): the grouped-menu switch and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActTest {

    @Test
    public void switchIsStoredAndLogoutIsBroadcast() {
        // A stored "isFirst" value stands for a remembered login, and logout is expected to remove
        // it.
        Hawk.put("isFirst", "100235张伟");
        AccountSettingAct act = Robolectric.buildActivity(AccountSettingAct.class).setup().get();
        act.findViewById(R.id.switchView).performClick();
        // The default of true makes the check fail if the click stored nothing at all.
        assertFalse(Hawk.get(AccountSettingAct.SWITCH_VIEW, true));

        act.findViewById(R.id.tv_exitAccount).performClick();
        // Logout takes effect only after "确定" is pressed in the confirmation dialog.
        Shell.clickInDialog("确定");

        assertNull(Hawk.get("isFirst"));
        boolean sent = false;
        // Scans every broadcast sent so far, since other broadcasts may come before or after the
        // exit action.
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent |= BaseActivity.MESSAGE_USER_EXIT_ACTION.equals(broadcast.getAction());
        }
        assertTrue(sent);
        assertTrue(act.isFinishing());
    }
}
