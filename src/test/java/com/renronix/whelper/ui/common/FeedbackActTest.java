package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The feedback form in its three modes, as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActTest {

    private static FeedbackAct open(Intent intent) {
        return Robolectric.buildActivity(FeedbackAct.class, intent).setup().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), FeedbackAct.class);
    }

    private static void type(Activity act, String text) {
        ((EditText) act.findViewById(R.id.teject_content)).setText(text);
        act.findViewById(R.id.teject_submit_btn).performClick();
    }

    /** As the fee bill detail opens it: the opinion goes to the given URL with the caller's parameters, then the form closes. */
    @Test
    public void approvalOpinionIsPostedToTheCallersUrl() {
        Backend backend = Backend.start("src/test/resources/shell/feedback");
        Shell.storeLogin();
        Hawk.put("otherParam", new Gson().toJson(Collections.singletonMap("id", "F-1001")));
        FeedbackAct act = open(intent().putExtra("title", "审批意见").putExtra("approval", 1)
                .putExtra("url", "https://app.example/app-server/fee/audit").putExtra("paramKey", "opinion"));
        assertEquals("审批意见", Shell.text(act, R.id.toolbar_title));

        type(act, "同意报销");
        Shell.await(act::isFinishing);

        String body = backend.last("/app-server/fee/audit").body;
        assertTrue(body, body.contains("\"opinion\":\"同意报销\"") && body.contains("\"id\":\"F-1001\""));
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(backend.last("/app-server/fee/audit").header("authInfo").contains("\"mobile\":\"13800138000\""));
    }

    /** Opened with the caller's parameters and rebuilt by the system (rotation) before the opinion is sent: the parameters still go along. */
    @Test
    public void callersParametersSurviveARebuiltForm() {
        Backend backend = Backend.start("src/test/resources/shell/feedback");
        Shell.storeLogin();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackAct.startFeedbackAct(caller, "审批意见", "https://app.example/app-server/fee/audit", "opinion", 1,
                Collections.singletonMap("id", "F-1002"));
        ActivityController<FeedbackAct> controller =
                Robolectric.buildActivity(FeedbackAct.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup();
        controller.recreate();
        FeedbackAct act = controller.get();

        type(act, "同意");
        Shell.await(act::isFinishing);
        String body = backend.last("/app-server/fee/audit").body;
        assertTrue(body, body.contains("\"opinion\":\"同意\"") && body.contains("\"id\":\"F-1002\""));
    }

    /** As the shop lease audit opens it (back mode): the text goes back to the caller, nothing is sent. */
    @Test
    public void backModeReturnsTheText() {
        FeedbackAct act = open(intent().putExtra("back", true));
        type(act, "租金有误");
        assertTrue(act.isFinishing());
        assertEquals("租金有误", shadowOf(act).getResultIntent().getStringExtra("result"));
    }

    /** Without URL or back flag the suggestion goes to the app web service over SOAP; empty text is refused first. */
    @Test
    public void suggestionGoesToTheWebServiceAndEmptyTextIsRefused() {
        Backend backend = Backend.start("src/test/resources/shell/feedback");
        Hawk.put("USER_PHONE", "13800138000");
        FeedbackAct act = open(intent());
        assertFalse(act.findViewById(R.id.teject_submit_btn).isEnabled());
        type(act, "");
        assertEquals("请输入您的建议！", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());

        type(act, "希望增加夜间模式");
        Shell.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = backend.last("/WMApp/WMAppWebService.asmx").body;
        assertTrue(body, body.contains("希望增加夜间模式") && body.contains("13800138000"));
        assertEquals("", Shell.text(act, R.id.teject_content));
    }
}
