/*
 * Types keys into the search box and reads the bodies sent to searchAddrUserList to see how the
 * key picks dataType. An eleven-digit phone number gives dataType 1, with the login's user number
 * and page 1. An eight-digit code gives dataType 2 with clientNo 300, text gives dataType 3 with
 * an empty clientNo, and five digits send nothing. Clicking a result starts ContactUserAct with
 * that person's userNo.
 */
package com.renronix.whelper.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** People search from the contacts tab: the typed key picks the search type; a result opens the person. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchActTest {

    @Test
    public void phoneSearchListsPeopleAndOpensOne() {
        Backend backend = Backend.start("src/test/resources/shell/contacts");
        Shell.storeLogin();
        ContactSearchAct act = Robolectric.buildActivity(ContactSearchAct.class).setup().get();
        ((EditText) act.findViewById(R.id.cet_contact_search)).setText("13900139000");
        RecyclerView list = act.findViewById(R.id.common_recyclerview);
        Shell.await(() -> list.getAdapter().getItemCount() == 2);

        String body = backend.last("/api/hrs/v1/searchAddrUserList").body;
        assertTrue(body, body.contains("\"dataType\":1") && body.contains("\"inputVal\":\"13900139000\"")
                && body.contains("\"loginUserNo\":\"100235\"") && body.contains("\"pageNo\":1"));
        Shell.clickRow(list, "王芳");
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ContactUserAct.class.getName(), next.getComponent().getClassName());
        assertEquals("100236", next.getStringExtra("userNo"));
    }

    @Test
    public void eightDigitsSearchAnOrgOtherDigitsNothingAndTextByName() {
        Backend backend = Backend.start("src/test/resources/shell/contacts");
        ContactSearchAct act = Robolectric.buildActivity(ContactSearchAct.class).setup().get();
        EditText key = act.findViewById(R.id.cet_contact_search);
        key.setText("00080200");
        Shell.await(() -> backend.last("/api/hrs/v1/searchAddrUserList") != null);
        String body = backend.last("/api/hrs/v1/searchAddrUserList").body;
        assertTrue(body, body.contains("\"dataType\":2") && body.contains("\"clientNo\":\"300\""));

        // 12345 is replaced at once by a name, and the loop below checks that no recorded body
        // ever held it, so the five-digit key sent no request.
        key.setText("12345");
        key.setText("王芳");
        // Waiting for the name in the last body makes sure the text search is the request being
        // read.
        Shell.await(() -> backend.last("/api/hrs/v1/searchAddrUserList").body.contains("王芳"));
        body = backend.last("/api/hrs/v1/searchAddrUserList").body;
        assertTrue(body, body.contains("\"dataType\":3") && body.contains("\"clientNo\":\"\""));
        for (Backend.Request r : backend.requests()) {
            assertFalse(r.body, r.body.contains("12345"));
        }
    }
}
