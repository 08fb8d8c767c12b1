/*
 * Exercises the stock adjustment module through StoreHouseMainAct, ScanStoreHouseAct and
 * AdjustStoreHouseAct against a Backend started on src/test/resources/housesystem, with a
 * signed-in user set up by signedIn. The main list asks for the user's adjustments. Its 新建 button
 * checks the in-site switch, finds the store by Wi-Fi IP and hands over to the scan screen, where
 * a matching stock answer opens the adjustment screen. The adjustment screen validates the actual
 * quantity, offers a reason wheel that fits the direction of change, shows the cost figures and
 * only then submits. The in-site switch answer is cached in Hawk with its time, and one test
 * checks both a fresh and an expired cache.
 */
package com.renronix.whelper.ui.housesystem;

import static com.renronix.whelper.ui.ShopFloorKit.dialogView;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static com.renronix.whelper.ui.ShopFloorKit.wifi;
import static com.renronix.whelper.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.entity.housesystem.HouseStockBean;
import com.renronix.whelper.entity.worktop.WorkSwitchBean;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** J3 stock adjustment (module 61), against src/test/resources/housesystem. */
@RunWith(RobolectricTestRunner.class)
public class StoreHouseTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start("src/test/resources/housesystem");
        signedIn();
    }

    private static Intent menu() {
        // The main screen is started with a MenuItem extra for menu id 61.
        return new Intent().putExtra("MenuItem", new Gson().fromJson("{\"id\":\"61\",\"menuName\":\"库调\"}", MenuInfoBean.class));
    }

    private static String dialogMsg() {
        // Reads the text of the alert shown last; dialogView returns null while no alert is shown,
        // so callers wait for a dialog first.
        return ((TextView) dialogView(R.id.wu_alert_msg)).getText().toString();
    }

    private static void chooseReason(AdjustStoreHouseAct act, String tag) {
        // Idling the main looper lets the wheel dialog fragment commit, so findFragmentByTag can
        // return it.
        shadowOf(Looper.getMainLooper()).idle();
        WheelChooseDialog<?> wheel = (WheelChooseDialog<?>) act.getSupportFragmentManager().findFragmentByTag(tag);
        // Confirming without scrolling accepts the wheel's current entry.
        wheel.getView().findViewById(R.id.choose_confirm).performClick();
    }

    /** My adjustments by date; 新建: in-site switch, the store found by the Wi-Fi IP, a scanned code, actual quantity and reason, submitted. */
    @Test
    public void listCheckScanAndSubmit() throws Exception {
        StoreHouseMainAct main = start(StoreHouseMainAct.class, menu());
        // The list request is sent on start with the signed-in user's id.
        assertEquals("100235", sent(backend, "/stockAdjust/getMyStockAdjustList").getString("loginUser"));
        waitFor(() -> texts(main.findViewById(R.id.rv_store_list)).contains("456-雪碧"));
        String shown = texts(main.findViewById(R.id.rv_store_list));
        assertTrue(shown, shown.contains("2024-05-01|待审核|123-可乐|10|EA|8|EA") && shown.contains("已驳回|456-雪碧"));

        // wifi sets the device IP, which the 新建 click sends to getSiteInfoByIP to find the store.
        wifi("10.1.2.3");
        main.findViewById(R.id.btn_newBuild).performClick();
        assertEquals("10.1.2.3", sent(backend, "/siteInfo/getSiteInfoByIP").getString("ip"));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ScanStoreHouseAct scan = start(ScanStoreHouseAct.class, next(main));
        ((EditText) scan.findViewById(R.id.ct_merch_code)).setText("6901234");
        JSONObject asked = sent(backend, "/stockAdjust/getSiteStock");
        assertEquals("6901234", asked.getString("merchCode"));
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);

        AdjustStoreHouseAct adjust = start(AdjustStoreHouseAct.class, next(scan));
        assertEquals("123-可乐", text(adjust, R.id.text_merchName));
        ((EditText) adjust.findViewById(R.id.edit_store_num)).setText("8");
        // The first commit, with a quantity but no reason, opens the reason wheel instead of
        // submitting.
        adjust.findViewById(R.id.btn_commit).performClick();
        // 8 is below the system stock of 10, so the decrease wheel under tag Dialog2 is shown and
        // 破损 is picked, sent later as reason 21.
        chooseReason(adjust, "Dialog2");
        assertEquals("破损", text(adjust, R.id.id_tv_reson));
        adjust.findViewById(R.id.btn_commit).performClick();
        // The loss line is 8 - 10 = -2.0 EA; the cost line comes from the server's answer.
        assertEquals("库存成本:-5.000元\n报损:-2.0EA", dialogMsg());
        Shell.clickInDialog("提交");
        JSONObject body = sent(backend, "/stockAdjust/submit");
        assertEquals("8", body.getString("factStockQty"));
        assertEquals("21", body.getString("adjustReason"));
        assertEquals("123", body.getString("sku"));
        assertEquals("张伟", body.getString("loginUserName"));
        // The success alert appears only after the submit answer arrives, so the test waits on its
        // text before confirming.
        waitFor(() -> dialogView(R.id.wu_alert_msg) != null && dialogMsg().startsWith("库调成本-5.0元，进入审批流程"));
        Shell.clickInDialog("确定");
        assertTrue(adjust.isFinishing());
    }

    /** Actual quantity: empty, equal to the system's, or without a matching reason is refused; nothing is sent. */
    @Test
    public void adjustmentRefusals() {
        // A hand-built stock of 10 EA with one increase reason, 11, and one decrease reason, 21,
        // lets each refusal be reached without the server.
        HouseStockBean stock = new Gson().fromJson("{\"sku\":\"123\",\"merchName\":\"可乐\",\"stockQty\":10,\"stockUnit\":\"EA\","
                + "\"adjustReasonIncreaseEnumList\":[{\"code\":\"11\",\"desc\":\"盘盈\"}],"
                + "\"adjustReasonDecreaseEnumList\":[{\"code\":\"21\",\"desc\":\"破损\"}]}", HouseStockBean.class);
        AdjustStoreHouseAct act = start(AdjustStoreHouseAct.class, new Intent().putExtra("HouseStock", stock));
        EditText qty = act.findViewById(R.id.edit_store_num);
        act.findViewById(R.id.btn_commit).performClick();
        assertEquals("实际库存不能为空", dialogMsg());
        // Opening the reason with no quantity is refused too, with its own message.
        act.findViewById(R.id.id_rl_reason).performClick();
        assertEquals("请输入实际库存", dialogMsg());
        qty.setText("10");
        act.findViewById(R.id.btn_commit).performClick();
        assertEquals("实际库存不能等于系统库存", dialogMsg());
        // 100000 is not kept: the field is cleared rather than an alert being shown.
        qty.setText("100000");
        act.findViewById(R.id.btn_commit).performClick();
        assertEquals("", qty.getText().toString());
        qty.setText("12");
        act.findViewById(R.id.btn_commit).performClick();
        // 12 is above 10, so the increase wheel Dialog1 gives 盘盈; lowering the quantity to 7 then
        // no longer matches that reason.
        chooseReason(act, "Dialog1");
        qty.setText("7");
        act.findViewById(R.id.btn_commit).performClick();
        assertEquals("实际库存与调整原因不匹配，请重新选择原因", dialogMsg());
        // None of the refusals reached the submit endpoint.
        assertNull(backend.last("/stockAdjust/submit"));
    }

    /** The in-site answer is kept for its expire minutes; one older than that, even by weeks, is asked again. */
    @Test
    public void inSiteSwitchKeptForItsMinutes() {
        WorkSwitchBean off = new Gson().fromJson("{\"onOff\":\"0\",\"expire\":\"60\"}", WorkSwitchBean.class);
        Hawk.put("AdjustInSiteFlag", off);
        // The answer was saved one minute ago against an expire of 60 minutes, so the cached off
        // value is used and no switch request is made.
        Hawk.put("AdjustInSiteTime", System.currentTimeMillis() - 60_000L);
        StoreHouseMainAct main = start(StoreHouseMainAct.class, menu().putExtra("SiteNo", "S001").putExtra("SiteName", "一号店"));
        main.findViewById(R.id.btn_newBuild).performClick();
        Intent scan = next(main);
        assertEquals(ScanStoreHouseAct.class.getName(), scan.getComponent().getClassName());
        // The site passed in by the caller is forwarded to the scan screen.
        assertEquals("S001", scan.getStringExtra("SiteNo"));
        assertNull(backend.last("/switch/isStockAdjRestrictInSite"));

        // 30 days is 2,592,000,000 ms, beyond int range, hence the long 30L; a cache this old must
        // trigger the switch request again.
        Hawk.put("AdjustInSiteTime", System.currentTimeMillis() - 30L * 24 * 3600_000L);
        main.findViewById(R.id.btn_newBuild).performClick();
        waitFor(() -> backend.last("/switch/isStockAdjRestrictInSite") != null);
    }
}
