/*
 * Covers the two restock exception reports: full display quantity (submitType 1) and replenishment
 * parameters (submitType 2). setUp starts the Backend on the restock folder, signs in, and reads
 * from a reply file the goods record that the add screens receive as "MongDBBean". Each test lists
 * a store's existing exceptions, opens an add screen with that record, and fills fields until the
 * add button is enabled. It then checks the JSON report sent to submitException. rows waits for
 * real rows and lays the list out.
 */
package com.renronix.whelper.ui.restock;

import static com.renronix.whelper.ui.ShopFloorKit.dialogView;
import static com.renronix.whelper.ui.ShopFloorKit.next;
import static com.renronix.whelper.ui.ShopFloorKit.sent;
import static com.renronix.whelper.ui.ShopFloorKit.signedIn;
import static com.renronix.whelper.ui.ShopFloorKit.start;
import static com.renronix.whelper.ui.ShopFloorKit.text;
import static com.renronix.whelper.ui.ShopFloorKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.goods.GoodsOverviewMongDBBean;
import com.renronix.whelper.ui.restock.goods.AbnormalGoodUpdateAct;
import com.renronix.whelper.ui.restock.goods.AbnormalPresentationGoodsAct;
import com.renronix.whelper.ui.restock.replenishment.AbnormalReplenishmentAct;
import com.renronix.whelper.ui.restock.replenishment.AbnormalReplenishmentAddAct;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** The full-display-quantity and replenishment-parameter exception reports. */
@RunWith(RobolectricTestRunner.class)
public class RestockExceptionTest {

