/*
 * Drives the general warehouse query screens under Robolectric against a Backend started on
 * src/test/resources/general. The Backend answers each request from those files and keeps the
 * requests, which tests read back through last and requests. Each test starts activities with the
 * Screens helpers, waits with await for asynchronous answers, and then checks both the text on
 * screen and the JSON body the screen sent. The barCodeType helper rebuilds the Backend on a
 * copied directory so that only the classification answer changes, letting one test walk each
 * routing branch of GeneralLoadAct. Screens also share state through Hawk keys such as
 * GENERAL_MESSAGE and through the history database, so tests that start a screen directly put
 * those values first.
 */
package com.renronix.whelper.ui.general;

import static com.renronix.whelper.ui.Screens.await;
import static com.renronix.whelper.ui.Screens.follow;
import static com.renronix.whelper.ui.Screens.row;
import static com.renronix.whelper.ui.Screens.start;
import static com.renronix.whelper.ui.Screens.started;
import static com.renronix.whelper.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.database.DatabaseHolder;
import com.renronix.whelper.entity.general.GeneralHistory;
import com.renronix.whelper.ui.Screens;
import com.renronix.whelper.ui.warehouse.WarehouseIndexAct;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import standin.Backend;

/** General warehouse query, reached from the warehouse hub, against src/test/resources/general. */
@RunWith(RobolectricTestRunner.class)
public class GeneralQueryTest {
    /**
     * Replaced by barCodeType within a test, so body and every later assertion read from the
     * newest instance.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Each test gets a fresh Backend here, so request counts such as the one in
        // toolbarScanLeavesTheTypedCodeUnsearched start from zero.
        Screens.init();
        backend = Backend.start("src/test/resources/general");
    }

    /**
     * Returns the body of the latest request recorded for path; it dereferences the result of last
     * directly, so call it only after the screen has sent that request.
     */
    private String body(String path) {
        return backend.last(path).body;
    }

    /** The server answers getBarCodeType with {@code reply}; the other answers stay those of src/test/resources/general. */
    private void barCodeType(String reply) throws Exception {
        // A new temporary directory per call keeps the answers written earlier in the same test
        // out of the next Backend.
        File dir = Files.createTempDirectory("general").toFile();
        File soa = new File(dir, "app-server/warehouseSoa");
        soa.mkdirs();
        // Every stock answer is copied first so that routes other than the classification still
        // find their files; getBarCodeType.json is then overwritten with reply.
        for (File f : new File("src/test/resources/general/app-server/warehouseSoa").listFiles()) {
            Files.copy(f.toPath(), new File(soa, f.getName()).toPath());
        }
        Files.write(new File(soa, "getBarCodeType.json").toPath(), reply.getBytes("UTF-8"));
        backend = Backend.start(dir.getPath());
    }

    private GeneralLoadAct load(String code) {
        // GeneralLoadAct reads the code from the SC_CODE extra, so tests can enter the routing
        // step without going through the hub and the scanner.
        return start(GeneralLoadAct.class, new Intent().putExtra(GeneralLoadAct.SC_CODE, code));
    }

    /** Scan from the hub: the code goes to the server with the chosen store, the position screen opens and shows it. */
    @Test
    public void scanRoutesToDetail() throws Exception {
        WarehouseIndexAct hub = start(WarehouseIndexAct.class);
        // The hub's store name must have loaded before toGeneral, because the scanned code is sent
        // with that store code, checked below as DC01.
        await(() -> texts(hub.findViewById(R.id.awi_name)).contains("DC01"));
        hub.toGeneral(null);
        GeneralScanAct scan = follow(hub, GeneralScanAct.class);
        scan.onScanQRCodeSuccess("P-01");
        GeneralLoadAct load = follow(scan, GeneralLoadAct.class);
        // The load screen finishes once it has routed, so waiting for isFinishing makes sure the
        // getBarCodeType request exists before its body is read.
        await(load::isFinishing);
        String sent = body("/warehouseSoa/getBarCodeType");
        assertTrue(sent, sent.contains("\"barCode\":\"P-01\"") && sent.contains("\"storeCode\":\"DC01\""));

        PositionDetailsAct position = follow(load, PositionDetailsAct.class);
        // Waiting on a goods name from queryPositionDetail makes sure the detail answer has been
        // drawn before all texts are collected into one string.
        await(() -> texts(position.findViewById(android.R.id.content)).contains("矿泉水"));
        String shown = texts(position.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("P-01") && shown.contains("A区01排") && shown.contains("1/3") && shown.contains("365天"));
        assertTrue(body("/warehouseSoa/queryPositionDetail").contains("\"positionCode\":\"P-01\""));
    }

