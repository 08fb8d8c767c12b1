/*
 * Opens the person card with a userNo extra and checks the fields filled from getAddrDetail. The
 * name is awaited first because the reply arrives asynchronously. After it, the phone, cost text,
 * leader and the hidden email row are read. The recorded request is then checked for the requested
 * and logged-in user numbers and for the authInfo header carrying the session's uuid.
 */
package com.renronix.whelper.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** A person's card, opened from the org tree or the search with the person's userNo. */
@RunWith(RobolectricTestRunner.class)
public class ContactUserActTest {

    @Test
    public void showsThePersonAndHidesEmptyRows() {
        Backend backend = Backend.start("src/test/resources/shell/contacts");
        Shell.storeLogin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactUserAct.class).putExtra("userNo", "100236");
        ContactUserAct act = Robolectric.buildActivity(ContactUserAct.class, intent).setup().get();
        Shell.await(() -> "王芳".equals(Shell.text(act, R.id.tv_contact_user)));

        assertEquals("13900139000", Shell.text(act, R.id.tv_contact_phone));
        assertEquals("总部采购", Shell.text(act, R.id.tv_contact_cost));
        assertEquals("李娜", Shell.text(act, R.id.tv_contact_leader));
        // The test expects the email row to be hidden rather than shown empty.
        assertEquals(View.GONE, act.findViewById(R.id.rl_contact_email).getVisibility());
        String body = backend.last("/api/hrs/v1/getAddrDetail").body;
        assertTrue(body, body.contains("\"userNo\":\"100236\"") && body.contains("\"loginUserNo\":\"100235\""));
        // the session's auth bean goes with every request (WmHelperAplication's token interceptor)
        assertTrue(backend.last("/api/hrs/v1/getAddrDetail").header("authInfo").contains("\"uuid\":\"u-1\""));
    }
}
