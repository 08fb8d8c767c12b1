/*
 * Opens the PCD statistics screen against one set of recorded backend data and checks the
 * percentage, the three amount values, the two-month maximum, minimum and average, and the volume
 * band with its colour. open starts the backend for one data directory, signs in, builds the
 * activity from a module-3 menu cell and waits until the band text is filled, so every assertion
 * reads the rendered answer.
 */
package com.renronix.whelper.ui.pcd;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.MenuInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** J11 PCD goods statistics, module 3: the percentage and the volume band against the two-month average. */
@RunWith(RobolectricTestRunner.class)
public class PcdActTest {

    /**
     * Replaced on each open call, so it holds the backend of the most recently opened screen.
     */
    private Backend backend;

    /** PcdAct as ModuleRouteTable opens module 3, once the statistics have arrived. */
    private PcdAct open(String data) {
        backend = Backend.start("src/test/resources/pcd/" + data);
        Shell.storeLogin();
        MenuInfoBean cell = new Gson().fromJson("{\"id\":\"3\",\"menuName\":\"PCD管理\"}", MenuInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PcdAct.class).putExtra("MenuItem", cell);
        PcdAct act = Robolectric.buildActivity(PcdAct.class, intent).setup().get();
        // The band text stays empty until the statistics answer is rendered; asserting earlier
        // would race the request.
        Shell.await(() -> Shell.text(act, R.id.tv_goodsQuantity).length() > 0);
        return act;
    }

    private static void assertBand(PcdAct act, String band, int colour) {
        assertEquals(band, Shell.text(act, R.id.tv_goodsQuantity));
        // The band colour is read from the percent view, not the band view, and compared as the
        // resolved colour int.
        assertEquals(ContextCompat.getColor(act, colour), ((TextView) act.findViewById(R.id.tv_percent)).getCurrentTextColor());
    }

    @Test
    public void statisticsShowThePercentAndTheVolume() {
        PcdAct act = open("normal");
        assertEquals("{}", backend.last("/app-server/pcdmanage/goodsStatistics").body);
        assertEquals("108.7%", Shell.text(act, R.id.tv_percent));
        assertEquals("12.5\n36\n410", Shell.text(act, R.id.tv_amountValue));
        assertEquals("前两月最大值\n140000", Shell.text(act, R.id.tv_twoMonthsMax));
        assertEquals("前两月最小值\n90000", Shell.text(act, R.id.tv_twoMonthsMin));
        assertEquals("前两月均箱数\n115000", Shell.text(act, R.id.tv_twoMonthsAverage));
        // 108.7% lies between the 80% and 120% borders, so the band is the normal one, shown in
        // green.
        assertBand(act, "货量正常", R.color.pcd_tips_green);
    }

    /** 0.8 of the average is still small, 1.2 of it already large. */
    @Test
    public void bandsIncludeTheirBorders() {
        assertBand(open("small"), "货量小", R.color.pcd_tips_yellow);
        assertBand(open("large"), "货量大", R.color.pcd_tips_red);
    }
}