    /** The classification: 1 goods, 2 pallet, 4 station (management when it may show details, else today's use), others no result. */
    @Test
    public void classification() throws Exception {
        // Each barCodeType call starts a new Backend, so each load below sees only the
        // classification written just before it.
        barCodeType("{\"code\":\"0000\",\"data\":{\"barCodeType\":1}}");
        GeneralLoadAct load = load("G-01");
        // peekNextStartedActivity waits without taking the intent; getNextStartedActivity then
        // consumes it so its extras can be read.
        await(() -> shadowOf(load).peekNextStartedActivity() != null);
        Intent goods = shadowOf(load).getNextStartedActivity();
        assertEquals(ProductPropertyAct.class.getName(), goods.getComponent().getClassName());
        assertEquals("G-01", goods.getStringExtra("goods_Code"));

        barCodeType("{\"code\":\"0000\",\"data\":{\"barCodeType\":2}}");
        GeneralLoadAct pallet = load("T-9");
        await(() -> shadowOf(pallet).peekNextStartedActivity() != null);
        assertEquals(PalletDetailAct.class.getName(), started(pallet));

        // Type 4 routes on stationUseType: 1 opens management and 0 opens today's use, as the next
        // two blocks check.
        barCodeType("{\"code\":\"0000\",\"data\":{\"barCodeType\":4,\"stationUseType\":1}}");
        GeneralLoadAct station = load("ST-1");
        await(() -> shadowOf(station).peekNextStartedActivity() != null);
        assertEquals(PlatformManagementAct.class.getName(), started(station));

        barCodeType("{\"code\":\"0000\",\"data\":{\"barCodeType\":4,\"stationUseType\":0}}");
        GeneralLoadAct today = load("ST-1");
        await(() -> shadowOf(today).peekNextStartedActivity() != null);
        assertEquals(PlatformTodayAct.class.getName(), started(today));

        barCodeType("{\"code\":\"0000\",\"data\":{\"barCodeType\":9}}");
        GeneralLoadAct unknown = load("X-1");
        // Type 9 is outside the known set, so the empty dialog appears in place of a started
        // activity.
        await(() -> unknown.getSupportFragmentManager().findFragmentByTag("GeneralEmptyDialog") != null);
        assertNull(started(unknown));
    }

    /** No result: the load screen stays under the empty dialog; its rescan closes both. */
    @Test
    public void noResultRescan() throws Exception {
        // A code other than 0000 leads to the same empty dialog as an unknown type.
        barCodeType("{\"code\":\"202\",\"msg\":\"无数据\"}");
        GeneralLoadAct load = load("X-1");
        await(() -> load.getSupportFragmentManager().findFragmentByTag("GeneralEmptyDialog") != null);
        DialogFragment dialog = (DialogFragment) load.getSupportFragmentManager().findFragmentByTag("GeneralEmptyDialog");
        // The load screen stays alive beneath the dialog; only the dialog's rescan action finishes
        // it.
        assertFalse(load.isFinishing());
        assertTrue(texts(dialog.getView()).contains("无查询结果"));

        // toolbar_more inside the dialog view is its rescan button; clicking it must finish the
        // load screen and remove the dialog.
        dialog.getView().findViewById(R.id.toolbar_more).performClick();
        await(load::isFinishing);
        assertNull(load.getSupportFragmentManager().findFragmentByTag("GeneralEmptyDialog"));
    }

