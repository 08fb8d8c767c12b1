/*
 * Drives the warehouse screens under Robolectric against a Backend serving
 * src/test/resources/warehouse. Each test starts a screen, awaits text from the answers, clicks
 * buttons or rows, and checks the next screen with follow or started. body returns the text of the
 * last request on a path, so tests can check which DC or wave a screen asked for. Screens.init
 * runs before each test, and a new Backend is started and kept in the field. The DC asked for
 * comes either from Hawk, under WARE_DCNO, or from the row that opened the screen.
 */
package com.renronix.whelper.ui.warehouse;

import static com.renronix.whelper.ui.Screens.await;
import static com.renronix.whelper.ui.Screens.follow;
import static com.renronix.whelper.ui.Screens.row;
import static com.renronix.whelper.ui.Screens.start;
import static com.renronix.whelper.ui.Screens.started;
import static com.renronix.whelper.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.ui.Screens;
import com.renronix.whelper.ui.general.GeneralScanAct;
import com.renronix.whelper.ui.performance.PersonalPerAct;
import com.wm.wmcommon.WmTests;
import com.wm.wmcommon.widget.datepicker.WheelPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Warehouse (module 2): the hub and the screens it opens, against src/test/resources/warehouse. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {
    private Backend backend;

    @Before
    public void setUp() {
        Screens.init();
        backend = Backend.start("src/test/resources/warehouse");
    }

    private String body(String path) {
        // The raw body is returned, and several tests compare it to an exact JSON string, so key
        // order and spacing in the request matter.
        return backend.last(path).body;
    }

    /** 32: the hub loads the big stores, scanning goes with the first one, the buttons open their screens. */
    @Test
    public void hub() throws Exception {
        WarehouseIndexAct hub = start(WarehouseIndexAct.class);
        // Waits until the first store from the answer, DC01, is shown, since the scan button below
        // takes the store code from the hub.
        await(() -> ((TextView) hub.findViewById(R.id.awi_name)).getText().toString().equals("DC01"));

        // Each handler is called directly with a null View instead of a click; the checks show
        // each one starts its screen without using the view.
        hub.toGeneral(null);
        assertEquals(GeneralScanAct.class.getName(), started(hub));
        // Opening the scan screen also stores the shown store's code under STORE_CODE.
        assertEquals("DC01", Hawk.get(WarehouseIndexAct.STORE_CODE));

        hub.toMangeAct(null);
        assertEquals(WarehouseManageAct.class.getName(), started(hub));
        hub.toResAct(null);
        assertEquals(WarePositionAct.class.getName(), started(hub));
        hub.toTask(null);
        assertEquals(OutstandTaskAct.class.getName(), started(hub));
        hub.toKPI(null);
        assertEquals(KpiAct.class.getName(), started(hub));
        // no department under the manager: the personal performance screen
        hub.toPerAct(null);
        // Unlike the four starts before it, this one is awaited: the hub first asks
        // queryManageDeptList, whose body must carry a date key, and only then starts the personal
        // screen.
        await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(PersonalPerAct.class.getName(), started(hub));
        assertTrue(body("/warehouseSoa/queryManageDeptList").contains("\"date\""));
    }

    /** 32: another big store picked on the wheel is shown and goes with the scan screen. */
    @Test
    public void bigStorePicked() throws Exception {
        WarehouseIndexAct hub = start(WarehouseIndexAct.class);
        await(() -> ((TextView) hub.findViewById(R.id.awi_name)).getText().toString().equals("DC01"));
        hub.showDialog(null);
        // Idling the main looper lets the DialogFragment commit and create its view before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("mChooseDialog")).getView();
        // Dragging the wheel by one step picks the second store. Confirming shows DC02, stores it
        // under STORE_CODE and also starts the scan screen.
        WmTests.dragWheel((WheelPicker) dialog.findViewById(R.id.single_wheel_view), 1);
        dialog.findViewById(R.id.choose_confirm).performClick();
        assertEquals("DC02", ((TextView) hub.findViewById(R.id.awi_name)).getText().toString());
        assertEquals("DC02", Hawk.get(WarehouseIndexAct.STORE_CODE));
        assertEquals(GeneralScanAct.class.getName(), started(hub));
    }

    /** 33: overview rows, the DC detail (direct flow asks with DC for EW), the pandect tiles, small shop and its waves. */
    @Test
    public void progressDrillDown() throws Exception {
        WarehouseManageAct manage = start(WarehouseManageAct.class);
        RecyclerView rows = manage.findViewById(R.id.common_recyclerview);
        await(() -> texts(rows).contains("果蔬仓"));

        // Row 1's left part opens the detail for DC02, as its exact body shows. Row 0's info part
        // below opens the pandect, which asks for EW01.
        row(rows, 1).findViewById(R.id.wareitem_leftlay).performClick();
        WarehouseDetailAct detail = follow(manage, WarehouseDetailAct.class);
        await(() -> texts(detail.findViewById(R.id.ware_left_total)).contains("100"));
        assertEquals("{\"DCNo\":\"DC02\"}", body("/warehouseSoa/rateDetail"));
        // direct flow of a fruit-and-vegetable DC counts tonnes on the right
        assertEquals("总吨数完成度", ((TextView) detail.findViewById(R.id.ware_right_title)).getText().toString());

        row(rows, 0).findViewById(R.id.wareitem_toinfo).performClick();
        WarehousePandectAct pandect = follow(manage, WarehousePandectAct.class);
        RecyclerView tiles = pandect.findViewById(R.id.common_recyclerview);
        // All three texts are awaited together, as each tile may be filled by a separate answer.
        await(() -> texts(tiles).contains("链商在库进度") && texts(tiles).contains("总单量   120\n已完成   80")
                && texts(tiles).contains("3/9"));
        assertEquals("{\"DCNo\":\"EW01\"}", body("/warehouseSoa/assemblePLateRate"));

        row(tiles, 2).performClick();
        // Tile 2 starts no screen, so started returns null.
        assertEquals(null, started(pandect));
        row(tiles, 3).performClick();
        SmallShopAct small = follow(pandect, SmallShopAct.class);
        RecyclerView waves = small.findViewById(R.id.common_recyclerview);
        // the header shows the second stock summary (the small-shop tile)
        await(() -> texts(waves).contains("第一波次") && texts(waves).contains("62%") && texts(waves).contains("12/40"));

        // Row 0 of the waves list is the header, so row 1 is the first wave. The request it opens
        // must name both the DC, EW01, and the wave, W1.
        row(waves, 1).performClick();
        WaveOrderAct wave = follow(small, WaveOrderAct.class);
        await(() -> texts(wave.findViewById(R.id.common_recyclerview)).contains("门店A"));
        String waveBody = body("/warehouseSoa/smallShopWaveList");
        assertTrue(waveBody, waveBody.contains("\"DCNo\":\"EW01\"") && waveBody.contains("\"waveNo\":\"W1\""));

        // The pandect is still alive after the two screens above, so its tiles can be clicked
        // again: tile 1 opens the big-shop list and tile 5 the chain-business list.
        row(tiles, 1).performClick();
        BigShopAct big = follow(pandect, BigShopAct.class);
        await(() -> texts(big.findViewById(R.id.common_recyclerview)).contains("冷冻区"));
        row(tiles, 5).performClick();
        ChainBusinessAct chain = follow(pandect, ChainBusinessAct.class);
        await(() -> texts(chain.findViewById(R.id.common_recyclerview)).contains("链商一区"));
        assertEquals("{\"DCNo\":\"EW01\"}", body("/warehouseSoa/chainBusList"));
    }

    /** 34: position statistics: the summary and the shelf-area tab. */
    @Test
    public void positions() throws Exception {
        // The DC is put in Hawk before the screen starts, because it is read into the first
        // request.
        Hawk.put(WarehouseManageAct.WARE_DCNO, "EW01");
        WarePositionAct act = start(WarePositionAct.class);
        // android.R.id.content covers the whole screen, so texts sees the summary and the
        // shelf-area tab at once.
        await(() -> texts(act.findViewById(android.R.id.content)).contains("货架A区"));
        String shown = texts(act.findViewById(android.R.id.content));
        // The message argument prints the whole shown text when the check fails.
        assertTrue(shown, shown.contains("500\n总箱数") && shown.contains("总仓位  100"));
        assertTrue(shown.contains("总仓位 10\n空仓位 2\n已使用 8"));
        assertEquals("{\"DCNo\":\"EW01\"}", body("/warehouseSoa/positionRakAreaList"));
    }

    /** 35 and 36: outstanding tasks and the KPI report, one header per page and its rows. */
    @Test
    public void tasksAndKpi() throws Exception {
        OutstandTaskAct tasks = start(OutstandTaskAct.class);
        await(() -> texts(tasks.findViewById(R.id.common_recyclerview)).contains("大店拣货"));
        assertTrue(texts(tasks.findViewById(R.id.common_recyclerview)).contains("拣货任务"));

        KpiAct kpi = start(KpiAct.class);
        // The KPI report must show its header row and, inside the same list, its data rows, whose
        // texts are matched as one joined string.
        await(() -> texts(kpi.findViewById(R.id.common_recyclerview)).contains("收货及时率|98%|1"));
    }

    /** 37: direct-flow receiving today (summary and carriers) and tomorrow (summary only). */
    @Test
    public void cocurrent() throws Exception {
        CocurrentAct act = start(CocurrentAct.class);
        await(() -> texts(act.findViewById(android.R.id.content)).contains("承运商甲"));
        assertTrue(texts(act.findViewById(android.R.id.content)).contains("20\n已收货"));
        // Today's page asks with date 1.
        assertEquals("{\"date\":\"1\"}", body("/storemanage/directReservationFormList"));
        // The tomorrow fragment is taken by index 1 in the manager's list, so the test relies on
        // that order. Its argument is 2 and it shows only a summary.
        Fragment tomorrow = act.getSupportFragmentManager().getFragments().get(1);
        assertEquals("2", tomorrow.getArguments().getString("COCURRENT_PARAM"));
    }

    /** 38: the global-selection summary of the stored DC. */
    @Test
    public void globalSelection() throws Exception {
        // Like positions, the DC comes from Hawk and must be set before start.
        Hawk.put(WarehouseManageAct.WARE_DCNO, "EW01");
        GlobalSelectionAct act = start(GlobalSelectionAct.class);
        await(() -> texts(act.findViewById(R.id.pan_orderCompleteRate)).contains("67%"));
        assertEquals("{\"DCNo\":\"EW01\"}", body("/warehouseSoa/stockSumDmall"));
    }
}
