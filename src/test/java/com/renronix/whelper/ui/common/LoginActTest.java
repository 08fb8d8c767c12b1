/*
 * Tests SMS login started from the launcher. The version-check dialog comes first, then the phone
 * and code fields, which enable their buttons only at valid lengths. A successful login stores the
 * user and opens the main tabs. Each test also stops the SMS countdown, because its timer outlives
 * the screen.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.widgets.LCountTimeView;
import com.renronix.whelper.entity.user.AuthInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** SMS login from the launcher, with the update prompt of the version check. */
@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    @Test
    public void smsCodeLoginStoresTheUserAndOpensMain() {
        Backend backend = Backend.start("src/test/resources/shell/login");
        Activity login = Shell.follow(Shell.launch());
        // The version check shows its dialog before login can be used, so each test answers it
        // first.
        Shell.await(() -> ShadowDialog.getLatestDialog() != null);
        Shell.clickInDialog("以后再说");
        // Choosing "later" stores the offered version, 2 here, so that the prompt is skipped for
        // that version.
        assertEquals(2, (int) Hawk.get("IGNORE_VERSION", 0));

        EditText phone = login.findViewById(R.id.login_phone);
        EditText code = login.findViewById(R.id.login_auth_code);
        View send = login.findViewById(R.id.login_msg_btn);
        View submit = login.findViewById(R.id.login_btn);
        // Ten digits keep the send button disabled; the eleventh enables it.
        phone.setText("1380013800");
        assertFalse(send.isEnabled());
        phone.setText("13800138000");
        assertTrue(send.isEnabled());
        send.performClick();
        // The code field is enabled only once the SMS request has been answered.
        Shell.await(code::isEnabled);
        assertTrue(backend.last("/api/frame/v1/getSmsCode").body.contains("\"mobile\":\"13800138000\""));

        // Five digits keep submit disabled and six enable it, as with the phone length check.
        code.setText("12345");
        assertFalse(submit.isEnabled());
        code.setText("123456");
        assertTrue(submit.isEnabled());
        submit.performClick();
        Shell.await(login::isFinishing);

        String body = backend.last("/api/frame/v1/login").body;
        assertTrue(body, body.contains("\"smsCode\":\"123456\"") && body.contains("\"mobile\":\"13800138000\""));
        assertEquals("13800138000", Hawk.get("USER_PHONE"));
        // The user number comes from the login reply and is held by the application instance.
        assertEquals("100235", WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
        Shell.started(login, "com.renronix.whelper.ui.MainAct");
        // Run last so that the countdown started by the send button stops ticking into later
        // tests.
        stopCountdown(login);
    }

    @Test
    public void aNewLoginReplacesTheAuthInfoOfAnEarlierOneInRequests() {
        Backend backend = Backend.start("src/test/resources/shell/login");
        // Seeds an earlier login whose uuid "u-old" must not leak into requests made after the new
        // login.
        WmHelperAplication.getInstance().setAuthInfoBean(new Gson().fromJson(
                "{\"mobile\":\"13900139000\",\"userId\":30001,\"uuid\":\"u-old\",\"mandt\":\"300\"}", AuthInfoBean.class));
        Activity login = Shell.follow(Shell.launch());
        Shell.await(() -> ShadowDialog.getLatestDialog() != null);
        // Before the new login, requests still carry the old auth info.
        assertTrue(backend.last("/api/frame/v1/checkVersion").header("authInfo").contains("u-old"));
        Shell.clickInDialog("以后再说");

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
        login.findViewById(R.id.login_msg_btn).performClick();
        ((EditText) login.findViewById(R.id.login_auth_code)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        Shell.await(login::isFinishing);

        // A new fixture for the main tabs, whose requests are all inspected below.
        Backend main = Backend.start("src/test/resources/shell/main");
        Shell.follow(login);
        Shell.await(() -> !main.requests().isEmpty());
        for (Backend.Request request : main.requests()) {
            String auth = request.header("authInfo");
            // Every request to the main backend must carry the new login's token and none of the
            // old uuid.
            assertTrue(request + " " + auth, auth != null && auth.contains("8f14e45fceea167a5a36dedd4bea2543") && !auth.contains("u-old"));
        }
        stopCountdown(login);
    }

    /** The SMS button's timer ticks on for a minute after the screen is gone; its ticks must not reach later tests. */
    private static void stopCountdown(Activity login) {
        ((LCountTimeView) login.findViewById(R.id.login_msg_btn)).resetTimer();
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndOpensTheDownload() {
        Backend.start("src/test/resources/shell/login-forced");
        // A stored ignored version of 3 still doesn't hide this forced prompt.
        Hawk.put("IGNORE_VERSION", 3);
        Activity login = Shell.follow(Shell.launch());
        Shell.await(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A forced update has neither the "later" nor the close button, so it can't be dismissed.
        assertNull(Shell.withText(dialog, "以后再说"));
        assertNull(Shell.withText(dialog, "关闭"));

        Shell.clickInDialog("立即更新");
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals("https://app.retail.example/app-server/download/whelper-2.apk", browser.getDataString());
        // The dialog stays up after the download opens, so the app can't be used without updating.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