    /** History: rows of other weeks go on open; a typed search is dispatched and kept once, newest first, with its type. */
    @Test
    public void historyByWeekAndType() throws Exception {
        // The current week from the default Calendar decides which saved row counts as this
        // week's.
        int week = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        DatabaseHolder holder = new DatabaseHolder();
        // Week 1 maps to 2 so the old row never gets week 0; for week 10 the old row gets 9 and
        // for week 1 it gets 2, and both differ from the current week.
        holder.db.save(new GeneralHistory(week == 1 ? 2 : week - 1, "OLD-1", 1));
        holder.db.save(new GeneralHistory(week, "T-9", 2));

        GeneralHistoryAct history = start(GeneralHistoryAct.class);
        RecyclerView rows = history.findViewById(R.id.common_recyclerview);
        // texts joins the visible texts with |, so T-9|托盘 means the code and its type label appear
        // in one row, the label 托盘 coming from type 2.
        await(() -> texts(rows).contains("T-9|托盘"));
        assertFalse(texts(rows).contains("OLD-1"));

        ((EditText) history.findViewById(R.id.gen_search_edit)).setText("P-01");
        assertEquals("搜索", texts(history.findViewById(R.id.gen_search_btn)).replace("|", ""));
        history.findViewById(R.id.gen_search_btn).performClick();
        // startsWith requires the new P-01 row to be first, with the newest on top.
        await(() -> texts(rows).startsWith("P-01|仓位"));
        assertEquals(PositionDetailsAct.class.getName(), started(history));
        List<GeneralHistory> kept = holder.db.selector(GeneralHistory.class).findAll();
        // Two rows are left: OLD-1 was removed when the screen opened, and P-01 was added once
        // beside T-9.
        assertEquals(2, kept.size());
        // Index 1 is the row saved by the search; it carries the current week and message type 3,
        // which the list shows as 仓位.
        assertEquals(week, kept.get(1).getWeek());
        assertEquals(3, kept.get(1).getMessageType());
    }

    /** The toolbar's scan button closes the history: the typed code is not looked up, kept or opened. */
    @Test
    public void toolbarScanLeavesTheTypedCodeUnsearched() throws Exception {
        GeneralHistoryAct history = start(GeneralHistoryAct.class);
        ((EditText) history.findViewById(R.id.gen_search_edit)).setText("P-07");
        history.findViewById(R.id.toolbar_more).performClick();
        await(history::isFinishing);

        GeneralLoadAct load = load("T-9");
        await(load::isFinishing);
        // started is read twice: the first read returns the position screen opened for T-9 and the
        // second must be null, so that load started only one screen.
        assertEquals(PositionDetailsAct.class.getName(), started(load));
        assertNull(started(load));
        // Only the T-9 load reached getBarCodeType; the typed P-07 was never sent.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.endsWith("/getBarCodeType")).count());
        assertEquals(0, new DatabaseHolder().db.selector(GeneralHistory.class).where("message", "=", "P-07").count());
    }

    /** Goods: its properties with stock rows, then the display figures of the code the server returned. */
    @Test
    public void productPropertyAndDisplay() throws Exception {
        ProductPropertyAct property = start(ProductPropertyAct.class, new Intent().putExtra("goods_Code", "G-02"));
        // Waiting for the bar code text makes sure the queryGoodsProperties answer has been drawn
        // before the combined text is checked.
        await(() -> texts(property.findViewById(android.R.id.content)).contains("6901234567890"));
        String shown = texts(property.findViewById(android.R.id.content));
        // B-02|10   箱 must match exactly, spaces included, as the texts of one stock row joined by
        // |.
        assertTrue(shown, shown.contains("就近上架") && shown.contains("B-02|10   箱") && shown.contains("80%"));
        assertTrue(body("/warehouseSoa/queryGoodsProperties").contains("\"goodsCode\":\"G-02\""));

        // gen_bottom opens the display screen, which sends queryGoodsDetail with the same goods
        // code, G-02.
        property.findViewById(R.id.gen_bottom).performClick();
        ProductDisplayAct display = follow(property, ProductDisplayAct.class);
        await(() -> texts(display.findViewById(R.id.adpd_left_degree)).contains("45%"));
        assertTrue(texts(display.findViewById(R.id.adpd_right_total)).contains("200"));
        assertTrue(body("/warehouseSoa/queryGoodsDetail").contains("\"goodsCode\":\"G-02\""));
    }

