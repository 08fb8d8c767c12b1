/*
 * Builds the share activity with no extras and no Backend, using Robolectric's full setup, and
 * checks only the toolbar title it shows.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share-app page the me tab opens. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppActTest {

    @Test
    public void showsTheSharePage() {
        ShareAppAct act = Robolectric.buildActivity(ShareAppAct.class).setup().get();
        assertEquals("分享二维码", Shell.text(act, R.id.toolbar_title));
    }
}
