/*
 * Checks transfer orders: ScanSpareAct collects scanned goods through a quantity dialog into the
 * static list ScanSpareAct.mSpareDatas, SpareCreateAct totals that list and submits it to
 * /spare/create, SpareListAct shows orders by status tab, and SpareStutasAct approves or accepts
 * one. The scanned goods live in that static list across screens and tests, so setUp clears it,
 * and a submitted order leaves it empty. setUp also signs in, does the store login and sets the
 * Wi-Fi, so the screens find store 1021. Around the second barcode's scan the tests switch to the
 * spare/second folder, whose answers serve that lookup, and then back.
 */
package com.renronix.whelper.ui.spare;

import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static com.renronix.whelper.ui.ShopFloorKit.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.widget.MyDialog;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** Transfer orders of module 73, built by scanning goods, then listed, approved and accepted. */
@RunWith(RobolectricTestRunner.class)
public class SpareTest {

    /**
     * Reassigned whenever a test switches folders, so sent reads the backend in use.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("src/test/resources/spare");
        signedIn();
        Shell.storeLogin();
        wifi("10.8.21.77");
        // The static list would otherwise keep goods scanned by an earlier test in the same
        // process.
        ScanSpareAct.mSpareDatas.clear();
    }

    /** As IndexFrag opens module 73 (ModuleRouteTable: SpareListAct). */
    private static Intent route() {
        MenuInfoBean menu = new Gson().fromJson("{\"id\":\"73\",\"menuName\":\"转移单\"}", MenuInfoBean.class);
        return new Intent().setClass(org.robolectric.RuntimeEnvironment.getApplication(), SpareListAct.class).putExtra("MenuItem", menu);
    }

    /**
     * Setting the code starts the lookup with no editor action; the quantity dialog opens only
     * after the stock answer.
     */
    private static void scan(ScanSpareAct scan, String code, String qty) {
        ((EditText) scan.findViewById(R.id.ct_merch_code)).setText(code);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        // The dialog title holds sku/barcode, as 100410/6901234567892.
        assertTrue(dialog.titleTv.getText().toString().contains("/" + code));
        dialog.et1ContentTv.setText(qty);
        dialog.findViewById(R.id.mydialog_ye).performClick();
    }

