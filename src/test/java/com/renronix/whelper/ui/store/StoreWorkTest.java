/*
 * Drives the store-management screens under Robolectric: each test starts an activity, clicks or
 * scans, takes the intent it started into the next screen, and checks both what is shown and what
 * request reached the backend. Setup signs in and puts the current site values in Hawk, which the
 * screens read. fromHub opens a screen from the StoreManageAct hub. tapFirst waits for adapter
 * data, then lays out the list and taps a row. tab switches the OrderManageAct pager and returns
 * the list of the fragment it shows. Tests that check requests start Backend on a resource folder
 * before the screen that sends them.
 */
package com.renronix.whelper.ui.store;

import static com.renronix.whelper.ui.ShopFloorKit.dialogView;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static com.renronix.whelper.ui.ShopFloorKit.wcf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.goods.HistorySalesBean;
import com.renronix.whelper.ui.store.goods.HistorySalesDetailAct;
import com.renronix.whelper.ui.store.goods.ProductionDownAct;
import com.renronix.whelper.ui.store.inventory.EmptyResultAct;
import com.renronix.whelper.ui.store.inventory.InventoryManagementAct;
import com.renronix.whelper.ui.store.inventory.ScanInventoryListCodeAct;
import com.renronix.whelper.ui.store.inventory.SearchBillsAct;
import com.renronix.whelper.ui.store.inventory.StockGoodSDetailAct;
import com.renronix.whelper.ui.store.order.NotArriveOrderFra;
import com.renronix.whelper.ui.store.order.OrderManageAct;
import com.renronix.whelper.ui.store.order.RushOrdersFra;
import com.renronix.whelper.ui.store.order.SoonArriveFra;
import com.renronix.whelper.ui.store.order.SoonArriveDetailAct;
import com.renronix.whelper.ui.store.receipt.CommitOrderAct;
import com.renronix.whelper.ui.store.receipt.ReceivingListAct;
import com.renronix.whelper.ui.store.receipt.ScanOrderNoAct;
import com.renronix.whelper.ui.store.receipt.ScanReceGoodsAct;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Order tracking, stock-take, goods receipt, weekly sales history, the price-cut / promo / coupon list. */
@RunWith(RobolectricTestRunner.class)
public class StoreWorkTest {

    @Before
    public void setUp() {
        signedIn();
        // The order test expects siteNo 1021 in its first request body, so changing CurMangSiteNo
        // here changes that assertion too.
        Hawk.put("CurMangSiteNo", "1021");
        Hawk.put("CurMangSiteName", "中山路店");
        Hawk.put("CurMangSiteIP", "10.8.21.5");
        Hawk.put("CurMangSiteUserCode", "80012");
    }

    /**
     * Starts the hub with an empty intent and clicks the given button. It polls until the hub's
     * shadow has a queued start, so the intent returned by next is never read before the click has
     * led to one.
     */
    private static Intent fromHub(int button) {
        StoreManageAct hub = start(StoreManageAct.class, new Intent());
        hub.findViewById(button).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return next(hub);
    }

    /** Waits for count rows of data (the adapter also counts an empty view as one), lays them out and taps the first one. */
    private static void tapFirst(RecyclerView rows, int count) {
        // getDataSize is checked rather than getItemCount, so a list showing only its empty view
        // is not mistaken for a list with rows.
        waitFor(() -> ((LBaseAdapter<?>) rows.getAdapter()).getDataSize() == count);
        // A RecyclerView has no child views until it is measured and laid out; the 480 by 2400
        // area is tall enough for the rows these tests tap, so getChildAt(0) is not null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2400);
        rows.getChildAt(0).performClick();
    }

