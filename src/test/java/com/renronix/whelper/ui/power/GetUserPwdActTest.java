/*
 * Checks the store user password lookup: a code of at least two characters is sent to the WMApp
 * web service with the signed-in manager's code and the answer is listed, while a one-character
 * code is refused by a toast before any request. open signs in and stores the manager's code in
 * Hawk before building the activity; the request body later carries it as CurLoginUserNo.
 */
package com.renronix.whelper.ui.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Job: the store user password lookup (started by its Intent; the store login stored the manager's code). */
@RunWith(RobolectricTestRunner.class)
public class GetUserPwdActTest {

    private static GetUserPwdAct open() {
        Shell.storeLogin();
        Hawk.put("CurMangSiteUserCode", "880012");
        return Robolectric.buildActivity(GetUserPwdAct.class,
                new Intent(RuntimeEnvironment.getApplication(), GetUserPwdAct.class)).setup().get();
    }

    private static void query(GetUserPwdAct act, String code) {
        ((EditText) act.findViewById(R.id.input_usercode)).setText(code);
        act.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void userCodeShowsTheUsersPassword() {
        Backend backend = Backend.start("src/test/resources/power");
        GetUserPwdAct act = open();
        query(act, "1023");
        ListView list = act.findViewById(R.id.ListView_result_pass);
        Shell.await(() -> "获取密码成功！".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("102301|wm8842|", Screens.texts(Shell.layout(list)));
        // The JSON inside the web-service request arrives with quotes escaped as &quot;, so they
        // are restored before looking for fields.
        String body = backend.last("/WMApp/WMAppWebService.asmx").body.replace("&quot;", "\"");
        assertTrue(body, body.contains("\"CurLoginUserNo\":\"880012\"") && body.contains("\"UserCode\":\"1023\""));
        // the code asked for is kept (not the word "UserCode"), and the spinner is gone
        assertEquals("1023", Hawk.get("LoginPswd"));
        Shell.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shortCodeIsRefusedWithoutAsking() {
        Backend backend = Backend.start("src/test/resources/power");
        query(open(), "1");
        assertEquals("输入的数据不能少于两位，请重新输入", ShadowToast.getTextOfLatestToast());
        // No request to the web service was recorded, so the length check stops the query before
        // it is sent.
        assertNull(backend.last("/WMApp/WMAppWebService.asmx"));
    }
}
