package com.wm.wmcommon.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.LBaseAdapter;
import com.wm.wmcommon.R;
import com.wm.wmcommon.WmTests;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.entity.message.ContractMessage;
import com.wm.wmcommon.ui.contract.ContractAnnexAct;
import com.wm.wmcommon.ui.contract.ContractYearFra;
import com.wm.wmcommon.util.URL;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ContractMessageActTest {

    /**
     * Reads the shown text of the TextView with that id inside a list row; a row without that id
     * gives a NullPointerException here.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The contracts to attend to, in tabs; the time left counts down each second, over a day in whole days; a yearly one opens its annexes. */
    @Test
    public void messagesInTabsWithTheCountdown() throws Exception {
        Backend backend = WmTests.start("message");
        ContractMessageAct act = Robolectric.buildActivity(ContractMessageAct.class, new Intent().putExtra("type", 2)).setup().get();
        assertEquals("待审合同", ((TextView) act.findViewById(R.id.toolbar_title)).getText().toString());
        // Picks the tab fragment whose "index" argument is 0. The -1 default keeps fragments
        // without that argument out, and get() throws if none matches.
        Fragment yearly = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("index", -1) == 0).findFirst().get();
        RecyclerView list = yearly.getView().findViewById(R.id.common_recyclerview);
        WmTests.waitUntil(() -> list.getAdapter() != null && ((LBaseAdapter<?>) list.getAdapter()).getDataSize() == 3);
        // the yearly self-run tab and, next to it, the joint one
        WmTests.waitUntil(() -> backend.requests().stream().filter(r -> r.path.endsWith("/cxContract/findAttentionAnnualContractList")).count() == 2);
        // A set drops duplicates, so the assert below checks that both flags were sent, in any
        // order. With exactly two such requests counted above, each flag went out once.
        Set<String> flags = new HashSet<>();
        for (Backend.Request r : backend.requests()) {
            if (r.path.endsWith("/cxContract/findAttentionAnnualContractList")) flags.add(new JSONObject(r.body).getString("jointFlag"));
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), flags);

        // the first frame moves Robolectric's clock on by the time it takes: with the answer in before it, the countdown
        // has ticked already
        long ticks = 100 - ((ContractMessage) ((LBaseAdapter<?>) list.getAdapter()).getItem(0)).getContractTime();
        assertEquals(String.format("剩余时间：00:01:%02d", 40 - ticks), text(WmTests.row(list, 0), R.id.conm_time));
        assertEquals("超出时间：2天", text(WmTests.row(list, 1), R.id.conm_time));
        assertEquals("剩余时间：1天", text(WmTests.row(list, 2), R.id.conm_time));
        // Moves the main looper's clock on one second, which runs the countdown tick once, so the
        // seconds shown drop by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(String.format("剩余时间：00:01:%02d", 39 - ticks), text(WmTests.row(list, 0), R.id.conm_time));

        WmTests.clickRow(list, 0);
        // The click on the yearly row stores the pending contract in Hawk before it starts the
        // annex screen; these lines read it back.
        ContractPending pending = Hawk.get(ContractYearFra.CONTRACT_YEAR);
        assertEquals("C101", pending.getContractId());
        assertEquals("1", pending.getOperateStatus());
        assertEquals(URL.VC_ATTENTION_YEAR_CONTRACT + "MESSAGE_KEY3", Hawk.get(ContractMessageAct.CLOSE_MessageAct));
        assertEquals(ContractAnnexAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
