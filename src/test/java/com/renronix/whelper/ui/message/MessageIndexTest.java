/*
 * Drives the message hub screen through Robolectric against a backend started from a resource
 * directory. The tests check the counts the hub shows, the screens its entries open, and when
 * coming back to it fetches the counts again. setUp starts the backend and stores a login before
 * each test. asked() counts the count-endpoint requests that backend has recorded, so the reload
 * test compares it before and after a pause and resume.
 */
package com.renronix.whelper.ui.message;

import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.order.OrderWarningListAct;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.ui.contract.ContractAnnexAct;
import com.wm.wmcommon.ui.contract.ContractYearFra;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.wm.wmcommon.util.ConHttpCallBack;
import com.wm.wmcommon.util.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** J5 message hub (IndexFrag's message entry), against src/test/resources/message. */
@RunWith(RobolectricTestRunner.class)
public class MessageIndexTest {
    /**
     * Reassigned near the end of reloadOnlyAfterAnAudit, so from then on asked() reads only the
     * requests of the newly started backend.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start("src/test/resources/message");
        Shell.storeLogin();
    }

    /**
     * The tests read one request to this endpoint as one load of the hub's counts.
     */
    private long asked() {
        return backend.requests().stream().filter(r -> r.path.endsWith("/cxContract/getContractAuthAndCount")).count();
    }

    /** From the launcher: a message menu (202) that is a leaf makes the main screen's message icon open the hub. */
    @Test
    public void aLeafMessageMenuOpensTheHubFromTheMainScreen() {
        Activity main = Shell.follow(Shell.launch());
        // The click waits until the icon is shown, because this test is about the leaf 202 menu
        // making the icon available.
        waitFor(() -> main.findViewById(R.id.iv_msg).isShown());
        main.findViewById(R.id.iv_msg).performClick();
        MessageIndexAct hub = (MessageIndexAct) Shell.follow(main);
        // Six is the pending contract count the message fixtures produce, the same value
        // countsAndTheirLists waits for.
        waitFor(() -> "6".equals(text(hub, R.id.msg_con_num)));
    }

    /** Pending (3 kinds) and rejected (2 kinds) contract counts and order warnings; each opens its list. */
    @Test
    public void countsAndTheirLists() {
        ActivityController<MessageIndexAct> run = Robolectric.buildActivity(MessageIndexAct.class, new Intent()).setup();
        MessageIndexAct hub = run.get();
        // The wait covers both counts before anything is asserted; the rejected count is checked
        // only after they are in.
        waitFor(() -> "99+".equals(text(hub, R.id.msg_order_num)) && "6".equals(text(hub, R.id.msg_con_num)));
        assertEquals("5", text(hub, R.id.msg_bohui_num));
        hub.findViewById(R.id.msg_con).performClick();
        // next(hub) gives the intent the hub started last. The pending list and the rejected list
        // go to the same screen and differ only by the type extra, 2 here and 1 below.
        Intent pending = next(hub);
        assertEquals(ContractMessageAct.class.getName(), pending.getComponent().getClassName());
        assertEquals(2, pending.getIntExtra("type", 0));
        hub.findViewById(R.id.msg_bohui).performClick();
        assertEquals(1, next(hub).getIntExtra("type", 0));
        hub.findViewById(R.id.msg_order).performClick();
        assertEquals(OrderWarningListAct.class.getName(), next(hub).getComponent().getClassName());
    }

    /** Coming back reloads the counts only when a contract screen left CLOSE_MessageAct, or an approval need_message; each is then dropped. */
    @Test
    public void reloadOnlyAfterAnAudit() {
        ActivityController<MessageIndexAct> run = Robolectric.buildActivity(MessageIndexAct.class, new Intent()).setup();
        // The load done during setup is the baseline of one request.
        waitFor(() -> asked() == 1);
        // With no flag stored, a plain pause and resume must not fetch again, so the count stays
        // at one.
        run.pause().resume();
        assertEquals(1, asked());
        // Storing the close flag stands in for what a contract screen leaves behind; the next
        // resume must fetch and then remove the key.
        Hawk.put(ContractMessageAct.CLOSE_MessageAct, true);
        run.pause().resume();
        waitFor(() -> asked() == 2);
        assertFalse(Hawk.contains(ContractMessageAct.CLOSE_MessageAct));

        // a contract approved from a message list: its row left the list's key, the approval swaps it for need_message
        Backend.start("src/test/resources/wmcommon/annex");
        ContractPending pending = new ContractPending();
        pending.setContractId("C1");
        Hawk.put(ContractYearFra.CONTRACT_YEAR, pending);
        // Here the close flag holds a string built from the attention key and a message key, not
        // true.
        Hawk.put(ContractMessageAct.CLOSE_MessageAct, URL.VC_ATTENTION_YEAR_CONTRACT + "MESSAGE_KEY2");
        ContractAnnexAct annex = Robolectric.buildActivity(ContractAnnexAct.class, new Intent()).setup().get();
        annex.findViewById(com.wm.wmcommon.R.id.codn_queren).performClick();
        // Confirms the approval in the dialog that the confirm button opened; the annex screen
        // finishing marks the approval as done.
        ShadowDialog.getLatestDialog().findViewById(com.renronix.lib.R.id.wu_alert_positive).performClick();
        waitFor(annex::isFinishing);
        // A freshly started message backend has no recorded requests, so one request after the
        // resume means exactly one reload.
        backend = Backend.start("src/test/resources/message");
        run.pause().resume();
        waitFor(() -> asked() == 1);
        assertEquals(1, asked());
        // need_message must be gone once the hub has reloaded for it.
        assertFalse(Hawk.contains(ConHttpCallBack.NEED_MESSAGE));
    }
}
