/*
 * Tests the pad ordering screen in landscape, with the default time zone moved by localHour so
 * that the app's local time is inside or outside its order hours. The first test at 07:00 follows
 * the requests the list sends for each refinement: first page, category tree, drawer tags, then a
 * barcode from the scan screen. It then sets a keypad quantity, saves to Hawk and submits. The
 * second test at 12:00 expects a missed-time toast, a hidden bottom bar and no keypad on a
 * quantity tap. Each step waits for the previous answer because the list ignores queries while
 * refreshing.
 */
package com.renronix.whelper.ui.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.util.DateUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.padorder.OrderGoodsEx;
import com.renronix.whelper.ui.order.Screens;
import com.renronix.whelper.widget.KeyboardNumberDialog;
import com.wm.wmcommon.WmTests;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TimeZone;

import standin.Backend;

/** J9 pad ordering: category tree and tags, paged goods, keypad quantities, barcode scan, save, submit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PadOrderGoodsActTest {

    private final TimeZone zone = TimeZone.getDefault();

    /** runs in a zone where the local time is now about hh:00 (orders are taken 05:30-09:00) */
    private static void localHour(int hour) {
        // Minutes since midnight UTC, 0 to 1439.
        int utcMinute = (int) (System.currentTimeMillis() / 60000 % 1440);
        // Offset in minutes that makes local time equal hour:00, made non-negative because Java's
        // % keeps the sign of the dividend; e.g. hour 7 at 23:00 UTC (1380): (420-1380)%1440 is
        // -960, +1440 gives 480, so GMT+08:00.
        int offset = ((hour * 60 - utcMinute) % 1440 + 1440) % 1440;
        // Offsets above 14 hours are moved one day back, keeping the zone within -10:00..+14:00;
        // e.g. hour 7 at 10:00 UTC gives 1260, which becomes -180, so GMT-03:00.
        if (offset > 14 * 60) offset -= 1440;
        // Builds an id such as "GMT+08:00" or "GMT-03:00" from the sign, hours and minutes of the
        // offset.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void padOrderWithCategoriesScanSaveAndSubmit() throws Exception {
        localHour(7);
        Backend backend = Screens.start("src/test/resources/pad");
        PadOrderGoodsAct pad = Robolectric.buildActivity(PadOrderGoodsAct.class).setup().get();
        // the list ignores a new query while it still refreshes: each step waits for the answer to the one before
        View screen = pad.getWindow().getDecorView();
        Screens.until(() -> Screens.texts(pad).contains("菠菜") && Screens.texts(pad).contains("生鲜"));
        // The first list request asks for page 1.
        assertEquals(1, new JSONObject(backend.last("/fresh/order/page").body).getInt("pageNo"));

        // tree: open 生鲜, pick 蔬菜; drawer tags: 叶菜
        Screens.click(pad, "生鲜");
        Screens.until(() -> Screens.texts(pad).contains("蔬菜") && WmTests.settled(screen));
        Screens.click(pad, "蔬菜");
        // Picking a tree node reloads the list with its categoryCode in the request body; the wait
        // ends only once that key appears.
        Screens.until(() -> new JSONObject(backend.last("/fresh/order/page").body).has("categoryCode") && WmTests.settled(screen));
        JSONObject sent = new JSONObject(backend.last("/fresh/order/page").body);
        assertEquals("F", sent.getString("categoryCode"));
        // The tree pick sends the node's code "F" and a one-item ucards array, ["F1"].
        assertEquals("[\"F1\"]", sent.getJSONArray("ucards").toString());
        TagFlowLayout tags = pad.findViewById(R.id.apog_tag);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(0).performClick();
        // Tapping a tag only selects it; the define button sends the selection as mcList, ["M11"].
        pad.findViewById(R.id.apog_define).performClick();
        Screens.until(() -> new JSONObject(backend.last("/fresh/order/page").body).has("mcList"));
        assertEquals("[\"M11\"]", new JSONObject(backend.last("/fresh/order/page").body).getJSONArray("mcList").toString());

        // a quantity on the keypad
        Screens.until(() -> Screens.texts(pad).contains("菠菜") && WmTests.settled(screen));
        ((View) Screens.view(pad.getWindow().getDecorView(), "菠菜").getParent()).findViewById(R.id.ipogr_num).performClick();
        View keyboard = Screens.keypad(pad);
        keyboard.findViewWithTag("5").performClick();
        // The count reads 1/2 once one item has a quantity.
        assertEquals("1/2", ((TextView) pad.findViewById(R.id.apog_count)).getText().toString());

        // barcode scan fills the search and reloads
        pad.findViewById(R.id.toolbar_more).performClick();
        // The toolbar's more button opens the scan screen.
        PadOrderGoodsScanAct scan = Screens.next(pad, PadOrderGoodsScanAct.class);
        EditText barcode = scan.findViewById(R.id.aps_barcode);
        barcode.setText("100001");
        // The search action on the barcode field finishes the scan screen with its result set.
        barcode.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(scan.isFinishing());
        // Started-for-result entries with no component are skipped until the scan screen's request
        // is found.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(pad).getNextStartedActivityForResult();
        while (asked.intent.getComponent() == null) asked = Shadows.shadowOf(pad).getNextStartedActivityForResult();
        // The scan result is delivered to the pad by hand, as RESULT_OK with the scan screen's own
        // result Intent.
        Shadows.shadowOf(pad).receiveResult(asked.intent, Activity.RESULT_OK, Shadows.shadowOf(scan).getResultIntent());
        // The delivered barcode is sent as barCode in the next list request.
        Screens.until(() -> "100001".equals(new JSONObject(backend.last("/fresh/order/page").body).getString("barCode")));

        pad.findViewById(R.id.apog_save).performClick();
        // Saving stores the day key (class name plus yyyy-MM-dd) under "PadOrderGoodsAct", and the
        // saved Set under that day key.
        String day = "PadOrderGoodsAct" + DateUtil.obtainCurrentTime("yyyy-MM-dd");
        assertEquals(day, Hawk.get("PadOrderGoodsAct"));
        Set<OrderGoodsEx> draft = Hawk.get(day);
        assertEquals(5, (int) draft.iterator().next().getQuantity());

        pad.findViewById(R.id.apog_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wu_alert_positive).performClick();
        // Submission is confirmed through the dialog's positive button; the body is a JSON array
        // of goods lines.
        Screens.until(() -> backend.last("/fresh/order/submit") != null);
        JSONArray order = new JSONArray(backend.last("/fresh/order/submit").body);
        assertEquals("100001", order.getJSONObject(0).getString("goodsCode"));
        assertEquals(5, order.getJSONObject(0).getInt("quantity"));
    }

    @Test
    public void afterNineTheListIsReadOnly() throws Exception {
        // 12:00 local is after the 05:30-09:00 order hours.
        localHour(12);
        Screens.start("src/test/resources/pad");
        PadOrderGoodsAct pad = Robolectric.buildActivity(PadOrderGoodsAct.class).setup().get();
        Screens.until(() -> Screens.texts(pad).contains("菠菜"));
        assertEquals("已错过订货时间", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pad.findViewById(R.id.apog_bottom).getVisibility());
        pad.findViewById(R.id.ipogr_num).performClick();
        ShadowLooper.idleMainLooper();
        // A quantity tap while read-only adds no KeyboardNumberDialog to the fragment manager.
        assertTrue(pad.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof KeyboardNumberDialog));
    }
}
