/*
 * Covers the shop lease audit module: reaching MerchantDetailAct either by scanning a shop code or
 * by browsing province, city, area, store, floor and shop. From there it covers writing remarks
 * through FeedbackAct, switching contracts and submitting the audit, as well as the audit record
 * list and the filter rules of the store search. A Backend started on src/test/resources/merchant
 * answers the requests, and tests read back path, method, query and body through last and
 * requests. Drop-down choices appear as PopupWindow menus found through the application shadow.
 * Remark hand-offs use the for-result Intent captured from the detail screen and fed back by
 * receiveResult, and one test rebuilds the detail screen while a remark is pending.
 */
package com.renronix.whelper.ui.merchant;

import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static com.renronix.whelper.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.ui.common.FeedbackAct;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** J4 shop lease audit (module 34), against src/test/resources/merchant. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start("src/test/resources/merchant");
        signedIn();
        // Both a signed-in user and a store login are set up before each test.
        Shell.storeLogin();
    }

    private static MerchantAct scanner() {
        // The scanner is started with menu id 34.
        return start(MerchantAct.class, new Intent().putExtra("MenuItem", new Gson().fromJson("{\"id\":\"34\"}", MenuInfoBean.class)));
    }

    private static PopupWindow menu() {
        // Returns the popup shown last in the application, or null before any is shown; pick and
        // the filter tests read menus through it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the row of the drop-down menu shown last. */
    private static void pick(String text) {
        waitFor(() -> menu() != null && menu().isShowing());
        // The menu's content view holds a RecyclerView, whose row with the given text is clicked.
        Shell.clickRow(Shell.find(menu().getContentView(), RecyclerView.class), text);
    }

    /** Taps a remark of the detail screen and writes the text on the FeedbackAct it opens, which hands it back. */
    private static void remark(MerchantDetailAct detail, int remarkId, String text) {
        detail.findViewById(remarkId).performClick();
        // The feedback Intent is taken from the for-result start so that receiveResult can be
        // given the same Intent.
        Intent toFeedback = shadowOf(detail).getNextStartedActivityForResult().intent;
        FeedbackAct feedback = start(FeedbackAct.class, toFeedback);
        ((EditText) feedback.findViewById(R.id.teject_content)).setText(text);
        feedback.findViewById(R.id.teject_submit_btn).performClick();
        // The result is fed back by hand because both activities run standalone; the detail screen
        // gets FeedbackAct's result Intent as if returning from it.
        shadowOf(detail).receiveResult(toFeedback, Activity.RESULT_OK, shadowOf(feedback).getResultIntent());
    }

    /** A shop's QR code: its contract, a remark written on FeedbackAct, submitted for that contract. */
    @Test
    public void scanDetailRemarkSubmit() {
        MerchantAct scan = scanner();
        // C1-S001-A-3 splits into contract C1, site S001 and shop A-3, which the checks below find
        // in the title, the path and the query.
        scan.onScanQRCodeSuccess("C1-S001-A-3");
        MerchantDetailAct detail = start(MerchantDetailAct.class, next(scan));
        // Waiting for the name and for the enabled submit button makes sure the detail answer was
        // applied before the fields are checked.
        waitFor(() -> "王五".equals(text(detail, R.id.amd_name)) && detail.findViewById(R.id.amd_ti).isEnabled());
        assertEquals("商铺编码(A-3)", text(detail, R.id.toolbar_title));
        assertEquals("20.5㎡", text(detail, R.id.amd_rent));
        assertEquals("2024年01月01日~2024年12月31日(到期)", text(detail, R.id.amd_time));
        // The contract switch is hidden on this path, while the rebuilt-screen test expects it to
        // be visible.
        assertEquals(View.GONE, detail.findViewById(R.id.amd_change).getVisibility());

        remark(detail, R.id.amd_rent_remark, "实测19㎡");
        assertEquals("实测19㎡", text(detail, R.id.amd_rent_remark));

        detail.findViewById(R.id.amd_ti).performClick();
        waitFor(detail::isFinishing);
        Backend.Request sent = backend.last("/shopcheck/check/S001/A-3");
        // The audit is a POST to the site and shop path, with contractNo as the query and the
        // remarks in the JSON body.
        assertEquals("POST", sent.method);
        assertEquals("contractNo=C1", sent.query);
        assertTrue(sent.body, sent.body.contains("\"rentAreaRemark\":\"实测19㎡\""));
        // The detail screen finishes with RESULT_OK after submitting.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /**
     * The detail screen rebuilt by the system (rotation) while the feedback screen is open for a
     * remark: the returned text lands on the tapped remark, the remark written before is kept,
     * both are submitted, and the contract switch still offers the shop's contracts.
     */
    @Test
    public void remarksSurviveARebuiltDetailScreen() {
        MerchantShopAct shops = start(MerchantShopAct.class, new Intent()
                .putExtra("url", "https://api.shopchain.example/app-server/shopcheck/shops/S001").putExtra("title", "鼓楼店"));
        RecyclerView floors = shops.findViewById(R.id.common_recyclerview);
        waitFor(() -> texts(floors).contains("1F"));
        Shell.clickRow(floors, "1F");
        Shell.clickRow(floors, "咖啡屋");
        // A controller is kept so the detail screen can be recreated in the middle of a remark.
        ActivityController<MerchantDetailAct> controller = Robolectric.buildActivity(MerchantDetailAct.class, next(shops)).setup();
        MerchantDetailAct detail = controller.get();
        waitFor(() -> "王五".equals(text(detail, R.id.amd_name)));

        remark(detail, R.id.amd_name_remark, "实为李四");

        // The second remark is opened, and its result is left pending across the recreate.
        detail.findViewById(R.id.amd_rent_remark).performClick();
        Intent toFeedback = shadowOf(detail).getNextStartedActivityForResult().intent;
        // recreate rebuilds the detail screen; the result is delivered to the new instance, which
        // must still know which remark was tapped.
        controller.recreate();
        MerchantDetailAct rebuilt = controller.get();
        FeedbackAct feedback = start(FeedbackAct.class, toFeedback);
        ((EditText) feedback.findViewById(R.id.teject_content)).setText("实测19㎡");
        feedback.findViewById(R.id.teject_submit_btn).performClick();
        shadowOf(rebuilt).receiveResult(toFeedback, Activity.RESULT_OK, shadowOf(feedback).getResultIntent());
        assertEquals("实测19㎡", text(rebuilt, R.id.amd_rent_remark));

        // The contract switch is visible after the rebuild and still lists both C1 and C2.
        assertEquals(View.VISIBLE, rebuilt.findViewById(R.id.amd_change).getVisibility());
        rebuilt.findViewById(R.id.amd_change).performClick();
        waitFor(() -> menu() != null && menu().isShowing());
        String contracts = texts(menu().getContentView());
        assertTrue(contracts, contracts.contains("C1") && contracts.contains("C2"));
        menu().dismiss();

        // Waiting for the enabled submit button again makes sure the rebuilt screen has finished
        // loading before it submits.
        waitFor(() -> "王五".equals(text(rebuilt, R.id.amd_name)) && rebuilt.findViewById(R.id.amd_ti).isEnabled());
        rebuilt.findViewById(R.id.amd_ti).performClick();
        waitFor(rebuilt::isFinishing);
        String body = backend.last("/shopcheck/check/S001/A-3").body;
        // Both remarks must arrive: the one written before the rebuild under secondPartyNameRemark
        // and the one written after it under rentAreaRemark.
        assertTrue(body, body.contains("\"secondPartyNameRemark\":\"实为李四\"") && body.contains("\"rentAreaRemark\":\"实测19㎡\""));
    }

    /** 门店搜索: province, city, area, the area's stores, a store's floors and shops, a shop's contracts. */
    @Test
    public void browseToAShop() {
        MerchantAct scan = scanner();
        scan.findViewById(R.id.toolbar_more).performClick();
        MerchantShopSelectAct select = start(MerchantShopSelectAct.class, next(scan));
        select.findViewById(R.id.shop_province).performClick();
        pick("江苏省");
        select.findViewById(R.id.shop_city).performClick();
        pick("南京市");
        select.findViewById(R.id.shop_area).performClick();
        pick("鼓楼区");
        // Both area lookups must have been requested by the time the area is picked.
        assertTrue(backend.last("/shopcheck/areas/4/3201") != null && backend.last("/shopcheck/areas/3/32") != null);
        RecyclerView stores = select.findViewById(R.id.common_recyclerview);
        waitFor(() -> texts(stores).contains("鼓楼店"));
        Shell.clickRow(stores, "鼓楼店");

        MerchantShopAct shops = start(MerchantShopAct.class, next(select));
        assertEquals("鼓楼店", text(shops, R.id.toolbar_title));
        RecyclerView floors = shops.findViewById(R.id.common_recyclerview);
        waitFor(() -> texts(floors).contains("1F"));
        Shell.clickRow(floors, "1F");
        // Each shop row joins the shop number, the name and the last audit date.
        assertTrue(texts(floors), texts(floors).contains("A-3|咖啡屋|最后稽查:2024/05/01"));
        Shell.clickRow(floors, "咖啡屋");
        Intent toDetail = next(shops);
        // The detail Intent carries contract, site and shop as separate extras.
        assertEquals("C1", toDetail.getStringExtra("contractNo"));
        assertEquals("S001", toDetail.getStringExtra("siteNo"));
        assertEquals("A-3", toDetail.getStringExtra("shopNo"));

        MerchantDetailAct detail = start(MerchantDetailAct.class, toDetail);
        detail.findViewById(R.id.amd_change).performClick();
        // Picking C2 from the switch shows it and loads that contract's shop detail.
        pick("C2");
        assertEquals("C2", text(detail, R.id.amd_contract));
        waitFor(() -> backend.last("/shopcheck/shop/C2/A-3") != null);
    }

    /** Audit records of a shop (MerchantRecordAct, started by Intent): paged, 正常 apart from the rest. */
    @Test
    public void auditRecords() {
        Activity host = start(MerchantAct.class, new Intent());
        // startMerchantRecordAct starts an Intent from host, and the record screen is then started
        // from that Intent.
        MerchantRecordAct.startMerchantRecordAct(host, "S001/A-3");
        MerchantRecordAct records = start(MerchantRecordAct.class, next(host));
        RecyclerView list = records.findViewById(R.id.common_recyclerview);
        waitFor(() -> texts(list).contains("面积不符"));
        // A 正常 row shows 无 and a date, while the 面积不符 row carries its problem text 多占走道.
        assertTrue(texts(list), texts(list).contains("正常|无|2024/05/01") && texts(list).contains("面积不符|多占走道|"));
        assertEquals("GET", backend.last("/shopcheck/check/S001/A-3").method);
        // Records are fetched with GET, and paging starts at pageNo 1.
        assertTrue(backend.last("/shopcheck/check/S001/A-3").query.contains("pageNo=1"));
    }

    /** Codes of 10 characters or fewer are refused, codes without contract-site-shop parts too; dashes inside the shop number stay. */
    @Test
    public void scannedCodes() {
        MerchantAct scan = scanner();
        // C1-S1-A3 has 8 characters, no more than 10, so it is refused with the scan failure
        // toast.
        scan.onScanQRCodeSuccess("C1-S1-A3");
        assertEquals("扫码失败，请重新扫码", ShadowToast.getTextOfLatestToast());
        // ABCDEFGHIJK has 11 characters but no dashes, so it passes the length check and fails the
        // split with the parse error toast.
        scan.onScanQRCodeSuccess("ABCDEFGHIJK");
        assertEquals("数据解析错误", ShadowToast.getTextOfLatestToast());
        // Neither refused code opens the detail screen.
        assertNull(next(scan));
        // Dashes after the site belong to the shop number, so B-1-2 stays whole.
        scan.onScanQRCodeSuccess("C9-S0012-B-1-2");
        assertEquals("B-1-2", next(scan).getStringExtra("shopNo"));
    }

    /** Filters: city needs a province, stores need an area; closing a menu resets its filter's arrow. */
    @Test
    public void filterRules() {
        MerchantShopSelectAct select = start(MerchantShopSelectAct.class, new Intent());
        View city = select.findViewById(R.id.shop_city);
        city.performClick();
        // Without a province, the city filter neither opens nor becomes selected.
        assertFalse(city.isSelected());
        // Refreshing without an area gives the 请选择区域 toast instead of a store query.
        select.onBGARefresh(true);
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        View province = select.findViewById(R.id.shop_province);
        province.performClick();
        waitFor(() -> menu() != null);
        // An open menu marks its filter selected, and dismissing the menu clears that state.
        assertTrue(province.isSelected());
        menu().dismiss();
        assertFalse(province.isSelected());
        List<Backend.Request> asked = backend.requests();
        // Exactly one /shopcheck/ request was made in this test, so neither the refused city click
        // nor the refused refresh sent one.
        assertEquals(1, asked.stream().filter(r -> r.path.contains("/shopcheck/")).count());
    }
}
