/*
 * Parses an UpdateBean from JSON and hands it to the update activity as the UpdateBean extra. It
 * then checks the screen and the hand-off to the browser. The toolbar title and the version line
 * are both built from version_name, and the content text is shown unchanged. Clicking the update
 * button opens a dialog, and its confirm button starts an ACTION_VIEW intent whose data string is
 * the bean's url.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.user.UpdateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update screen the me tab opens when a newer version is found; confirming opens the download in the browser. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActTest {

    @Test
    public void showsTheNewVersionAndOpensItsDownload() {
        // is_force_update is 0, so only the non-forced path is covered, and new_version is never
        // asserted.
        UpdateBean bean = new Gson().fromJson("{\"new_version\":\"7\",\"version_name\":\"2.1.0\",\"is_force_update\":\"0\","
                + "\"content\":\"修复若干问题\",\"url\":\"https://app.retail.example/app-server/download/whelper.apk\"}", UpdateBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAppAct.class).putExtra("UpdateBean", bean);
        UpdateAppAct act = Robolectric.buildActivity(UpdateAppAct.class, intent).setup().get();

        assertEquals("请升级到V2.1.0", Shell.text(act, R.id.toolbar_title));
        assertEquals("新版本（2.1.0）", Shell.text(act, R.id.tv_new_version));
        assertEquals("修复若干问题", Shell.text(act, R.id.tv_new_content));
        act.findViewById(R.id.tv_update_app).performClick();
        Shell.clickInDialog("确定");

        Intent browser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app.retail.example/app-server/download/whelper.apk", browser.getDataString());
    }
}
