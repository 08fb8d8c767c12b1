/*
 * Serves the sales rows under the path the sales screen requests for today. The test then checks
 * the first tab's category rows and per-area totals, and that the total tab sends an empty
 * goodsTag.
 */
package com.renronix.whelper.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renronix.whelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.Backend;

/** J6 retail sales by category: three tabs of category rows with per-area totals. */
@RunWith(RobolectricTestRunner.class)
public class OrderSalesActTest {

    @Test
    public void salesRowsWithAreaTotals() throws Exception {
        // the screen asks for cxOrder/amount/{today's date in ms}: serve the rows under that path
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日");
        // Formatting today with only year, month and day and parsing it back drops the time of
        // day, which gives local midnight in milliseconds, the number used in the request path.
        long today = day.parse(day.format(new Date())).getTime();
        File dir = new File("target/test-data/order-sales");
        File rows = new File(dir, "app-server/cxOrder/amount/" + today + ".json");
        rows.getParentFile().mkdirs();
        Files.copy(new File("src/test/resources/order/sales/amount.json").toPath(), rows.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Backend backend = Screens.start(dir.getPath());

        OrderSalesAct sales = Robolectric.buildActivity(OrderSalesAct.class).setup().get();
        Screens.until(() -> Screens.texts(sales).contains("乳品"));
        // The first tab asks with goodsTag=0.
        assertTrue(backend.requests().toString().contains("/cxOrder/amount/" + today + "?goodsTag=0"));
        assertTrue(Screens.texts(sales).contains("￥100.5"));
        TextView areas = sales.findViewById(R.id.iosf_title2);
        assertEquals("01\n02", areas.getText().toString());
        // Area codes and their totals are joined with newlines, one line per area in the same
        // order, and money is shown with two decimals.
        assertEquals("￥120.50\n￥50.00", ((TextView) sales.findViewById(R.id.iof_swithtax_amount)).getText().toString());
        // quantities are counts, not money
        assertEquals("5\n1", ((TextView) sales.findViewById(R.id.iof_spack_quantity)).getText().toString());
        Screens.click(sales, "总计");
        // The total tab sends goodsTag with no value; the wait matches the whole query string
        // exactly.
        Screens.until(() -> backend.requests().stream().anyMatch(r -> "goodsTag=".equals(r.query)));
    }
}