    /**
     * Selects the page at index and polls the fragment manager until a fragment of the requested
     * type has a view. If several match, the last one in the manager's list is kept, and its
     * common_recyclerview is returned.
     */
    private static RecyclerView tab(OrderManageAct orders, int index, Class<? extends Fragment> type) {
        ((ViewPager) orders.findViewById(R.id.common_view_pager)).setCurrentItem(index);
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the found fragment out.
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) shown[0] = f;
            }
            return shown[0] != null;
        });
        return shown[0].getView().findViewById(R.id.common_recyclerview);
    }

    @Test
    public void soonArrivingOverdueAndRushOrdersOpenTheirDetails() throws Exception {
        // The backend serves the orders folder before the screen starts, because the
        // /soonArriveMain body is checked right after the start.
        Backend backend = Backend.start("src/test/resources/store/orders");
        OrderManageAct orders = start(OrderManageAct.class, fromHub(R.id.order_tv));
        assertEquals("1021", sent(backend, "/soonArriveMain").getString("siteNo"));
        RecyclerView soon = tab(orders, 0, SoonArriveFra.class);
        // The first tab must hold two data rows. The first opens its detail with strokeNo
        // TR240301; the second carries the phone number that is checked below.
        tapFirst(soon, 2);
        Intent detail = next(orders);
        assertEquals("TR240301", detail.getStringExtra("strokeNo"));
        // a number that is not all digits is not dialled
        soon.getChildAt(1).findViewById(R.id.tel).performClick();
        assertEquals("号码不对", ShadowToast.getTextOfLatestToast());
        // The detail screen is started with the captured intent; it asks /soonArriveDetail with
        // orderNo set from the strokeNo extra, then lists one row.
        SoonArriveDetailAct delivery = start(SoonArriveDetailAct.class, detail);
        assertEquals("TR240301", sent(backend, "/soonArriveDetail").getString("orderNo"));
        waitFor(() -> ((RecyclerView) delivery.findViewById(R.id.common_recyclerview)).getAdapter().getItemCount() == 1);

        // Tab 1 holds NotArriveOrderFra with a single row, whose tap passes PO240220.
        tapFirst(tab(orders, 1, NotArriveOrderFra.class), 1);
        assertEquals("PO240220", next(orders).getStringExtra("strokeNo"));
        // tab 2 is made beside tab 1; it must have its rows before tab 0's view goes, as BaseFragment then cancels every request of the screen
        RecyclerView rush = tab(orders, 1, RushOrdersFra.class);
        waitFor(() -> ((LBaseAdapter<?>) rush.getAdapter()).getDataSize() == 1);
        tapFirst(tab(orders, 2, RushOrdersFra.class), 1);
        // last finds the request by the short path ending; this assertion pins the full prefix the
        // request went under.
        assertEquals("/wmapp-server/siteMangSoa/rushOrdersMain", backend.last("/rushOrdersMain").path);
        assertEquals("JJ240301", next(orders).getStringExtra("strokeNo"));
    }

    @Test
    public void stockTakeScreensTakeCodesOfSixNineOrThirteenCharacters() {
        // The chake_tv button of the hub opens the stock-take screen.
        InventoryManagementAct stock = start(InventoryManagementAct.class, fromHub(R.id.chake_tv));
        stock.findViewById(R.id.searchp_tv).performClick();
        waitFor(() -> shadowOf(stock).peekNextStartedActivity() != null);
        Intent goods = next(stock);
        // TITLEFLAGE sets the scan screen's mode: this button passes 200, while the empty-result
        // screen below passes 300.
        assertEquals(200, goods.getIntExtra("TITLEFLAGE", 0));
        ScanInventoryListCodeAct scan = start(ScanInventoryListCodeAct.class, goods);
        // Five characters is none of six, nine or thirteen, so the scan is refused with an alert
        // instead of leading anywhere.
        scan.onScanQRCodeSuccess("12345");
        assertEquals("商品条码格式不正确，请重新输入", ((TextView) dialogView(R.id.wu_alert_msg)).getText().toString());
        scan.findViewById(R.id.toolbar_more).performClick();
        SearchBillsAct search = start(SearchBillsAct.class, next(scan));
        ((EditText) search.findViewById(R.id.gen_search_edit)).setText("100410");
        search.findViewById(R.id.gen_search_btn).performClick();
        StockGoodSDetailAct detail = start(StockGoodSDetailAct.class, next(search));
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.comm_list_recyclerView)).getAdapter().getItemCount());

        // from "no result" the scan goes on with the batch view (TITLEFLAGE 300)
        EmptyResultAct none = start(EmptyResultAct.class, new Intent());
        none.findViewById(R.id.toolbar_more).performClick();
        ScanInventoryListCodeAct batch = start(ScanInventoryListCodeAct.class, next(none));
        // In batch mode the title asks for a stock-take number and the text_pan_no view is shown.
        assertEquals("请扫描盘点单号", text(batch, R.id.toolbar_title));
        assertEquals(View.VISIBLE, batch.findViewById(R.id.text_pan_no).getVisibility());
    }

    @Test
    public void aScannedOrderOpensItsReceiptListWhichAGoodsScanRefreshes() {
        ScanOrderNoAct scan = start(ScanOrderNoAct.class, fromHub(R.id.receipt_tv));
        // The scanned order number is passed on under CodeMsg to the receiving list.
        scan.onScanQRCodeSuccess("PO1001");
        Intent list = next(scan);
        assertEquals("PO1001", list.getStringExtra("CodeMsg"));
        ReceivingListAct receiving = start(ReceivingListAct.class, list);
        RecyclerView rows = receiving.findViewById(R.id.common_recyclerview);
        // The first load gives 8 rows. onBGARefresh(false) appends a second page, and the count of
        // 16 is checked without waiting, so those rows are in place when the call returns.
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
        receiving.onBGARefresh(false);
        assertEquals(16, rows.getAdapter().getItemCount());

        receiving.findViewById(R.id.id_scan_btn).performClick();
        // peek reads the start-for-result without removing it; the following get removes it and
        // yields its request code, 7803.
        Intent goods = shadowOf(receiving).peekNextStartedActivityForResult().intent;
        assertEquals(7803, shadowOf(receiving).getNextStartedActivityForResult().requestCode);
        ScanReceGoodsAct goodsScan = start(ScanReceGoodsAct.class, goods);
        // A thirteen-character code makes the goods screen finish with result code 78034.
        // Robolectric does not deliver that result by itself, so it is handed to the list with
        // receiveResult using the same intent.
        goodsScan.onScanQRCodeSuccess("6901234567892");
        assertEquals(78034, shadowOf(goodsScan).getResultCode());
        shadowOf(receiving).receiveResult(goods, 78034, shadowOf(goodsScan).getResultIntent());
        // After the result the list reloads to one page of 8 rows, dropping the 16 it showed
        // before.
        waitFor(() -> rows.getAdapter().getItemCount() == 8);

        receiving.findViewById(R.id.id_tv_save).performClick();
        // Save asks for confirmation first; only the alert's positive button leads on to
        // CommitOrderAct.
        dialogView(R.id.wu_alert_positive).performClick();
        assertEquals(CommitOrderAct.class.getName(), next(receiving).getComponent().getClassName());
    }

    @Test
    public void weeklySalesOfTheItemAreListed() throws Exception {
        Backend backend = Backend.start("src/test/resources/store/history");
        // The merchant code is read from Hawk into the first request, so it must be put before the
        // screen starts.
        Hawk.put("CurMangSiteMerchID", "M100410");
        // Only WeekNO is set on the bean; the toolbar title shows it inside 前一周(…).
        HistorySalesBean week = new Gson().fromJson("{\"WeekNO\":\"1\"}", HistorySalesBean.class);
        HistorySalesDetailAct sales = start(HistorySalesDetailAct.class, new Intent().putExtra("salesDetail", week));
        assertEquals("前一周(1)", text(sales, R.id.toolbar_title));
        // asked is the request body the backend received, read as JSON, checked for the merchant,
        // the week and the page number sent.
        JSONObject asked = wcf(backend);
        assertEquals("M100410", asked.getString("MerchCode"));
        assertEquals("1", asked.getString("WeekNO"));
        assertEquals("6", asked.getString("PageNo"));
        RecyclerView rows = sales.findViewById(R.id.id_historydetail_lv);
        // The adapter is checked for null before counting, as the list may have none until the
        // answer has arrived.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void couponsHideThePriceThatPriceCutsShow() {
        // titleFlag selects the list: 10005 shows the coupon title and list, 10001 the price cuts.
        ProductionDownAct coupons = start(ProductionDownAct.class, new Intent().putExtra("titleFlag", 10005));
        assertEquals("优惠券（今）", text(coupons, R.id.toolbar_title));
        RecyclerView rows = coupons.findViewById(R.id.common_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2400);
        // No Backend is started in this test, yet three rows are expected right after start,
        // without waiting.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Coupon rows hide text_money, while the first price-cut row below shows it as ¥8000.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.text_money).getVisibility());

        ProductionDownAct priceCuts = start(ProductionDownAct.class, new Intent().putExtra("titleFlag", 10001));
        RecyclerView cuts = priceCuts.findViewById(R.id.common_recyclerview);
        cuts.measure(0, 0);
        cuts.layout(0, 0, 480, 2400);
        assertEquals("¥8000", ((TextView) cuts.getChildAt(0).findViewById(R.id.text_money)).getText().toString());
    }

}
