package com.renronix.whelper.ui.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.renronix.lib.net2.OkGoBuilder;
import com.renronix.whelper.R;
import com.renronix.whelper.ui.general.GeneralScanAct;
import com.renronix.whelper.ui.performance.PersonalPerAct;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.x;

import standin.Backend;

/** Warehouse (module 2): the hub and its screens, against src/test/resources/warehouse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WarehouseTest {
    private Backend backend;

    @Before
    public void setUp() {
        init();
        backend = Backend.start("src/test/resources/warehouse");
    }

    /** What WmHelperAplication sets up for the screens (its Tinker shell does not start under Robolectric yet). */
    static void init() {
        Application app = RuntimeEnvironment.getApplication();
        Hawk.init(app).setEncryption(new NoEncryption()).build();
        x.Ext.init(app);
        new OkGoBuilder().build().init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static <A extends Activity> A start(Class<A> cls) {
        return Robolectric.buildActivity(cls, new Intent()).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** 32: the hub loads the big stores, scanning goes with the first one, the buttons open their screens. */
    @Test
    public void hub() throws Exception {
        WarehouseIndexAct hub = start(WarehouseIndexAct.class);
        await(() -> text(hub, R.id.awi_name).equals("DC01"));

        hub.toGeneral(null);
        assertEquals(GeneralScanAct.class.getName(), next(hub).getComponent().getClassName());
        assertEquals("DC01", Hawk.get(WarehouseIndexAct.STORE_CODE));

        hub.toMangeAct(null);
        assertEquals(WarehouseManageAct.class.getName(), next(hub).getComponent().getClassName());
        hub.toResAct(null);
        assertEquals(WarePositionAct.class.getName(), next(hub).getComponent().getClassName());
        hub.toTask(null);
        assertEquals(OutstandTaskAct.class.getName(), next(hub).getComponent().getClassName());
        hub.toKPI(null);
        assertEquals(KpiAct.class.getName(), next(hub).getComponent().getClassName());
        // no department under the manager: the personal performance screen
        hub.toPerAct(null);
        await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(PersonalPerAct.class.getName(), next(hub).getComponent().getClassName());
        assertTrue(backend.last("/warehouseSoa/queryManageDeptList").body.contains("\"date\""));
    }
}
