/*
 * Drives the shelf-restock screens under Robolectric against a Backend started on the restock
 * resource folder, checking both the requests they send and the screens they open. Each test signs
 * in, starts an activity with a hand-built Intent, acts on its views and reads the last request
 * for a path with sent. The Intent a screen starts is read with next and fed into the following
 * screen, so the hub, count list, edit screen and goods scan are chained in the order the app
 * chains them. The hub needs a Wi-Fi address to find its store, while the scan screen reads the
 * store number from Hawk, so that test writes it first.
 */
package com.renronix.whelper.ui.restock;

import static com.renronix.whelper.ui.ShopFloorKit.dialogView;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static com.renronix.whelper.ui.ShopFloorKit.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.ui.restock.count.AbnormalCountAct;
import com.renronix.whelper.ui.restock.count.AbnormalCountUpdateAct;
import com.renronix.whelper.ui.restock.goods.AbnormalScanGoodAct;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** The restock hub (module 46), the piece count and the goods scan they share. */
@RunWith(RobolectricTestRunner.class)
public class RestockTest {

    /**
     * Replaced in setUp before every test; the assertions read requests from it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // No test in this class switches folders, so every answer comes from this one.
        backend = Backend.start("src/test/resources/restock");
        signedIn();
    }

    @Test
    public void hubFindsTheStoreByTheWifiIpAndOpensTheCountList() throws Exception {
        // The hub sends this address to /getSiteInfoByIP; store number 1021 and its name come back
        // from the backend's answer, not from the test.
        wifi("10.8.21.77");
        MenuInfoBean menu = new Gson().fromJson("{\"id\":\"46\",\"menuName\":\"卖场补货\"}", MenuInfoBean.class);
        SaleRestockMangerAct hub = start(SaleRestockMangerAct.class, new Intent().putExtra("MenuItem", menu));

        assertEquals("10.8.21.77", sent(backend, "/getSiteInfoByIP").getString("ip"));
        // The store lookup answers asynchronously. The click is made only after the number reaches
        // Hawk, so the list Intent can carry it as siteNo.
        waitFor(() -> "1021".equals(Hawk.get("saleSiteNo")));
        hub.findViewById(R.id.replenishment_count_tv).performClick();
        // next returns the Intent the hub started, so the assertions below check the target and
        // extras without running AbnormalCountAct here.
        Intent list = next(hub);
        assertEquals(AbnormalCountAct.class.getName(), list.getComponent().getClassName());
        assertEquals("1021", list.getStringExtra("siteNo"));
        assertEquals("中山路店", list.getStringExtra("siteName"));
    }

    @Test
    public void countListShowsTodaysEntriesAndAnEntryIsChangedOrDeleted() throws Exception {
        AbnormalCountAct list = start(AbnormalCountAct.class, new Intent().putExtra("siteNo", "1021").putExtra("siteName", "中山路店"));
        JSONObject query = sent(backend, "/searchRestock");
        // The list asks only for today's entries, so the expected date is today formatted the same
        // way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), query.getString("submitDate"));
        assertEquals("1021", query.getString("orgNo"));
        // The Intent carries only siteNo and siteName, so the submitter code comes from the
        // sign-in.
        assertEquals("100235", query.getString("submitterCode"));
        RecyclerView rows = list.findViewById(R.id.receipt_good_recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = next(list);
        // The same edit screen serves updating (countUpdate) and adding (countAdd, in the scan
        // test).
        assertEquals("countUpdate", edit.getStringExtra("Type"));

        AbnormalCountUpdateAct update = start(AbnormalCountUpdateAct.class, edit);
        // Barcode and stock quantity are filled from the first row of the list answer, passed
        // through the Intent.
        assertEquals("6901234567892", text(update, R.id.text_MerchBar));
        assertEquals("12", text(update, R.id.text_stockqt));
        EditText boxes = update.findViewById(R.id.etv_box_number);
        // A box count of 0 keeps save disabled; changing it to 5 enables it, so the click below
        // goes through.
        boxes.setText("0");
        assertFalse(update.findViewById(R.id.btn_save).isEnabled());
        boxes.setText("5");
        update.findViewById(R.id.btn_save).performClick();
        JSONObject saved = sent(backend, "/submitRestock");
        assertEquals("5", saved.getString("replBoxQty"));
        assertEquals("6901234567892", saved.getString("barCode"));
        waitFor(update::isFinishing);
        // After a successful save the screen finishes with result code 5.
        assertEquals(5, shadowOf(update).getResultCode());

        // The same Intent opens a fresh screen for deleting; /delRestock goes out only after the
        // confirmation dialog's positive button.
        AbnormalCountUpdateAct delete = start(AbnormalCountUpdateAct.class, edit);
        delete.findViewById(R.id.btn_delete).performClick();
        dialogView(R.id.wu_alert_positive).performClick();
        JSONObject deleted = sent(backend, "/delRestock");
        // The delete names the row's sku and the store number, not the barcode shown on screen.
        assertEquals("100410", deleted.getString("sku"));
        assertEquals("1021", deleted.getString("orgNo"));
        waitFor(delete::isFinishing);
    }

    @Test
    public void scannedGoodsOpenTheAddScreenWhichSubmitsTheBoxCount() throws Exception {
        // The scan screen takes the store from Hawk, not its Intent, so the value must be there
        // before start.
        Hawk.put("saleSiteNo", "1021");
        AbnormalScanGoodAct scan = start(AbnormalScanGoodAct.class, new Intent().putExtra("flag", "countAdd"));
        EditText code = scan.findViewById(R.id.ct_query_sku);
        code.setText("1234567");
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A seven-digit code fails the local format check and only the dialog appears.
        assertEquals("商品条码格式不正确，请重新输入", ((TextView) dialogView(R.id.wu_alert_msg)).getText().toString());

        // a scanner appends the code to what is in the field: the code replaces it and is looked up once
        code.setText("12");
        // The field briefly holds "12" followed by the 13-digit code; only 6901234567892 must
        // reach the lookup.
        code.append("6901234567892");
        JSONObject lookUp = sent(backend, "/loadSiteMerch");
        assertEquals("1021", lookUp.getString("siteNo"));
        assertEquals("6901234567892", lookUp.getString("merchNo"));
        waitFor(() -> shadowOf(scan).peekNextStartedActivityForResult() != null);
        // Exactly one request in all: neither the rejected seven-digit code nor the mixed text
        // reached the backend.
        assertEquals(1, backend.requests().size());
        Intent add = next(scan);
        assertEquals("countAdd", add.getStringExtra("Type"));

        // In add mode btn_add posts /submitRestock with sku and box unit quantity from the lookup
        // answer, the typed box count and the submitter name from the sign-in.
        AbnormalCountUpdateAct update = start(AbnormalCountUpdateAct.class, add);
        ((EditText) update.findViewById(R.id.etv_box_number)).setText("3");
        update.findViewById(R.id.btn_add).performClick();
        JSONObject saved = sent(backend, "/submitRestock");
        assertEquals("100410", saved.getString("sku"));
        assertEquals("12", saved.getString("boxUnitQty"));
        assertEquals("3", saved.getString("replBoxQty"));
        assertEquals("张伟", saved.getString("submitterName"));
    }

    @Test
    public void withoutWifiTheHubFindsNoStoreAndOpensNothing() {
        // No wifi call, so the hub has no address to look up.
        SaleRestockMangerAct hub = start(SaleRestockMangerAct.class, new Intent());
        assertEquals("请连接门店Wifi", ShadowToast.getTextOfLatestToast());
        hub.findViewById(R.id.abnormal_presentation_tv).performClick();
        assertNull(next(hub));
        // Not even /getSiteInfoByIP was sent; the hub stops at the toast.
        assertTrue(backend.requests().isEmpty());
    }
}