    /** Pallet steps and goods; the station screen and its list of today's use. */
    @Test
    public void palletAndStation() throws Exception {
        // The pallet and station screens take their code from Hawk GENERAL_MESSAGE here, so it is
        // put before each start.
        Hawk.put(GeneralBaseAct.GENERAL_MESSAGE, "T-9");
        PalletDetailAct pallet = start(PalletDetailAct.class);
        RecyclerView steps = pallet.findViewById(R.id.common_recyclerview);
        await(() -> texts(steps).contains("G-01 矿泉水|5箱"));
        assertTrue(texts(steps).contains("08:00"));
        assertTrue(texts(pallet.findViewById(R.id.adp_shop)).contains("S01  一号店"));
        // Row 6 of the step list must open the goods properties screen.
        row(steps, 6).performClick();
        assertEquals(ProductPropertyAct.class.getName(), started(pallet));

        Hawk.put(GeneralBaseAct.GENERAL_MESSAGE, "ST-1");
        PlatformManagementAct station = start(PlatformManagementAct.class);
        await(() -> texts(station.findViewById(android.R.id.content)).contains("供应商甲"));
        assertTrue(texts(station.findViewById(R.id.pm_rate)).contains("50%"));
        station.findViewById(R.id.gen_bottom).performClick();
        PlatformTodayAct today = follow(station, PlatformTodayAct.class);
        await(() -> texts(today.findViewById(R.id.common_recyclerview)).contains("供应商乙|未开始"));
        assertTrue(body("/warehouseSoa/queryStationDetail").contains("\"stationCode\":\"ST-1\""));
    }

    /** The goods scanner opened from the position stays a goods scanner when the system rebuilds it: its title, and a scan looks up the goods. */
    @Test
    public void goodsScannerKeepsItsModeWhenRebuilt() throws Exception {
        // The position screen takes its code from Hawk, not from its Intent.
        Hawk.put(GeneralBaseAct.GENERAL_MESSAGE, "P-01");
        PositionDetailsAct position = start(PositionDetailsAct.class);
        position.findViewById(R.id.apd_tichuan).performClick();
        // Building the scanner from the exact Intent the position screen started keeps the extras
        // that the rebuild must preserve.
        ActivityController<GeneralScanAct> controller =
                Robolectric.buildActivity(GeneralScanAct.class, shadowOf(position).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity as the system would; controller.get then
        // returns the new instance.
        controller.recreate();
        GeneralScanAct scan = controller.get();
        assertEquals("请扫描商品国条", texts(scan.findViewById(R.id.toolbar_title)).replace("|", ""));
        scan.onScanQRCodeSuccess("6901234567890");
        await(scan::isFinishing);
        // A goods scan leaves its lookup in Hawk under GOODS_RESULT.
        assertNotNull(Hawk.get("GOODS_RESULT"));
    }

    /** Replacement: from the position, scan a goods code; the goods replace the list and the check is sent as changed. */
    @Test
    public void goodsReplacement() throws Exception {
        // STORE_CODE is put because savePositionCheck must carry storeCode DC01.
        Hawk.put(WarehouseIndexAct.STORE_CODE, "DC01");
        Hawk.put(GeneralBaseAct.GENERAL_MESSAGE, "P-01");
        // A controller is kept so the position screen can be paused and resumed after the scan.
        ActivityController<PositionDetailsAct> controller = Robolectric.buildActivity(PositionDetailsAct.class).setup();
        PositionDetailsAct position = controller.get();
        await(() -> texts(position.findViewById(android.R.id.content)).contains("矿泉水"));

        position.findViewById(R.id.apd_tichuan).performClick();
        GeneralScanAct scan = follow(position, GeneralScanAct.class);
        assertEquals("请扫描商品国条", texts(scan.findViewById(R.id.toolbar_title)).replace("|", ""));
        scan.onScanQRCodeSuccess("6901234567890");
        await(scan::isFinishing);
        assertNotNull(Hawk.get("GOODS_RESULT"));

        // The pause and resume let the position screen take up GOODS_RESULT before its list is
        // checked, as returning from the scanner would.
        controller.pause().resume();
        assertTrue(texts(position.findViewById(R.id.common_recyclerview)).contains("纯牛奶"));
        assertFalse(texts(position.findViewById(R.id.common_recyclerview)).contains("矿泉水"));
        // Submitting after the replacement sends goodsChangeFlag 1 with the new goods G-02 and
        // quantity 1.
        position.findViewById(R.id.apd_order_btn).performClick();
        await(position::isFinishing);
        String sent = body("/warehouseSoa/savePositionCheck");
        assertTrue(sent, sent.contains("\"goodsChangeFlag\":\"1\"") && sent.contains("\"goodsCode\":\"G-02\"")
                && sent.contains("\"goodsQuantity\":\"1\"") && sent.contains("\"storeCode\":\"DC01\""));
    }
}