    @Test
    public void scannedGoodsMakeAnOrderWhoseRowsCanBeDeletedBeforeItIsSubmitted() throws Exception {
        SpareListAct list = start(SpareListAct.class, route());
        Shell.withText(list.getWindow().getDecorView(), "创建转移单").performClick();
        ScanSpareAct scan = start(ScanSpareAct.class, next(list));
        waitFor(() -> "中山路店".equals(text(scan, R.id.toolbar_more)));
        scan(scan, "6901234567892", "3");
        JSONObject stock = sent(backend, "/spare/getSiteStock");
        assertEquals("1021", stock.getString("siteNo"));
        // The request carries the signed-in account in the currentUserAccount header.
        assertEquals("100235", backend.last("/spare/getSiteStock").header("currentUserAccount"));
        backend = Backend.start("src/test/resources/spare/second");
        scan(scan, "6920202888883", "2");
        backend = Backend.start("src/test/resources/spare");

        // The home button of the scan screen opens the create screen.
        shadowOf(scan).clickMenuItem(android.R.id.home);
        SpareCreateAct create = start(SpareCreateAct.class, next(scan));
        // Totals: 3 units of the first item at 2.50 make 7.50, 2 of the second at 10.00 make
        // 20.00, together 27.50.
        assertEquals("2品", text(create, R.id.spare_create_totalcount));
        assertEquals("27.50元", text(create, R.id.spare_create_totalmoney));
        RecyclerView rows = create.findViewById(R.id.spare_create_swiprv);
        Shell.layout(rows);
        View row = rows.getChildAt(0);
        assertTrue(Shell.text(row.findViewById(R.id.item_spare_skuname)).startsWith("100410/6901234567892"));
        ((View) Shell.withText(row, "删除").getParent()).performClick();
        // The delete label's parent takes the click, and the row goes only after the dialog is
        // confirmed; the first item's 7.50 comes off, leaving 20.00.
        Shell.clickInDialog("确定");
        assertEquals("1品", text(create, R.id.spare_create_totalcount));
        assertEquals("20.00元", text(create, R.id.spare_create_totalmoney));

        waitFor(() -> "中山路店".equals(text(create, R.id.toolbar_more)));
        Shell.withText(create.getWindow().getDecorView(), "提交").performClick();
        // Only the remaining item is sent: sku 200877, 2 units, 20.00.
        JSONObject order = sent(backend, "/spare/create");
        assertEquals("1021", order.getString("siteNo"));
        assertEquals("中山路店", order.getString("siteName"));
        assertEquals(1, order.getInt("skuCnt"));
        assertEquals("20.00", order.getString("applyTotalCost"));
        JSONObject item = order.getJSONArray("itemList").getJSONObject(0);
        assertEquals("200877", item.getString("sku"));
        assertEquals("2", item.getString("applyQty"));
        assertEquals("20.00", item.getString("applyCost"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Shell.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转移单已生成！") != null);
        Shell.clickInDialog("确定");
        // Confirming the success dialog opens the list again, and the scanned goods are cleared.
        assertEquals(SpareListAct.class.getName(), next(create).getComponent().getClassName());
        assertTrue(ScanSpareAct.mSpareDatas.isEmpty());
    }

    @Test
    public void goodsScannedFromTheOrderScreenCountInItsTotalAndTheSentCost() throws Exception {
        ScanSpareAct scan = start(ScanSpareAct.class, new Intent());
        waitFor(() -> "中山路店".equals(text(scan, R.id.toolbar_more)));
        scan(scan, "6901234567892", "3");
        shadowOf(scan).clickMenuItem(android.R.id.home);
        // Built with a controller so the screen can be stopped while scanning more and then
        // restarted, as the back stack would.
        ActivityController<SpareCreateAct> controller = Robolectric.buildActivity(SpareCreateAct.class, next(scan)).setup();
        SpareCreateAct create = controller.get();
        // 3 units at 2.50 give 7.50.
        assertEquals("7.50元", text(create, R.id.spare_create_totalmoney));

        Shell.withText(create.getWindow().getDecorView(), "扫描商品").performClick();
        controller.pause().stop();
        ScanSpareAct more = start(ScanSpareAct.class, next(create));
        waitFor(() -> "中山路店".equals(text(more, R.id.toolbar_more)));
        backend = Backend.start("src/test/resources/spare/second");
        scan(more, "6920202888883", "2");
        backend = Backend.start("src/test/resources/spare");
        // Going back from the scan screen starts no new Intent; the create screen picks up the
        // shared list when it resumes.
        more.onBackPressed();
        controller.restart().resume();
        assertEquals("2品", text(create, R.id.spare_create_totalcount));
        // The goods scanned from the create screen join its total: 7.50 + 20.00 = 27.50.
        assertEquals("27.50元", text(create, R.id.spare_create_totalmoney));

        waitFor(() -> "中山路店".equals(text(create, R.id.toolbar_more)));
        Shell.withText(create.getWindow().getDecorView(), "提交").performClick();
        JSONObject order = sent(backend, "/spare/create");
        assertEquals(2, order.getInt("skuCnt"));
        // The total cost is sent as a two-decimal string.
        assertEquals("27.50", order.getString("applyTotalCost"));
    }

    @Test
    public void ordersAreListedByStatusAndTheApprovedOneShowsUnderItsNewTab() throws Exception {
        // A controller, so the list can be paused and resumed after the approval.
        ActivityController<SpareListAct> controller = Robolectric.buildActivity(SpareListAct.class, route()).setup();
        SpareListAct list = controller.get();
        // The first fragment holds the first tab's rows.
        RecyclerView rows = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refresh_recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // the first tab asks for status 1, the next one (kept by the pager) for status 3
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("/spare/list")
                && r.body.contains("\"billStatus\":\"1\"") && r.body.contains("\"pageNum\":1")));
        // The pager keeps the neighbouring tab, so its status 3 query is sent as well.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("/spare/list") && r.body.contains("\"billStatus\":\"3\"")));
        // The store number is set only after the store lookup, and the reload below filters by it.
        waitFor(() -> "1021".equals(list.siteNO));
        // the list takes a reload once its last refresh has finished closing
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        int before = backend.requests().size();
        // A Date posted on the default EventBus makes the list reload; only requests after the
        // count taken above are checked.
        EventBus.getDefault().post(new Date());
        waitFor(() -> backend.requests().stream().skip(before).anyMatch(r -> r.path.endsWith("/spare/list")
                && r.body.contains("\"siteNo\":\"1021\"")));

        Shell.clickRow(rows, "ZY20261215007");
        assertEquals("品项数：2", Shell.text(Shell.find(rows.getChildAt(0), View.class).findViewById(R.id.iten_spare_list_kindnum)));
        Intent open = next(list);
        // billStatus 1 opens the detail as the approval screen, titled 审批.
        assertEquals("1", open.getStringExtra("billStatus"));
        assertEquals("501", open.getStringExtra("id"));
        SpareStutasAct detail = start(SpareStutasAct.class, open);
        assertEquals("审批", text(detail, R.id.toolbar_title));
        waitFor(() -> "ZY20261215007".equals(text(detail, R.id.item_spare_num)));
        assertEquals("金额:￥27.5", text(detail, R.id.item_spare_money));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.spare_detail_recy)).getAdapter().getItemCount());
        waitFor(() -> "中山路店".equals(text(detail, R.id.toolbar_more)));
        // At status 1 the accept button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_status_yanshou).getVisibility());

        detail.findViewById(R.id.btn_status_shenpi).performClick();
        JSONObject audit = sent(backend, "/spare/audit");
        assertEquals("501", audit.getString("id"));
        // Approval moves the order to status 2.
        assertEquals("2", audit.getString("billStatus"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Shell.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "审批完成！") != null);
        Shell.clickInDialog("确定");
        assertTrue(detail.isFinishing());
        controller.pause().resume();
        // On resume the list shows tab index 2.
        assertEquals(2, ((ViewPager) list.findViewById(R.id.common_view_pager)).getCurrentItem());
    }

    /** The scan screen refuses more than the stock and goods already in the order; a clerk without the acceptor role can't accept. */
    @Test
    public void quantityAboveStockAndRepeatedGoodsAreRefusedAndAcceptNeedsTheRole() throws Exception {
        ScanSpareAct scan = start(ScanSpareAct.class, new Intent());
        ((EditText) scan.findViewById(R.id.ct_merch_code)).setText("6901234567892");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        dialog.et1ContentTv.setText("25");
        dialog.findViewById(R.id.mydialog_ye).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        // 25 exceeds the stock, the refusal dialog opens and nothing is added; 24 is accepted, so
        // the stock is at least 24 and under 25.
        assertTrue(Shell.withText(refused.getWindow().getDecorView(), "转品数量大于该商品库存量！") != null);
        assertTrue(ScanSpareAct.mSpareDatas.isEmpty());
        Shell.clickInDialog("确定");
        dialog.et1ContentTv.setText("24");
        dialog.findViewById(R.id.mydialog_ye).performClick();
        assertEquals(1, ScanSpareAct.mSpareDatas.size());

        ((EditText) scan.findViewById(R.id.ct_merch_code)).setText("6901234567892");
        // Scanning the same barcode again opens the already-created dialog and adds no second row.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog
                && Shell.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "单品已创建！") != null);
        assertEquals(1, ScanSpareAct.mSpareDatas.size());

        // billStatus 2 opens the detail as the acceptance screen, titled 验收.
        SpareStutasAct accept = start(SpareStutasAct.class, new Intent().putExtra("billStatus", "2").putExtra("id", "501").putExtra("billNo", "ZY20261215007"));
        assertEquals("验收", text(accept, R.id.toolbar_title));
        assertEquals(View.GONE, accept.findViewById(R.id.btn_status_bo_shen).getVisibility());
        waitFor(() -> "ZY20261215007".equals(text(accept, R.id.item_spare_num)));
        // For this user the accept button shows but stays disabled.
        assertFalse(accept.findViewById(R.id.btn_status_yanshou).isEnabled());
    }

    /** An acceptor accepts an order waiting for acceptance; the list then opens on the accepted tab. */
    @Test
    public void anAcceptorAcceptsAnOrder() throws Exception {
        // With this folder's answers the user may accept, so the accept button is enabled.
        backend = Backend.start("src/test/resources/spare/acceptor");
        SpareStutasAct accept = start(SpareStutasAct.class, new Intent().putExtra("billStatus", "2").putExtra("id", "501").putExtra("billNo", "ZY20261215007"));
        waitFor(() -> "ZY20261215007".equals(text(accept, R.id.item_spare_num)));
        assertFalse(accept.findViewById(R.id.btn_status_shenpi).isEnabled());
        assertTrue(accept.findViewById(R.id.btn_status_yanshou).isEnabled());
        accept.findViewById(R.id.btn_status_yanshou).performClick();
        JSONObject sent = sent(backend, "/spare/accept");
        // Acceptance moves the order to status 4, named by its bill number.
        assertEquals("4", sent.getString("billStatus"));
        assertEquals("ZY20261215007", sent.getString("billNo"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Shell.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验收完成！") != null);
        Shell.clickInDialog("确定");
        assertTrue(accept.isFinishing());
        // The tab to open is kept in Hawk as the string "3".
        assertEquals("3", com.orhanobut.hawk.Hawk.get("show_position"));
    }
}