    private Backend backend;
    /**
     * The goods record taken from the reply file and handed to the add screens.
     */
    private GoodsOverviewMongDBBean scanned;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("src/test/resources/restock");
        signedIn();
        // the goods the scan screen looked up (AbnormalScanGoodAct hands its data on as "MongDBBean")
        String reply = new String(Files.readAllBytes(Paths.get("src/test/resources/restock/api/merch/site/loadSiteMerch.json")), "UTF-8");
        // getData unwraps the reply down to the goods record itself.
        scanned = new Gson().fromJson(reply, GoodsOverviewMongDBBean.class).getData();
    }

    private static RecyclerView rows(android.app.Activity list, int count) {
        RecyclerView rows = list.findViewById(R.id.receipt_good_recycler);
        // an empty list shows one row too: its empty view (LBaseAdapter's view type 1365)
        waitFor(() -> rows.getAdapter().getItemCount() == count && rows.getAdapter().getItemViewType(0) != 1365);
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives the list a fixed area, so view
        // holders exist for findViewHolderForAdapterPosition.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    @Test
    public void fullDisplayExceptionsAreListedAndANewOneIsReportedWithItsSellOutTime() throws Exception {
        AbnormalPresentationGoodsAct list = start(AbnormalPresentationGoodsAct.class, new Intent().putExtra("siteNo", "1021").putExtra("siteName", "中山路店"));
        // This list screen requests its exceptions with submitType 1.
        assertEquals("1", sent(backend, "/searchException").getString("submitType"));
        rows(list, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The update screen is built from the intent that the row tap started.
        AbnormalGoodUpdateAct update = start(AbnormalGoodUpdateAct.class, next(list));
        assertEquals("6901234567892", text(update, R.id.text_update_MerchBar));
        assertEquals("24", text(update, R.id.text_update_pull_list));

        AbnormalGoodUpdateAct add = start(AbnormalGoodUpdateAct.class, new Intent().putExtra("Type", "goodAdd").putExtra("MongDBBean", scanned));
        // three display positions: each one is kept, the odd last one too
        assertEquals("A1-2-3/A1-2-4/B2-1-1", text(add, R.id.text_update_Position_code));
        // 18 sums the three positions' counts in the record; the next test blanks the last count
        // and gets 14, so that position adds 4.
        assertEquals("18", text(add, R.id.text_update_pull_list));
        add.findViewById(R.id.etv_update_actual_time).performClick();
        ((NumberPicker) dialogView(R.id.options1)).setValue(9);
        ((NumberPicker) dialogView(R.id.options2)).setValue(1);
        dialogView(R.id.btnSubmit).performClick();
        assertEquals("09:30", text(add, R.id.etv_update_actual_time));
        EditText need = add.findViewById(R.id.etv_update_actual_demand);
        need.setText("10000");
        // A need of 10000 keeps the add button disabled, while 15 is accepted.
        assertFalse(add.findViewById(R.id.btn_add).isEnabled());
        need.setText("15");
        add.findViewById(R.id.btn_add).performClick();
        JSONObject report = sent(backend, "/submitException");
        assertEquals("1", report.getString("submitType"));
        assertEquals("A1-2-3/A1-2-4/B2-1-1", report.getString("storageCode"));
        assertEquals("09:30", report.getString("sellOutDt"));
        assertEquals("15", report.getString("needDisplayQty"));
        // The arrival quantity, which this report type has no field for, is sent as "0".
        assertEquals("0", report.getString("arrivedQty"));
        waitFor(add::isFinishing);
    }

    @Test
    public void aLastDisplayPositionWithoutACountLeavesTheOthersSummed() throws Exception {
        String reply = new String(Files.readAllBytes(Paths.get("src/test/resources/restock/api/merch/site/loadSiteMerch.json")), "UTF-8");
        // Blanking the last position's count, c04_disc_colunm "4", leaves the earlier positions
        // summed: 18 − 4 = 14, on both add screens.
        GoodsOverviewMongDBBean uncounted = new Gson().fromJson(reply.replace("\"c04_disc_colunm\":\"4\"", "\"c04_disc_colunm\":\"\""),
                GoodsOverviewMongDBBean.class).getData();
        AbnormalGoodUpdateAct display = start(AbnormalGoodUpdateAct.class, new Intent().putExtra("Type", "goodAdd").putExtra("MongDBBean", uncounted));
        assertEquals("14", text(display, R.id.text_update_pull_list));
        AbnormalReplenishmentAddAct replenish = start(AbnormalReplenishmentAddAct.class, new Intent().putExtra("Type", "ReplenishmentAdd").putExtra("MongDBBean", uncounted));
        assertEquals("14", text(replenish, R.id.text_pull_list));
    }

    @Test
    public void replenishmentExceptionsAreListedAndANewOneNeedsAllThreeQuantities() throws Exception {
        AbnormalReplenishmentAct list = start(AbnormalReplenishmentAct.class, new Intent().putExtra("siteNo", "1021").putExtra("siteName", "中山路店"));
        assertEquals("2", sent(backend, "/searchException").getString("submitType"));
        // One existing replenishment exception is listed; rows also makes sure it is not the empty
        // view.
        rows(list, 1);

        AbnormalReplenishmentAddAct add = start(AbnormalReplenishmentAddAct.class, new Intent().putExtra("Type", "ReplenishmentAdd").putExtra("MongDBBean", scanned));
        ((EditText) add.findViewById(R.id.etv_actual_arrival)).setText("4");
        ((EditText) add.findViewById(R.id.etv_Suggested_arrival)).setText("8");
        EditText orderPoint = add.findViewById(R.id.etv_Recommend_order);
        orderPoint.setText("0");
        // An order point of 0 keeps the button disabled even with both arrival quantities set; 10
        // enables it.
        assertFalse(add.findViewById(R.id.btn_add).isEnabled());
        orderPoint.setText("10");
        assertTrue(add.findViewById(R.id.btn_add).isEnabled());
        add.findViewById(R.id.btn_add).performClick();
        JSONObject report = sent(backend, "/submitException");
        assertEquals("2", report.getString("submitType"));
        assertEquals("4", report.getString("arrivedQty"));
        assertEquals("8", report.getString("suggestArrivedQty"));
        assertEquals("10", report.getString("suggestOrderPoint"));
        // The display fields, which this report type does not use, are sent as "0".
        assertEquals("0", report.getString("needDisplayQty"));
        assertEquals("0", report.getString("sellOutDt"));
        waitFor(add::isFinishing);
    }
}
